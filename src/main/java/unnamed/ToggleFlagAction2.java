package unnamed;

public final class ToggleFlagAction2 implements Command2 {
	private SoftKeyScreen screen;

	ToggleFlagAction2(SoftKeyScreen softKey) {
		this.screen = softKey;
	}
	public final void a() {
		GameCanvas.clearInput();
		if (!GameCanvas.altMode) {
			if (TextEditor.alphaPending) {
				((SoftKeyScreen) screen).bannerDirty = true;
				TextEditor.alphaPending = false;
			}
		}
		GameWorld.difficulty = GameWorld.soundVolume;
		GameCanvas.altMode = !GameCanvas.altMode;
		GameCanvas.instance.sizeChanged(0, 0);
		GameCanvas.repaintPending = false;
	}
}
