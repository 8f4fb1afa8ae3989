/*
 * Menu row that draws a sprite at index + 1600 and, clipped to the cell, the text of the frame
 * with the same index. The selected row scrolls that text using the screen's shared cursorDelay.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollingTextItem extends MenuItem {
   private final int row;
   private final int index;
   private InventoryScreen screen;

   ScrollingTextItem(InventoryScreen screen, String label, Command2 action, int index, int row) {
      super(label, action);
      this.screen = screen;
      this.index = index;
      this.row = row;
   }

   public final void paint(Graphics g, int x, int y) {
      // The clip covers the whole cell centred on x and y. The sprite sits 9 pixels in from the
      // left edge.
      g.setClip(x - this.screen.cellWidth / 2, y - this.screen.cellHeight / 2, this.screen.cellWidth, this.screen.cellHeight);
      ImageCache.drawSprite(g, (short)(this.index + 1600), x - this.screen.cellWidth / 2 + 9, y);
      int scrollOffset = 0;
      // the selected row scrolls its text when it is wider than the available space
      if (this.row == this.screen.cursor && !this.screen.choosing) {
         int textWidth;
         if ((textWidth = Fonts.fonts[0].stringWidth(GameCanvas.gameScreen.frames[this.index].text)) > this.screen.width - (this.screen.cellWidth / 2 + 16)) {
            // The offset grows 2 pixels per paint. After it passes the text width minus (half a
            // cell + 30) it resets to -20, which holds the text at the start for 10 paints because
            // negative offsets draw as 0.
            this.screen.cursorDelay += 2;
            if (this.screen.cursorDelay > textWidth - (this.screen.cellWidth / 2 + 30)) {
               this.screen.cursorDelay = -20;
            }
         }

         scrollOffset = this.screen.cursorDelay;
         if (this.screen.cursorDelay < 0) {
            scrollOffset = 0;
         }
      }

      // The text clip starts 18 pixels in, past the sprite, so the shifted text never covers it.
      g.setClip(x - this.screen.cellWidth / 2 + 18, y - this.screen.cellHeight / 2, this.screen.cellWidth - 20, this.screen.cellHeight);
      Fonts.fonts[0].drawText(g, GameCanvas.gameScreen.frames[this.index].text, x - this.screen.cellWidth / 2 + 18 - scrollOffset, y - Fonts.fonts[0].getHeight() / 2, 0);
   }
}
