package game.ui;

// Draws an item's description label at its slot position.
public final class PlayerInfoAction implements Command2 {
	private MenuScreen4 screen;
	private final int slotIndex;
	private final GameConstants item;

	PlayerInfoAction(MenuScreen4 screen, GameConstants item, int slotIndex) {
		this.screen = screen;
		this.item = item;
		this.slotIndex = slotIndex;
	}

	public final void execute() {
		// Position: column = slot % width, row = slot / width, 18px cells.
		int col = this.slotIndex % this.screen.width;
		int row = this.slotIndex / this.screen.width;
		// Example: width 5 and slot 7 give column 2 and row 1, so the tooltip goes at (36, 18).
		GameConstants info = GameAssets.findItem(this.item.itemIndex);
		String tooltip = Item2.joinParts(info.name, Strings.decode(""));
		tooltip = tooltip + Item2.joinParts(info.description, Strings.decode(""));
		String levelPart = Strings.decode("") + info.level + Strings.decode("");
		// The item's flag picks one of two decoded suffixes after the level.
		levelPart = levelPart + (info.flag == 0 ? Strings.decode("")
					: Strings.decode(""));
		tooltip = tooltip + Item2.joinParts(levelPart, Strings.decode(""));
		MenuScreen4.showTooltip(this.screen, tooltip, col * 18, row * 18);
	}
}
