/*
 * Shows a localized choice prompt with a CancelAction wrapping this action.
 */
package game.ui2;

public final class OpenHelpAction implements Action
{
OpenHelpAction(ItemGridScreen2 grid)
{
	
}

public final void execute()
{
   GameCanvas.showChoice(LabelText.localize(""), new CancelAction(this));
}
}
