/*
 * When the player's stateA and stateB are both -1 or lower, or the item's rarity is non-zero,
 * sends the target item's price and rarity through PacketSender; otherwise it shows a dialog.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ConfirmCommand implements Action {

    private final ItemData target;

    ConfirmCommand(ItemGridScreen2 owner, ItemData id) {
        this.target = id;
    }

    /**
     * Prints the description of each entry in Actor.items to standard output.
     */
    public final void printItems() {
        for (int i = 0; i < Actor.items.size(); i++) {
            ItemData item = (ItemData) Actor.items.elementAt(i);
            System.out.println(item.description);
        }
    }

    @Override
    public final void execute() {
        if (GameCanvas.playScreen.player.stateA <= -1 && GameCanvas.playScreen.player.stateB <= -1 || this.target.rarity != 0) {
            PacketSender.getInstance().sendByteShort45(this.target.price, this.target.rarity);
        } else {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        }
    }
}
