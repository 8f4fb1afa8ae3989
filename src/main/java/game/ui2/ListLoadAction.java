/*
 * Action that finds the unit in the selected row of the owner's current tab list and opens the
 * shop overlay with a numeric input entry whose confirm action receives that unit.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class ListLoadAction implements Action {
    final MenuAction screen;

    ListLoadAction(MenuAction screen) {
        this.screen = screen;
    }

    public final void execute() {
        MenuAction menu;
        // Vector.elementAt throws if selectedRow is past the end of the tab's list.
        Unit2 unit = (Unit2)((Vector)TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex((menu = this.screen).owner))).elementAt((menu = this.screen).owner.selectedRow);
        GameCanvas.shop.addItem(CipherWorker.decrypt(""), new NumberInputAction(this, unit), 3, 10, true);
        Shop shop;
        GameCanvas.overlay = shop = GameCanvas.shop;
    }
}
