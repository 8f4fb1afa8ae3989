/*
 * Two shared static vectors for bag and stored items, both null until set.
 */
package game.ui2;

import java.util.Vector;

public class Inventory {
    public static Vector bagItems;
    public static Vector storedItems;
}
