/*
 * Holds four parallel int arrays for x, y, width and height values, which callers fill.
 */
package unnamed;

public final class IntArrays {
    public int[] xs;
    public int[] ys;
    public int[] widths;
    public int[] heights;
}
