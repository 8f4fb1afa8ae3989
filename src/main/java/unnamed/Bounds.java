/*
 * Rectangle holding left, top, width and height as shorts; the constructor casts each int, so
 * out-of-range values wrap.
 */
package unnamed;

public final class Bounds {
   public short left;
   public short top;
   public short width;
   public short height;

   public Bounds(int id, int left, int top, int width, int height) {
      this.left = (short)left;
      this.top = (short)top;
      this.width = (short)width;
      this.height = (short)height;
   }
}
