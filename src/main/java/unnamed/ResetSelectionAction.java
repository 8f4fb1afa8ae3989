package unnamed;

public final class ResetSelectionAction implements Command2
{
	private ScrollTextScreen screen;

	ResetSelectionAction(ScrollTextScreen scrollTextScreen)
	{
		this.screen = scrollTextScreen;
	}

	@Override
	public final void execute()
	{
		GameCanvas.gameScreen.show();
		ScrollTextScreen.clearInstance((ScrollTextScreen)null);
		this.screen.lines = null;
	}
}
