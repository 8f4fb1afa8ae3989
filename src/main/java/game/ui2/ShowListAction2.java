/*
 * Shows the item list given at construction on the board; the screen argument is not kept.
 */
package game.ui2;

import java.util.Vector;

public final class ShowListAction2 implements Action {
   private final Vector items;

   ShowListAction2(ItemGridScreen2 screen, Vector items) {
      this.items = items;
   }

   public final void execute() {
      GameCanvas.board.setItems(this.items, 0);
   }
}
