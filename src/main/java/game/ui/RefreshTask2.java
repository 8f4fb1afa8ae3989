/*
 * Shows the shared main menu screen when executed.
 */
package game.ui;

public final class RefreshTask2 implements Command2 {
	private BattleScreen owner;

	RefreshTask2(BattleScreen screen) {
		owner = screen;
	}

	public final void execute() {
		MainMenuScreen.getInstance().show();
	}
}
