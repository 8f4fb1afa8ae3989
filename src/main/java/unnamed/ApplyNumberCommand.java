/*
 * Parses the field screen's input text as the owner's quantity and closes the overlay.
 */
package unnamed;

public final class ApplyNumberCommand implements Command2 {
	private TabMenuScreen owner;

	ApplyNumberCommand(TabMenuScreen screen) {
		owner = screen;
	}

	public final void execute() {
		try {
			String s = GameCanvas.fieldScreen.input.text();
			TabMenuScreen.setQuantity(owner, Integer.parseInt(s));
			GameCanvas.clearOverlay();
			if (TabMenuScreen.getQuantity(owner) >= 0) {
				return;
			}
			// A negative number is reported with a message and replaced by 0.
			GameCanvas.showMessage(KeyScheduleThread.decode(""));
			TabMenuScreen.setQuantity(owner, 0);
			return;
		} catch (Exception e) {
			// Text that fails to parse leaves the quantity unchanged, since parseInt throws before
			// setQuantity runs.
			GameCanvas.clearOverlay();
			GameCanvas.showMessage(KeyScheduleThread.decode(""));
			return;
		}
	}
}
