/*
 * Command that draws one inventory cell. It takes the column and row from the index and the
 * screen's column count, scales both by cellSize, and draws either a Unit summary or an item at
 * that point.
 */
package unnamed;

public final class CellDrawAction implements Command2 {
    private InventoryScreen level;
    private final int index;

    CellDrawAction( final InventoryScreen level, final int index) {
        this.level = level;
        this.index = index;
    }

    @Override
	public final void execute() {
        if ( this.level.cellItems.elementAt( this.index) instanceof Unit) {
            // Example: columns 4, cellSize 20 and index 6 give column 2 and row 1, so drawing
            // happens at (40, 20).
            InventoryScreen.drawUnitAt( this.level, ( (Unit) this.level.cellItems.elementAt( this.index) ).buildSummary(), this.index % this.level.columns * this.level.cellSize, this.index / this.level.columns * this.level.cellSize );
        }
        else {
            this.level.drawItemAt( (ItemData2) this.level.cellItems.elementAt( this.index), this.index % this.level.columns * this.level.cellSize, this.index / this.level.columns * this.level.cellSize );
        }
    }
}
