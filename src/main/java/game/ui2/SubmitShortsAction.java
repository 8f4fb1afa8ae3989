/*
 * Action that shows its stored short choices on the play screen and then clears the overlay.
 */
package game.ui2;

public final class SubmitShortsAction implements Action {
	private final short[] choices;
	
	SubmitShortsAction(Screen screen, short[] choices) {
		this.choices = choices;
	}

	public final void execute() {
		GameCanvas.playScreen.showChoices(this.choices);
		GameCanvas.clearOverlay();
	}
}
