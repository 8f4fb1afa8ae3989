/*
 * Command that, when not free, moves one unit of an owned stack into the screen's entries list,
 * merging it with a stack of the same item id, and drops the owned stack from ownedItems once its
 * count reaches zero; when free it passes the stack to InventoryScreen.applyItem instead. The
 * screen layout is refreshed at the end.
 */
package unnamed;

import java.util.Vector;

public final class SpendAction implements Command2 {
    private InventoryScreen state;
    private final boolean free;
    private final ItemStack entry;

    SpendAction(InventoryScreen screen, boolean free, ItemStack entry) {
        this.state = screen;
        this.free = free;
        this.entry = entry;
    }

    public final void execute() {
        if (!this.free) {
            int total = 0;
            int limitCount = ((Vector) null).size();

            int size;
            int j;
            for (int i = 0; i < limitCount; ++i) {
                ItemData limit = (ItemData) ((Vector) null).elementAt(i);
                if (this.entry.itemId - limit.code >= 0 && this.entry.itemId - limit.code <= 5) {
                    size = this.state.entries.size();

                    for (j = 0; j < size; ++j) {
                        ItemStack stacked;
                        if ((stacked = (ItemStack) this.state.entries.elementAt(j)).itemId - limit.code >= 0
                                && stacked.itemId - limit.code <= 5) {
                            total += stacked.count;
                        }
                    }

                    if (total >= limit.maxCount) {
                        GameCanvas.showMessageQuiet(Messages.decode(""));
                        return;
                    }
                }
            }

            boolean found = false;
            size = this.state.entries.size();

            ItemStack record;
            // Only the first stack with a matching itemId grows; the break stops the scan.
            for (j = 0; j < size; ++j) {
                if ((record = (ItemStack) this.state.entries.elementAt(j)).itemId == this.entry.itemId) {
                    ++record.count;
                    found = true;
                    break;
                }
            }

            if (!found) {
                record = new ItemStack(this.entry.itemId);
                // count is set after ItemStack.copyInto, so the new stack starts at 1 whatever
                // copyInto writes.
                ItemStack.copyInto(this.entry, record);
                record.count = 1;
                this.state.entries.addElement(record);
            }

            // Example: an owned stack of 3 spent twice is left at 1 with an entries stack of 2;
            // the third spend takes it to 0 and removes it from ownedItems.
            --this.entry.count;
            if (this.entry.count <= 0) {
                this.state.ownedItems.removeElement(this.entry);
            }
        } else {
            InventoryScreen.applyItem(this.state, this.entry);
        }

        InventoryScreen.refreshLayout(this.state);
    }
}
