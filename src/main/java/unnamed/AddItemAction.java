/*
 * Command for an item row: with twelve or more entries already in the player's bag it only shows a
 * quiet message, otherwise it sends the item's row index to the controller unless the item is
 * locked.
 */
package unnamed;

public final class AddItemAction implements Command2 {
    private final Unit item;
    
    AddItemAction(InventoryScreen gameCore, Unit item) {
        this.item = item;
    }

    public final void execute() {
        // The bag check comes first, so the message shows even for a locked item.
        if (GameCanvas.gameScreen.player.bag.size() >= 12)
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        else if (!item.locked)
            GameCanvas.gameScreen.controller.sendShortByteIntCommand(item.rowIndex, (byte) 0, 0);
    }
}
