/*
 * Hides the list and builds a menu whose entries depend on state. A refresh entry is added while
 * ItemMenuScreen.gold is positive, and an open entry when entries exist and a list index is
 * selected. The menu is shown even if it is empty.
 */
package game.ui;

import java.util.Vector;

public final class ListMenuAction implements Command2 {

    final ItemMenuScreen screen;

    private final Vector entries;

    ListMenuAction(ItemMenuScreen itemMenu, Vector vector) {
        screen = itemMenu;
        entries = vector;
    }

    public final void execute() {
        screen.listShown = false;
        Vector menuItems = new Vector();
        if (ItemMenuScreen.gold > 0L) {
            menuItems.addElement(new MenuItem2(Strings.get(""),
                    new RefreshAction23(this)));
        }

        if (entries.size() > 0 && screen.listIndex >= 0) {
            menuItems.addElement(new MenuItem2(Strings.get(""),
                    new OpenAction(this)));
        }

        MainCanvas.loader.showItems(menuItems, 2);
    }
}
