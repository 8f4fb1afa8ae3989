package unnamed;

public final class BuyItemAction implements Command2 {
    private InventoryScreen screen;
    private final ItemRecord2 item;
    
    BuyItemAction(final InventoryScreen screen, final ItemRecord2 item) {
        this.screen = screen;
        this.item = item;
    }
    
    public final void execute() {
        if (this.screen.entries.size() < 6) {
            if (this.screen.countItems(false) >= InventoryScreen.maxItems) {
            	GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                return;
            }
            final ItemRecord2 item = this.item;
            --item.count;
            if (this.item.count <= 0) {
                this.screen.fileItems.removeElement(this.item);
            }
            final ItemRecord2 entry = new ItemRecord2(this.item.altId);
            new ItemRecord2(this.item.altId).itemId = this.item.itemId;
            this.screen.entries.addElement(entry);
        }
        boolean b = false;
        for (int size = this.screen.entries.size(), i = 0; i < size; ++i) {
            final ItemRecord2 itemRecord2 = (ItemRecord2)this.screen.entries.elementAt(i);
            if (itemRecord2.itemId == this.item.itemId) {
                final ItemRecord2 itemRecord2List = itemRecord2;
                ++itemRecord2List.count;
                b = true;
                break;
            }
        }
        for (int size2 = this.screen.entries.size(), j = 0; j < size2; ++j) {
            final ItemRecord2 itemRecord2 = (ItemRecord2)this.screen.entries.elementAt(j);
            if (itemRecord2.count == 0) {
                this.screen.entries.removeElement(itemRecord2);
            }
        }
        if (!b) {
            final ItemRecord2 entry2 = new ItemRecord2(this.item.itemId);
            ItemRecord2.copyInto(this.item, entry2);
            entry2.count = 1;
            this.screen.entries.addElement(entry2);
            System.out.println(KeyScheduleThread.decrypt("") + this.item.itemId);
        }
    }
}
