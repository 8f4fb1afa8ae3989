/*
 * Holds the program's static lookup data and the per-variant handler table, exposed through static
 * helpers. The static initializer calls Loader.init and then cinitclone. cinitclone fills the
 * text, label, mask, index and byteTable2 tables and the handler table. The short, int, offset,
 * validValues and byteTable arrays are not assigned here, so helpers reading them need them set
 * first. Most slot lookups return 0 for a negative slot, and clears drops every table at once.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Static data tables, the per-variant handler table and lookup helpers over them.
 * Only some of the tables are filled in here; the others start out null.
 */
public final class LookupTables extends Hashtable {
    public static short[][][] shortLookup;
    private static byte[][][] indexTable;
    public static String[][] textTable;
    public static short[][] shortRows;
    public static int[][][] intLookup;
    public static short[][][] shortLookup2;
    public static short[][] offsetTable;
    public static byte[][] validValues;
    public static byte[][] byteTable;
    public static byte[][] byteTable2;
    public static byte[][] maskTable;
    
    public static String[][] labelTable;
    private static ActorAnimator[][] handlerTable;

    static {
        // Loader.init runs before any table is built, so anything it sets up is ready when
        // cinitclone starts.
        Loader.init(136);
        cinitclone();
    }

    public static void cinitclone() {

        new LookupTables();
        textTable = new String[][]{{Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}, {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}, {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}, {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}, {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}};
        byteTable2 = new byte[][]{};
        // Rows differ in length: row 2 holds four entries, the others two.
        maskTable = new byte[][]{{-1, 0}, {0, -1}, {0, -1, 1, 0}, {0, -1}, {0, -1}};
        // There is one outer plane with three rows of 11 columns. lookupValue indexes it by the
        // position found in validValues and by the mapped column, so the position must stay below
        // 3 and the column below 11. Row 1, column 3 reads 80.
        indexTable = new byte[][][]{{{0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124}, {0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124}, {0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124}}};
        labelTable = new String[][]{{Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}, {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}, {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}, {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}, {Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t(""), Messages.t("")}};
        // one row per variant; empty slots stay null
        handlerTable = new ActorAnimator[][]{{new CollisionHandler(), new MessageHandler(), new ArcStep(), new OpShiftRows(0), null, null, new OpRound(4), new OpRound(5), new EntityTickHandler()}, {new CollisionHandler(), new OpInverseSubBytes(), new OpInverseMix(), new OpInverseShift(0), null, null, new CellStepHandler(false), new CellStepHandler(true), new OpInverseFinal()}, {new CollisionHandler(), new FirstStrikeStep(), new TileRenderer(), new TowerWeapon(0), null, null, null, null, new TargetSweepStep(false), new TargetSweepStep(true), new SparkEmitter(0)}, {new CollisionHandler(), new OpTransform(), new TreeExpander(), new FrameAnimator2(0), null, null, new OpFlag(false), new OpFlag(true), new CollectHitStep(0)}, {new FrameAdvancer(), new TickUpdater(), new EffectUpdater(), new AttackEffect(0), null, null, new ItemEffect((byte) 4, false, (byte) 2), new ItemEffect((byte) 5, true, (byte) 2), new OpAdjust(0), new ItemEffect((byte) 4, false, (byte) 5)}};
    }

    /**
     * A negative slot returns 0 without touching the table. The id is not range-checked, and only
     * plane 0 is read.
     */
    public static int lookupShort(int id, int slot) {
        return slot > -1 ? shortLookup[0][id][slot] : 0;
    }

    public static int lookupShortAlt(int x, int y) {
        return y > -1 ? shortLookup2[0][x][y] : 0;
    }

    /**
     * The int entry is widened to long, so its sign is kept.
     */
    public static long lookupLong(byte id, int slot) {
        return slot > -1 ? intLookup[0][id][slot] : 0;
    }

    /**
     * There is no guard here, so a negative byte makes the array access throw.
     */
    public static int lookupOffset(byte x) {
        return offsetTable[0][x];
    }

    /**
     * The byte is sign-extended, so a stored -1 comes back as -1, not 255.
     */
    public static short lookupByte(int table, int slot) {
        return slot > -1 ? byteTable[table][slot] : 0;
    }

    /**
     * Each call builds a fresh instance; it is never taken from handlerTable.
     */
    public static ActorAnimator createHandler() {
        return new EntityUpdater(false);
    }

    /**
     * This is a linear scan that stops at the first equal entry, so duplicates in a row make no
     * difference.
     */
    public static boolean isValid(int category, int value) {
        for (int i = 0; i < validValues[category].length; ++i) {
            if (value != validValues[category][i]) continue;
            return true;
        }
        return false;
    }

    // returns 1984 when the value has no column or is not listed for the category
    public static int lookupValue(int category, int value) {
        // The original value is kept for matching against validValues, while the value remapped
        // through GameState.tableColumns picks the column. For example, if the value sits at
        // position 2 and maps to column 4, the result is indexTable[0][2][4], which is 80.
        int origValue = value;
        if ((value = GameState.tableColumns[value]) > -1) {
            for (int i = 0; i < validValues[category].length; ++i) {
                if (origValue != validValues[category][i]) continue;
                return indexTable[0][i][value];
            }
        }
        return 1984;
    }

    /**
     * The second argument picks the variant row and the first picks the slot. Rows hold 9, 9, 11,
     * 9 and 10 entries, and the null slots come back as null.
     */
    public static ActorAnimator getHandler(int c, int z) {
        return handlerTable[z][c];
    }

    /**
     * Once this runs, every lookup helper throws NullPointerException until the tables are
     * assigned again. Calling cinitclone restores only the tables it fills.
     */
    public static void clears() {
        textTable = null;
        byteTable = null;
        byteTable2 = null;
        maskTable = null;
        validValues = null;
        indexTable = null;
        shortLookup = null;
        shortRows = null;
        intLookup = null;
        shortLookup2 = null;
        offsetTable = null;
        labelTable = null;
        handlerTable = null;
    }
}
