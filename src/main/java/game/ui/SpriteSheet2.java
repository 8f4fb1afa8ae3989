/*
 * Parses a packed sprite sheet from a byte array and draws its frames from a supplied Image. The
 * stream holds, in order: rectangles, frames made of placed pieces, a data table, two skipped
 * bytes, and four length-prefixed bitmaps. drawFrame looks up each piece's rectangle and draws
 * that region of the image, mirrored when flip is 2. getBitmap and getPixel reach the bitmaps
 * through indexMap.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {

    private Vector frames = new Vector();
    private Vector bitmaps = new Vector();
    private ItemRect[] rects;
    public byte[] data;

    static {
        Bootstrap.init(116);
        cinitclone();
    }

    public static void cinitclone() {
        // Kinds 0 and 1 use bitmap 0; kind 2 and kinds 5 to 8 use bitmap 1; kind 3 uses bitmap 2;
        // kind 4 uses bitmap 3.
        indexMap = new byte[]{0, 0, 1, 2, 3, 1, 1, 1, 1};
    }

    public SpriteSheet2(byte[] bytes) {
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
            // The count is a signed byte, so a value over 127 reads as negative. The array
            // allocation then throws, the catch below handles it, and rects stays null.
            int count = dis.readByte();

            rects = new ItemRect[count];
            for (int i = 0; i < count; i++) {
                // Each rectangle is five unsigned bytes, passed to ItemRect in stream order.
                rects[i] = new ItemRect(
                        dis.readUnsignedByte(),
                        dis.readUnsignedByte(),
                        dis.readUnsignedByte(),
                        dis.readUnsignedByte(),
                        dis.readUnsignedByte()
                );
            }

            int frameCount = dis.readShort();
            for (int i = 0; i < frameCount; i++) {
                int spriteCount = dis.readByte();
                Vector sprites = new Vector();

                for (int j = 0; j < spriteCount; j++) {
                    // Each piece is two shorts and a byte; drawFrame later uses its dx, height and
                    // rectIndex.
                    sprites.addElement(new SpriteData(
                            dis.readShort(),
                            dis.readShort(),
                            dis.readByte()
                    ));
                }
                frames.addElement(new ItemGroup(sprites));
            }

            int dataLen = dis.readShort();
            data = new byte[dataLen];
            for (int i = 0; i < dataLen; i++) {
                // Each entry is stored in the stream as a short, but only its low byte is kept.
                data[i] = (byte) dis.readShort();
            }

            // The two bytes between the table and the bitmaps are read and discarded.
            dis.readByte();
            dis.readByte();

            // Each bitmap is a one-byte signed length followed by that many bytes.
            int len = dis.readByte();
            byte[] buf = new byte[len];
            dis.read(buf);
            bitmaps.addElement(new ByteHolder(buf));

            len = dis.readByte();
            byte[] buf2 = new byte[len];
            dis.read(buf2);
            bitmaps.addElement(new ByteHolder(buf2));

            len = dis.readByte();
            byte[] buf3 = new byte[len];
            dis.read(buf3);
            bitmaps.addElement(new ByteHolder(buf3));

            len = dis.readByte();
            byte[] buf4 = new byte[len];
            dis.read(buf4);
            bitmaps.addElement(new ByteHolder(buf4));
        } catch (Exception e) {
            // On a parse error the constructor still returns, keeping whatever was read so far.
            e.printStackTrace();
        }
    }

    public final ByteHolder getBitmap(final int i) {
        return (ByteHolder) bitmaps.elementAt(indexMap[i]);
    }

    /**
     * An index past the end of the chosen bitmap gives 0 instead of throwing.
     */
    public final int getPixel(final int i, final int kind) {
        final ByteHolder h = (ByteHolder) bitmaps.elementAt(indexMap[kind]);
        if (i < h.data.length) {
            return h.data[i];
        } else {
            return 0;
        }
    }

    // maps a kind to one of the four loaded bitmaps
    private static byte[] indexMap;

    /**
     * Draws nothing without an image. With flip 2 the x offset is mirrored: dx 3 and width 10
     * become -13, so the piece spans -13 to -3 instead of 3 to 13.
     */
    public final void drawFrame(Graphics g, int i, int xOff, int yOff, int flip, Image img) {
        if (img == null) {
            return;
        }
        ItemGroup spr = (ItemGroup) frames.elementAt(i);
        try {
            for (int k = 0; k < spr.items.size(); k++) {
                SpriteData db = (SpriteData) spr.items.elementAt(k);
                ItemRect rec = rects[db.rectIndex];
                int offsetX = db.dx;
                if (flip == 2) {
                    offsetX = -db.dx - rec.width;
                }
                g.drawRegion(img, rec.x, rec.y, rec.width, rec.height, flip,
                        xOff + offsetX,
                        yOff + db.height, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this, getBitmap and getPixel throw until cinitclone runs again.
     */
    public static void clears() {
        indexMap = null;
    }
}
