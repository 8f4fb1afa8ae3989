package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Sprites {
   public static void draw(Graphics arg0, short arg1, int arg2, int arg3, int arg4) {
   }
   public static void drawSprite(Graphics arg0, short arg1, int arg2, int arg3) {
   }
   public static void drawSpriteAt(Graphics arg0, short arg1, int arg2, int arg3, int arg4) {
   }
   public static ImageHolder getSprite(short arg0) {
      return null;
   }
}
