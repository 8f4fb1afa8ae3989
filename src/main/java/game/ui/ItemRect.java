/*
 * Holds a rectangle's position and size, narrowing each int argument to a short.
 */
package game.ui;

public final class ItemRect {

    public short x;
    public short y;
    public short width;
    public short height;

    public ItemRect(int id, int x, int y, int width, int height) {
        this.x = (short) x;
        this.y = (short) y;
        this.width = (short) width;
        this.height = (short) height;
    }
}
