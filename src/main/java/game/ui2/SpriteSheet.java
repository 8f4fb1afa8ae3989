/*
 * Parses a binary sheet in this order: a count of five-byte regions, then frames built from parts,
 * then a sequence, two skipped bytes, and four length-prefixed packets. drawFrame draws each part
 * of a frame from its region of a given image, mirroring x for transform 2. getImage and getPixel
 * map a channel through indexMap to one of the four packets.
 */
package game.ui2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {

    private Vector frames = new Vector();
    private Vector images = new Vector();
    private Bounds[] regions;
    public byte[] sequence;

    public SpriteSheet(byte[] characters) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(characters));

            ItemGroup group;
            SpriteData part;
            int j;
            Vector parts;
            int partCount;
            byte[] buffer;
            PacketData packet;
            byte regionCount = in.readByte();
            this.regions = new Bounds[regionCount];

            int i;
            for (i = 0; i < this.regions.length; ++i) {
                // Each region is five unsigned bytes, so each value lies in 0..255.
                this.regions[i] = new Bounds(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
            }

            short frameCount = in.readShort();

            for (i = 0; i < frameCount; ++i) {
                partCount = in.readByte();
                parts = new Vector();

                for (j = 0; j < partCount; ++j) {
                    // A part is two shorts and a byte. drawFrame later reads them as xOffset, the
                    // y offset stored in height, and regionIndex.
                    part = new SpriteData(in.readShort(), in.readShort(), in.readByte());
                    parts.addElement(part);
                }

                group = new ItemGroup(parts);
                this.frames.addElement(group);
            }

            i = in.readShort();
            this.sequence = new byte[i];

            for (j = 0; j < this.sequence.length; ++j) {
                // Entries are stored as shorts but narrowed to bytes, so values outside -128..127
                // wrap.
                this.sequence[j] = (byte) in.readShort();
            }

            // two bytes that are read and skipped
            in.readByte();
            in.readByte();
            // Lengths are signed bytes. A length byte of 128 or more reads as negative and throws;
            // the catch below then leaves the later packets unread.
            buffer = new byte[in.readByte()];
            in.read(buffer);
            packet = new PacketData(buffer);
            this.images.addElement(packet);
            buffer = new byte[in.readByte()];
            in.read(buffer);
            packet = new PacketData(buffer);
            this.images.addElement(packet);
            buffer = new byte[in.readByte()];
            in.read(buffer);
            packet = new PacketData(buffer);
            this.images.addElement(packet);
            buffer = new byte[in.readByte()];
            in.read(buffer);
            packet = new PacketData(buffer);
            this.images.addElement(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    static {
        ClassInit.register(116);
        cinitclone();
    }

    public static void cinitclone() {
        // Channels 0 and 1 map to packet 0, channels 2, 3 and 4 to packets 1, 2 and 3, and
        // channels 5 to 8 to packet 1. So getImage(3) returns the third packet.
        byte[] map = new byte[9];
        map[2] = 1;
        map[3] = 2;
        map[4] = 3;
        map[5] = 1;
        map[6] = 1;
        map[7] = 1;
        map[8] = 1;
        indexMap = map;
    }
    private static byte[] indexMap;


    public final PacketData getImage(int channel) {
        return (PacketData) this.images.elementAt(indexMap[channel]);
    }

    public final int getPixel(int pixel, int channel) {
        PacketData packet;
        // A pixel index at or past the packet's data length reads as 0.
        return pixel < (packet = (PacketData) this.images.elementAt(indexMap[channel])).data.length ? packet.data[pixel] : 0;
    }

    /**
     * A null image draws nothing. meta is passed as the drawRegion transform, and anchor 0 counts
     * as top-left.
     */
    public final void drawFrame(Graphics g, int frame, int baseX, int baseY, int meta, Image variant) {
        if (variant != null) {
            ItemGroup group = (ItemGroup) this.frames.elementAt(frame);

            try {
                for (int i = 0; i < group.items.size(); ++i) {
                    SpriteData part;
                    Bounds region = this.regions[(part = (SpriteData) group.items.elementAt(i)).regionIndex];
                    int offsetX = part.xOffset;
                    if (meta == 2) {
                        // Mirroring flips each part around the base point: xOffset 4 with width 10
                        // becomes -14, so a part spanning 4..14 now spans -14..-4.
                        offsetX = -offsetX - region.width;
                    }

                    g.drawRegion(variant, region.x, region.y, region.width, region.height, meta, baseX + offsetX, baseY + part.height, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void clears() {
        indexMap = null;
    }
    public byte[] data;
}
