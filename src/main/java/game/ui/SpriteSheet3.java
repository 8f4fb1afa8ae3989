/*
 * Holds sprite images and a per-frame table of source rectangles and offsets, and draws one frame
 * as a region of the first image. The sheet-id constructor builds one image from archive entries
 * and reads the frame table. The byte-array constructor reads several images and leaves the frame
 * arrays null, so drawFrame needs a sheet built by id.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {
    private Image[] images = new Image[1];
    /**
     * Parallel arrays indexed by frame, all sized by the table's count byte; as Java bytes,
     * coordinates and sizes lie in -128 to 127.
     */
    public byte[] frameIds;
    public byte[] srcX;
    public byte[] srcY;
    public byte[] width;
    public byte[] height;
    private short[] offsetX;
    private short[] offsetY;

    public SpriteSheet3() {
    }

    public final void drawFrame(Graphics graphics, int x, int y, int frameIndex, int transform, int scale, int unused) {
        // Only the horizontal offset is scaled, so offsetX 5 at scale -1 lands 5 pixels left of x;
        // anchor 3 is Graphics.HCENTER | Graphics.VCENTER.
        graphics.drawRegion(this.images[0], this.srcX[frameIndex], this.srcY[frameIndex], this.width[frameIndex], this.height[frameIndex], transform, x + this.offsetX[frameIndex] * scale, y + this.offsetY[frameIndex], 3);
    }

    public SpriteSheet3(int sheetId) {
        try {
            // Image bytes come from an entry named by the sheet id plus a suffix and are passed
            // with a second shared entry to GameAssets.concatImage.
            byte[] imageData = ResourceArchive.instance.getBytes(new StringBuffer(String.valueOf(sheetId))
                    .append(Strings.decode("")).toString());
            byte[] extraData = ResourceArchive.instance.getBytes(Strings.decode(""));
            this.images[0] = GameAssets.concatImage(imageData, extraData);
            byte[] frameData = ResourceArchive.instance.getBytes(Strings.decode(""));
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(frameData));
            // Table layout: one count byte, then seven signed bytes per frame in field order; both
            // offsets are widened to short.
            int n2 = dataInputStream.readByte();
            this.frameIds = new byte[n2];
            this.srcX = new byte[n2];
            this.srcY = new byte[n2];
            this.width = new byte[n2];
            this.height = new byte[n2];
            this.offsetX = new short[n2];
            this.offsetY = new short[n2];
            for (int i = 0; i < n2; ++i) {
                this.frameIds[i] = dataInputStream.readByte();
                this.srcX[i] = dataInputStream.readByte();
                this.srcY[i] = dataInputStream.readByte();
                this.width[i] = dataInputStream.readByte();
                this.height[i] = dataInputStream.readByte();
                this.offsetX[i] = dataInputStream.readByte();
                this.offsetY[i] = dataInputStream.readByte();
            }
        }
        catch (Exception exception) {
            // A failure is only printed; fields filled before it remain, and frame arrays not yet
            // reached stay null.
            exception.printStackTrace();
        }
    }

    public SpriteSheet3(byte[] data) {
        try {
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            // Layout: one count byte, then for each image a big-endian two-byte length followed by
            // that many bytes of image data.
            this.images = new Image[dataInputStream.readByte()];
            for (int i = 0; i < this.images.length; ++i) {
                short length = dataInputStream.readShort();
                byte[] imageData = new byte[length];
                dataInputStream.read(imageData);
                this.images[i] = Image.createImage(imageData, 0, length);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final Image getImage(int index) {
        if (this.images == null) {
            return null;
        }
        // An index past the array throws ArrayIndexOutOfBoundsException, and an entry is null if
        // loading stopped before it.
        return this.images[index];
    }
}
