/*
 * A screen that draws an image near the top and forwards ticks, painting and key presses to a text
 * editor drawn over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSlot extends ScreenBase2 {
	private final TextEditor owner;
	private final Image icon;
	private final int width;

	ImageSlot(
			GameWorld world,
		      TextEditor editor,
					    Image image,
					      int i) {
		this.owner = editor;
		this.icon = image;
		this.width = i;
	}

	public final void update() {
		this.owner.tick();
	}

	public final void paint(Graphics g) {
		// Anchor 17 is HCENTER|TOP, so the image's top centre sits at x = width/2, y = 30.
		g.drawImage(this.icon, this.width / 2, 30, 17);
		this.owner.paint(g);
	}

	public final void keyPressed(int keyCode) {
		this.owner.keyPressed(keyCode);
	}
}
