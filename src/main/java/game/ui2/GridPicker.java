/*
 * A public cursor index and an item vector that starts empty.
 */
package game.ui2;

import java.util.Vector;

public class GridPicker {
    public int cursor;
    public Vector items = new Vector();
}
