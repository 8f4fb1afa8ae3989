/*
 * Plain data holder for an item's stats, costs, display fields and slot list. Its instances carry
 * only public fields. Two static tables, a name array and a registry, are built in the static
 * initializer when the class is first loaded, and clears can release them later.
 */
package game.ui2;

import java.util.Hashtable;
import java.util.Vector;

public final class ItemData2 {
    public short attack;
    public short defense;
    public short speed;
    public byte element;
    public short range;
    public short weight;
    public short cost;
    public short cooldown;
    public short bonus =0;
    public byte rarity =0;
    public int price;
    public String label;
    public byte tier;
    public short[] slots;
    public static String[] defaultNames;
    public static Hashtable registry;

    

    public ItemData2() {
        // Each item starts with ten slot entries, all zero.
        this.slots = new short[10];
        new Vector();
    }

    public static void initTables() {
        // Twenty default names are built here, each passed through TextDecoder.text.
        defaultNames = new String[]{TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text(""), TextDecoder.text("")};
        // The registry starts empty each time the tables are rebuilt.
        registry = new Hashtable();
    }
    
        /**
         * Sets both static tables to null, so callers must run initTables again before reading
         * defaultNames or registry.
         */
        public static void clears(){
        ItemData2.defaultNames=null;
        ItemData2.registry=null;
    }
    static{
        // Loader.init runs before initTables, so the tables are built only after that call has
        // been made.
        Loader.init(147);
        initTables();
    }
    public int bonusValue;
    public byte category;
    public int cellIndex;
    public int chargeLimit;
    public short code;
    public byte[] enabledFlags;
    public int grade;
    public int iconId;
    public int iconIndex;
    public int itemId;
    public int kind;
    public int kindCode;
    public short level;
    public int minLevel;
    public String name;
    public int nameIndex;
    public static int[] names;
    public int[] params;
    public int rank;
    public int requiredCount;
    public int setId;
    public short slotIndex;
    public int spriteId;
    public int typeCode;
    public int unitClass;
}
