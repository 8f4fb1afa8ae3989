package game.ui2;

// The login screen's centre key on the remember box: ticks or clears it
public class ToggleAction2 implements Action {
    private final LoginScreen screen;

    public ToggleAction2(LoginScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        LoginScreen.setRemember(this.screen, !LoginScreen.getRemember(this.screen));
    }
}
