package unnamed;

public final class ResetMenuAction implements Action
{
	private ItemGridScreen owner;

	ResetMenuAction(ItemGridScreen screen)
	{
		this.owner = screen;
	}

	public final void a()
	{
		ItemGridScreen.getBackAction(owner).a();
		this.owner.items.removeAllElements();
		ItemGridScreen.setTitle(this.owner, null);
		ItemGridScreen.setChild(this.owner, null);
	}
}
