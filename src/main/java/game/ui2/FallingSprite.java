/*
 * Animates a sprite that falls diagonally toward a target point, speeding up each tick, then plays
 * a landing animation before removing itself. The constructor aims the travel angle at the target.
 * Each update moves the sprite until it is close enough, then moves it from the back effect layer
 * to the front layer and counts landing frames. paintSprite cuts a 13-by-15 frame out of the burst
 * image shared through the BurstEffect2.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class FallingSprite extends Sprite3 {
   private int angle;
   private int targetX;
   private int targetY;
   private byte frame;
   private byte speed;
   private boolean landed;
   private BurstEffect2 burst;

   public FallingSprite(BurstEffect2 burst, int x, int y) {
      this.burst = burst;
      this.angle = 0;
      this.frame = 0;
      this.speed = 10;
      // The target sits 10 pixels above the given point, and the sprite starts 50 right of and 150
      // above that target. For example, point (100,200) gives target (100,190) and start (150,40).
      y -= 10;
      this.targetX = x;
      this.targetY = y;
      this.x = x + 50;
      this.y = y - 150;
      this.speed = (byte)(5 + GameAssets.randomBelow(10));
      int dx = x - this.x;
      // Screen y grows downward, so dy is negated before computing the angle, and update negates
      // the sine step to match.
      int dy = -(y - this.y);
      this.angle = MathUtil.angleOf(dx, dy);
   }

   public final void update() {
      if(!this.landed) {
         // The product of speed and the trig value is shifted right by 10 to get a whole-pixel
         // step, and speed then grows by 2 each tick.
         int stepX = this.speed * MathUtil.cos(this.angle) >> 10;
         int stepY = -(this.speed * MathUtil.sin(this.angle)) >> 10;
         this.speed = (byte)(this.speed + 2);
         this.x += stepX;
         this.y += stepY;
         // Anything within 20 pixels counts as arrival. The sprite then snaps to the target row,
         // starts its landing frames at 4 and switches from the back layer to the front layer.
         if(MathUtil.distance(this.x, this.y, this.targetX, this.targetY) <= 20) {
            this.y = this.targetY;
            this.frame = 4;
            this.landed = true;
            EffectList.frontLayer.addElement(this);
            EffectList.backLayer.removeElement(this);
         }
      } else {
         // Landing frames run from 4 to 11, and reaching 12 removes the sprite from the front
         // layer.
         this.frame = (byte)(this.frame + 1);
         if(this.frame >= 12) {
            EffectList.frontLayer.removeElement(this);
         }
      }

   }

   public final void paintSprite(Graphics g) {
      // frame/3 picks a 15-pixel row of the strip: row 0 in flight, rows 1 to 3 for landing frames
      // 4 to 11. Anchor 3 centres the region on x,y.
      g.drawRegion(this.burst.burstImage, 0, 15 * (this.frame / 3), 13, 15, 0, this.x, this.y, 3);
   }
    public int y;
}
