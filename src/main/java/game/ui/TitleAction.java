package game.ui;

// the item pages' buy key by kind (MenuScreen4.setTitleItem; its twin game.ui2 PlaceItemAction4 and the AwardItemAction it
// runs): the page's item under the cursor (of that kind, or any with -1) is bought when the gold allows, else the page
// says why at the cell
public final class TitleAction implements Command2 {
    private final MenuScreen4 owner;
    private final int kind;

    TitleAction(MenuScreen4 screen, int kind) {
        this.owner = screen;
        this.kind = kind;
    }

    public final void execute() {
        this.owner.tooltipShown = false;
        if (MenuScreen4.isFull(this.owner)) {
            return;
        }
        Item2 selected = null;
        if (this.kind != -1) {
            int matched = 0;
            int count = MainCanvas.battleScreen.inventoryItems.size();
            for (int i = 0; i < count; i++) {
                Item2 item = (Item2) MainCanvas.battleScreen.inventoryItems.elementAt(i);
                if (GameAssets.findTemplate(item.itemId).kindCode == this.kind && matched++ == this.owner.selected) {
                    selected = item;
                    break;
                }
            }
        } else {
            selected = (Item2) MainCanvas.battleScreen.inventoryItems.elementAt(this.owner.selected);
        }
        int x = this.owner.selected % this.owner.columns * 18;
        int y = this.owner.selected / this.owner.columns * 18;
        BoardView state = MainCanvas.battleScreen.currentScreen;
        StringTable template = GameAssets.findTemplate(selected.itemId);
        if (state.getGold() >= 42 * state.multiplier || template.price > state.gold) {
            MenuScreen4.showTooltip(this.owner, CipherWorker.decrypt(""), x, y);
            return;
        }
        MainCanvas.core.player.gold -= template.price;
        this.owner.pendingItems.addElement(selected);
        MainCanvas.showText(Labels.text(""), false);
    }
}
