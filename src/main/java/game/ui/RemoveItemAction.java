/*
 * Sends the item's level through sendShort28, shows a notice, then removes the entry at the stored
 * index from the board's items, so that index must still be valid.
 */
package game.ui;

public final class RemoveItemAction implements Command2 {

	private MenuScreen4 parentBoard2;

	private final Item2 targetItem;

	private final int itemIndex;

	RemoveItemAction(MenuScreen4 parent, Item2 item, int i) {
		this.parentBoard2 = parent;
		this.targetItem = item;
		this.itemIndex = i;
	}

	public final void execute() {
		PacketSender.getInstance().sendShort28(
				this.targetItem.level);
		MainCanvas.showWarning(Strings.decode(""),
				true);
		this.parentBoard2.items.removeElementAt(this.itemIndex);
	}
}
