/*
 * Sends a four-field packet made of the target widget's type code, a zero byte, the stored value
 * cast to a byte and a zero short. The cast keeps only the low 8 bits, so 300 is sent as 44.
 */
package game.ui;

public final class SendCommandAction implements Command2 {
   private final Widget target;
   private final int value;

   SendCommandAction(MenuScreen4 board, Widget target, int value) {
      this.target = target;
      this.value = value;
   }

   public final void execute() {
      PacketSender.getInstance().sendFourFields(this.target.typeCode, (byte)0, (byte)this.value, (short)0);
   }
}
