package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends MovableActor {
   public static String[] texts;
   public static byte[] widths;

   public static void initStatics() {
      texts = new String[]{""};
      widths = new byte[1];
   }

   // Icon ids for labels are offset by 8000.
   public final void paint(Graphics graphics) {
      IconCache.drawIcon(graphics, (short)(widths[this.level] + 8000), this.posX, this.posY - this.stepCount);
   }

   public final String describe() {
      return texts[this.level];
   }

   public final boolean hasNext() {
      return true;
   }

   // Releases the static tables.
   public static void clears() {
      texts = null;
      widths = null;
   }

   static {
      Bootstrap.init(87);
      initStatics();
   }
    public static int[] iconIds;
    public short posX;
    public short posY;
}
