package game.ui2;

import java.util.Vector;
import javax.microedition.lcdui.Image;

// The base of the world's actors (PathFollower extends it) with their shared tables, written from its callers: a
// position (posX, posY) that walks to its destination (destX, destY) by stepSize pixels a frame, and the action it
// plays (an attack or a skill: CodeTables' handler for its class and skill, stepped a frame at a time).
public abstract class Actor extends Sprite2 {
    public PlayerAnimator action;
    private int actionStep;
    public short actorId;
    public boolean dead;
    public int destX;
    public int destY;
    public static Image image;
    public int soundId;
    public static boolean soundOn;
    public short stepSize = 4;
    public int accountId;
    public int active;
    public static Vector actorList;
    public static Vector actorPool = new Vector();
    public static Vector actors;
    // the notices that LoadItemsTask registers (PathFollower.registerEntry) and MenuTaskThread reads, one list as unnamed's
    // GameState.notices and game.ui's BoardView.notices
    public static Vector allActors = new Vector();
    public static Vector allUnits;
    public int amount;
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
    public int digits;
    public int direction;
    public static Vector enemies;
    public static Vector entities;
    public static Vector entries;
    public static Vector equipped;
    public int extra;
    public static Vector extraActors;
    public int frame;
    public int frameDelay;
    public int frameHeight;
    public int iconBase;
    public static Vector itemKinds;
    public static Vector items;
    public int labelIndex;
    public int layer;
    public static byte[] levelIndices;
    public int lifetime;
    public int limit;
    public int linkId;
    public int magic;
    public int messageCode;
    public int messageIndex;
    public static Vector messages;
    public int nextState;
    public int offset;
    public static Image outlineImage;
    public ItemMenu owner;
    public int pendingId;
    public static Vector pendingList;
    public int power;
    public static Vector primaryUnits;
    public static Vector queuedItems;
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
    public int signIndex;
    public static int[] skillLevels;
    public static int[] slotCounts;
    public Widget2 source;
    public boolean specialMode;
    public int sprite;
    public int spriteFrame;
    public int spriteRow;
    public int status;
    public int step;
    public Widget2 target;
    public Vector targetChildren;
    public int targetId;
    public static Vector textItems = allActors;
    public int tick;
    public int ticks;
    public static TileFrame[][][] tileFrames;
    public Entity timerTarget;
    public static Vector unitList;
    public static Vector units;
    public int used;
    public int value;
    public Sprite2 viewport;
    // the laid cells (PathFollower.cache) of the large kinds (8 and above, 155 and 156 aside) and of the small
    // ones (under 5): the page takes one of each
    public static int countLarge() {
        int count = 0;
        for (int i = 0; i < PathFollower.cache.size(); ++i) {
            int kind = ((GridPoint) PathFollower.cache.elementAt(i)).posY;
            if (kind >= 8 && kind != 155 && kind != 156) {
                ++count;
            }
        }
        return count;
    }
    public static int countSmall() {
        int count = 0;
        for (int i = 0; i < PathFollower.cache.size(); ++i) {
            if (((GridPoint) PathFollower.cache.elementAt(i)).posY < 5) {
                ++count;
            }
        }
        return count;
    }
    public static boolean hasSpecialTerrain() { return false; }
    // a frame: the sprite's own effects, a step towards the destination (the facing follows it; the map may stop it),
    // and the sprite position that effects and monsters read
    public void onUpdate() {
        updateBubble();
        int dx = destX - posX;
        int dy = destY - posY;
        if (dx != 0 || dy != 0) {
            if (abs(dx) >= abs(dy)) {
                facing = (byte) (dx < 0 ? 2 : 3);
            } else {
                facing = (byte) (dy < 0 ? 1 : 0);
            }
            int x = posX + Math.max(-stepSize, Math.min(stepSize, dx));
            int y = posY + Math.max(-stepSize, Math.min(stepSize, dy));
            // a walk stops where the map blocks it
            if (MapLoader.isBlocked(x, y, 2)) {
                destX = posX;
                destY = posY;
            } else {
                posX = (short) x;
                posY = (short) y;
            }
        }
        scrollX = posX;
        scrollY = posY;
        if (action != null) {
            stepAction();
        }
    }

    // an attack or a skill on a target: its handler plays it from the first step, the damage and the hit's label
    // (the server's sound byte) shown where it lands
    public void startAction(PlayerAnimator handler, Widget2 target, int damage, int label) {
        action = handler;
        this.target = target;
        viewport = target instanceof Sprite2 ? (Sprite2) target : null;
        this.damage = amount = value = power = scale = damage;
        labelIndex = messageIndex = extra = messageCode = attribute = label;
        cycle = state = active = lifetime = remaining = running = childCount = 1;
        actionStep = 0;
    }

    // a step of the action. The handlers name the running flag (cycle, state, active, lifetime, remaining, running,
    // childCount) and the step counter (frame, step, tick, ticks) each in their own way, so every name holds the same
    // value; the action ends where its handler clears its flag, or where it reads a table that holds no data
    private void stepAction() {
        x = posX;
        y = posY;
        direction = facing;
        step = tick = ticks = frame = actionStep;
        try {
            action.initState(this);
        } catch (RuntimeException e) {
            action = null;
            return;
        }
        actionStep = step != actionStep ? step : tick != actionStep ? tick : ticks != actionStep ? ticks : frame;
        if (cycle == 0 || state == 0 || active == 0 || lifetime == 0 || remaining == 0 || running == 0 || childCount == 0) {
            action = null;
        }
    }

    private static int abs(int value) {
        return value < 0 ? -value : value;
    }
    public void paintBase(javax.microedition.lcdui.Graphics g) {}
    public int playDeath() { return 0; }
    public int playHit() { return 0; }
    public void renderFrame(javax.microedition.lcdui.Graphics g, short x, short y) {}
}
