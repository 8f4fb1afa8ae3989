package game.ui2;

// a row of the slots tab's level menu (SettingsScreen.addSlotMenu): the skill goes to the slot of the action bar's
// second row (the special table) or its first, the screen shows it, the record store keeps the bar; as twin unnamed
// SetCellAction (and ItemGridScreen2's ApplyItemAction)
public class FlagSetter implements Action {
    private SettingsScreen screen;
    private final boolean flag;
    private final int slot;
    private final int value;

    public FlagSetter(SettingsScreen screen, boolean flag, int slot, int value) {
        this.screen = screen;
        this.flag = flag;
        this.slot = slot;
        this.value = value;
    }

    public void execute() {
        if (flag) {
            BattleScreen.activeRow = 1;
            screen.slotsA[slot] = value;
        } else {
            BattleScreen.activeRow = 0;
            screen.slotsB[slot] = value;
        }
        PathFollower.slots[BattleScreen.activeRow][slot].configure(value, flag);
        RecordStoreHelper.saveTable();
        BattleScreen.activeRow = 0;
    }
}
