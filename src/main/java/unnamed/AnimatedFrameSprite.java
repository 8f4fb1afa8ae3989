/*
 * Sprite that blinks one 39x24 cell of the overlay image at its position, drawing only on every
 * other frame; its type picks the cell row.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedFrameSprite extends SpriteBase {
	public AnimatedFrameSprite(int i, int i1, int i2, int i3, int i4, int i5,
		boolean z, boolean z1) {
		// The remaining constructor arguments are not used, and position and type are set on the
		// fields afterwards.
		super(i, i1, i2, 0, 0, 0, false, false);
		this.spriteX = i;
		this.spriteY = i1;
		this.spriteType = i2;
	}

	public final void drawSprites(Graphics graphics) {
		// Blink: draw only on even frames
		if (GameCanvas.frameCounter % 2 == 0) {
			// The source row starts at type times 24, so type 2 reads from y 48; anchor 3 combines
			// horizontal and vertical centering, which centers the cell on the position.
			graphics.drawRegion(GameResources.getOverlayImage(), 0, this.spriteType * 24,
				39, 24, 0, this.spriteX, this.spriteY,
				3);
		}
	}
}
