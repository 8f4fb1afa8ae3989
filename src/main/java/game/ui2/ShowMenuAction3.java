/*
 * Closes the tab panel's list, then shows a two-entry menu on the shared board.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

/** Opens a two-entry list for the tab panel. */
public final class ShowMenuAction3 implements Action {

    final TabMenuScreen owner;

    ShowMenuAction3(TabMenuScreen owner) {
        this.owner = owner;
    }

    /**
     * Each entry's action receives this instance, so it can reach the tab panel through the
     * package-visible owner field.
     */
    public final void execute() {
        owner.listOpen = false;
        Vector entries = new Vector();
        entries.addElement(new MenuItem(CipherWorker.decrypt(""),
                new SelectionMoveAction(this)));
        entries.addElement(new MenuItem(CipherWorker.decrypt(""),
                new OpenItemAction2(this)));
        GameCanvas.board.setItems(entries, 0);
    }
}
