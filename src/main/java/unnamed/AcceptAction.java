/*
 * Accepts a warning by sending byte 1, closing the dialog and showing the game screen.
 */
package unnamed;

public final class AcceptAction implements Command2 {
    AcceptAction(ShowWarningAction parent) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByte((byte) 1);
        GameCanvas.dismissDialog();
        GameCanvas.gameScreen.show();
    }
}
