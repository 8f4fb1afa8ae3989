// Actor: a player on the map (the own one is a BoardView) and the player lists its callers share. It walks to the
// point it was given (posX, posY) while it stands on (originX, originY), and plays its action (an attack or a skill:
// CodeTables' handler for its class and skill, a step a frame).
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class Actor extends Mover {
    public static java.util.Vector actorItems = new java.util.Vector();
    public static java.util.Vector actorList = new java.util.Vector();
    public static java.util.Vector actors = new java.util.Vector();
    public static int animFrame;
    public static java.util.Vector awaySlots = new java.util.Vector();
    public static java.util.Vector bagContents = new java.util.Vector();
    public static java.util.Vector boardExtras = new java.util.Vector();
    public static java.util.Vector boardItems = new java.util.Vector();
    public static java.util.Vector carried = new java.util.Vector();
    // the bag under the name the shop's sell tab and the item filters list it by (Item2.listAvailable)
    public static java.util.Vector allItems = carried;
    public static byte[] categoryTypes;
    public static boolean chatEnabled;
    public static int counter;
    public static int[] counts;
    public static int[] dataCounts;
    public static java.util.Vector entries = new java.util.Vector();
    public static java.util.Vector equipList = new java.util.Vector();
    public static java.util.Vector equipSlots = new java.util.Vector();
    // the storage under the name the storage page counts it by (bagContents)
    public static java.util.Vector equipment = bagContents;
    public static java.util.Vector equipped = new java.util.Vector();
    public static java.util.Vector equippedItems = new java.util.Vector();
    public static java.util.Vector homeSlots = new java.util.Vector();
    public static java.util.Vector hoverItems = new java.util.Vector();
    public static javax.microedition.lcdui.Image image;
    public static int index;
    // the bag's items, then what is worn (ConfigData); the inventory page lists them as carried
    public static java.util.Vector inventory = carried;
    public static int[] itemInfos;
    public static java.util.Vector itemSlots = new java.util.Vector();
    // the bag under the name the add-on's item tasks read it by (TaskWorker: the item menu sets its index)
    public static java.util.Vector itemStack = inventory;
    // the bag under the name the storage page draws it by (MenuScreen4 kind 22)
    public static java.util.Vector items = inventory;
    public static java.util.Vector kinds = new java.util.Vector();
    public static int labelIndex;
    public static byte[] levels;
    public static javax.microedition.lcdui.Image markerImage;
    public static int maxCount;
    public static java.util.Vector menuEntries = new java.util.Vector();
    public static int mode;
    public static java.util.Vector nearbyProfiles = new java.util.Vector();
    public static java.util.Vector notices = new java.util.Vector();
    // the bag under the name the storage page counts it by
    public static java.util.Vector ownedItems = inventory;
    public static boolean paused;
    public static int pending;
    public static java.util.Vector pendingActors = new java.util.Vector();
    public static java.util.Vector pendingItems = new java.util.Vector();
    // the inventory page's sections are the item menu's (MenuScreen4.buildMenu) under other names
    public static java.util.Vector pendingList = itemSlots;
    public static java.util.Vector placedList = equipSlots;
    public static java.util.Vector profileListA = new java.util.Vector();
    public static java.util.Vector profileListB = new java.util.Vector();
    public static java.util.Vector profiles = new java.util.Vector();
    public static int ready;
    public static java.util.Vector receivedItems = new java.util.Vector();
    public static java.util.Vector recipes = kinds;
    public static java.util.Vector reserve = new java.util.Vector();
    public static short selectedIndex;
    public static java.util.Vector selection = new java.util.Vector();
    public static int side;
    public static java.util.Vector skillSlots = equipList;
    public static short slotIndex;
    public static ImageHolder[][][] sprites;
    public static java.util.Vector stacks = new java.util.Vector();
    public static javax.microedition.lcdui.Image statusImage;
    // the stock list's entries: the most that may be held and what is (EnterAmountAction); nothing fills them
    public static Profile[] stocks;
    // the storage (message 18, list 0) under the name the storage page draws it by; its select key reads it as equipment
    public static java.util.Vector storedItems = equipment;
    public static byte[] tableIndex;
    public static java.util.Vector tileIndex = new java.util.Vector();
    public static String title;
    public static int variant;
    public static java.util.Vector viewItems = new java.util.Vector();
    public int accuracy;
    public int action;
    public int active;
    public int agility;
    public int amount;
    public int animKind;
    public int animState;
    public int animType;
    public int animating;
    public int animation;
    public int bodyPart;
    public boolean busy;
    public java.util.Vector carriedItems = new java.util.Vector();
    public short code;
    public int coins;
    public int color;
    public int count;
    public int damage;
    public int darkResist;
    public int defense;
    public int delay;
    public int detail;
    public int difficulty;
    public int dir;
    public int direction;
    public int dodge;
    public int dungeonIndex;
    public int duration;
    public int earthResist;
    public byte effectId;
    public int effectIndex;
    public java.util.Vector effects = new java.util.Vector();
    public int enabled;
    public int entityId;
    public boolean equippedSecondary;
    public int experience;
    public int extra;
    public short facing;
    public int fireResist;
    public int focusSlot;
    public int frame;
    public int frameDelay;
    public int frameHeight;
    public int frameIndexCode;
    public int frameWidth;
    public String guildName;
    public boolean hasTimer;
    public int headPart;
    public int health;
    public int height;
    public int hp;
    public int iceResist;
    public int iconCodes;
    public short iconIndex;
    public short id;
    public int lastX;
    public int lastY;
    public int layer;
    public int leaderId;
    public int legPart;
    public short level;
    public int luck;
    public int maxHp;
    public int maxMp;
    public Mover mover;
    public int mp;
    public int multiplier;
    // where in its tile a path step puts the actor: the middle
    public int offset = 8;
    public Mover owner;
    public short ownerId;
    public java.util.Vector parts = new java.util.Vector();
    public Object pendingMenu;
    public int pendingRight;
    public short pixelX;
    public short pixelY;
    public byte playerId;
    public int playing;
    public int pointerState;
    public int points;
    public short posX;
    public short posY;
    public int pose;
    public int power;
    public int[] quantities;
    public int quantity;
    public int rank;
    public int rowCount;
    public String saveName;
    public java.util.Vector secondaryStatus = new java.util.Vector();
    public int selectCount;
    public int selectedId;
    public int selectedSlot;
    public int selectedUnit;
    public int slotId;
    public int soundId;
    public int spawnX;
    public int speed;
    public javax.microedition.lcdui.Image sprite;
    public int spriteFrame;
    public int spriteIndex;
    public int spriteSheet;
    public byte stage;
    public byte state;
    public int status;
    public int step;
    // the pixels one walking step by keys covers
    public short stepSize = 4;
    public Mover target;
    public int targetId;
    public String text;
    public int thirdStat;
    public int tile;
    public int tileId;
    public int tileX;
    public int timeLeft;
    public int tint;
    public int turn;
    public int unit;
    public int value;
    public int visible;
    public int waitIndex;
    public int windResist;
    public Runnable worker;
    public short x;
    public short y;
    public void addStep(short value, short value2) {
        setPosition(value, value2);
    }
    public int attack() {
        return 0;
    }
    // room for a new kind of item, as SlotAction's check (unnamed's hasSpace)
    public boolean canUse() {
        return getGold() >= 42 * multiplier;
    }
    // the laid cells (BoardView.cache) of the high kinds (8 and above, 155 and 156 aside) and of the low
    // ones (under 5): SlotClickAction takes one of each
    public static int countHighTier() {
        int count = 0;
        for (int i = 0; i < BoardView.cache.size(); ++i) {
            int kind = ((Coord2) BoardView.cache.elementAt(i)).y;
            if (kind >= 8 && kind != 155 && kind != 156) {
                ++count;
            }
        }
        return count;
    }
    public static int countLowTier() {
        int count = 0;
        for (int i = 0; i < BoardView.cache.size(); ++i) {
            if (((Coord2) BoardView.cache.elementAt(i)).y < 5) {
                ++count;
            }
        }
        return count;
    }
    public void draw(javax.microedition.lcdui.Graphics g, short value, short value2) {
    }
    // the character's gold (message 17): the status overlay's first number, and what the buy keys' first test reads
    public int getGold() {
        return BoardView.gold;
    }
    public int getRankName() {
        return 0;
    }
    public static boolean isBusy() {
        return false;
    }
    public static boolean isReady() {
        return false;
    }
    public static boolean isSpecial() {
        return false;
    }
    // the experience of the next level, for the status page (the bar's BattleScreen.nextLevelExp: the player's)
    public int maxExperience() {
        return MainCanvas.battleScreen.nextLevelExp;
    }
    public void onDefend() {
    }
    public void onHit() {
    }
    // one frame: the standing point follows the walking point, a step at most
    public void onUpdate() {
        int most = stepSize;
        originX += Math.max(-most, Math.min(most, posX - originX));
        originY += Math.max(-most, Math.min(most, posY - originY));
        updateTooltip();
        if (handler != null) {
            stepAction();
        }
    }

    // the action being played and its step
    public AnimationBase handler;
    private int actionStep;

    // an attack or a skill on a target: its handler plays it from the first step, with the damage and the hit's label
    public void startAction(AnimationBase animationBase, Mover victim, int points, int label) {
        handler = animationBase;
        target = mover = owner = victim;
        damage = amount = power = value = speed = enabled = points;
        action = effectIndex = tint = pendingRight = spriteSheet = tile = soundId = label;
        effectId = (byte) label;
        pending = counter = ready = 1;
        state = 1;
        active = playing = delay = selectCount = visible = timer = animating = 1;
        actionStep = 0;
    }

    // a step of the action. The handlers name its running flag and its step counter each in their own way (one thing
    // under several names), so every step name holds the same value; the action ends where its handler clears its
    // flag, or where it reads a table that holds no data (an exception). The step name kind is the unit's own state
    // besides, kept as it was
    private void stepAction() {
        int life = kind;
        x = originX;
        y = originY;
        direction = facing;
        frame = step = kind = actionStep;
        stage = (byte) actionStep;
        try {
            handler.initState(this);
        } catch (RuntimeException e) {
            handler = null;
        }
        actionStep = frame != actionStep ? frame : step != actionStep ? step : kind != actionStep ? kind : stage;
        kind = life;
        if (pending == 0 || counter == 0 || ready == 0 || active == 0 || playing == 0 || state == 0
                || delay == 0 || selectCount == 0 || visible == 0 || timer == 0 || animating == 0) {
            handler = null;
        }
    }
    public void paintActor(javax.microedition.lcdui.Graphics g) {
    }
    public void setPosition(short value, short value2) {
        posX = value;
        posY = value2;
    }
}
