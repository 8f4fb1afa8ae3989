/*
 * Closes the current overlay by clearing the canvas's active layer reference.
 */
package game.ui;

public final class ClearMusicAction implements Command2 {
    ClearMusicAction() {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
