package game.ui2;

public final class ModeAction
implements Action {
    private SettingsScreen handler;
    private final int mode;

    ModeAction(SettingsScreen handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    public final void execute() {
        this.handler.selectMode(this.mode);
    }
}
