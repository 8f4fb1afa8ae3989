package game.ui2;

import app.secure.ui.CipherWorker;

// The yes of PurchaseAction2's box: the amount joins the pending stack of that item (at most 300 with what the bag holds)
// and its price is paid, as the live panel's same step BuyItemAction does (twin game.ui UpgradeAction).
public final class PurchaseConfirmAction implements Action {
    private PurchaseAction2 owner;
    private final Palette item;
    private final int stock;
    private final int quantity;
    private final Palette price;

    PurchaseConfirmAction(PurchaseAction2 owner, Palette item, int stock, int quantity, Palette price) {
        this.owner = owner;
        this.item = item;
        this.stock = stock;
        this.quantity = quantity;
        this.price = price;
    }

    public final void execute() {
        boolean found = false;
        int size = GameCanvas.playScreen.state.slots.size();
        for (int i = 0; i < size; i++) {
            Palette slot = (Palette) GameCanvas.playScreen.state.slots.elementAt(i);
            if (slot.power == this.item.power) {
                if (slot.count + this.stock + this.quantity > 300) {
                    GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                    return;
                }
                slot.count += this.quantity;
                found = true;
                break;
            }
        }
        if (!found) {
            Palette slot = new Palette();
            slot.power = this.item.power;
            slot.count = this.quantity;
            GameCanvas.playScreen.state.slots.addElement(slot);
        }
        if (this.price.currency == 0) {
            GameCanvas.playScreen.player.gold -= this.price.unitPrice * this.quantity;
        } else {
            GameCanvas.playScreen.player.silver -= this.price.unitPrice * this.quantity;
        }
        GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
    }
}
