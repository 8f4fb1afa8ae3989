package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SpriteSheet3 — a sprite sheet description with its lazily loaded image,
 * animated sheet and frame list.
 *
 * {@link #requestLoad} asks the server for the data once; the received bytes
 * are passed to {@link #loadImage}.  Frame lists are shared between sheets
 * with the same {@code fileIndex} through a static cache.
 */
public final class SpriteSheet3 {

    /**
     * Frame-Vector cache: fileIndex (as string) → Vector of SpriteSheet2.
     */
    private static Hashtable cache;

    /** Sheet id — -1 means "not yet set up". */
    private int sheetId = -1;

    /** The image for this sheet (set by loadImage). */
    public Image image;

    byte tileSize;

    byte columns = 1;

    byte rows;

    /** Frame width in pixels. */
    public byte frameWidth;

    /** Frame height in pixels. */
    public byte frameHeight;

    /** X offset of the sprite anchor relative to the draw position. */
    public byte anchorX;

    /** Y offset of the sprite anchor relative to the draw position. */
    public byte anchorY;

    public byte gapX;

    public byte gapY;

    /** 1 selects the SpriteSheet5 path in loadImage. */
    public byte kind = 0;

    public String name;

    /** Load-type byte; selects the path in loadImage and is sent with the request. */
    public byte type;

    /** Resource index; also the key of the frame cache. */
    public byte fileIndex;

    /** True while a request is in-flight. Prevents duplicate requests. */
    public boolean loading = false;

    /** Animated sheet built by loadImage. */
    public SpriteSheet5 sheet;

    /** Frame list — SpriteSheet2 entries decoded from the frame data. */
    private Vector frames = new Vector();

    /** Frame data set by loadFrameData, used by loadFrames. */
    private byte[] data = null;

    static {
        Loader.register(79);
        initStatics();
    }

    /** Creates the shared frame cache. */
    public static void initStatics() {
        cache = new Hashtable();
    }

    /**
     * setup — configure all fields in one shot.
     */
    public final void setup(
            int sheetId,
            String name,
            byte tileSize,
            byte columns,
            byte rows,
            byte frameWidth,
            byte frameHeight,
            byte anchorX,
            byte anchorY,
            byte gapX,
            byte gapY) {
        this.sheetId = sheetId;
        this.name = name;
        this.tileSize = tileSize;
        this.columns = columns;
        this.rows = rows;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.gapX = gapX;
        this.gapY = gapY;
    }

    /**
     * draw — blit one frame (a horizontal band of the image) at (p1, p2)
     * minus the anchor offsets.  Drawing errors are ignored.
     */
    public final void draw(Graphics g, int p1, int p2, int p3, int p4, int frame) {
        if (this.image != null) {
            try {
                g.drawRegion(this.image, 0, frame * this.frameHeight,
                        this.frameWidth, this.frameHeight, 0,
                        p1 - this.anchorX, p2 - this.anchorY, 0);
            } catch (Exception e) { }
        }
        System.currentTimeMillis();
    }

    /**
     * loadFrames — decode the frame data (from {@code data} or the bundled
     * resource) into a Vector of SpriteSheet2, cached by fileIndex.
     * Layout: [byte count][{short len}, data]*.
     */
    public final Vector loadFrames() {
        try {
            if (this.sheetId > -1) {
                Vector cached = (Vector) cache.get(
                        new StringBuffer().append(this.fileIndex).toString());
                if (cached == null) {
                    byte[] raw = null;
                    DataInputStream dis;
                    if (this.data != null) {
                        dis = new DataInputStream(new ByteArrayInputStream(this.data));
                    } else {
                        InputStream is = "".getClass()
                                .getResourceAsStream(new StringBuffer(Messages.get(""))
                                .append(this.fileIndex).toString());
                        dis = new DataInputStream(is);
                    }

                    byte count = dis.readByte();
                    for (int i = 0; i < count; i++) {
                        int n = dis.readShort();
                        raw = new byte[n];
                        dis.read(raw, 0, raw.length);
                        this.frames.addElement(new SpriteSheet2(raw));
                    }

                    cache.put(new StringBuffer().append(this.fileIndex).toString(), this.frames);
                    dis.close();
                } else {
                    this.frames = cached;
                }
            }
            System.currentTimeMillis();
        } catch (Exception e) { }
        return this.frames;
    }

    /**
     * requestLoad — ask the server for this sheet's data if not already in-flight.
     *
     * Sends a packet (-47) with the type byte, file index byte and
     * sheet id short, and sets this.loading = true.
     */
    public final void requestLoad() {
        if (!this.loading && this.sheetId > -1) {
            PacketSender sender = PacketSender.getInstance();
            Packet packet = new Packet((byte) -47);
            try {
                packet.writer().writeByte(this.type);
                packet.writer().writeByte(this.fileIndex);
                packet.writer().writeShort(this.sheetId);
            } catch (Exception e) { }
            sender.connection.send(packet);
            this.loading = true;
        }
    }

    /**
     * loadImage — build the sheet or the image from the received bytes.
     *
     *  1. type 70–88, 90, 91, 92 or kind == 1: the bytes become a SpriteSheet5.
     *  2. otherwise the bytes are opened as a ResourceArchive; types 39 and 40
     *     build a SpriteSheet5 from the file index, others concatenate two
     *     archive entries into {@code image}.
     *
     * Clears {@code loading} in every case.
     */
    public final void loadImage(byte[] bytes) {
        try {
            if ((this.type >= 70 && this.type <= 88)
                    || this.type == 90 || this.type == 91 || this.type == 92
                    || this.kind == 1) {
                this.sheet = new SpriteSheet5(bytes);
            } else {
                ResourceArchive.loadFromBytes(bytes);
                if (this.type == 39 || this.type == 40) {
                    this.sheet = new SpriteSheet5(this.fileIndex);
                } else {
                    this.image = GameResources.concatImage(ResourceArchive.instance.getBytes(new StringBuffer(String.valueOf(this.fileIndex))
                            .append(KeyScheduleThread.decrypt("")).toString()), ResourceArchive.instance.getBytes(KeyScheduleThread.decrypt("")));
                }
                ResourceArchive.releaseInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.loading = false;
    }

    /**
     * getFrame — return frame {@code index} of the sheet, or null if it is not loaded.
     */
    public final Image getFrame(int index) {
        if (this.sheet == null) return null;
        return this.sheet.getImage(index);
    }

    /**
     * loadFrameData — store the frame data and decode it unless frames for
     * this fileIndex are already cached.  Layout: [byte count][{short len}, data]*.
     */
    public final void loadFrameData(byte[] bytes) {
        try {
            this.data = bytes;
            Vector cached = (Vector) cache.get(new StringBuffer().append(this.fileIndex).toString());
            if (cached != null) {
                this.frames = cached;
                return;
            }
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
            byte count = dis.readByte();
            byte[] raw = null;
            for (int i = 0; i < count; i++) {
                int n = dis.readShort();
                raw = new byte[n];
                dis.read(raw, 0, raw.length);
                this.frames.addElement(new SpriteSheet2(raw));
            }
            cache.put(new StringBuffer().append(this.fileIndex).toString(), this.frames);
            dis.close();
        } catch (Exception e) { }
    }

    /**
     * clears — drop the shared frame cache.
     */
    public static void clears() {
        cache = null;
    }
   public int cooldown;
   public SpriteSheet5 frameData;
   public byte imageOffsetX;
   public byte imageOffsetY;
   public byte isActive;
   public int itemCounts;
   public int moveSpeed;
   public int originX;
   public int phase;
   public int stage;
   public boolean visible;
}
