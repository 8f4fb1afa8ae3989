package game.ui;

/** Clears the active layer (MainCanvas.activeLayer = null). */
public final class ClearStateTask implements Command2 {

    ClearStateTask(PromptAction popupBubble) {
        // The parameter is not stored.
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
