/*
 * Defers drawing item information for one ItemStack at a fixed position, keeping only the item id
 * and coordinates for the draw call.
 */
package unnamed;

/**
 * 在指定位置显示物品信息的命令.
 * 逻辑:
 *     1. 焦点模式为0或2时，显示物品提示
 *     2. 否则显示物品详情
 */
public final class PointerAction implements Command2 {

    private InventoryScreen view;
    private final ItemStack point;
    private final int x;
    private final int y;

    PointerAction(InventoryScreen screen, ItemStack record, int posX, int posY) {
        this.view = screen;
        this.point = record;
        this.x = posX;
        this.y = posY;
    }

    public final void execute() {
        // focusMode is read when the command runs, not when it is built; 0 and 2 draw the tip, any
        // other value draws the detail.
        if (InventoryScreen.focusMode == 0 || InventoryScreen.focusMode == 2) {
            view.drawItemTip(point.itemId, x, y);
        } else {
            view.drawItemDetail(point.itemId, x, y);
        }
    }
}
