/*
 * Asks for confirmation, with a ClearRecordAction over this command as the follow-up, when the
 * grid's selection indexes a real item.
 */
package unnamed;

public final class SelectItemAction3
implements Command2 {
    SelectItemAction3(GridSelector gridSelector) {
        this.outer = gridSelector;
    }

    public final void execute() {
        // A negative selection or one past the end shows a quiet message instead.
        if (this.outer.selected >= 0 && this.outer.selected < this.outer.items.size()) {
            GameCanvas.showConfirm(CipherTableWorker.decryptString(""), new ClearRecordAction(this));
        } else {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }
    }

    final GridSelector outer;
}
