// BattleScreen: the members its callers use, written from those callers; plain values and empty bodies
// until a later issue gives it the rest of its behaviour
package game.ui;

import java.util.*;
import java.io.*;
import javax.microedition.lcdui.*;
import app.crypto2.*;

public class BattleScreen extends BaseScreen {
    public static boolean active;
    public static GameConstants activeMenu;
    public static int activeSide;
    public static Object anchor;
    public static int animFrame;
    public static boolean autoCenter;
    public static boolean autoMove;
    public static java.util.Vector banners = new java.util.Vector();
    public static int battleEngine;
    public static java.util.Vector cachedItems = new java.util.Vector();
    public static int cameraX;
    public static int cameraY;
    public static java.util.Vector commandListCopy = new java.util.Vector();
    public static Object costIcon;
    public static Monster3 current;
    public static int currentIndex;
    public static Object cursor2;
    public static Object cursorImage;
    public static byte difficulty2;
    public static boolean dragging;
    public static int effectA;
    public static int effectC;
    public static java.util.Vector effects2 = new java.util.Vector();
    public static java.util.Vector entries = new java.util.Vector();
    public static String[][] entryNames;
    public static boolean extendedMode;
    public static javax.microedition.lcdui.Image[] frameImages;
    public static int gold;
    public static javax.microedition.lcdui.Image imgLogo;
    public static javax.microedition.lcdui.Image imgPanel;
    public static int inputDelay;
    public static java.util.Vector items = new java.util.Vector();
    // the two sides the create screen offers; their names are hidden texts, which come back empty
    public static String[] labels = {"", ""};
    public static int lastMoveTime;
    public static boolean lastTimedMode;
    public static int levelIndex;
    public static java.util.Vector listeners = new java.util.Vector();
    public static int loadState;
    public static boolean loading;
    public static boolean locked;
    public static boolean lockedView;
    public static MenuScreen3 menu;
    public static int nextInputTime;
    public static boolean paused;
    public static boolean pending;
    public static int phase;
    public static javax.microedition.lcdui.Image[] portraits;
    public static java.util.Random random;
    public static byte[][] rawData;
    public static boolean ready;
    public static int saveFlag;
    public static int selection;
    public static short slotIndex;
    public static java.util.Vector slots = new java.util.Vector();
    public static int started;
    public static int targetX;
    public static int targetY;
    public static boolean timedMode;
    public static String title = "";
    public static int totalLineHeight;
    public static int viewX;
    public static int visibleHeight;
    public static int visibleWidth;
    public GameAssets assets;
    public MenuItem2[] attackers;
    public int avatarId;
    public PacketSender battleHandler;
    public BoardView board;
    public Object cachedMenu;
    public int cellIds;
    public int chapter;
    public PacketSender commandHandler;
    public Profile commandMenu;
    public PacketSender commands;
    public RemoteConfigLoader config;
    public Profile[] consumables;
    public PacketSender controller;
    public int currentItemId;
    public BoardView currentScreen;
    public short currentValue;
    public int cursorIndex;
    public java.util.Vector deferredActions = new java.util.Vector();
    public int elapsedTime;
    public java.util.Vector entities = new java.util.Vector();
    public int entityId;
    public DataRecord[] extraItems;
    public Unit focusedUnit;
    public PacketSender font;
    public int frameCount;
    public GridScreen grid;
    public Object header;
    public Mover hoverTarget;
    public ChatMessage[] hud;
    public BattleScreen instance;
    public int loginState;
    public java.util.Vector inventoryItems = new java.util.Vector();
    public int lastTarget;
    public int layer2;
    public BoardView level;
    public PacketSender loader;
    public short mapX;
    public boolean menuFlag;
    public boolean menuOpen;
    public ChatMessage[] names;
    public java.util.Vector objects = new java.util.Vector();
    public java.util.Vector overlays = new java.util.Vector();
    public ItemMenuScreen owner;
    public TextField2 panel = new TextField2();
    public BoardView player;
    public BoardView playerData;
    public Profile profile;
    public Profile[] reserveSlots;
    public boolean running;
    public BaseScreen screen;
    public Widget selected;
    public int selectedAction;
    public int selectedId;
    public int shakeTimer;
    public java.util.Vector slotList = new java.util.Vector();
    public boolean soundOn;
    public int spawnId;
    public Profile[] specials;
    public java.util.Vector sprites = new java.util.Vector();
    public Profile state;
    public Profile[] stockSlots;
    public Widget target;
    public boolean textEntryActive;
    public InputField textInput;
    public Object tracker;
    public int viewMaxX;
    public int viewMaxY;
    public int viewMinX;
    public int viewMinY;
    public Profile wallet;
    public static int abs(int a0) {
        return 0;
    }
    public static void addBeam(int a0, Mover a1, Mover a2, int a3, int a4, int a5, byte a6) {
    }
    public static void addBeamWithSize(int a0, Actor a1, Mover a2, int a3, int a4, int a5, int a6) {
    }
    public static void addBeamWithSize(int a0, Mover a1, Mover a2, int a3, int a4, int a5, byte a6, int a7) {
    }
    public static void addBeamWithSize(int a0, TrailCanvas a1, Mover a2, int a3, int a4, int a5, byte a6, int a7) {
    }
    public void addEffectLine(ActorSprite a0, Mover a1, int a2, int a3, int a4, int a5, int a6) {
    }
    public void addEntry(short a0, short a1) {
    }
    public void addFloatingText(String a0, int a1, int a2, int a3, int a4, int a5) {
    }
    public int addFloatingText(String a0, int a1, short a2, int a3, int a4, int a5) {
        return 0;
    }
    public int addFloatingText(int a0, int a1, short a2, int a3, int a4, int a5) {
        return 0;
    }
    public static int addHitEffect(int a0, Actor a1, Mover a2, int a3, int a4, int a5, int a6, short a7) {
        return 0;
    }
    public static void addLaser(int a0, Object a1, Object a2, int a3, int a4, int a5, int a6, int a7) {
    }
    public static void addLine(Mover a0, Mover a1, int a2) {
    }
    public void addLogEntry(Account a0) {
    }
    public void addLogEntry(ChatMessage a0) {
    }
    public int addMessage(String a0, int a1, short a2, int a3, byte a4, byte a5) {
        return 0;
    }
    public int addMessage(int a0, int a1, short a2, int a3, byte a4, byte a5) {
        return 0;
    }
    public void addSegment(int a0, int a1, Object a2, Object a3, int a4, boolean a5, int a6, int a7, int a8, int a9, boolean a10) {
    }
    public static void addSprite(int a0, Actor a1, javax.microedition.lcdui.Image a2, int a3, int a4, int a5, int a6, short a7) {
    }
    public static void addSpriteAt(int a0, Actor a1, javax.microedition.lcdui.Image a2, int a3, int a4, int a5, int a6, int a7) {
    }
    public static int addSpriteEffect(int a0, Actor a1, javax.microedition.lcdui.Image a2, short a3, int a4, short a5, int a6, int a7) {
        return 0;
    }
    public static void addTowerShot(int a0, Actor a1, Widget a2, int a3, int a4, int a5, int a6, short a7) {
    }
    public void apply(short[] a0) {
    }
    public static void applyAttack(BattleScene a0, Mover a1, int a2) {
    }
    public static void buildMoveList(short a0, short a1, java.util.Vector a2) {
    }
    public boolean canMoveTo(short a0, short a1, int a2) {
        return false;
    }
    public void claim(int a0) {
    }
    public void clearPending() {
    }
    public void consume(int a0) {
    }
    public void drawMover(PlayField a0, Mover a1, int a2, int a3) {
    }
    public void drawText(String a0, int a1, int a2, int a3, int a4, int a5) {
    }
    public void execute() {
    }
    public Widget findAnyEntity(int a0) {
        return null;
    }
    public Object findEntity(short a0) {
        return null;
    }
    public Widget findEntityById(int a0) {
        return null;
    }
    public int findPath(int a0, int a1, int a2, int a3) {
        return 0;
    }
    public static javax.microedition.lcdui.Image getIconFor(int a0) {
        return null;
    }
    public Widget getItem(int a0) {
        return null;
    }
    public void handleSelect(int a0, byte a1, byte a2) {
    }
    public boolean hitsBlock(int a0, int a1) {
        return false;
    }
    public void increaseStat(int a0) {
    }
    public void load(int a0) {
    }
    public int lookup(Object a0, int a1) {
        return 0;
    }
    public static void onConnected() {
    }
    // the connection timed out or dropped: the game's connect error, back on the login screen
    public void onDisconnect() {
        showConnectError();
        MainCanvas.gameScene.show();
    }
    public void onExit() {
    }
    public void onRecover() {
        onDisconnect();
    }
    public void onTimeout() {
        onDisconnect();
    }
    public void paint(javax.microedition.lcdui.Graphics a0) {
    }
    public static void paintGame(javax.microedition.lcdui.Graphics a0) {
    }
    public static void paintOverlay(javax.microedition.lcdui.Graphics a0) {
    }
    public void performStep(int a0) {
    }
    public void pressKey(int a0) {
    }
    public void processCode(int a0) {
    }
    public static void queueSprites(int a0, short a1, java.util.Vector a2) {
    }
    public static void queueSprites(short a0, int a1, java.util.Vector a2) {
    }
    public static int randomInt(int a0) {
        return 0;
    }
    public void refreshLayout() {
    }
    public void refreshStatus() {
    }
    public void refreshView() {
    }
    public static void reloadAssets() {
    }
    public void resetMoveState() {
    }
    public static void resetView(BattleScreen a0) {
    }
    public void selectIndex(int a0) {
    }
    public void selectNextTarget(boolean a0) {
    }
    public void selectSpawn(int a0) {
    }
    public static void sendCommand(int a0, boolean a1, byte[] a2) {
    }
    public void sendKey(int a0) {
    }
    public static void setLabel(Widget a0, String a1, int a2) {
    }
    public void setPanelVisible(boolean a0) {
    }
    public void show() {
        super.show();
    }
    public void show(String a0, MenuItem2 a1, Object a2, Object a3) {
    }
    public void showConnectError() {
        new LogAction(NetworkClient.getInstance().listener).execute();
    }
    public static int showDelayed(Widget a0, String a1, int a2) {
        return 0;
    }
    public static int showDialog(BattleScreen a0, int a1, String a2, String a3) {
        return 0;
    }
    public void showFloatingText(String a0, int a1, short a2, int a3, int a4, int a5) {
    }
    public static void showItemList(BattleScreen a0, int a1, java.util.Vector a2) {
    }
    public static void showMessage(Object a0, String a1, int a2) {
    }
    public void showMessage(String a0) {
    }
    public static void showMessage(String a0, Widget a1) {
    }
    public void showPanel() {
    }
    public static int showTimed(Widget a0, String a1, int a2) {
        return 0;
    }
    public static void spawnEffect(Mover a0, short a1, long a2, int a3, int a4, byte a5) {
    }
    public void spawnHit(Actor a0, Mover a1, int a2, int a3, int a4, int a5, int a6) {
    }
    public void spawnHit(BattleScene a0, Mover a1, int a2, int a3, int a4, int a5, int a6) {
    }
    public static void spawnStrike(int a0, Actor a1, Mover a2, int a3, int a4, MenuItem2 a5, int a6) {
    }
    public static void spawnStrike(int a0, Actor a1, Mover a2, int a3, int a4, int a5, int a6) {
    }
    public static void spawnStrike(int a0, Actor a1, int a2, int a3, int a4, int a5, int a6) {
    }
    public void start() {
    }
    public static void tick() {
    }
    public void toggleSound() {
    }
    public static void triggerEffect(int a0, Actor a1, Mover a2, short a3, int a4, short a5, int a6, byte a7) {
    }
    public static void triggerEffect(int a0, Mover a1, Mover a2, short a3, int a4, int a5, byte a6, byte a7) {
    }
    public boolean tryMoveTo(int a0, int a1, int a2) {
        return false;
    }
    public boolean tryMoveTo(int a0, int a1, short a2) {
        return false;
    }
    public void update() {
    }
    public void updateView() {
    }
    public void useItem(int a0) {
    }
}
