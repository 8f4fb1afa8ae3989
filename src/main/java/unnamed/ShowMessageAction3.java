/*
 * Adds a label at (80, 120) on the inventory screen, built from the current unit's entities, then
 * refreshes the canvas.
 */
package unnamed;

public final class ShowMessageAction3
implements Command2 {
    ShowMessageAction3(InventoryScreen gameMapScreen) {
        this.screen = gameMapScreen;
    }

    public final void execute() {
        InventoryScreen.addLabel(this.screen, Unit.formatParts(InventoryScreen.currentUnit.entities, CipherTableWorker.decryptString("")), 80, 120);
        GameCanvas.refresh();
    }

    private InventoryScreen screen;
}
