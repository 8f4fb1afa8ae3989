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
}
