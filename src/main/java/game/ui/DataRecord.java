/*
 * Plain holder of public per-record fields (positions, counters, timing, display strings, and
 * image and sprite ids) with no behavior; name and unlocked are static, so they are shared by
 * every instance rather than held per record.
 */
package game.ui;

public final class DataRecord {
    public int index;
    public int amount;
    public long timestamp;
    public short posX;
    public short posY;
    public boolean flag;
    public String title;
    public String note;

    public static String name;
    public static boolean unlocked;
    public int baseId;
    public int capacity;
    public int duration;
    public boolean enabled;
    public int filled;
    public String header;
    public short iconId;
    public short iconIndex;
    public short imageId;
    public int imageIndex;
    public int maxCharges;
    public String prefix;
    public short spriteId;
    public int spriteIndex;
    public String subtitle;
    public String suffix;
    public int total;
    public int used;
    public boolean visible;
}
