/*
 * Moves a dragged unit from the screen's pool into its slot array, but only when the unit sits on
 * the drop row and column. A drop outside that target shows a quiet message instead.
 */
package unnamed;

public final class PlaceItemAction2 implements Command2
{
    private InventoryScreen screen;
    private final Unit unit;

	PlaceItemAction2(InventoryScreen inventory, Unit unit)
	{
		this.screen = inventory;
		this.unit = unit;
	}

	@Override
	public final void execute()
	{
		// posY must be at least 30 and within 5 of alignment. For alignment 100 that accepts 95 to
		// 105.
		if ((this.unit.posY >= 30) && (this.unit.posY <= InventoryScreen.alignment + 5) && (this.unit.posY >= InventoryScreen.alignment - 5) && (this.unit.columnKey == InventoryScreen.columnKey))
		{
			// Once slot 2 is taken, the unit goes to the first empty slot. If no slot is empty, it
			// stays in the pool.
			if (InventoryScreen.getSlots(this.screen)[2] != null)
			{
				for (int i = 0; i < InventoryScreen.getSlots(this.screen).length; i++) {
					if (InventoryScreen.getSlots(this.screen)[i] != null) {
						continue;
					}
					InventoryScreen.getSlots(this.screen)[i] = this.unit;
					this.screen.pool.removeElement(this.unit);
					break;
				}

			}
			else if (InventoryScreen.dragSlot == this.unit.slotKey)
			{
				// With slot 2 empty, only a unit whose slot key equals dragSlot goes there. Any
				// other unit stays in the pool and no message is shown.
				InventoryScreen.getSlots(this.screen)[2] = this.unit;
				this.screen.pool.removeElement(this.unit);
			}
		}
		else GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));

		// Paging is reset on every path, including a rejected drop.
		this.screen.resetPaging(1);
	}
}
