package unnamed;

// The login screen's remember-password item: turns remembering on or off and stores the choice (with the name and
// password while it is on) where the login screen reads them at its start
public class CancelButtonAction implements Command2 {
   private final LoginScreen screen;

   public CancelButtonAction(LoginScreen screen) {
      this.screen = screen;
   }

   public void execute() {
      LoginScreen.setRemember(this.screen, !LoginScreen.isRemember(this.screen));
      this.screen.saveCredentials();
   }
}
