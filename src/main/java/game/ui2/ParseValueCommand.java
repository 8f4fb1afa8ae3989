/*
 * Reads the number typed into the shop text field and sends it with the menu's cursor to the
 * server, then resets input. Empty text does nothing, while a value above the player's maxBuy or
 * unparsable text shows a dialog instead of sending.
 */
package game.ui2;

public final class ParseValueCommand implements Action {
   private GridMapScreen menu;

   ParseValueCommand(GridMapScreen menu) {
      this.menu = menu;
   }

   public final void execute() {
      String text;
      if((text = GameCanvas.shop.textField.getText()).equals("")) {
         return;
      }

      try {
         int value;
         if((value = Integer.parseInt(text)) > GameCanvas.playScreen.player.maxBuy) {
            GameCanvas.showDialogSafe((new StringBuffer(Strings.get(""))).append(GameCanvas.playScreen.player.maxBuy).append(Strings.get("")).toString());
            return;
         }

         PacketSender.getInstance().sendByteShort34(this.menu.cursor, value);
         GameCanvas.resetInput();
      } catch (Exception e) {
         GameCanvas.showDialogSafe(Strings.get(""));
      }

   }
}
