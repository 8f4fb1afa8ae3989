/*
 * Command that asks the shop screen to show the status of the item it was built with.
 */
package game.ui;

public final class SelectAction implements Command2 {
    private MenuScreen4 shop;
    private final Item2 item;

    SelectAction(MenuScreen4 shop, Item2 item) {
        this.shop = shop;
        this.item = item;
    }

    @Override
    public final void execute() {
        this.shop.showStatus(this.item);
    }
}
