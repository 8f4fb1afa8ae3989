/*
 * Shows the detail tip for the inventory cell under the cursor. The cursor is a flat position in a
 * grid that is `columns` wide. Columns 0 to 2 read party slots and then battle item records.
 * Columns from 3 on read either the extra list or the bag, chosen by the current cell type.
 */
package unnamed;

import java.util.Vector;

public final class CursorAction implements Command2
{
    private InventoryScreen state;

    CursorAction(InventoryScreen screen) {
        this.state = screen;
    }

    @Override
    public final void execute() {
        // Row times 3 plus column, so each half of the grid counts 3 cells per row. With columns
        // 6, cursor 9 is row 1, column 3, which gives index 6.
        final int index = this.state.cursor / this.state.columns * 3 + this.state.cursor % this.state.columns;
        if (this.state.cursor % this.state.columns < 3) {
            // Slots come first and the index then runs on into itemRecords. With 4 slots, index 5
            // reads record 1.
            if (index < GameState.slotList.size()) {
                final Unit unit;
                if ((unit = (Unit)GameState.slotList.elementAt(index)) != null) {
                    // Every tip is anchored at the cell's top-left corner: column times cellWidth,
                    // and row times cellHeight minus InventoryScreen.count.
                    InventoryScreen.addSpriteCommand(this.state, unit, this.state.selectMode, this.state.cursor % this.state.columns * this.state.cellWidth, this.state.cursor / this.state.columns * this.state.cellHeight - InventoryScreen.count);
                }
            }
            else if (index < GameState.slotList.size() + BattleCanvas.itemRecords.size()) {
                final ItemStack itemRecord = (ItemStack)BattleCanvas.itemRecords.elementAt(index - GameState.slotList.size());
                this.state.drawItemTip(itemRecord.itemId, this.state.cursor % this.state.columns * this.state.cellWidth, this.state.cursor / this.state.columns * this.state.cellHeight - InventoryScreen.count);
            }
        }
        else {
            Object source = null;
            // Cell type 22 selects GameState.extraList; any other type selects the screen's bag.
            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 22) {
                source = GameState.extraList;
            }
            else {
                source = this.state.bagItems;
            }
            // The right half subtracts 3, so cursor 9 from the example above reads element 3 of
            // the chosen list.
            if (index - 3 < ((Vector)source).size()) {
                // Units get a sprite tip; every other element is treated as ItemData2.
                if (((Vector)source).elementAt(index - 3) instanceof Unit) {
                    final Unit unit2 = (Unit)((Vector)source).elementAt(index - 3);
                    InventoryScreen.addSpriteCommand(this.state, unit2, this.state.selectMode, this.state.cursor % this.state.columns * this.state.cellWidth, this.state.cursor / this.state.columns * this.state.cellHeight - InventoryScreen.count);
                }
                else {
                    this.state.drawTipTarget((ItemData2)((Vector)source).elementAt(index - 3), this.state.cursor % this.state.columns * this.state.cellWidth, this.state.cursor / this.state.columns * this.state.cellHeight - InventoryScreen.count);
                }
            }
        }
    }
}
