package game.ui2;

// A stack's cell in the item grid: the select key shows the item's text beside the cell (as MoveCursorAction does)
public class IndexedAction implements Action {
    private final ItemGridScreen2 grid;
    private final ItemRecord item;
    private final int index;

    public IndexedAction(ItemGridScreen2 grid, ItemRecord item, int index) {
        this.grid = grid;
        this.item = item;
        this.index = index;
    }

    public void execute() {
        this.grid.drawItemName(this.item.id, (this.index % this.grid.columns) * 18, (this.index / this.grid.columns) * 18);
    }
}
