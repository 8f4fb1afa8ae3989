package game.ui2;

public final class NumberInputAction2 implements Action {
	private ItemGridScreen2 screen;
	private final ItemInfo dialog;
	private final short slotIndex;

	NumberInputAction2(ItemGridScreen2 screen, ItemInfo dialog, short slotIndex) {
		this.screen = screen;
		this.dialog = dialog;
		this.slotIndex = slotIndex;
	}

	public final void execute() {
		try {
			String text = GameCanvas.shop.editField.getText();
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
	public NumberInputAction2(ItemGridScreen2 a0, Unit2 a1, short a2) {this(a0, (ItemInfo) null, a2);}
}
