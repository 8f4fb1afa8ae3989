/*
 * Builds a tooltip label from an item's name, its suffix and its count, using one of two endings
 * chosen by the item's flag, and shows it at the item's grid cell.
 */
package game.ui;

// LabelPainter — draws a single menu item label text in its grid cell.
// Complexity: O(1).
public final class LabelPainter implements Command2 {
    private MenuScreen4 owner;
    private final GameConstants item;

    private final int index;

    LabelPainter(MenuScreen4 owner_screen, GameConstants item, int index) {
        this.owner = owner_screen;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void execute() {
        String label = (Item2.joinParts(this.item.name, CipherWorker.decrypt(""))) + (Item2.joinParts(this.item.suffix, CipherWorker.decrypt(""))) + (Item2.joinParts(CipherWorker.decrypt("") + this.item.count + (this.item.flag == 0 ? CipherWorker.decrypt("") : CipherWorker.decrypt("")), CipherWorker.decrypt("")));
        // Cells are 18 pixels wide: with index 7 and 5 columns, the tooltip goes to column 2, row
        // 1, at (36, 18).
        MenuScreen4.showTooltip(this.owner, label, (this.index % this.owner.columns) * 18, (this.index / this.owner.columns) * 18);
    }
}
