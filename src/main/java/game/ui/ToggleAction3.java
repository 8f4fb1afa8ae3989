/*
 * Opens the grid screen's action menu for the current cursor, passing the stored flag, only when
 * Actor.dataCounts holds a positive count at that cursor; otherwise shows a message.
 */
package game.ui;

public final class ToggleAction3 implements Command2 {
    private GridScreen parent;
    private final boolean value;

    ToggleAction3(GridScreen parent, boolean value) {
        this.parent = parent;
        this.value = value;
    }

    public final void execute() {
        if (Actor.dataCounts[this.parent.cursor] > 0) {
            this.parent.showActionMenu(this.parent.cursor, this.value);
        } else {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        }
    }
}
