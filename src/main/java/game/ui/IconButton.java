/*
 * Menu item that draws a SpriteCache item icon whose id is values[index] + 1000, read from the
 * shared array on each draw, so it follows later changes to that slot.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class IconButton extends MenuItem2 {

	IconButton(BattleScreen screen, String label, Command2 action, short[] values, int index) {
		super(label, action);
		this.values = values;
		this.index = index;
	}

	public final void draw(Graphics g, int x, int y) {
		SpriteCache.drawItem(g, (short)(this.values[this.index] + 1000), x, y);
	}

	private final short[] values;
	private final int index;
}
