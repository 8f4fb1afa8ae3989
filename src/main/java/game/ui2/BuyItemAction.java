/*
 * Adds a purchased quantity to the owner state's slot with the same power, or appends a new slot
 * when none matches. Stock above 300 is refused before anything changes. The cost, unit price
 * times quantity, is then taken from coins or gamma depending on the currency, and a dialog is
 * shown.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class BuyItemAction implements Action {
    private BatchRunnerThread owner;
    private final Palette item;
    private final Palette price;
    private final int stock;
    private final int quantity;

    BuyItemAction(BatchRunnerThread owner, Palette item, int stock, int quantity, Palette price) {
        this.owner = owner;
        this.item = item;
        this.stock = stock;
        this.quantity = quantity;
        this.price = price;
    }

    @Override
    public final void execute() {
        boolean found = false;
        int size = this.owner.owner.state.slots.size();
        for (int i = 0; i < size; i++) {
            Palette slot = (Palette) this.owner.owner.state.slots.elementAt(i);
            // Slots match the bought item by power alone.
            if (slot.power == this.item.power) {
                // Existing count plus stock plus quantity above 300 aborts before any change or
                // charge, e.g. 250 + 30 + 25 = 305 is refused.
                if ((slot.count + this.stock) + this.quantity > 300) {
                    GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                    return;
                } else {
                    slot.count = (short) (slot.count + this.quantity);
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            Palette s = new Palette();
            s.power = this.item.power;
            s.count = (short) this.quantity;
            this.owner.owner.state.slots.addElement(s);
        }
        // Currency 0 charges coins and any other value charges gamma, e.g. unit price 40 times
        // quantity 5 takes 200.
        if (this.price.currency == 0) {
            GameCanvas.playScreen.player.coins -= (long) (this.price.unitPrice * this.quantity);
        } else {
            GameCanvas.playScreen.player.gamma -= this.price.unitPrice * this.quantity;
        }
        GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
    }
}
