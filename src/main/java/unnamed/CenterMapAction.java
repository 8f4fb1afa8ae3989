package unnamed;

public final class CenterMapAction implements Command2
{
    private GameWorld world;

	CenterMapAction(GameWorld world)
	{
		this.world = world;
	}

	@Override
	public final void execute()
	{
		// positions are in pixels, the controller works in 16-pixel tiles
		world.controller.sendTwoBytes(this.world.target.viewX / 16, this.world.target.viewY / 16);
	}
}
