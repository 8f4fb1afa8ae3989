/*
 * Action that shows a unit's detail text beside the owner grid's cursor cell.
 */
package game.ui2;

public final class PlaceAction3
implements Action {
    private ItemGridScreen2 owner;
    private final Unit2 source;

    PlaceAction3(ItemGridScreen2 screen, Unit2 source) {
        this.owner = screen;
        this.source = source;
    }

    public final void execute() {
        // Cells are 18 px square: cursor 7 with 3 columns is column 1, row 2, so x 18 and y 36.
        ItemGridScreen2.showTextAt(this.owner, this.source.getDetailText(),
                this.owner.cursor % this.owner.columns * 18,
                (this.owner.cursor / this.owner.columns) * 18);
    }
}
