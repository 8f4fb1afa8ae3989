/*
 * Writes value into the bottom slot at index when on is set, otherwise into the top slot. It then
 * starts the BoardView slot on side 1 or 0 with the same value, saves the table and sets
 * Images.side back to 0.
 */
package game.ui;

public final class ToggleAction2 implements Command2 {
    private DisplayHelper grid;
    private final boolean on;
    private final int index;
    private final int value;

    ToggleAction2(DisplayHelper grid, boolean on, int index, int value) {
        this.grid = grid;
        this.on = on;
        this.index = index;
        this.value = value;
    }

    public final void execute() {
        if (this.on) {
            Images.side = 1;
            this.grid.bottomSlots[this.index] = this.value;
        } else {
            Images.side = 0;
            this.grid.topSlots[this.index] = this.value;
        }
        BoardView.slots[Images.side][this.index].start(this.value, this.on);
        Dictionary.saveTable();
        Images.side = 0;
    }
}
