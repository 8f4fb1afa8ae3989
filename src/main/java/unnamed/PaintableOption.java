/*
 * Menu item that paints itself by passing its position to the icon drawing of the item data given
 * at construction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PaintableOption extends MenuItem {
    private final ItemData3 itemPainter;

    PaintableOption(InventoryScreen screen, String label, Command2 action, ItemData3 itemData) {
        super(label, action);
        this.itemPainter = itemData;
    }

    public final void paint(Graphics g, int x, int y) {
        this.itemPainter.drawIcon(g, x, y);
    }
}
