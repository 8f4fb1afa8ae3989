/*
 * Homing projectile that steers toward a Mover each step, leaves a trail of queued effects, and on
 * contact fires hit effects, detaches the target and plays a short explosion before removing
 * itself from the battle screen's lists. The constructor fixes the speed, launch point and sprite
 * frame from the source's facing. execute moves one step per call, and paint draws the projectile
 * frame or the explosion frame depending on finished. kind picks the behaviour: values below 6 are
 * normal shots (3 is a variant), 6 leaves a different trail, and 7 has no trail and no hit
 * effects.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class Missile2 extends AbstractView
{
	public Missile2(Mover source, Mover target, int kind) {
		this.kind = kind;
		this.target = target;
		posX = source.x;
		posY = source.y - 54;
		targetX = target.x;
		targetY = target.y;
		angle = GeoMath.angleOf(posX - target.x, target.y - (target.size >> 1) - posY);

		// Gives 24 units per step; shifting the product right by 10 divides it by 1024, so a cos
		// of 1024 gives a dx of 24.
		speed = 360 / 15;
		dx = speed * GeoMath.cos(angle) >> 10;
		dy = speed * GeoMath.sin(angle) >> 10;
		targetSize = target.size;


		if (kind < 6) {
			sprite = new AnimatedIcon(targetX, targetY, kind == 3 ? 1 : 0, 0, 0, 0, false, false);
			EntityList.activeList.addElement(sprite);
		}

		// The launch point is moved to 31 above the source, and 30 to the side for directions 2
		// and 3. The earlier angle used the point 54 above.
		posY = source.y - 31;
		if (source.dir == 2) {
			posX = source.x - 30;
		} else if (source.dir == 3) {
			posX = source.x + 30;
		}

		// The vertical offset is negated before looking up the frame row and transform for this
		// direction.
		int index = Projectile4.findAngleIndex(GeoMath.angleOf(target.x - posX, -(target.y + (target.size >> 1) - posY)));
		frameIndex = Projectile4.frameIndexTable[index];
		frameCol = Projectile4.frameOffsetTable[index];
	}

	public final void addEntry(int first, int second, int third, int fourth, byte flag, Mover source, Mover target) {
	}

	public final void select(int index) {
	}

	public final void execute() {
		// With a null target, homing continues toward the last known point.
		if (target != null) {
			targetX = target.originX;
			targetY = target.originY;
		}

		distance = targetX - posX;
		heightDiff = targetY - (targetSize >> 1) - posY;
		angle = GeoMath.angleOf(distance, heightDiff);
		dx = speed * GeoMath.cos(angle) >> 10;
		dy = speed * GeoMath.sin(angle) >> 10;
		posX += dx;
		posY += dy;
		if (!finished) {
			if (kind < 6) {
				EntityList.queueEffect(posX, posY, kind == 3 ? 8 : 6);
			} else if (kind == 6) {
				EntityList.queueEffect(posX, posY, 46);
			}
		}

		// Compares a 40 by 40 box around the projectile with a targetSize box around the target.
		if (GameAssets.rectOverlaps(posX - 20, posX + 20, targetX - targetSize / 2, targetX + targetSize / 2, posY - 20, posY + 20, targetY - targetSize / 2, targetY + targetSize / 2)) {
			// finished makes the hit effects run only once per flight.
			if (!finished) {
				if (kind == 3) {
					addEffect(target, 0, 0, 18);
					addEffect(target, 1, 0, 24);
					addEffect(target, 2, 0, 28);
					addEffect(target, 3, 0, 32);
				} else if (kind < 6) {
					EntityList.queueEffect(targetX, targetY - 10, 30);
					if (MainCanvas.battleScreen.deferredActions.contains(this)) {
						MainCanvas.battleScreen.deferredActions.removeElement(this);
					}

					if (BattleScreen.effects2.contains(this)) {
						BattleScreen.effects2.removeElement(this);
					}

					target.detach();
					addEffect(target, 0, 1, 40);
					addEffect(target, 1, 1, 40);
					addEffect(target, 2, 1, 40);
					addEffect(target, 3, 1, 40);
				} else if (kind == 6) {
					if (MainCanvas.battleScreen.deferredActions.contains(this)) {
						MainCanvas.battleScreen.deferredActions.removeElement(this);
					}

					if (BattleScreen.effects2.contains(this)) {
						BattleScreen.effects2.removeElement(this);
					}

					target.detach();
				}
			}

			finished = true;
		}

		// Advances the explosion every second canvas frame; when the count passes 4, the
		// projectile leaves both lists and resets, so frames 0 to 4 are shown.
		if (finished && MainCanvas.frameCount % 2 == 0) {
			++animFrame;
			if (animFrame > 4) {
				if (MainCanvas.battleScreen.deferredActions.contains(this)) {
					MainCanvas.battleScreen.deferredActions.removeElement(this);
				}

				if (BattleScreen.effects2.contains(this)) {
					BattleScreen.effects2.removeElement(this);
				}

				finished = false;
				animFrame = 0;
			}
		}

	}

	/**
	 * slot 0 to 3 and delay stagger the queued pieces for one mover.
	 */
	private static void addEffect(Mover mover, int slot, int type, int delay) {
		FlyingCoin coin = new FlyingCoin(mover, slot, type, delay);
		EntityList.queuedList.addElement(coin);
	}

	public final void paint(Graphics graphics) {
		if (!finished) {
			if (GameAssets.getOverlayImage(kind) != null && kind != 6 && kind != 7) {
				// Anchor 3 centres the region on the position; anchor 33 below aligns its
				// horizontal centre and bottom.
				graphics.drawRegion(GameAssets.getOverlayImage(kind), 0, frameIndex * Projectile4.frameSizes[1][kind], Projectile4.frameSizes[0][kind], Projectile4.frameSizes[1][kind], frameCol, posX, posY, 3);
			}
		} else if (GameAssets.getImage(38) != null) {
			graphics.drawRegion(GameAssets.getImage(38), 0, animFrame * 27, 27, 27, 0, targetX, targetY, 33);
		}

	}

	private int speed;
	private int dx;
	private int dy;
	private int angle;
	private int posX;
	private int posY;
	private int kind;
	private int distance;
	private int heightDiff;
	private int targetX;
	private int targetY;
	private int targetSize;
	private Mover target;
	private int frameIndex;
	private int frameCol;
	private AnimatedIcon sprite;
	private int animFrame;
	private boolean finished;
}
