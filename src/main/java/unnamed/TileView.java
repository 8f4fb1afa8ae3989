/*
 * Menu item that draws one inventory cell. A Unit is drawn with its icon, over a filled 14x14
 * square centred on (x, y) when it is highlighted. Any other element is treated as ItemData2 and
 * drawn with the image of the tile looked up by its level.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TileView extends MenuItem
{
    private InventoryScreen map;
    private final int index;
    
    TileView(final InventoryScreen map, final String label, final Command2 command2, final int index) {
        super(label, command2);
        this.map = map;
        this.index = index;
    }
    
    @Override
    public final void paint(final Graphics g, final int x, final int y) {
        if (this.map.cells.elementAt(this.index) instanceof Unit) {
            final Unit unit;
            if ((unit = (Unit)map.cells.elementAt(index)).highlighted) {
                g.setColor(7706352);
                g.fillRect(x - 7, y - 7, 14, 14);
            }
            unit.drawIcon(g, x, y);
            return;
        }
        GameResources.drawImage(g, GameResources.lookupTile(((ItemData2)this.map.cells.elementAt(this.index)).level).imageId, x, y);
    }
}
