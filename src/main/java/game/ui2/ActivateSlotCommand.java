/*
 * Handles activating the slot under a GridMapScreen cursor. It shows a dialog when the player has
 * zero hp or too little gold for that slot, and otherwise sends the cursor index and shows a
 * notice.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ActivateSlotCommand implements Action {
    private GridMapScreen slot;

    ActivateSlotCommand(GridMapScreen slot) {
        this.slot = slot;
    }

    public final void execute() {
        if(((Actor) GameCanvas.playScreen.player).hp == 0) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else if(GameCanvas.playScreen.player.gold < CodeTables.getByteEntry(this.slot.cursor, Actor.costs[this.slot.cursor])) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        } else {
            PacketSender.getInstance().sendByte36(this.slot.cursor);
            GameCanvas.showInfo(CipherWorker.decrypt(""), true);
        }

    }
}
