/*
 * Hides the selection menu, then runs the action of the chosen item, if there is one.
 */
package unnamed;

public final class ClearSelectionAction implements Command2
{
	private SelectionMenu menu;
	
	ClearSelectionAction(SelectionMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public final void execute()
	{
		this.menu.visible = false;

		// A selected index of -1 means nothing is chosen, so no action runs.
		if (this.menu.selectedIndex != -1) ((MenuItem)this.menu.items.elementAt(this.menu.selectedIndex)).action.execute();
	}
}
