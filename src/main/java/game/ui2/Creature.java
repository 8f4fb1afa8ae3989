/*
 * Holds one static Vector, inventory, that is shared through the class rather than through
 * instances.
 */
package game.ui2;

import java.util.Vector;

public class Creature {
    public static Vector inventory;
}
