/*
 * Runs the action of the target's right button, then clears the canvas layer; the target must be
 * an ActionMenu or the cast throws.
 */
package game.ui;

public final class CloseAction3 implements Command2 {
    private GridScreen target;

    CloseAction3(final GridScreen gridScreen) {
        target = gridScreen;
    }

    public final void execute() {
        ((ActionMenu) target).rightButton.action.execute();
        MainCanvas.clearLayer();
    }
}
