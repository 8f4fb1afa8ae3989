/*
 * Parses a binary sprite description into cell rectangles, groups of parts, an index map and eight
 * raw frame blocks, then draws a group by copying each part's cell out of a given image. A static
 * two-row lookup table maps a row and an index to one of the eight frames, and getFrame and
 * getFrameValue both go through it. The table is filled at class load, and clearLookupTable makes
 * later lookups fail.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
   private Vector groups = new Vector();
   private Vector frames = new Vector();
   private ItemRect[] cellInfos;
   private byte[] indexMap;
   private String logPrefix = "";
   /**
    * Row 0 picks frames 0 to 3 and row 1 frames 4 to 7, across indices 0 to 12; row 1, index 3
    * gives frame 6.
    */
   private static byte[][] lookupTable;

   static {
      Bootstrap.init(152);
      initLookupTable();
   }

   public static void initLookupTable() {
      lookupTable = new byte[][]{
         {0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1}, 
         {4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5}
      };
   }

   public SpriteSheet(byte[] data) {
      this.parse(data);
   }

   /**
    * Layout: a byte cell count with five unsigned bytes per cell, a short group count, per group a
    * byte part count and parts of short, short, byte, mirror byte and layer byte, a short index
    * count of short entries, then eight blocks each prefixed by a byte length. Any read error
    * stops parsing and leaves the later fields unfilled.
    */
   private void parse(byte[] data) {
      try {
         DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
         int cellCount = stream.readByte();
         this.cellInfos = new ItemRect[cellCount];

         for(int i = 0; i < cellCount; ++i) {
            this.cellInfos[i] = new ItemRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
         }

         int groupCount = stream.readShort();

         for(int i = 0; i < groupCount; ++i) {
            int partCount = stream.readByte();
            Vector labels = new Vector();
            Vector items = new Vector();

            for(int j = 0; j < partCount; ++j) {
               SpriteData part = new SpriteData(stream.readShort(), stream.readShort(), stream.readByte());
               part.mirror = stream.readByte();
               part.layer = stream.readByte();
               // Layer-0 parts go to labels and are drawn before all other parts.
               if (part.layer == 0) {
                  labels.addElement(part);
               } else {
                  items.addElement(part);
               }
            }

            this.groups.addElement(new ItemGroup(labels, items));
         }

         int indexCount = stream.readShort();
         this.indexMap = new byte[indexCount];

         for(int i = 0; i < indexCount; ++i) {
            // Each entry is read as a short but only its low 8 bits are kept.
            this.indexMap[i] = (byte)stream.readShort();
         }

         byte[] frameData = new byte[stream.readByte()];
         stream.read(frameData);
         ByteHolder frame = new ByteHolder(frameData);
         this.frames.addElement(frame);

         frameData = new byte[stream.readByte()];
         stream.read(frameData);
         frame = new ByteHolder(frameData);
         this.frames.addElement(frame);

         frameData = new byte[stream.readByte()];
         stream.read(frameData);
         frame = new ByteHolder(frameData);
         this.frames.addElement(frame);

         frameData = new byte[stream.readByte()];
         stream.read(frameData);
         frame = new ByteHolder(frameData);
         this.frames.addElement(frame);

         frameData = new byte[stream.readByte()];
         stream.read(frameData);
         frame = new ByteHolder(frameData);
         this.frames.addElement(frame);

         frameData = new byte[stream.readByte()];
         stream.read(frameData);
         frame = new ByteHolder(frameData);
         this.frames.addElement(frame);

         frameData = new byte[stream.readByte()];
         stream.read(frameData);
         frame = new ByteHolder(frameData);
         this.frames.addElement(frame);

         frameData = new byte[stream.readByte()];
         stream.read(frameData);
         frame = new ByteHolder(frameData);
         this.frames.addElement(frame);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final ByteHolder getFrame(int index, int row) {
      return (ByteHolder)this.frames.elementAt(lookupTable[row][index]);
   }

   public final int getFrameValue(int offset, int index, int row) {
      index = lookupTable[row][index];
      ByteHolder frame = (ByteHolder)this.frames.elementAt(index);
      // An offset past the block's end yields 0 instead of throwing.
      return offset < frame.data.length ? frame.data[offset] : 0;
   }

   public final void drawGroup(Graphics g, int groupIndex, int x, int y, int transform, Image image) {
      if (image == null) {
         return;
      }

      // This lookup sits outside the try, so a bad groupIndex throws to the caller.
      ItemGroup group = (ItemGroup)this.groups.elementAt(groupIndex);

      try {
         Vector parts = new Vector();

         for(int i = 0; i < group.labels.size(); ++i) {
            parts.addElement(group.labels.elementAt(i));
         }

         for(int i = 0; i < group.items.size(); ++i) {
            parts.addElement(group.items.elementAt(i));
         }

         for(int i = 0; i < parts.size(); ++i) {
            SpriteData part = (SpriteData)parts.elementAt(i);
            ItemRect cell = this.cellInfos[part.cellIndex];
            int drawX = part.offsetX;
            int srcWidth = cell.width;
            int srcHeight = cell.height;
            short srcX = cell.x;
            short srcY = cell.y;
            // A source origin outside the image resets to 0 and the size is trimmed to fit; with
            // an image 100 wide, a cell at x 90 that is 20 wide is cut to 10.
            if (srcX > image.getWidth()) {
               srcX = 0;
            }

            if (srcY > image.getHeight()) {
               srcY = 0;
            }

            if (srcX + srcWidth > image.getWidth()) {
               srcWidth = image.getWidth() - srcX;
            }

            if (srcY + srcHeight > image.getHeight()) {
               srcHeight = image.getHeight() - srcY;
            }

            // Transform 2 mirrors the offset about x: offsetX 5 and width 10 give drawX -15, so
            // the part spans x - 15 to x - 5.
            if (transform == 2) {
               drawX = -drawX - srcWidth;
            }

            // A part flagged mirror inverts the transform, drawn mirrored (2) normally and
            // unmirrored (0) under transform 2; part.height serves as its vertical offset.
            g.drawRegion(image, srcX, srcY, srcWidth, srcHeight, part.mirror == 1 ? (transform == 2 ? 0 : 2) : transform, x + drawX, y + part.height, 0);
         }

      } catch (Exception e) {
         // Logs the prefix and the stack trace; the remaining parts of the group are not drawn.
         System.out.println((new StringBuffer(Strings.get(""))).append(this.logPrefix).toString());
         e.printStackTrace();
      }
   }

   public static void clearLookupTable() {
      lookupTable = null;
   }
}
