/*
 * Command that hides the tooltip of the GridScreen it holds.
 */
package game.ui;

public final class ResetAction2 implements Command2 {
   private GridScreen menu;

   ResetAction2(GridScreen menu) {
      this.menu = menu;
   }

   public final void execute() {
      this.menu.hideTooltip();
   }
}
