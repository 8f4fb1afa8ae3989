package unnamed;

public final class ScoreAdjustAction implements Command2
{
	private ShowBalanceAction owner;

	ScoreAdjustAction(ShowBalanceAction showBalanceAction)
	{
		owner = showBalanceAction;
	}

	public final void execute()
	{
		LevelScreen levelScreen;
		(levelScreen = owner.panel).session.state.gold -= owner.panel.session.state.priceOf(0);

		LevelScreen levelScreen2;
		(levelScreen2 = owner.panel).session.controller.advance(1);

		GameCanvas.updateDisplay();
	}
}
