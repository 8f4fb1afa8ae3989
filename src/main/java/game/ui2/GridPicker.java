package game.ui2;

import java.util.Vector;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class GridPicker {
    public int cursor;
    public Vector items = new Vector();
}
