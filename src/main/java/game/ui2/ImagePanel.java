/*
 * Widget that draws an image centred horizontally at y 30 above an edit field, and passes update
 * and key presses on to that field.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImagePanel extends Widget {

	private final EditField panel;

	private final Image image;

	private final int width;

	ImagePanel(BattleScreen screen, EditField field, Image image, int width) {
		panel = field;
		this.image = image;
		this.width = width;
	}

	public void update() {
		panel.refresh();
	}

	public void paint(Graphics g) {
		// Anchor 17 is HCENTER | TOP, so x is the image's horizontal centre.
		g.drawImage(image, width / 2, 30, 17);
		panel.drawField(g);
	}

	public void onKeyPressed(int key) {
		panel.keyPressed(key);
	}
}
