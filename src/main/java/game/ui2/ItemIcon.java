package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item that paints its unit's icon, first filling a 16-by-16 blue square under it when the
 * unit is selected.
 */
public final class ItemIcon extends MenuItem {

    private final Unit2 item;

    ItemIcon(GridMapScreen screen, String label, Action action,
                    Unit2 item)
    {
        super(label, action);
        this.item = item;
    }

    public final void paint(Graphics g, int i, int j) {
        if (item.selected) {
            g.setColor(0x7596f0);
            // The square spans 8 pixels on each side of the point, so it is centered on the icon.
            g.fillRect(i - 8, j - 8, 16, 16);
        }
        item.paintIcon(g, i, j);
    }
}
