/*
 * Menu item whose paint draws only an icon, chosen from the unit's tile base id.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class IconItem extends MenuItem
{
    private final Unit2 icon;
    
    IconItem(final ItemGridScreen2 screen, final String str, final Action action, final Unit2 unit) {
        super(str, action);
        this.icon = unit;
    }
    
    @Override
    public final void paint(final Graphics graphics, final int x, final int y) {
        // Example: baseId 12 draws icon 5512; sums above 32767 wrap through the short cast.
        IconCache.drawIcon(graphics, (short)(PathFollower.tiles[this.icon.index].baseId + 5500), x, y);
    }
}
