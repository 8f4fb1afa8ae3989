/*
 * Hides the selection menu by clearing its visible flag, without running any item's action.
 */
package unnamed;

public final class ClearFlagAction implements Command2
{
	private SelectionMenu menu;

	ClearFlagAction(SelectionMenu selectionMenu)
	{
		this.menu = selectionMenu;
	}

	@Override
	public final void execute()
	{
		this.menu.visible = false;
	}
}
