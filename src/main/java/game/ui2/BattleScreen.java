package game.ui2;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Image;

// The world screen (GameCanvas.playScreen; the twin of unnamed.GameWorld), written from its callers: the members
// they use. It is the network client's listener: handle() routes each message of the login and the character list
// to the code that takes it, up to the player's entry into the world; the rest of its behaviour comes with the world screen.
public class BattleScreen extends BaseScreen implements Screen {
    // server -> client message ids (stubs/README.md)
    public static final byte LOGIN = 1, PLAYER = 2, MAP = 3, MESSAGE = 8, CHARACTERS = 13, CREATE = 14, REGISTER = 39;

    public BattleScreen() {
        this.player = new PathFollower();
        this.state = new AppState();
    }

    public void handle(DataStream packet) {
        DataInputStream in = packet.in();
        try {
            switch (packet.type) {
                case LOGIN:
                case CREATE:
                case REGISTER:
                    // a result: its code, then the server's text; a good login or create is followed by the list
                    byte code = in.readByte();
                    String text = in.readUTF();
                    if (code != 0 || packet.type == REGISTER) {
                        GameCanvas.showDialog(text, false);
                    }
                    break;
                case MESSAGE:
                    GameCanvas.showDialog(in.readUTF(), false);
                    break;
                case CHARACTERS:
                    readCharacters(in);
                    break;
                case PLAYER:
                    readPlayer(in);
                    break;
                case MAP:
                    readMap(in);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // the account's characters, into the character list
    private void readCharacters(DataInputStream in) throws IOException {
        PathFollower[] characters = new PathFollower[in.readByte()];
        for (int i = 0; i < characters.length; i++) {
            PathFollower c = characters[i] = new PathFollower();
            c.slotId = in.readInt();
            c.itemId = c.id = (short) c.slotId;
            c.name = in.readUTF();
            c.level = c.count = in.readShort();
            c.iconIndex = in.readByte();
            c.state = in.readByte();
            c.cost = in.readInt();
            c.profile = in.readShort();
            c.appearance = in.readShort();
            c.attributes = in.readShort();
        }
        SlotScreen slots = SlotScreen.getInstance();
        slots.open(characters);
        GameCanvas.overlay = null;
        slots.activate();
    }

    // the chosen character's state, into the player
    private void readPlayer(DataInputStream in) throws IOException {
        PathFollower p = this.player;
        p.id = in.readShort();
        p.playerId = in.readInt();
        p.name = in.readUTF();
        p.characterClass = in.readByte();
        p.level = in.readShort();
        p.hp = in.readInt();
        p.maxHp = in.readInt();
        p.mp = in.readInt();
        p.maxMp = in.readInt();
        p.profile = in.readShort();
        p.appearance = in.readShort();
        p.attributes = in.readShort();
    }

    // the map the player enters: loaded (a shipped map when no data comes), the player on its tile, the play screen
    private void readMap(DataInputStream in) throws IOException {
        short mapId = in.readShort();
        this.player.posX = (short) ((in.readShort() << 4) + 8);
        this.player.posY = (short) ((in.readShort() << 4) + 8);
        this.areaId = in.readShort();
        in.readUTF();
        byte[] data = new byte[in.readShort()];
        in.readFully(data);
        MapLoader.load(mapId, data.length > 0 ? data : null);
        cameraX = this.player.posX - GameCanvas.centerX;
        cameraY = this.player.posY - GameCanvas.centerY;
        this.ready = true;
        GameCanvas.overlay = null;
        activate();
    }

    public static EffectSprite2 activeEffect;
    public static int activeRow;
    public Vector allItems;
    public int animTimer;
    public static TextViewScreen animationPrimary;
    public static TextViewScreen animationSecondary;
    public static TextViewScreen animationTertiary;
    public int areaId;
    public static Image background;
    public static byte[][] bitmaps;
    public ItemGridScreen2 board;
    public Palette[] bonuses;
    public static boolean busy;
    public Object cache;
    public static int cameraX;
    public static int cameraY;
    public TabMenuScreen commandMenu;
    public static boolean connecting;
    public MenuWorker controller;
    public PacketSender controls;
    public Widget2 current;
    public PathFollower currentPlayer;
    public static int currentSlot;
    public static Image cursorImage;
    public Unit cursorSprite;
    public static Vector dealItems;
    public Vector dialogs;
    public static Vector drops;
    public boolean editing;
    public static Image[] effectImages;
    public Vector effects;
    public static Vector enemies;
    public short energy;
    public int firstColumn;
    public static Object focus;
    public static int frame;
    public PathFollower hero;
    public EditField host;
    public HudRenderer hud;
    public static Image[] icons;
    public static int inputMode;
    public Vector itemEntries;
    public Vector items;
    public static Image labelImage;
    public static int[] labels;
    public static long lastSave;
    public byte level;
    public static int linePixels;
    public int mapWidth;
    public static int markerByte;
    public int mode2;
    public boolean muted;
    public PacketSender network;
    public static long nextSyncTime;
    public DataStream octree;
    public static boolean optionA;
    public static boolean optionAShown;
    public static boolean optionB;
    public Vector palettes;
    public static Image panelImage;
    public static boolean pathMode;
    public static Vector pending;
    public static int phase;
    public int phase2;
    public PathFollower player;
    public HudRenderer progress;
    public static java.util.Random random;
    public boolean ready;
    public Widget2 renderer;
    public ItemGridScreen2 screen;
    public static int screenCols;
    public static int screenRows;
    public EditField selector;
    public SessionTask session;
    public Shop shop;
    public Vector slotList;
    public static int slotOption;
    public Vector slots;
    public Vector sprites = new Vector();
    public AppState state;
    public Palette[] storage;
    public static int syncInterval;
    public Widget2 target;
    public int targetSlot;
    public static int tileOriginX;
    public static int tileOriginY;
    public int viewEndX;
    public int viewEndY;
    public static int abs(int a0) { return 0; }
    public void activate() { super.activate(); }
    public void addEffectAt(int a0, int a1) {}
    public static void addFlash(int a0, Actor a1, Sprite2 a2, short a3, int a4, int a5, int a6, int a7) {}
    public void addFloatingText(String a0, int a1, int a2, int a3, int a4, int a5) {}
    public static int addHit(int a0, Object a1, Sprite2 a2, int a3, int a4, int a5, int a6, byte a7) { return 0; }
    public void addHitEffect(Actor a0, Object a1, int a2, int a3, int a4, int a5, int a6) {}
    public void addMarker(short a0, short a1) {}
    public void addMessage(NamedKey a0) {}
    public void addMessage(String a0) {}
    public void addPopup(String a0, int a1, short a2, int a3, int a4, int a5) {}
    public static void addShot(int a0, Object a1, Object a2, int a3, int a4, int a5, int a6) {}
    public void addSlotEntry(String a0, int a1, int a2, int a3, int a4, int a5) {}
    public void addSlotEntry(String a0, int a1, short a2, int a3, int a4, int a5) {}
    public static void addTimedShot(int a0, Actor a1, Object a2, int a3, int a4, int a5, int a6, short a7) {}
    public void clearSelection() {}
    public void doAction(int a0) {}
    public void drawBanner(javax.microedition.lcdui.Graphics a0) {}
    public void execute() {}
    public Vector findNearby(Object a0, int a1) { return null; }
    public Widget2 findWidget(short a0) { return null; }
    public static Image getIconFor(int a0) { return null; }
    public boolean handleTileTap(int a0, int a1, int a2) { return false; }
    public boolean handleTileTap(int a0, int a1, short a2) { return false; }
    public boolean isTouchingTarget(int a0, int a1) { return false; }
    // the server can't be reached: the game's connect error
    public void onConnectFailed() { GameCanvas.showDialog(Strings.get(""), false); }
    public static void onConnected() {}
    // the connection dropped: the message, and back to the server list
    public void onConnectionLost() { GameLoader.start3(); GameCanvas.showDialog(Strings.get(""), false); }
    public void onConnectionRestored() { onConnectionLost(); }
    public void onEnter() {}
    public void onHide() {}
    public void onTimeout() { onConnectFailed(); }
    public void openSubMenu() {}
    // until the world screen comes: the loaded map around the camera
    public void paint(javax.microedition.lcdui.Graphics g) { ItemListMenu.drawScene(g); }
    public static void paintTopLayer(javax.microedition.lcdui.Graphics a0) {}
    public void performAction(int a0) {}
    public static void playEffect(byte a0, Actor a1, int a2, int a3, int a4, int a5, int a6, int a7) {}
    public static int randomBelow(int a0) { return 0; }
    public void refreshLayout() {}
    public void refreshStatus() {}
    public void refreshView() {}
    public int resolveTarget(Object a0, int a1) { return 0; }
    public static void sendAction(int a0, boolean a1, byte[] a2) {}
    public void sendInput(short a0, short a1) {}
    public static void sendNotice(Widget2 a0, String a1, int a2) {}
    public void setBlanked(boolean a0) {}
    public void show() {}
    public static void showBriefing(int a0, Actor a1, Object a2, int a3, int a4, int a5, int a6, int a7) {}
    public static void showBubble(Widget2 a0, String a1, int a2) {}
    public static void showDetails(Widget2 a0, String a1, int a2) {}
    public static int showPlayerMessage(Widget2 a0, String a1, int a2) { return 0; }
    public static void showSelection(BattleScreen a0, int a1, java.util.Vector a2) {}
    public static void spawnEffect(int a0, Actor a1, Sprite2 a2, int a3, int a4, int a5, int a6) {}
    public static void spawnEffect(int a0, Actor a1, int a2, int a3, int a4, int a5, int a6) {}
    public void spend(int a0) {}
    public void update() {}
    public void update(boolean a0) {}
}
