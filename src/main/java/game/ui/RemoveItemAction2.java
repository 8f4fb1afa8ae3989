/*
 * Command that sends the item id with -1 through the battle screen's font object, then sets
 * MainCanvas.activeLayer to null.
 */
package game.ui;

public final class RemoveItemAction2 implements Command2 {
    private BattleScreen items;
    private final short itemId;

    RemoveItemAction2(BattleScreen items, short itemId) {
        this.items = items;
        this.itemId = itemId;
    }

    public final void execute() {
        this.items.font.sendShortByteA(this.itemId, -1);
        MainCanvas.activeLayer = null;
    }
}
