/*
 * Stores a value in a SettingsScreen top or bottom slot, refreshes the matching BattleCanvas cell
 * icon and saves settings. GameWorld.activeGrid is set to 1 for top or 0 for bottom only to pick
 * the cell row, then reset to 0.
 */
package unnamed;

public final class SetCellAction
        implements Command2 {

    private SettingsScreen grid;
    private final boolean isTop;
    private final int slot;
    private final int value;

    SetCellAction(SettingsScreen scr, boolean isTop, int slot, int value) {
        this.grid = scr;
        this.isTop = isTop;
        this.slot = slot;
        this.value = value;
    }

    public final void execute() {
        if (this.isTop) {
            GameWorld.activeGrid = 1;
            this.grid.topSlots[this.slot] = this.value;
        } else {
            GameWorld.activeGrid = 0;
            this.grid.bottomSlots[this.slot] = this.value;
        }
        BattleCanvas.cells[GameWorld.activeGrid][this.slot].showIcon(this.value, this.isTop);
        RecordStoreUtil.saveSettings();
        GameWorld.activeGrid = 0;
    }
}
