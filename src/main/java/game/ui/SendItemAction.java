/*
 * Sends a byte-short message made of 15 and the stored item's level; the board argument is unused.
 */
package game.ui;

public final class SendItemAction implements Command2 {
   private final Item2 item;

   SendItemAction(MenuScreen4 board, Item2 item) {
      this.item = item;
   }

   public final void execute() {
      PacketSender.getInstance().sendByteShortC(15, this.item.level);
   }
}
