/*
 * Command that sends the element's levelLimit, a zero byte, the action code narrowed to a byte and
 * a zero short. Codes above 127 wrap to negative bytes.
 */
package unnamed;

public final class SendActionCommand implements Command2 {
   private final UiElement target;
   private final int actionCode;

   SendActionCommand(InventoryScreen screen, UiElement element, int actionCode) {
      this.target = element;
      this.actionCode = actionCode;
   }

   public final void execute() {
      PacketSender.getInstance().sendShortByteShortCommand(this.target.levelLimit, (byte)0, (byte)this.actionCode, (short)0);
   }
}
