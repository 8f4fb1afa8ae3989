package game.ui2;

public final class ClearTarget
implements Action {
    ClearTarget(ConfirmHandler session) {
    }

    @Override
    public final void execute() {
        GameCanvas.overlay = null;
    }
}
