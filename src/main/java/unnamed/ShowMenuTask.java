/*
 * Command that sends command 50 with values 0 and 1 through the game screen's controller; the
 * constructor argument is not kept.
 */
package unnamed;

public final class ShowMenuTask implements Command2 {
    ShowMenuTask(InventoryScreen shops) {
    }

    public final void execute() {
        GameCanvas.gameScreen.controller.sendShortByteCommand50(0, (byte)1);
    }
}
