/*
 * Execute touches only a static field, so every instance has the same effect.
 */
package game.ui;

// Clears MainCanvas's active layer.
public final class ClearPendingAction implements Command2 {
    ClearPendingAction(ActionContext act) {
    }

    @Override
    public final void execute() {
        MainCanvas.activeLayer = null;
    }
}
