/*
 * Sends the item id with byte 1 and true through the shared packet sender, then clears the current
 * layer.
 */
package game.ui;

public final class ItemUseAction implements Command2 {
    private final short itemId;

    ItemUseAction(ConfigData config, short itemId) {
        this.itemId = itemId;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortByteBool(this.itemId, (byte) 1, true);
        MainCanvas.clearLayer();
    }
}
