package game.ui2;

import java.util.Vector;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class Inventory {
    public static Vector bagItems;
    public static Vector storedItems;
}
