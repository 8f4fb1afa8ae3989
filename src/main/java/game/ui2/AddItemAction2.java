/*
 * Action that shows a dialog when the player already holds 12 or more items, or else, for an
 * unlocked slot, sends the slot's x position over the network.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class AddItemAction2 implements Action {
    private final Unit2 slot;

    AddItemAction2(GridMapScreen screen, Unit2 slot) {
        this.slot = slot;
    }

    public final void execute() {
        if(GameCanvas.playScreen.player.items.size() >= 12) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else if(this.slot.locked == 0) {
            GameCanvas.playScreen.network.sendShortByteByte(this.slot.xPos, (byte) 0, 0);
        }
    }
}
