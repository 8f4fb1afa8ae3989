/*
 * Assigns column col to row row of the current battle slot's PathFollower table, prints the three
 * indices, then saves the table.
 */
package game.ui2;

public final class SetValueCommand implements Action {

    private final int row;
    private final int col;

    SetValueCommand(LevelSelectAction2 owner, int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public final void execute() {
        PathFollower.slots[BattleScreen.currentSlot][row].assignItem(col);
        System.out.println(BattleScreen.currentSlot + Strings.decode("") + row + Strings.decode("") + col);
        RecordStoreHelper.saveTable();
    }
}
