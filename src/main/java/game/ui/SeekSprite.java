/*
 * Effect sprite that starts at a random offset around a point and homes in on that point with
 * growing speed. While travelling it draws flickering 7x7 pieces of Actor.image. Once it is within
 * 5 pixels on both axes it stops drawing and removes itself from EntityList.queuedList.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SeekSprite extends Sprite {
   private int x;
   private int y;
   private int step = 0;
   private boolean arrived = false;

   public SeekSprite(int x, int y, Mover mover, Vector vector) {
      new Vector();
      this.startSpeed = 2;
      super.targetX = x;
      this.targetY = y;

      // Only the last random offset around the target is kept as the start position.
      for(int i = 0; i < 20; ++i) {
         // Each offset is 20 minus GameAssets.randomInt(40).
         byte offsetX = (byte)(20 - GameAssets.randomInt(40));
         byte offsetY = (byte)(20 - GameAssets.randomInt(40));
         this.x = x + offsetX;
         this.y = y + offsetY;
      }

   }

   /**
    * step grows by one per update, so moves accelerate: a sprite 10 pixels left of the target
    * moves 0, 1, 2, 3 pixels over its first four updates.
    */
   public final void update() {
      if(this.x < super.targetX) {
         this.x += this.step;
      }

      if(this.x >= super.targetX) {
         this.x -= this.step;
      }

      if(this.y < this.targetY) {
         this.y += this.step;
      }

      if(this.y > this.targetY) {
         this.y -= this.step;
      }

      ++this.step;
      // Arrival needs both axes within 5 pixels; step then goes back to 0.
      if(Math.abs(super.targetX - this.x) <= 5 && Math.abs(this.targetY - this.y) <= 5) {
         this.arrived = true;
         this.step = 0;
         EntityList.queuedList.removeElement(this);
      }

   }

   public final void draw(Graphics g) {
      // Draws five times per call: the region at source y 7 sits at (x, y), and the region at
      // source y 14 is placed at a new random jitter each time.
      for(int i = 0; i < 5; ++i) {
         if(!this.arrived) {
            g.drawRegion(Actor.image, 0, 7, 7, 7, 0, this.x, this.y, 0);
            g.drawRegion(Actor.image, 0, 14, 7, 7, 0, this.x + 7 - GameAssets.randomInt(15), this.y + 7 - GameAssets.randomInt(15), 0);
         }
      }

   }
}
