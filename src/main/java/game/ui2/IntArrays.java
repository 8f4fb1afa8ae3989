/*
 * Holder for four int arrays with no behaviour; callers allocate and fill them.
 */
package game.ui2;

public final class IntArrays {
    public int[] rows;
    public int[] sizes;
    public int[] costs;
    public int[] columns;
}
