/*
 * Command that reads a number from the shared input field, clears the input, and checks the number
 * against the item's bounds. A valid number leads to a confirmation message carrying a
 * MoveItemAction2. Otherwise a message shows the bounds, or an error for text that is not a
 * number.
 */
package unnamed;

public final class QuantityConfirmAction implements Command2 {
	final StartLoadTask owner;
	private final Unit item;

	QuantityConfirmAction(StartLoadTask startLoadTask, Unit unit) {
		this.owner = startLoadTask;
		this.item = unit;
	}

	public final void execute() {
		String s;
		try {
			int parseInt = Integer.parseInt(s = GameCanvas.input.textField.getText());
			GameCanvas.clearInputState();
			// Both bounds are exclusive, so with minValue 0 and maxValue 10 only 1 to 9 pass.
			if (parseInt >= 0 && parseInt > this.item.minValue && parseInt < this.item.maxValue) {
				GameCanvas.showMessageQuiet(new StringBuffer(Messages.decrypt("")).append(this.item.getDataRecord().label).append(Messages.decrypt("")).append(
					parseInt).append(Messages.decrypt("")).toString(),
					new MoveItemAction2(this, parseInt));
				return;
			}
			GameCanvas.showMessageQuiet(new StringBuffer(Messages.decrypt("")).append(this.item.minValue).append(Messages.decrypt("")).append(
				this.item.maxValue).toString());
			return;
		} catch (Exception e) {
			GameCanvas.clearInputState();
			GameCanvas.showMessageQuiet(Messages.decrypt(""));
		}
	}
}
