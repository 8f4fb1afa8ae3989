/*
 * Spark that starts 50 pixels right of and 150 above a landing point 10 above its given position,
 * and flies toward it faster each tick. Within 20 pixels it lands, moves from the effect list to
 * the main list and plays frames 4 to 11 before removing itself.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FallingSprite extends Sprite3 {
	private int angle;
	private int startX;
	private int startY;
	private byte frame;
	private byte speed;
	private boolean landed;
	private SparkEmitter owner;

	public FallingSprite(SparkEmitter emitter, int i, int i1) {
		owner = emitter;
		angle = 0;
		frame = 0;
		speed = 10;
		i1 -= 10;
		startX = i;
		startY = i1;
		x = i + 50;
		y = i1 - 150;
		speed = (byte) (5 + GameResources.nextRandom(10));
		// Screen y grows downward, so dy is negated here, and update negates the sine term to
		// match.
		angle = Trig.angle(i - x, -(i1 - y));
	}

	public final void update() {
		if (!landed) {
			// fixed-point step along the angle, accelerating each tick
			int i = speed * Trig.cos(angle) >> 10;
			int i1 = -(speed * Trig.sin(angle)) >> 10;
			speed += 2;
			x += i;
			y += i1;
			if (Trig.distance(x, y, startX, startY) <= 20) {
				y = startY;
				frame = 4;
				landed = true;
				SpriteList.mainList.addElement(this);
				SpriteList.effectList.removeElement(this);
				return;
			}
		} else {
			frame++;
			if (frame >= 12) {
				SpriteList.mainList.removeElement(this);
			}
		}
	}

	public final void draw(Graphics graphics) {
		// frame / 3 picks a 15-pixel row of the image: row 0 while falling, rows 1 to 3 for frames
		// 4 to 11.
		graphics.drawRegion(owner.sparkImage, 0, 15 * (frame / 3), 13, 15, 0, x, y, 3);
	}
}
