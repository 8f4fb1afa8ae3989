/*
 * Adds the cursor's cell to the board's pendingItems, empties that grid slot and sets the selected
 * index to -1.
 */
package game.ui2;

public final class RemoveCellAction implements Action {
   private ItemGridScreen2 board;
   private final Unit2 cell;

   RemoveCellAction(ItemGridScreen2 board, Unit2 cell) {
      this.board = board;
      this.cell = cell;
   }

   public final void execute() {
      this.board.pendingItems.addElement(this.cell);
      ItemGridScreen2.getEntries(this.board)[this.board.cursor] = null;
      ItemGridScreen2.setSelectedIndex(this.board, -1);
   }
}
