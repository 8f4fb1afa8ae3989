/*
 * Command that shows an item's equipment description as a tooltip at its grid cell. Cells are 18
 * px square, so cellIndex 7 with 5 columns maps to x 36, y 18.
 */
package game.ui;

public final class PaintCellAction implements Command2 {

    private GridScreen board;
    private final Item2 graphics;

    PaintCellAction(GridScreen grid, Item2 item) {
        board=grid;
        graphics=item;
    }

    public final void execute() {
        GridScreen.showTooltip(board,graphics.describeEquipment(),board.cellIndex%board.columns*18,board.cellIndex/board.columns*18);
    }
}
