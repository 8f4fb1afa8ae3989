/*
 * Shows a tooltip describing the stored slot at the cell's position on an 18-pixel grid: x is the
 * column times 18 and y is the row times 18, so cell 6 with 4 columns gives (36, 18).
 */
package game.ui;

public final class GridCellAction2 implements Command2 {
    private MenuScreen4 owner;
    private final int slotIndex;
    private final int cellIndex;

    GridCellAction2(final MenuScreen4 board2, final int slot, final int cell) {
        owner = board2;
        slotIndex = slot;
        cellIndex = cell;
    }

    public final void execute() {
        MenuScreen4.showTooltip(owner,
                MenuScreen4.describeItem(slotIndex),
                cellIndex % owner.columns * 18, cellIndex / owner.columns * 18);
    }
}
