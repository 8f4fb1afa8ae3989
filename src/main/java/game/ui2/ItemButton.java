/*
 * Menu item that paints the given unit's icon at the requested position; the screen argument is
 * not stored.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ItemButton extends MenuItem {
    private final Unit2 entry;

    ItemButton(ItemGridScreen2 screen, String label, Action action, Unit2 entry) {
        super(label, action);
        this.entry = entry;
    }

    public final void paint(Graphics g, int x, int y) {
        this.entry.paintIcon(g, x, y);
    }
}
