/*
 * Menu entry that paints an item record's icon, found by its id, plus its count, instead of
 * drawing its title.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class UnitMenuItem extends MenuItem {

    private final ItemRecord unit;

    UnitMenuItem(ItemGridScreen2 owner, String title, Action action, ItemRecord unit) {
        super(title, action);
        this.unit = unit;
    }

    @Override
    public final void paint(Graphics g, int x, int y) {
        Palette sp = GameAssets.findItem(this.unit.id);
        // Anchor 3 centres the icon on x, y; the count goes just right of it.
        GameAssets.drawSpriteAt(g, sp.iconIndex, x, y, 3);

        Fonts.fonts[3].drawText(g, String.valueOf(this.unit.count), x + 8, y + 1, 1);
    }

}
