package game.ui;

import javax.microedition.lcdui.Graphics;

// Icon drawn from a strip of 24px rows.
public final class AnimatedIcon extends MapObject {

	public AnimatedIcon(int x, int y, int row, int w, int h, int sw, boolean tm, boolean ls) {
		super(x, y, row, 0, 0, 0, false, false);
		this.x = x;
		this.y = y;
		this.row = row;
	}

	// Flicker at half the framerate.
	public final void paint(Graphics g) {
		if (MainCanvas.frameCount % 2 == 0) {
			g.drawRegion(GameAssets.getLazyImage(), 0, this.row * 24, 39, 24, 0, this.x, this.y, 3);
		}
	}
}
