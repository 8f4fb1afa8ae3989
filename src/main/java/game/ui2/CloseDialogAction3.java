/*
 * When executed, sends the sendByte5Alt packet; the owner argument is not kept.
 */
package game.ui2;

public final class CloseDialogAction3 implements Action {
   CloseDialogAction3(BuildMenuAction owner) {}

   public final void execute() {
      PacketSender sender;
      (sender = PacketSender.getInstance()).sendByte5Alt();
   }
}
