/*
 * Takes an item off the screen's list and adds one back to the stack found by the item's level
 * value.
 */
package unnamed;

public final class RemoveItemCommand implements Command2 {

    private InventoryScreen shop;
    private final ItemData2 item;

    RemoveItemCommand(InventoryScreen screen, ItemData2 data) {
        shop = screen;
        item = data;
    }

    @Override
    public final void execute() {
        // The stack is looked up by the item's level field, which serves as the id here.
        ItemStack record = ItemStack.findById(item.level);
        record.quantity += 1;
        shop.items.removeElement(item);
    }
}
