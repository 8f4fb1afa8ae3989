package unnamed;

public final class ItemData {
   public String text;
   public short code;
   public byte level;
}
