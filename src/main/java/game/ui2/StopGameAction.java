/*
 * Runs the owner's rightItem action, then clears the canvas overlay.
 */
package game.ui2;

public final class StopGameAction implements Action {
   private GridMapScreen owner;

   StopGameAction(GridMapScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      ((BaseScreen2)this.owner).rightItem.action.execute();
      GameCanvas.clearOverlay();
   }
}
