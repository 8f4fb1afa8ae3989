/*
 * A command that clears MainCanvas.activeLayer when run. Its constructor ignores its argument.
 */
package game.ui;

public final class ClearPopupAction implements Command2 {
    ClearPopupAction(PromptAction2 action) {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
