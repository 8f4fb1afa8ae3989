/*
 * Flies a missile toward an Actor target using fixed-point maths, where velocity is speed × cos or
 * sin shifted right by 10. init sets the start point, picks a heading from side (0→90, 1→270,
 * 2→180, 3→0) and takes the speed from the table. Each update turns the heading, speeds up, moves,
 * and picks a sprite entry from SpriteEffect's angle tables. advance runs update and then copies
 * that entry into frame and transform. finished is set when there is no target, when it comes
 * within 16 pixels on both axes, or after 60 steps.
 */
package unnamed;

public final class HomingMissile
{
	public int x;
	public int y;
	public int paletteIndex = 0;
	public Actor target;
	int age;
	public boolean cruising = false;
	public int spriteX;
	public int spriteY;
	private short speed;
	private int velX;
	private int velY;
	private int heading;
	private static short[] speedTable;

	/**
	 * Changes the heading and recomputes velocity, but keeps the current speed.
	 */
	public final void setHeading(int angle)
	{
		this.heading = angle;
		this.velX = (this.speed * Trig.cos(angle)) >> 10;
		this.velY = (this.speed * Trig.sin(angle)) >> 10;
	}

	public final void init(int speedIndex, int startX, int startY, int side, Actor target)
	{
		this.x = startX;
		this.y = startY;
		this.target = target;

		switch (side)
		{
			case 0:
				this.heading = 90;
				break;
			case 1:
				this.heading = 270;
				break;
			case 2:
				this.heading = 180;
				break;
			case 3:
				this.heading = 0;
				break;
		}

		// Speed index 20 reuses entry 2 of the table.
		if (speedIndex == 20)
		{
			speedIndex = 2;
		}

		// Example: a table entry of 3 gives 768, so speed reaches the 8192 cap after at most 8
		// updates of +1024.
		this.speed = (short) (256 * speedTable[speedIndex]);
		this.age = 0;
		this.velX = (this.speed * Trig.cos(this.heading)) >> 10;
		this.velY = (this.speed * Trig.sin(this.heading)) >> 10;
	}

	public boolean finished = false;

	// Steer toward the target and advance one step
	public final void update()
	{
		if (this.target == null)
		{
			this.finished = true;
			return;
		}
		// The aim point is the target's view position, raised by half of its offsetY.
		int dx = ((Actor2) this.target).viewX - this.x;
		int dy = ((Actor2) this.target).viewY - (((Actor2) this.target).offsetY >> 1) - this.y;
		this.age++;
		if (((Trig.abs(dx) < 16) && (Trig.abs(dy) < 16)) || this.age > 60)
		{
			this.finished = true;
			return;
		}
		int targetHeading = Trig.angle(dx, dy);
		// Turns only when the target is within 90 degrees of the heading or farther than 64 pixels
		// away (64² = 4096). A gap under 15 degrees snaps to the target heading; otherwise it
		// turns 15 degrees toward the shorter side. A difference below -180 counts as a turn
		// upward.
		if ((Math.abs(targetHeading - this.heading) < 90) || (dx * dx + dy * dy > 4096))
		{
			if (Math.abs(targetHeading - this.heading) < 15)
			{
				this.heading = targetHeading;
			}
			else if ((targetHeading - this.heading >= 0 && targetHeading - this.heading < 180)
					|| targetHeading - this.heading < -180)
			{
				this.heading = Trig.normalize(this.heading + 15);
			}
			else
			{
				this.heading = Trig.normalize(this.heading - 15);
			}
		}
		if (!this.cruising && this.speed < 8192)
		{
			this.speed = (short) (this.speed + 1024);
		}
		this.velX = (this.speed * Trig.cos(this.heading)) >> 10;
		this.velY = (this.speed * Trig.sin(this.heading)) >> 10;
		// The position moves by the distance plus the velocity, shifted right by 10.
		dx += this.velX;
		this.x += dx >> 10;
		dy += this.velY;
		this.y += dy >> 10;
		// The y step is negated before taking the angle that selects the sprite entry.
		this.paletteIndex = SpriteEffect.findAngleIndex(Trig.angle(dx >> 10, -(dy >> 10)));
		this.spriteX = SpriteEffect.frameRows[this.paletteIndex];
		this.spriteY = SpriteEffect.yOffsets[this.paletteIndex];
	}

	static
	{
		InitTracker.onClassInit(114);
		cinitclone();
	}

	public static void cinitclone()
	{
		speedTable = new short[] { };
	}

	public static void clears()
	{
		speedTable = null;
	}
   // the frame row and transform the shots draw by: the heading's entries of SpriteEffect's tables
   public int frame;
   public int transform;
   // a step of the flight (the shots call it advance), as game.ui2 HomingMissile.advance
   public void advance() {
      update();
      frame = spriteX;
      transform = spriteY;
   }
}
