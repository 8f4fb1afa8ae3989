/*
 * Opens the world's confirm dialog with the value 1, the stored name and a decrypted prompt.
 */
package unnamed;

public final class SendNameAction implements Command2
{
    private GameWorld world;
	private final String name;
	
	SendNameAction(GameWorld world, String name)
	{
		this.world = world;
		this.name = name;
	}

	@Override
	public final void execute()
	{
		GameWorld.openConfirmDialog(this.world, 1, this.name, KeyScheduleThread.decrypt(""));
	}
}
