/*
 * Sends sendShortByteCommand50 with 0 and byte 1, reading no state of its own.
 */
package unnamed;

public final class ToggleFlagAction implements Command2 {

    ToggleFlagAction(InventoryScreen game) {
    }

    @Override
    public final void execute() {
        GameCanvas.gameScreen.controller.sendShortByteCommand50(0, (byte) 1);
    }
}
