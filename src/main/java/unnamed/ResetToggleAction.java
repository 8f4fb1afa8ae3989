package unnamed;

public final class ResetToggleAction implements Command2 {
	private SoftKeyScreen screen;

	ResetToggleAction(SoftKeyScreen softKey) {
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
		GameWorld.difficulty = 0;
		GameCanvas.altMode = !GameCanvas.altMode;
		GameCanvas.instance.sizeChanged(0, 0);
		GameCanvas.repaintPending = false;
	}
}
