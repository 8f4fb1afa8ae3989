/*
 * When executed, opens the stack menu of the grid map screen it was given.
 */
package game.ui2;

public final class DispatchAction implements Action {
   private GridMapScreen target;


   DispatchAction(GridMapScreen target) {
      this.target = target;
   }

   public final void execute() {
      GridMapScreen.openStackMenu(this.target);
   }
}
