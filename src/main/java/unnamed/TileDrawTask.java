/*
 * Command that shows information for one item tile at a given position: a tip when
 * InventoryScreen.dragOffset is 0 or 2, otherwise the detailed view.
 */
package unnamed;

public final class TileDrawTask implements Command2 {

	private InventoryScreen engine;

	private final short tile;

	private final int x;

	private final int y;

	TileDrawTask(InventoryScreen engine, short tile, int x, int y) {
		this.engine = engine;
		this.tile = tile;
		this.x = x;
		this.y = y;
	}

	public final void execute() {
		if (InventoryScreen.dragOffset == 0 || InventoryScreen.dragOffset == 2) {
			engine.drawItemTip(tile, x, y);
			return;
		}
		engine.drawItemDetail(tile, x, y);
	}
}
