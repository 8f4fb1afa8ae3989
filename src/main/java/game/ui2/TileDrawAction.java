/*
 * Shows the description of slotIndex at cellIndex's grid position, 18 units per cell: with 4
 * columns, cell 6 lands at x 36, y 18.
 */
package game.ui2;

public final class TileDrawAction implements Action {
   private ItemGridScreen2 board;
   private final int slotIndex;
   private final int cellIndex;

   TileDrawAction(ItemGridScreen2 board, int slotIndex, int cellIndex) {
      this.board = board;
      this.slotIndex = slotIndex;
      this.cellIndex = cellIndex;
   }

   public final void execute() {
      ItemGridScreen2.showTextAt(this.board, ItemGridScreen2.describeSlot(this.slotIndex), this.cellIndex % this.board.columns * 18, this.cellIndex / this.board.columns * 18);
   }
}
