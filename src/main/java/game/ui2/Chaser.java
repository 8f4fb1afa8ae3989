/*
 * Runs a follower sprite that trails a leader sprite through a small state machine held in mode:
 * it wanders near a home point, follows recorded leader positions, runs back, stands still, heads
 * for the player, or closes on a list of widgets and then hands each one a value, an extra and a
 * message. updateBubble advances the state, moves by dx/dy outside mode 2, steps the animation and
 * re-reads the leader's position at the end of every update. paint draws the frame picked by
 * animFrame, animKind and facing from a sheet in the shared static sprites table, keyed by
 * spriteId. clears sets that table to null, after which both methods stop at the lookup and return
 * through their catch blocks.
 */
package game.ui2;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Chaser extends Sprite2
{
	/**
	 * Rises while closing on or waiting at a target in mode 2, drops by 3 per update otherwise
	 * with a floor of 0, and is passed to drawFrame.
	 */
	private short alertLevel;
	private byte animFrame;
	private byte animKind;
	private byte animTick;
	private short attackRange;
	private boolean waiting;
	private byte facing;
	private byte pose;
	/**
	 * Bounds3 waypoints queued in mode 1; the front one is removed once the sprite is within 10 of
	 * its target.
	 */
	private Vector path;
	/**
	 * Widgets handled in mode 2; the widget at index i is paired with values[i] and extras[i].
	 */
	private Vector targets;
	private Sprite2 leader;
	private int spriteId;
	/**
	 * Signed step added to sway; its sign sets super.facing and it flips at the 48 limit.
	 */
	private int swayStep;
	private int sway;
	private byte lastMode;
	private int targetX;
	private int targetY;
	private int timer;
	private int limit;
	private int idleTicks;
	/**
	 * Copied from the leader at the end of each update, so wandering and the 40-pixel checks are
	 * centred on the leader's last position.
	 */
	private int homeX;
	private int homeY;
	private int waitTicks;
	private short messageId;
	private int[] values;
	private int[] extras;
	private int lastX;
	private int lastY;
	private int leaderX;
	private int leaderY;
	private byte moveState;
	private int dx;
	private int dy;
	/**
	 * Wandering stops when the next step would reach this radius; mode 0 switches to mode 3 at
	 * twice this, 96.
	 */
	private int leashLength;
	private int speed;
	private int frameCount;
	public static Hashtable sprites;
	
	/**
	 * Loader.prepare runs before the table is built.
	 */
	static
	{
		Loader.prepare(88);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		// the array is built and dropped; only the table is kept
		byte[] layout = new byte[6];
		layout[0] = 2;
		layout[1] = 1;
		layout[3] = 2;
		layout[5] = 1;
		// Sheets are looked up under the decimal string of spriteId, built as "" + spriteId.
		sprites = new Hashtable();
	}
	
	/**
	 * owner must not be null, since its position, column and subtype are read here; limit comes
	 * from GameAssets.randomRange(200, 250) and moveStep is the owner's column minus one.
	 */
	public Chaser(Sprite2 owner, int id)
	{
		this.facing = 0;
		this.pose = 0;
		this.swayStep = 6;
		this.path = new Vector();
		this.targets = new Vector();
		this.frameCount = 0;
		this.spriteId = id;
		this.leader = owner;
		this.homeX = owner.scrollX;
		this.homeY = owner.scrollY;
		this.scrollX = owner.scrollX;
		this.scrollY = owner.scrollY;
		this.lastX = owner.scrollX;
		this.lastY = owner.scrollY;
		this.leashLength = 48;
		super.facing = 0;
		this.speed = 4;
		this.moveStep = (short)(owner.getColumn() - 1);
		this.mode = 0;
		this.moveState = 0;
		this.animKind = 0;
		this.attackRange = 30;
		this.limit = GameAssets.randomRange(200, 250);
		this.type = 12;
		this.subtype = owner.subtype;
	}
	
	public final void paint(Graphics g)
	{
		try
		{
			// Without a sheet for this id nothing is drawn.
			SpriteSheet3 spr = (SpriteSheet3) sprites.get("" + this.spriteId);
			if(spr == null)
				return;
			if(spr == null)
				return;
			byte kind = this.animKind;
			// While waiting in mode 2 the kind-3 animation is used instead of animKind.
			if(this.mode == 2 && this.waiting)
				kind = 3;
			int value = spr.getValue(this.animFrame, kind, this.facing);
			byte[] frameBytes = spr.getFrameBytes(value);
			this.isAnimDone();
			int drawX = this.scrollX + frameBytes[0];
			int drawY = this.scrollY + frameBytes[1];
			// cursorImage is drawn at the sprite position shifted by the frame's first two bytes,
			// before the icon check below.
			g.drawImage(BattleScreen.cursorImage, drawX, drawY, 0);
			// Sizes are taken from the sheet once, the first time either is still zero.
			if(this.contentWidth == 0 || this.viewHeight == 0)
			{
				this.contentWidth = spr.getBaseWidth();
				this.viewHeight = spr.getTotalWidth();
			}
			SpriteFrame spriteFrame = IconCache.getSprite((short)(this.spriteId + 8700));
			// With no icon image only the cursor has been drawn.
			if(spriteFrame == null || spriteFrame.image == null)
				return;
			spr.drawFrame(g, spr.getValue(this.animFrame, kind, this.facing), this.scrollX, this.scrollY, this.pose, spriteFrame.image, this.alertLevel);
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * True only when the sheet exists and its offsetY is -5 or lower.
	 */
	private boolean isAnimDone()
	{
		SpriteSheet3 spriteSheet3 = (SpriteSheet3) sprites.get("" + this.spriteId);
		if(spriteSheet3 != null && spriteSheet3.offsetY <= -5)
			return true;
		return false;
	}
	
	/**
	 * facing starts from the vertical comparison and pose from 0, then super.facing decides: 3
	 * sets pose 2, 0 and 1 set facing to 0 and 1, and 2 keeps the vertical result.
	 */
	private void updateFacing(int newX, int newY)
	{
		this.facing = (byte)((this.scrollY > newY) ? 1 : 0);
		this.pose = (byte)((this.scrollX - newX > 0) ? 0 : 2);
		this.pose = 0;
		if(super.facing == 3)
			this.pose = 2;
		else if(super.facing != 2)
			if(super.facing == 0)
				this.facing = 0;
			else if(super.facing == 1)
				this.facing = 1;
	}
	
	/**
	 * Each axis snaps to the target when close enough (x within moveStep inclusive, y strictly
	 * less); then x is stepped first and y only once x matches. Example: scrollX 10, targetX 12,
	 * moveStep 3 gives deltaX 2, so x snaps to 12 and y moves on this call.
	 */
	private void moveToward()
	{
		int deltaX = Math.abs(this.scrollX - this.targetX);
		int deltaY = Math.abs(this.scrollY - this.targetY);
		if(deltaX <= this.moveStep)
			this.scrollX = (short) this.targetX;
		if(deltaY < this.moveStep)
			this.scrollY = (short) this.targetY;
		if(this.scrollX < this.targetX)
		{
			this.scrollX += this.moveStep;
			super.facing = 3;
		}
		else if(this.scrollX > this.targetX)
		{
			this.scrollX -= this.moveStep;
			super.facing = 2;
		}
		else if(this.scrollY > this.targetY)
		{
			this.scrollY -= this.moveStep;
			super.facing = 1;
		}
		else if(this.scrollY < this.targetY)
		{
			super.facing = 0;
			this.scrollY += this.moveStep;
		}
		// Same facing and pose rule as updateFacing, but driven by the wander deltas dx and dy.
		this.facing = (byte)((this.dy > 0) ? 1 : 0);
		this.pose = (byte)((this.dx > 0) ? 0 : 2);
		this.pose = 0;
		if(super.facing == 3)
			this.pose = 2;
		else if(super.facing != 2)
			if(super.facing == 0)
				this.facing = 0;
			else if(super.facing == 1)
				this.facing = 1;
		if(this.mode == 3)
			return;
		if(this.leader.getFocusIndex() != 1 && this.leader.getFocusIndex() != 0)
			return;
		// swing from side to side within 48 pixels
		this.sway += this.swayStep;
		// Overrides the facing set by the move above with the sway direction.
		if(this.swayStep > 0)
			super.facing = 3;
		if(this.swayStep < 0)
			super.facing = 2;
		// Reverses at either end; with swayStep 6 and sway 42, 42 + 6 reaches 48 and the step
		// becomes -6.
		if(this.sway + this.swayStep >= 48 && this.swayStep > 0 || this.sway + this.swayStep < -48 && this.swayStep < 0)
			this.swayStep = -this.swayStep;
	}
	
	/**
	 * slot is not read; values and extras need at least as many entries as targets, or the
	 * hand-out loop throws and the catch in updateBubble stops it partway.
	 */
	public final void setTargets(Vector targets, byte slot, short message, int[] values, int[] extras)
	{
		this.mode = 2;
		this.targets = targets;
		this.messageId = message;
		this.values = values;
		this.extras = extras;
	}
	
	public final void updateBubble()
	{
		try
		{
			// visible is only ever set to true here, never cleared.
			if(this.leader == null || this.leader.visible)
				this.visible = true;
			
			int distance;
			int i;
			switch(this.mode)
			{
				case 0:
					// wander around the home point
					this.speed = 1;
					if(this.moveState == 1)
					{
						// A walk ends when timer passes limit, when randomUpTo(16) returns 0, or
						// when the next step would leave the leash circle around home.
						if(this.timer > this.limit || GameAssets.randomUpTo(16) == 0 || MathUtil.distance(this.scrollX + this.dx, this.scrollY + this.dy, this.homeX, this.homeY) >= this.leashLength)
						{
							this.timer = 0;
							this.moveState = 0;
							this.animKind = 0;
							this.dx = 0;
							this.dy = 0;
						}
					}
					else if(this.moveState == 0)
					{
						this.dx = 0;
						this.dy = 0;
						if(this.timer > this.limit / 2 || GameAssets.randomUpTo(12) == 0)
						{
							this.timer = 0;
							this.moveState = 1;
							this.animKind = 2;
							super.facing = (byte) GameAssets.randomUpTo(4);
							// With speed 1 and an offset of magnitude 2 the step drops to 0, so
							// for facing 0 the walk is dx 2, dy 0.
							int step = this.speed;
							int offset = GameAssets.randomNonZero(3);
							if(MathUtil.abs(offset) > 1)
								--step;
							switch(super.facing)
							{
								case 0:
									this.dy = step;
									this.dx = offset;
									break;
								case 1:
									this.dy = -step;
									this.dx = offset;
									break;
								case 2:
									this.dy = offset;
									this.dx = -step;
									break;
								case 3:
									this.dy = offset;
									this.dx = step;
									break;
							}
							// A walk with no sideways part may be cancelled at once, leaving the
							// sprite idle.
							if(this.dx == 0 && GameAssets.randomUpTo(3) == 0)
							{
								this.timer = 0;
								this.moveState = 0;
								this.dx = 0;
								this.dy = 0;
								this.animKind = 0;
							}
							// Horizontal facing follows the sign of dx, so dx 0 faces left.
							if(this.dx > 0)
								super.facing = 3;
							else
								super.facing = 2;
							this.facing = (byte)((this.dy > 0) ? 1 : 0);
							this.pose = (byte)((this.dx > 0) ? 0 : 2);
							this.pose = 0;
							if(super.facing == 3)
								this.pose = 2;
							else if(super.facing != 2)
								if(super.facing == 0)
									this.facing = 0;
								else if(super.facing == 1)
									this.facing = 1;
							this.animKind = (byte)((this.moveState == 1) ? 2 : 0);
						}
					}
					if(this.leader != null)
					{
						// Focus row 1 with the sprite more than 40 from the leader starts
						// following; row 0 beyond twice the leash sends it back.
						if(this.leader.getFocusRow() == 1 && MathUtil.distance(this.scrollX, this.scrollY, this.leaderX, this.leaderY) > 40)
						{
							this.mode = 1;
						}
						if(this.leader.getFocusRow() == 0 && MathUtil.distance(this.scrollX, this.scrollY, this.leaderX, this.leaderY) > this.leashLength << 1)
						{
							this.mode = 3;
						}
					}
					else
					{
						distance = MathUtil.distance(this.scrollX, this.scrollY, GameCanvas.playScreen.player.scrollX, GameCanvas.playScreen.player.scrollY);
						// With no leader, a distance strictly between 40 and 80 from the player
						// gives a random chance of approaching it.
						if(distance < 80 && distance > 40 && GameAssets.randomUpTo(6) == 0)
						{
							this.mode = 6;
						}
					}
					break;
				case 1:
					// follow the leader along the recorded path
					this.animKind = 2;
					this.speed = this.leader.getColumn();
					this.moveState = 1;
					// idleTicks counts updates with an empty path across calls and is reset only
					// when it passes 20, which returns to wandering.
					if(this.path.size() <= 0)
					{
						++this.idleTicks;
						if(this.idleTicks > 20)
						{
							this.idleTicks = 0;
							this.mode = 0;
						}
					}
					// A waypoint is recorded each time the leader is more than 40 from the last
					// recorded point.
					if(MathUtil.distance(this.lastX, this.lastY, this.leaderX, this.leaderY) > 40)
					{
						Bounds3 point = new Bounds3(this.leaderX, this.leaderY);
						this.lastX = this.leaderX;
						this.lastY = this.leaderY;
						this.path.addElement(point);
					}
					else if(MathUtil.distance(this.scrollX, this.scrollY, this.homeX, this.homeY) < 40)
					{
						this.path.removeAllElements();
						this.mode = 4;
					}
					if(this.path.size() > 0 && this.path.elementAt(0) != null)
					{
						this.targetX = ((Bounds3) this.path.elementAt(0)).x;
						this.targetY = ((Bounds3) this.path.elementAt(0)).y;
						this.updateFacing(this.targetX, this.targetY);
						this.moveToward();
						break;
					}
					break;
				case 2:
					// attack the first target, then apply the results to all targets
					if(this.targets == null || this.targets.size() <= 0)
					{
						++this.waitTicks;
						this.waiting = true;
						if(this.waitTicks > 6)
						{
							this.waitTicks = 0;
							this.waiting = false;
							this.mode = 4;
						}
						break;
					}
					Widget2 w;
					// A null first target ends the attack and returns to following.
					if((w = (Widget2) this.targets.elementAt(0)) == null)
					{
						this.mode = 1;
						break;
					}
					// Closes in only while farther than attackRange, not yet waiting and the
					// widget still has pending entries; once waiting is set it stays set until the
					// hand-out.
					if(MathUtil.distance(this.scrollX + this.moveStep, this.scrollY + this.moveStep, w.scrollX, w.scrollY) > this.attackRange && !this.waiting && w.getPendingCount() > 0)
					{
						this.targetX = w.scrollX;
						this.targetY = w.scrollY;
						this.updateFacing(this.targetX, this.targetY);
						this.moveToward();
						this.animKind = 2;
						if(this.alertLevel < 40 && this.isAnimDone())
							++this.alertLevel;
					}
					else
					{
						this.waiting = true;
					}
					if(this.waiting)
					{
						if(this.alertLevel < 50 && this.isAnimDone())
							this.alertLevel += 10;
						++this.waitTicks;
						// More than 6 waiting updates end the attack, and every non-null target
						// gets its value shown 15 pixels above it, its extra and the stored
						// message.
						if(this.waitTicks > 6)
						{
							this.waitTicks = 0;
							this.waiting = false;
							this.mode = 4;
							i = 0;
							while(i < this.targets.size())
							{
								Widget2 w2;
								if((w2 = (Widget2) this.targets.elementAt(i)) != null)
								{
									GameCanvas.playScreen.addSlotEntry(new StringBuffer(String.valueOf(this.values[i])).toString(), 0, w2.scrollX, w2.scrollY - 15, 1, -2);
									w2.onRelease(this.extras[i]);
									w2.onMessage(this.messageId, w2.scrollX, w2.scrollY, 0L, false, false, false, 0, (byte)0, (byte)0);
								}
								++i;
							}
						}
						break;
					}
					break;
				case 3:
					// run back to the leader
					this.speed = this.leader.getColumn();
					this.targetX = this.leader.scrollX;
					this.targetY = this.leader.scrollY;
					this.updateFacing(this.targetX, this.targetY);
					this.moveToward();
					// Back to wandering once within 40 of home, unless the leader's focus row is
					// 2.
					if(MathUtil.distance(this.scrollX, this.scrollY, this.homeX, this.homeY) < 40 && this.leader.getFocusRow() != 2)
					{
						this.mode = 0;
					}
					this.animKind = 2;
					break;
				case 4:
					// stand still until the leader moves
					this.animKind = 0;
					this.dx = 0;
					this.dy = 0;
					this.moveState = 1;
					if(this.leader != null)
					{
						// Focus row 0 resumes wandering; row 1 with home farther than 40 resumes
						// following with a fresh path.
						if(this.leader.getFocusRow() == 0)
						{
							this.path.removeAllElements();
							this.mode = 0;
							break;
						}
						if(this.leader.getFocusRow() == 1 && MathUtil.distance(this.scrollX, this.scrollY, this.homeX, this.homeY) > 40)
						{
							this.path.removeAllElements();
							this.mode = 1;
						}
					}
					break;
				case 6:
					// approach the player
					this.speed = 3;
					// mode is set to 1 before moving, so this case lasts one update and then
					// follows, or wanders when within 40 of the player.
					this.mode = 1;
					this.targetX = GameCanvas.playScreen.player.scrollX;
					this.targetY = GameCanvas.playScreen.player.scrollY;
					this.moveToward();
					if(MathUtil.distance(this.scrollX, this.scrollY, this.targetX, this.targetY) < 40)
					{
						this.mode = 0;
					}
					break;
			}
			if(!this.waiting && this.alertLevel > 0)
			{
				this.alertLevel -= 3;
				if(this.alertLevel < 0)
					this.alertLevel = 0;
			}
			// animTick advances on even frames only, cycling 0, 1, 2.
			if(GameCanvas.frameCount % 2 == 0)
				this.animTick = (byte)((this.animTick + 1) % 3);
			// Wander deltas move the sprite in every mode but 2, which moves only through
			// moveToward.
			if(this.mode != 2)
			{
				this.scrollX += this.dx;
				this.scrollY += this.dy;
			}
			SpriteSheet3 spr = (SpriteSheet3) sprites.get("" + this.spriteId);
			if(spr != null)
			{
				byte kind = this.animKind;
				if(this.mode == 2 && this.waiting)
					kind = 3;
				// animFrame wraps at the length of the block for the current kind and facing.
				this.animFrame = (byte)((this.animFrame + 1) % spr.getBlock(kind, this.facing).data.length);
				// frameCount is filled once, from the kind-3 block for the current facing.
				if(this.frameCount == 0)
					this.frameCount = spr.getBlock(3, this.facing).data.length;
			}
			if(this.leader != null)
			{
				// The front waypoint is dropped when the target is within 10, before home and
				// leader are refreshed.
				if(MathUtil.distance(this.scrollX, this.scrollY, this.targetX, this.targetY) <= 10 && this.path.size() > 0)
					this.path.removeElementAt(0);
				this.homeX = this.leader.scrollX;
				this.homeY = this.leader.scrollY;
				this.leaderX = this.leader.scrollX;
				this.leaderY = this.leader.scrollY;
			}
			++this.timer;
			if(this.mode == this.lastMode)
				return;
			this.lastMode = (byte) this.mode;
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Position is driven by updateBubble, so this ignores the given coordinates.
	 */
	public final void layout(short x, short y)
	{
	}
	
	public final boolean isScrollable()
	{
		return true;
	}
	
	/**
	 * Once the table is null, paint and updateBubble throw at the lookup and return through their
	 * catch blocks until the table is built again.
	 */
	public static void clears()
	{
		Chaser.sprites = null;
	}
}
