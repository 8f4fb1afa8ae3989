/*
 * Opens the shop dialog for the Unit2 that the source menu has selected in its current tab. A
 * BuyQuantityAction is bound to that unit, and the shop becomes the overlay.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

public final class OpenItemAction2 implements Action {
    final ShowMenuAction3 source;

    OpenItemAction2(ShowMenuAction3 source) {
        this.source = source;
    }

    public final void execute() {
        ShowMenuAction3 acca;
        // A negative selectedItem means nothing is chosen, so no shop opens.
        if ((acca = source).owner.selectedItem < 0) {
            return;
        }
        ShowMenuAction3 accb;
        ShowMenuAction3 acc;
        // The unit is looked up in the tab list at the owner's tab index, at the owner's
        // selectedItem position.
        Unit2 item = (Unit2) ((Vector) TabMenuScreen.tabLists.elementAt(TabMenuScreen.getTabIndex((accb = source).owner)))
                .elementAt((acc = source).owner.selectedItem);
        GameCanvas.shop.show(CipherWorker.decrypt(""), new BuyQuantityAction(this, item),
                3, 10, true);
        Shop shop;
        GameCanvas.overlay = shop = GameCanvas.shop;
    }
}
