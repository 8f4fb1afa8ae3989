/*
 * Places the text InventoryScreen.emptyString gives for the stored index at the pixel corner of a
 * grid cell, 18 pixels per cell.
 */
package unnamed;

public final class MoveToCellAction implements Command2 {

    private InventoryScreen game;
    private final int index;
    private final int cell;

    MoveToCellAction(InventoryScreen game, int index, int cell) {
        this.game = game;
        this.index = index;
        this.cell = cell;
    }

    public final void execute() {
        // Cells run row by row: cell 7 with 5 columns is column 2, row 1, so x 36 and y 18.
        InventoryScreen.placeAt(this.game, InventoryScreen.emptyString(this.game, 
                this.index), this.cell % this.game.columns *
                18, this.cell / this.game.columns * 18);
    }
}
