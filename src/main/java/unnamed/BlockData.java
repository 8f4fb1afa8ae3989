package unnamed;

/**
 * BlockData — plain data record: four short bounds, three int indices,
 * one short and a mode byte.
 */
public class BlockData {

    public short left;

    public short top;

    public short right;

    public short bottom;

    public int startRow;

    public int startCol;

    public int span;

    public short pad;

    public byte mode;
   public int delayMs;
   public int hitPoints;
   public int iconIndex;
   public int maxHealth;
   public short spriteKey;
}
