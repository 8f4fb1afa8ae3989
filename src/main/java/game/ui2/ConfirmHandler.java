/*
 * Opens a two-choice menu on the canvas and uses the hint button's current label to pick which
 * pair of actions to offer. Each action keeps this handler so it can reach the slot screen.
 */
package game.ui2;

public final class ConfirmHandler implements Action {

	final SlotScreen context;

	ConfirmHandler(SlotScreen parent) {
		this.context = parent;
	}

	public void execute() {
		if (context.hintButton.label.equals(LabelStrings.decode(""))) {
			GameCanvas.showMenu(LabelStrings.decode(""), new ResumeAction(this), new ClearTarget(this));
			// Returning here stops the second label check from opening another menu.
			return;
		}
		if (context.hintButton.label.equals(LabelStrings.decode(""))) {
			GameCanvas.showMenu(LabelStrings.decode(""), new UseItemAction2(this), new ClearSelectionCommand(this));
		}
	}
}
