/*
 * Switches the item menu singleton to this world, sets its mode to 2 without the second option,
 * and fills in its description.
 */
package unnamed;

public final class SendLoginAction implements Command2
{
    private GameWorld world;

	SendLoginAction(GameWorld world)
	{
		this.world = world;
	}

	@Override
	public final void execute()
	{
		ItemMenu.getInstance().switchTo(this.world);
		ItemMenu.getInstance().setMode((byte)2, false);
		ItemMenu.getInstance().description = KeyScheduleThread.decrypt("");
	}
}
