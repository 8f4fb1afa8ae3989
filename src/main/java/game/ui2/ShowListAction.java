/*
 * Shows the stored entries on the canvas board list, passing 0 as the second argument; the screen
 * argument is not kept.
 */
package game.ui2;

import java.util.Vector;

public final class ShowListAction implements Action {

    private final Vector entries;

    ShowListAction(GridMapScreen screen, Vector entries) {
        this.entries = entries;
    }

    public final void execute() {
        GameCanvas.board.showList(entries, 0);
    }
}
