/*
 * Handles selection of a cell in the inventory grid. The cursor is split into a row and a column.
 * The first three columns of a row index stock items followed by BattleCanvas.records, and later
 * columns index the extra list or the bag, depending on the screen mode. In mode 22 the chosen
 * unit's rowIndex goes to the controller as command 68 or 69. In mode 23 records are opened,
 * loaded or sent instead.
 */
package unnamed;

public final class GridCellAction2 implements Command2 {
   private InventoryScreen screen;

   GridCellAction2(InventoryScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void execute() {
      // Each row adds 3 to both halves. For example, with 6 columns and cursor 10, rowBase is 3
      // and the column is 4, so cellIndex is 7 and the right half uses index 4.
      int rowBase = this.screen.cursor / this.screen.columns * 3;
      int cellIndex = this.screen.cursor % this.screen.columns + rowBase;
      Unit unit = null;
      ItemStack record;
      if (this.screen.cursor % this.screen.columns < 3) {
         if (cellIndex < GameState.stockItems.size()) {
            unit = (Unit)GameState.stockItems.elementAt(cellIndex);
            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 22) {
               GameCanvas.gameScreen.controller.sendShortCommand68(unit.rowIndex);
            } else if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 23) {
               // A locked unit only shows a message and is not opened.
               if (unit.locked) {
                  GameCanvas.showMessageQuiet(KeyScheduleThread.decrypt(""));
                  return;
               }

               // Units whose level requirements contain the decrypted text load page 4 instead of
               // opening a record.
               if (GameResources.findLevel(unit.levelId).requirements.contains(KeyScheduleThread.decrypt(""))) {
                  (new PageLoadTask(4, (short)-1)).execute();
                  return;
               }

               this.screen.openRecord(unit, (short)-1);
            }
         } else if (cellIndex < GameState.stockItems.size() + BattleCanvas.records.size() && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 23) {
            // Cells past the stock items continue into the records, offset by the number of stock
            // items.
            record = (ItemStack)BattleCanvas.records.elementAt(cellIndex - GameState.stockItems.size());
            (new PageLoadTask(1999, record.altId)).execute();
         }
      } else {
         this.screen.hideTip();
         if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 22) {
            // Empty right-hand cells do nothing, though the tip has already been hidden.
            if (cellIndex - 3 >= GameState.extraList.size()) {
               return;
            }

            unit = (Unit)GameState.extraList.elementAt(cellIndex - 3);
            GameCanvas.gameScreen.controller.sendShortCommand69(unit.rowIndex);
         } else if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 23) {
            if (cellIndex - 3 >= this.screen.bagItems.size()) {
               return;
            }

            ItemData2 data = null;
            // Bag entries are either Units or ItemData2. sendRecord receives the unit (or null)
            // and the data id (or -1 for a unit).
            if (this.screen.bagItems.elementAt(cellIndex - 3) instanceof Unit) {
               unit = (Unit)this.screen.bagItems.elementAt(cellIndex - 3);
            } else {
               data = (ItemData2)this.screen.bagItems.elementAt(cellIndex - 3);
            }

            short dataId = data != null ? data.id : -1;
            this.screen.sendRecord(unit, dataId, 0, false);
         }
      }

   }
}
