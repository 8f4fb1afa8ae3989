/*
 * Menu entry that draws the sprite of the tile at item.index in BoardView.tiles through
 * SpriteCache, offsetting its spriteId by 5500.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class IconWidget extends MenuItem2 {
   private final Item2 item;

   IconWidget(GridScreen screen, String label, Command2 command, Item2 item) {
      super(label, command);
      this.item = item;
   }

   public final void draw(Graphics g, int x, int y) {
      SpriteCache.drawItem(g, (short)(BoardView.tiles[this.item.index].spriteId + 5500), x, y);
   }
}
