package unnamed;

/**
 * BuyAction — implements Command2 to perform a shop purchase.
 *
 * When execute() is called:
 * 1. Deducts the cost from Game.gameScreen.player.gold.
 * 2. Adds the purchased Unit to the source ItemOpener's pending items list.
 * 3. Shows a message.
 */
public final class BuyAction implements Command2 {

    private ItemOpener opener;
    private final TowerType type;
    private final Unit unit;

    BuyAction(ItemOpener source, TowerType tower, Unit item) {
        this.opener = source;
        this.type = tower;
        this.unit = item;
    }

    /**
     * Deducts gold, adds the item, shows a message.
     */
    public final void execute() {
        GameCanvas.gameScreen.player.gold -= (long) this.type.cost;
        ItemOpener shop = this.opener;
        shop.owner.pendingItems.addElement(this.unit);
        GameCanvas.showMessage(CipherTableWorker.decryptString(""), false);
    }
}
