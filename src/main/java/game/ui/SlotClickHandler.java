/*
 * Handles a click on an inventory cell. It shows a tooltip when the item is not owned and the
 * current screen can use it; otherwise it opens a quantity dialog for the item.
 */
package game.ui;

public final class SlotClickHandler implements Command2 {
    final GridScreen inventory;

    SlotClickHandler(GridScreen gridScreen) {
        this.inventory = gridScreen;
    }

    public final void execute() {
        this.inventory.hideTooltip();
        if (GridScreen.isPendingFull(this.inventory)) {
            return;
        }
        GameConstants info = (GameConstants) MainCanvas.battleScreen.items.elementAt(this.inventory.cursor);
        boolean has = false;
        int qty = 0;
        // The owned quantity stays 0 when no profile has the slot code.
        Profile slot = Profile.findByCode(info.slotCode);
        if (slot != null) {
            qty = slot.quantity;
            has = true;
        }
        if (!has && MainCanvas.battleScreen.currentScreen.canUse()) {
            // The tooltip sits at the cell's pixel position, 18 per cell: cursor 7 with 5 columns
            // gives (36, 18).
            GridScreen.showTooltip(this.inventory, CipherWorker.decrypt(""), (this.inventory.cursor % this.inventory.columns) * 18, (this.inventory.cursor / this.inventory.columns) * 18);
            return;
        }
        GameConstants fusion = GameAssets.findSprite(info.slotCode);
        MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new BuyQuantityAction(this, fusion, info, qty), 1, 4, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }
}
