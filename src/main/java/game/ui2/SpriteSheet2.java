/*
 * Holds sprite images and a frame table, built either from packed resources or from a byte blob of
 * encoded images. The id constructor merges two resources into one image and reads each frame's
 * source rectangle and draw offset. drawFrame cuts frames from images[0], using anchor 3, which in
 * MIDP is HCENTER plus VCENTER, so the offset point becomes the frame's centre. The byte-array
 * constructor loads only images and leaves the frame arrays null.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2
{
    /**
     * One slot so the id constructor can fill images[0]; the byte-array constructor replaces the
     * array.
     */
    private Image[] images = new Image[1];
    
    public byte[] imageIndex;
    public byte[] srcY;
    public byte[] srcX;
    public byte[] width;
    public byte[] height;
    /**
     * Offsets are shorts but are read from one signed byte each, so they range from -128 to 127.
     */
    private short[] offsetX;
    private short[] offsetY;

    public SpriteSheet2()
    {
    }
    
    // The horizontal frame offset is multiplied by scaleX; scaleY is not used.
    public final void drawFrame(Graphics g, int x, int y, int index, int transform, int scaleX, int scaleY)
    {
        // Source coordinates and sizes are signed bytes, so stored values above 127 read back as
        // negative.
        g.drawRegion(this.images[0], this.srcX[index], this.srcY[index], this.width[index], this.height[index], transform, x + this.offsetX[index] * scaleX, y + this.offsetY[index], 3);
    }
	
    public SpriteSheet2(int id)
    {
        try
        {
            DataInputStream in;
            byte[] colorData = PackedResources.instance.getBytes(id + CipherWorker.decrypt(""));
            byte[] indexData = PackedResources.instance.getBytes(CipherWorker.decrypt(""));

            // Colour and index data are joined into the single image that every frame is cut from.
            this.images[0] = GameAssets.concatImage(colorData, indexData);

            byte[] bytes = PackedResources.instance.getBytes(CipherWorker.decrypt(""));
            in = new DataInputStream(new ByteArrayInputStream(bytes));
			
            // Frame table: image index, source rectangle and draw offsets per frame
            int count = in.readByte();
            // count is a signed byte, so a negative value makes these allocations throw.
            this.imageIndex = new byte[count];
            this.srcX = new byte[count];
            this.srcY = new byte[count];
            this.width = new byte[count];
            this.height = new byte[count];
            this.offsetX = new short[count];
            this.offsetY = new short[count];

            for (int i = 0; i < count; i++)
            {
                this.imageIndex[i] = in.readByte();
                this.srcX[i] = in.readByte();
                this.srcY[i] = in.readByte();
                this.width[i] = in.readByte();
                this.height[i] = in.readByte();
                this.offsetX[i] = in.readByte();
                this.offsetY[i] = in.readByte();
            }
        }
        catch (Exception e)
        {
            // A read failure is only printed and leaves the sheet partly built; arrays already
            // allocated keep their zero defaults for unread frames.
            e.printStackTrace();
        }
    }
	
    public SpriteSheet2(byte[] data)
    {
        try
        {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // Layout is an image count byte, then for each image a short length followed by that
            // many encoded bytes.
            this.images = new Image[in.readByte()];
	
            for (int i = 0; i < this.images.length; i++)
            {
                short length = in.readShort();
                byte[] bytes = new byte[length];
                in.read(bytes);
                this.images[i] = Image.createImage(bytes, 0, length);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * n must be below the number of loaded images, or the array access throws.
     */
    public final Image getImage(int n)
    {
        if (this.images == null)
            return null;
        return this.images[n];
    }
}
