/*
 * A command that shows the label built from a stored string index at a fixed 18-pixel grid
 * position.
 */
package unnamed;

public final class InventorySlotCommand implements Command2 {

    private InventoryScreen owner;
    private final int labelIndex;
    private final int position;
     InventorySlotCommand(final InventoryScreen screen, int stringInd, int idx) {
        this.owner = screen;
        this.labelIndex = stringInd;
        this.position = idx;
    }//end constructor

    public final void execute() {
        // With 4 columns, position 5 maps to column 1 and row 1, which gives (18, 18).
        InventoryScreen.addLabel(this.owner, InventoryScreen.buildLabel(this.owner, labelIndex), (this.position % this.owner.columns) * 18, (this.position / this.owner.columns) * 18);
    }//end method

}
