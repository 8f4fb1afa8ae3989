/*
 * Runs the player's pending action and sets it to 0, unless fewer than 180000 ms have passed since
 * lastAction. In that case a decrypted message is shown instead.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class TimeoutAction implements Action {

    TimeoutAction(ItemGridScreen2 inventoryScreen) {
    }

    public final void execute() {
        // allowed at most once every three minutes
        if (System.currentTimeMillis() - GameCanvas.playScreen.player.lastAction < 180000L) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else {
            GameCanvas.playScreen.performAction(GameCanvas.playScreen.player.pendingAction);
            // Reset after running, so a later call passes 0 unless a new action is set.
            GameCanvas.playScreen.player.pendingAction = 0;
        }
    }
}
