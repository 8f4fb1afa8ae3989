/*
 * Sends the item id, slot index and mode byte in one packet, then clears the overlay; the
 * PrintAction argument is ignored.
 */
package game.ui2;

public final class ItemUseAction2 implements Action {
    private final ItemRecord item;
    private final int slotIndex;
    private final byte mode;

    ItemUseAction2(PrintAction handler, ItemRecord record, int index, byte b) {
        this.item = record;
        this.slotIndex = index;
        this.mode = b;
    }

    public void execute() {
        PacketSender.getInstance().sendShortIntByte(this.item.id, this.slotIndex, this.mode);
        GameCanvas.clearOverlay();
    }
}
