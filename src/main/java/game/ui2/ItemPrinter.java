package game.ui2;

// An item's request by its item id (-23): the mode and the extra byte are the action list's (PrintAction)
public class ItemPrinter {
    private final ItemRecord item;
    private final int mode;
    private final byte extra;

    public ItemPrinter(PrintAction action, ItemRecord item, int mode, byte extra) {
        this.item = item;
        this.mode = mode;
        this.extra = extra;
    }

    public int execute() {
        PacketSender.getInstance().sendShortIntByte(this.item.id, this.mode, this.extra);
        return 0;
    }
}
