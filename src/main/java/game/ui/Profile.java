/*
 * Record for one entry in the shared BoardView.profiles list, found by code or by altCode, plus
 * many public stat, inventory and timing fields that other code reads and writes directly. The two
 * lookups scan that list in order. copyInto transfers only the identifying code, altCode, amount
 * and extra values between records. The static vectors, gold and name belong to the class, so
 * every instance sees the same values.
 */
package game.ui;

public final class Profile {
    public short code;
    public short altCode;
    public int amount = 0;
    private int extra;
    public boolean ready = false;

    public Profile() {
    }

    /**
     * The double cast keeps only the low 8 bits and sign-extends them: 200 becomes -56, 300
     * becomes 44.
     */
    public Profile(int value) {
        this.code = (short) (byte) value;
    }

    /**
     * Linear scan in vector order: with duplicate codes the first match wins, and an empty list or
     * no match returns null. Every element must be a Profile or the cast throws
     * ClassCastException.
     */
    public static Profile findByCode(short code) {
        int index;
        for (index = 0; index < BoardView.profiles.size(); ++index) {
            Profile profile = (Profile) BoardView.profiles.elementAt(index);
            if (profile.code == code) {
                return profile;
            }
        }

        return null;
    }

    /**
     * Same scan as findByCode, matched on altCode instead.
     */
    public static Profile findByAltCode(short altCode) {
        int index;
        for (index = 0; index < BoardView.profiles.size(); ++index) {
            Profile profile = (Profile) BoardView.profiles.elementAt(index);
            if (profile.altCode == altCode) {
                return profile;
            }
        }

        return null;
    }

    /**
     * Only these four fields are copied; ready and every other field keep the target's values.
     * Returning target lets the call be chained, and passing the same object twice changes
     * nothing.
     */
    public static Profile copyInto(Profile source, Profile target) {
        target.code = source.code;
        target.amount = source.amount;
        target.extra = source.extra;
        target.altCode = source.altCode;
        return target;
    }

    /**
     * Static collections are shared across all Profile instances, unlike the per-instance bag and
     * quick-slot vectors below.
     */
    public static java.util.Vector bagItems = new java.util.Vector();
    public static java.util.Vector extraStacks = new java.util.Vector();
    public static int gold;
    public static String name;
    public static java.util.Vector recipeMaterials = new java.util.Vector();
    public static java.util.Vector storeItems = new java.util.Vector();
    public int accuracy;
    public int agility;
    public int animFrame;
    public int area;
    /**
     * A fresh vector is allocated for each instance, so bags are never shared between profiles.
     */
    public java.util.Vector bag = new java.util.Vector();
    public int balance;
    public int bodyPart;
    public boolean busy;
    public int classIndex;
    public int coins;
    public int copies;
    public int count;
    public int[] counts;
    public Object currentRecipe;
    public short currentValue;
    public int darkResist;
    public int dataTypes;
    public int defense;
    public Object dialogBox;
    public boolean dirtyFlag;
    public int dodge;
    public int[] durations;
    public int earthResist;
    public int experience;
    public int fireResist;
    public boolean flagged;
    public String guildName;
    public boolean hasCompanion;
    public boolean hasExtraAction;
    public int headPart;
    public int health;
    public int iceResist;
    public short id;
    public boolean inBag;
    public int[] itemCounts;
    public short itemId;
    public int kind;
    public int lastActionTime;
    public int lastStep;
    public long lastStepTime;
    public int legPart;
    public short level;
    public int levelValue;
    public int limit;
    public int lives;
    public int luck;
    public int mana;
    public int maxHealth;
    public int maxMana;
    public int maxValue;
    public boolean movingFlag;
    public boolean needsRedraw;
    public int originX;
    public int originY;
    public boolean owned;
    public int[] ownedCounts;
    public int partnerId;
    public int pathState;
    public int pendingAmount;
    public int pendingMessages;
    public boolean pinned;
    public int points;
    public int position;
    public int progress;
    public int quantity;
    public java.util.Vector quickSkills = new java.util.Vector();
    public java.util.Vector quickSlots = new java.util.Vector();
    public int rank;
    public int secondSlot;
    public boolean shopOpen;
    public int silver;
    public int slotValue;
    public int spent;
    public byte stage;
    public int stamina;
    public byte state;
    public int[] stats;
    public int tertiaryStatus;
    public int ticks;
    public int timer;
    public int[] timers;
    public int[] timestamps;
    public String typeCode;
    public int typeId;
    public int value;
    public int[] values;
    public int windResist;
}
