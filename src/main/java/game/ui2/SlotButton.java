/*
 * Menu item that paints one entry of the parent's rowItems, picked by its fixed index. A Unit2
 * paints its own icon, over a highlight square when it is highlighted. Any other entry is taken as
 * a GridPoint whose posY names the item whose face is drawn.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class SlotButton extends MenuItem {

    private ItemGridScreen2 screen;
    private final int index;

    SlotButton(ItemGridScreen2 parent, String label, Action action, int index) {
        super(label, action);
        this.screen = parent;
        this.index = index;

    }

    public final void paint(Graphics graphics, int cellX, int cellY) {
        if (this.screen.rowItems.elementAt(this.index) instanceof Unit2) {
            Unit2 unit;
            if ((unit = (Unit2) this.screen.rowItems.elementAt(this.index)).highlighted) {
                graphics.setColor(7706352);
                // A 14 by 14 square centred on the cell point, from -7 to +7 on each axis, so the
                // icon sits in its middle.
                graphics.fillRect(cellX - 7, cellY - 7, 14, 14);
            }

            unit.paintIcon(graphics, cellX, cellY);
        } else {
            GameAssets.drawFace(graphics,
                    GameAssets.findItem(((GridPoint) this.screen.rowItems.elementAt(this.index)).posY).iconId,
                    cellX, cellY);
        }

    }

}
