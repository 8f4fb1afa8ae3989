/*
 * Builds the option list for a TabMenuScreen and hands it to the game board with mode 2. It clears
 * the panel's pending-update flag, then offers one entry when gold is positive and another when
 * items exist and a level is selected.
 */
package game.ui2;

import java.util.Vector;

public final class BuildMenuAction implements Action {
    final TabMenuScreen panel;
    private final Vector items;

    BuildMenuAction(TabMenuScreen tabMenuScreen, Vector vector) {
        this.panel = tabMenuScreen;
        this.items = vector;
    }

    public void execute() {
        this.panel.updatePending = false;
        Vector list = new Vector();
        if (TabMenuScreen.gold > 0L) {
            list.addElement(new MenuItem(Strings.decode(""), new CloseDialogAction3(this)));
        }
        if (this.items.size() > 0 && this.panel.selectedLevel >= 0) {
            list.addElement(new MenuItem(Strings.decode(""), new SelectItemAction(this)));
        }
        GameCanvas.board.setItems(list, 2);
    }
}
