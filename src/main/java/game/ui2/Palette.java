/*
 * Holds a record of public stat, price, icon and text fields, plus static color constants. The
 * static initializer registers with LoadTracker and fills the constants; clears zeroes them and
 * drops the color table until cinitclone runs again. A new instance starts with empty label and
 * caption, zero health and count, slot -1 and a random maxHealth.
 */
package game.ui2;
import java.util.Vector;

public final class Palette {

    public static byte colorZero;
    public static byte colorSix;
    public static byte colorSeven;
    public static byte colorEight;
    public static byte colorNine;
    public static byte colorTen;
    public byte tintRed;
    public byte tintGreen;
    public byte tintBlue;
    public String label;
    public String caption;
    public short health;
    public short attack;
    public short defense;
    public short power;
    public byte rarity;
    public boolean locked;
    public int count;
    public byte slot;
    public int maxHealth;
    public static int colors[];

    public static void cinitclone() {
        colorZero = 0;
        colorSix = 6;
        colorSeven = 7;
        colorEight = 8;
        colorNine = 9;
        colorTen = 10;
        // colors is null after clears, so indexing it before cinitclone runs again throws a
        // NullPointerException.
        colors = (new int[] {
            7667443, 3334656, 16705024
        });
    }

    public Palette() {
        label = "";
        caption = "";
        health = 0;
        count = 0;
        slot = -1;
        // maxHealth is drawn per instance from GameAssets.randomBelow, not fixed.
        maxHealth = GameAssets.randomBelow(68);
    }

    static 
    {
        LoadTracker.register(144);
        cinitclone();
    }

    public static void clears()
    {  	
        colorZero=0;
        colorSix=0;
        colorSeven=0;
        colorEight=0;
        colorNine=0;
        colorTen=0;
        colors=null;
    }
    public int badgeIndex;
    public short code;
    public static int colorFour;
    public int colorIndex;
    public static int colorThree;
    public int costValue;
    public int currency;
    public int detail;
    public int faceId;
    public int iconId;
    public int iconIndex;
    public int imageIndex;
    public int kind;
    public Vector name;
    public int suffix;
    public String tags;
    public Vector tagText;
    public Object text;
    public int tier;
    public int unitPrice;
    public boolean visible;
    public int weight;
}
