/*
 * Caches icon sprites by id and draws them, showing an animated strip of 18-pixel placeholder
 * frames until an image arrives. getSprite creates an entry on first use and asks the server for
 * its image through PacketSender, asking again after 30 seconds without one; every draw method
 * goes through it. loadOnce reads two stored records once, rebuilding the image groups and
 * reporting a byte from each to the server, while saveData and saveEntry write records in the same
 * byte layouts. All state is static, so cinitclone must rebuild the maps after clears before any
 * lookup.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import storage.StoreCleaner;

public final class IconCache {
   /**
    * Singleton created lazily by getInstance; it only carries the loaded flag for loadOnce.
    */
   private static IconCache instance;
   public static TileSprite tiles;
   /**
    * Images built by addGroup, appended in record order, one per image of each group.
    */
   public static Vector groups;
   /**
    * SpriteFrame entries keyed by the icon id written as a decimal string.
    */
   public static Hashtable sprites;
   /**
    * Set only after both records are processed, so loadOnce does its work at most once per
    * instance.
    */
   private boolean loaded = false;
   /**
    * Current frame of the shared placeholder strip, advanced by advanceFrame.
    */
   private static byte frameIndex;
   /**
    * Vertical strip of 18x18 placeholder frames; its height sets how many frames the cycle has.
    */
   private static Image frameImage;

   static {
      // Runs when the class is first used, so the maps exist before any static draw or lookup.
      Loader.init(127);
      cinitclone();
   }

   public static void cinitclone() {
      groups = new Vector();
      sprites = new Hashtable();
      frameIndex = 0;

      try {
         // Keeps a strip that is already loaded; clears sets it to null, so the next call loads it
         // again.
         if (frameImage != null) {
            return;
         }

         // A failed load falls through to the catch, so the draw methods still have a strip to cut
         // frames from.
         frameImage = Image.createImage(Strings.get(""));
      } catch (Exception e) {
         e.printStackTrace();
         // a hidden image: the blank placeholder
         frameImage = PackedResources.blankImage();
      }

   }

   public static IconCache getInstance() {
      return instance == null ? (instance = new IconCache()) : instance;
   }

   /**
    * The first call loads the stored image groups and a second stored byte, reporting them to the
    * server with tags 2 and 3; a missing record reports 0.
    */
   public final void loadOnce() {
      if (!loaded) {
         try {
            // A failure while deleting that store is ignored, so loading still goes on.
            StoreCleaner.deleteStore(CipherWorker.decrypt(""));
         } catch (Exception e) {
         }

         byte[] data = RecordStoreHelper.readRecord(CipherWorker.decrypt(""));
         byte groupCount = 0;
         if (data == null) {
            groupCount = 0;
         } else {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
            DataInputStream r = new DataInputStream(byteIn);

            try {
               short headerLen;
               // Layout, as saveData writes it: a short length and header bytes, a byte group
               // count, then for each group a short-length name, a byte image count and
               // short-length images, and a closing byte.
               byte[] header = new byte[headerLen = r.readShort()];
               r.read(header);
               byte count = r.readByte();

               int i;
               for(i = 0; i < count; ++i) {
                  byte[] name = new byte[headerLen = r.readShort()];
                  r.read(name);
                  byte imgCount = r.readByte();
                  byte[][] images = new byte[imgCount][];

                  for(int j = 0; j < imgCount; ++j) {
                     images[j] = new byte[r.readShort()];
                     r.read(images[j]);
                  }

                  addGroup(name, images);
               }

               // The closing byte is the value reported; after an IOException it stays 0, and
               // groups already read remain added.
               groupCount = r.readByte();
               r.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         PacketSender.getInstance().sendByteIntSwap((byte)2, groupCount);
         // Second record, in the layout saveEntry writes: a byte, then a short length and that
         // many bytes, which are read and dropped.
         data = RecordStoreHelper.readRecord(CipherWorker.decrypt(""));
         byte tileSize = 0;
         if (data == null) {
            tileSize = 0;
         } else {
            ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
            DataInputStream r = new DataInputStream(byteIn);

            try {
               tileSize = r.readByte();
               int rest;
               byte[] rem = new byte[rest = r.readShort()];
               r.read(rem);
               r.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         PacketSender.getInstance().sendByteIntSwap((byte)3, tileSize);
         loaded = true;
      }

   }

   /**
    * Joins each image with the shared header through GameAssets.concatImage and appends the result
    * to groups; an empty images array adds nothing.
    */
   private static void addGroup(byte[] header, byte[][] images) {
      for(int i = 0; i < images.length; ++i) {
         groups.addElement(GameAssets.concatImage(images[i], header));
      }

   }

   /**
    * Serializes the groups in the layout loadOnce reads and also adds each one to groups at once,
    * so the cache matches without a reload; overlays needs at least as many rows as altImages.
    */
   public static void saveData(byte layoutIndex, byte[] data, byte[][] altImages, byte[][][] overlays) {
      ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
      DataOutputStream w = new DataOutputStream(byteOut);

      try {
         w.writeShort(data.length);
         w.write(data);
         w.writeByte(altImages.length);

         for(int i = 0; i < altImages.length; ++i) {
            w.writeShort(altImages[i].length);
            w.write(altImages[i]);
            w.writeByte(overlays[i].length);

            for(int j = 0; j < overlays[i].length; ++j) {
               w.writeShort(overlays[i][j].length);
               w.write(overlays[i][j]);
            }

            addGroup(altImages[i], overlays[i]);
         }

         // layoutIndex becomes the closing byte that loadOnce later reports to the server.
         w.writeByte(layoutIndex);
         RecordStoreHelper.writeRecord(StringDecoder.decode(""), byteOut.toByteArray());
         w.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Decodes the whole array as one image and wraps it in a TileSprite with the two 20 arguments.
    */
   public static void setTileSheet(byte[] data) {
      tiles = new TileSprite(Image.createImage(data, 0, data.length), 20, 20);
   }

   /**
    * Stores a byte and a length-prefixed block, the layout loadOnce reads for its second record.
    */
   public static void saveEntry(byte index, byte[] data) {
      ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
      DataOutputStream w = new DataOutputStream(byteOut);

      try {
         w.writeByte(index);
         w.writeShort(data.length);
         w.write(data);
         RecordStoreHelper.writeRecord(Strings.get(""), byteOut.toByteArray());
         w.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Moves the placeholder on every fifth canvas frame and wraps at the strip's frame count; a
    * 72-pixel strip holds 72 / 18 = 4 frames, so it cycles 0, 1, 2, 3.
    */
   private static void advanceFrame() {
      if (GameCanvas.frameCount % 5 == 0) {
         frameIndex = (byte)((frameIndex + 1) % (frameImage.getHeight() / 18));
      }

   }

   /**
    * Draws an icon centred on x, y (anchor 3 is HCENTER or VCENTER). A loaded image taller than 25
    * pixels is treated as three stacked frames cycled every fifth frame; a 60-pixel image gives
    * 20-pixel frames at offsets 0, 20 and 40.
    */
   public static void drawIcon(Graphics g, short iconId, int x, int y) {
      SpriteFrame frame;
      if ((frame = getSprite(iconId)) != null) {
         // getSprite sets visible on new entries, and those draw the placeholder strip below; an
         // entry with it cleared draws its own image.
         if (!frame.visible) {
            int w = frame.image.getWidth();
            int h = frame.image.getHeight();
            int count = 1;
            if (h > 25) {
               count = 3;
               h /= 3;
            }

            if (GameCanvas.frameCount % 5 == 0) {
               // Each sprite keeps its own frame in flags; with count 1 it stays 0.
               frame.flags = (byte)((frame.flags + 1) % count);
            }

            g.drawRegion(frame.image, 0, frame.flags * h, w, h, 0, x, y, 3);
         } else {
            g.drawRegion(frameImage, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
            advanceFrame();
         }
      }

   }

   /**
    * Works like drawIcon, but the caller's anchor applies to a loaded image; the placeholder is
    * still centred.
    */
   public static void drawIconAligned(Graphics g, short iconId, int x, int y, int anchor) {
      SpriteFrame frame;
      if ((frame = getSprite(iconId)) != null) {
         if (!frame.visible) {
            int w = frame.image.getWidth();
            int h = frame.image.getHeight();
            int count = 1;
            if (h > 25) {
               count = 3;
               h /= 3;
            }

            if (GameCanvas.frameCount % 5 == 0) {
               frame.flags = (byte)((frame.flags + 1) % count);
            }

            g.drawRegion(frame.image, 0, frame.flags * h, w, h, 0, x, y, anchor);
         } else {
            g.drawRegion(frameImage, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
            advanceFrame();
         }
      }

   }

   /**
    * Always draws sprite 800 centred at 98, 95, whatever iconId, x and y are passed; a loaded
    * image is drawn whole.
    */
   public static void drawFixedIcon(Graphics g, short iconId, int x, int y) {
      SpriteFrame frame;
      if ((frame = getSprite((short)800)) != null) {
         if (!frame.visible) {
            g.drawImage(frame.image, 98, 95, 3);
         } else {
            g.drawRegion(frameImage, 0, frameIndex * 18, 18, 18, 0, 98, 95, 3);
            advanceFrame();
         }
      }

   }

   /**
    * Draws a loaded image whole at the caller's anchor with no frame cycling; otherwise it draws
    * the centred placeholder.
    */
   public static void drawIconAt(Graphics g, short iconId, int x, int y, int anchor) {
      SpriteFrame frame;
      if ((frame = getSprite(iconId)) != null) {
         if (!frame.visible) {
            g.drawImage(frame.image, x, y, anchor);
         } else {
            g.drawRegion(frameImage, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
            advanceFrame();
         }
      }

   }

   /**
    * Returns the cache entry for an icon and never returns null. A miss creates a waiting entry
    * and requests the image; a hit overwrites the entry's frameIndex with the current time in
    * seconds.
    */
   public static SpriteFrame getSprite(short iconId) {
      SpriteFrame sprite;
      if ((sprite = (SpriteFrame)sprites.get(new StringBuffer(String.valueOf(iconId)).toString())) == null) {
         sprite = new SpriteFrame();
         sprite.visible = true;
         sprites.put(new StringBuffer().append(iconId).toString(), sprite);
         PacketSender.getInstance().sendShort51(iconId);
         // The 30-second retry check compares against this whole-second stamp.
         sprite.timestamp = (int)(System.currentTimeMillis() / 1000L);
      } else {
         // request the image again if it has not arrived within 30 seconds
         if (sprite.image == null && System.currentTimeMillis() / 1000L - sprite.timestamp > 30L) {
            PacketSender.getInstance().sendShort51(iconId);
            sprite.timestamp = (int)(System.currentTimeMillis() / 1000L);
         }

         sprite.frameIndex = (int)(System.currentTimeMillis() / 1000L);
      }

      return sprite;
   }

   /**
    * Drops every static cache and the singleton; groups and sprites stay null until cinitclone
    * runs again, so lookups in between fail.
    */
   public static void clears() {
      instance = null;
      tiles = null;
      groups = null;
      sprites = null;
      frameIndex = 0;
      frameImage = null;
   }
    /**
     * Narrows an int id to short; ids above 32767 wrap.
     */
    public static void drawIcon(Graphics g, int index, int x, int y) { drawIcon(g, (short) index, x, y); }
    /**
     * Forwards its second, third and fourth arguments as id, x and y to the centred drawIcon; the
     * last argument is not used.
     */
    public static void drawIcon(Graphics g, short x, int y, int width, int height) { drawIcon(g, x, y, width); }
    /**
     * Int form of getSprite, narrowing the id to short.
     */
    public static SpriteFrame getSprite(int value) { return getSprite((short) value); }
}
