/*
 * Two-pixel particle that hops, falls under a gravity that grows by one per update up to 10,
 * drifts sideways, and marks itself done once it reaches groundY.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SparkParticle extends Sprite3 {

	private byte velX;
	private int delay;
	private int groundY;
	private int bounce;
	private int velY;
	private byte[] jitterTable;

	public SparkParticle(int startX, int startY, int delay, int baseY, int mode) {
		byte[] jt = new byte[]{(byte) 0, (byte) 1, (byte) 2, (byte) 3};

		this.bounce = 1;
		this.jitterTable = new byte[]{(byte) -2, (byte) -1, (byte) 0, (byte) 1, (byte) 2};
		byte[] none = new byte[0];
		this.posX = startX;
		this.posY = startY;
		this.delay = delay;
		this.groundY = baseY;
		this.kind = -1;
		// Mode -1 gives a stronger upward kick from randomInt(5, 15) and a constant sideways speed
		// picked from the table.
		if (mode == -1) {
			this.bounce = GameCanvas.randomInt(5, 15);
			// The remainder lies between -4 and 4, so its absolute value is always a valid index
			// into the five-entry table.
			this.velX = this.jitterTable[Math.abs(GameCanvas.random.nextInt() % this.jitterTable.length)];
		}
	}

	public final void draw(Graphics g) {
		g.setColor(15267833);
		g.fillRect(this.posX, this.posY, 2, 2);
	}

	public final void update() {
		if (this.delay >= 0) {
			--this.delay;
		}
		// Vertical motion waits for the delay; with delay 2, position first changes on the third
		// update, though velY already grows meanwhile.
		if (this.delay < 0) {
			this.posY += this.velY;
		}
		this.posX += this.velX;
		if (this.velY < 10) {
			++this.velY;
		}
		// On the first update only, velY is set to minus bounce (default 1), giving a one-time
		// upward hop plus random jitter.
		if (this.bounce != 0) {
			this.posX += this.jitterTable[Math.abs(GameCanvas.random.nextInt() % this.jitterTable.length)];
			this.velY = -this.bounce;
			this.bounce = 0;
		}
		if (this.posY >= this.groundY) {
			this.done = true;
		}
	}
}
