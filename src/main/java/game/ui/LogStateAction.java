/*
 * Starts one board slot in the current battle index's row with a stored column and flag, prints
 * the values to standard output, then saves the table.
 */
package game.ui;

public final class LogStateAction implements Command2 {
    private final int row;
    private final int col;
    private final boolean value;

    LogStateAction(MenuScreen4 menu, int row, int col, boolean value) {
        this.row = row;
        this.col = col;
        this.value = value;
    }

    @Override
    public final void execute() {
        // row picks the slot inside BoardView.slots[currentIndex], and col and value are the
        // arguments passed to start.
        BoardView.slots[BattleScreen.currentIndex][this.row].start(this.col, this.value);
        System.out.println(BattleScreen.currentIndex + Labels.decode("") + this.row + Labels.decode("") + this.col
                + Labels.decode("") + this.value);
        SaveStore.saveTable();
    }
}
