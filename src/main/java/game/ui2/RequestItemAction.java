/*
 * Action that calls sendIntShort with 15 and the xPos of the Unit2 given at construction; the grid
 * is unused.
 */
package game.ui2;

public final class RequestItemAction
implements Action {

    private final Unit2 item;

    RequestItemAction(ItemGridScreen2 grid, Unit2 unit) {
        item = unit;
    }

    public final void execute() {
        PacketSender.getInstance().sendIntShort(15, item.xPos);
    }
}
