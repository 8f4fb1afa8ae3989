package game.ui;

// The login screen's ok key: registers the typed name and password (after the game's yes/no dialog)
public class BackListener implements Command2 {
    private final LoginScreen screen;

    public BackListener(LoginScreen loginScreen) {
        this.screen = loginScreen;
    }

    public void execute() {
        this.screen.register();
    }
}
