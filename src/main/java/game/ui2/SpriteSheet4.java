/*
 * Decodes one sprite image and its placement offsets from a byte blob. The blob holds a short
 * length followed by that many image bytes, then a short length followed by a metadata block. From
 * the metadata, two signed offset bytes are kept and four further bytes are read and discarded. On
 * any exception the index is printed, the image is set to null and the stack trace is written.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {

    public Image image;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public short flags;
    long timestamp;

    public final void loadImage(byte[] data, int index) {
        try {
            DataInputStream imgStream = new DataInputStream(new ByteArrayInputStream(data));

            // readShort is signed, so a length above 32767 becomes negative and the array
            // allocation throws into the catch block.
            int imgLen = imgStream.readShort();
            byte[] imgData = new byte[imgLen];
            imgStream.read(imgData, 0, imgData.length);
            image = Image.createImage(imgData, 0, imgData.length);

            int metaLen = imgStream.readShort();
            byte[] metaData = new byte[metaLen];
            imgStream.read(metaData, 0, metaData.length);
            DataInputStream metaStream = new DataInputStream(new ByteArrayInputStream(metaData));

            // The offsets are signed bytes, each in the range -128 to 127.
            offsetX = metaStream.readByte();
            offsetY = metaStream.readByte();
            // These four bytes are consumed without being used.
            metaStream.readUnsignedByte();
            metaStream.readUnsignedByte();
            metaStream.readUnsignedByte();
            metaStream.readUnsignedByte();
            // Width and height come from the decoded image, not from the metadata.
            width = image.getWidth();
            height = image.getHeight();

            imgStream.close();
            metaStream.close();
        } catch (Exception ex) {
            System.out.println(new StringBuffer(CipherWorker.decrypt("")).append(index).toString());
            // The null image is the failure signal. Offsets read before the failure keep their
            // values.
            image = null;
            ex.printStackTrace();
        }
    }
}
