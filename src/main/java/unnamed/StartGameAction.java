/*
 * Pauses ActionThread4, drops the overlay, shows the craft state, then disconnects the connection.
 */
package unnamed;

public final class StartGameAction implements Command2
{
	StartGameAction(GameWorld world) {}

	@Override
	public final void execute()
	{
		ActionThread4.paused = true;
		GameCanvas.overlay = null;
		CraftState.getInstance().show();
		Connection2.getInstance().disconnect();
	}
}
