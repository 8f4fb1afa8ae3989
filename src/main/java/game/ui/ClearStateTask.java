package game.ui;

/** Clears the active layer (Game.activeLayer = null). */
public final class ClearStateTask implements Command2 {

    ClearStateTask(PromptAction popupBubble) {
        // The parameter is not stored.
    }

    public final void execute() {
        Game.activeLayer = null;
    }
}
