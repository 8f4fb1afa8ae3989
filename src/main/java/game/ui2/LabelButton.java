/*
 * Menu item whose painting ignores its label and draws only a badge.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class LabelButton extends MenuItem {

    private final Palette text;

    LabelButton(GridMapScreen screen, String label, Action action, Palette palette) {
        super(label, action);
        this.text = palette;
    }

    /**
     * The badge is picked by the palette's iconIndex and drawn at the given position.
     */
    public final void paint(Graphics g, int x, int y) {
        GameAssets.drawBadge(g, this.text.iconIndex, x, y);
    }

}
