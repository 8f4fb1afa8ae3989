package unnamed;

import javax.microedition.lcdui.Image;

public class Pill {
   public static SpriteSheet3[] gxTable;
   public static Image iconSheet;
}
