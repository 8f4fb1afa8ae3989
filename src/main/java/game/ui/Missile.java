/*
 * Homing effect: each update re-aims at the target's current origin and moves one step along that
 * angle. Once it comes within 20 pixels it queues effect 30 at the target and takes itself out of
 * EntityList.queuedList. draw cycles three frames.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class Missile extends Effect3 {
	private Mover target;
	private int angle;
	private int frameCounter;

	public Missile(Mover e, int startX, int startY) {
		target = e;
		x = startX;
		y = startY;
	}

	public final void update() {
		angle = GeoMath.angleOf(target.originX - x, -(target.originY - y));
		// The trig value is multiplied by 10 and then shifted right 10 bits; y is negated because
		// the angle was taken with y flipped.
		int plusX = 10 * ( GeoMath.cos(GeoMath.normalizeAngle(angle))  ) >> 10;
		int plusY = -(10 * ( GeoMath.sin( GeoMath.normalizeAngle(angle)) )) >> 10;
		x += plusX;
		y += plusY;
		if (GeoMath.distance(x, y, target.originX, target.originY) <= 20) {
			EntityList.queueEffect(target.originX, target.originY - 10, 30);
			EntityList.queuedList.removeElement(this);
		}
	}

	public final void draw(final Graphics g) {
		// frameCounter % 3 * 14 selects source rows 0, 14 and 28 in turn.
		GameAssets.drawImageRegion(g, 19, 0, frameCounter % 3 * 14, 25, 14, x, y, 3);
		frameCounter++;
	}

}
