/*
 * A menu entry that paints its unit's icon at the given point, with a filled square behind it when
 * the unit is highlighted.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemWidget extends MenuItem {
    private final Unit unit;

    ItemWidget(InventoryScreen screen, String label, Command2 action, Unit unit) {
        super(label, action);
        this.unit = unit;
    }

    public final void paint(Graphics g, int x, int y) {
        if(unit.highlighted) {
            g.setColor(7706352);
            // The 16x16 square is centred on (x, y).
            g.fillRect(x - 8, y - 8, 16, 16);
        }

        unit.drawIcon(g, x, y);
    }
}
