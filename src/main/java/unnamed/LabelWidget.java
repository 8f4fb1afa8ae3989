/*
 * Menu item that paints only its animation's icon at the given position. The screen argument is
 * not stored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LabelWidget extends MenuItem {

	private final Animation label3;

	LabelWidget(InventoryScreen screen, String text, Command2 action, Animation animation) {
		super(text, action);
		this.label3 = animation;
	}

	public final void paint(Graphics g, int x, int y) {
		GameResources.drawItemSprite(g, this.label3.icon, x, y);
	}
}
