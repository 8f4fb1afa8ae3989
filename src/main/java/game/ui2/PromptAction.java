/*
 * If the player's gold is below priceOf(1), shows a dialog. Otherwise shows a confirm menu naming
 * the price, with DecrementCounterAction to confirm and CancelAction3 to cancel. Gold exactly
 * equal to the price passes.
 */
package game.ui2;

public final class PromptAction implements Action {
	final LevelScreen outer;


	PromptAction(LevelScreen outer) {
		this.outer = outer;
	}

	@Override
	public final void execute() {
		if (this.outer.game.player.gold < this.outer.game.player.priceOf(1)) {
			GameCanvas.showDialogSafe(Strings.get(""));
		} else {
			GameCanvas.showMenu(new StringBuffer(Strings.get(""))
					.append(this.outer.game.player.priceOf(1)).append(Strings.get("")).append(GameAssets.confirmSuffix)
					.toString(), new DecrementCounterAction(this), new CancelAction3(this));
		}
	}
}
