/*
 * Loads a shared sprite sheet, a segment image and a frame table when the class loads, then moves
 * a head that a HomingMissile steers with a 12-point trail behind it. The missile aims first at
 * the player and later at a random anchor near the player. updateBubble sets headX/headY, hopFrame
 * and segmentIndex and fires shots; paint and its two helpers read those values to pick regions of
 * the sheet through the frame table. clears releases the statics and initStatics rebuilds them.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite with a trail of segments following a homing motion around the player.
 * The draw order of the trail and the head depends on the current hop frame.
 * Every 20 frames a distance/angle check decides whether a shot is fired from the head.
 */
public final class TrailGameCanvas extends MonsterSprite2 {
	private static SpriteSheet2 frameData;
	private static Image spriteSheet;
	private static Image segmentImage;
	/**
	 * Index 0 is the newest point and 11 the oldest; every point starts at the head, so the trail
	 * unfolds from one spot.
	 */
	private short[] trailX = new short[12];
	private short[] trailY = new short[12];
	private HomingMissile motion;
	private Sprite2 target2;
	/** Pixel anchor used as the motion target; moved to a random position near the
	 *  player each time the motion resets. */
	private Sprite2 anchor;
	/**
	 * The motion direction halved; it indexes the eight-entry hop tables.
	 */
	private int hopFrame;
	/**
	 * The tail heading halved; it indexes spriteOffsetX, spriteOffsetY, frameLookup and
	 * spriteTransform.
	 */
	private int segmentIndex;
	/**
	 * Per hop frame, where the head sprite sits relative to headX/headY; shots start from the same
	 * point.
	 */
	private byte[] hopOffsetX;
	private byte[] hopOffsetY;
	private byte[] spriteOffsetX;
	private byte[] spriteOffsetY;
	private byte[] hopFrameIndex;
	/**
	 * Per hop frame, passed to drawRegion as the head sprite's transform.
	 */
	private byte[] hopFrameY;
	private byte[] frameLookup;
	private byte[] spriteTransform;

	static {
		Bootstrap.enterClass(140);
		initStatics();
	}

