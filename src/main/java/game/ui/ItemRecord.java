/*
 * Plain data record of one item's texts, levels, timing values and counts; slot starts at -1 and
 * flagged at false.
 */
package game.ui;

public final class ItemRecord {
   public short code;
   public String title;
   public boolean flagged = false;
   public String description;
   public String hint;
   public String label;
   public String typeName;
   public byte tier;
   public short level;
   public long startTime;
   public long expiryTime;
   public long endTime;
   public byte slot = -1;

    public short id;
    public int quantity;
}
