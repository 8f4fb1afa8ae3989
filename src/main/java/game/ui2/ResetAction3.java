/*
 * Resets the network client, then runs the canvas loader; the SlotScreen argument is not kept.
 */
package game.ui2;

public final class ResetAction3 implements Action {
   ResetAction3(SlotScreen slotScreen) {
   }

   public final void execute() {
      NetworkClient.getInstance().reset();
      GameCanvas.loader.execute();
   }
}
