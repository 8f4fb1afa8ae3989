/*
 * Sends a type-four packet with the wrapped action's screen labelIndex, which is read when execute
 * runs.
 */
package game.ui;

public final class OpenAction implements Command2 {
   private ListMenuAction action;

   OpenAction(ListMenuAction action) {
      this.action = action;
   }

   public final void execute() {
      PacketSender.getInstance().sendTypeFour(this.action.screen.labelIndex);
   }
}
