/*
 * Sends a one-byte packet holding 7 through GameWorld.sendPacket. Any Exception is printed and
 * does not leave execute.
 */
package unnamed;

public final class SendPingAction implements Command2
{
	private GameWorld world;

	SendPingAction(GameWorld world)
	{
		this.world = world;
	}

	@Override
	public final void execute()
	{
		try
		{
			GameWorld.sendPacket(0, true, new byte[] { 7 });
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}
}
