/*
 * Draws the current unit's name, formatted with a decrypted string, on the screen at 80, 120; an
 * empty name draws nothing.
 */
package unnamed;

public final class DrawImageCommand implements Command2 {
	private InventoryScreen screen;

	DrawImageCommand(InventoryScreen gameMapScreen) {
		screen = gameMapScreen;
	}

	public final void execute() {
		if (!InventoryScreen.currentUnit.name.equals("")) {
			InventoryScreen.drawUnit(screen, TextUtil.formatParts(InventoryScreen.currentUnit.name,
					CipherTableWorker.decryptString("")),
					80, 120);
		}
	}
}
