/*
 * Describes one graphic resource and turns its downloaded or bundled bytes into drawable pictures.
 * configure sets the id and frame geometry. requestLoad sends one request packet for the resource,
 * and loadImage later decodes the reply into either a frame sheet or a single image, which ends
 * the pending request. loadSprites and loadSpritesFromBytes parse a count-prefixed list of blocks
 * into SpriteSheet2 objects. The parsed list is kept in a static table keyed by fileIndex, so
 * instances with the same fileIndex share it. drawFrame then cuts frames out of the image by
 * vertical position.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSet {
   /**
    * Maps the decimal text of a fileIndex to its parsed sprite Vector and is shared by every
    * instance, so a second set with the same fileIndex reuses the first one's list instead of
    * parsing again.
    */
   private static Hashtable cache;
   /**
    * -1 means not configured yet; while it stays -1, requestLoad sends nothing and loadSprites
    * returns the current list without reading anything.
    */
   private int id = -1;
   public Image image;
   byte kind;
   byte group = 1;
   byte variant;
   public byte frameWidth;
   public byte frameHeight;
   public byte offsetX;
   public byte offsetY;
   public byte cols;
   public byte spacing;
   public byte mode = 0;
   public String name;
   public byte type;
   public byte fileIndex;
   /**
    * Set by requestLoad and cleared by loadImage, so only one request is sent while a reply is
    * awaited.
    */
   public boolean requested = false;
   public SpriteSheet3 frames;
   private Vector sprites = new Vector();
   /**
    * Remembered by loadSpritesFromBytes so that a later loadSprites call with no cache entry
    * parses these bytes instead of opening a class resource.
    */
   private byte[] rawData = null;

   static {
      Bootstrap.init(79);
      // The cache table exists as soon as the class is loaded; cinitclone can later swap in an
      // empty one.
      cinitclone();
   }

   public static void cinitclone() {
      cache = new Hashtable();
   }

   public final void configure(int id, String name, byte kind, byte group, byte variant, byte frameWidth, byte frameHeight, byte offsetX, byte offsetY, byte cols, byte spacing) {
      this.id = id;
      this.name = name;
      this.kind = kind;
      this.group = group;
      this.variant = variant;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.cols = cols;
      this.spacing = spacing;
   }

   /**
    * Frames sit in one column of the image, so frame n starts at y = n * frameHeight; with
    * frameHeight 16, frame 3 is read from y 48 and drawn at (x - offsetX, y - offsetY). Any
    * exception from drawRegion is swallowed and nothing is drawn.
    */
   public final void drawFrame(Graphics graphics, int x, int y, int width, int height, int frame) {
      if(this.image != null) {
         try {
            graphics.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, 0, x - this.offsetX, y - this.offsetY, 0);
         } catch (Exception e) {
            ;
         }
      }

      System.currentTimeMillis();
   }

   public final Vector loadSprites() {
      DataInputStream in = null;

      try {
         if(this.id > -1) {
            Vector cached;
            // The key is fileIndex in decimal, so fileIndex 5 gives "5" and a negative byte such
            // as -3 gives "-3"; on a hit the shared Vector replaces this instance's list and no
            // bytes are read.
            if((cached = (Vector)cache.get(new StringBuffer().append(this.fileIndex).toString())) == null) {
               if(this.rawData != null) {
                  in = new DataInputStream(new ByteArrayInputStream(this.rawData));
               } else {
                  // The resource name is the prefix string followed by the fileIndex digits.
                  InputStream resourceStream = "".getClass().getResourceAsStream(new StringBuffer(Strings.get("")).append(this.fileIndex).toString());
                  in = new DataInputStream(resourceStream);
               }

               // Layout: one signed count byte, then count records, each a short length followed
               // by that many bytes; a count above 127 reads as negative, so the loop does not
               // run.
               byte count = in.readByte();

               for(int i = 0; i < count; ++i) {
                  short size;
                  byte[] sheetBytes = new byte[size = in.readShort()];
                  in.read(sheetBytes, 0, sheetBytes.length);
                  this.sprites.addElement(new SpriteSheet2(sheetBytes));
               }

               // The list is cached only after every record was read; if any read throws, the
               // catch below leaves the cache without this key, but already parsed sheets stay in
               // this instance's list.
               cache.put(new StringBuffer().append(this.fileIndex).toString(), this.sprites);
               in.close();
            } else {
               this.sprites = cached;
            }
         }

         System.currentTimeMillis();
      } catch (Exception e) {
         ;
      }

      return this.sprites;
   }

   /**
    * The packet carries opcode -47, then type and fileIndex as bytes and id as a short, so only
    * the low 16 bits of id are sent.
    */
   public final void requestLoad() {
      if(!this.requested && this.id > -1) {
         PacketSender sender = PacketSender.getInstance();
         int resourceId = this.id;
         byte resourceType = this.type;
         byte resourceIndex = this.fileIndex;
         PacketStream stream = new PacketStream((byte)-47);

         try {
            stream.getDataOutput().writeByte(resourceType);
            stream.getDataOutput().writeByte(resourceIndex);
            stream.getDataOutput().writeShort(resourceId);
         } catch (Exception e) {
            ;
         }

         sender.connection.send(stream);
         // Later calls send nothing until loadImage resets the flag.
         this.requested = true;
      }
   }

   public final void loadImage(byte[] imageData) {
      try {
         // Types 70 to 88, 90, 91 and 92, or mode 1, take the whole payload as a frame sheet;
         // every other type treats the payload as an archive.
         if(this.type >= 70 && this.type <= 88 || this.type == 90 || this.type == 91 || this.type == 92 || this.mode == 1) {
            this.frames = new SpriteSheet3(imageData);
         } else {
            // The archive is a shared singleton opened from these bytes; the entries are read
            // through ResourceArchive.instance and the archive is released afterwards.
            ResourceArchive.openFromBytes(imageData);
            if(this.type != 39 && this.type != 40) {
               // The image is built from two archive entries, the first named by fileIndex
               // followed by a suffix string.
               this.image = GameAssets.concatImage(ResourceArchive.instance.getBytes(new StringBuffer(String.valueOf(this.fileIndex)).append(Strings.get("")).toString()), ResourceArchive.instance.getBytes(Strings.get("")));
            } else {
               // Types 39 and 40 skip the image and build a frame sheet from fileIndex instead.
               this.frames = new SpriteSheet3(this.fileIndex);
            }

            ResourceArchive.release();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Reset even when decoding threw, so requestLoad can ask for the resource again.
      this.requested = false;
   }

   public final Image getFrame(int index) {
      // Returns null until loadImage has built a frame sheet.
      return this.frames == null?null:this.frames.getImage(index);
   }

   public final void loadSpritesFromBytes(byte[] data) {
      DataInputStream in = null;

      try {
         this.rawData = data;
         Vector cached;
         // On a cache hit the given bytes are only stored in rawData and are not parsed.
         if((cached = (Vector)cache.get(new StringBuffer().append(this.fileIndex).toString())) != null) {
            this.sprites = cached;
         } else {
            in = new DataInputStream(new ByteArrayInputStream(data));
            byte count = in.readByte();

            for(int i = 0; i < count; ++i) {
               short size;
               byte[] sheetBytes = new byte[size = in.readShort()];
               in.read(sheetBytes, 0, sheetBytes.length);
               this.sprites.addElement(new SpriteSheet2(sheetBytes));
            }

            cache.put(new StringBuffer().append(this.fileIndex).toString(), this.sprites);
            in.close();
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Drops the table itself, so until cinitclone runs again the cache lookup throws inside the
    * load methods' try blocks and they return without parsing.
    */
   public static void clears() {
      cache = null;
   }

    public int anchor;
    public int anchorX;
    public int anchorY;
    public int bodySize;
    public javax.microedition.lcdui.Image bonus;
    public int category;
    public int cooldown;
    public int frameColumns;
    public int frameSize;
    public int iconIndex;
    public byte imageOffsetX;
    public byte imageOffsetY;
    public String label;
    public int moveSpeed;
    public int rowIndex;
    public javax.microedition.lcdui.Image sheet;
    public int state;
}
