/*
 * Sends byte 1, clears the overlay and shows the game screen; the warning argument is not kept.
 */
package unnamed;

public final class ResetAction3 implements Command2 {
    ResetAction3(ShowWarningAction warning) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByte((byte)1);
        GameCanvas.clearOverlay();
        GameCanvas.gameScreen.show();
    }
}
