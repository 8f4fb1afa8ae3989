package unnamed;

public final class ItemData {
   // AttackTask's member: nothing reachable runs it
   public int threshold;
   public String text;
   public short code;
   public byte level;
   // members that callers use and the first commit lacks: the plainest behaviour (later issues complete them)
   public byte amount;
   public byte quantity;
   public byte slotCode;
}
