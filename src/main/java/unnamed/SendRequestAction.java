/*
 * Sends command 59 with byte 1 and the current target's level limit; nothing is sent without a
 * target.
 */
package unnamed;

public final class SendRequestAction implements Command2 {
   private GameWorld state;

   SendRequestAction(GameWorld owner) {
      this.state = owner;
   }

   public final void execute() {
      if (this.state.target != null) {
         UiElement session = this.state.target;
         // The limit is narrowed to a byte, so 200 goes out as -56.
         this.state.controller.sendBytePairCommand59((byte)1, (byte)session.levelLimit);
      }
   }
}
