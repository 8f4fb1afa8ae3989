/*
 * Returns to the main game screen when run. The settings screen argument is not kept.
 */
package unnamed;

public final class QuitAction2 implements Command2 {
	QuitAction2(SettingsScreen settings) {
	}

	@Override
	public final void execute() {
		GameCanvas.gameScreen.show();
	}
}
