/*
 * Rebuilds the cell popup of the item grid screen this action was created for.
 */
package game.ui2;

public final class RefreshAction11 implements Action {
   private ItemGridScreen2 screen;

   RefreshAction11(ItemGridScreen2 screen) {
      this.screen = screen;
   }

   public final void execute() {
      ItemGridScreen2.buildCellPopup(this.screen);
   }
}
