/*
 * Menu entry drawn as the icon of the board tile at its index, with that index's item count
 * written beside it. The text and command go to the menu-item base.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ItemLabel extends MenuItem2 {
	   private MenuScreen4 owner;
	   private final int index;

	   ItemLabel(MenuScreen4 owner, String text, Command2 cmd, int index) {
	      super(text, cmd);
	      this.owner = owner;
	      this.index = index;
	   }

	   public final void draw(Graphics g, int x, int y) {
	      GameAssets.drawSpecialA(g, BoardView.tiles[this.index].imageId, x, y, 3);
	      // The count is drawn 8 pixels right of and 1 pixel below the icon anchor.
	      Fonts.fonts[3].drawText(g, (new StringBuffer(String.valueOf(MenuScreen4.getItemCount(this.index)))).toString(), x + 8, y + 1, 1);
	   }
	}
