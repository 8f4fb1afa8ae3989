/*
 * Shows a unit's info at the pixel position of its grid cell, with each cell 18 pixels square.
 */
package game.ui2;

public final class PlaceItemAction implements Action {

    private GridMapScreen screen;

    private final Unit2 item;

    private final int index;

    PlaceItemAction(GridMapScreen screen, Unit2 item, int index) {
        this.screen = screen;
        this.item = item;
        this.index = index;
    }

    public final void execute() {
        // Example: with 4 columns, index 6 is column 2, row 1, which gives x 36 and y 18.
        GridMapScreen.showUnitInfo(screen, item, screen.showDetails,
                                   index % screen.columns * 18,
                                   index / screen.columns * 18);
    }
}
