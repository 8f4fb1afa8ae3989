/*
 * Command that shows a decoded message when nothing is equipped. Otherwise, if the owner screen is
 * not busy, it sends the equipped item's level in a four-field packet and then shows a message.
 */
package game.ui;

public final class ConfirmTask implements Command2 {
   private MenuScreen3 owner;

   ConfirmTask(MenuScreen3 owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(MenuScreen3.equippedA == null) {
         MainCanvas.showTextIfAllowed(Strings.decode(""));
      } else {
         // While the owner is busy, nothing is sent and no message is shown.
         if(!this.owner.busy) {
            PacketSender.getInstance().sendFourFieldsB(MenuScreen3.equippedA.level, 4, 0, 0);
            MainCanvas.showTextIfAllowed(Strings.decode(""));
            return;
         }

      }
   }
}
