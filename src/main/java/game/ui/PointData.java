/*
 * Holds a width and height with depth starting at 8.
 */
package game.ui;

public final class PointData {

    public byte depth = 8;
    public short width;
    public short height;
}
