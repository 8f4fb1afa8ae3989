/*
 * Plain mutable rectangle of four edge coordinates; nothing checks that left ≤ right or top ≤
 * bottom.
 */
package game.ui;

public class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
