/*
 * Completes a purchase: deducts the item's price from the player's gold, appends the target to the
 * purchasing owner's item list, then shows a text.
 */
package game.ui;

public final class CommitPurchaseTask implements Command2 {
	private SlotAction purchase;
	private final StringTable item;
	private final Item2 listener;

	CommitPurchaseTask(SlotAction purchaseTask, StringTable info, Item2 target) {
		purchase = purchaseTask;
		item = info;
		listener = target;
	}

	public final void execute() {
		MainCanvas.core.player.gold -= (long)item.price;
		SlotAction slot;
		(slot = purchase).owner.items.addElement(listener);
		MainCanvas.showText(Labels.text(""), false);
	}
}
