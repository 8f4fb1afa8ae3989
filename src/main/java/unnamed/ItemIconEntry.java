/*
 * Menu entry that paints by calling the unit's drawIcon at the given position instead of drawing
 * its label.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemIconEntry extends MenuItem {
   private final Unit item;

   ItemIconEntry(InventoryScreen screen, String label, Command2 action, Unit item) {
      super(label, action);
      this.item = item;
   }

   public final void paint(Graphics g, int x, int y) {
      this.item.drawIcon(g, x, y);
   }
}
