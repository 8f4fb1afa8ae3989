/*
 * Works like ResetToggleAction, but sets difficulty to the current sound volume instead of 0
 * before flipping the alternate mode and refreshing the layout through sizeChanged.
 */
package unnamed;

public final class ToggleFlagAction2 implements Command2 {
	private MainCanvas screen;

	ToggleFlagAction2(MainCanvas softKey) {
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
		GameWorld.difficulty = GameWorld.soundVolume;
		GameCanvas.altMode = !GameCanvas.altMode;
		GameCanvas.instance.sizeChanged(0, 0);
		GameCanvas.repaintPending = false;
	}
}
