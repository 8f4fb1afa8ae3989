/*
 * One shared static Palette array, null until assigned, and no methods.
 */
package game.ui2;

public class Tile {
    public static Palette[] tiles;
}
