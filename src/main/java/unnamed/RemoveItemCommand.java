package unnamed;

public final class RemoveItemCommand implements Command2 {

    private GameMapScreen shop;
    private final ItemData2 item;

    RemoveItemCommand(GameMapScreen screen, ItemData2 data) {
        shop = screen;
        item = data;
    }

    @Override
    public final void execute() {
        ItemRecord2 record = ItemRecord2.findById(item.level);
        record.quantity += 1;
        shop.items.removeElement(item);
    }
}
