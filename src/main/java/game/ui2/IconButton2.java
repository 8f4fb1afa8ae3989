/*
 * Menu item drawn as an icon, whose id is the value at a fixed index of the given short array plus
 * 1000; the array is kept by reference.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class IconButton2 extends MenuItem {
    private final short[] values;
	private final int index;

	IconButton2(BattleScreen sd, String message, Action clickAction, short[] data, int i) {
        super(message, clickAction);
        values = data;
        index = i;
    }
    
    public final void paint(Graphics g, int x, int y) {
	    IconCache.drawIcon(g, (short)(values[index] + 1000), x, y);        
	}
}
