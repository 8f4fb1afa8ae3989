/*
 * Action that clears the GameCanvas overlay when executed.
 */
package game.ui2;

public final class GoBackAction implements Action {

    GoBackAction(ShowDialogAction2 owner_) {
        super();
    }

    public final void execute() {
        GameCanvas.clearOverlay();
    }
}
