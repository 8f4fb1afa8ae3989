/*
 * Command that disconnects the shared connection and then executes GameCanvas.worldState, in that
 * order.
 */
package unnamed;

public final class ResetAction2 implements Command2 {
   ResetAction2(SlotSelectScreen screen) {
   }

   public final void execute() {
      Connection2.getInstance().disconnect();
      GameCanvas.worldState.execute();
   }
}
