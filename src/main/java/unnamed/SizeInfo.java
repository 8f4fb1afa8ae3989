/*
 * Plain data record of size, bit depth and movement fields; the constructor gives only bitDepth a
 * default, 8.
 */
package unnamed;

public final class SizeInfo
{
    public short width;
    public short height;
    public byte bitDepth;
    
    public SizeInfo() {
        this.bitDepth = 8;
    }
   public int cellX;
   public int countdown;
   public int moveCount;
   public int radius;
   public short stepSize;
}
