package game.ui;

// the shop page's left soft key (GridScreen page 20; its twin game.ui2 SellMenuAction): the item table's entry under the
// cursor among those shown on this page asks to be sold (the twin's busy check is written false there, so none here)
public final class ag implements Command2 {
    private GridScreen screen;

    ag(GridScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.hideTooltip();
        if (this.screen.cursor >= GameAssets.itemList.size()) {
            return;
        }
        int shown = 0;
        int size = GameAssets.itemList.size();
        for (int i = 0; i < size; i++) {
            GameConstants item = (GameConstants) GameAssets.itemList.elementAt(i);
            if (item.stage == GridScreen.stageIndex && item.visible) {
                if (shown == this.screen.cursor) {
                    MainCanvas.showChoice(CipherWorker.decrypt(""), new SellItemAction(this, item));
                    return;
                }
                shown++;
            }
        }
    }
}
