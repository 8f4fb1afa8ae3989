/*
 * Command that refreshes the inventory screen it was built with.
 */
package unnamed;

public final class RefreshPanelAction
implements Command2 {
    RefreshPanelAction(InventoryScreen inventoryScreen) {
        this.panel = inventoryScreen;
    }

    public final void execute() {
        this.panel.refresh();
    }

    private InventoryScreen panel;
}
