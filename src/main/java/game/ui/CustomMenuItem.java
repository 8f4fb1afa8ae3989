/*
 * A menu entry whose label and action live in MenuItem2 but which draws itself by handing graphics
 * and position to its Item2; the GridScreen argument is not kept.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class CustomMenuItem extends MenuItem2 {

    private final Item2 item;

    CustomMenuItem(GridScreen grid, String label, Command2 action, Item2 item) {
        super(label, action);
        this.item = item;
    }

    @Override
    public final void draw(Graphics graphics, int x, int y) {
        item.drawItem(graphics, x, y);
    }
}
