/*
 * Parses a packed binary sprite description into region bounds, frames made of SpriteData parts,
 * an index table and a list of raw data blocks, then draws a frame by blitting each part's region
 * from a supplied image. Block reads go through the static lookupTable, keyed by mode and index,
 * so cinitclone must run before getBlock or getValue. Parse failures are printed and leave
 * whatever was already read. The first frame also fixes offsetY and totalWidth.
 */
package game.ui2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {
    /**
     * 所有 SpriteData 的集合
     */
    private Vector spriteEntries = new Vector();

    /**
     * 全部的数据集合
     */
    private Vector dataBlocks = new Vector();

    /** 区域边界集合 */
    private Bounds[] regions;

    /** 索引表 */
    private byte[] indexTable;

    /** 第一个 Bounds 的宽度 */
    private short baseWidth;

    /** 首帧各 SpriteData 高度经 roundUp 后的最大值 */
    private short totalWidth;

    /** 标签 */
    private String label = "";

    /** y 偏移量 */
    public byte offsetY = 0;

    /**
     * Maps [mode][index] to a position in dataBlocks. It is set by cinitclone and nulled by
     * clears.
     */
    private static byte[][] lookupTable;

    static {
        ClassRegistry.register(94);
        cinitclone();
    }

    /**
     * 初始化查找表
     */
    public static void cinitclone() {
        lookupTable = new byte[][] {
            new byte[] {0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1},
            new byte[] {4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5},
            new byte[] {8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9}
        };
    }

    /**
     * 构造数据
     */
    public SpriteSheet3(byte[] data, int mode) {
        this.loadData(data);
    }

    /**
     * 读取数据
     */
    private void loadData(byte[] data) {
        // Both streams start as null, and each close in finally sits in its own try, so a failure
        // before either is created is still swallowed.
        ByteArrayInputStream is = null;
        DataInputStream dis = null;

        // 清除缓存
        this.spriteEntries.removeAllElements();
        this.dataBlocks.removeAllElements();

        try {
            // 初始化
            is = new ByteArrayInputStream(data);
            dis = new DataInputStream(is);

            // The stream holds, in order: a region count, then five unsigned bytes per region; a
            // frame count, then per frame a part count and, for each part, two shorts, a byte,
            // then the flip and offset bytes; an index count, then shorts; eight length-prefixed
            // blocks; and optionally a skipped byte with a mode/index pair per frame, followed by
            // four more blocks. Counts are signed bytes, so a count over 127 goes negative and the
            // array creation throws.
            byte count = dis.readByte();

            // 读取所有 Bounds 数据
            this.regions = new Bounds[count];
            for (int id = 0; id < this.regions.length; id++) {
                this.regions[id] = new Bounds(
                    dis.readUnsignedByte(),
                    dis.readUnsignedByte(),
                    dis.readUnsignedByte(),
                    dis.readUnsignedByte(),
                    dis.readUnsignedByte());
            }

            // 计算首帧的最高和最宽像素
            int maxHeight = -1000000;
            // maxHeight starts far below any real sum so the first part of frame 0 sets it;
            // maxWidth starts at 0 because it tracks absolute values.
            int maxWidth = 0;
            // 获取数量
            short frameCount = dis.readShort();

            // 以数量为循环
            for (int frameIdx = 0; frameIdx < frameCount; frameIdx++) {
                // 获取数量
                byte spriteCount = dis.readByte();

                Vector packets = new Vector();
                // 以数量为循环(SpriteData)
                for (int dataIdx = 0; dataIdx < spriteCount; dataIdx++) {
                    // 生成并设置 SpriteData
                    SpriteData spr = new SpriteData(
                        dis.readShort(),
                        dis.readShort(),
                        dis.readByte());

                    // flip is read after the constructor fields; a value of 1 inverts the
                    // mirroring when drawing.
                    spr.flip = dis.readByte();
                    spr.offset = dis.readByte();
                    packets.addElement(spr);

                    // Only frame 0 contributes. With parts of height -40 and -20 over regions 30
                    // and 10 high, both sums are -10, so maxHeight is -10 and maxWidth is 40.
                    if (frameIdx == 0) {
                        if (maxHeight < (spr.height + regions[spr.region].height)) {
                            maxHeight = (spr.height + regions[spr.region].height);
                        }

                        if (maxWidth < MathUtil.abs(spr.height)) {
                            maxWidth = MathUtil.abs(spr.height);
                        }
                    }
                }

                if (frameIdx == 0) {
                    // A first-frame maximum of -10 sets offsetY to -10, while -3 leaves it at 0;
                    // the byte cast wraps values below -128.
                    if (maxHeight <= -5) {
                        this.offsetY = (byte)maxHeight;
                    }
                }

                // 把 SpriteData 数据集合存储到 数据集合 中
                this.spriteEntries.addElement(new ItemGroup(packets, null));
            }

            // 取第一个 Bounds 的宽度
            this.baseWidth = this.regions[0].width;
            // This and the line above need at least one region; with none, indexing throws, the
            // exception is caught, and every later field stays unset.
            this.totalWidth = (short)maxWidth;


            // 读取数量
            short indexCount = dis.readShort();

            // 创建 indexTable，大小为读取的数量
            this.indexTable = new byte[indexCount];
            // 按数量循环读取索引编号转换为byte存入到index_table
            for (int n = 0; n < indexCount; n++) {
                // Each index is read as a short but stored as a byte, so 200 becomes -56.
                this.indexTable[n] = (byte)dis.readShort();
            }
            // Each block is prefixed by a signed length byte, so lengths above 127 throw here.
            byte[] temp1_ = new byte[dis.readByte()];
            dis.read(temp1_);
            this.dataBlocks.addElement(new PacketData(temp1_));
            temp1_ = new byte[dis.readByte()];
            dis.read(temp1_);
            this.dataBlocks.addElement(new PacketData(temp1_));
            temp1_ = new byte[dis.readByte()];
            dis.read(temp1_);
            this.dataBlocks.addElement(new PacketData(temp1_));
            temp1_ = new byte[dis.readByte()];
            dis.read(temp1_);
            this.dataBlocks.addElement(new PacketData(temp1_));
            temp1_ = new byte[dis.readByte()];
            dis.read(temp1_);
            this.dataBlocks.addElement(new PacketData(temp1_));
            temp1_ = new byte[dis.readByte()];
            dis.read(temp1_);
            this.dataBlocks.addElement(new PacketData(temp1_));
            temp1_ = new byte[dis.readByte()];
            dis.read(temp1_);
            this.dataBlocks.addElement(new PacketData(temp1_));
            temp1_ = new byte[dis.readByte()];
            dis.read(temp1_);
            this.dataBlocks.addElement(new PacketData(temp1_));

            // This section is present only if bytes remain. One byte is skipped, then one
            // mode/index pair per frame is read for getFrameBytes.
            if (dis.available() > 0) {
                dis.readByte();
                for (int listIndex = 0; listIndex < frameCount; listIndex++) {
                    ItemGroup entry = (ItemGroup)this.spriteEntries.elementAt(listIndex);
                    entry.mode = dis.readByte();
                    entry.index = dis.readByte();
                }
            }

            // Any further bytes add four more blocks after the first eight.
            if (dis.available() > 0) {
                byte[] temp3_ = new byte[dis.readByte()];
                dis.read(temp3_);
                this.dataBlocks.addElement(new PacketData(temp3_));
                temp3_ = new byte[dis.readByte()];
                dis.read(temp3_);
                this.dataBlocks.addElement(new PacketData(temp3_));
                temp3_ = new byte[dis.readByte()];
                dis.read(temp3_);
                this.dataBlocks.addElement(new PacketData(temp3_));
                temp3_ = new byte[dis.readByte()];
                dis.read(temp3_);
                this.dataBlocks.addElement(new PacketData(temp3_));
            }

        }
        catch (Exception e) {
            // No exception leaves the constructor; the sheet stays partly loaded.
            e.printStackTrace();
        }
        finally {
            try {
                dis.close();
            }
            catch (Exception ee) {}

            try {
                is.close();
            }
            catch (Exception ee) {}
        }
    }

    /**
     * 通过查找表获取指定的数据块
     */
    public final PacketData getBlock(int index, int mode) {
        // An index outside the table or a block position past the list throws
        // ArrayIndexOutOfBoundsException.
        return (PacketData)this.dataBlocks.elementAt(lookupTable[mode][index]);
    }

    /**
     * Returns the signed byte at offset, or 0 when offset is at or past the block's end; a
     * negative offset throws.
     */
    public final int getValue(int offset, int index, int mode) {
        PacketData pd = (PacketData)this.dataBlocks.elementAt(lookupTable[mode][index]);

        if (offset < pd.data.length) {
            return pd.data[offset];
        }

        return 0;
    }

    /**
     * 根据索引，获取 ItemGroup 的 mode 与 index
     */
    public final byte[] getFrameBytes(int idx) {
        // Always returns a new two-byte array, {0, 0} for a null entry; an idx past the list
        // throws.
        ItemGroup ie = (ItemGroup)this.spriteEntries.elementAt(idx);

        if (ie != null) {
            return new byte[] {
                ie.mode, ie.index
            };
        }

        return new byte[2];
    }

    /**
     * 绘制
     */
    public final void drawFrame(Graphics g, int index, int x, int y, int flags, Image image, int offsetY) {
        // Nothing is drawn when the image is null or the frame has no part list.
        if (image != null) {
            ItemGroup group = (ItemGroup)this.spriteEntries.elementAt(index);

            if (group.owned != null) {
                try {
                    for (int i = 0; i < group.owned.size(); ++i) {
                        SpriteData sd = (SpriteData)group.owned.elementAt(i);
                        Bounds bs = this.regions[sd.region];
                        int offsetX = sd.offsetX;
                        // Only parts sitting above -40 are shifted by the caller's offsetY: -50
                        // with offsetY 8 becomes -42, while -30 stays put.
                        int height = sd.height+(sd.height<-40?offsetY:0);
                        int width = bs.width;
                        int h = bs.height;
                        short sx = bs.x;
                        short sy = bs.y;

                        // A source origin past the image edge resets to 0, and the size is then
                        // clipped to fit. In a 64-wide image, sx 50 with width 20 gives width 14.
                        if (sx > image.getWidth()) {
                            sx = 0;
                        }

                        if (sy > image.getHeight()) {
                            sy = 0;
                        }

                        if (sx + width > image.getWidth()) {
                            width = image.getWidth() - sx;
                        }

                        if (sy + h > image.getHeight()) {
                            h = image.getHeight() - sy;
                        }

                        // Under transform 2 the part is mirrored about x. Offset 5 with width 14
                        // becomes -19, covering x-19..x-5 instead of x+5..x+19.
                        if (flags == 2) {
                            offsetX = -offsetX - width;
                        }

                        // A flipped part swaps between transforms 0 and 2, cancelling or adding
                        // the mirror; other parts pass flags through, so flags must be a valid
                        // Sprite transform.
                        if (sd.flip == 1) {
                            g.drawRegion(image, sx, sy, width, h, flags == 2 ? 0 : 2, x + offsetX, y + height, 0);
                        }
                        else {
                            g.drawRegion(image, sx, sy, width, h, flags, x + offsetX, y + height, 0);
                        }
                    }
                }
                catch (Exception e) {
                    // Any exception stops the rest of this frame's parts and prints the label.
                    System.out.println(new StringBuffer(Strings.text("")).append(this.label).toString());
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Width of region 0, set during parsing.
     */
    public final short getBaseWidth() {
        return this.baseWidth;
    }

    public final short getTotalWidth() {
        return this.totalWidth;
    }

    /**
     * After this, getBlock and getValue throw NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        lookupTable = null;
    }
}
