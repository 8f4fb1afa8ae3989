/*
 * Menu item that paints the icon of the item found for its palette's power, with a count drawn
 * just to its right.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class LevelButton extends MenuItem {

    private final Palette stage;

    LevelButton(ItemGridScreen2 parent, String label, Action action, Palette palette) {
        super(label, action);

        this.stage = palette;
    }

    public final void paint(Graphics graphics, int cellX, int cellY) {
        Palette item = GameAssets.findItem(this.stage.power);
        // Icon ids for these items start at 5500, so item iconId 3 draws icon 5503.
        short iconId = (short) (5500 + item.iconId);
        IconCache.drawIcon(graphics, iconId, cellX, cellY);
        // A power of 1 or less always shows 1. Above that, the found item's count is shown.
        String countText = new StringBuffer(String.valueOf(this.stage.power > 1 ? item.count : 1)).toString();
        Fonts.fonts[3].draw(graphics, countText, cellX + 8, cellY + 1, 1);
    }

}
