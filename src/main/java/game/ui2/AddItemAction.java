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
        if (screen.carried.size() < 6) {
            if (screen.countItems(false) >= 0) {
                GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
                return;
            }
            record.quantity--;
            if (record.quantity <= 0)
                screen.stockItems.removeElement(record);

            ItemRecord carried;
            (carried = new ItemRecord(record.code)).id = this.record.id;
            screen.carried.addElement(carried);
        }

        boolean found = false;

        int size = screen.carried.size();

        for (int i = 0; i < size; i++) {
            ItemRecord element;
            if ((element = (ItemRecord) screen.carried.elementAt(i)).id == record.id) {
                element.quantity++;
                found = true;
                break;
            }
        }

        for (int i = 0; i < size; i++) {
            ItemRecord element;
            if ((element = (ItemRecord) screen.carried.elementAt(i))
                                                    .quantity == 0) {
                screen.carried.removeElement(element);
            }
        }

        if (!found) {
            ItemRecord element = new ItemRecord(record.id);
            ItemRecord.copyFrom(record, element);
            element.quantity = 1;
            screen.carried.addElement(element);
        }
    }

}
