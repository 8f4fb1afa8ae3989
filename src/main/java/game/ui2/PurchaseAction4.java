/*
 * Sends a purchase packet holding the item's id, a zero byte, the quantity and a zero short.
 */
package game.ui2;

public final class PurchaseAction4 implements Action
{
    private final PathFollower item;
    private final int quantity;

    PurchaseAction4(GridMapScreen gridMapScreen, PathFollower pathFollower, int i)
    {
        this.item = pathFollower;
        this.quantity = i;
    }

    public final void execute()
    {
        // The byte cast keeps only the low 8 bits, so quantity 200 goes out as -56.
        PacketSender.getInstance().sendFourFields(this.item.id, (byte) 0, (byte) this.quantity, (short) 0);
    }
}
