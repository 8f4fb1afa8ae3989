/*
 * Clears the canvas's active layer; the owner argument is ignored.
 */
package game.ui;

public final class ClearSelectionAction3 implements Command2 {

    ClearSelectionAction3(LevelCheckAction owner) {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
