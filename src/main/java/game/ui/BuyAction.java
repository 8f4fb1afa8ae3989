/*
 * Command that buys an item. It refuses with a message once the current screen holds 12 items,
 * does nothing for an item whose markState is nonzero, and otherwise requests a purchase at the
 * item's level.
 */
package game.ui;

public final class BuyAction
        implements Command2 {
    BuyAction(GridScreen menu, Item2 item2) {
        this.item = item2;
    }


    public final void execute() {
        if (MainCanvas.battleScreen.currentScreen.items.size() >= 12) {
            MainCanvas.showTextIfAllowed(Strings.get(""));
            return;
        }

        if (this.item.markState != 0) {
            return;
        }

        MainCanvas.battleScreen.loader.purchase(this.item.level, 0, 0);
    }

    private final Item2 item;
}
