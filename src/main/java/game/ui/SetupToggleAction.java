package game.ui;

// A choice of the options screen's slot menu: the value goes to the slot of the top or bottom row, to the action bar's
// cell, and the bar is saved to the record store (read back when the bar is laid out)
public class SetupToggleAction implements Command2 {
    private GridSetupScreen screen;
    private final boolean isTop;
    private final int slot;
    private final int value;

    public SetupToggleAction(GridSetupScreen screen, boolean isTop, int slot, int value) {
        this.screen = screen;
        this.isTop = isTop;
        this.slot = slot;
        this.value = value;
    }

    public void execute() {
        if (this.isTop) {
            BattleScreen.activeSide = 1;
            this.screen.topSlots[this.slot] = this.value;
        } else {
            BattleScreen.activeSide = 0;
            this.screen.bottomSlots[this.slot] = this.value;
        }
        BoardView.slots[BattleScreen.activeSide][this.slot].start(this.value, this.isTop);
        SaveStore.saveTable();
        BattleScreen.activeSide = 0;
    }
}
