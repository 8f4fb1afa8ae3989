/*
 * Action that repaints the rows of its owning item grid screen.
 */
package game.ui2;

public final class RefreshAction5 implements Action {

   private ItemGridScreen2 owner;

   RefreshAction5(ItemGridScreen2 dialog) {
      this.owner = dialog;
   }

   public final void execute() {
      this.owner.paintRows();
   }
}
