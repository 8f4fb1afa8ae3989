/*
 * Builds evenly spaced path points from a start point to an end point and waits out a delay. It
 * then steps one point per advance while cycling three frames, and sets finished once the path
 * runs out.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
 * Projectile effect that travels along a straight path from start to end after a
 * short delay, cycling through three animation frames. Marks itself finished when
 * the end point is reached.
 */
public final class ProjectileEffect2 extends Sprite3 {
	private int endX;
	private int endY = 0;
	private int pathIndex = 0;
	private int[] pathX;
	private int[] pathY;
	private int deltaX;
	private int deltaY;
	private int delayTicks;
	private byte frame;

	public ProjectileEffect2(int startX, int startY, int endX, int endY) {
		this.sx = startX;
		this.sy = startY;
		this.endX = endX;
		this.endY = endY;
		this.deltaX = this.endX - this.sx;
		this.deltaY = this.endY - this.sy;
		MathUtil.angle(this.deltaX, this.deltaY);
		// One point per 20 pixels of x plus y distance, with at least two: from (0,0) to (100,60)
		// gives 160/20 = 8 points.
		int steps = (Math.abs(this.deltaX) + Math.abs(this.deltaY)) / 20;
		if (steps < 2) {
			steps = 2;
		}

		this.pathX = new int[steps];
		this.pathY = new int[steps];

		for (int i = 0; i < steps; i++) {
			// Multiplying before dividing keeps the fraction. The points stop short of the end,
			// and the last point is set to the exact end when the path runs out.
			this.pathX[i] = this.sx + i * this.deltaX / steps;
			this.pathY[i] = this.sy + i * this.deltaY / steps;
		}

		this.delayTicks = 10;
	}

	public final void paint(Graphics g) {
		if (GameAssets.getExtraImage(10) != null) {
			g.drawRegion(GameAssets.getExtraImage(10), 0, this.frame * Projectile.frameSizes[1][10], Projectile.frameSizes[0][10], Projectile.frameSizes[1][10], 0, this.pathX[this.pathIndex], this.pathY[this.pathIndex], 3);
		}

	}

	public final void advance() {
		// The delay counts from 10 down to -1, so movement starts on the eleventh advance; frames
		// keep cycling during the delay.
		if (this.delayTicks >= 0) {
			--this.delayTicks;
		}

		++this.frame;
		if (this.frame >= 3) {
			this.frame = 0;
		}

		if (this.delayTicks < 0) {
			if (this.pathIndex < this.pathX.length) {
				++this.pathIndex;
			}

			// Clamping to the last point keeps paint's index inside the arrays.
			if (this.pathIndex >= this.pathX.length) {
				this.pathIndex = this.pathX.length - 1;
				this.pathX[this.pathIndex] = this.endX;
				this.pathY[this.pathIndex] = this.endY;
				this.finished = true;
			}
		}

	}
	public int sx;
	public int sy;
}
