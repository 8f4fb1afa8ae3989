/*
 * Holds static lookup tables (decoded strings, byte rows, short and int tables) and a grid of
 * shared AnimationBase handlers, which cinitclone builds once when the class loads and clears
 * later releases. Static getters read from these tables by row and column, and most of them return
 * 0 for a negative column instead of indexing. cinitclone does not fill codes, keys, tableA,
 * tableB, tableC, tableD or intTable, and the getters that read them index without null checks.
 * After clears runs, every getter throws NullPointerException.
 */
package game.ui;

import java.util.Hashtable;

public final class CodeTables extends Hashtable {


    public static String[][] strings;
    /**
     * masks gets five rows: {-1,0}, {0,-1}, {0,-1,1,0}, {0,-1} and {0,-1}.
     */
    public static byte[][] codes, blocks, masks, keys;
    /**
     * Holds one plane of three rows with eleven entries each. lookupValue picks the row by where
     * an id sits in keys[group].
     */
    private static byte[][][] lookup;
    public static short[][][] tableA;
    public static short[][] tableB;
    public static int[][][] intTable;
    public static short[][][] tableC;
    public static short[][] tableD;
    public static String[][] labels;
    private static AnimationBase[][] handlers;

    static { Bootstrap.init(136); cinitclone(); }

    public static void cinitclone() {
        new CodeTables();
        byte[] row;
        byte[][] rows;
        strings = new String[][]{{Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}, {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}, {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}, {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}, {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}};
        blocks = new byte[][]{};
        rows = new byte[5][];
        // New byte arrays start zeroed, so only the non-zero entries are set by hand.
        row = new byte[2]; row[0] = -1;
        rows[0] = row;
        row = new byte[2]; row[1] = -1;
        rows[1] = row;
        row = new byte[4]; row[1] = -1; row[2] = 1;
        rows[2] = row;
        row = new byte[2]; row[1] = -1;
        rows[3] = row;
        row = new byte[2]; row[1] = -1;
        rows[4] = row;
        masks = rows;
        byte[][][] lookupTable;
        lookupTable = new byte[1][][];
        rows = new byte[3][];
        // All three rows are identical and never decrease: 0,64,64,80,80,96,96,102,118,124,124.
        row = new byte[11]; row[1] = 64; row[2] = 64; row[3] = 80; row[4] = 80; row[5] = 96; row[6] = 96; row[7] = 102; row[8] = 118; row[9] = 124; row[10] = 124;
        rows[0] = row;
        row = new byte[11]; row[1] = 64; row[2] = 64; row[3] = 80; row[4] = 80; row[5] = 96; row[6] = 96; row[7] = 102; row[8] = 118; row[9] = 124; row[10] = 124;
        rows[1] = row;
        row = new byte[11]; row[1] = 64; row[2] = 64; row[3] = 80; row[4] = 80; row[5] = 96; row[6] = 96; row[7] = 102; row[8] = 118; row[9] = 124; row[10] = 124;
        rows[2] = row;
        lookupTable[0] = rows;
        lookup = lookupTable;
        labels = new String[][]{{Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}, {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}, {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}, {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}, {Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode("")}};
        // unused slots in each row stay null
        handlers = new AnimationBase[][]{{new HitHandler(), new EventHandler(), new WaveEffectStage(), new PieceController(0), null, null, new UnitSpawner(4), new UnitSpawner(5), new TileHandler()}, {new HitHandler(), new StatusEffectHandler(), new ProjectileHandler(), new SkillHandler(0), null, null, new DropSpawner(false), new DropSpawner(true), new SpawnHandler()}, {new HitHandler(), new SkillEffectStage(), new EffectHandler(), new TowerSprite(0), null, null, null, null, new MultiTargetStage(false), new MultiTargetStage(true), new ParticleEmitter(0)}, {new HitHandler(), new ActorHandler(), new SelectOverride(), new SpriteAnimator(0), null, null, new HitEffectHandler(false), new HitEffectHandler(true), new TargetStage(0)}, {new AnimationTicker(), new ActorUpdater(), new EffectTicker(), new AttackAnimator(0), null, null, new TriggerBehavior((byte) 4, false, (byte) 2), new TriggerBehavior((byte) 5, true, (byte) 2), new BurstHandler(0), new TriggerBehavior((byte) 4, false, (byte) 5)}};
    }

    /**
     * Reads only plane 0 of tableA, and the short is widened to int. A row or column past the end
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int getTableValueA(int row, int column) {
        if (column > -1) {
            return tableA[0][row][column];
        } else {
            return 0;
        }
    }

    /**
     * Works like getTableValueA but reads plane 0 of tableC.
     */
    public static int getTableValueB(int row, int column) {
        if (column > -1) {
            return tableC[0][row][column];
        } else {
            return 0;
        }
    }

    /**
     * Widens the stored int to long without changing its value.
     */
    public static long getLong(byte row, int column) {
        if (column > -1) {
            return intTable[0][row][column];
        } else {
            return 0;
        }
    }

    /**
     * Has no guard, so a negative row throws instead of returning 0.
     */
    public static int getIndex(byte row) {
        return tableD[0][row];
    }

    /**
     * codes holds bytes, so the sign carries through the widening: a stored -1 is returned as -1.
     */
    public static short getCode(int row, int column) {
        if (column > -1) {
            return codes[row][column];
        } else {
            return 0;
        }
    }

    /**
     * Builds a new EntityBatch on each call, separate from the shared handlers grid.
     */
    public static AnimationBase createHandler() {
        return new EntityBatch(false);
    }

    /**
     * Scans keys[group] in order and stops at the first match, so an empty group gives false. Each
     * byte is widened to int, so a key outside -128..127 never matches.
     */
    public static boolean isKeyInGroup(int group, int key) {
        for (int index = 0; index < keys[group].length; ) {
            if (key != keys[group][index]) {
                ++index;
                continue;
            }
            return true;
        }

        return false;
    }

    // Returns 1984 when the id has no column or is not a key of the group
    public static int lookupValue(int group, int id) {
        // A negative entry in Actor.tableIndex means the id has no column. The row is the id's
        // position in keys[group], so the keys must line up with lookup's three rows, and a match
        // at position 3 or later throws. For example, an id found at position 1 with column 7
        // gives 102.
        byte column = Actor.tableIndex[id];
        if (column > -1) {
            for (int index = 0; index < keys[group].length; ) {
                if (id != keys[group][index]) {
                    ++index;
                    continue;
                }

                return lookup[0][index][column];
            }

            return 1984;
        } else {
            return 1984;
        }
    }

    /**
     * The slot comes first in the arguments but is the second index. Every call returns the same
     * shared instance, and slots 4 and 5 of every row give null. For example, getHandler(6, 4)
     * returns the TriggerBehavior built with (byte) 4, false, (byte) 2.
     */
    public static AnimationBase getHandler(int slot, int row) {
        return handlers[row][slot];
    }

    /**
     * Nulls every table, including the ones cinitclone never fills. Calling cinitclone again
     * rebuilds only strings, blocks, masks, lookup, labels and handlers.
     */
    public static void clears() {
        strings = null;
        codes = null;
        blocks = null;
        masks = null;
        keys = null;
        lookup = null;
        tableA = null;
        tableB = null;
        intTable = null;
        tableC = null;
        tableD = null;
        labels = null;
        handlers = null;
    }

}
