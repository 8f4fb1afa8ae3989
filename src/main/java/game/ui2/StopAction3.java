/*
 * Action that runs the right soft-key action of the owning screen, then closes the overlay.
 */
package game.ui2;

public final class StopAction3 implements Action {

   private ChoiceMenuAction owner;

   StopAction3(ChoiceMenuAction choiceMenuAction) {
      this.owner = choiceMenuAction;
   }

   public final void execute() {
      ((BaseScreen2)this.owner.owner).rightItem.action.execute();
      GameCanvas.clearOverlay();
   }
}
