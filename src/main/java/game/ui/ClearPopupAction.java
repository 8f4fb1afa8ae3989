package game.ui;

public final class ClearPopupAction implements Action {
    ClearPopupAction(PromptAction2 action) {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
