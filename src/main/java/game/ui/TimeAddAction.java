package game.ui;

// Adds the given amount to the player's timeBonus.
public final class TimeAddAction implements Command2 {
	private final int amount;

	TimeAddAction(ConfigData cfg, int amount) {
		this.amount = amount;
	}

	public final void execute() {
		MainCanvas.battleScreen.player.timeBonus += (long) this.amount;
	}
}
