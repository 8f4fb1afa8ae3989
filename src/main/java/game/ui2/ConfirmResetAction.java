/*
 * Sends byte 1 through the packet sender, then clears the overlay and reactivates the play screen.
 */
package game.ui2;

public final class ConfirmResetAction implements Action {

    ConfirmResetAction(ShowHelpAction parent) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByte((byte) 1);
        GameCanvas.clearOverlay();
        GameCanvas.playScreen.activate();
    }
}
