/*
 * Action that builds a two-entry list, a SelectCommand entry and a ToggleAction3 entry, both bound
 * back to this action. It installs the list on the board with the argument 3, then clears the
 * overlay.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class ShowMenuAction implements Action {
    final ItemMenu menu;

    ShowMenuAction(ItemMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void execute() {
		Vector vector = new Vector();
		vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SelectCommand(this)));
		vector.addElement(new MenuItem(CipherWorker.decrypt(""), new ToggleAction3(this)));
		GameCanvas.board.setItems(vector, 3);
		GameCanvas.overlay = null;
	}
}
