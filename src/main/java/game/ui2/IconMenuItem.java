/*
 * Menu entry that paints an IconCache icon, then draws its own text in font 3 eight pixels to the
 * right, in place of the MenuItem label; the screen argument is not stored.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem extends MenuItem {
   private final int iconId;
   private final String text;

   IconMenuItem(ItemGridScreen2 screen, String label, Action action, int iconId, String text) {
      super(label, action);
      this.iconId = iconId;
      this.text = text;
   }

   public void paint(Graphics g, int x, int y) {
      IconCache.drawIcon(g, (short)this.iconId, x, y);
      Fonts.fonts[3].drawString(g, this.text, x + 8, y + 1, 1);
   }
}
