/*
 * Menu item that draws an Item2 icon at its position; the screen argument is not kept.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class IconItem3 extends MenuItem2 {
	private final Item2 icon;

	// 定义图标
	IconItem3(MenuScreen4 board1, String s, Command2 command, Item2 item2) {
		super(s,command);
		this.icon = item2;
	}

	public final void draw(Graphics g, int x, int y) {
		this.icon.drawItem(g, x, y);
	}
}
