package game.ui2;

// Written from its caller (no file held it), as its twin game.ui SaveAction3: the aim game's "again" key once the three
// shots are in: the game is set back and its first keys return (idle, the add-on's menu, close)
public final class ResultClickListener implements Action {
    private final AimScreen screen;

    ResultClickListener(AimScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.resetState();
        this.screen.returning = false;
        this.screen.centerItem = AimScreen.getIdleButton(this.screen);
        this.screen.leftItem = AimScreen.getAimButton(this.screen);
        this.screen.rightItem = AimScreen.getReadyButton(this.screen);
    }
}
