package unnamed;

public final class StartGameAction implements Command2
{
	StartGameAction(GameWorld world) {}

	@Override
	public final void execute()
	{
		ActionThread4.paused = true;
		GameCanvas.overlay = null;
		ScrollListScreen.getInstance().show();
		NetworkClient.getInstance().startSession();
	}
}
