/*
 * Moves one unit of an inventory record back to the bag. It lowers the record's quantity and
 * removes it from the inventory at zero or below. It then increments the first bag entry with the
 * same id, or appends a new one-unit entry, and relays out the screen with -1.
 */
package game.ui2;

public final class DecrementCountAction implements Action {

    private GridMapScreen screen;

    private final ItemRecord record;

    DecrementCountAction(GridMapScreen screen, ItemRecord record) {
        this.screen = screen;
        this.record = record;
    }

    public final void execute() {
        record.quantity--;
        if (record.quantity <= 0)
            screen.inventory.removeElement(record);

        // i acts as a found flag and becomes 1 once a bag entry with the record's id has been
        // incremented.
        int i = 0;
        int elementCount = screen.bagItems.size();
        for (int j = 0; j < elementCount; j++) {
            ItemRecord element2;
            if ((element2 = (ItemRecord) screen.bagItems.elementAt(j))
                                                    .id == this.record.id) {
                element2.quantity++;
                i = 1;
                break;
            }
        }

        if (i == 0) {
            ItemRecord added;
            (added = new ItemRecord(record.id)).quantity = 1;
            screen.bagItems.addElement(added);
        }
        screen.resetLayout(-1);
    }

}
