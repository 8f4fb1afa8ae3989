/*
 * Holds static color index bytes and a three-entry palette, which the static initializer fills
 * through cinitclone after Bootstrap.init(144). Calling clears zeroes them and nulls the palette.
 * Instances are plain records of item fields with set defaults: empty description and hint, cost
 * 0, score 0, rank -1, and a seed from GameAssets.randomInt(68).
 */
package game.ui;

public final class GameConstants {
	public static byte zeroColor;
	public static byte colorA;
	public static byte colorB;
	public static byte colorC;
	public static byte colorD;
	public static byte colorE;

	public byte stage;
	public byte category;
	public byte flag;
	public String description = ("");
	public String hint = "";
	public short cost = 0;
	public short power;
	public short range;
	public short speed;
	public byte tier;
	public boolean unlocked;
	public int score = 0;
	public byte rank = (byte) -1;
	public int seed = GameAssets.randomInt(68);
		
	public static int[] palette;

	static {
		Bootstrap.init(144);
		cinitclone();
	}

	/**
	 * cinitclone reassigns every static that clears resets, apart from index and name, so calling
	 * it after clears restores the same values.
	 */
	public static void cinitclone() {
		zeroColor = 0;
		colorA = 6;
		colorB = 7;
		colorC = 8;
		colorD = 9;
		colorE = 10;
		palette = new int[]{
			7667443,
			3334656,
			16705024};
	}

	/**
	 * The palette stays null after this until cinitclone runs again.
	 */
	public static void clears() {
		zeroColor = 0;
		colorA = 0;
		colorB = 0;
		colorC = 0;
		colorD = 0;
		colorE = 0;
		palette = null;
	}

    public static int index;
    public static String name;
    public byte amount;
    public int attributes;
    public String bodyParts;
    public short code;
    public int color;
    public int costType;
    public int count;
    public int currency;
    public int currencyType;
    public int group;
    public String headerParts;
    public int icon;
    public int iconId;
    public int iconIndex;
    public short id;
    public int imageIndex;
    public short itemCode;
    public short itemId;
    public short itemIndex;
    public int kind;
    public int label;
    public short level;
    public String prefix;
    public int price;
    public int quantity;
    public int resourceType;
    public int serial;
    public short slotCode;
    public int slotId;
    public short spriteId;
    public int spriteIndex;
    public String suffix;
    /**
     * Each instance gets its own Vector, so instances never share a tag list.
     */
    public java.util.Vector tags = new java.util.Vector();
    public String text;
    public int tint;
    public int unitCost;
    public int unitPrice;
    public boolean visible;
}
