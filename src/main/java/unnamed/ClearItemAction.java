/*
 * Sends sendShortByteCommand50 with byte 0 and the index of the log entry under the inventory
 * cursor, so the cursor must lie within GameState.logEntries.
 */
package unnamed;

public final class ClearItemAction implements Command2 {

    private InventoryScreen game;

    ClearItemAction(InventoryScreen game) {
        this.game = game;
    }

    public final void execute() {
        GameCanvas.gameScreen.controller.sendShortByteCommand50(((Label2) GameState.logEntries.elementAt(this.game.cursor)).index, (byte) 0);
    }
}
