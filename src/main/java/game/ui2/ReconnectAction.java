/*
 * Action that sends byte 1, closes the overlay and reactivates the play screen.
 */
package game.ui2;

public final class ReconnectAction implements Action {

   ReconnectAction(ShowAboutCommand dialog) {
   }

   public final void execute() {
      PacketSender.getInstance().sendByte((byte)1);
      GameCanvas.clearOverlay();
      GameCanvas.playScreen.activate();
   }
}
