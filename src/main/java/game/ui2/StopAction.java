/*
 * Passes execute on to the play screen. Neither constructor stores its argument.
 */
package game.ui2;

public final class StopAction implements Action {

	StopAction(GameMenu menu) {
	}

	@Override
	public void execute() {
		GameCanvas.playScreen.execute();
	}
	public StopAction(SettingsScreen screen) {this((GameMenu) null);}
}
