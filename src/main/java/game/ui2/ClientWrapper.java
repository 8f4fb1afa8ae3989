package game.ui2;

// The item grid's buy key on its item list (tab 10; the add-on's buys): the amount box for the entry under the cursor,
// as its twin unnamed PlaceItemTask.
public class ClientWrapper implements Action {
    public ItemGridScreen2 screen;
    public AppState state;

    public ClientWrapper(ItemGridScreen2 screen) {
        this.screen = screen;
        // the bought items' list (BuyItemAction), the one a shop's buy fills (PurchaseConfirmAction)
        this.state = GameCanvas.playScreen.state;
    }

    public void execute() {
        screen.clearPopup();
        if (ItemGridScreen2.isFull(screen)) {
            return;
        }
        Palette entry = (Palette) GameCanvas.playScreen.items.elementAt(screen.cursor);
        boolean held = false;
        int quantity = 0;
        ItemRecord record = ItemRecord.findById(entry.power);
        if (record != null) {
            quantity = record.quantity;
            held = true;
        }
        if (!held && GameCanvas.playScreen.player.hasRoom()) {
            ItemGridScreen2.showTextAt(screen, Strings.msg(""), screen.cursor % screen.columns * 18, screen.cursor / screen.columns * 18);
            return;
        }
        GameCanvas.shop.show(Strings.msg(""), new BatchRunnerThread(this, GameAssets.findSkill(entry.power), entry, quantity), 1, 4, true);
        GameCanvas.overlay = GameCanvas.shop;
    }
}
