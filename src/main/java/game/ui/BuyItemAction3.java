/*
 * Completes a purchase. It adds the bought quantity to the owner's board slot entry with the same
 * itemId, or appends a new entry when there is none. It then deducts unitPrice times quantity from
 * gold or coins and shows a message.
 */
package game.ui;

public final class BuyItemAction3 implements Command2 {
	private BulkSendThread wallet;
	private final GameConstants item;
	private final int baseCount;
    private final int quantity;
	private final GameConstants template;

    BuyItemAction3(BulkSendThread wallet, GameConstants item, int baseCount, int quantity, GameConstants template) {
		this.wallet = wallet;
		this.item = item;
		this.baseCount = baseCount;
		this.quantity = quantity;
		this.template = template;
	}

	public final void execute() {
		boolean found = false;
		int size = this.wallet.owner.board.slots.size();

		int index = 0;
		while (index < size) {
            GameConstants entry;
            if ((entry = (GameConstants)this.wallet.owner.board.slots.elementAt(index)).itemId == this.item.itemId) {
				// Cap of 300 across baseCount, the held count and the new quantity. For example,
				// 100 + 150 + 60 = 310 is rejected before any count or money changes.
				if (this.baseCount + entry.count + this.quantity > 300) {
					MainCanvas.showTextIfAllowed(Strings.get(""));
					return;
				}

                entry.count = (short)(entry.count + this.quantity);
				found = true;
				break;
			}
			++index;
		}

		// No matching slot, so a fresh entry starts at the bought quantity.
		if (!found) {
            GameConstants entry = new GameConstants();
			entry.itemId = this.item.itemId;
			entry.count = (short)this.quantity;
			this.wallet.owner.board.slots.addElement(entry);
		}

		// currencyType 0 charges gold; any other value charges coins.
		if (this.template.currencyType == 0) {
			MainCanvas.battleScreen.player.gold -= (long)(this.template.unitPrice * this.quantity);
		} else {
			MainCanvas.battleScreen.player.coins -= this.template.unitPrice * this.quantity;
		}

		MainCanvas.showTextIfAllowed(Strings.get(""));
	}
}
