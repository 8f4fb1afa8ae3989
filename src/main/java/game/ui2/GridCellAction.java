package game.ui2;

public final class GridCellAction implements Action {

    private GridMapScreen grid;
    private final int cellIndex;

    GridCellAction(GridMapScreen inventory, int index) {
        this.grid = inventory;
        this.cellIndex = index;

    }

    public final void execute() {
        if (this.grid.cells.elementAt(this.cellIndex) instanceof Unit2) {
            GridMapScreen.placeCell(this.grid, ((Unit2) this.grid.cells.elementAt(this.cellIndex)).getShortText(),
                    this.cellIndex % this.grid.columns * this.grid.cellSize,
                    this.cellIndex / this.grid.columns * this.grid.cellSize);
        } else {
            GridPoint pt = (GridPoint) this.grid.cells.elementAt(this.cellIndex);

            int x = this.cellIndex % this.grid.columns * this.grid.cellSize;
            int y = this.cellIndex / this.grid.columns * this.grid.cellSize;


            this.grid.drawCell(pt, x, y);
        }

    }
}
