/*
 * Executes a deferred drop at fixed cell coordinates. An Item2 target is dropped onto the board
 * through GridScreen. Any other target is cast to DataRecord, and the tooltip shows the empty text
 * of the first tile whose posY equals the record's.
 */
package game.ui;

public final class DropAction implements Command2 {
   
   private final int cellX;
   private final int cellY;
   private final Object target;
   
   private GridScreen board;
   
   DropAction(final GridScreen map, final Object item, final int cellOffset, final int scratchPos) {
      
      this.board = map;
      target = item;
      cellX = cellOffset;
      cellY = scratchPos;
   }
   
   public final void execute() {
      
      if (target instanceof Item2) {
         
         GridScreen.dropItem(board, (Item2)target, board.inPicker, cellX, cellY);
         
      } else {
         
         // The break after the first match means that later tiles with the same posY are never
         // shown, and nothing happens if no tile matches.
         for (int i = 0, len = BoardView.tiles.length; i < len; i++) {
            
            if (BoardView.tiles[i].posY != ((DataRecord)target).posY)
               continue;
            
            GridScreen.showTooltipOn(board, GridScreen.getEmptyText(board, i), cellX, cellY);
            break;
         }
      }
   }
}
