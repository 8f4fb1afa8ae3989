package game.ui2;

// The "no" choice of ConfirmAction3's question: closes the question, as ClearMarkerCommand does for ConfirmValueAction.
public final class ClearAction2 implements Action {
    ClearAction2(ConfirmAction3 action) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
