/*
 * Mutable pair of short coordinates set at construction, plus charge, requirement, time and value
 * fields starting at zero.
 */
package game.ui;

public final class ShortPoint {
    public short posX;
    public short posY;

    public ShortPoint(short x, short y) {
        this.posX = x;
        this.posY = y;
    }

    public int charges;
    public short requirement;
    public int timeLeft;
    public int value;
}
