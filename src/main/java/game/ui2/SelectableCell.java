/*
 * Grid cell item that paints a 16-pixel blue square centred on x, y when its unit is highlighted.
 * It then has the unit paint its icon at the same point.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class SelectableCell extends MenuItem {

    private final Unit2 game;

    SelectableCell(ItemGridScreen2 screen, String label, Action action, Unit2 unit) {
        super(label, action);
        game = unit;
    }

    @Override
    public final void paint(Graphics graphics, int x, int y) {
        if (game.highlighted) {
            graphics.setColor(0x7596F0);
            graphics.fillRect(x - 8, y - 8, 16, 16);
        }
        game.paintIcon(graphics, x, y);
    }
}
