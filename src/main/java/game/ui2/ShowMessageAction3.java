/*
 * Sends the owner's selected row with the stored value, closes the overlay and shows a dialog with
 * text from CipherWorker.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class ShowMessageAction3 implements Action {

    private TabMenuScreen owner;
    private final int value;

    ShowMessageAction3(TabMenuScreen screen, int i) {
        owner = screen;
        value = i;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendByte3Short(owner.selectedRow, value);
        GameCanvas.clearOverlay();
        GameCanvas.showDialog(CipherWorker.text(""));
    }
}
