/*
 * Parses the shop text field as a count for the tab menu screen, closes the overlay, and shows an
 * error dialog when the text is not a number or the value is negative.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ParseIndexAction implements Action {
   private TabMenuScreen screen;

   ParseIndexAction(TabMenuScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      try {
         String text = GameCanvas.shop.textField.getText();
         TabMenuScreen.setCountValue(this.screen, Integer.parseInt(text));
         GameCanvas.clearOverlay();
         // A negative value is stored first and then replaced with 0, so input "-3" ends as 0.
         if (TabMenuScreen.getCountValue(this.screen) < 0) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            TabMenuScreen.setCountValue(this.screen, 0);
         }
      } catch (Exception e) {
         GameCanvas.clearOverlay();
         GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
      }
   }
}
