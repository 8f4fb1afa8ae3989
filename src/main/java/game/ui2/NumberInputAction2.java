/*
 * Reads the shop edit field as an integer and hands it, with the stored dialog and slot index, to
 * the screen's renderItem.
 */
package game.ui2;

public final class NumberInputAction2 implements Action {
	private ItemGridScreen2 screen;
	private final Unit2 dialog;
	private final short slotIndex;

	NumberInputAction2(ItemGridScreen2 screen, Unit2 dialog, short slotIndex) {
		this.screen = screen;
		this.dialog = dialog;
		this.slotIndex = slotIndex;
	}

	public final void execute() {
		try {
			String text = GameCanvas.shop.editField.getText();
			// Empty text and negative values return silently; a parse failure or an exception
			// thrown by renderItem shows the dialog instead.
			if (text.equals("")) {
				return;
			}

			int amount = Integer.parseInt(text);
			if (amount < 0) {
				return;
			}

			this.screen.renderItem(this.dialog, this.slotIndex, amount, true);
		} catch (Exception e) {
			GameCanvas.showDialogSafe(Strings.get(""));
			return;
		}
	}
}
