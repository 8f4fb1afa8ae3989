/*
 * Command that builds an info label for one inventory cell. It looks up the slot's item record by
 * cell index and joins its label, description, level and a flag-dependent suffix through
 * formatParts. It then places the label at the cell's grid position; with 5 columns, index 7 lands
 * at (36, 18).
 */
package unnamed;

public final class CellInfoAction implements Command2 {
	private InventoryScreen screen;
	private final Slot slot;
	private final int index;

	CellInfoAction(InventoryScreen inventoryScreen, Slot slot1, int i) {
		screen = inventoryScreen;
		slot = slot1;
		index = i;
	}

	public final void execute() {
		Object holder = null;
		Slot slotData;
		String text1 = Unit.formatParts((slotData = GameResources.findItemByKey((short) slot.
			cellIndex)).label, Strings.decrypt(""));
		String text2 = new StringBuffer(String.valueOf(text1)).
			append(Unit.formatParts(slotData.description, Strings.decrypt(
			""))).toString();
		// The level text ends with one of two suffixes, chosen by whether the record's flag is
		// zero.
		String text3 = new StringBuffer(String.valueOf(text2)).
			append(Unit.
			formatParts(new StringBuffer(Strings.decrypt(""))
			.append(slotData.level).append(Strings.decrypt("")).append(slotData.
				flag == 0
				? Strings.decrypt("")
				: Strings.decrypt(""))
			.
			toString(), Strings.decrypt("")))
			.toString();
		// Cells are laid out in a grid of 18-pixel squares
		InventoryScreen.addLabel(
			screen, text3, index % screen.columns * 18,
			index / screen.columns * 18);
	}
}
