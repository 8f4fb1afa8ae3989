/*
 * Command that finds the item selected in the menu's current category and opens the map screen's
 * number entry prompt for that item.
 */
package game.ui;

import java.util.Vector;

public final class LoadAction
        implements Command2 {
    LoadAction(MenuAction menuAction) {
        this.menu = menuAction;
    }


    public final void execute() {
        MenuAction temp;
        MenuAction temp2;
        // itemLists holds one Vector per category, and the screen's selectedIndex picks the entry
        // within that Vector.
        Item2 item = (Item2)((Vector)ItemMenuScreen.itemLists.elementAt(ItemMenuScreen.getCategoryIndex((temp = this.menu).screen))).elementAt((temp2 = this.menu).screen.selectedIndex);

        MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new NumberEntryAction(this, item), 3, 10, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    final MenuAction menu;
}
