/*
 * Action that shows the name and description of the record under its owner's cursor in a choice
 * dialog, passing a SaveAction bound to this action.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class ItemDetailAction implements Action {

    final ItemGridScreen2 owner;
    private final Vector entries;

    ItemDetailAction(ItemGridScreen2 owner_, Vector entries_) {
        super();
        this.owner = owner_;
        this.entries = entries_;
    }

    public final void execute() {
        // The cursor must index an existing element of entries, otherwise elementAt throws
        // ArrayIndexOutOfBoundsException.
        RecordInfo record = (RecordInfo) this.entries.elementAt(this.owner.cursor);
        GameCanvas.showChoice(CipherWorker.decrypt("") + record.name
                + CipherWorker.decrypt("") + record.description
                + CipherWorker.decrypt(""),
                new SaveAction(this));
    }
}
