/*
 * Menu command that buys an item through the battle screen's loader, passing the item's level and
 * two zeros, but only when the item is not disabled.
 */
package game.ui;

public final class BuyAction2 implements Command2 {
    private final Item2 item;

    BuyAction2(MenuScreen4 board, Item2 item) {
        this.item = item;
    }

    public final void execute() {
        // A bag holding twelve or more entries blocks the purchase and shows a message instead,
        // whatever the item's state.
        if (MainCanvas.battleScreen.player.bag.size() >= 12) {
            MainCanvas.showTextIfAllowed(Strings.get(""));
        } else if (!this.item.disabled) {
            MainCanvas.battleScreen.loader.buy(this.item.level, 0, 0);
        }
    }
}
