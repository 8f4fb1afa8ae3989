/*
 * A plain record holding a byte count and an int icon id.
 */
package game.ui2;

public class Item {
    public byte count;
    public int iconId;
}
