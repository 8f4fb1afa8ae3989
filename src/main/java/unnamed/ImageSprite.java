package unnamed;

import javax.microedition.lcdui.Graphics;

public class ImageSprite extends UiElement {
   public short imageId;
   public short viewX;
   public int viewY;
   public ImageSprite(int spriteId, int spriteX, int spriteY) {
   }
   public void paintContent(Graphics g) {
   }
   public void setPosition(short id, short id2) {
   }
}
