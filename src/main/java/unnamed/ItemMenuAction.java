package unnamed;

/**
 * ItemMenuAction — Command2 wrapper that, when {@code execute()} is invoked,
 * calls {@code InventoryScreen.buildItemMenu} for the held screen.
 */
public final class ItemMenuAction implements Command2 {

    /** The InventoryScreen this action works on. */
    private InventoryScreen screen;

    ItemMenuAction(InventoryScreen screen) {
        this.screen = screen;
    }

    /** Calls InventoryScreen.buildItemMenu(screen). */
    public final void execute() {
        InventoryScreen.buildItemMenu(this.screen);
    }
}
