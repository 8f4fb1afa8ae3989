package game.ui;

// A hidden-string call of this package: hands back what it is given
public class StringTable {
    public static String D(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    // members its callers use, written from those callers (plain values and empty bodies)
    public static int[] slots;
    public int baseTime;
    public int category;
    public int cost;
    public int count;
    public int extraLevel;
    public int[] fields;
    public int group;
    public short iconId;
    public short iconIndex;
    public short imageId;
    public short itemId;
    public int kind;
    public int kindCode;
    public int minLevel;
    // an item's name (a hidden text; the server's item table, 22, carries none: blank), which the add-on's lists save
    public String name = "";
    public int price;
    public int progress;
    public int requiredLevel;
    public short slot;
    public int[] slotFlags;
    public short spriteId;
    public int subcategory;
    public int subtype;
    public java.util.Vector tags = new java.util.Vector();
    public String text;
    public int tier;
    public byte type;
    public int typeCode;
    public int typeId;
    public short width;
}
