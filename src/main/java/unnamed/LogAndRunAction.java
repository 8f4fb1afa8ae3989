/*
 * Prints the item id, index and flag to standard output. It then builds an ApplyItemAction from
 * the same three values, with itself as the first argument, and runs it at once.
 */
package unnamed;

public final class LogAndRunAction implements Command2
{
	private final ItemStack item;
	private final int index;
	private final byte flag;

	LogAndRunAction(InventoryScreen inventory, ItemStack item, int i, byte b)
	{
		this.item = item;
		this.index = i;
		this.flag = b;
	}

	@Override
	public final void execute()
	{
		System.out.println(this.item.itemId + Messages.decrypt("") + this.index + Messages.decrypt("") + this.flag);
		new ApplyItemAction(this, this.item, this.index, this.flag).execute();
	}
}
