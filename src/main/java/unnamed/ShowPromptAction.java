/*
 * When the cursor points at an existing item, it shows a confirm box tied to an OpenItemAction
 * built from this action.
 */
package unnamed;

public final class ShowPromptAction implements Command2
{
    final InventoryScreen screen;

	ShowPromptAction(InventoryScreen gameMapScreen)
	{
		this.screen = gameMapScreen;
	}

	@Override
	public final void execute()
	{
		// A cursor at or past the item count does nothing.
		if (this.screen.cursor < this.screen.items.size()) GameCanvas.showConfirm(Messages.decrypt(""), new OpenItemAction(this));
	}
}
