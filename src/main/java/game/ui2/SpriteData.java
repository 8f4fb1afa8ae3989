/*
 * Holds sprite fields with no behaviour of its own. The first constructor sets only size and type,
 * and the second only the pixel array. All other fields keep their zero or null defaults until
 * callers assign them.
 */
package game.ui2;
import javax.microedition.lcdui.Image;

public final class SpriteData {

    public short width;
    public short height;
    public byte type;
    public byte flags;
    public byte offset;
    public byte[] pixels;

    public SpriteData(short w, short h, byte type) {
        this.type = type;
        width = w;
        height = h;
    }

    public SpriteData(int size, byte[] data) {
        pixels = data;
    }
    public byte flip;
    public int offsetX;
    public int region;
    public int regionIndex;
    public int xOffset;
}
