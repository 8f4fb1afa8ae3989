/*
 * Parses one record from a PacketStream: an image, a list of entries, groups of three byte arrays,
 * and a trailing byte array. readFrom reads these in a fixed order. Each section starts with its
 * length, a short for the image bytes and a byte for every other count, so the stream must match
 * this layout exactly. On a read error the stack trace is printed and the fields stay filled only
 * up to the point of failure.
 */
package game.ui;

import javax.microedition.lcdui.Image;

public final class RecordSet {
    public byte[] data;
    public ItemRecord2[] entries;
    public Image image;
    public ImageSet2[] groups;
    /**
     * readFrom does not set this.
     */
    public short count;

    public final void readFrom(PacketStream playersListInfoStream) {
        try {
            short imageLength = playersListInfoStream.getDataInput().readShort();
            byte[] imageBytes = new byte[imageLength];
            playersListInfoStream.getDataInput().read(imageBytes);
            this.image = GameAssets.createImageFromBytes(imageBytes);
            byte readByte = playersListInfoStream.getDataInput().readByte();
            // Counts are signed bytes, so usable counts run from 0 to 127; a negative count makes
            // the allocation throw, and the catch below absorbs it.
            this.entries = new ItemRecord2[readByte];
            for (int i = 0; i < readByte; i++) {
                this.entries[i] = new ItemRecord2();
                // Each entry takes five bytes in order: coordX, coordY, extent, kind, level; three
                // entries therefore use 15 bytes.
                this.entries[i].coordX = playersListInfoStream.getDataInput().readByte();
                this.entries[i].coordY = playersListInfoStream.getDataInput().readByte();
                this.entries[i].extent = playersListInfoStream.getDataInput().readByte();
                this.entries[i].kind = playersListInfoStream.getDataInput().readByte();
                this.entries[i].level = playersListInfoStream.getDataInput().readByte();
            }
            readByte = playersListInfoStream.getDataInput().readByte();
            this.groups = new ImageSet2[readByte];
            for (int i2 = 0; i2 < readByte; i2++) {
                this.groups[i2] = new ImageSet2();
                byte readByte2 = playersListInfoStream.getDataInput().readByte();
                this.groups[i2].normalImage = new byte[readByte2];
                this.groups[i2].focusImage = new byte[readByte2];
                this.groups[i2].pressedImage = new byte[readByte2];
                // The three arrays are read interleaved by index (normal, focus, pressed), so a
                // group of length n uses 3n bytes after its length byte.
                for (byte b = (byte) 0; b < readByte2; b++) {
                    this.groups[i2].normalImage[b] = playersListInfoStream.getDataInput().readByte();
                    this.groups[i2].focusImage[b] = playersListInfoStream.getDataInput().readByte();
                    this.groups[i2].pressedImage[b] = playersListInfoStream.getDataInput().readByte();
                }
            }
            readByte = playersListInfoStream.getDataInput().readByte();
            this.data = new byte[readByte];
            for (int i3 = 0; i3 < readByte; i3++) {
                this.data[i3] = playersListInfoStream.getDataInput().readByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
