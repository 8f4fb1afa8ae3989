/*
 * Draws the single inventory grid cell under the cursor. The first three columns show units from
 * entries, followed by BattleCanvas item records. Later columns show shared items or the screen's
 * own items, depending on the mode script. The pixel position is column times cellWidth, and row
 * times cellHeight minus the shared topOffset.
 */
package unnamed;

import java.util.Vector;

public final class PaintCellAction implements Command2 {
   private InventoryScreen grid;

   PaintCellAction(InventoryScreen grid) {
      this.grid = grid;
   }

   public final void execute() {
      // index is row times 3 plus column; with 5 columns, cursor 7 is row 1, column 2, index 5,
      // and cursor 8 is column 3, whose list slot is index 6 minus 3, i.e. 3.
      int index = this.grid.cursor / this.grid.columns * 3 + this.grid.cursor % this.grid.columns;
      Object entry = null;
      Vector items;
      if (this.grid.cursor % this.grid.columns < 3) {
         // A null unit draws nothing.
         if (index < this.grid.entries.size()) {
            Unit unit;
            if ((unit = (Unit)this.grid.entries.elementAt(index)) != null) {
               InventoryScreen.drawUnitCell(this.grid, unit, this.grid.cellStyle, this.grid.cursor % this.grid.columns * this.grid.cellWidth, this.grid.cursor / this.grid.columns * this.grid.cellHeight - InventoryScreen.topOffset);
            }

            return;
         }

         // Indexes past the entries continue into item records; with 4 entries, index 5 reads
         // record 1.
         if (index < this.grid.entries.size() + BattleCanvas.itemRecords.size()) {
            ItemStack record = (ItemStack)BattleCanvas.itemRecords.elementAt(index - this.grid.entries.size());
            this.grid.drawItemEntry(record.itemId, this.grid.cursor % this.grid.columns * this.grid.cellWidth, this.grid.cursor / this.grid.columns * this.grid.cellHeight - InventoryScreen.topOffset);
            return;
         }
      } else {
         items = null;
         // A mode script value of 22 selects GameState.sharedItems.
         if (InventoryScreen.modeScript[InventoryScreen.mode] == 22) {
            items = GameState.sharedItems;
         } else {
            items = this.grid.ownItems;
         }

         // Units are drawn as unit cells and any other element is treated as ItemData2; slots past
         // the list end draw nothing.
         if (index - 3 < items.size()) {
            if (items.elementAt(index - 3) instanceof Unit) {
               Unit unit = (Unit)items.elementAt(index - 3);
               InventoryScreen.drawUnitCell(this.grid, unit, this.grid.cellStyle, this.grid.cursor % this.grid.columns * this.grid.cellWidth, this.grid.cursor / this.grid.columns * this.grid.cellHeight - InventoryScreen.topOffset);
               return;
            }

            this.grid.drawItemData((ItemData2)items.elementAt(index - 3), this.grid.cursor % this.grid.columns * this.grid.cellWidth, this.grid.cursor / this.grid.columns * this.grid.cellHeight - InventoryScreen.topOffset);
            return;
         }
      }

   }
}
