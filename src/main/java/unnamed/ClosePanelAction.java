/*
 * Command that hands its inventory panel to InventoryScreen.refreshSelection each time it is
 * executed.
 */
package unnamed;

public final class ClosePanelAction implements Command2 {
    private InventoryScreen panel;

    ClosePanelAction(InventoryScreen panel) {
        this.panel = panel;
    }

    public final void execute() {
        InventoryScreen.refreshSelection(this.panel);
    }
}
