/*
 * A holder for a single short id, which is zero until set.
 */
package game.ui2;

public class ListEntry {
    public short id;
}
