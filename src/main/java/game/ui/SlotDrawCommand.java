/*
 * Shows a tooltip for one bag cell: Item2 entries get their short description, and any other entry
 * is cast to Coord2 and passed to showSlotTip. Both place the tooltip at the cell's grid corner.
 */
package game.ui;

public final class SlotDrawCommand implements Command2
{
    private MenuScreen4 owner;
    
    private final int index;
    
    SlotDrawCommand(final MenuScreen4 owner, final int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public final void execute() {
        if (this.owner.bagItems.elementAt(this.index) instanceof Item2) {
            // Column is index modulo columns and row is index divided by columns, each times
            // cellWidth; e.g. index 7 with 3 columns gives (cellWidth, 2 * cellWidth).
            MenuScreen4.showTooltip(this.owner, ((Item2) this.owner.bagItems.elementAt(this.index)).describeShort(), (this.index % this.owner.columns) * this.owner.cellWidth, (this.index / this.owner.columns) * this.owner.cellWidth);
        }
        else {
            this.owner.showSlotTip((Coord2) this.owner.bagItems.elementAt(this.index), (this.index % this.owner.columns) * this.owner.cellWidth, (this.index / this.owner.columns) * this.owner.cellWidth);
        }
    }
}
