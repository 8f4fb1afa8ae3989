/*
 * Sets one slot in the active row of PathFollower.slots from the stored column, value and flag,
 * prints the change, then saves the table.
 */
package game.ui2;

public final class ApplyItemAction implements Action
{
    private final int column;

    private final int value;

    private final boolean flag;

    ApplyItemAction(ItemGridScreen2 itemStore, int i, int j, boolean flag)
    {
        this.column = i;
        this.value = j;
        this.flag = flag;
    }

    @Override
    public final void execute()
    {
        PathFollower.slots[BattleScreen.activeRow][this.column].configure(this.value, this.flag);
        System.out.println(BattleScreen.activeRow + Strings.decode("") + this.column + Strings.decode("") + this.value + Strings.decode("") + this.flag);
        // Saving after configure stores the updated slot, not the old one.
        RecordStoreHelper.saveTable();
    }
}
