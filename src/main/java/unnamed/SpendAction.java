package unnamed;

import java.util.Vector;

public final class SpendAction implements Command2 {
    private GameMapScreen state;
    private final boolean free;
    private final ItemRecord2 entry;

    SpendAction(GameMapScreen screen, boolean free, ItemRecord2 entry) {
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
                        ItemRecord2 stacked;
                        if ((stacked = (ItemRecord2) this.state.entries.elementAt(j)).itemId - limit.code >= 0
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

            ItemRecord2 record;
            for (j = 0; j < size; ++j) {
                if ((record = (ItemRecord2) this.state.entries.elementAt(j)).itemId == this.entry.itemId) {
                    ++record.count;
                    found = true;
                    break;
                }
            }

            if (!found) {
                record = new ItemRecord2(this.entry.itemId);
                ItemRecord2.copyInto(this.entry, record);
                record.count = 1;
                this.state.entries.addElement(record);
            }

            --this.entry.count;
            if (this.entry.count <= 0) {
                this.state.ownedItems.removeElement(this.entry);
            }
        } else {
            GameMapScreen.applyItem(this.state, this.entry);
        }

        GameMapScreen.refreshLayout(this.state);
    }
}
