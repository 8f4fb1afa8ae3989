package game.ui;

public final class BuyAction2 implements Command2 {
    private final Item2 item;

    BuyAction2(Board2 board, Item2 item) {
        this.item = item;
    }

    public final void execute() {
        if (MainCanvas.mainMenu.player.bag.size() >= 12) {
            MainCanvas.showTextIfAllowed(Strings.get(""));
        } else if (!this.item.disabled) {
            MainCanvas.mainMenu.loader.spawn(this.item.level, 0, 0);
        }
    }
}
