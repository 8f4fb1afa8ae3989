/*
 * Draws a unit from a vertical strip of animation frames taken from SpriteCache, then draws an
 * icon chosen by its kind above it. While state is 1, updateTooltip moves the strip row forward
 * every fourth global frame and wraps it at maxTick, and paint uses that row to pick its source
 * rectangle. paintAt always draws the first row into a small clipped slot.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends Unit {
	public short frameIndex;
	private byte animTick;
	public byte maxTick;

	public AnimatedSprite2() {
		this.count = 1;
		this.type = 2;
	}

	/**
	 * The sprite is drawn only when the cache returns it and its visible flag is false. Anchor 33
	 * (HCENTER|BOTTOM) stands the frame on originX, originY, and row animTick starts at y =
	 * frameHeight * animTick.
	 */
	public final void paint(Graphics g) {
		SpriteData2 s1;
		if ((s1 = SpriteCache.getSprite((short) (frameIndex + 4200))) != null)
			if (!s1.visible)
				g.drawRegion(SpriteCache.getSprite((short) (frameIndex + 4200)).image,
						0, frameHeight * animTick, frameWidth, frameHeight, 0, originX, originY, 33);
		
		final Image i = BattleScreen.getIconFor(kind);
		if (!i.equals(GameAssets.buttonImage)) {
			g.drawImage(i, originX, originY - frameHeight - 5, 33);
		}
	}

	public final void paintAt(final Graphics g, final int x, final int y) {
		// The clip is a 20 by 22 box centred on x whose top matches the draw y, so only that slot
		// is painted; anchor 17 (HCENTER|TOP) hangs the frame from 32 - frameHeight.
		g.setClip(x - 10, 32 - frameHeight, 20, 22);
		SpriteData2 s1;
		if ((s1 = SpriteCache.getSprite((short) (frameIndex + 4200))) != null)
			if (!s1.visible) {
				g.drawRegion(SpriteCache.getSprite((short) (frameIndex + 4200)).image,
						0, 0, frameWidth, frameHeight, 0, x, 32 - frameHeight, 17);
			}
	}

	public final void updateTooltip() {
		if (state != 1) {
			super.updateTooltip();
			return;
		}
		// Example: with maxTick 3, animTick goes 1, then 2, then 3, which resets to 0, so rows 0,
		// 1 and 2 each show for four frames.
		if ((MainCanvas.frameCount % 4) == 0)
			animTick++;
		if (animTick >= maxTick)
			animTick = 0;
	}

	public final void setPosition(short displayX, short y1) {
	}

	public final boolean isActive() {
		return true;
	}

	public final int getCount() {
		return count;
	}

    public int frameHeight;
    public int frameWidth;
    public int state;
}
