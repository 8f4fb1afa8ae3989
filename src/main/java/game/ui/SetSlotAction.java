/*
 * A command that shows the profile's item info at the pixel corner of the given index's cell.
 */
package game.ui;

public final class SetSlotAction implements Command2 {
    private MenuScreen4 board;
    private final Profile source;
    private final int index;

    SetSlotAction(MenuScreen4 board, Profile source, int index) {
        this.board = board;
        this.source = source;
        this.index = index;
    }

    public final void execute() {
        // Cells are 18 pixels square; with 7 columns and index 10, x = 10%7*18 = 54 and y =
        // 10/7*18 = 18.
        this.board.showItemInfo(this.source.code, this.index % this.board.columns * 18, this.index / this.board.columns * 18);
    }
}
