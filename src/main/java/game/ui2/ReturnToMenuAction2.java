package game.ui2;

public final class ReturnToMenuAction2 implements Action {
	/** The owner screen is not used. */
	ReturnToMenuAction2(Screen owner) {
	}

	public final void execute() {
		GameCanvas.clearOverlay();
	}
}
