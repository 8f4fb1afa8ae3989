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
      this.originX = (short)frameHeight;
      image.getHeight();
   }

   public static RegionSprite load(String path, int width, int frameHeight) {
      return new RegionSprite(ResourceArchive.loadImage(path), width, frameHeight);
   }

   public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
      if(this.image != null) {
         g.drawRegion(this.image, 0, frame * this.originX, this.width, this.originX, transform, x, y, anchor);
      }
   }

    // members its callers use, written from those callers (plain values and empty bodies)
    public void drawIndicator(int a0, int a1, int a2, int a3, int a4, javax.microedition.lcdui.Graphics a5) {
        drawFrame(a0, a1, a2, a3, a4, a5);
    }
    public void drawSpriteAt(int a0, int a1, int a2, int a3, int a4, javax.microedition.lcdui.Graphics a5) {
        drawFrame(a0, a1, a2, a3, a4, a5);
    }
    public void draw(int a0, int a1, int a2, int a3, int a4, javax.microedition.lcdui.Graphics a5) {
        drawFrame(a0, a1, a2, a3, a4, a5);
    }
}
