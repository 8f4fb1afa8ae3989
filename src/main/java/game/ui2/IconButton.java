/*
 * Menu item that paints the face chosen by its palette entry's iconIndex at the given point; the
 * grid argument is not stored.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class IconButton extends MenuItem {

    private final Palette slot;

    IconButton(ItemGridScreen2 grid, String label,
               Action action, Palette slot) {
        super(label, action);
        this.slot = slot;
    }

    public final void paint(Graphics g, int i, int j) {
        GameAssets.drawFace(g, slot.iconIndex, i, j);
    }

}
