/*
 * Parses a packed byte array into sprite source rectangles, cells of positioned sprites, a byte
 * lookup table and up to twelve small byte blocks, then draws any cell from a shared image. load
 * reads the sections strictly in stream order, so each later field depends on the earlier counts
 * being right. A read failure is printed and leaves whatever was parsed before it. getBlock and
 * getValue reach the blocks through the static tables, which turn a set and an index into a block
 * number, so blocks 8 to 11 exist only when the stream carries its optional last section.
 */
package game.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimationSet
{ 
  /**
   * One ItemGroup per cell, in stream order; drawCell and getCellBytes index it by cell number.
   */
  private Vector cells = new Vector();
  private Vector blocks = new Vector();
  private ItemRect[] rects;
  private byte[] lookup;
  private short baseWidth;
  private short totalWidth;
  private String label = "";
  public byte baseOffset = 0;
  /**
   * Fourteen entries per set: indexes 0 and 1 both give block 4*set, 2 to 4 give the next three
   * blocks, and 5 to 13 give 4*set+1; e.g. tables[1][7] is 5 and tables[2][4] is 11.
   */
  private static byte[][] tables;

  static
  {
    Bootstrap.init(94);
    cinitclone();
  }

  public static void cinitclone()
  {
    tables = new byte[][]
      { { 0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5 }, { 8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9 } };
  }

  public AnimationSet(byte[] data, int flags)
  {
    load(data);
  }

  private void load(byte[] data)
  {
	  DataInputStream in = null;
	  
	  ByteArrayInputStream bytesIn = null;
    
    this.cells.removeAllElements();
    this.blocks.removeAllElements();
    try
    {
      bytesIn = new ByteArrayInputStream(data);
      in = new DataInputStream(bytesIn);
      // Counts are signed, so a byte above 127 or a negative short makes the array allocation
      // throw, and the catch below only prints it.
      byte rectCount = in.readByte();
      this.rects = new ItemRect[rectCount];
      for (int i = 0; i < rectCount; i++)
      {
    	// Each rectangle is five unsigned bytes, so each of its values ranges from 0 to 255.
    	this.rects[i] = new ItemRect(in.readUnsignedByte(),in.readUnsignedByte(),in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte()); 
      }
    
      // lowest sprite edge of the first cell; the same variable later holds block lengths
      int n = -1000000;
      int maxRight = 0;
      
      int spriteCount;
      int cellCount = in.readShort() ;
      for (int cell = 0; cell < cellCount;cell++)
      {
        spriteCount = in.readByte();
        Vector sprites = new Vector();
        for (int s = 0; s < spriteCount; s++)
        {
          // Each sprite record is seven bytes: two shorts and a byte for the constructor, then the
          // mirror flag and the layer.
          SpriteData sprite = new SpriteData(in.readShort(), in.readShort(), in.readByte());
          sprite.mirror = in.readByte();
          sprite.layer = in.readByte();
          sprites.addElement(sprite);
          // Only the first cell feeds baseOffset and totalWidth: n keeps the largest height plus
          // rectangle height, and maxRight keeps the largest absolute height.
          if (cell == 0)
          {
        	if(n<(sprite.height + this.rects[sprite.rectIndex].height)) {
        		n = (sprite.height + this.rects[sprite.rectIndex].height);
        	}
            if (maxRight < GeoMath.abs(sprite.height)) {
            	maxRight = GeoMath.abs(sprite.height);
            }
            
          }
        }
        // Sprites at height -40 over a 30-high rectangle and at -20 over a 10-high one both give
        // -10, so n is -10 and baseOffset becomes -10; a result above -5 leaves baseOffset at 0.
        if ((cell == 0) && (n <= -5)) {
        	this.baseOffset = (byte)n;
        }
        this.cells.addElement(new ItemGroup(sprites, null));
      }
      

      // Needs at least one rectangle; with none, rects[0] throws and loading stops here.
      this.baseWidth = this.rects[0].width;
      this.totalWidth = (short)maxRight;
      
      short lookupCount = in.readShort();
      
      this.lookup = new byte[lookupCount];
      for (int i = 0; i < lookupCount; i++)
      {
    	// Entries are stored as shorts but only their low byte is kept, so 300 becomes 44.
    	this.lookup[i]= (byte) in.readShort();
      }
      
      byte[] block;
      // Eight mandatory blocks follow, each a signed length byte and then that many bytes; they
      // become blocks 0 to 7, which serve sets 0 and 1 through tables.
      n = in.readByte();
      
      block = new byte[n];
      in.read(block);
      this.blocks.addElement(new ByteHolder(block));
      
      n = in.readByte();
      
      block = new byte[n]; 
      in.read(block);
      this.blocks.addElement(new ByteHolder(block));
      
      n = in.readByte();
      
      block = new byte[n];
      in.read(block);
      this.blocks.addElement(new ByteHolder(block));
      
      n = in.readByte();
      
      block = new byte[n]; 
      in.read(block);
      this.blocks.addElement(new ByteHolder(block));
      
      n = in.readByte();
      
      block = new byte[n];
      in.read(block);
      this.blocks.addElement(new ByteHolder(block));
      
      n = in.readByte();
      
      block = new byte[n]; 
      in.read(block);
      this.blocks.addElement(new ByteHolder(block));
      
      n = in.readByte();
      
      block = new byte[n]; 
      in.read(block);
      this.blocks.addElement(new ByteHolder(block)); 
      
      n = in.readByte();
      
      block = new byte[n]; 
      in.read(block);
      this.blocks.addElement(new ByteHolder(block));
      
      // Optional section: one byte is skipped, then a type and a mode byte are read for each cell;
      // getCellBytes returns these.
      if (in.available() > 0)
      {
        ItemGroup group = null;
        
        in.readByte();
        for (int i = 0; i < cellCount; i++)
        {
          group = (ItemGroup)this.cells.elementAt(i);
          
          group.type = in.readByte();
          group.mode = in.readByte();
         
        }
      }
      
      // A second optional section adds blocks 8 to 11, the ones set 2 maps to; without it, set 2
      // lookups fail in elementAt.
      if (in.available() > 0)
      { 
        n = in.readByte();
        
        block = new byte[n]; 
        in.read(block);
        this.blocks.addElement(new ByteHolder(block)); 
        
        n = in.readByte();
        
        block = new byte[n]; 
        in.read(block);
        this.blocks.addElement(new ByteHolder(block));
        
        n = in.readByte();
        
        block = new byte[n];
        in.read(block);
        this.blocks.addElement(new ByteHolder(block)); 
        
        n = in.readByte();
        
        block = new byte[n];
        in.read(block);
        this.blocks.addElement(new ByteHolder(block));
      }
      
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Each close is guarded on its own because either stream may still be null if construction
      // failed; a failed close is ignored.
      try
      {
    	in.close();
      }
      catch (Exception e)
      {
    	  
      }
      try
      {
    	  bytesIn.close();
      }
      catch (Exception e)
      {
      }
    }
  }
  
  public final ByteHolder getBlock(int index,int set)
  {
    // For example, getBlock(3, 0) returns block 2.
    return (ByteHolder)this.blocks.elementAt(tables[set][index]);
  }
  
  public final int getValue(int index,int slot,int set)
  {
	    ByteHolder holder = (ByteHolder)this.blocks.elementAt(tables[set][slot]);
	    // Indexes past the block's end read as 0 instead of throwing; a negative index still
	    // throws.
	    if (index < holder.data.length) {
	    	return holder.data[index];
	    }
    return 0;
  }

  public final byte[] getCellBytes(int cellIndex)
  {
    ItemGroup itemGroup;
    // An index outside the cell list throws from elementAt; the null branch only covers a stored
    // null, and it returns two zero bytes.
    if ((itemGroup = (ItemGroup)this.cells.elementAt(cellIndex)) != null) {
      return new byte[] { itemGroup.type, itemGroup.mode }; 
    }
    
    return new byte[2];
  }

  public final void drawCell(Graphics graphics, int cellIndex, int originX, int originY, int orientation,Image image,
                             int yAdjust)
  {
    if (image == null) {
      return;
    }
    ItemGroup itemGroup = (ItemGroup)this.cells.elementAt(cellIndex);
    
    if (itemGroup != null) {
    	itemGroup.getClass();
    }
    
    if (itemGroup.sources == null) {
      return;
    }
    try
    {
      SpriteData sprite =null;
      ItemRect rect =null;
      
      for (int i = 0; i < itemGroup.sources.size(); i++) {
        sprite = (SpriteData)itemGroup.sources.elementAt(i);
        rect = this.rects[sprite.rectIndex]; 
        // The sprite's height field serves as its vertical offset from originY; offsets below -40
        // are moved further by yAdjust.
        int offsetX = sprite.offsetX;
        int offsetY = sprite.height;
        if (offsetY < -40) {
          offsetY += yAdjust;
        }
        int cropX = rect.width;
        int cropY = rect.height;
        
        short srcX = rect.x;
        short srcY = rect.y;
        
        	// Clamp the source region to the image: a start past an edge restarts at 0 and an
        	// overlong size is cut, e.g. x 50 and width 20 on a 64-wide image give width 14.
        	if(srcX > image.getWidth()) {
        		srcX = 0;
        	}
        	if(srcY > image.getHeight()) {
        		srcY = 0;
        	}
        	if((srcX+cropX) > image.getWidth()) {
        		cropX = image.getWidth() - srcX;
        	}
        	if((srcY+cropY) > image.getHeight()) {
        		cropY = image.getHeight() - srcY;
        	}

        // mirror the sprite offset around the origin
        if (orientation == 2)
        {
          // The clamped width is used, so offsetX 5 with width 14 becomes -19.
          offsetX = -offsetX;
          offsetX -= cropX;
        }
        // A sprite with mirror 1 swaps transforms 0 and 2 (MIDP's TRANS_NONE and TRANS_MIRROR),
        // and any other orientation becomes 2 for it; anchor 0 is treated as top-left.
        graphics.drawRegion(image, srcX, srcY, cropX, cropY, sprite.mirror != 1 ?  orientation : orientation == 2 ? 0 : 2, originX + offsetX, originY + offsetY, 0);
      }
    }
    catch (Exception e)
    {
      System.out.println(Strings.decrypt("") + this.label);
      e.printStackTrace();
    }
  }
  
  public final short getBaseWidth()
  {
    return this.baseWidth;
  }
  
  public final short getTotalWidth()
  {
    return this.totalWidth;
  }
  /**
   * After this, getBlock and getValue throw until cinitclone runs again.
   */
  public static void clears(){
    tables = null;
  }
}
