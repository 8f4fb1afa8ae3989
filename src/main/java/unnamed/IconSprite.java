package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class IconSprite {
   public short index;
   public int kind;
   public int layer;
   public String text;
   public String[] textLines;
   public void draw(Graphics arg0, int arg1, int arg2) {
   }
}
