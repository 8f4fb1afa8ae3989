/*
 * Sends the current selection once enough slots are filled. It orders the filled slots, collects
 * the entry quantities into six positions, sends both, then empties the slots and entries and runs
 * the right menu item's action.
 */
package unnamed;

import java.util.Vector;

public final class SubmitSelectionAction implements Command2 {
    private InventoryScreen screen;

    SubmitSelectionAction(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // At least 5 items counted with countItems(true) are required before anything is sent.
        if(screen.countItems(true) < 5) {
            GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
        } else if(screen.countItems(false) < 0) {
            GameCanvas.showMessageQuiet(new StringBuffer(KeyScheduleThread.decrypt("")).append(0).append(KeyScheduleThread.decrypt("")).toString());
        } else {
            // slot 2 goes first, the other filled slots follow in order
            Vector units = new Vector();
            if(InventoryScreen.getSlots(screen)[2] != null) {
                units.addElement(InventoryScreen.getSlots(screen)[2]);
            }

            for(int slot = 0; slot < InventoryScreen.getSlots(screen).length; ++slot) {
                if(slot != 2 && InventoryScreen.getSlots(screen)[slot] != null) {
                    units.addElement(InventoryScreen.getSlots(screen)[slot]);
                }
            }

            // One quantity per position 1 to 6, and positions without an entry stay 0.
            byte[] quantities = new byte[6];
            int count = screen.entries.size();

            for(int i = 0; i < count; ++i) {
                ItemStack record = (ItemStack)screen.entries.elementAt(i);
                Animation item = GameResources.findItemByKey(record.itemId);
                // the last character of the item key is its 1-based position
                String suffix = item.name.substring(item.name.length() - 1);
                int position = Integer.parseInt(suffix);
                // A key ending in 3 stores at index 2; a last character that isn't 1 to 6 throws,
                // and quantities above 127 wrap in the byte cast.
                quantities[position - 1] = (byte)record.quantity;
            }

            PacketSender.getInstance().sendVectorAndBytes(units, quantities);
            GameCanvas.showHelp(KeyScheduleThread.decrypt(""), false);

            // Slots are cleared only after sending, because the units vector holds the same
            // objects.
            for(int slot = 0; slot < InventoryScreen.getSlots(screen).length; ++slot) {
                InventoryScreen.getSlots(screen)[slot] = null;
            }

            if(screen.entries != null) {
                screen.entries.removeAllElements();
            }

            ((MainCanvas)screen).rightItem.action.execute();
        }
    }
}
