/*
 * Plays frame animations from a static cache of sprite sheets that loadFrames fills, keyed by
 * decimal index strings. Each instance picks its sheet by spriteId and its image from ImageCache
 * at spriteId + 8700. updateBubble advances frameIndex, shows the pending damage popup halfway
 * through the cycle and marks the sprite focused when isDue reports it ready. cinitclone creates
 * the cache and clears releases it.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite2 extends UiElement {
   public int limit = 2000000000;
   /**
    * The value -1 means no time is set, so isDue stays false.
    */
   public long nextFrameTime = -1L;
   public byte frameIndex = 0;
   private static Hashtable frameCache;
   public short spriteId;
   public int pendingDamage = 0;
   public byte playCount = 0;

   static {
      Bootstrap.init(78);
      cinitclone();
   }

   public static void cinitclone() {
      frameCache = new Hashtable();
   }

   public AnimatedSprite2(int spriteId) {
      this.spriteId = (short)spriteId;
   }

   public final void drawAt(Graphics g, int x, int y) {
      SpriteSheet2 sheet;
      // Draws only when both the sheet and the image at spriteId + 8700 are present. Otherwise
      // nothing is drawn.
      if ((sheet = (SpriteSheet2)frameCache.get((new StringBuffer(String.valueOf(this.spriteId))).toString())) != null) {
         CachedImage cached;
         if ((cached = ImageCache.getSprite((short)(this.spriteId + 8700))) != null && cached.image != null) {
            sheet.drawFrame(g, getFrameData(this.spriteId)[this.frameIndex], x, y, 0, cached.image);
         }
      }

   }

   /**
    * Each sheet is keyed by its array position, so sprite id n uses data[n]. Loading again
    * replaces the sheets at the same keys.
    */
   public static void loadFrames(byte[][] data) {
      for(int i = 0; i < data.length; ++i) {
         SpriteSheet2 sheet = new SpriteSheet2(data[i]);
         frameCache.put((new StringBuffer(String.valueOf(i))).toString(), sheet);
      }

   }

   /**
    * Returns the sheet's indexMap, which the draw methods index by frameIndex and updateBubble
    * uses as the frame count. Returns null for an unloaded id.
    */
   private static byte[] getFrameData(int id) {
      SpriteSheet2 sheet;
      if ((sheet = (SpriteSheet2)frameCache.get((new StringBuffer(String.valueOf(id))).toString())) != null) {
         return sheet.indexMap;
      } else {
         return null;
      }
   }

   public final void setPosition(short x, short y) {
   }

   public final boolean isDue() {
      if (this.nextFrameTime == -1L) {
         return false;
      } else if (System.currentTimeMillis() - this.nextFrameTime >= 0L && this.frameIndex == 0) {
         return true;
      } else {
         return false;
      }
   }

   public final void updateBubble() {
      try {
         byte[] frames;
         if ((frames = getFrameData(this.spriteId)) != null) {
            // With 6 frames the index runs 0 to 5 and wraps to 0, and the popup condition first
            // holds at index 3.
            this.frameIndex = (byte)((this.frameIndex + 1) % frames.length);
            // the damage number pops up once the animation is half way through
            if (this.frameIndex >= frames.length / 2 && this.pendingDamage > 0) {
               GameCanvas.gameScreen.addPopup((new StringBuffer(Messages.decode(""))).append(this.pendingDamage).toString(), 0, this.viewX, this.viewY - 15, 1, -2);
               this.pendingDamage = 0;
            }
         }
      } catch (Exception e) {
      }

      // This runs even when advancing failed, because the exceptions above are swallowed.
      if (this.isDue()) {
         this.focused = true;
      }

   }

   public final void paintContent(Graphics g) {
      SpriteSheet2 sheet;
      if ((sheet = (SpriteSheet2)frameCache.get((new StringBuffer(String.valueOf(this.spriteId))).toString())) != null) {
         CachedImage cached;
         if ((cached = ImageCache.getSprite((short)(this.spriteId + 8700))) != null && cached.image != null) {
            sheet.drawFrame(g, getFrameData(this.spriteId)[this.frameIndex], this.viewX, this.viewY, 0, cached.image);
         }
      }

   }

   /**
    * Releases the shared cache. cinitclone creates a new one.
    */
   public static void clears() {
      frameCache = null;
   }
   public AnimatedSprite2() {
   }
}
