/*
 * Holds a rectangle as its left and top edges plus its width and height.
 */
package game.ui2;

public class Bounds4 {
    public int left, top, width, height;
}
