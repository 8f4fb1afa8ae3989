/*
 * Command that shows a tile's equipment description as a tooltip placed over the grid cell it was
 * created for.
 */
package game.ui;

public final class CellAction2 implements Command2 {
    private GridScreen screen;
    private final Item2 tile;
    private final int cellIndex;

    CellAction2(GridScreen screen, Item2 tile, int cellIndex) {
        this.screen = screen;
        this.tile = tile;
        this.cellIndex = cellIndex;
    }

    public final void execute() {
        // The cell index is split into column (index mod columns) and row (index div columns) of
        // 18-pixel cells; with 5 columns, cell 7 lands at x 36, y 18.
        GridScreen.showTooltip(this.screen,
                this.tile.describeEquipment(),
                this.cellIndex % this.screen.columns * 18,
                this.cellIndex / this.screen.columns * 18);
    }
}
