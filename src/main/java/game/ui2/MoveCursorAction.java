/*
 * Asks the grid to draw the item's name at the cell for the index, 18 pixels per cell, e.g. with 4
 * columns index 6 gives x 36, y 18.
 */
package game.ui2;

public final class MoveCursorAction implements Action {
    private final int index;
    private ItemGridScreen2 grid;
    private final ItemRecord item;

    MoveCursorAction(ItemGridScreen2 grid, ItemRecord item, int index) {
        this.grid = grid;
        this.item = item;
        this.index = index;
    }

    public final void execute() {
        this.grid.drawItemName(this.item.id, (this.index % this.grid.columns) * 18, (this.index / this.grid.columns) * 18);
    }
}
