/*
 * Command that reads a number from the field screen's input box and, unless it exceeds the
 * player's limit, sends it with the inventory cursor as command 34 and clears the overlay.
 */
package unnamed;

public final class QuantityInputAction implements Command2 {
   private InventoryScreen target;

   QuantityInputAction(InventoryScreen target) {
      this.target = target;
   }

   @Override
   public final void execute() {
      String text = GameCanvas.fieldScreen.inputBox.getText();
      // Empty input does nothing; text that parseInt rejects reaches the catch and shows a
      // message.
      if (!text.equals("")) {
         try {
            int quantity = Integer.parseInt(text);
            if (quantity > GameCanvas.gameScreen.player.limit) {
               GameCanvas.showMessageQuiet(Messages.t("") + GameCanvas.gameScreen.player.limit + Messages.t(""));
            } else {
               PacketSender.getInstance().sendByteShortCommand34(this.target.cursor, quantity);
               GameCanvas.clearOverlay();
            }
         } catch (Exception e) {
            GameCanvas.showMessageQuiet(Messages.t(""));
         }
      }
   }
}
