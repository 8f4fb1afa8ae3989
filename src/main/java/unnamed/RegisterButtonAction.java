/*
 * Forwards execute to the LoginScreen given at construction by calling its register.
 */
package unnamed;

// The login screen's register key
public class RegisterButtonAction implements Command2 {
   private final LoginScreen screen;

   public RegisterButtonAction(LoginScreen screen) {
      this.screen = screen;
   }

   public void execute() {
      this.screen.register();
   }
}
