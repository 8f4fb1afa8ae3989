/*
 * Action that copies the entry or item under the menu's cursor into ItemMenu's static selection
 * fields, chosen by the menu's tab and mode. Tab 1 picks from ItemMenu.entries by entryIndex. Tab
 * 0 picks from ItemMenu.items by itemIndex and routes the item to one of several reference fields.
 * It works only through shared static state, so the menu indices must already be set when it runs.
 */
package game.ui2;

public final class SelectCommand implements Action {
    final ShowMenuAction outer;

    SelectCommand(ShowMenuAction outer) {
        this.outer = outer;
    }

    @Override
    public final void execute() {
        // A pressed select key sets menu state 5; this does not end the method, and the tab
        // branches below still run.
        if (GameCanvas.selectPressed) {
            this.outer.menu.state = 5;
        }
        if (this.outer.menu.tab == 1) {
            if (this.outer.menu.entryIndex == -1) return;
            int entryIndex = this.outer.menu.entryIndex;
            // Bounds check on the entry index: with 3 entries, index 3 exceeds size - 1 = 2, so
            // the method returns without selecting.
            if (entryIndex > ItemMenu.entries.size() - 1) return;
            // In mode 1, an inventory that is not ready shows a dialog and leaves the selection
            // unchanged.
            if (this.outer.menu.mode == 1 && !ItemMenu.inventoryReady) {
                GameCanvas.showDialogSafe(Messages.text(""));
                return;
            }
            // The chained assignment stores the same entry in both ItemMenu.selectedEntryRef and
            // WorkerTask.currentServer.
            ItemMenu.selectedEntryRef = WorkerTask.currentServer = (Unit2)ItemMenu.entries.elementAt(this.outer.menu.entryIndex);
        } else if (this.outer.menu.tab == 0) {
            // With no items, nothing is selected in any mode.
            if (ItemMenu.items.size() > 0) {
                // Modes 0, 2 and 3 each store the item directly as the selected item.
                if (this.outer.menu.mode == 0) {
                    ItemMenu.selectedItemRef = (ItemRecord)ItemMenu.items.elementAt(this.outer.menu.itemIndex);
                } else if (this.outer.menu.mode == 2) {
                    ItemMenu.selectedItemRef = (ItemRecord)ItemMenu.items.elementAt(this.outer.menu.itemIndex);
                } else if (this.outer.menu.mode == 3) {
                    ItemMenu.selectedItemRef = (ItemRecord)ItemMenu.items.elementAt(this.outer.menu.itemIndex);
                } else if (this.outer.menu.mode == 4) {
                    // Mode 4 looks up the item's Palette and routes by its tintGreen value:
                    // fire-key values go to selectedItemRef, cancel-key values to selectedSlotRef,
                    // and other values are ignored.
                    ItemRecord item = (ItemRecord)ItemMenu.items.elementAt(this.outer.menu.itemIndex);
                    Palette slotAnimation = GameAssets.findItem(item.id);
                    if (ItemMenu.isFireKey(slotAnimation.tintGreen)) {
                        ItemMenu.selectedItemRef = item;
                    } else if (ItemMenu.isCancelKey(slotAnimation.tintGreen)) {
                        ItemMenu.selectedSlotRef = item;
                    }
                } else {
                    // Any other mode, including 1, needs a ready inventory and then routes by item
                    // id into one of three references, mirroring each into a ServerSearchTask
                    // cache field; ids matching no test are ignored.
                    if (!ItemMenu.inventoryReady) {
                        GameCanvas.showDialogSafe(Messages.text(""));
                        return;
                    }
                    ItemRecord item = (ItemRecord)ItemMenu.items.elementAt(this.outer.menu.itemIndex);
                    if (ItemMenu.isSoftKey(item.id)) {
                        ItemMenu.hoveredRef = item;
                        ServerSearchTask.cachedFirst = item;
                    } else if (ItemMenu.isLowDigit(item.id)) {
                        ItemMenu.selectedSlotRef = item;
                        ServerSearchTask.cachedSecond = item;
                    } else if (ItemMenu.isHighDigit(item.id)) {
                        ItemMenu.selectedItemRef = item;
                        ServerSearchTask.cachedThird = item;
                    }
                }
            }
        }
    }

}
