package game.ui;

/**
 * Sets one slot's level in the board row picked by BattleScreen.slotIndex to a fixed value. It
 * then logs the slot index, row and value to standard output and saves the table.
 */
public final class UpgradeAction3 implements Command2 {
    private final int row;
    private final int value;

    UpgradeAction3(final BuildItemListAction buildItemListAction, final int row, final int value) {
        this.row = row;
        this.value = value;
    }

    public final void execute() {
        BoardView.slots[BattleScreen.slotIndex][this.row].setLevel(this.value);
        System.out.println(new StringBuffer().append(BattleScreen.slotIndex).append(DataStrings.text("")).append(this.row).append(DataStrings.text("")).append(this.value).toString());
        SaveStore.saveTable();
    }
}
