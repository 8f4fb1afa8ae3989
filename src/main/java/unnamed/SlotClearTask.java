package unnamed;

public final class SlotClearTask implements Command2
{

    private InventoryScreen owner;
    private final Unit item;

    SlotClearTask(InventoryScreen inventoryScreen, Unit unit)
    {
        super();
        owner = inventoryScreen;
        item = unit;
    }

    public final void execute()
    {
        owner.pendingItems.addElement(item);
        InventoryScreen.getSlots(owner)[owner.cursor] = null;
        InventoryScreen.setSelectedSlot(owner, -1);
    }
}
