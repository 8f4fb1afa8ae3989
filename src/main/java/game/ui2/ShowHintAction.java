/*
 * Action that asks for confirmation with a ClearEntryAction when the picker's cursor is on an
 * existing item, and otherwise shows a plain dialog.
 */
package game.ui2;

public final class ShowHintAction implements Action {

    final GridPicker owner;

    ShowHintAction(GridPicker board_) {
        super();
        this.owner = board_;
    }

    public final void execute() {
        if (owner.cursor >= 0 && owner.cursor < owner.items.size()) {
            GameCanvas.showChoice(TextCipher.decode(""),
                    new ClearEntryAction(this));
        } else {
            GameCanvas.showDialogSafe(TextCipher.decode(""));
        }
    }
}
