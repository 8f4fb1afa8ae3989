/*
 * Action that asks the server to act on a unit panel, unless the player already holds 12 or more
 * items.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class SpawnAction implements Action {

    private final Unit2 panel;

    SpawnAction(ItemGridScreen2 screen, Unit2 panel) {
        this.panel = panel;
    }

    public final void execute() {
        // At 12 or more items a dialog is shown and nothing is sent.
        if (GameCanvas.playScreen.player.items.size() >= 12) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else if (this.panel.locked == 0) {
            GameCanvas.playScreen.network.sendShortByteByte(this.panel.xPos, (byte) 0, 0);
        }
    }

}
