/*
 * Command that hides the current overlay by clearing MainCanvas.activeLayer.
 */
package game.ui;

public final class ClearMessageAction3 implements Command2 {
    ClearMessageAction3() {
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
