/*
 * Sends one command for a chosen option: a Unit option sends the item's rowIndex with 0, and any
 * other option sends the item's offsetX with 2.
 */
package unnamed;

import java.util.Vector;

public final class ResultDisplayTask implements Command2 {
    private final Vector options;
    private final int index;
    private final Object item;

    ResultDisplayTask(InventoryScreen screen, Vector optionList, int optionIndex, Object selected) {
        this.options = optionList;
        this.index = optionIndex;
        this.item = selected;
    }

    public final void execute() {
        // The item must match the option's kind, or the cast throws ClassCastException.
        if (this.options.elementAt(this.index) instanceof Unit) {
            PacketSender.getInstance().sendByte6IntCommand(((Unit)this.item).rowIndex, 0, 0);
        } else {
            PacketSender.getInstance().sendByte6IntCommand(((SlotData)this.item).offsetX, 2, 0);
        }

    }
}
