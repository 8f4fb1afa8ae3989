package game.ui2;

// An item of the player (id, count, equipped, ...), written from its callers.
public class ItemRecord {
    public byte amount;
    public short code;
    public int count;
    public boolean equipped;
    public boolean flagged;
    public int hp;
    public short id;
    public short itemId;
    public short level;
    public boolean marked;
    public int maxCount;
    public int quality;
    public int quantity;
    public int slot;
    public int value;
    public ItemRecord() {}
    public ItemRecord(int a0) {}
    public ItemRecord(short a0) {}
    public static void copyInto(ItemRecord a0, ItemRecord a1) {}
    public static ItemRecord findByCode(short a0) { return null; }
    public static ItemRecord findById(short a0) { return null; }
}
