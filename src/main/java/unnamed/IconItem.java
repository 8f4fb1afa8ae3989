/*
 * Menu entry drawn as a sprite picked by the level of the unit's slot rather than as text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconItem extends MenuItem
{
    private final Unit item;
    
    public final void paint(final Graphics graphics, final int n, final int n2) {
        // The sprite id is the level's offsetY plus 5500, cast to short; e.g. offsetY 12 selects
        // sprite 5512.
        ImageCache.drawSprite(graphics, (short)(BattleCanvas.levels[this.item.slotIndex].offsetY + 5500), n, n2);
    }
    
    IconItem(final InventoryScreen inventoryScreen, final String s, final Command2 command2, final Unit item) {
        super(s, command2);
        this.item = item;
    }
}
