package unnamed;

import javax.microedition.lcdui.Graphics;

// a map sprite as the map file lists it (MapData): its picture and its cell, which the world's painter walks row by row
public class ImageSprite extends UiElement {
   public short imageId;
   public ImageSprite(int spriteId, int spriteX, int spriteY) {
      this.imageId = (short) spriteId;
      this.viewX = (short) spriteX;
      this.viewY = (short) spriteY;
   }
   public void paintContent(Graphics g) {
   }
   public void setPosition(short x, short y) {
   }
}
