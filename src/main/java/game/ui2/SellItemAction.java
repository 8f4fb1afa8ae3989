/*
 * Sends the palette entry's power value with a flush, then clears the overlay.
 */
package game.ui2;

public final class SellItemAction implements Action {

    private final Palette item;

    SellItemAction(SellMenuAction menu, Palette item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteFlush(
                item.power
        );
        GameCanvas.clearOverlay();
    }

}
