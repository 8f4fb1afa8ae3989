/*
 * Menu item whose paint draws one sprite, whose id is the offsetY of the level at this unit's
 * slotIndex plus 5500.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconButton2 extends MenuItem {
	private final Unit kind;

	IconButton2(InventoryScreen panel, String disp, Command2 action, Unit kind) {
		super(disp,action);
		this.kind = kind;
	}

	public final void paint(Graphics g, int x, int y) {
		ImageCache.drawSprite(g, (short) (BattleCanvas.levels[this.kind.slotIndex].offsetY + 5500), x, y);
	}

}
