/*
 * Sends command 78 with the item's alt id and byte 1, shows a wait box, then drops the list entry
 * at the stored index.
 */
package unnamed;

public final class RemoveSlotAction2 implements Command2
{
    private InventoryScreen screen;
	private final ItemStack item;
	private final int index;

	RemoveSlotAction2(InventoryScreen inventory, ItemStack item, int i)
	{
		this.screen = inventory;
		this.item = item;
		this.index = i;
	}

	@Override
	public final void execute()
	{
		PacketSender.getInstance().sendShortByteCommand78(item.altId, (byte)1);
		GameCanvas.showHelp(KeyScheduleThread.decrypt(""), true);
		// The index is fixed at construction. If the list has shrunk below it, removeElementAt
		// throws.
		screen.items.removeElementAt(this.index);
	}
}
