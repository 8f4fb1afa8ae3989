package game.ui2;

import java.util.Hashtable;

/**
 * Static lookup table container for pre-defined game data.
 * Holds static arrays of strings, bytes, shorts and ints, plus a table
 * of handler instances, which can be released through {@link #clears()}.
 */
public final class CodeTables extends Hashtable {
    public static String stringTable[][];
    public static byte byteTable[][];
    public static byte emptyByteTable[][];
    public static byte rowTable[][];
    public static byte valueTable[][];
    private static byte levelTable[][][];
    public static short shortTable3[][][];
    public static short shortTable[][];
    public static int intTable[][][];
    public static short shortTableCopy[][][];
    public static short byteLengthTable[][];
    public static String altStringTable[][];

    private static PlayerAnimator handlerTable[][];

    /** Initialize and populate the static lookup tables with default game values. */
    public static void cinitclone() {
        new CodeTables();
        stringTable = new String[][]{
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")},
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")},
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")},
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")},
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")}
        };

        emptyByteTable = new byte[][]{
        };

        rowTable = new byte[][]{
                {-1, 0},
                {0, -1},
                {0, -1, 1, 0},
                {0, -1},
                {0, -1}
        };

        levelTable = new byte[][][]{
            {
                {0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124},
                {0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124},
                {0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124}
            }
        };

        altStringTable = new String[][]{
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")},
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")},
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")},
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")},
            {Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f(""), Strings.f("")}
        };

        // Slots 4 and 5 (and 6 and 7 in the third row) are left empty.
        handlerTable = new PlayerAnimator[][]{
            {new CollisionHandler(), new ObjectUpdater(), new BurnEffect(), new MiscEffect(0), null, null,
                new ItemList(4), new ItemList(5), new EventRouter()},
            {new CollisionHandler(), new AttackResolver(), new ProjectileEffect(), new FrameAnimation(0), null, null,
                new TileStateUpdater(false), new TileStateUpdater(true), new SpawnerEffect()},
            {new CollisionHandler(), new StunEffect(), new EffectHandler(), new ShockEffect(0), null, null,
                null, null, new AreaEffect(false), new AreaEffect(true), new BurstEffect2(0)},
            {new CollisionHandler(), new ActorSelector(), new CountingMenuItem(), new SpriteAnimator(0), null, null,
                new DamagePopup(false), new DamagePopup(true), new BoltEffect(0)},
            {new PhaseAdvancer(), new FlashEffect(), new EffectFinisher(), new ShotEffect(0), null, null,
                new ObjectLayer((byte) 4, false, (byte) 2), new ObjectLayer((byte) 5, true, (byte) 2),
                new SplashEffect(0), new ObjectLayer((byte) 4, false, (byte) 5)}
        };
    }

    /** Return an entry of the first three-level short table, or 0 for a negative column. */
    public static int getShortEntry(int i, int j) { return j > -1 ? shortTable3[0][i][j] : 0; }
    /** Return an entry of the second three-level short table, or 0 for a negative column. */
    public static int getShortEntryCopy(int i, int j) { return j > -1 ? shortTableCopy[0][i][j] : 0; }
    /** Return an entry of the int table as a long, or 0 for a negative column. */
    public static long getLongEntry(byte byte0, int i) { return i > -1 ? intTable[0][byte0][i] : 0; }
    /** Return an entry of the first row of the short length table. */
    public static int getByteLength(byte byte0) { return byteLengthTable[0][byte0]; }
    /** Return a byte value from the primary data table, or 0 for a negative column. */
    public static short getByteEntry(int i, int j) { return j > -1 ? byteTable[i][j] : 0; }
    /** Create and return a new SpriteBroadcaster handler. */
    public static PlayerAnimator createHandler() { return new SpriteBroadcaster(false); }
    /** Check whether the given value appears in the given row of the value table. */
    public static boolean containsValue(int i, int j) {
        for (int k = 0; k < valueTable[i].length; k++)
            if (j == valueTable[i][k])
                return true;

        return false;
    }

    /** Look up the level entry for a value in the given row; 1984 when none is found. */
    public static int lookupLevel(int i, int j) {
        byte byte0 = -1;
        int k;
        if ((byte0 = Actor.levelIndices[j]) > -1) {
            for (k = 0; k < valueTable[i].length; k++) {
                if (j == valueTable[i][k])
                    return levelTable[0][k][byte0];
            }
        } else {
            return 1984;
        }
        return 1984;
    }

    /** Return the handler at the given slot of the given row. */
    public static PlayerAnimator getHandler(int i, int j) { return handlerTable[j][i]; }
    /** Release all static table arrays for garbage collection. */
    public static void clears() {
        stringTable = null;
        byteTable = null;
        emptyByteTable = null;
        rowTable = null;
        valueTable = null;
        levelTable = null;
        shortTable3 = null;
        shortTable = null;
        intTable = null;
        shortTableCopy = null;
        byteLengthTable = null;
        altStringTable = null;
        handlerTable = null;
    }

    static {
        Loader.init(0x88);
        cinitclone();
    }
    public static int[][] baseValues;
    public static int[][][][] classValues;
    public static int[][] descriptions;
    public static int[][][] effectValues;
    // the monsters' command and dialog handlers: the table's handler and a new broadcaster, under the names they call
    public static PlayerAnimator getAnimator(int value, int value2) { return getHandler(value, value2); }
    public static PlayerAnimator getImagePlayer() { return createHandler(); }
}
