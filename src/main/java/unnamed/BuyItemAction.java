/*
 * Moves one unit of an item stack into the screen's entries list. Below six entries, it first
 * enforces the item cap, takes one unit from the source stack and appends a fresh entry built from
 * altId. It then adds one to the first entry with the same itemId and removes entries whose count
 * is 0. If no entry matched, it appends a one-unit copy of the item.
 */
package unnamed;

public final class BuyItemAction implements Command2 {
    private InventoryScreen screen;
    private final ItemStack item;
    
    BuyItemAction(final InventoryScreen screen, final ItemStack item) {
        this.screen = screen;
        this.item = item;
    }
    
    public final void execute() {
        if (this.screen.entries.size() < 6) {
            // At the cap, a message is shown and nothing changes, neither the source count nor the
            // entries.
            if (this.screen.countItems(false) >= InventoryScreen.maxItems) {
            	GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                return;
            }
            final ItemStack item = this.item;
            --item.count;
            // Any count of 0 or below removes the stack from fileItems.
            if (this.item.count <= 0) {
                this.screen.fileItems.removeElement(this.item);
            }
            final ItemStack entry = new ItemStack(this.item.altId);
            new ItemStack(this.item.altId).itemId = this.item.itemId;
            this.screen.entries.addElement(entry);
        }
        boolean b = false;
        for (int size = this.screen.entries.size(), i = 0; i < size; ++i) {
            final ItemStack itemRecord2 = (ItemStack)this.screen.entries.elementAt(i);
            // Only the first matching entry is incremented; break keeps a duplicate entry from
            // being counted too.
            if (itemRecord2.itemId == this.item.itemId) {
                final ItemStack itemRecord2List = itemRecord2;
                ++itemRecord2List.count;
                b = true;
                break;
            }
        }
        for (int size2 = this.screen.entries.size(), j = 0; j < size2; ++j) {
            final ItemStack itemRecord2 = (ItemStack)this.screen.entries.elementAt(j);
            if (itemRecord2.count == 0) {
                this.screen.entries.removeElement(itemRecord2);
            }
        }
        if (!b) {
            final ItemStack entry2 = new ItemStack(this.item.itemId);
            ItemStack.copyInto(this.item, entry2);
            // count is set after copyInto, so the new entry holds one unit whatever copyInto
            // brought over.
            entry2.count = 1;
            this.screen.entries.addElement(entry2);
            System.out.println(KeyScheduleThread.decrypt("") + this.item.itemId);
        }
    }
}
