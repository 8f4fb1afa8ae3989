/*
 * Menu item that ignores its label when drawing and instead draws the sprite for a board tile: the
 * tile's spriteIndex offset by 5500.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class IconItem2 extends MenuItem2 {
	private final Item2 icon;

	IconItem2(final MenuScreen4 screen, final String label, final Command2 action, final Item2 item) {
		super(label, action);
		icon = item;
	}

	@Override
	public final void draw(final Graphics graphics, final int x, final int y) {
		// icon.index must be a valid index into BoardView.tiles.
		SpriteCache.drawItem(graphics, (short) (BoardView.tiles[icon.index].spriteIndex + 5500), x, y);
	}
}
