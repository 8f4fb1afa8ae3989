package unnamed;

public final class SlotPainter implements Command2
{

	private InventoryScreen owner;
	private final int itemIndex;
	private final int cellIndex;

	SlotPainter(InventoryScreen inventoryScreen, int index, int slot) {
		super();
		owner = inventoryScreen;
		itemIndex = index;
		cellIndex = slot;
	}

	public final void execute() {
        // Calculate position
        int x = cellIndex % owner.columns * 18;
        int y = cellIndex / owner.columns * 18;
        InventoryScreen.addLabel(owner, InventoryScreen.describe(itemIndex), x, y);
    }
}
