/*
 * Sends byte 2 through the packet sender, then clears the overlay and reactivates the play screen.
 */
package game.ui2;

public final class ConfirmExitAction implements Action {

    ConfirmExitAction(ConfirmQuitAction parent) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByte((byte) 2);
        GameCanvas.clearOverlay();
        GameCanvas.playScreen.activate();
    }
}
