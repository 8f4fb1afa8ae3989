/*
 * Applies the inventory's cursor item and then clears the overlay.
 */
package unnamed;

public final class RefreshViewAction implements Command2 {
    private InventoryScreen screen;

    RefreshViewAction(InventoryScreen inventory) {
        this.screen = inventory;
    }

    public final void execute() {
        this.screen.applyCursorItem();
        GameCanvas.clearOverlay();
    }
}
