package game.ui2;

import java.util.Vector;
import javax.microedition.lcdui.Image;

// The base of the world's actors (PathFollower extends it) with their shared tables, written from its callers.
public abstract class Actor extends Sprite2 {
    public int accountId;
    public int active;
    public static Vector actorList;
    public static Vector actorPool;
    public static Vector actors;
    public static Vector allActors;
    public static Vector allUnits;
    public byte amount;
    public int animCol;
    public int animRow;
    public Object animation;
    public int attribute;
    public static Vector availableUnits;
    public static Vector bagEntries;
    public int childCount;
    public Vector children;
    public short code;
    public static int[] costs;
    public static byte count;
    public static int[] counts;
    public int cycle;
    public int damage;
    public int dataTypes;
    public int digits;
    public int direction;
    public static boolean enabled;
    public static Vector enemies;
    public static Vector entities;
    public static Vector entries;
    public static Vector equipped;
    public int extra;
    public static Vector extraActors;
    public int facing;
    public int frame;
    public int frameDelay;
    public int frameHeight;
    public int frameWidth;
    public int gold;
    public int hp;
    public int iconBase;
    public int iconId;
    public static Vector itemKinds;
    public static Vector items;
    public int kind;
    public int labelIndex;
    public int layer;
    public static byte[] levelBytes;
    public static byte[] levelIndices;
    public int lifetime;
    public int limit;
    public int linkId;
    public int magic;
    public int messageCode;
    public int messageIndex;
    public static Vector messages;
    public String name;
    public int nextState;
    public int offset;
    public static Image outlineImage;
    public ItemMenu owner;
    public int pendingId;
    public static Vector pendingList;
    public short posX;
    public short posY;
    public int pose;
    public int power;
    public static Vector primaryUnits;
    public static Vector queuedItems;
    public int rank;
    public static byte[] recordFlags;
    public int remaining;
    public Vector reserveUnits;
    public int running;
    public int scale;
    public int score;
    public static Vector secondaryUnits;
    public int selectedId;
    public static Image shadowImage;
    public Image sheet;
    public byte side;
    public int signIndex;
    public static int[] skillLevels;
    public static int[] slotCodes;
    public static int[] slotCounts;
    public Widget2 source;
    public boolean specialMode;
    public int sprite;
    public int spriteFrame;
    public int spriteRow;
    public int stage;
    public int stance;
    public int state;
    public int status;
    public int step;
    public static int[] stockCounts;
    public Widget2 target;
    public Vector targetChildren;
    public int targetId;
    public static Vector textItems;
    public int tick;
    public int ticks;
    public static TileFrame[][][] tileFrames;
    public Entity timerTarget;
    public static Vector unitList;
    public static Vector units;
    public int used;
    public int value;
    public int variant;
    public Sprite2 viewport;
    public int x;
    public int y;
    public static int countLarge() { return 0; }
    public static int countSmall() { return 0; }
    public static boolean hasSpecialTerrain() { return false; }
    public void onUpdate() {}
    public void paintBase(javax.microedition.lcdui.Graphics a0) {}
    public int playDeath() { return 0; }
    public int playHit() { return 0; }
    public void renderFrame(javax.microedition.lcdui.Graphics a0, short a1, short a2) {}
}
