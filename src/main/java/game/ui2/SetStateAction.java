/*
 * Action that sends option byte 1 with the screen's selected index cast to a byte, so indices
 * above 127 wrap; then it closes the overlay.
 */
package game.ui2;

public final class SetStateAction implements Action {

   private ShowDialogAction owner;

   SetStateAction(ShowDialogAction dialog) {
      this.owner = dialog;
   }

   public final void execute() {
      GameCanvas.playScreen.network.sendOptionalByte((byte)1, (byte)ItemMenuScreen.getSelectedIndex(this.owner.screen));
      GameCanvas.clearOverlay();
   }
}
