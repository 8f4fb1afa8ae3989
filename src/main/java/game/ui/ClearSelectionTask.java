/*
 * Command that clears the canvas's active layer when executed; the action passed to its
 * constructor is ignored.
 */
package game.ui;

public final class ClearSelectionTask implements Command2 {
    ClearSelectionTask(ConditionalAction action) {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
