/*
 * Menu entry that keeps its label and command in MenuItem2 but draws a SpriteCache icon and
 * separate text. The text uses font 3 and is drawn 8 pixels right and 1 pixel down from the icon.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class TextMenuItem extends MenuItem2 {

    private final int iconId;

    private final String text;

    TextMenuItem(MenuScreen4 screen, String label, Command2 action, int iconId,
            String text) {
        super(label, action);
        this.iconId = iconId;
        this.text = text;
    }

    public final void draw(Graphics g, int x, int y) {
        SpriteCache.drawItem(g, (short) iconId, x, y);
        Fonts.fonts[3].drawText(g, text, x + 8, y + 1, 1);
    }
}
