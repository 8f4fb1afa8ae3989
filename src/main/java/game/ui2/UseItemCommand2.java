/*
 * Action for the map-screen slot under the cursor. It closes any popup and stops if
 * GridMapScreen.isPendingFull reports true, then looks up the slot's item. An item the player does
 * not hold opens a popup at the cursor's grid cell when the player has room. Otherwise the shop
 * opens with a PurchaseAction2 and becomes the overlay.
 */
package game.ui2;

public final class UseItemCommand2 implements Action {
    final GridMapScreen target;

    UseItemCommand2(GridMapScreen outer) {
        this.target = outer;
    }

    @Override
    public final void execute() {
        this.target.closePopup();
        if (GridMapScreen.isPendingFull(this.target)) {
            return;
        }
        Palette panel = (Palette)GameCanvas.playScreen.slots.elementAt(this.target.cursor);
        boolean owned = false;
        int quantity = 0;
        // quantity stays 0 when the player holds none of the item.
        ItemRecord item = ItemRecord.findById(panel.power);
        if (item != null) {
            quantity = item.quantity;
            owned = true;
        }
        if (!owned && GameCanvas.playScreen.player.hasRoom()) {
            // The popup is placed at 18 px per cell; cursor 7 with 5 columns gives x 36, y 18.
            GridMapScreen.openPopup(this.target, Strings.get(""), this.target.cursor % this.target.columns * 18, this.target.cursor / this.target.columns * 18);
            return;
        }
        Palette slotAnimation = GameAssets.findItem(panel.power);
        GameCanvas.shop.open(Strings.get(""), new PurchaseAction2(this, slotAnimation, panel, quantity), 1, 4, true);
        GameCanvas.overlay = GameCanvas.shop;
    }
}