	public static void initStatics() {
		frameData = new SpriteSheet2();

		try {
			segmentImage = Image.createImage(CipherWorker.decrypt(""));
			spriteSheet = Image.createImage(CipherWorker.decrypt(""));
			// The frame table is a count byte followed by five bytes per frame: image index,
			// source x, source y, width and height, each cast to a signed byte.
			InputStream stream = "".getClass().getResourceAsStream(CipherWorker.decrypt(""));
			byte count = (byte) stream.read();
			frameData.imageIndex = new byte[count];
			frameData.srcX = new byte[count];
			frameData.srcY = new byte[count];
			frameData.width = new byte[count];
			frameData.height = new byte[count];

			for (int i = 0; i < count; i++) {
				frameData.imageIndex[i] = (byte) stream.read();
				frameData.srcX[i] = (byte) stream.read();
				frameData.srcY[i] = (byte) stream.read();
				frameData.width[i] = (byte) stream.read();
				frameData.height[i] = (byte) stream.read();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public TrailGameCanvas() {
		new InitHook();
		this.hopOffsetX = new byte[]{(byte) 5, (byte) 3, (byte) -1, (byte) -8, (byte) -8, (byte) 0, (byte) 0, (byte) 2};
		this.hopOffsetY = new byte[]{(byte) -5, (byte) -8, (byte) -10, (byte) -7, (byte) -2, (byte) 0, (byte) 0, (byte) -3};
		this.spriteOffsetX = new byte[]{(byte) -12, (byte) -6, (byte) 0, (byte) 10, (byte) 10, (byte) 7, (byte) 0, (byte) -8};
		this.spriteOffsetY = new byte[0];
		this.hopFrameIndex = new byte[]{(byte) 2, (byte) 3, (byte) 4, (byte) 3, (byte) 2, (byte) 1, (byte) 0, (byte) 1};
		this.hopFrameY = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 2, (byte) 2, (byte) 2, (byte) 0, (byte) 0};
		this.frameLookup = new byte[0];
		this.spriteTransform = new byte[]{(byte) 4, (byte) 3, (byte) 3, (byte) 1, (byte) 7, (byte) 0, (byte) 0, (byte) 2};
		// The head starts 80 pixels left of and above the player.
		this.target2 = GameCanvas.playScreen.player;
		this.headX = (short) (this.target2.scrollX - 80);
		this.headY = (short) (this.target2.scrollY - 80);

		for (int i = 0; i < this.trailX.length; i++) {
			this.trailX[i] = this.headX;
			this.trailY[i] = this.headY;
		}

		this.anchor = new EmptyListener(this);
		this.motion = new HomingMissile();
		this.motion.active = true;
		this.motion.setAngle(20);
		this.motion.init(7, this.headX, this.headY, 7, this.target2);
	}

	public final void updateBubble() {
		this.updateFrame();
		this.motion.step();
		// On a reset the anchor moves to the player's position minus 80 plus randomBelow(160) on
		// each axis, and becomes the new target.
		if (this.motion.reset) {
			this.motion.reset = false;
			this.motion.counter = 0;
			this.anchor.scrollX = (short) (this.target2.scrollX - 80 + GameAssets.randomBelow(160));
			this.anchor.scrollY = (short) (this.target2.scrollY - 80 + GameAssets.randomBelow(160));
			this.motion.target = this.anchor;
		}

		this.headX = (short) this.motion.x;
		this.headY = (short) this.motion.y;
		this.hopFrame = this.motion.direction / 2;
		// The heading from trail point 11 toward point 9, with y negated so up is positive, picks
		// the tail sprite's segment.
		int segment = Projectile.findSegment(MathUtil.angle(this.trailX[9] - this.trailX[11], -(this.trailY[9] - this.trailY[11])));
		this.segmentIndex = segment / 2;
		// Every second frame the points shift one place, starting at the tail end so nothing is
		// overwritten before it is copied, and the head becomes point 0.
		if (GameCanvas.frameCount % 2 == 0) {
			int index = this.trailX.length - 1;

			while (index > 0) {
				this.trailX[index] = this.trailX[index - 1];
				this.trailY[index] = this.trailY[index - 1];
				--index;
			}

			this.trailX[0] = this.headX;
			this.trailY[0] = this.headY;
		}

		// Fire from the head when the target lies beyond it, seen from the trail, in nearly the same direction
		if (GameCanvas.frameCount % 20 == 10) {
			// The 50-pixel lift matches where sprites are drawn, so distances and angles are
			// measured to the drawn positions of trail point 2 and the head.
			int trailDistance = MathUtil.distance(this.target2.scrollX, this.target2.scrollY, this.trailX[2], this.trailY[2] - 50);
			int headDistance = MathUtil.distance(this.target2.scrollX, this.target2.scrollY, this.headX + this.hopOffsetX[this.hopFrame], this.headY + this.hopOffsetY[this.hopFrame] - 50);
			int trailAngle = MathUtil.angle(this.target2.scrollX - this.trailX[2], -(this.target2.scrollY - (this.trailY[2] - 50)));
			int headAngle = MathUtil.angle(this.target2.scrollX - (this.headX + this.hopOffsetX[this.hopFrame]), -(this.target2.scrollY - (this.headY + this.hopOffsetY[this.hopFrame] - 50)));
			if (trailDistance > headDistance && MathUtil.abs(trailAngle - headAngle) < 50) {
				// This is the heading from the head toward trail point 2; the -50 terms cancel in
				// the y difference.
				int shotAngle = MathUtil.angle(this.trailX[2] - (this.headX + this.hopOffsetX[this.hopFrame]), -(this.trailY[2] - 50 - (this.headY + this.hopOffsetY[this.hopFrame] - 50)));
				// Because y was negated for the angle, these offsets point away from trail point 2
				// in screen coordinates.
				int offsetX = -10 * MathUtil.cos(shotAngle) >> 10;
				int offsetY = -(-10 * MathUtil.sin(shotAngle)) >> 10;
				BattleScreen.addTimedShot(4, this, this.target2, this.headX + this.hopOffsetX[this.hopFrame] + offsetX, this.headY + this.hopOffsetY[this.hopFrame] - 50 + offsetY, 0, (byte) 0, shotAngle);
			}
		}
	}

	public final void paint(Graphics g) {
		// segmentImage marks the tail point, points 0 to 10 and the head, all centered and without
		// the 50-pixel lift the sprites use.
		g.drawImage(segmentImage, this.trailX[11], this.trailY[11], 3);
		int i;
		for (i = 0; i < this.trailX.length - 1; i++) {
			g.drawImage(segmentImage, this.trailX[i], this.trailY[i], 3);
		}

		g.drawImage(segmentImage, this.headX, this.headY, 3);
		if (this.buffs != null) {
			for (i = 0; i < this.buffs.size(); i++) {
				((Overlay) this.buffs.elementAt(i)).drawAt(g, this.headX, this.headY);
			}
		}

		// The tail sprite is drawn at trail point 11, lifted 50 pixels, with its frame row, offset
		// and transform chosen by segmentIndex.
		g.drawRegion(spriteSheet, frameData.srcX[this.frameLookup[this.segmentIndex]], frameData.srcY[this.frameLookup[this.segmentIndex]], frameData.width[this.frameLookup[this.segmentIndex]], frameData.height[this.frameLookup[this.segmentIndex]], this.spriteTransform[this.segmentIndex], this.trailX[11] + this.spriteOffsetX[this.segmentIndex], this.trailY[11] + this.spriteOffsetY[this.segmentIndex] - 50, 3);
		// For hop frames 1 to 3 the trail is painted over the head; otherwise the head is painted
		// over the trail.
		if (this.hopFrame >= 1 && this.hopFrame <= 3) {
			this.paintTarget(g);
			this.paintTrail(g);
		} else {
			this.paintTrail(g);
			this.paintTarget(g);
		}

		// Effects draw last, over all sprites, while buffs draw before them.
		if (this.effects != null) {
			for (i = 0; i < this.effects.size(); i++) {
				((Overlay) this.effects.elementAt(i)).drawAt(g, this.headX, this.headY);
			}
		}
	}

	private void paintTrail(Graphics g) {
		for (int i = 0; i < this.trailX.length - 1; i++) {
			// Every trail point except the oldest gets frame-table entry 5, untransformed.
			g.drawRegion(spriteSheet, frameData.srcX[5], frameData.srcY[5], frameData.width[5], frameData.height[5], 0, this.trailX[i], this.trailY[i] - 50, 3);
		}

	}

	private void paintTarget(Graphics g) {
		// The head sprite uses the hop frame's table row, transform and offset.
		g.drawRegion(spriteSheet, frameData.srcX[this.hopFrameIndex[this.hopFrame]], frameData.srcY[this.hopFrameIndex[this.hopFrame]], frameData.width[this.hopFrameIndex[this.hopFrame]], frameData.height[this.hopFrameIndex[this.hopFrame]], this.hopFrameY[this.hopFrame], this.headX + this.hopOffsetX[this.hopFrame], this.headY + this.hopOffsetY[this.hopFrame] - 50, 3);
	}

	/**
	 * initStatics must run again before an instance paints, because paint draws from these images.
	 */
	public static void clears() {
		frameData = null;
		spriteSheet = null;
		segmentImage = null;
	}
}
