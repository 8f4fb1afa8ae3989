/*
 * Sends the item's alt id to the server as a short and prints it. No local state changes.
 */
package unnamed;

public final class RemoveItemAction implements Command2
{
	private final ItemStack item;

	RemoveItemAction(InventoryScreen inventory, ItemStack item)
	{
		this.item = item;
	}

	@Override
	public final void execute()
	{
		PacketSender.getInstance().sendShortValue(this.item.altId);
		System.out.println(this.item.altId);
	}
}
