/*
 * Draws single frames from an image whose frames are stacked vertically; drawIndicator,
 * drawSpriteAt and draw all forward to drawFrame.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RegionSprite {
   private short width;
   private short originX;
   private Image image;

   public RegionSprite(Image image, int width, int frameHeight) {
      this.image = image;
      this.width = (short)width;
      // originX holds the frame height: drawFrame uses it as both the step down the image and the
      // region height.
      this.originX = (short)frameHeight;
      image.getHeight();
   }

   public static RegionSprite load(String path, int width, int frameHeight) {
      return new RegionSprite(ResourceArchive.loadImage(path), width, frameHeight);
   }

   public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
      if(this.image != null) {
         // Frame n starts n frame heights down, e.g. frame 2 with height 16 draws image rows 32 to
         // 47.
         g.drawRegion(this.image, 0, frame * this.originX, this.width, this.originX, transform, x, y, anchor);
      }
   }

    public void drawIndicator(int frame, int x, int y, int transform, int anchor, javax.microedition.lcdui.Graphics g) {
        drawFrame(frame, x, y, transform, anchor, g);
    }
    public void drawSpriteAt(int frame, int x, int y, int transform, int anchor, javax.microedition.lcdui.Graphics g) {
        drawFrame(frame, x, y, transform, anchor, g);
    }
    public void draw(int frame, int x, int y, int transform, int anchor, javax.microedition.lcdui.Graphics g) {
        drawFrame(frame, x, y, transform, anchor, g);
    }
}
