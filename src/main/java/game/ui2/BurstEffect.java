/*
 * Falling effect that drops an animated sprite-sheet frame onto its position, then bursts into
 * three growing rings of particles and takes itself off the front layer. The sheet and landing
 * image are static, loaded once by the static initializer and shared by every instance; clears()
 * drops them. update() drives the fall and the rings, and draw() reads timer as the height above
 * posY while cycling the frame counter.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BurstEffect
extends Sprite3 {

	private static TileSprite sheet;
	private static Image image;
	/**
	 * Height in pixels above posY at which the falling frame is drawn; zero means landed.
	 */
	private int timer = 120;
	private byte frame = 0;
	/**
	 * Fall speed grows by 5 per tick: 120 goes 115, 105, 90, 70, 45, 15, then -20 is clamped to 0,
	 * so landing takes seven ticks after the delay.
	 */
	private byte step = 5;
	private byte delay = 10;
	/**
	 * Radius of the next ring; it takes 0, 10 and 20 before reaching 30 ends the effect.
	 */
	private byte burstRadius;

	static {
		Bootstrap.setup(124);
		BurstEffect.cinitclone();
	}

	public static void cinitclone() {
		try {
			sheet = new TileSprite(Image.createImage(CipherWorker.decrypt("")), 12, 39);
			image = Image.createImage(CipherWorker.decrypt(""));
		}
		catch (IOException iOException) {
			iOException.printStackTrace();
		}
	}

	public BurstEffect(int x, int y) {
		this.posX = x;
		this.posY = y;
		Sprite3 sprite3 = new Sprite3(x, y, 34);
		sprite3.depth = 3;
		EffectList.frontLayer.addElement(sprite3);
	}

	public final void update() {
		int n;
		if (this.delay > 0) {
			--this.delay;
		}
		// fall with increasing speed, then move to the front layer on landing
		if (this.delay <= 0 && this.timer > 0) {
			this.timer -= this.step;
			this.step += 5;
			if (this.timer < 0) {
				this.timer = 0;
				EffectList.backLayer.removeElement(this);
				EffectList.frontLayer.addElement(this);
			}
		}
		if (this.timer != 0) return;
		// Rings are spawned only on odd frame counts, so one ring every other frame.
		if (GameCanvas.frameCount % 2 != 1) return;
		// spawn a ring of particles that grows each step
		n = 0;
		while (n < 10) {
			int n2 = n * 36;
			int n3 = this.burstRadius * MathUtil.offsetX(n2) >> 10;
			int n4 = -(this.burstRadius * MathUtil.offsetY(n2)) >> 10;
			n2 = n4;
			int n5 = this.posX;
			int n6 = this.posY;
			// Vertical offset is cut to about a third to flatten the ring: n2 = -9 gives -9 + 6 =
			// -3.
			n4 = n2 + (-(n2 / 3) << 1);
			EffectList.addToFront(n5 + n3, n6 + n4 - 10, 15);
			++n;
		}
		this.burstRadius += 10;
		if (this.burstRadius != 30) return;
		EffectList.frontLayer.removeElement(this);
	}

	public final void draw(Graphics graphics) {
		if (this.timer > 0) {
			// frame runs 0..5, so frame / 3 alternates sheet frames 0 and 1, three draws each.
			sheet.drawFrame(this.frame / 3, this.posX, this.posY - this.timer, 0, 33, graphics);
		} else {
			// Anchor 33 is BOTTOM|HCENTER, so the image's bottom centre sits on posX, posY; the
			// falling frame uses the same anchor raised by timer.
			graphics.drawImage(image, this.posX, this.posY, 33);
		}
		++this.frame;
		if (this.frame < 6) return;
		this.frame = 0;
	}

	public static void clears() {
		BurstEffect.sheet = null;
		BurstEffect.image = null;
	}
	public int posX;
	public int posY;
}
