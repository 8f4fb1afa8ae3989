/*
 * Command that sends its item id with byte 1 and flag true through the packet sender, then clears
 * the overlay.
 */
package unnamed;

public final class ItemUseAction implements Command2 {
    private final short itemId;

    ItemUseAction(KeyTableSource source, short itemId) {
        this.itemId = itemId;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortByteFlag(this.itemId, (byte) 1, true);
        GameCanvas.clearOverlay();
    }
}
