/*
 * Sends byte 2 to the server, clears the overlay and shows the game screen again.
 */
package unnamed;

public final class ExitToMenuAction implements Command2
{
	ExitToMenuAction(OpenMenuTask openMenu) {}

	@Override
	public final void execute()
	{
		PacketSender.getInstance().sendByte((byte)2);
		GameCanvas.clearOverlay();
		GameCanvas.gameScreen.show();
	}
}
