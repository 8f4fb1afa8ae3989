package unnamed;

import javax.microedition.lcdui.Graphics;

// an equipped item's cell on the inventory page: its icon and its count (as the reserve's BadgeItem, without the badge)
public class ItemMenuEntry extends MenuItem {
   private final ItemStack stack;

   public ItemMenuEntry(InventoryScreen screen, String text, Command2 action, ItemStack stack) {
      super(text, action);
      this.stack = stack;
   }

   public void paint(Graphics g, int x, int y) {
      Animation item = GameResources.findItemByKey(this.stack.itemId);
      if (item != null) {
         GameResources.drawItemIcon(g, item.iconIndex, x, y);
         Fonts.fonts[3].drawText(g, String.valueOf(this.stack.count), x + 8, y + 1, 1);
      }
   }
}
