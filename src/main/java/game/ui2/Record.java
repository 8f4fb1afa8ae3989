/*
 * Plain data holder with public fields and no behaviour; callers read and write the fields
 * directly, and nothing here sets or checks them.
 */
package game.ui2;

public final class Record {
   public int index;
   public int count;
   public long timestamp;
   public short posX;
   public short posY;
   public boolean enabled;
   public String label;
   public String extra;
    public int baseId;
    public int capacity;
    public int iconIndex;
    public int imageId;
    public int maxLevel;
    public String name;
    public int speed;
    public int tileIndex;
    public int total;
    // a ground item's second line (ItemSprite.getSubtitle)
    public String subtitle;
    public int used;
    public boolean visible;
}
