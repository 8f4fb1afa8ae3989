package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The state an actor of the world shares (the local player BattleCanvas, another player, and through Creature a
// monster), with the game's static tables: the members its callers use. An actor walks the steps it is given (addStep,
// setPosition) and its position is kept under the other names its readers use; it plays its attacks and skills with
// its class's skill handler (onAction, spend), which reads and steps its state under the names ActorAnimator gives.
public class GameState extends Combatant {
   // the player's skill levels by skill id (0: not learnt; the plain attack is skill 0), under the names the skill bar,
   // the skill keys and the skill menus read them
   public static int[] levelValues = new int[10];
   public int originY;
   public int originX;
   public int mode;
   public int accumulatedTime;
   public int actionCount;
   public int active;
   public int activeFlag;
   public int iconIndex;
   public int offsetX;
   public int offsetY;
   public static Vector activeSlots = new Vector();
   public int activeTarget;
   public int activeTicks;
   public Actor actor;
   public static Vector allItems = new Vector();
   public static Vector allRecords = new Vector();
   public static Vector allUnits = new Vector();
   public int amount;
   public byte animState;
   public Vector arenaItems;
   public int armor;
   public int attack;
   public byte attackFrame;
   public int attackPower;
   public int attackRange;
   public int attackSpeed;
   public int attackStep;
   public int attackTimer;
   public int attackType;
   public Vector auxiliaryList;
   public static int[] availability = levelValues;
   public Vector bag;
   public static Vector bagEntries = new Vector();
   public static Vector bagItems = new Vector();
   public int blinkPeriod;
   public int bonusAmount;
   public int bonusValue;
   public int buffTurns;
   public int burden;
   public ScrollController buttons;
   public boolean canRetreat;
   public int capacity;
   public Vector carried;
   public static Vector carriedItems = new Vector();
   public int category;
   public int cellSize;
   public int characterClass;
   public static Vector chosenItems = new Vector();
   public int classId;
   public RecordStoreUtil codeSource;
   public int coinPrice;
   public int coins;
   public int colorIndex;
   public int command;
   public static Vector commandQueue = new Vector();
   public static Vector consumeItems = new Vector();
   public int[] cooldowns;
   public static int[] costs = levelValues;
   public int count;
   public int[] counts = new int[0];
   public int crit;
   public int curX;
   public int curY;
   public int current;
   public ActorAnimator currentAction;
   public int currentHp;
   public int currentId;
   public int damage;
   public static int[] damageTable;
   public int dataType;
   public int dataTypes;
   public int defense;
   public int delay;
   public String description;
   public boolean dirty;
   public String displayName;
   public int duration;
   public int effectId;
   public int effectTimer;
   public static int[] effectTypes = levelValues;
   public int entryCount;
   public static Vector equipItems = new Vector();
   public static Vector equipped = new Vector();
   public int experience;
   // -1: no timed bubble (a player's chat line goes to the chat view too)
   public int expireTime = -1;
   public static Vector extraList = new Vector();
   public static Vector extraRecords = new Vector();
   public int extraValue;
   public int fadeLevel;
   public byte flagByte;
   public boolean flagDone;
   public byte[] flags;
   public Object flame;
   public int focus;
   public String footer;
   public static TileFrame[][][] frameCache;
   public int frameIds;
   public int frameIndex;
   public boolean frozen;
   public int funds;
   public int gems;
   public int gold;
   public FrameAnimator groupTable;
   public boolean hasPending;
   public int healing;
   public boolean hintPending;
   public int hitPoints;
   public Sprite3 hitSprite;
   public int homeRadius;
   public int hp;
   public int hpMax;
   public int hpNow;
   public Vector iconImages;
   public byte[] ids;
   // the pieces (Unit) the inventory page's left soft key reads after the materials, drawn there as recipes (the bag's
   // stacks are BattleCanvas.inventory)
   public static Vector inventory = new Vector();
   public boolean isRanged;
   public short[] itemCodes;
   public static int[] itemCounts;
   public int itemId;
   public static Vector itemRecords = new Vector();
   public static Vector itemStacks = new Vector();
   public int[] itemUseTimes;
   public static byte[] itemdelays = new byte[10];
   public int kindIndex;
   public static int[] kinds;
   public String label;
   public int labelIndex;
   public long lastAction;
   public int lastActionTime;
   public int lastCode;
   public long lastTick;
   public long lastTimeMs;
   public long[] lastTimes;
   public int[] lastUse;
   public long[] lastUsed = new long[10];
   public long lastUsedAt;
   public int lastY;
   public int layer;
   public int levelId;
   public int levelKey;
   public int levelNumber;
   public int limit;
   public Entity linkedEntity;
   public RecordStoreUtil lock;
   public static Vector logEntries = new Vector();
   public int luck;
   public int mapIndex;
   public static Vector materials = new Vector();
   public int maxAction;
   public int[] maxDelays = new int[10];
   public int maxEnergy;
   public int maxHp;
   public int maxMp;
   public int maxRange;
   public int maxReserve;
   public int maxValue;
   public static Vector members = new Vector();
   public int menuId;
   public Vector messages;
   public int modeId;
   public int morale;
   public int moveMode;
   public boolean movePending;
   public boolean moving;
   public int mp;
   public int mpMax;
   public int mpNow;
   public static SelectionMenu musicPlayer;
   public String name;
   public boolean needDraw;
   public int nextState;
   public static Vector notices = new Vector();
   public int objectId;
   public static Vector ownedRecords = new Vector();
   public int pageTotal;
   public int pathIndex;
   public boolean paused;
   public int pendingA;
   public int pendingAction;
   public int pendingB;
   public int pendingCell;
   public int pendingExpire;
   public static Vector pendingItems = new Vector();
   public Vector pendingList;
   public int pendingMessages;
   public boolean pendingMove;
   public Vector pendingOthers;
   public byte pendingSlot;
   public boolean pendingSync;
   public Object pendingUnit;
   public int phaseCount;
   public int playerIndex;
   public String playerName;
   public int pointerState;
   public Vector primaryItems;
   public boolean ready;
   public static Vector recipes = inventory;
   public String recordId;
   public static Vector records = carriedItems;
   // the inventory page's cells after the bag: the worn items, the item menu's list after the bag
   public static Vector reserve = equipItems;
   public int reserveEnergy;
   public Vector reserveItems;
   public static Vector reserveList = new Vector();
   public static Vector reserveSlots = new Vector();
   public Sprite3 ring;
   public boolean routeReady;
   public int score;
   public int[] scores;
   public int screenId;
   public Vector secondaryItems;
   public boolean selected;
   public int selectedSlot;
   public short serverId;
   public static int[] sessionFlags;
   public Image sheetImage;
   public int sheetWidth;
   public int shield;
   public Vector sideItems;
   public int[] skillCooldowns = new int[10];
   public static int[] skillLevels = levelValues;
   public int[] skillUseTimes = new int[10];
   public int slot;
   public static int slotCount;
   public int[] slotCounts;
   public int slotId;
   public static Vector slotItems = new Vector();
   public int slotKey;
   public static Vector slotList = new Vector();
   public boolean slotsOpen;
   public int sortGroup;
   public int sortKey;
   public static boolean soundOn;
   public int soundVolume;
   public static Vector spawnList = new Vector();
   public long spawnTime;
   public int spawnX;
   public int spawnY;
   public int spent;
   public Image sprite;
   public int spriteId;
   public GridItem spriteSheet;
   public int stage;
   public int stamina;
   public int startX;
   public int startY;
   public int statAttack;
   public int statCharm;
   public int statDefense;
   public int statIndex = -1;
   public int statLuck;
   public int statMagic;
   public int statSpeed;
   public int state;
   public static Image stateBadge;
   public static int[] stateFlags;
   public static Image stateIcon;
   public static Vector stateList = new Vector();
   public int[] stats;
   public int[] statusValues;
   public int step;
   public int[] stock;
   public static Vector stockItems = new Vector();
   public static Vector storedItems = new Vector();
   public int subFrame;
   public int tabIndex;
   public static int[] tableColumns;
   public int tableIndex;
   public int targetId;
   public int frame;
   public int dirX;
   public int dirY;
   public long lastMoveTime;
   public Object pendingEntity;
   public boolean resetPending;
   public int[] statCounters;
   public String statusText;
   public int typeCode;
   public int typeId;
   public int lastItemId;
   public int debuffTurns;
   public int lastQuantity;
   public int targetIndex;
   public int targetPos;
   public int targetX;
   public int targetY;
   public int team;
   public int teamId;
   public int tenths;
   public int tertiaryStatus;
   public int ticks;
   public int tier;
   public int tileOffset = 8;
   public boolean timed;
   public long timestamp;
   public String title;
   public int turn;
   public int turnCount;
   public int turnIndex;
   public int turnPhase;
   public boolean turnReady;
   public static byte[] typeCodes;
   public int unitCount;
   public short unitId;
   public static Vector unitList = new Vector();
   public static Vector units = new Vector();
   public static byte[] upgradeLevels;
   public int[] values;
   public int variant;
   public int volume;
   public int waitTicks;
   public int waitTime;
   public static Vector waitingItems = new Vector();
   public int weight;
   // the next step of a walk (the local player's path or keys, another player's reported position): the actor
   // walks there 4 pixels a frame, x first, as the world's other walkers do
   public void addStep(short x, short y) {
      startX = x;
      startY = y;
      moving = true;
   }
   // the unit's timed effects (GameWorld.onDataPacket's kind 2): an AnimationTimer for each id, for its time, as
   // kind 1 adds one
   public void apply(byte[] effectIds, int[] durations) {
      for (int i = 0; i < effectIds.length; ++i) {
         if (!hasEffect(effectIds[i])) {
            AnimationTimer timer = new AnimationTimer(viewX, viewY, effectIds[i]);
            timer.setDuration(durations[i]);
            listeners.addElement(timer);
         }
      }
   }
   public void applyEffect(ItemRef item) {
   }
   public boolean canTarget(int damage) {
      return false;
   }
   public boolean canUse(int kind) {
      return false;
   }
   public void clearCooldowns() {
   }
   // the laid cells (BattleCanvas.cachedTiles) of the high kinds (8 and above, 155 and 156 aside) and of the low
   // ones (under 5): the page takes one of each
   public static int countHighTier() {
      int count = 0;
      for (int i = 0; i < BattleCanvas.cachedTiles.size(); ++i) {
         int kind = ((ItemData2) BattleCanvas.cachedTiles.elementAt(i)).level;
         if (kind >= 8 && kind != 155 && kind != 156) {
            ++count;
         }
      }
      return count;
   }
   public static int countLowTier() {
      int count = 0;
      for (int i = 0; i < BattleCanvas.cachedTiles.size(); ++i) {
         if (((ItemData2) BattleCanvas.cachedTiles.elementAt(i)).level < 5) {
            ++count;
         }
      }
      return count;
   }
   public String describe() {
      return name;
   }
   public void drawFrame(Graphics graphics, short x, short y) {
   }
   public void endAction() {
   }
   public void endTurn() {
   }
   public int evade() {
      return 0;
   }
   // the three prices of the shop menu (MenuBuilderCommand), by kind
   public int[] prices = new int[3];
   public int priceOf(int kind) {
      return prices[kind];
   }
   public int getCoins() {
      return coins;
   }
   // the health in hundredths of its most, which the add-on's rest waits to see rise
   public int getHp() {
      return hp * 100 / maxHp;
   }
   // where the unit is busy (the add-on heals only when this is empty): nothing sets one, as game.ui2's getCurrentTask
   public String getLocation() {
      return "";
   }
   public String getRankName() {
      return "";
   }
   public int getRankText() {
      return 0;
   }
   // the score the world adds to (hits, gold picked up), under the name the status overlay reads it by
   public int getScore() {
      return score;
   }
   public int[] getStatPair() {
      return null;
   }
   public String getStatusName() {
      return "";
   }
   // a timed effect runs as an AnimationTimer of its id among the listeners (GameWorld.onDataPacket adds it)
   public boolean hasEffect(byte effectId) {
      for (int i = 0; i < listeners.size(); ++i) {
         if (((AnimationTimer) listeners.elementAt(i)).kind == effectId) {
            return true;
         }
      }
      return false;
   }
   // room for a new kind of item before a buy, as game.ui2's hasRoom
   public boolean hasSpace() {
      return getCoins() >= 42 * coinPrice;
   }
   public static int indexOf(Vector slots, Unit data) {
      return slots.indexOf(data);
   }
   public static int indexOfUnit(Vector slots, Unit data) {
      return slots.indexOf(data);
   }
   public void initEditor() {
   }
   public static boolean isOnline() {
      return false;
   }
   public boolean isRivalNear() {
      return false;
   }
   // the add-on's walks go where the keys' walk goes
   public void moveTo(short x, short y) {
      setPosition(x, y);
   }
   // another player's hit on the player, on another player or on a monster: its class's handler plays the skill
   public void onAction(BattleCanvas target, Sound sound, byte effectType, int effectFlag) {
      startAction(target, sound, effectType);
   }
   public void onAction(GameState target, Sound sound, byte effectType, byte animFlag) {
      startAction(target, sound, effectType);
   }
   public void onAction(MonsterSprite target, Sound sound, byte animType, byte effectType) {
      startAction(target, sound, animType);
   }
   // an attack or a skill on a target, as game.ui2's Actor.startAction: the handler of the skill for the unit's class
   // (dataType) plays it from its first step (step), a step a frame (update) while it runs (subFrame), on its target
   // (actor) with the damage and the hit's label (the Sound's id and kind: damage, effectId). It stays the unit's
   // action (currentAction), which the world hands the skill's targets
   private void startAction(Actor target, Sound sound, int skill) {
      ActorAnimator handler = LookupTables.getHandler(skill, dataType);
      if (handler != null) {
         currentAction = handler;
         actor = target;
         damage = sound.id;
         effectId = sound.kind;
         subFrame = 1;
         step = 0;
      }
   }
   public void paint(Graphics g, int x, int y) {
   }
   public void recalc() {
   }
   public static void refresh() {
   }
   public void removeEffect(byte effectId) {
      for (int i = 0; i < listeners.size(); ++i) {
         if (((AnimationTimer) listeners.elementAt(i)).kind == effectId) {
            listeners.removeElementAt(i);
            return;
         }
      }
   }
   public void setEntries(Vector entries) {
   }
   // what another player wears (GameWorld.setSprite), which its page reads (InventoryScreen.buildTargetMenu)
   public void setItems(Vector items) {
      arenaItems = items;
   }
   public void setPosition(short x, short y) {
      addStep(x, y);
   }
   public boolean showBlock() {
      return false;
   }
   public boolean showHit() {
      return false;
   }
   public int slotCount() {
      return 0;
   }
   // the player's own attack or skill on a target, as another player's (onAction)
   public void spend(Actor target, Sound sound, byte phase, int level) {
      startAction(target, sound, phase);
   }
   public int spendLimit() {
      return 0;
   }
   public void tick(long mapId, int[] adjacency, Vector places, Vector items, int spawn) {
   }
   protected void update() {
      if (moving) {
         stepSize = 4;
         if (Trig.abs(viewX - startX) <= stepSize && Trig.abs(viewY - startY) <= stepSize) {
            viewX = (short) startX;
            viewY = (short) startY;
            moving = false;
            onArrived();
         } else if (Trig.abs(viewX - startX) > stepSize) {
            direction = (short) (viewX < startX ? 3 : 2);
            viewX += viewX < startX ? stepSize : -stepSize;
         } else {
            viewX = (short) startX;
            direction = (short) (viewY < startY ? 0 : 1);
            viewY += viewY < startY ? stepSize : -stepSize;
         }
         facing = direction;
         frameIndex = direction;
      }
      // the other names the position is read under
      posX = viewX;
      posY = viewY;
      ((UiElement) this).x = viewX;
      ((UiElement) this).y = viewY;
      // the action's step; a table that holds no data (an exception) ends it
      if (currentAction != null && subFrame != 0) {
         try {
            currentAction.initState(this);
         } catch (RuntimeException e) {
            subFrame = 0;
         }
      }
   }

   public void updateBubble() {
      update();
      super.updateBubble();
   }
}
