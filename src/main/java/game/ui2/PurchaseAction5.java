/*
 * Holds the board state, the item info and the Unit2 entry given at construction. execute takes
 * item.cost from the balance, then adds the Unit2 object to activeTarget.items, and only then
 * shows the dialog.
 */
package game.ui2;

// 确认购买：扣除费用，把物品加入当前目标的物品列表，再弹提示。
public final class PurchaseAction5 implements Action {

    private BoardState owner;
    private final ItemInfo item;
    private final Unit2 menu;

    PurchaseAction5(BoardState owner, ItemInfo item, Unit2 menu) {
        this.owner = owner;
        this.item = item;
        this.menu = menu;
    }

    // 付款并将物品加入目标物品列表。
    @Override
    public final void execute() {
        GameCanvas.playScreen.player.balance -= item.cost;
        owner.activeTarget.items.addElement(menu);
        GameCanvas.showDialog(Strings.text(""), false);
    }
}
