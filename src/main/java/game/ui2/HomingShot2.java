/*
 * Animates a shot that starts 100 pixels left of and 200 above its target and speeds up toward it,
 * leaving a trail effect at each step. On arrival it shows the bonus as floating text, removes
 * itself from the back layer and adds a burst particle at the target.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import javax.microedition.lcdui.Graphics;

public final class HomingShot2 extends Sprite3
   {
       private int targetX;
       private int targetY;
       private int age;
       private int bonus;
       private byte animFrame;
        
        public HomingShot2(int tx, int ty, int bonus)
        {
            this.targetX = tx;
            this.targetY = ty;
            this.posX = this.targetX - 100;
            this.posY = this.targetY - 200;
            this.age = 1;
            this.bonus = bonus;
        }
        
        public final void execute()
        {
        	this.age++;
        	EffectList.addToBack(this.posX, this.posY, 32);
        	// Y is negated because screen Y grows downward, and dy negates the sine again to
        	// return to screen coordinates.
        	int angle = MathUtil.angleTo(this.targetX - this.posX, -(this.targetY - this.posY));
        	// The step length equals age, so speed grows by one pixel per frame; the shift by 10
        	// divides the product by 1024.
        	int dx = this.age * MathUtil.cosine(angle) >> 10;
        	int dy = -(this.age * MathUtil.sine(angle)) >> 10;
        	this.posX += dx;
        	this.posY += dy;
            if (MathUtil.euclideanDistance(this.posX, this.posY, this.targetX, this.targetY) <= this.age)
            {
                // A bonus of 2000000 skips the floating text.
                if (this.bonus != 2000000)
				{
					GameCanvas.playScreen.addSlotEntry(CipherWorker.decrypt("") + this.bonus, 0, this.posX, this.posY - 15, 1, -2);
				}
               EffectList.backLayer.removeElement(this);
               Particle particle = new Particle(this.targetX, this.targetY, 28, 3, 32, 31, false, false);
			   EffectList.frontLayer.addElement(particle);
            }
        }
        
        public final void paint(Graphics graphics)
        {
        	GameAssets.drawTileRegion(graphics, 31, 0, (this.animFrame / 3) * 20, 20, 20, this.posX, this.posY, 3);
            ++this.animFrame;
            if (this.animFrame >= 6)
            {
        		this.animFrame = 0;
        	}
        }
    public int posX;
    public int posY;
}
