/*
 * Applies a selection from the shop item menu to shared static fields, chosen by the menu's focus
 * and mode. With focus 1 the chosen unit is stored. With focus 0 an inventory record is stored,
 * sorted by item kind or key type. Some modes need ItemMenu.confirmReady first and show a message
 * if it is not set.
 */
package unnamed;

public final class ItemSelectListener implements Command2{
    final ShowShopMenuAction owner;
    
    ItemSelectListener(final ShowShopMenuAction owner0) {
        super();
        this.owner = owner0;
    }
    @Override
    public final void execute() {
        // The cooldown is set before any branch, so it applies even when nothing ends up selected.
        if (GameCanvas.fireHeld) {
            this.owner.menu.cooldown = 5;
        }
        if (this.owner.menu.focus == 1) {
            // A slotIndex of -1 means no slot. The upper bound keeps elementAt inside units: with
            // 3 units, only 0 to 2 are accepted.
            if (this.owner.menu.slotIndex != -1 && this.owner.menu.slotIndex <= ItemMenu.units.size() - 1) {
                if (this.owner.menu.mode == 1 && !ItemMenu.confirmReady) {
                    GameCanvas.showMessage(Messages.t(""));
                    return;
                }
                // The chained assignment stores the same unit in both fields.
                ItemMenu.selectedSlot = ServerRequest.currentEntry = (Unit)ItemMenu.units.elementAt(this.owner.menu.slotIndex);
            }
        }
        else if(this.owner.menu.focus == 0 && ItemMenu.records.size() > 0) {
            // In modes 0, 2 and 3 the record is taken as the selection with no further checks.
            if (this.owner.menu.mode == 0 || this.owner.menu.mode == 2 || this.owner.menu.mode == 3) {
                ItemMenu.selectedItem = (Unit)ItemMenu.records.elementAt(this.owner.menu.inventoryIndex);
                return;
            }
            if(this.owner.menu.mode == 4) {
                final ItemStack record = (ItemStack)ItemMenu.records.elementAt(this.owner.menu.inventoryIndex);
                final Animation itemData = GameResources.findItemByKey(record.itemId);
                // In mode 4, weapons go to selectedItem and armour to compareItem. Any other kind
                // leaves every field unchanged.
                if (ItemMenu.isWeaponType(itemData.kind)) {
                    ItemMenu.selectedItem = (Unit) (Object) record;
                    return;
                }
                if (ItemMenu.isArmorType(itemData.kind)) {
                    ItemMenu.compareItem = record;
                }
            }
            else {
                // This branch covers every focus-0 mode other than 0, 2, 3 and 4.
                if (!ItemMenu.confirmReady) {
                    GameCanvas.showMessage(Messages.t(""));
                    return;
                }
                final ItemStack keyItem = (ItemStack)ItemMenu.records.elementAt(this.owner.menu.inventoryIndex);
                // The key checks run in the order nav, action, menu, and the first match wins.
                // Each match is also stored on a PollThread field. A record that matches none
                // changes nothing.
                if (ItemMenu.isNavKey(keyItem.itemId)) {
                    ItemMenu.highlightItem = keyItem;
                    PollThread.lastRequest   = keyItem;
                    return;
                }
                if (ItemMenu.isActionKey(keyItem.itemId)) {
                    ItemMenu.compareItem   = keyItem;
                    PollThread.lastResult = keyItem;
                    return;
                }
                if (ItemMenu.isMenuKey(keyItem.itemId)) {
                    ItemMenu.selectedItem = (Unit) (Object) keyItem;
                    PollThread.lastHandle   = keyItem;
                    return;
                }
            }
        }
    }
}
