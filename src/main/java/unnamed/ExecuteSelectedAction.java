package unnamed;

public final class ExecuteSelectedAction implements Action
{
	private ItemGridScreen owner;

	ExecuteSelectedAction(ItemGridScreen itemGridScreen)
	{
		this.owner = itemGridScreen;
	}

	public final void a()
	{
		((MenuItem) this.owner.items.elementAt(this.owner.selectedIndex)).action.a();
	}
}
