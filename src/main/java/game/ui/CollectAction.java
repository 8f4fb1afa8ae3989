/*
 * Collects entries from the item screen through addMenuEntries into a new Vector and opens them
 * with the loader, passing 0.
 */
package game.ui;

import java.util.Vector;

public final class CollectAction implements Command2 {

    private ItemMenuScreen screen;

    CollectAction(ItemMenuScreen itemScreen) {
        screen = itemScreen;
    }

    @Override
    public final void execute() {
        Vector menuItems = new Vector();
        screen.addMenuEntries(menuItems);
        MainCanvas.loader.openMenu(menuItems, 0);
    }
}
