/*
 * Runs whichever action DialogScreen.getPrevious returns for the held dialog screen.
 */
package game.ui2;

public final class ActivateAction implements Action
{
	private DialogScreen screen;

	ActivateAction(DialogScreen dialog)
	{
    this.screen=dialog;	
	}
	
	public final void execute()
	{
		DialogScreen.getPrevious(this.screen).execute();
	}
}
