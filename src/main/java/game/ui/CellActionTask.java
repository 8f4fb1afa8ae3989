/*
 * Deferred command that, when executed, asks the grid screen to show the tooltip for one cell at
 * the stored x and y.
 */
package game.ui;

public final class CellActionTask implements Command2 {
   private GridScreen owner;
   private final short cellId;
   private final int x;
   private final int y;

   CellActionTask(GridScreen screen, short cell, int i, int i1) {
      this.owner = screen;
      this.cellId = cell;
      this.x = i;
      this.y = i1;
   }

   public void execute() {
      this.owner.showItemTooltip(this.cellId, this.x, this.y);
   }
}
