/*
 * Command that hides the current overlay by clearing MainCanvas.activeLayer.
 */
package game.ui;

public final class ClearMessageAction implements Command2 {
    ClearMessageAction() {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
