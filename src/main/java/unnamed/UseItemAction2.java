package unnamed;

// Sends the item id with a byte flag of 1, then requests a repaint.
public final class UseItemAction2 implements Command2 {
    private final short itemId;

    UseItemAction2(KeyTableSource owner, short templateId) {
        this.itemId = templateId;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortByteFlag(this.itemId, (byte) 1, false);
        GameCanvas.requestRepaint();
    }
}
