/*
 * Shows the game screen, calls Dialog2.clearInstance with null and drops this screen's text lines.
 */
package unnamed;

public final class ResetSelectionAction implements Command2
{
	private Dialog2 screen;

	ResetSelectionAction(Dialog2 scrollTextScreen)
	{
		this.screen = scrollTextScreen;
	}

	@Override
	public final void execute()
	{
		GameCanvas.gameScreen.show();
		Dialog2.clearInstance((Dialog2)null);
		this.screen.lines = null;
	}
}
