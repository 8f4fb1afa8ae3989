package unnamed;

public final class ClearSelectionAction4 implements Action
{
	private GameWorld owner;

	ClearSelectionAction4(GameWorld gameWorld)
	{
		this.owner = gameWorld;
	}

	public final void a()
	{
		Network.getInstance().sendShortByteStringByteCommand(this.owner.player.id, (byte) -1, "", 1);

		Game.overlay = null;
	}
}
