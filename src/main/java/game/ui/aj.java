/*
 * Shows the entries given at construction in the popup menu, passing 0 as its second argument.
 */
package game.ui;

import java.util.Vector;

public final class aj implements Command2 {
    private final Vector entries;

    aj(GridScreen screen, Vector entries) {
        this.entries = entries;
    }

    public final void execute() {
        MainCanvas.popupMenu.showMenu(this.entries, 0);
    }
}
