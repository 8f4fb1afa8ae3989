package unnamed;

import javax.microedition.lcdui.Graphics;

public class IconSprite {
   public short index;
   public int kind;
   public int layer;
   public String text;
   public String[] textLines;
   public void draw(Graphics g, int value, int value2) {
   }
}
