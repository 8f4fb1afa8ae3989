/*
 * Animates an effect that travels from a source point to a target actor. setBounds precomputes a
 * straight path of points and picks an image row and draw transform from the travel angle.
 * activate advances one point per call, and paint draws the current frame there. At the path end,
 * activate shows popups, sets the target's recover time, spawns follow-up effects chosen by
 * effectId and kind, may drop a bonus item, and sets active. The static tables are shared by all
 * instances and must be rebuilt by cinitclone after clears.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteEffect extends RenderableBase
{
	static
	{
		Loader.register(146);
		cinitclone();
	}
	
	/**
	 * Ascending angle limits that define the 17 intervals searched by findAngleIndex.
	 */
	private static int[] angleBounds;
	private int amount;
	private byte kind;
	public byte bonus = -1;
	private Actor target;
	private int[] xs;
	private int[] ys;
	private int frameRow;
	private int frameOffset;
	private int step;
	private int effectId;
	private int angleIndex;
	/**
	 * Indexed as [0] for width and [1] for height, then by effectId, to cut one frame from the
	 * effect image.
	 */
	public static byte[][] frameSizes;
	/**
	 * Per-angle-index value that paint passes to drawRegion as the transform argument.
	 */
	public static int[] yOffsets;
	public static byte[] frameRows;
	private byte frameIndex;
	
	// (Re)creates the static tables released by clears()
	public static void cinitclone()
	{
		angleBounds = new int[]
                       {
		0,  15,  37,  52,  75,  105, 127,
		142,165, 195,217,232,255,285,307,
		322,345,370
                       };
		frameSizes = new byte[][]
                               {
                               };
		yOffsets = new int[]
                       {
		0,0,0,7,6,6,6,2,2,3,3,4,5,5,5,1
                       };
		frameRows = new byte[]
                     {
		0,1,2,1,0,1,2,1,0,1,2,1,0,1,2,1,0,1,2,1,0,1,2,1,0
                     };
	}
	
	public SpriteEffect(int nId)
	{ 
		effectId = nId;
	}
	
	public final void setState(int state) {}
	
	public final void paint(Graphics g)
	{					
		Image effectImage;
		if ((effectImage = GameResources.getEffectImage(effectId)) != null)
		{
			if (effectId == 18 || effectId == 16)
			{
				// Effects 16 and 18 pick their row from the cycling frameIndex with no transform,
				// so they ignore the travel angle. The anchor 0x01|0x02 centres the frame on the
				// path point.
				g.drawRegion(effectImage, 0, frameIndex * frameSizes[1][effectId], frameSizes[0][effectId], frameSizes[1][effectId], 0, xs[step], ys[step], 0x01 | 0x02);			
			}
			else
			{
				g.drawRegion(effectImage, 0, frameRow * frameSizes[1][effectId], frameSizes[0][effectId], frameSizes[1][effectId], frameOffset, xs[step], ys[step], 0x01 | 0x02);			
			}
		}
	}
	
	public final void setBounds(int type, int sourceX, int sourceY, int nAmount, byte nKind, Actor unit, Actor victim)
	{
		int ax = 0;
		int ay = 0;
		kind = nKind;
		target = victim;
		amount = nAmount;
		
		int dx = victim.viewX - sourceX;
		// The target point is shifted by the victim's animFrame. Type 7 aims 10 units right of the
		// victim, and type 8 aims 10 units left and 10 units up.
		int dy = victim.viewY + victim.animFrame - sourceY;
		if (type == 7)
		{
			dx = victim.viewX + 10 - sourceX;
			dy = victim.viewY + victim.animFrame - sourceY;
		}
		else if (type == 8)
		{
			dx = victim.viewX - 10 - sourceX;
			dy = victim.viewY - 10 +  victim.animFrame - sourceY;
		}
		
		final int MOVE_DISTANCE = GameWorld.abs(dx);
		final int MSTOP_DISTANCE = GameWorld.abs(dy);
		final int TOTAL_DISTANCE = MOVE_DISTANCE + MSTOP_DISTANCE;
		
		final byte speed = 20;
		// The path length comes from the Manhattan distance in steps of 20, with a minimum of 2.
		// For example, dx=50 and dy=-30 give 80/20=4 points. xs[3] is then
		// sourceX+3*50/4=sourceX+37, so the last stored point stops one step short of the target.
		int travels = (TOTAL_DISTANCE / speed);
		if (travels < 2)
		{
			travels = 2;
		}
		xs = new int[travels];
		ys = new int[travels];
		
		for (int step = 1; step < travels; step++)
		{
			xs[step] = sourceX + step * dx / travels;
			ys[step] = sourceY + step * dy / travels;
		}
		
		// The y difference is negated because screen y grows downward while the angle expects y to
		// grow upward.
		int angle = Trig.angle(dx, -dy);
		angleIndex = findAngleIndex(angle);
		frameRow = frameRows[angleIndex];
		frameOffset = yOffsets[angleIndex];
	}
	
	public final static int findAngleIndex(int angle)
	{
		// A value on a shared bound goes to the lower interval because the first match wins. For
		// example, 100 falls in 75..105 and gives index 4, which yields frameRow 0 and offset 6.
		// The 345..370 interval (index 16) and any angle outside every interval both map to 0.
		for (int i = 0; i < angleBounds.length - 1; i++)
		{
			if (angle >= angleBounds[i] && angle <= angleBounds[i + 1])
			{
				if (i >= 16)
				{
					return 0;
				}
				return i;
			}
		}
		return 0;
	}
	
	public final void activate()
	{
		if (effectId == 18)
		{
			// Effect 18 cycles frameIndex through 0..3 on each call.
			frameIndex = (byte)((frameIndex + 1) % 4);
		}
		step = step + 1;
		// The step is clamped so it never goes past xs.length.
		if (step >= xs.length)
		{
			step = xs.length;
		}
		if (step == xs.length)
		{
			
			// No amount popup is shown for 0 or for 2000000.
			if (this.amount != 0 && this.amount !=  2000000)
			{
				GameCanvas.gameScreen.addPopup(new StringBuffer(KeyScheduleThread.decrypt("")).append(this.amount).toString(), 0, this.target.viewX, this.target.viewY + this.target.animFrame - 15, 1, -2);
			}
				
			if (this.kind != 0 && this.kind < Sound.soundNames.length)
			{
				GameCanvas.gameScreen.addPopup(Sound.soundNames[this.kind], 0, ((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 15, 2, -2);
			}
			
			this.target.recoverTime = 2;
			// A target at level 1 is handled as a MonsterSprite. Kind 0 finishes it and spawns
			// effect 11, while kind 2 resets its offset and spawns effect 12.
			if (((UiElement)this.target).level == 1)
			{
				if (this.kind == 0)
				{
					((MonsterSprite)this.target).onFinish();
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 11);
				}
				else if (this.kind == 2)
				{
					((MonsterSprite)this.target).resetOffset();				
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 12);
				}
			}
			// Kind 1 skips all follow-up effects and the bonus drop.
			if (this.kind != 1)
			{
				if (this.effectId == 1)
				{
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 9);
				}			
				if (this.effectId == 2)
				{
					SpriteList.addEffect(((UiElement)this.target).viewX - 10, ((UiElement)this.target).viewY + this.target.animFrame, 16);
					SpriteList.addEffect(((UiElement)this.target).viewX + 10, ((UiElement)this.target).viewY + this.target.animFrame, 16);
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 16);					
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 16);					
				}
				if (this.effectId == 5)
				{
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 30);
				}			
				if (this.effectId == 7)
				{
					// The flash is given this effect's angle transform and is added to both the
					// effect list and the main list.
					FlashEffect flash = new FlashEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame, this.frameOffset);
					SpriteList.effectList.addElement(flash);
					SpriteList.mainList.addElement(flash);
				}
				if (this.effectId == 8)
				{
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 11);
				}
				if (this.effectId == 13)
				{
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 50);
				}
				if (this.effectId == 18)
				{
					SpriteList.addEffect(((UiElement)this.target).viewX, ((UiElement)this.target).viewY + this.target.animFrame - 10, 50);
				}				
				if (this.bonus != -1)
				{
					Sprite3 item = new Sprite3(((UiElement)this.target).viewX, ((UiElement)this.target).viewY - ((UiElement)this.target).offsetY / 2, this.bonus);
					// Bonus 30 drops with mode 0, and every other bonus drops with mode 1.
					item.mode = (byte) (this.bonus == 30 ? 0 : 1);
					SpriteList.effectList.addElement(item);							
				}
			}
			
			this.active = true;
		}
	}
	
	public final static void clears()
	{
		// findAngleIndex, setBounds and paint need these tables, so cinitclone must run again
		// before any further use.
		angleBounds = null;
		frameSizes = null;
		yOffsets = null;
		frameRows = null;
	}
}
