/*
 * Command for a click on a grid cell: it refreshes the screen, stops if the queue is full, finds
 * the unit under the cursor and either shows a refusal label at that cell or asks to confirm a
 * purchase, which PurchaseAction2 carries out with the level definition and unit.
 */
package unnamed;

public final class SlotClickAction2 implements Command2 {
	final InventoryScreen screen;
	private final int slotFilter;

	SlotClickAction2(InventoryScreen owner, int category) {
		screen = owner;
		slotFilter = category;
	}

	@Override
	public final void execute() {
		screen.onShow();
		if (InventoryScreen.isQueueFull(screen))
			return;
		Unit item = null;
		int count = 0;
		// With a filter, the cursor counts only units whose level definition has that category, so
		// cursor 2 picks the third matching unit.
		if (slotFilter != -1) {
			int size = GameCanvas.gameScreen.messages.size();
			for (int i = 0; i < size; i++) {
				Unit msg = (Unit) GameCanvas.gameScreen.messages.elementAt(i);
				TowerType def = GameResources.findLevel(msg.itemKey);
				if (def.category == slotFilter) {
					if (count == screen.cursor) {
						item = msg;
						break;
					}
					count++;
				}
			}
		} else
			item = (Unit) GameCanvas.gameScreen.messages.elementAt(screen.cursor);
		// Coins at or above 42 times the coin price block the purchase: with price 5, 210 coins
		// block it. Labels use 18-pixel cells, so cursor 7 with 5 columns lands at (36, 18).
		if (GameCanvas.gameScreen.player.getCoins() >= 42 * GameCanvas.gameScreen.player.coinPrice)
			InventoryScreen.addLabel(screen, CipherTableWorker.decryptString(""),
					18 * (screen.cursor % screen.columns),
					18 * (screen.cursor / screen.columns));
		else {
			TowerType td = GameResources.findLevel(item.itemKey);
			// A cost above the player's gold shows a second refusal at the same cell.
			if (td.cost > GameCanvas.gameScreen.player.gold)
				InventoryScreen.addLabel(screen, CipherTableWorker.decryptString(""),
						18 * (screen.cursor % screen.columns),
						18 * (screen.cursor / screen.columns));
			else {
				String text = null;
				// Type 0 and other types get separately built texts, each showing the label and
				// the cost.
				if (td.type == 0)
					text = Labels.decryptString("") + td.label
							+ Labels.decryptString("") + td.cost
							+ Labels.decryptString("");
				else
					text = Labels.decryptString("") + td.label
							+ Labels.decryptString("") + td.cost
							+ Labels.decryptString("");
				GameCanvas.showConfirm(text, new PurchaseAction2(this, td, item));
			}
		}
	}
}
