/*
 * Holds a grid item's name, description and weight. All three dimensions are set to 2 when kind
 * matches one fixed string and to 3 otherwise.
 */
package game.ui;

/** Data record for a grid item. */
public final class ItemRecord3 {
   public String name;
   public String description;
   public short rowCount;
   public short colCount;
   public short depth;
   public short weight;
   public short index;

   public ItemRecord3(byte flag, String text, String kind, String title, String note, String desc, int weightValue, int extra) {
      this.name = text;
      this.description = desc;
      // kind must not be null, since equals is called on it.
      if(kind.equals(CipherWorker.decrypt(""))) {
         this.rowCount = 2;
         this.colCount = 2;
         this.depth = 2;
      } else {
         this.rowCount = 3;
         this.colCount = 3;
         this.depth = 3;
      }

      this.weight = (short)weightValue;
      this.index = 0;
   }

    /**
     * The constructor does not set these, so they start at 0.
     */
    public byte extraValue;
    public int label;
    public int value;
}
