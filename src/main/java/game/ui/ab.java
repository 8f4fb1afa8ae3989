/*
 * When run, refuses with a message if countItems(true) is under 5 or countItems(false) is
 * negative; otherwise sends the slotted items and one quantity per slot number, shows a notice,
 * empties the slots and itemSlots, then runs the right soft key's action.
 */
package game.ui;

import java.util.Vector;

public final class ab implements Command2 {
    private GridScreen screen;

    ab(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (this.screen.countItems(true) < 5) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        } else if (this.screen.countItems(false) < 0) {
            MainCanvas.showTextIfAllowed(new StringBuffer(CipherWorker.decrypt("")).append(0).append(CipherWorker.decrypt("")).toString());
        } else {
            Item2[] slots = GridScreen.getSlotItems(this.screen);
            Vector items = new Vector();
            // Slot 2 is sent first, then the others in index order, so slots {A, null, B, C} give
            // B, A, C.
            if (slots[2] != null) {
                items.addElement(slots[2]);
            }
            for (int i = 0; i < slots.length; ++i) {
                if (i != 2 && slots[i] != null) {
                    items.addElement(slots[i]);
                }
            }
            // Slot numbers 1 to 6 map to indices 0 to 5; a number with no stack stays 0, and a
            // repeated number keeps the later amount.
            byte[] quantities = new byte[6];
            int size = this.screen.itemSlots.size();
            for (int i = 0; i < size; ++i) {
                Profile item = (Profile) this.screen.itemSlots.elementAt(i);
                GameConstants asset = GameAssets.findSprite(item.code);
                // the last character of the asset name is the 1-based slot number
                quantities[Integer.parseInt(asset.name.substring(asset.name.length() - 1)) - 1] = (byte) item.amount;
            }
            PacketSender.getInstance().sendListAndBytes(items, quantities);
            MainCanvas.showWarning(CipherWorker.decrypt(""), false);
            for (int i = 0; i < slots.length; ++i) {
                slots[i] = null;
            }
            this.screen.itemSlots.removeAllElements();
            ((ActionMenu) this.screen).rightButton.action.execute();
        }
    }
}
