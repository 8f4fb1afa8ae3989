package game.ui;

// A hidden-string call of this package: hands back what it is given
public class StringTable {
    public static String D(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }

    // an item's ten values (slot 9: a flag that keeps it off the sell tab and the market), read under three names; the
    // server's item table (22) carries none: 0
    public int[] slots = new int[10];
    public int category;
    public int cost;
    public int count;
    public int extraLevel;
    public int[] fields = slots;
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
    public int[] slotFlags = slots;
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
