/*
 * Runs the action of the menu item at the owner screen's selected index.
 */
package unnamed;

public final class ExecuteSelectedAction implements Command2
{
	private ItemGridScreen owner;

	ExecuteSelectedAction(ItemGridScreen itemGridScreen)
	{
		this.owner = itemGridScreen;
	}

	public final void execute()
	{
		((MenuItem) this.owner.items.elementAt(this.owner.selected)).action.execute();
	}
}
