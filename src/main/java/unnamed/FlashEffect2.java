/*
 * Drops an image from 120 pixels above a ground point, then bursts into rings of particles and
 * removes itself. The constructor places a marker sprite on the landing point. update waits out a
 * 10-tick delay, then lowers the height by a growing speed and moves this object from effectList
 * to mainList on landing. paint draws a falling sprite-sheet frame, or the still image once
 * landed. The shared images are loaded by cinitclone from the static block.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlashEffect2 extends Sprite3 {
   private static SpriteSheet4 sprites;
   private static Image image;
   /**
    * Height above posY in pixels; the falling sprite is drawn this far up.
    */
   private int timeLeft = 120;
   private byte frame = 0;
   private byte speed = 5;
   private byte delay = 10;
   private byte angle = 0;

   static {
      Loader.register(124);
      cinitclone();
   }

   public FlashEffect2(int x, int y) {
      this.posX = x;
      this.posY = y;
      Sprite3 marker = new Sprite3(x, y, 34);
      marker.layer = 3;
      SpriteList.mainList.addElement(marker);
   }

   public final void update() {
      if (this.delay > 0) {
         --this.delay;
      }

      // fall with increasing speed until landing
      if (this.delay <= 0 && this.timeLeft > 0) {
         // Example: steps of 5, 10, 15 and so on take 120 down to 15 after six falling ticks and
         // below zero on the seventh.
         this.timeLeft -= this.speed;
         this.speed += 5;
         if (this.timeLeft < 0) {
            this.timeLeft = 0;
            SpriteList.effectList.removeElement(this);
            SpriteList.mainList.addElement(this);
         }
      }

      // after landing, spawn a widening ring of particles every other frame
      if (this.timeLeft == 0 && GameCanvas.frameCounter % 2 == 1) {
         for (int i = 0; i < 10; i++) {
            // Ten particles 36 degrees apart, with the angle field used as the ring radius.
            int dx = this.angle * Trig.cos(i * 36) >> 10;
            int dy = -(this.angle * Trig.sin(i * 36)) >> 10;
            // lift cancels about two thirds of dy, flattening the ring vertically: dy -9 gives
            // lift 6 and a net offset of -3.
            int lift = -(dy / 3) << 1;
            SpriteList.addSprite(this.posX + dx, this.posY + dy + lift - 10, 15);
         }

         this.angle += 10;
         // Rings are drawn at radii 0, 10 and 20 before removal.
         if (this.angle == 30) {
            SpriteList.mainList.removeElement(this);
         }
      }
   }

   public final void paint(Graphics graphics) {
      if (this.timeLeft > 0) {
         // frame runs from 0 to 5, and frame / 3 picks sheet image 0 or 1, each held for three
         // paints.
         sprites.draw(this.frame / 3, this.posX, this.posY - this.timeLeft, 0, 33, graphics);
      } else {
         graphics.drawImage(image, this.posX, this.posY, 33);
      }

      ++this.frame;
      if (this.frame >= 6) {
         this.frame = 0;
      }
   }

   public static void clears() {
      sprites = null;
      image = null;
   }

   public static void cinitclone() {
      try {
         sprites = new SpriteSheet4(Image.createImage(KeyScheduleThread.decrypt("")), 12, 39);
         image = Image.createImage(KeyScheduleThread.decrypt(""));
      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
