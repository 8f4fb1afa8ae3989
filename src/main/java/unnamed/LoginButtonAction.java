/*
 * Relays the key press to the screen it was built with by calling its login.
 */
package unnamed;

// The login screen's login key
public class LoginButtonAction implements Command2 {
   private final LoginScreen screen;

   public LoginButtonAction(LoginScreen screen) {
      this.screen = screen;
   }

   public void execute() {
      this.screen.login();
   }
}
