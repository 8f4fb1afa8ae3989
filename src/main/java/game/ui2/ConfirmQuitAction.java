/*
 * Asks for confirmation through a choice dialog whose accept action is a ConfirmExitAction, which
 * sends the exit byte.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ConfirmQuitAction implements Action {

    ConfirmQuitAction(GridMapScreen screen) {
    }

    public final void execute() {
        GameCanvas.showChoice(
                CipherWorker.decrypt(""),
                new ConfirmExitAction(this)
        );
    }
}
