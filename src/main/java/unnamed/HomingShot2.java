/*
 * Moves a shot 10 units per frame toward its owner's view position and leaves a trail sprite at
 * each new point. Once it is within 10 units it switches to a burst phase. On every even frame it
 * scatters five sprites around the owner, and it removes itself from the main list after the
 * fourth burst. Paint draws nothing, so all visuals come from sprites added to SpriteList.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HomingShot2 extends Sprite3
{
	private Actor owner;
	private boolean done = false;
	private boolean large;
	private int burstCount = 0;
	
	public HomingShot2(Actor owner, int x, int y, boolean isLarge)
	{
		posX = x;
		posY = y;
		this.owner = owner;
		large = isLarge;
	}	
	
	public final void update()
	{
		if (!done)
		{
			int angle = Trig.angle(((UiElement)owner).viewX - posX, -(((UiElement)owner).viewY - posY));
			// The right shift by 10 drops the fixed-point scale of the Trig results, so each step
			// is 10 units long. Y is negated back because the angle was computed with y flipped.
			int stepX = (10 * Trig.cos(angle)) >> 10;
			int stepY = -(10 * Trig.sin(angle)) >> 10;
			posX = posX + stepX;
			posY = posY + stepY;
			SpriteList.addSprite(posX, posY, large ? 35 : 4);
			if (Trig.distance(posX, posY, ((UiElement)owner).viewX, ((UiElement)owner).viewY) <= 10)
			{
				done = true;
				return;
			}
		}
		else if (GameCanvas.frameCount % 2 == 0)
		{
			for(int i = 0; i < 5; i++)
			{
				 // The jitter spreads the burst about 20 units sideways and 10 units vertically
				 // around the owner.
				 byte jitterX = (byte) (20 - GameResources.nextRandom(40));
				 byte jitterY = (byte) (10 - GameResources.nextRandom(20));
				 SpriteList.addSprite(((UiElement)owner).viewX + jitterX, ((UiElement)owner).viewY + jitterY, 35);
			}
			burstCount++;
			if (burstCount > 3)
			SpriteList.mainList.removeElement(this);
		}
	}

	public final void paint(Graphics g)
	{
		
	}
}
