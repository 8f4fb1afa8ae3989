/*
 * Holds one sprite sheet's layout and the graphics built for it. requestLoad sends a request
 * naming the source type, index and sheet id and sets busy. decode then turns the reply bytes into
 * either a SpriteSheet2 renderer or a single image, and clears busy. getFrames and loadFrameData
 * parse a count-prefixed list of frame blocks into SpriteSheet objects, sharing a static cache
 * keyed by index so that sets with the same index reuse one frame list.
 */
package game.ui2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSet {

    
	/**
	 * -1 means no sheet id is set, and while it stays -1 requestLoad and getFrames do nothing;
	 * setup stores whatever id it is given.
	 */
	private int sheetId = -1;
    public Image image;
    byte frameCount;
    public byte frameWidth;
    public byte frameHeight;
    public byte offsetX;
    public byte offsetY;
    public byte spacingX;
    public byte spacingY;
    public byte index;
    /**
     * After a load or a cache hit this is the Vector stored in the cache, shared with every set of
     * the same index.
     */
    private Vector frameList;
    byte type;
    byte pixelFormat;
    public boolean busy;
    public String name;
    public byte sourceType;
    public byte format;
    public SpriteSheet2 renderer;
    /**
     * A static map from String.valueOf(index) to frame-list Vectors.
     */
    private static Hashtable cache;
    /**
     * Raw frame bytes kept by loadFrameData. When set, getFrames parses these instead of reading a
     * resource.
     */
    private byte[] data;
    
    static {
        ClassRegistry.init(79);
        // Creates the cache when the class loads. clears sets it to null again.
        cinitclone();
    }
    
    public static void cinitclone() {
        cache = new Hashtable();
    }
    
    //# region SpriteSet constructor
    public SpriteSet() {
        this.frameCount = 1;
        this.format = 0;
        this.busy = false;
        this.frameList = new Vector();
        this.data = null;
    }
    
    //# region public interface: setup()
    public final void setup(final int sheetID, final String name, final byte type, final byte frameCount, final byte pixelFormat, final byte width, final byte height, final byte offX, final byte offY, final byte spX, final byte spY) {
        this.sheetId = sheetID;
        this.name = name;
        this.type = type;
        this.frameCount = frameCount;
        this.pixelFormat = pixelFormat;
        this.frameWidth = width;
        this.frameHeight = height;
        this.offsetX = offX;
        this.offsetY = offY;
        this.spacingX = spX;
        this.spacingY = spY;
    }
    
    //# region public interface: getImage()
    public final Image getImage(final int index) {
        if (this.renderer == null) {
            return null;
        }
        // Returns null until decode has built a renderer.
        return this.renderer.getImage(index);
    }
    
    //# region public interface: draw
    public final void draw(final Graphics g, final int x, final int y, final int l, final int n, final int index) {
        if (this.image != null) {
            try {
                // Frames are stacked vertically in image, so a frame starts at y = index *
                // frameHeight; with frameHeight 16, index 3 reads rows 48 to 63. The offsets shift
                // the draw point left and up. Exceptions from drawRegion are swallowed, so a
                // region outside the image draws nothing. Parameters l and n are not used.
                g.drawRegion(this.image, 0, index * this.frameHeight, (int)this.frameWidth, (int)this.frameHeight, 0, x - this.offsetX, y - this.offsetY, 0);
            }
            catch (Exception ex) {}
        }
        System.currentTimeMillis();
    }
    
    //# region public interface: loadFrames
    public final Vector getFrames() {
    	
    	try {
    		
    		if(this.sheetId>-1)
            {
                Vector frames=null;
                
                // The cache key is index rather than sheetId, so sets with the same index share
                // one frame list.
                if((frames=(Vector)cache.get(String.valueOf(this.index)))==null)
                {
                    DataInputStream input=null;
                    
                    // Bytes stored by loadFrameData take priority over the bundled resource.
                    if(this.data!=null)
                        input=new DataInputStream(new ByteArrayInputStream(this.data));
                    else
                    {
                        // The resource name is a text prefix from Strings.text followed by the
                        // index.
                        InputStream in="".getClass().getResourceAsStream(new StringBuffer(Strings.text("")).append(this.index).toString());
                        input=new DataInputStream(in);
                    }
                    
                    // The layout is one signed count byte, then for each frame a short length
                    // followed by that many bytes. A count above 127 reads as negative, so no
                    // frames are loaded.
                    byte count=input.readByte();
                    
                    for(byte index=0;index<count;index++)
                    {
                        short size=input.readShort();
                        byte[]data=new byte[size];
                        input.read(data,0,data.length);
                        this.frameList.addElement(new SpriteSheet(data));
                    }
                    
                    // The list is cached only after every frame is read. If a read throws, the
                    // exception is caught, nothing is cached, and any frames already added stay in
                    // frameList.
                    cache.put(String.valueOf(this.index),this.frameList);
                    input.close();
                }
                else
                    this.frameList=frames;
            }
            System.currentTimeMillis();
        }
        catch(Exception ex)
        {}
        
        return this.frameList;
    }
    
    //# region public interface: requestLoad
    public final void requestLoad() {
        // busy blocks repeat requests until decode clears it.
        if (!this.busy && this.sheetId > -1) {
            final PacketSender sender = PacketSender.getInstance();
            final int id = this.sheetId;
            final byte type = this.sourceType;
            final byte idx = this.index;
            // Message type -47 carries the source type byte, the index byte and the sheet id as a
            // short, in that order.
            final DataStream r = new DataStream((byte)(-47));
            try {
                r.output().writeByte((int)type);
                r.output().writeByte((int)idx);
                r.output().writeShort(id);
            }
            catch (Exception ex) {}
            // Sent even if writing the fields threw, because that exception is swallowed.
            sender.connection.send(r);
            this.busy = true;
        }
    }
    
    //# region public interface: decode()
    public final void decode(final byte[] data) {
        try {
            // Source types 70 to 88, 90, 91 and 92, or format 1, go straight to a SpriteSheet2
            // built from the bytes. Every other type, 89 for example, takes the packed-resource
            // route below.
            if (this.sourceType >= 70 && this.sourceType <= 88 || this.sourceType == 90 || this.sourceType == 91 || this.sourceType == 92 || this.format == 1) {
                this.renderer = new SpriteSheet2(data);
            }
            else {
                PackedResources.loadFromBytes(data);
                // Types 39 and 40 get a SpriteSheet2 built from the index. All other types get one
                // image joined from two packed entries: one named by the index plus a suffix, and
                // one with a fixed name.
                if (this.sourceType == 39 || this.sourceType == 40) {
                    this.renderer = new SpriteSheet2((int)this.index);
                }
                else {
                    this.image = GameAssets.concatImage(PackedResources.instance.getBytes(new StringBuffer(String.valueOf((int)this.index)).append(TextCipher.decode("")).toString()), PackedResources.instance.getBytes(TextCipher.decode("")));
                }
                PackedResources.release();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // busy is cleared even after a failure, so requestLoad can ask again.
        this.busy = false;
    }
    
    //# region public interface: loadFrameData
    public final void loadFrameData(final byte[] data) {
        try {
            // The bytes are stored before the cache check, so a later getFrames that misses the
            // cache can parse the same data.
            this.data = data;
            final Vector list;
            // On a cache hit the bytes are kept but not parsed.
            if ((list = (Vector)cache.get(String.valueOf((int)this.index))) != null) {
                this.frameList = list;
                return;
            }
            final DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
            final byte count = input.readByte();
            for (byte i = 0; i < count; ++i) {
                final byte[] sprite = new byte[input.readShort()];
                input.read(sprite, 0, sprite.length);
                this.frameList.addElement(new SpriteSheet(sprite));
            }
            cache.put(String.valueOf((int)this.index), this.frameList);
            input.close();
        }
        catch (Exception ex) {}
    }
    
    //# region public interface: clears
    public static void clears() {
        // Once the cache is null, getFrames and loadFrameData throw on the lookup; the exception
        // is caught, so they keep the current frame list without parsing anything.
        cache = null;
    }
    
    public int anchorX;
    public int anchorY;
    public int cellWidth;
    public byte drawOffsetX;
    public byte drawOffsetY;
    public int itemCounts;
    public int kind;
    public int moveSpeed;
    // the bonus box's timing (BonusScreen sets 50 when it appears; nothing in the code reads it)
    public int timing;
}
