/*
 * Execute starts this thread, which builds three slots from the battle screen's items at positions
 * 4, 7 and 10 with quantities 50, 300 and 50, and sends them as one list through PacketSender.
 */
package game.ui;

import java.util.Vector;

public class ItemListLoader extends Thread implements Command2 {
    @Override
    public final void execute() {
        this.start();
    }

    @Override
    public final void run() {
        final int[] slotIds = {4, 7, 10};
        final int[] quantities = {50, 300, 50};
        final Vector slots = new Vector();
        for (int i = 0; i < slotIds.length; ++i) {
            slots.addElement(this.buildSlot(slotIds[i], quantities[i]));
        }
        PacketSender.getInstance().sendDamageList(slots);
    }

    public GameConstants buildSlot(final int src, final int qty) {
        final GameConstants slot = new GameConstants();
        // The item at position src is resolved to its template's itemId; the items list needs at
        // least src+1 entries or elementAt throws.
        slot.itemId = GameAssets.findTemplate(((GameConstants) MainCanvas.battleScreen.items.elementAt(src))
                .itemId).itemId;
        // Quantities are narrowed to short, so only values up to 32767 are kept intact.
        slot.quantity = (short) qty;
        return slot;
    }
}
