/*
 * Action that copies the shop input field's text into the owner's inputText and closes the
 * overlay. It shows a dialog when the text is empty, and it silently ignores any exception.
 */
package game.ui2;

public final class ReadInputAction implements Action {
	
    private TabMenuScreen owner;
	ReadInputAction(TabMenuScreen owner) {
		this.owner = owner;
	}

    @Override
    public final void execute() {
		try {
			owner.inputText = GameCanvas.shop.inputField.getText();
			GameCanvas.clearOverlay();
			if (owner.inputText.equals("")) {
				GameCanvas.showDialogSafe(Strings.text(""));
				return;
			}
		} catch (Exception e) {
		}
	}
}
