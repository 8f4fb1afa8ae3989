/*
 * Shows text beside a chosen grid cell. A Unit2 entry opens a popup with its short text, and any
 * other entry is cast to GridPoint and given a label. Both branches place the text at the cell's
 * top-left corner, worked out from its index.
 */
package game.ui2;

public final class GridCellAction implements Action {

    private GridMapScreen grid;
    private final int cellIndex;

    GridCellAction(GridMapScreen inventory, int index) {
        this.grid = inventory;
        this.cellIndex = index;

    }

    public final void execute() {
        if (this.grid.gridEntries.elementAt(this.cellIndex) instanceof Unit2) {
            GridMapScreen.openPopup(this.grid, ((Unit2) this.grid.gridEntries.elementAt(this.cellIndex)).getShortText(),
                    this.cellIndex % this.grid.columns * this.grid.cellWidth,
                    this.cellIndex / this.grid.columns * this.grid.cellWidth);
        } else {
            GridPoint pt = (GridPoint) this.grid.gridEntries.elementAt(this.cellIndex);

            // Cells are laid out row by row: with 4 columns and cellWidth 20, index 6 gives x =
            // 2*20 = 40 and y = 1*20 = 20. Both axes use cellWidth, so cells are square.
            int x = this.cellIndex % this.grid.columns * this.grid.cellWidth;
            int y = this.cellIndex / this.grid.columns * this.grid.cellWidth;


            this.grid.showEntryLabel(pt, x, y);
        }

    }
}
