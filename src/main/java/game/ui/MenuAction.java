/*
 * Hides the item screen's list and opens a two-entry menu whose actions, SelectItemAction2 and
 * LoadAction, get this object and reach screen through it.
 */
package game.ui;

import java.util.Vector;

public final class MenuAction implements Command2 {

    final ItemMenuScreen screen;

    MenuAction(ItemMenuScreen itemScreen) {
        screen = itemScreen;
    }

    @Override
    public final void execute() {
        screen.showingList = false;
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem2(Labels.label(""), new SelectItemAction2(this)));
        menuItems.addElement(new MenuItem2(Labels.label(""), new LoadAction(this)));
        MainCanvas.loader.openMenu(menuItems, 0);
    }
}
