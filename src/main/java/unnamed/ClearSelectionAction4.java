/*
 * Sends a command for the player's id with byte -1 and an empty string, then removes the overlay.
 */
package unnamed;

public final class ClearSelectionAction4 implements Command2
{
	private GameWorld owner;

	ClearSelectionAction4(GameWorld gameWorld)
	{
		this.owner = gameWorld;
	}

	public final void execute()
	{
		PacketSender.getInstance().sendShortByteStringByteCommand(this.owner.player.id, (byte) -1, "", 1);

		GameCanvas.overlay = null;
	}
}
