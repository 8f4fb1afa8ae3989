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
    // how many of total are taken (BuyQuantityAction2 buys at most the rest)
    public int taken;
    public int used;
    public boolean visible;
}
