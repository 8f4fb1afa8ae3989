package unnamed;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {
    public static String mapName;
    public int selectedIndex;
    public int cursorTimer;
    private int moveDirX;
    private int lastTick;
    public int frameCount;
    public int shakeY;
    private int[] cooldowns = {};
    private int[] dirDy = {};
    private int lastAnimFrame = -1;
    public static int bounceX;
    public static int cameraTopY;
    private static int mapPixelW;
    private static int mapPixelH;
    private static int cachedFrame;
    private static int zoomLevel;
    public static int scrollX;                   // Позиция камеры (X)
    public static int scrollY;                   // Позиция камеры (Y)
    private static int mapPixelWidth;
    private static int mapPixelHeight;
    private static boolean clampedX;
    private static boolean clampedY;

    public Vector entities;
    public Vector effects;
    public static Vector commandQueue;
    public Vector deferredQueue;
    public int phase;
    public BattleCanvas player;
    public UiElement target;
    public boolean enabled;
    public boolean debugMode;
    public boolean paused;
    public static boolean sfxEnabled;
    public Vector messages;
    public static Vector alerts;
    public Cell2 activeMenu;
    public int areaBottomPx;
    public static int screenWidth;                  // Ширина видимой области мира
    public static int screenHeight;                 // Высота видимой области мира
    private static int halfW;                    // Половина ширины экрана
    private static int halfH;                    // Половина высоты экрана
    public static Vector activeSprites;
    public PacketSender controller;

    private String[] hintTexts;

    private int[] popupX;
    private int[] popupY;
    private int[] popupVelY;
    private int[] tileCosts;
    private int[] popupLife;
    private int[] popupKind;

    public short lastKeyCode;
    public boolean menuOpen;
    private boolean tickPaused;

    public TextEditor menu;

    private Vector messageLog;
    public static int currentLevel;

    public short moveStepX;
    public short focusId;
    private int selectedSlot;
    public short moveSpeed;
    public static byte dirFlag;
    public static Cell2 resources;

    public boolean hintShown;

    private String[] hintText;

    public static Image backgroundImage;
    public static Image arrowIcon;
    public static Image[] iconImages2;
    public static Image backgroundImage2;
    public static Image cursorImage;

    public Cell2 cameraRect;

    private int rowY;
    private int listScroll;
    private static Vector activeTimers;

    public int lastSelected;

    private static long expireTime;
    public static int pendingCount;
    private static int pendingIndex;
    public static int lastMenuIndex;
    public static int lastButton;

    private static UiElement hoverTarget;
    public static UiElement anchor;

    public static byte bgmId;
    public static byte minTileY;
    public static byte fontId;
    public static byte bufferFlag;
    public static int[] damageTable;
    public static int[] effectStartTimes;
    public static short[] slotValues;
    public static Image[] iconImages;
    public static String[] dialogLines;
    public static String[] descList;
    private static boolean flagI;
    private static boolean flagJ;
    private static boolean flagK;
    public static Vector actorList;
    public static Vector allyList;
    public static Vector banners;
    public static Vector logHistory;
    private static TrailChaseScreen[] effectTypes;
    static String[] labels;

    public static byte sortMode;

    static Random random;

    private int animOffset;
    private int bannerDelay;
    private Cell2 panelPos;
    public static int popupWidth;
    public static int popupHeight;
    private Cell2[] buttons;

    private long accumulatedTime;
    private int moveStep;
    private int[] shakeX;
    private int[] shakeYOffsets;
    private static long lastSaveTime;
    public static short bannerTimer;
    private int[] bounceOffsets;
    private int cameraUpdates;

    private int entityCount;

    private static int[][] tileGrid;
    private Vector candidates;

    public byte fadeLevel;
    public short lastAnim;
    public short energy;
    public static long lastFrameMs;

    private int[] actionKeys;

    public static boolean soundOn;
    public static boolean vibrate;
    private static boolean flagC;
    public static boolean flagD;
    public static boolean flagE;
    public static boolean flagF;
    private boolean flagG;

    public static long lastFrame;
    public static StatusView playerStatus;
    private int menuSel;
    private long startTime;
    public static int maxHp;
    private byte[] bounceTableA;
    private byte[] bounceTableB;
    public static boolean dirty;
    private int[] entryValues;
    private boolean ready;
    public static int maxMsgs;

    private int cursorLine;

    private int[] menuIndices;
    private static int[] bonusScores;
    public Banner banner;
    public static byte difficulty;
    public static byte currentMapId;
    public static byte soundVolume;
    private static int[] fontIndices;
    public short currentMapId2;
    public boolean inputBlocked;
    public static short[] slotTypes;
    public static short[][] groupTable;
    private static short[] enemyTypes;
    private static int pendingSlot;
    public short areaLeft;
    public short ammo;

    public short damageBase;
    public short areaBottom;

    private static int stepCounter;
    public static int stepSize;
    private Vector enemies;
    private Vector descriptions;
    private Vector rowEntries;
    public static int refreshInterval;
    private static int panelLeft;
    private static int panelTop;
    private static int panelRight;
    private static int panelBottom;
    private static int panelWidth;
    private static int panelHeight;
    private static int panelCols;
    private static int panelRows;
    private Cell2 anchorPos;
    private SizeInfo heroState;
    public static byte[][] tileData;
    public static byte tileMode;
    public static byte tileLayer;
    private static boolean layoutReady;
    private int overlayIndex;
    public Vector menuItems;
    private Vector pendingItems;
    public BattleSlot[] battleSlots;
    public BattleSlot[] reserveSlots;
    private static StatusViewCache statusCache;
    private Vector entryList;
    private Vector overlayItems;
    public static StatusView primaryStatus;
    public static StatusView secondaryStatus;
    public static StatusView tertiaryStatus;
    private static Vector queuedEvents;
    private static Vector processedEvents;
    public static byte[][] offsetTables;
    public static int[][] offsetValues;

    static {
        Bootstrap.init(53);
        initStatics();
    }

    public static void initStatics() {
        mapName = "";
        commandQueue = new Vector<>();
        alerts = new Vector<>();
        activeSprites = new Vector<>();
        currentLevel = -1;
        dirFlag = -1;
        activeTimers = new Vector<>();
        expireTime = -1L;
        pendingCount = 0;
        pendingIndex = 0;
        lastMenuIndex = -1;
        lastButton = 0;
        flagI = false;
        flagJ = false;
        flagK = false;
        actorList = new Vector<>();
        banners = new Vector<>();
        logHistory = new Vector<>();
        effectTypes = new TrailChaseScreen[1];
        labels = new String[]{TextTable.Codec.decode(""),
                TextTable.Codec.decode("")};
        sortMode = 0;
        random = new Random(System.currentTimeMillis());
        bannerTimer = 250;
        tileGrid = new int[][]{};
        // Таблицы шагов строятся, но нигде не сохраняются
        byte[][] xSteps = new byte[4][];
        byte[] xStep48 = new byte[4];
        xStep48[2] = -48;
        xStep48[3] = 48;
        xSteps[0] = xStep48;
        byte[] xStep32 = new byte[4];
        xStep32[2] = -32;
        xStep32[3] = 32;
        xSteps[1] = xStep32;
        byte[] xStep16 = new byte[4];
        xStep16[2] = -16;
        xStep16[3] = 16;
        xSteps[2] = xStep16;
        xSteps[3] = new byte[4];
        byte[][] ySteps = new byte[4][];
        byte[] yStep48 = new byte[4];
        yStep48[0] = 48;
        yStep48[1] = -48;
        ySteps[0] = yStep48;
        byte[] yStep32 = new byte[4];
        yStep32[0] = 32;
        yStep32[1] = -32;
        ySteps[1] = yStep32;
        byte[] yStep16 = new byte[4];
        yStep16[0] = 16;
        yStep16[1] = -16;
        ySteps[2] = yStep16;
        ySteps[3] = new byte[4];
        lastFrameMs = System.currentTimeMillis();
        soundOn = false;
        playerStatus = null;
        maxHp = 50;
        dirty = false;
        bonusScores = new int[]{6898216, 11897430, 14469298};
        currentMapId = 0;
        soundVolume = 1;
        fontIndices = new int[]{};
        enemyTypes = new short[]{};
        pendingSlot = -1;
        stepCounter = 0;
        stepSize = 1;
        refreshInterval = 1000;
        queuedEvents = new Vector<>();
        processedEvents = new Vector<>();
        offsetTables = new byte[2][];
        offsetValues = new int[2][];
    }

    public final void show() {
        FlagRunnable.reset();
        GameCanvas.keysHeld[2] = false;
        super.show();
        onShow();
    }

    public final void addLogEntry(LowerKeyEntry entry) {
        if (messageLog.size() > 50) {
            messageLog.removeElementAt(0); // Remove oldest line

            rowY -= 18;
            listScroll -= 18;

        }
        messageLog.addElement(entry);
        listScroll += 18;
    }

    // Всплывающие надписи: не более 15 одновременно
    private void initPopups() {
        this.popupX = (new int[15]);
        this.popupY = (new int[15]);
        this.popupVelY = (new int[15]);
        this.tileCosts = (new int[15]);
        this.popupLife = (new int[15]);
        this.popupKind = (new int[15]);
        this.hintTexts = (new String[15]);

        for (int i = 0; i < 15; ++i) {
            popupLife[i] = -1;
        }
    }

    public final void addPopup(String text, int kind, int x, int y, int velocity, int step) {
        try {
            // Значение 2000000 не показывается
            if (Integer.parseInt(text.substring(1)) == 2000000) {
                return;
            }
        } catch (Exception e) {
        }

        int slot = -1;
        for (int i = 0; i < 15; ++i) {
            if (popupLife[i] == -1) {
                slot = i;
                break;
            }
        }
        if (slot == -1) {
            return;
        }

        hintTexts[slot] = text.toLowerCase();
        popupX[slot] = x;
        popupY[slot] = y;
        popupVelY[slot] = velocity * (random.nextInt(2) == 1 ? -1 : 1);
        tileCosts[slot] = step;
        popupLife[slot] = 0;
        popupKind[slot] = kind;
    }

    private void updatePopups() {
        for (int i = 0; i < 15; ++i) {
            if (popupLife[i] != -1) {
                popupLife[i] += Trig.abs(tileCosts[i]);
                if (popupLife[i] > 30) {
                    popupLife[i] = -1;
                }
                popupX[i] += popupVelY[i];
                popupY[i] += tileCosts[i];
            }
        }

    }

    public final void onShow() {
        menu.style = 2;
        menu.posY = GameCanvas.canvasHeight - 40;
        menu.fieldWidth = GameCanvas.canvasWidth - 4;

        if (buttons == null) {
            buttons = new Cell2[5];
            for (int i = 0; i < 5; i++) {
                buttons[i] = new Cell2();
            }
        }
        buttons[0].x = GameCanvas.centerX - 47;
        buttons[0].y = GameCanvas.canvasHeight - 19;
        buttons[1].x = GameCanvas.centerX - 28;
        buttons[1].y = GameCanvas.canvasHeight - 19;
        buttons[2].x = GameCanvas.centerX - 8;
        buttons[2].y = GameCanvas.canvasHeight - 20;
        buttons[3].x = GameCanvas.centerX + 12;
        buttons[3].y = GameCanvas.canvasHeight - 19;
        buttons[4].x = GameCanvas.centerX + 31;
        buttons[4].y = GameCanvas.canvasHeight - 19;

        updateCameraRect();
        centerCamera();
    }

    public GameWorld() {
        this.entities = new Vector<>();
        this.effects = new Vector<>();
        this.deferredQueue = new Vector<>();
        this.phase = 0;
        this.player = new BattleCanvas();
        this.enabled = true;
        this.paused = false;
        this.messages = new Vector<>();
        new Vector<>();
        this.controller = PacketSender.getInstance();
        this.lastKeyCode = -1;
        this.menuOpen = false;
        this.menu = new TextEditor();
        this.messageLog = new Vector<>();
        this.moveStepX = 1;
        this.focusId = -1;
        this.selectedSlot = -1;
        this.moveSpeed = 5;
        this.hintShown = false;
        this.hintText = null;
        this.rowY = 0;
        this.listScroll = -18;
        this.lastSelected = -1;
        this.moveStep = 10;
        this.shakeX = new int[] { 0, 0, -20, 20 };
        this.shakeYOffsets = new int[] { 20, -20, 0, 0 };
        this.bounceOffsets = new int[] { 4, 0, -4 };
        this.entityCount = 0;
        this.candidates = new Vector<>();
        this.fadeLevel = 0;
        this.lastAnim = 0;
        this.energy = 0;
        this.actionKeys = new int[] { 1, 3, 5, 7, 9 };
        this.menuSel = 1;
        System.currentTimeMillis();
        this.startTime = 0L;
        this.bounceTableA = new byte[] { 0, 0, -17, 17 };
        this.bounceTableB = new byte[] { 17, -17, 0, 0 };
        this.entryValues = new int[] { 0, 0, 0, 1, 0, 2, 0, 3, 0, 4 };
        this.ready = false;
        this.menuIndices = new int[0];
        this.banner = null;
        this.currentMapId2 = -1;
        this.areaLeft = 0;
        this.ammo = 0;
        this.damageBase = 0;
        this.areaBottom = 0;
        this.enemies = new Vector<>();
        this.descriptions = new Vector<>();
        this.rowEntries = new Vector<>();
        this.heroState = new SizeInfo();
        this.menuItems = new Vector<>();
        this.entryList = new Vector<>();
        this.overlayItems = new Vector<>();
        this.menu = new TextEditor();
        this.menu.lineHeight = BaseScreen.fontHeight + 2;
        this.menu.focused = true;
        this.menu.setMaxLength(100 - 20);
        this.onShow();
        this.tickPaused = false;
        this.initPopups();
        this.updateCameraRect();
        this.animOffset = 50 - 5;
        this.bannerDelay = 50;
        if (this.bannerDelay < 30) {
            this.bannerDelay = 30;
        }

        super.leftCommand = new MenuItem2("", new ShowAction(this));
        super.rightCommand = new MenuItem2("", new CloseDialogAction(this));
        this.entityCount = GameCanvas.canvasWidth - 20;
    }

    public final void updateCameraRect() {
        if (MapData.mapImage == null) {
            return;
        }

        if ((popupHeight = GameCanvas.canvasHeight / 5) > 100) {
            popupHeight = 100;
        }

        panelPos = new Cell2(GameCanvas.centerX + 50,
                GameCanvas.canvasHeight - BaseScreen.barHeight - popupHeight);

        if ((popupWidth = GameCanvas.canvasWidth - panelPos.x - 1) > 100) {
            popupWidth = 100;
        }

        if (MapData.mapImage != null) {
            if (popupWidth > MapData.mapImage.getWidth()) {
                popupWidth = MapData.mapImage.getWidth();
            }
            if (popupHeight > MapData.mapImage.getHeight()) {
                popupHeight = MapData.mapImage.getHeight();
            }
        }

        panelPos.x = GameCanvas.canvasWidth - popupWidth - 1;
        panelPos.y = GameCanvas.canvasHeight - BaseScreen.barHeight - popupHeight;
    }

    // Центрирует камеру на игроке и ограничивает её границами карты
    public final void centerCamera() {
        GameWorld.screenWidth = GameCanvas.canvasWidth;
        GameWorld.screenHeight = GameCanvas.canvasHeight;
        GameWorld.halfW = GameWorld.screenWidth >> 1;
        GameWorld.halfH = GameWorld.screenHeight >> 1;
        this.moveDirX = (GameWorld.screenWidth >> 4) + 2;
        this.lastTick = (GameWorld.screenHeight >> 4) + 2;
        if (GameWorld.screenWidth % 24 != 0) {
            ++this.moveDirX;
        }

        GameWorld.mapPixelWidth = (MapData.tileCols << 4) - GameWorld.screenWidth;
        GameWorld.mapPixelHeight = (MapData.tileRows << 4) - GameWorld.screenHeight;
        if (this.player != null) {
            GameWorld.bounceX = ((UiElement) this.player).viewX - GameWorld.halfW;
            GameWorld.cameraTopY = ((UiElement) this.player).viewY - GameWorld.halfH;
            GameWorld.scrollX = GameWorld.bounceX;
            GameWorld.scrollY = GameWorld.cameraTopY;
        }

        if (GameWorld.scrollX < 0) {
            GameWorld.scrollX = 0;
        }

        if (GameWorld.scrollX > GameWorld.mapPixelWidth) {
            GameWorld.scrollX = GameWorld.mapPixelWidth;
        }

        if (GameWorld.scrollY < 0) {
            GameWorld.scrollY = 0;
        }

        if (GameWorld.scrollY > GameWorld.mapPixelHeight) {
            GameWorld.scrollY = GameWorld.mapPixelHeight;
        }

        this.selectedIndex = (GameWorld.scrollX >> 4) - 1;
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }

        this.cursorTimer = GameWorld.scrollY >> 4;
        this.frameCount = this.selectedIndex + this.moveDirX;
        this.shakeY = this.cursorTimer + this.lastTick;
        if (this.cursorTimer < 0) {
            this.cursorTimer = 0;
        }

        if (this.shakeY > MapData.tileRows - 1) {
            this.shakeY = MapData.tileRows - 1;
        }

        GameWorld.clampedY = false;
        GameWorld.clampedX = false;
        if (MapData.pixelWidth < GameWorld.screenWidth + 32) {
            GameWorld.clampedX = true;
            GameWorld.scrollX = -(GameWorld.screenWidth - MapData.pixelWidth) >> 1;
        }

        if (MapData.pixelHeight < GameWorld.screenHeight) {
            GameWorld.clampedY = true;
            GameWorld.scrollY = -(GameWorld.screenHeight - MapData.pixelHeight) >> 1;
        }

        return;
    }

}
