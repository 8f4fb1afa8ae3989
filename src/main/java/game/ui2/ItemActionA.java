/*
 * Action that sends its item id, the byte 1 and true through the shared PacketSender, then clears
 * the overlay; the screen argument is not kept.
 */
package game.ui2;

public final class ItemActionA implements Action {
    private final short itemId;

    ItemActionA(Screen screen, short itemId) {
        this.itemId = itemId;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendOptionalBool(this.itemId, (byte) 1, true);
        GameCanvas.clearOverlay();
    }
}
