/*
 * Shows a tooltip for one stage-list cell of a grid screen. It picks an item tooltip or a recipe
 * tooltip by the type of the entry.
 */
package game.ui;

public final class CellAction implements Command2 {

    private final int index;
    private GridScreen grid;

    CellAction(GridScreen g, int i) {
        grid = g;
        index = i;
    }

    public final void execute() {
        if (grid.stageList.elementAt(index) instanceof Item2) {
            // The column is index % columns and the row is index / columns. With 4 columns and
            // 20-pixel cells, index 6 sits at x 40, y 20.
            GridScreen.showTooltip(grid, ((Item2) grid.stageList.elementAt(index)).describeShort(),
                    index % grid.columns * grid.cellSize, index / grid.columns * grid.cellSize);
        } else {
            grid.showRecipeTooltip((Coord2) grid.stageList.elementAt(index),
                    index % grid.columns * grid.cellSize, index / grid.columns * grid.cellSize);
        }
    }
}
