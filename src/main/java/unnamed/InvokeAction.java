/*
 * A command that, when run, asks the inventory screen to draw the detail of the item with the
 * stored key at the stored x and y.
 */
package unnamed;

public final class InvokeAction implements Command2 {
	private InventoryScreen target;
	private final short key;
	private final int x;
	private final int y;

	InvokeAction(
			 InventoryScreen gameMap,
				 short s,
				 int xx,
				 int yy) {
		this.target = gameMap;
		this.key = s;
		this.x = xx;
		this.y = yy;
	}

	public final void execute() {
		this.target.drawItemDetail(key, x, y);
	}
}
