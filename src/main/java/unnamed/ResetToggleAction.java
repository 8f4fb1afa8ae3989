/*
 * Clears input, resets difficulty to 0, flips the alternate mode and forces a layout refresh
 * through sizeChanged. When not yet in alternate mode and an alpha entry is pending, the banner is
 * flagged for redraw.
 */
package unnamed;

public final class ResetToggleAction implements Command2 {
	private MainCanvas screen;

	ResetToggleAction(MainCanvas softKey) {
		this.screen = softKey;
	}

	public final void execute() {
		GameCanvas.clearInput();
		if (!GameCanvas.altMode) {
			if (TextEditor.alphaPending) {
				screen.bannerDirty = true;
				TextEditor.alphaPending = false;
			}
		}
		GameWorld.difficulty = 0;
		GameCanvas.altMode = !GameCanvas.altMode;
		GameCanvas.instance.sizeChanged(0, 0);
		GameCanvas.repaintPending = false;
	}
}
