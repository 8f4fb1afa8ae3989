package unnamed;

public final class ResetMenuAction implements Command2
{
	private ItemGridScreen owner;

	ResetMenuAction(ItemGridScreen screen)
	{
		this.owner = screen;
	}

	public final void execute()
	{
		ItemGridScreen.getBackAction(owner).execute();
		this.owner.items.removeAllElements();
		ItemGridScreen.setTitle(this.owner, null);
		ItemGridScreen.setChild(this.owner, null);
	}
}
