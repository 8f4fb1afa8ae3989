/*
 * Menu item that keeps a unit and paints itself by drawing that unit's icon at the given position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CustomMenuItem extends MenuItem {
	private final Unit unit;

	CustomMenuItem(InventoryScreen owner, String text, Command2 action, Unit unit) {
		super(text, action);
		this.unit = unit;
	}

	public final void paint(Graphics g, int x, int y) {
		unit.drawIcon(g, x, y);
	}
}
