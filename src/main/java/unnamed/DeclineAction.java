/*
 * Declines by sending byte 2, closing the dialog and showing the game screen.
 */
package unnamed;

public final class DeclineAction implements Command2 {
    DeclineAction(ShowConfirmDialogAction parent) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByte((byte) 2);
        GameCanvas.dismissDialog();
        GameCanvas.gameScreen.show();
    }
}
