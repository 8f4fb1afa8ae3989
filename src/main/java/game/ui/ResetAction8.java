/*
 * Sets the session's active flag to false, resets its step to 0, then clears MainCanvas's layer.
 */
package game.ui;

public final class ResetAction8 implements Command2 {
	ResetAction8(TradeSession game) {
		this.game = game;
	}

	public final void execute() {
		this.game.active = false;
		this.game.step = 0;
		MainCanvas.clearLayer();
	}

	private TradeSession game;
}
