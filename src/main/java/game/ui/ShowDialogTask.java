/*
 * Command that sends 11 together with the item's level. Only the item is kept from the
 * constructor's arguments.
 */
package game.ui;

public final class ShowDialogTask implements Command2 {
   private final Item2 message;

   ShowDialogTask(MenuScreen4 menu, Item2 item) {
      this.message = item;
   }

   public void execute() {
      PacketSender.getInstance().sendByteShortC(11, this.message.level);
   }
}
