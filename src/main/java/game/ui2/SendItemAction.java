/*
 * Action that sends code 12 with the xPos of the unit given at construction.
 */
package game.ui2;

public final class SendItemAction implements Action {

   private final Unit2 item;

   SendItemAction(ItemGridScreen2 screen, Unit2 item) {
      this.item = item;
   }

   public final void execute() {
      PacketSender.getInstance().sendIntShort(12, this.item.xPos);
   }
}
