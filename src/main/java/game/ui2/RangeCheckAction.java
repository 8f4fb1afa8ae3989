/*
 * Parses two edit fields as integers and shows a message dialog when either fails to parse or the
 * first is below the second. Otherwise it offers a choice built from the first field's text, whose
 * action is an OpenScreenAction holding both numbers and the parent screen.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class RangeCheckAction implements Action {
	private final EditField firstField;
	private final EditField secondField;
	private final Unit2 parentScreen;

	RangeCheckAction(EditField firstField, EditField secondField, Unit2 parentScreen) {
		this.firstField = firstField;
		this.secondField = secondField;
		this.parentScreen = parentScreen;
	}

	public final void execute() {
		int first = 0;
		int second = 0;

		try {
			first = Integer.parseInt(this.firstField.getText().trim());
			second = Integer.parseInt(this.secondField.getText().trim());
		} catch (Exception e) {
			GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
			return;
		}

		// Equal values count as valid and reach the choice.
		if (first < second) {
			GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
		} else {
			GameCanvas.showChoice((new StringBuffer(CipherWorker.decrypt(""))).append(this.firstField.getText().trim()).append(CipherWorker.decrypt("")).toString(), new OpenScreenAction(this, this.parentScreen, first, second));
		}
	}
}
