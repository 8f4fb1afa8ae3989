/*
 * Places a unit by turning a grid index into pixel offsets on an 18-pixel grid.
 */
package unnamed;

public final class PlaceItemAction implements Command2 {
    private InventoryScreen screen;
    private final Unit unit;
    private final int index;

    PlaceItemAction(InventoryScreen screen, Unit unit, int index) {
        this.screen = screen;
        this.unit = unit;
        this.index = index;
    }

    public final void execute() {
        // With columnCount 4, index 6 is column 2, row 1, giving offsets 36 and 18.
        InventoryScreen.addSpriteCommand(screen, unit, screen.selectMode, index % screen.columnCount * 18, index / screen.columnCount * 18);
    }
}
