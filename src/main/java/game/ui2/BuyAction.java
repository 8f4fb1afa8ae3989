/*
 * Moves one unit of a shop item into the screen's entries list. While the list holds fewer than 6
 * records it first checks the maxCount limit, takes one from the item's stock and appends a fresh
 * record. It then adds one to the first entry whose id matches the item's id. Entries at quantity
 * 0 are dropped, and if no id matched a copy of the item with quantity 1 is appended.
 */
package game.ui2;

public final class BuyAction implements Action {
    private ItemGridScreen2 shop;
    private final ItemRecord item;
    
    BuyAction(ItemGridScreen2 screen, ItemRecord record) {
        shop = screen;
        item = record;
    }
    
    @Override
    public final void execute() {
        if (shop.entries.size() < 6) {
            // At or above maxCount the purchase stops here with a dialog, before any stock
            // changes.
            if (shop.countItems(false) >= ItemGridScreen2.maxCount) {
                GameCanvas.showDialogSafe(Strings.text(""));
                return;
            }
            item.quantity--;
            // Stock of 1 becomes 0 here, so the item leaves the column list.
            if (item.quantity <= 0) {
                shop.columnItems.removeElement(item);
            }
            ItemRecord first = new ItemRecord(item.code);
            new ItemRecord(item.code).id = item.id;
            shop.entries.addElement(first);
        }
        
        boolean found = false;
        int size = shop.entries.size();
        
        // Only the first matching entry is raised; the loop breaks on it.
        for (int i = 0; i < size; i++) {
            ItemRecord record = (ItemRecord)shop.entries.elementAt(i);
            if (record.id == item.id) {
                record.quantity++;
                found = true;
                break;
            }
        }
        
        // Entries with quantity 0 are removed after the increment, so a just-raised entry stays.
        for (int i = 0; i < size; i++) {
            ItemRecord record = (ItemRecord)shop.entries.elementAt(i);
            if (record.quantity == 0) {
                shop.entries.removeElement(record);
            }
        }
        
        if (!found) {
            // The new record gets the item's fields through copyInto, then its quantity is forced
            // to 1.
            ItemRecord record = new ItemRecord(item.id);
            ItemRecord.copyInto(item, record);
            record.quantity = 1;
            shop.entries.addElement(record);
            System.out.println(Strings.text("") + item.id);
        }
    }
    /**
     * The extra value argument is ignored; this delegates to the two-argument constructor.
     */
    public BuyAction(ItemGridScreen2 screen, ItemRecord record, int value) {this(screen, record);}
}
