/*
 * Sends the chosen item's id with sendShortCommand61 and then clears the canvas overlay.
 */
package unnamed;

public final class SendItemAction implements Command2 {
    private final Animation item;

    SendItemAction(SelectItemAction parent, Animation item) {
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortCommand61(item.id);
        GameCanvas.clearOverlay();
    }
}
