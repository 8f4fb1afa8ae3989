/*
 * Homing projectile that spawns offset from an actor by kind and side, then re-aims at the actor
 * every step and moves speed units along that angle while leaving a trail sprite. On reaching the
 * target box it adds an impact effect, removes itself from the effect list, calls onHit and pops
 * up the actor's pre-hit animTick. Side 1 draws a fixed effect image. Other sides draw a tile
 * region using a kind-dependent transform.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Missile extends Sprite3 
{
	private int targetX;
	private int targetY;
	private int speed;
	private int dx;
	private int dy;
	private int angle;
	private int kind;
	private int side;
	private Actor source;
	private int diffX;
	private int diffY;
	private int size;
	private int frame;

	public Missile(Actor actor, int kind, int side, int speed) 
	{
		this.source = actor;
		this.kind = kind;
		if(kind == 0)
		{
			// Kind 0, side 0 starts 100 left and 100 above the actor and aims at its x. Side 1
			// starts 20 left and 200 above, aiming 20 left.
			this.posX = ((UiElement)actor).viewX - (side == 0 ? 100 : 20);
			this.posY = ((UiElement)actor).viewY - 100 - (side == 0 ? 0 : 100);
			this.targetX = ((UiElement)actor).viewX + (side == 0 ? 0 : -20);
		} else if(kind == 1)
		{
			this.posX = ((UiElement)actor).viewX + (side == 0 ? 100 : -10);
			this.posY = ((UiElement)actor).viewY - 100 - (side == 0 ? 0 : 100);
			this.targetX = ((UiElement)actor).viewX + (side == 0 ? 0 : -10);
		} else if(kind == 2)
		{
			// Kind 2 starts below and right: side 0 at +100, +100, side 1 at +10, -200. Kind 3 and
			// any other value take the last branch.
			this.posX = ((UiElement)actor).viewX + (side == 0 ? 100 : 10);
			this.posY = ((UiElement)actor).viewY + (side == 0 ? 100 : -200);
			this.targetX = ((UiElement)actor).viewX + (side == 0 ? 0 : 10);
		} else {
			this.posX = ((UiElement)actor).viewX - (side == 0 ? 100 : 20);
			this.posY = ((UiElement)actor).viewY + (side == 0 ? 100 : -200);
			this.targetX = ((UiElement)actor).viewX + (side == 0 ? 0 : 20);
		}
		this.targetY = ((UiElement)actor).viewY;
		this.side = side;
		int deltaX = this.posX - ((UiElement)actor).viewX;
		// The aim point is raised by half the actor's offsetY, matching step's use of size >> 1.
		int deltaY = ((UiElement)actor).viewY - (((UiElement)actor).offsetY >> 1) - this.posY;
		this.angle = Trig.angle(deltaX, deltaY);
		this.speed = speed;
		// The >> 10 divides by 1024, so Trig values act as fixed-point fractions of 1024. For
		// example, speed 8 with a cosine of 512 gives dx = 4096 >> 10 = 4.
		this.dx = speed * Trig.cos(this.angle) >> 10;
		this.dy = speed * Trig.sin(this.angle) >> 10;
		// size caches offsetY for both the aim height and the hit box.
		this.size = ((UiElement)actor).offsetY;
	}

	public final void step() 
	{
		// follow the target's current position
		if(this.source != null)
		{
			if(kind == 0) 
			{
				// Step offsets differ from the spawn ones; for example, kind 0 side 0 aims 4 left
				// of the actor rather than at its x.
				this.targetX = ((UiElement)this.source).viewX + (this.side == 0 ? -4 : -20);
				this.targetY = ((UiElement)this.source).viewY;
			} else if(kind == 1) 
			{
				this.targetX = ((UiElement)this.source).viewX + (this.side == 0 ? 8 : -10);
				this.targetY = ((UiElement)this.source).viewY;
			} else if(kind == 2) 
			{
				this.targetX = ((UiElement)this.source).viewX + (this.side == 0 ? 4 : 10);
				this.targetY = ((UiElement)this.source).viewY;
			} else {
				this.targetX = ((UiElement)this.source).viewX + (this.side == 0 ? -8 : 20);
				this.targetY = ((UiElement)this.source).viewY;
			}
		}
		// Re-aiming every step curves the path toward a moving actor. With a null source the last
		// target stays fixed.
		this.diffX = this.targetX - this.posX;
		this.diffY = this.targetY - (this.size >> 1) - this.posY;
		this.angle = Trig.angle(this.diffX, this.diffY);
		this.dx = (this.speed * Trig.cos(this.angle)) >> 10;
		this.dy = (this.speed * Trig.sin(this.angle)) >> 10;
		this.posX += this.dx;
		this.posY += this.dy;
		// The trail sprite is 32 for side 0 and 29 otherwise.
		SpriteList.addSprite(this.posX, this.posY, this.side == 0 ? 32 : 29);
		
		// Compares the missile's ±20 extent with the target's ±size/2 extent on both axes.
		if(GameResources.rectsOverlap(this.posX - 20, this.posX + 20, this.targetX - this.size / 2, this.targetX + this.size / 2, this.posY - 20, this.posY + 20, this.targetY - this.size / 2, this.targetY + this.size / 2)) 
		{
			SpriteList.addEffect(this.targetX, this.targetY - 10, this.side == 0 ? 38 : 30);
			// The hit branch does not return, so frame selection below still runs on the final
			// step.
			SpriteList.effectList.removeElement(this);
			
			if(this.source != null)
				{
				// animTick is read before onHit so the popup shows the value prior to the hit.
				int tick = this.source.animTick;
				this.source.onHit();
				GameCanvas.gameScreen.addPopup(
					(new StringBuffer(CipherTableWorker.decryptString("")))
					.append(tick).toString(), 0, ((UiElement)this.source).viewX, ((UiElement)this.source).viewY + this.source.animFrame - 15, 1, -2) ;
			}
		} 
			
		// frame becomes the drawRegion transform for sides other than 1: kind 0 gives 0, kind 1
		// gives 2, kind 3 gives 1, and kind 2 or any other kind gives 7.
		if(this.side != 1)
		{
			if(this.kind == 0)
			{
				this.frame = 0;
			} else if(this.kind == 1) {
				this.frame = 2;
			} else if(this.kind == 3) {
				this.frame = 1;
			} else {
				this.frame = 7;
			}
		}
	}

	public final void draw(Graphics g) 
	{
		if(this.side == 1) 
		{
			if(GameResources.getEffectImage(4)!= null)
			{
				// Side 1 uses transform 5 on a 24 by 24 region anchored at its centre, since
				// anchor 3 is HCENTER plus VCENTER.
				g.drawRegion(GameResources.getEffectImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
			}
		} else if(GameResources.getTileImage(31)!= null){
			// The 20 by 20 tile region is centred on the position in the same way.
			g.drawRegion(GameResources.getTileImage(31), 0, 0, 20, 20, this.frame, this.posX, this.posY, 3);
		}
	}
}
