package unnamed;

public final class ActionPlanner extends Thread implements Action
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
	public final void a()
	{
		int i;
		try
		{
			quantity = i = Integer.parseInt(Game.input.textField.getString());
			if (quantity < 0)
			{
				return;
			}

			if ((from.type == 0 && from.unitPrice * i > Game.gameScreen.player.gold)
					|| (from.type == 1 && from.unitPrice * quantity > Game.gameScreen.player.gems))
			{
				// Not enough gold or gems
				Board2 board;
				Board2.addLabel(board = owner.owner, Messages.t(""),
						(board.cursor % board.columns) * 18, (board.cursor / board.columns) * 18);
				return;
			}

			start();
		}
		catch (Exception e)
		{
			Game.showMessageQuiet(Messages.t(""));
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
				new Mover(this, to, count, quantity, from).a();
				new Scheduler(Board2.active).a();
				Network.getInstance().sendShortCommand5(6);
				return;
			}

			int moved = 0;
			while (moved < quantity)
			{
				// Split into batches of at most 500
				int i = (i = quantity - moved) > 500 ? 500 : i;
				try
				{
					new Mover(this, to, count, i, from).a();
					new Scheduler(Board2.active).a();
					Network.getInstance().sendShortCommand5(6);
					int j = 0;
					while ((j < 300 && Board2.active.items.size() < 1))
					{
						Delay.sleep(35);
						++j;
					}
				}
				catch (Exception e)
				{
					System.out.println(Labels.decryptString("")
							+ i + Labels.decryptString("") + e);
				}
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
