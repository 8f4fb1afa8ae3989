/*
 * Menu item that paints one entry of a grid map screen, chosen by a fixed index into its
 * gridEntries. A Unit2 entry draws its own icon over a filled 14-pixel square when selected. Any
 * other entry is cast to GridPoint and drawn as the face of the skill found from its posY.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class MarkerOverlay extends MenuItem
{
    private GridMapScreen map;
    private final int index;
    
    MarkerOverlay(final GridMapScreen gridMapScreen, final String s, final Action action, final int index) {
        super(s, action);
        this.map = gridMapScreen;
        this.index = index;
    }
    
    public final void paint(final Graphics graphics, final int n, final int n2) {
        if (this.map.gridEntries.elementAt(this.index) instanceof Unit2) {
            final Unit2 unit2 = (Unit2)this.map.gridEntries.elementAt(this.index);
            if (unit2.selected) {
                graphics.setColor(7706352);
                graphics.fillRect(n - 7, n2 - 7, 14, 14);
            }
            unit2.paintIcon(graphics, n, n2);
        }
        else {
            GameAssets.drawFace(graphics, GameAssets.findSkill(((GridPoint)this.map.gridEntries.elementAt(this.index)).posY).iconIndex, n, n2);
        }
    }
}
