/*
 * Reads a quantity from the shared text input and checks that the player can pay for it in gold or
 * gems, depending on the source slot's type. If the check passes, it starts itself as a thread.
 * The thread moves items from one slot to another through AddItemAction2, in batches of at most
 * 500. After each batch it resets the inventory screen and sends a short command, then waits
 * briefly for the active screen to list items again.
 */
package unnamed;

public final class ActionPlanner extends Thread implements Command2
{
	final BoardContext owner;
	private final Slot from;
	private final Slot to;
	private final int count;
	private int quantity;

	ActionPlanner(BoardContext boardContext, Slot slot1, Slot slot2, int i)
	{
		owner = boardContext;
		from = slot1;
		to = slot2;
		count = i;
	}

	@Override
	public final void execute()
	{
		int i;
		try
		{
			// A non-numeric entry makes parseInt throw, and the catch below shows a message. Zero
			// is accepted and goes on to start the thread.
			quantity = i = Integer.parseInt(GameCanvas.input.textField.getString());
			if (quantity < 0)
			{
				return;
			}

			// Cost is unit price times quantity: type 0 is paid in gold and type 1 in gems, and
			// other types skip the check. Example: price 20 × 30 = 600 against 500 gold fails and
			// shows a label at the cursor's cell, 18 pixels per column and row.
			if ((from.type == 0 && from.unitPrice * i > GameCanvas.gameScreen.player.gold)
					|| (from.type == 1 && from.unitPrice * quantity > GameCanvas.gameScreen.player.gems))
			{
				// Not enough gold or gems
				InventoryScreen board;
				InventoryScreen.addLabel(board = owner.owner, CipherTableWorker.decryptString(""),
						(board.cursor % board.columns) * 18, (board.cursor / board.columns) * 18);
				return;
			}

			// start hands the batching and sleeping to a new thread, so execute returns at once.
			start();
		}
		catch (Exception e)
		{
			GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
			return;
		}
	}

	@Override
	public final void run()
	{
		try
		{
			// Single move
			if (quantity <= 500)
			{
				new AddItemAction2(this, (Animation) to, count, quantity, (Animation) from).execute();
				new ResetStateAction(InventoryScreen.instance).execute();
				PacketSender.getInstance().sendShortCommand5((short) (6));
				return;
			}

			int moved = 0;
			while (moved < quantity)
			{
				// Split into batches of at most 500
				int i = (i = quantity - moved) > 500 ? 500 : i;
				try
				{
					new AddItemAction2(this, (Animation) to, count, i, (Animation) from).execute();
					new ResetStateAction(InventoryScreen.instance).execute();
					PacketSender.getInstance().sendShortCommand5((short) (6));
					int j = 0;
					// Waits at most 300 × 35 ms, about 10.5 seconds, for the active screen's item
					// list to become non-empty before the next batch.
					while ((j < 300 && InventoryScreen.activeScreen.items.size() < 1))
					{
						GameUtil.sleep(35);
						++j;
					}
				}
				catch (Exception e)
				{
					System.out.println(Labels.decryptString("")
							+ i + Labels.decryptString("") + e);
				}
				// The count advances even when a batch threw, so the loop always ends.
				moved += i;
			}
		}
		catch (Exception e)
		{
			System.out.println(Labels.decryptString("")
					+ e);
		}
	}
}
