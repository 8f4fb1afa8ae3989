/*
 * A falling sprite that drops from 120 pixels above its anchor, lands, then bursts into an effect
 * and shows its value as floating text. The constructor places a shadow sprite at the anchor. Each
 * execute tick cycles the four-frame animation and counts down a random delay, then lowers the
 * sprite by a growing step. On landing it moves itself from the queued list to the active list and
 * later removes itself. drawFrame draws the current frame raised by the remaining height.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedEffect extends Sprite {
   /**
    * Remaining height above posY in pixels; 0 means the sprite has landed.
    */
   private int x = 120;
   private byte frame = 0;
   private byte speed = 5;
   private byte delay = 10;
   private byte frameIndex;
   private byte[] frames = new byte[4];
   private int value;

   public AnimatedEffect(int posX, int posY, int value) {
      super();
      this.frames[1] = 1;
      this.frames[2] = 2;
      this.frames[3] = 3;
      this.posX = posX;
      this.posY = posY;
      // The random wait in ticks from MainCanvas.randomInt(5, 20) replaces the field default
      // before falling starts.
      this.delay = (byte)MainCanvas.randomInt(5, 20);
      Sprite shadow;
      (shadow = new Sprite(posX, posY, 34)).layer = 3;
      EntityList.addItem(shadow);
      this.value = value;
   }

   public final void execute() {
      ++this.frameIndex;
      if(this.frameIndex > this.frames.length - 1) {
         this.frameIndex = 0;
      }

      this.frame = this.frames[this.frameIndex];
      if(this.delay > 0) {
         --this.delay;
      }

      // The step grows by 8 each tick. From x 120 and speed 5, x runs 115, 102, 81, 52, 15, then
      // -30, which is clamped to 0 on the seventh falling tick.
      if(this.delay <= 0 && this.x > 0) {
         this.x -= this.speed;
         this.speed = (byte)(this.speed + 8);
         if(this.x < 0) {
            this.x = 0;
            EntityList.queuedList.removeElement(this);
            EntityList.activeList.addElement(this);
         }
      }

      // After landing, the burst waits for an odd frameCount, so it fires on the landing tick or
      // the next one.
      if(this.x == 0 && MainCanvas.frameCount % 2 == 1) {
         EntityList.addEffect(this.posX, this.posY, 62);
         EntityList.activeList.removeElement(this);
         MainCanvas.battleScreen.addFloatingText((new StringBuffer(CipherWorker.decrypt(""))).append(this.value).toString(), 0, this.posX, this.posY - 25, 1, -2);
      }

   }

   public final void drawFrame(Graphics g) {
      Image image;
      if((image = GameAssets.getImage(61)) != null) {
         // Takes row `frame` of the vertical strip in image 61 and centres it (anchor 3 is
         // HCENTER|VCENTER) at posX, posY - x.
         g.drawRegion(image, 0, this.frame * Sprite.heights[61], Sprite.widths[61], Sprite.heights[61], 0, this.posX, this.posY - this.x, 3);
      }

   }
}
