/*
 * Clears the overlay, records the target's icon index in lastKeyCode, then sends command 22 with
 * that index and 0.
 */
package unnamed;

public final class SelectItemAction8 implements Command2
{

    SelectItemAction8(Images images)
    {
        item = images;
    }

    public final void execute()
    {
        GameCanvas.clearOverlay();
        item.lastKeyCode = item.target.iconIndex;
        item.controller.sendShortByteCommand22(item.target.iconIndex, (byte)0);
    }

    private Images item;
}
