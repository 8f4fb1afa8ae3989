/*
 * Opens the detail screen of the stored InventoryScreen when executed.
 */
package unnamed;

public final class DelegateAction2 implements Command2 {
    private InventoryScreen target;

    DelegateAction2(InventoryScreen board) {
        target = board;
    }

    public final void execute() {
        InventoryScreen.openDetailScreen(target);
    }
}
