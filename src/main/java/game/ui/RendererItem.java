/*
 * A menu item whose draw delegates to the given ItemInfo's drawIcon at the requested position. The
 * screen passed to the constructor is not stored.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class RendererItem extends MenuItem2 {
    private final ItemInfo renderer;

    RendererItem(MenuScreen4 screen, String label, Command2 action, ItemInfo renderer) {
        super(label, action);
        this.renderer = renderer;
    }

    public final void draw(Graphics graphics, int x, int y) {
        renderer.drawIcon(graphics, x, y);
    }
}
