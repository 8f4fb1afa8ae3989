/*
 * Submits the grid screen's equipped units and inventory quantities to the server once two
 * unit-count checks pass. It packs the equipped slots into a vector with slot 2 first and builds a
 * six-entry quantity table from the inventory. After sending both, it clears the equipped slots
 * and the inventory and runs the right-hand button's action.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class CraftAction implements Action {

    private GridMapScreen screen;

    CraftAction(GridMapScreen screen) {
        this.screen = screen;
    }

    public final void execute() {

        // A countUnits(true) result below 5 stops here with one message; otherwise a negative
        // countUnits(false) stops with another message that embeds the number 0.
        if (screen.countUnits(true) < 5)
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
        else if (screen.countUnits(false) < 0)
            GameCanvas.showDialogSafe(new StringBuffer(
                            CipherWorker.decrypt("")).append(0)
                            .append(CipherWorker.decrypt("")).toString());
        else {
            // Slot 2 goes in first, then the other slots in index order; empty slots are skipped.
            Vector vector = new Vector();
            if (GridMapScreen.getEquipped(screen)[2] != null)
                vector.addElement(GridMapScreen.getEquipped(screen)[2]);
            for (int j = 0; j < GridMapScreen.getEquipped(screen).length; j++)
                if (j != 2 && GridMapScreen.getEquipped(screen)[j] != null)
                    vector.addElement(GridMapScreen.getEquipped(screen)[j]);

            // amount per slot, indexed by the last digit of the skill label
            byte[] amounts = new byte[6];
            int size = screen.inventory.size();
            for (int i = 0; i < size; i++) {
                ItemRecord carriedItem;
                Palette s;
                String str;
                // The last character of the item's skill label picks the slot. For a label ending
                // in "3", the item's quantity goes to amounts[2], and a later item with the same
                // digit overwrites it.
                amounts[Integer.parseInt((str = (s = GameAssets.findSkill(
                        (carriedItem = (ItemRecord) screen.inventory.elementAt(
                        i)).id)).label.substring(s.label.length() - 1))) - 1
                       ] =  (byte) carriedItem.quantity;
            }
            PacketSender.getInstance().sendVectorAndBytes(vector, amounts);
            GameCanvas.showInfo(CipherWorker.decrypt(""), false);
            // The equipped slots and the inventory are cleared only after the send.
            for (int i = 0; i < GridMapScreen.getEquipped(screen).length; i++)
                GridMapScreen.getEquipped(screen)[i] = null;

            if (screen.inventory != null)
                screen.inventory.removeAllElements();

            ((BaseScreen2) screen).rightItem.action.execute();
        }
    }
}
