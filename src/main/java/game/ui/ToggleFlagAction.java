package game.ui;

// The login screen's third row: remember the name and password, or not (kept by LoginScreen.saveSettings)
public class ToggleFlagAction implements Command2 {
    private final LoginScreen screen;

    public ToggleFlagAction(LoginScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        LoginScreen.setRememberLogin(this.screen, !LoginScreen.isRememberLogin(this.screen));
    }
}
