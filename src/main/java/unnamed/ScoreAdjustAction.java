/*
 * Subtracts the price at index 0 from the session player's gold, sends byte command 77 with value
 * 1, and refreshes the display. No check is made here that the gold covers the price.
 */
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
		MenuBuilderCommand levelScreen;
		(levelScreen = owner.panel).session.player.gold -= owner.panel.session.player.priceOf(0);

		MenuBuilderCommand levelScreen2;
		(levelScreen2 = owner.panel).session.controller.sendByteCommand77(1);

		GameCanvas.refreshDisplay();
	}
}
