/*
 * Runs the stored previous action first, then empties the items and clears the title and previous
 * action.
 */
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
		ItemGridScreen.getPrevious(owner).execute();
		this.owner.items.removeAllElements();
		ItemGridScreen.clearTitle(this.owner, null);
		ItemGridScreen.clearPrevious(this.owner, null);
	}
}
