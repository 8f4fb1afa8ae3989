package game.ui2;

// The "no" choice of PromptAction's question: closes the question, as ClearMarkerCommand does for ConfirmValueAction.
public final class CancelAction3 implements Action {
    CancelAction3(PromptAction action) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
