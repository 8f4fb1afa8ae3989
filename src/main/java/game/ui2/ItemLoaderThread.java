/*
 * Executing starts a thread that builds three stack entries from the play screen's effects at
 * indices 4, 7 and 10, with counts 50, 300 and 50, and sends them together as one list.
 */
package game.ui2;

import java.util.Vector;

public class ItemLoaderThread extends Thread implements Action {
    @Override
    public final void execute() {
        start();
    }

    @Override
    public final void run() {
        int[] indices = {4, 7, 10};
        int[] amounts = {50, 300, 50};
        Vector items = new Vector();
        for (int i = 0; i < indices.length; i++) {
            items.addElement(createEntry(indices[i], amounts[i]));
        }
        PacketSender.getInstance().sendStackList(items);
    }

    public Palette createEntry(int index, int count) {
        Palette unit = new Palette();
        // Looks up the item by the effect's power and stores that item's code as the entry's
        // power, so effects must hold at least 11 elements.
        unit.power = GameAssets.findItem(((Palette) GameCanvas.playScreen.effects.elementAt(index)).power).code;
        unit.count = (short) count;
        return unit;
    }
}
