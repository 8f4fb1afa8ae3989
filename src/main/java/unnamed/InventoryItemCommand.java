/*
 * A command bound to one bag slot; when run, it shows a tip for the item at that slot at the
 * slot's pixel position in the grid. A Unit gets its summary text as a label, and any other
 * element is treated as ItemData2 and passed to drawTipTarget.
 */
package unnamed;

public final class InventoryItemCommand implements Command2 {

    private InventoryScreen owner;
    private final int slotIndex;
     InventoryItemCommand(final InventoryScreen screen, int n) {
        this.owner = screen;
        this.slotIndex = n;
    }//end constructor

    public final void execute() {
        if (this.owner.bagItems.elementAt(slotIndex) instanceof Unit) {
            // The slot index maps to grid cells in row-major order; slot 7 with 4 columns and
            // cellSize 18 lands at (54, 18).
            InventoryScreen.addLabel(this.owner, ((Unit) this.owner.bagItems.elementAt(slotIndex)).buildSummary(), (this.slotIndex % owner.columns) * owner.cellSize, (this.slotIndex / owner.columns) * owner.cellSize);
        } else {
            this.owner.drawTipTarget((ItemData2) this.owner.bagItems.elementAt(slotIndex), (this.slotIndex % owner.columns) * owner.cellSize, (this.slotIndex / owner.columns) * owner.cellSize);
        }
    }//end method
}
