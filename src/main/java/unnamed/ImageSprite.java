package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ImageSprite extends UiElement {
   public short imageId;
   public short viewX;
   public int viewY;
   public ImageSprite(int arg0, int arg1, int arg2) {
   }
   public void paintContent(Graphics arg0) {
   }
   public void setPosition(short arg0, short arg1) {
   }
}
