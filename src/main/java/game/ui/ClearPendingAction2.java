/*
 * Clears MainCanvas.activeLayer when executed; the StartAction2 argument is ignored.
 */
package game.ui;

public final class ClearPendingAction2 implements Command2 {
    ClearPendingAction2(StartAction2 cmd) {
        // argument not used
    }

    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
