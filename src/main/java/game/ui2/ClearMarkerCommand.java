/*
 * Action that clears GameCanvas.overlay; the action given to its constructor is not kept.
 */
package game.ui2;

public final class ClearMarkerCommand implements Action {
    ClearMarkerCommand(ConfirmValueAction action) {
    }

    public final void execute() {
        GameCanvas.overlay = null;
    }
}
