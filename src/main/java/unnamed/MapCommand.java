package unnamed;

/**
 * MapCommand — command that refreshes the held GameMapScreen.
 */
public final class MapCommand implements Command2 {

    private InventoryScreen screen;

    MapCommand(InventoryScreen screen) {
        this.screen = screen;
    }

    /**
     * Calls GameMapScreen.refresh(screen).
     */
    public final void execute() {
        this.screen.refresh();
    }
}
