package unnamed;

public final class SlotClickAction2 implements Action {
	final GameCore screen;
	private final int slotFilter;

	SlotClickAction2(GameCore owner, int category) {
		screen = owner;
		slotFilter = category;
	}

	@Override
	public final void execute() {
		screen.clearSelection();
		if (GameCore.isFull(screen))
			return;
		Item2 item = null;
		int count = 0;
		if (slotFilter != -1) {
			int size = Game.gameScreen.messages.size();
			for (int i = 0; i < size; i++) {
				Item2 msg = (Item2) Game.gameScreen.messages.elementAt(i);
				ItemInfo def = Resources.findLevel(msg.itemKey);
				if (def.category == slotFilter) {
					if (count == screen.cursor) {
						item = msg;
						break;
					}
					count++;
				}
			}
		} else
			item = (Item2) Game.gameScreen.messages.elementAt(screen.cursor);
		Item2 itemFinal = item;
		if (Game.gameScreen.player.getGold() >= 42 * Game.gameScreen.player.priceFactor)
			GameCore.showTip(screen, Labels.decryptString(""),
					18 * (screen.cursor % screen.columns),
					18 * (screen.cursor / screen.columns));
		else {
			ItemInfo td = Resources.findLevel(item.itemKey);
			if (td.cost > Game.gameScreen.player.maxLevel)
				GameCore.showTip(screen, Labels.decryptString(""),
						18 * (screen.cursor % screen.columns),
						18 * (screen.cursor / screen.columns));
			else {
				String text = null;
				if (td.type == 0)
					text = Labels.decryptString("") + td.label
							+ Labels.decryptString("") + td.cost
							+ Labels.decryptString("");
				else
					text = Labels.decryptString("") + td.label
							+ Labels.decryptString("") + td.cost
							+ Labels.decryptString("");
				Game.showConfirm(text, new PurchaseAction2(this, td, itemFinal));
			}
		}
	}
}
