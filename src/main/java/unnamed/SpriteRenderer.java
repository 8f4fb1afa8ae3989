package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class SpriteRenderer {
   public static void drawSprite(Graphics arg0, int arg1, int arg2, int arg3) {
   }
}
