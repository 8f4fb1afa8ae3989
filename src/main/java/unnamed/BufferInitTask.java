package unnamed;

public final class BufferInitTask
      implements Command2
{
	BufferInitTask(final GameWorld gameWorld)
	{
	}

	@Override
   public final void execute()
	{
		GameCanvas.lockCanvas();
		try
		{
			GameWorld.searchGrid = new byte[MapData.mapWidth][MapData.mapHeight];
			GameWorld.loadStage = 2;
		}
		catch (final Exception exception)
		{
			final String s = CipherTableWorker.decryptString("") + exception.toString();
			System.out.println(s);
		}
		GameCanvas.unlockCanvas();
	}

	public static void initializeBuffers()
	{
		new BufferInitTask(GameCanvas.gameScreen).execute();
	}
}
