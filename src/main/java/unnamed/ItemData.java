package unnamed;

public final class ItemData {
   // AttackTask's member: nothing reachable runs it
   public int threshold;
   public String text;
   public short code;
   public byte level;
   public byte amount;
   public byte quantity;
   public byte slotCode;
}
