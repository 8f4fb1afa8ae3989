/*
 * Moves one unit of an item stack into the screen's entry list, or hands the stack to
 * InventoryScreen.moveItemToSlot when remote. A local move is capped first: for each history item
 * whose range (its code to code plus 5) holds the stack's id, the entries in that range are
 * totalled. If that total reaches the item's threshold, a message is shown and the method returns
 * before the refresh. Otherwise the unit joins an entry of the same id or a new one-unit copy, and
 * the source stack loses one unit.
 */
package unnamed;

public final class AttackTask implements Command2 {
    private InventoryScreen state;
    private final boolean remote;
    private final ItemStack entry;

    AttackTask(InventoryScreen screen, boolean isRemote, ItemStack record) {
        this.state = screen;
        this.remote = isRemote;
        this.entry = record;
    }

    public final void execute() {
        int total;
        int historyCount;
        int entryCount;
        int i;
        int j;
        ItemData data;
        ItemStack record;
        if (!this.remote) {
            historyCount = this.state.historyItems.size();

            for(i = 0; i < historyCount; ++i) {
                data = (ItemData)this.state.historyItems.elementAt(i);
                // For example, code 10 covers ids 10 to 15; entries with ids 10 (amount 2) and 15
                // (amount 1) against a threshold of 3 give a total of 3, which refuses the move.
                if (this.entry.itemId - data.code >= 0 && this.entry.itemId - data.code <= 5) {
                    // each matching history item is checked against the count of its own range
                    total = 0;
                    entryCount = this.state.entries.size();

                    for(j = 0; j < entryCount; ++j) {
                        record = (ItemStack)this.state.entries.elementAt(j);
                        if (record.itemId - data.code >= 0 && record.itemId - data.code <= 5) {
                            total += record.amount;
                        }
                    }

                    if (total >= data.threshold) {
                        GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                        return;
                    }
                }
            }

            boolean found = false;
            int size = this.state.entries.size();

            for(int k = 0; k < size; ++k) {
                ItemStack existing;
                if ((existing = (ItemStack)this.state.entries.elementAt(k)).itemId == this.entry.itemId) {
                    ++existing.amount;
                    found = true;
                    break;
                }
            }

            if (!found) {
                ItemStack copy = new ItemStack(this.entry.itemId);
                ItemStack.copyInto(this.entry, copy);
                copy.amount = 1;
                this.state.entries.addElement(copy);
            }

            // The source leaves fileItems, not entries, once its amount drops to zero or below.
            --this.entry.amount;
            if (this.entry.amount <= 0) {
                this.state.fileItems.removeElement(this.entry);
            }
        } else {
            InventoryScreen.moveItemToSlot(this.state, this.entry);
        }

        InventoryScreen.refreshItems(this.state);
    }
}
