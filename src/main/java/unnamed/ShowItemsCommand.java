/*
 * Shows the stored vector as a list with argument 0; the screen argument is not kept.
 */
package unnamed;

import java.util.Vector;

public final class ShowItemsCommand implements Command2 {
	private final Vector items;

	ShowItemsCommand(InventoryScreen screen, Vector vector) {
		items = vector;
	}

	public final void execute() {
		GameCanvas.musicPlayer.showList(items, 0);
	}
}
