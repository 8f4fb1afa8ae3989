/*
 * Acts only when the player's buttonRects exist. If Actor.isReady, it shows a menu with
 * StartAction5 on accept and ClearPendingAction2 on cancel. Otherwise it shows a notice chosen by
 * whether the current stage value is 21.
 */
package game.ui;

// Shows a confirmation menu when ready, otherwise a notice.
public final class StartAction2 implements Command2 {
	private GridScreen screen;

	StartAction2(GridScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if (MainCanvas.battleScreen.player.buttonRects != null) {
			if (Actor.isReady()) {
				String message = CipherWorker.decrypt("") + 0 + CipherWorker.decrypt("")
						+ CipherWorker.decrypt("") + CipherWorker.decrypt("");
				MainCanvas.showMenuWithCallbacks(message, new StartAction5(this), new ClearPendingAction2(this));
				return;
				}
			MainCanvas.showTextIfAllowed(
				GridScreen.stageData[GridScreen.stageIndex] != 21 ? CipherWorker.decrypt("")
					: CipherWorker.decrypt(""));
		}
	}
}
