package game.ui2;

// A stack of the player's bag (its uid code, item id, count), written from its callers and its twins unnamed ItemStack
// and game.ui Profile.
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
    // as its twins unnamed ItemStack and game.ui Profile: the key kept as a byte
    public ItemRecord(int code) {
        this.code = (short) (byte) code;
    }
    public ItemRecord(short code) {
        this((int) code);
    }
    public static void copyInto(ItemRecord source, ItemRecord target) {
        target.code = source.code;
        target.id = source.id;
        target.itemId = source.itemId;
        target.count = source.count;
        target.quantity = source.quantity;
    }
    // the bag's stack with this key (its uid), or with this item id
    public static ItemRecord findByCode(short code) {
        for (int i = 0; i < PathFollower.inventory.size(); i++) {
            ItemRecord record = (ItemRecord) PathFollower.inventory.elementAt(i);
            if (record.code == code) {
                return record;
            }
        }
        return null;
    }
    public static ItemRecord findById(short id) {
        for (int i = 0; i < PathFollower.inventory.size(); i++) {
            ItemRecord record = (ItemRecord) PathFollower.inventory.elementAt(i);
            if (record.id == id) {
                return record;
            }
        }
        return null;
    }
}
