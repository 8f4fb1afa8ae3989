/*
 * Runs a toggled background loop that wakes every half second while both its own flag and
 * ActionThread4.running are set, and sends a short/byte/short command chosen from the player's
 * kind. execute flips the flag and starts the thread through GameUtil.startOnce, keeping the
 * returned thread in a static field. Players of kind 2 get two alternating codes, and other kinds
 * send only while they hold no items.
 */
package unnamed;

public class BlinkThread
      extends Thread
      implements Command2
{
	public static boolean	running;
	private static Thread	loop;

	static
	{
		Loader.setStage(2);
		resetRunning();
	}

	@Override
   public final void execute()
	{
		// Toggling means a second call stops the loop, because run rechecks this flag on every
		// pass and then exits.
		BlinkThread.running = !BlinkThread.running;
		if (BlinkThread.running)
		{
			loop = GameUtil.startOnce(loop, this);
		}
	}

	@Override
   public final void run()
	{
		while (BlinkThread.running && ActionThread4.running)
		{
			try
			{
				GameUtil.sleep(500L);
				if (GameCanvas.gameScreen.player.items.size() >= 1 && GameCanvas.gameScreen.player.kind != 2)
				{
					continue;
				}
				if (GameCanvas.gameScreen.player.kind == 2)
				{
					// Kind 2 with no items sends 25 and then 23, since actionCodeFor gives 23 for
					// kind 2 and adds 2 to it.
					if (GameCanvas.gameScreen.player.items.size() == 0)
					{
						PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.player.playerId, (byte) 0, (byte) (this.actionCodeFor() + 2), (short) 0);
						PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.player.playerId, (byte) 0, (byte) this.actionCodeFor(), (short) 0);
					}
					if (GameCanvas.gameScreen.player.items.size() == 1)
					{
						// alternate between the two codes depending on the active one
						PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.player.playerId, (byte) 0, (byte) (((AnimationTimer) (GameCanvas.gameScreen.player).items.elementAt(0)).typeCode == 23 ? 25 : 23), (short) 0);
					}
				}
				else
				{
					PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.player.playerId, (byte) 0, (byte) this.actionCodeFor(), (short) 0);
				}
				GameUtil.sleep(500L);
			}
			catch (final Exception e)
			{
				System.out.println(e);
			}
		}
	}

	/**
	 * Maps player kind 0 to 4 onto a code, so kind 3 gives 19, and any other kind falls through to
	 * -1.
	 */
	private int actionCodeFor()
	{
		int i = -1;
		switch (GameCanvas.gameScreen.player.kind)
		{
		case 0:
			i = 24;
			break;
		case 1:
			i = 20;
			break;
		case 2:
			i = 23;
			break;
		case 3:
			i = 19;
			break;
		case 4:
			i = 22;
			break;
		}
		return i;
	}

	public void refreshSlots()
	{
		for (int i = 0; i < 5; ++i)
		{
			BattleCanvas.cells[0][i].showIcon(i, false);
		}
		for (int i = 0; i < 4; ++i)
		{
			// Counts down from the label table length for this kind, so a length of 10 gives 10,
			// 9, 8 and 7.
			BattleCanvas.cells[0][i].showIcon(LookupTables.labelTable[GameCanvas.gameScreen.player.kind].length - i, false);
		}
		BattleCanvas.cells[1][4].showIndex(84);
		RecordStoreUtil.saveSettings();
	}

	public static void resetRunning()
	{
		running = false;
	}

	public static void clearRunning()
	{
		running = false;
	}

}
