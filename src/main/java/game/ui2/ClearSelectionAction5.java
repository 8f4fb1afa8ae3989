/*
 * Clears the shared canvas overlay by setting the static GameCanvas.overlay to null.
 */
package game.ui2;

public final class ClearSelectionAction5 implements Action {

	@SuppressWarnings("unused")
	ClearSelectionAction5(StartGameAction2 source) {
	}

	@Override
	public final void execute() {
		GameCanvas.overlay = null;
	}
}
