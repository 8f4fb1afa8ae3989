/*
 * Holds one sprite sheet decoded from a DataPacket: the image, the frame layout entries, the tile
 * byte triples and a trailing payload. readFrom reads the fields strictly in stream order, so
 * changing one read shifts every later one. Any exception is printed, and the fields stay filled
 * only up to the point of failure.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * 讀取sprite sheet資料
 */
public final class SpriteSheetReader {

    public Image image;
    public LayoutEntry[] frames;
    public ImageData[] tiles;
    public byte[] payload;
    /**
     * readFrom never sets flags.
     */
    public short flags;

    /**
     * 使用指定的数据包读取Sprite Sheet数据
     * 逻辑:
     *     1. 读取图像数据并创建Image对象
     *     2. 读取并存储frameLayout数据
     *     3. 读取并存储tileData数据
     *     4. 读取并存储scriptData数据
     * @param packet 数据包
     */
    public final void readFrom(DataPacket packet) {
        try {
            short length;
            byte[] bytes;
            byte count;
            byte scriptLength;

            // The length is a signed short, so an image over 32,767 bytes reads as negative and
            // new byte[] throws NegativeArraySizeException.
            bytes = new byte[length = packet.getReader().readShort()];
            packet.getReader().read(bytes);
            image = GameResources.createImageFromBytes(bytes);
            // Counts are signed bytes: 0 gives an empty array, and raw values 128 to 255 arrive
            // negative and make array creation throw.
            count = packet.getReader().readByte();
            frames = new LayoutEntry[count];
            for (int i = 0; i < count; i++) {
                frames[i] = new LayoutEntry();
                // Five bytes per frame, read in exactly this field order.
                frames[i].widthUnits = packet.getReader().readByte();
                frames[i].heightUnits = packet.getReader().readByte();
                frames[i].spanUnits = packet.getReader().readByte();
                frames[i].columnIndex = packet.getReader().readByte();
                frames[i].rowIndex = packet.getReader().readByte();
            }
            count = packet.getReader().readByte();
            tiles = new ImageData[count];
            for (int i = 0; i < count; i++) {
                tiles[i] = new ImageData();
                // Per tile: one length byte, then that many interleaved data/extra/table triples;
                // for example length 2 reads six bytes d0 e0 t0 d1 e1 t1.
                scriptLength = packet.getReader().readByte();
                tiles[i].data = new byte[scriptLength];
                tiles[i].extra = new byte[scriptLength];
                tiles[i].table = new byte[scriptLength];
                for (int k = 0; k < scriptLength; k++) {
                    tiles[i].data[k] = packet.getReader().readByte();
                    tiles[i].extra[k] = packet.getReader().readByte();
                    tiles[i].table[k] = packet.getReader().readByte();
                }
            }
            // The last block is a byte length followed by that many payload bytes.
            scriptLength = packet.getReader().readByte();
            payload = new byte[scriptLength];
            for (int i = 0; i < scriptLength; i++) {
                payload[i] = packet.getReader().readByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
