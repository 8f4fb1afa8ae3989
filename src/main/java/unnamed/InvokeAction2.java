/*
 * Redraws the inventory screen's rows when executed.
 */
package unnamed;

public final class InvokeAction2 implements Command2 {
    private InventoryScreen screen;

    InvokeAction2(InventoryScreen inventory) {
        this.screen = inventory;
    }

    public final void execute() {
        this.screen.drawRows();
    }
}
