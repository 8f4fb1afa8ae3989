package game.ui;

// SelectItemAction9 — sends the item id to the server and refreshes the screen.
// Complexity: O(1).
public final class SelectItemAction9 implements Command2 {
    private final short itemId;

    SelectItemAction9(ConfigData config, short itemId) {
        this.itemId = itemId;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendShortByteBool(this.itemId, (byte) 1, false);
        MainCanvas.clearLayer();
    }
}
