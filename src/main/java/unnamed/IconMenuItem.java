/*
 * Menu item that paints a sprite icon at the given point and its own label in font 3, offset 8 px
 * right and 1 px down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem extends MenuItem {
   private final int iconId;
   private final String label;

   IconMenuItem(InventoryScreen owner, String text, Command2 action, int iconId, String label) {
      super(text, action);
      this.iconId = iconId;
      this.label = label;
   }

   public final void paint(Graphics g, int x, int y) {
      ImageCache.drawSprite(g, (short)this.iconId, x, y);
      Fonts.fonts[3].drawText(g, this.label, x + 8, y + 1, 1);
   }
}
