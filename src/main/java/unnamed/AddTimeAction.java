/*
 * Command that, when executed, adds a fixed amount to the player's time bank; the key source
 * passed to the constructor is not kept.
 */
package unnamed;

public final class AddTimeAction
	implements Command2 {
	private final int amount;

	AddTimeAction(KeyTableSource keys, int i) {
		this.amount = i;
	}

	public final void execute() {
		GameCanvas.gameScreen.player.timeBank += this.amount;
	}
}
