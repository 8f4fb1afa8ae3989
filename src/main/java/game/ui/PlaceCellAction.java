/*
 * Shows the empty text for tile index as a tooltip, placed at grid cell cell.
 */
package game.ui;

public final class PlaceCellAction implements Command2 {
   
   private final int cell;
   private final int index;
   private GridScreen board;
   
   PlaceCellAction(final GridScreen board, final int index, final int cell) {
      
      this.board = board;
      this.index = index;
      this.cell = cell;
   }
   
   public final void execute() {
      
      // Cells are numbered row-major in 18-pixel squares, so with 5 columns cell 7 gives column 2,
      // row 1, which is (36, 18).
      GridScreen.showTooltipOn(board, GridScreen.getEmptyText(board, index), (cell % board.columns) * 18, (cell / board.columns) * 18);
   }
}
