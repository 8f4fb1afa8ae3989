/*
 * Moves one unit of a bag record into the screen's inventory. With fewer than 6 inventory entries,
 * it lowers the record's quantity, drops the record from bagItems at zero, and appends a carried
 * entry. It then bumps the first inventory entry sharing the record's id, purges entries at
 * quantity zero, and appends a one-unit copy only when no id matched.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class AddItemAction implements Action {

    private GridMapScreen screen;

    private final ItemRecord record;

    AddItemAction(GridMapScreen screen, ItemRecord record) {
        this.screen = screen;
        this.record = record;
    }

    public final void execute() {
        // At six or more entries the take-from-bag branch is skipped, but the merge steps below
        // still run.
        if (screen.inventory.size() < 6) {
            if (screen.countUnits(false) >= 0) {
                GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                return;
            }
            record.quantity--;
            if (record.quantity <= 0)
                screen.bagItems.removeElement(record);

            ItemRecord carried;
            (carried = new ItemRecord(record.code)).id = this.record.id;
            screen.inventory.addElement(carried);
        }

        boolean found = false;

        // size is read once and used by both loops below.
        int size = screen.inventory.size();

        for (int i = 0; i < size; i++) {
            ItemRecord element;
            if ((element = (ItemRecord) screen.inventory.elementAt(i)).id == record.id) {
                element.quantity++;
                found = true;
                break;
            }
        }

        for (int i = 0; i < size; i++) {
            ItemRecord element;
            if ((element = (ItemRecord) screen.inventory.elementAt(i))
                                                    .quantity == 0) {
                screen.inventory.removeElement(element);
            }
        }

        // Before the new entry's quantity is set to 1, its other fields are copied from the
        // record.
        if (!found) {
            ItemRecord element = new ItemRecord(record.id);
            ItemRecord.copyInto(record, element);
            element.quantity = 1;
            screen.inventory.addElement(element);
        }
    }

}
