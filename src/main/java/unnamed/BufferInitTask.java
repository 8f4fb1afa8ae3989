/*
 * Allocates a byte grid the size of the map and sets the music stage to 2. The allocation sits
 * between beginLoad and finishLoad, so loading is closed even when it throws.
 */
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
		GameCanvas.beginLoad();
		try
		{
			GameWorld.searchGrid = new byte[MapData.mapWidth][MapData.mapHeight];
			GameWorld.musicStage = 2;
		}
		catch (final Exception exception)
		{
			final String s = CipherTableWorker.decryptString("") + exception.toString();
			System.out.println(s);
		}
		GameCanvas.finishLoad();
	}

	public static void initializeBuffers()
	{
		new BufferInitTask(GameCanvas.gameScreen).execute();
	}
}
