package unnamed;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import ixtatec.microedition.lcdui.Kalvaz;
import javax.microedition.lcdui.Graphics;
import java.io.IOException;

public final class GameWorld extends Images {
    // the excluded actions' names for attachBubble (a text over a unit for a time): nothing reachable runs them
    public static void showTimedMessage(UiElement e, String text, int time) {
        attachBubble(e, text, time);
    }
    public static void showDelayed(UiElement e, String text, int time) {
        attachBubble(e, text, time);
    }
    public static void applyTile(UiElement e, String text, int time) {
        attachBubble(e, text, time);
    }
    public static void setState(UiElement e, String text, int time) {
        attachBubble(e, text, time);
    }
    public static int dialogMode;
    public boolean needsReset;
    public void closePanel() {
    }
    public void restoreView() {
    }
    public void closeScreen() {
    }
    // the route walkers' (AutoCommandTask, PathWalker) members: nothing reachable runs them
    public static boolean pathRunning;
    public final boolean canStandAt(short x, short y, short dir) {
        return canMoveTo(x, y, dir);
    }

    public static String mapName;
    public static int selectedIndex;
    public int cursorTimer;
    private int moveDirX;

	private static int lastTick;
	public static int frameCount;
    public int shakeY;
    private int[] cooldowns = {-1, 2, 1, -2};
    private int[] dirDy = {-3, 2, -1, 1};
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
  public Vector entities = new Vector<>();
	public Vector effects = new Vector<>();
    public static Vector commandQueue;
    public Vector deferredQueue = new Vector();

	public static int phase = 0;
    public BattleCanvas player = new BattleCanvas();
    public boolean enabled = true;
    public boolean debugMode;
    public static boolean paused;
    public static boolean sfxEnabled;

	public Vector messages = new Vector();
    public static Vector alerts;
    public Cell2 activeMenu;
    public int areaBottomPx;
    public static int screenWidth;                  // Ширина видимой области мира
    public static int screenHeight;                 // Высота видимой области мира
    private static int halfW;                    // Половина ширины экрана
    private static int halfH;                    // Половина высоты экрана
    public static Vector activeSprites;

    private String[] hintTexts;

    private int[] popupX;
    private int[] popupY;
    private int[] popupVelY;
    private int[] tileCosts;
    public static int[] popupLife;
    private int[] popupKind;

    public boolean menuOpen;
    private boolean tickPaused;

    public TextEditor menu;

    private Vector messageLog;
    public static int currentLevel;

    public short moveStepX;
    public short focusId;
    public int selectedSlot;
    public short moveSpeed;
    public static byte dirFlag;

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

    public static byte sortMode;

    static Random random;

    private int animOffset;
    private int bannerDelay;
    private Cell2 panelPos;
    public static int popupWidth;
    public static int popupHeight;
    private static Cell2[] buttons;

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

    public int[] actionKeys;

    public static boolean soundOn;
    public static boolean vibrate;
    private static boolean flagC;
    public static boolean flagD;
    public static boolean flagE;
    public static boolean flagF;
    private boolean flagG;

    public static long lastFrame;
    public static BuildQueue playerStatus;
    private int menuSel;
    private static long startTime;
    public static int maxHp;
    private byte[] bounceTableA;
    private byte[] bounceTableB;
    public static boolean dirty;
    private int[] entryValues;
    public boolean ready;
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
    public static int pendingSlot;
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
    public static BuildQueue primaryStatus;
    public static BuildQueue secondaryStatus;
    public static BuildQueue tertiaryStatus;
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
        // the flying effects the world queues (queueTrail, queueBeam, ...) are the ones it steps and draws
        effectList = commandQueue;
        actionList = new Vector();
        messageList = new Vector();
        comboList = new Vector();
        animQueue = new Vector();
    }

    public final void show() {
        FlagRunnable.enable();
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
        menu.posX = 2;
        menu.posY = GameCanvas.screenHeight - 40;
        menu.width = GameCanvas.screenWidth - 4;

        if (buttons == null) {
            buttons = new Cell2[5];
            for (int i = 0; i < 5; i++) {
                buttons[i] = new Cell2();
            }
        }
        buttons[0].x = GameCanvas.centerX - 47;
        buttons[0].y = GameCanvas.screenHeight - 19;
        buttons[1].x = GameCanvas.centerX - 28;
        buttons[1].y = GameCanvas.screenHeight - 19;
        buttons[2].x = GameCanvas.centerX - 8;
        buttons[2].y = GameCanvas.screenHeight - 20;
        buttons[3].x = GameCanvas.centerX + 12;
        buttons[3].y = GameCanvas.screenHeight - 19;
        buttons[4].x = GameCanvas.centerX + 31;
        buttons[4].y = GameCanvas.screenHeight - 19;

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
        // the camera's look-ahead per facing (onEnter reads them as frameOffsetsX/Y)
        this.frameOffsetsX = this.shakeX;
        this.frameOffsetsY = this.shakeYOffsets;
        // the overview map's marker colours: its own palette
        this.mapData = bonusScores;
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
        // the action keys' slots in the skill bar (processTurn reads them as dataTypes)
        this.dataTypes = this.entryValues;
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
        this.menu.height = BaseScreen.lineHeight + 2;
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

        super.leftItem = new MenuItem("", new ShowAction(this));
        super.rightItem = new MenuItem("", new CloseDialogAction(this));
        this.entityCount = GameCanvas.screenWidth - 20;
    }

    public final void updateCameraRect() {
        if (MapData.mapImage == null) {
            return;
        }

        if ((popupHeight = GameCanvas.screenHeight / 5) > 100) {
            popupHeight = 100;
        }

        panelPos = new Cell2(GameCanvas.centerX + 50,
                GameCanvas.screenHeight - BaseScreen.barHeight - popupHeight);

        if ((popupWidth = GameCanvas.screenWidth - panelPos.x - 1) > 100) {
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

        panelPos.x = GameCanvas.screenWidth - popupWidth - 1;
        panelPos.y = GameCanvas.screenHeight - BaseScreen.barHeight - popupHeight;
        // the overview map's corner and size, under the names paintMap reads
        anchor2 = new UnitSprite();
        anchor2.x = panelPos.x;
        anchor2.y = panelPos.y;
        viewWidth = popupWidth;
        viewHeight = popupHeight;
        // and under the names a tap on it reads
        anchor3 = panelPos;
        anchorWidth = popupWidth;
        anchorHeight = popupHeight;
    }

    // Центрирует камеру на игроке и ограничивает её границами карты
    public final void centerCamera() {
        GameWorld.screenWidth = GameCanvas.screenWidth;
        GameWorld.screenHeight = GameCanvas.screenHeight;
        GameWorld.halfW = GameWorld.screenWidth >> 1;
        GameWorld.halfH = GameWorld.screenHeight >> 1;
        this.moveDirX = (GameWorld.screenWidth >> 4) + 2;
        this.lastTick = (GameWorld.screenHeight >> 4) + 2;
        if (GameWorld.screenWidth % 24 != 0) {
            ++this.moveDirX;
        }
        // the visible tiles, the size of the path search's grid
        viewCols = this.moveDirX;
        viewRows = this.lastTick;

        GameWorld.mapPixelWidth = (MapData.tileCols << 4) - GameWorld.screenWidth;
        GameWorld.mapPixelHeight = (MapData.tileRows << 4) - GameWorld.screenHeight;
        // the names updateScroll and onEnter read them under; the target search box lies ahead of the facing
        viewOffsetX = halfW;
        viewOffsetY = halfH;
        maxScrollX = mapPixelWidth;
        maxScrollY = mapPixelHeight;
        searchRanges = new int[][] {{-halfW, halfW, -16, halfH}, {-halfW, halfW, -halfH, 16}, {-halfW, 16, -halfH, halfH}, {-16, halfW, -halfH, halfH}};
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
    public static int viewW;
    public static int viewH;
    public static String statusText;
    public static int targetX;
    public static int targetY;
    private static int stepX;
    private static int stepY;
    private static int subPixelX;
    private static int subPixelY;
    private static int maxScrollX;
    private static int maxScrollY;
    private static boolean scrollLockX;
    private static boolean scrollLockY;
    public static Vector effectList;
    public boolean mapLoaded = false;
    public int idleTimer;
    private static int viewOffsetX;
    private static int viewOffsetY;
    private boolean inputLocked;
    public static Cell2 cursorCell;
  public static Cell2 targetCell;
    private static Vector spriteList = new Vector();
    public int tempTarget;
    private static long tempTargetExpire;
    private static int bonusTimer;
    public static int mode;
    private static UiElement activeTarget;
    public static UiElement focusElement;
    public static String[] choices;
    private static boolean suppressA;
    private static boolean suppressB;
    private static boolean suppressC;
    public static Vector messageList;
    private long timeoutStart;
    private int timeoutTicks;
    private int[] frameOffsetsX;
    private int[] frameOffsetsY;
    private int bounceIndex;
    private int messageX;
    public static boolean inBattle;
    public static boolean cameraLocked;
    private boolean pendingReset;
    private int lastTurn;
    public static int menuIndex;
    public static int flashTimer;
    public short areaRight;
    private static int pendingAction;
    private static int camTargetX;
    private static int camX;
    private static int camVelX;
    private static int camStepX;
    private static int camTargetY;
    private static int camY;
    private static int camVelY;
    private static int camStepY;
    private static boolean bouncePending;
    private int nextMode;
    private Vector menuActions;
    public SaveRecord[] saveSlots;
    private static CountdownBar cutscene;
    private Vector effects2 = new Vector();
    private static Vector actionList;

    // Eases the scroll position toward its target in 1/16 steps, applies the shake offsets
    // and derives the visible tile range.
    public final void updateScroll() {
        if (targetX != scrollX && !scrollLockX) {
            // Moves a quarter of the gap per frame, keeping the fractional remainder in the low 4
            // bits of subPixelX. Example: scrollX 0, targetX 100 gives step 400, so scrollX
            // becomes 25 and the remainder 0.
            stepX = (targetX - scrollX) << 2;
            subPixelX += stepX;
            scrollX += subPixelX >> 4;
            // The mask keeps the remainder in 0..15 even for negative gaps. Example: -40 gives a
            // move of -3 and a remainder of 8.
            subPixelX &= 0xF;
            if (scrollX < 0) {
                scrollX = 0;
            }

            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }
        }

        if (scrollY != targetY && !scrollLockY) {
            stepY = (targetY - scrollY) << 2;
            subPixelY += stepY;
            scrollY += subPixelY >> 4;
            subPixelY &= 0xF;
            if (scrollY < 0) {
                scrollY = 0;
            }

            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
        }

        // Shake runs for four frames, one table entry per frame, and then turns off. The X offsets
        // sum to zero. Clamping comes after so the shake cannot push the view past the map edges.
        if (lastAnim >= 0) {
            scrollX += cooldowns[lastAnim];
            scrollY += dirDy[lastAnim];
            lastAnim++;
            if (lastAnim == 4) {
                lastAnim = -1;
            }

            if (scrollX < 0) {
                scrollX = 0;
            }

            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }

            if (scrollY < 0) {
                scrollY = 0;
            }

            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
        }

        // Starts one tile column left of the view, floored at 0. Example: scrollX 40 gives 40>>4 =
        // 2, minus 1, so column 1.
        this.selectedIndex = (scrollX >> 4) - 1;
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }

        this.cursorTimer = scrollY >> 4;
        this.frameCount = this.selectedIndex + this.moveDirX;
        if (this.frameCount > MapData.widthTiles) {
            this.frameCount = MapData.widthTiles;
        }

        if (this.shakeY > MapData.heightTiles) {
            this.shakeY = MapData.heightTiles;
        }

        // Last visible row is the first row plus the visible row count, clamped to the map's last row index.
        this.shakeY = this.cursorTimer + this.lastTick;
        if (this.cursorTimer < 0) {
            this.cursorTimer = 0;
        }

        if (this.shakeY > MapData.heightTiles - 1) {
            this.shakeY = MapData.heightTiles - 1;
        }
        // the names paint and the map's tile painter read the camera and the visible tile range under
        baseX = cameraX = scrollX;
        // the path search's grid starts at the first visible tile
        originX = selectedIndex;
        originY = cursorTimer;
        viewLeft = selectedIndex;
        viewRight = frameCount;
        viewTop = cursorTimer;
        viewBottom = shakeY + 1;
    }

    public final void onEnter() {
        for (int i = 0; i < this.effects2.size(); i++) {
            Effect2 eft = (Effect2) this.effects2.elementAt(i);
            if (eft != null) {
                eft.update();
                if (eft.done) {
                    this.effects2.removeElementAt(i);
                }
            }
        }

        CountdownItem item;
        for (int i = 0; i < this.overlayItems.size(); i++) {
            item = (CountdownItem) this.overlayItems.elementAt(i);
            if (item != null) {
                item.updateExpired();
                if (item.expired) {
                    this.overlayItems.removeElement(item);
                }
            }
        }

        // flashTimer never goes below 0.
        --flashTimer;
        if (flashTimer < 0) {
            flashTimer = 0;
        }

        int spriteCount = spriteList.size();

        for (int i = 0; i < spriteCount; i++) {
            ((Sprite3) spriteList.elementAt(i)).update();
            if (((Sprite3) spriteList.elementAt(i)).removed) {
                spriteList.removeElementAt(i);
                spriteCount--;
            }
        }

        if (this.banner != null) {
            if (this.banner.posX + 10 + Fonts.fonts[0].stringWidth(this.banner.title) < 0) {
                this.banner.slideX -= 2;
            }

            if (this.banner.slideX < -18) {
                this.banner.finished = true;
            }

            this.banner.posX -= 2;
            if (this.banner.finished) {
                this.banner = null;
            }
        }

        if (cutscene != null) {
            cutscene.update();
            if (cutscene.finished) {
                cutscene = null;
                activeTarget = null;
            }
        }

        // The countdown steps every other frame and wraps from below 0 back to 8, so one cycle of
        // 8..0 lasts 18 frames.
        if (this.heroState != null) {
            SizeInfo si = this.heroState;
            if (GameCanvas.frameTick % 2 == 0) {
                si.countdown--;
                if (si.countdown < 0) {
                    si.countdown = 8;
                }
            }
        }

        updateScroll();
        // Set after updateScroll, so the new target is eased toward from the next frame.
        targetX = player.viewX - viewOffsetX + frameOffsetsX[player.frameIndex];
        targetY = player.viewY - viewOffsetY + frameOffsetsY[player.frameIndex] - 20;
        // The camera only eases when the map is at least as large as the view in one dimension. It
        // uses the same quarter-gap easing as the scroll.
        if (MapData.widthTiles >= viewW || MapData.heightTiles >= viewH) {
            if (camX != camTargetX) {
                camStepX = (camTargetX - camX) << 2;
                camVelX += camStepX;
                camX += camVelX >> 4;
                camVelX &= 0xF;
            }

            if (camY != camTargetY) {
                camStepY = (camTargetY - camY) << 2;
                camVelY += camStepY;
                camY += camVelY >> 4;
                camVelY &= 0xF;
            }
        }

        Vector v = effectList;
        int count = v.size();
        RenderableBase renderable;
        // Walks backwards so removing an entry does not shift entries not yet visited.
        for (int i = count - 1; i >= 0; i--) {
            renderable = (RenderableBase) v.elementAt(i);
            renderable.activate();
            if (renderable.active) {
                v.removeElementAt(i);
            }
        }
        updatePopups();

        v = this.deferredQueue;
        count = v.size();
        // These entries are activated every frame but never removed here.
        for (int i = count - 1; i >= 0; i--) {
            renderable = (RenderableBase) v.elementAt(i);
            renderable.activate();
        }

        count = this.effects.size();
        for (int i = count - 1; i >= 0; i--) {
            UiElement el = (UiElement) this.effects.elementAt(i);
            if (el != null && el.cursorStep == 1) {
                el.updateBubble();
            }
        }

        actionList.removeAllElements();
        // Removals are collected and applied only after the actor and ally updates, so entities
        // stay in the vector for the rest of this frame.
        Vector toRemove = new Vector();
        count = this.entities.size();

        for (int i = count - 1; i >= 0; i--) {
            UiElement ui = (UiElement) this.entities.elementAt(i);
            if (ui.isFocusable()) {
                addMatchingEffects(ui);
            }

            if (ui.isDirty() && ui.focused) {
                toRemove.addElement(ui);
            }
            // Levels 2, 10, 11 and 12 are only updated. They are never marked for removal by
            // distance.
            if (ui.level != 2 && ui.level != 10 && ui.level != 11 && ui.level != 12) {
                ui.updateBubble();
                if (!Trig.isNear(ui, this.player) && ui != focusElement
                        && ui.level != 127 && ui.level != 0 && ui.bubbleAngle == -1) {
                    ui.focused = true;
                }
                if (ui.focused && ui.bubbleAngle == -1) {
                    if (this.target == ui) {
                        this.target = null;
                    }
                    // Any suppress flag blocks removal, and level 100 is never removed here. Level
                    // 0 entities are hidden before removal.
                    if (!suppressA && !suppressB && !suppressC && ui.level != 100) {
                        if (ui.level == 0) {
                            ui.hidden = true;
                        }

                        toRemove.addElement(ui);
                    }
                }
            } else {
                ui.updateBubble();
            }
        }

        if (focusElement != null) {
            focusElement.updateBubble();
        }

        Trig.sort(this.entities);
        // Targeting is searched only every 10th frame, but a level-100 target is dropped on every
        // frame.
        if (GameCanvas.frameTick % 10 == 0) {
            this.target = findTarget();
        }

        if (this.target != null && this.target.level == 100) {
            this.target = null;
        }

        SpriteList.mainList.update();
        SpriteList.effectList.update();
        updateTimers();
        // Notifies the controller once, on the frame the counter reaches zero.
        if (this.timeoutTicks > 0) {
            --this.timeoutTicks;
            if (this.timeoutTicks == 0) {
                this.timeoutStart = System.currentTimeMillis();
                this.controller.notifyTimeout();
            }
        }

        if (this.menuOpen)
            this.menu.finish();

        // An expiry of -1 means the temporary target does not time out.
        if (tempTarget != -1 && tempTargetExpire != -1L) {
            if (System.currentTimeMillis() > tempTargetExpire) {
                tempTarget = -1;
                tempTargetExpire = -1L;
            }
        }

        if (bonusTimer > 0) {
            // The timer counts in 10 ms units. Example: a 33 ms frame subtracts 3.
            bonusTimer -= GameResources.frameDeltaMs / 10;
            if (bonusTimer < 0) {
                bonusTimer = 0;
            }
        }

        if (MapData.widthTiles >= viewW || MapData.heightTiles >= viewH) {
            if (System.currentTimeMillis() / 100L > 20L) {
                // camTargetY holds the tile column and camTargetX the tile row. The column is
                // centred and clamped to the map. Example: column 30, viewW 20, widthTiles 50
                // gives 30 - 10 = 20. A column past 40 gives 50 - 20 = 30.
                camTargetY = this.player.viewX / 16;
                camTargetX = this.player.viewY / 16;
                if (camTargetY > MapData.widthTiles - viewW / 2) {
                    camTargetY = MapData.widthTiles - viewW;
                } else if (camTargetY < viewW / 2) {
                    camTargetY = 0;
                } else {
                    camTargetY -= viewW / 2;
                }

                if (camTargetX < viewH / 2) {
                    camTargetX = 0;
                } else {
                    camTargetX -= viewH / 2;
                }

                if (camTargetX > MapData.heightTiles - viewH) {
                    camTargetX = MapData.heightTiles - viewH;
                }
            }

        }

        // Any exception here abandons the player's current path.
        try {
            if (this.targetCell != null && mode == 2) {
                applyPendingAction();
                GameCanvas.refreshDisplay();
            }
        } catch (Exception e) {
            this.player.path = null;
            this.player.pathIndex = 0;
        }

        if (actorList.size() > 0) {
            // Cleared once per frame before the actors update, and only when there are actors.
            Effect.clear();
            Effect buff = null;

            for (int i = 0; i < actorList.size(); i++) {
                buff = (Effect) actorList.elementAt(i);
                buff.update();
            }
        }

        if (allyList != null)
            for (int i = 0; i < allyList.size(); i++) {
                ParticleEffect bio = (ParticleEffect) allyList.elementAt(i);
                bio.update();
            }

        for (int i = 0; i < toRemove.size(); i++) {
            this.entities.removeElement(toRemove.elementAt(i));
        }

        if (this.menuActions != null && this.menuActions.size() > 0) {
            // The ticker scrolls left 4 px per frame. The head message is dropped once fully
            // off-screen, and the next one restarts at the right.
            this.messageX -= 4;
            String message = (String) this.menuActions.elementAt(0);
            if (this.messageX + Fonts.fonts[0].stringWidth(message) < 0) {
                this.menuActions.removeElementAt(0);
                this.messageX = GameCanvas.screenHeight - 20;
            }
        }

        purgeSpriteCache();
        purgeResponseCache();
        if (this.saveSlots != null) {
            // Only slot 0 is checked. remaining is in seconds counted from timestamp, and it is
            // zeroed once that time has passed.
            for (int i = 0; i < 1; i++) {
                if (this.saveSlots[0].remaining > 0) {
                    SaveRecord sf = this.saveSlots[0];
                    if (System.currentTimeMillis() / 1000L - sf.timestamp >= sf.remaining) {
                        sf.remaining = 0;
                    }
                }

            }
        }
        if (this.idleTimer > 0) {
            --this.idleTimer;
        } else {
            this.idleTimer = 0;
        }

        // On scripted map 29, leaving the area (16 px margin before, 40 px after) releases every
        // level-10 entity. Inside the area, hit-testing picks the target.
        if (MapData.scripted && currentMapId2 == 29 && (this.player.viewX < this.areaLeft - 16 || this.player.viewX > this.areaRight + 40
                || this.player.viewY < this.ammo - 16 || this.player.viewY > this.areaBottom + 40)) {
            int EntityCount = this.entities.size();
            UiElement e = null;
            for (int i = 0; i < EntityCount; i++) {
                e = (UiElement) this.entities.elementAt(i);
                if (e.level == 10) {
                    e.dragging = false;
                }
            }
        } else if (MapData.scripted && currentMapId2 == 29) {
            this.target = this.findTargetAt(this.player);
        }

        // Only the head toast is updated.
        if (banners.size() > 0) {
            Toast t = (Toast) banners.elementAt(0);
            t.update();
        }

        // Drops at most one oldest message per frame, so the list shrinks back toward 30
        // gradually.
        if (messageList.size() > 30) {
            messageList.removeElementAt(0);
        }

        if (this.player.stage != 3 && inBattle && GameCanvas.currentScreen instanceof GameWorld 
        		&& GameCanvas.overlay != null && !this.player.hidden) {
            // In battle, the overlay is kept only on levels 0, 201, 70 and 80.
            if (MapData.levelId != 0 && MapData.levelId != 201 && MapData.levelId != 70 && MapData.levelId != 80) {
                GameCanvas.overlay = null;
            }
        }

        if (!inBattle) {
            this.pendingReset = false;
        } else if (lastSaveTime - System.currentTimeMillis() / 1000L <= 0L) {
            this.sendCommand(this.player.viewX, this.player.viewY);
            lastSaveTime = System.currentTimeMillis() / 1000L + 10L;
        }

        if (MapData.levelId == 0 || MapData.levelId == 70 || MapData.levelId == 80) {
            inBattle = false;
        }
        // Refreshes GameState every 200 frames.
        if (GameCanvas.frameTick % 200 == 0) {
        	GameState.refresh();
        }

        if (bouncePending) {
            bouncePending = false;
            // Resets the previous and start positions to the current one, so movement starts fresh
            // from here.
            this.player.lastX = this.player.viewX;
            this.player.lastY = this.player.viewY;
            this.player.startX = this.player.viewX;
            this.player.startY = this.player.viewY;
            // Cycles through bounceOffsets, wrapping to 0 after the last entry.
            ++this.bounceIndex;
            if (this.bounceIndex > this.bounceOffsets.length - 1) {
                this.bounceIndex = 0;
            }

            // The destination is the map centre shifted by the same offset on both axes. The path
            // is found in tiles of 16 px.
            int gridStartX = MapData.widthTiles / 2 + this.bounceOffsets[this.bounceIndex];
            int gridStartY = MapData.heightTiles / 2 + this.bounceOffsets[this.bounceIndex];
            this.player.path = this.findPath(this.player.viewX / 16, this.player.viewY / 16, gridStartX, gridStartY);
            this.player.pathIndex = 0;
            mode = this.nextMode;
        }
    }

    // Marks the level-10 entities whose area contains the actor; returns the last one marked.
    private UiElement findTargetAt(Actor p) {
        UiElement found = null;
        if (MapData.scripted) {
            for (int i = 0; i < this.entities.size(); i++) {
                UiElement e = (UiElement) this.entities.elementAt(i);
                if (e.level == 10) {
                    if (p.viewX < e.viewX + 2 || p.viewX > e.viewX + 30
                            || p.viewY < e.viewY || p.viewY + 2 > e.viewY + 30) {
                        e.dragging = false;
                        continue;
                    }

                    e.dragging = true;
                    found = e;
                }
            }
        }

        return found;
    }

    /**
     * image.index is compared as a time in seconds. Images that are not visible and were unused
     * for over 120 s are dropped.
     */
    private static void purgeSpriteCache() {
        Enumeration elements = ImageCache.spriteMap.keys();

        while (elements.hasMoreElements()) {
            String key = (String) elements.nextElement();
            CachedImage image = (CachedImage) ImageCache.spriteMap.get(key);
            if (!image.visible && System.currentTimeMillis() / 1000L - image.index > 120L) {
                ImageCache.spriteMap.remove(key);
            }
        }
    }

    public static void deliverPacket(byte[] cseg, byte time, byte pageId) {
        // time selects the page cache and pageId is its string key. Packets for unknown pages are
        // ignored.
        Hashtable cache = (Hashtable) GameResources.pageCaches.elementAt(time);
        NetChannel entry = (NetChannel) cache.get(pageId + "");
        if (entry != null) {
            entry.receive(cseg, time);
        }
    }

    /**
     * Drops channels not accessed for more than 60 s, in every page cache.
     */
    private static void purgeResponseCache() {
        for (int i = GameResources.pageCaches.size() - 1; i >= 0; i--) {
            Hashtable cache = (Hashtable) GameResources.pageCaches.elementAt(i);
            Enumeration elements = cache.keys();

            while (elements.hasMoreElements()) {
                String key = (String) elements.nextElement();
                NetChannel entry = (NetChannel) cache.get(key);
                if (System.currentTimeMillis() / 1000L - entry.lastAccess > 60L) {
                    cache.remove(key);
                }
            }
        }

    }
	public int state;
	public short selectedItem;
	private static UiElement cachedTarget;
	// Search box offsets per facing: minX, maxX, minY, maxY relative to the player.
	private static int[][] searchRanges;
	public static long elapsedTime;
	public static boolean yourTurn;
	public static boolean dragging;
	public static boolean tutorialActive;
	private int tileIndex;

	// Collects the entities inside the search box in front of the player and picks one of them.
	private UiElement findTarget() {
		int minX = player.viewX + searchRanges[((Actor) player).facing][0];
		int maxX = player.viewX + searchRanges[((Actor) player).facing][1];
		int minY = player.viewY + searchRanges[((Actor) player).facing][2];
		int maxY = player.viewY + searchRanges[((Actor) player).facing][3];

		int bestDistance = 10000;
		int bestIndex = -1;

		this.candidates.removeAllElements();
		UiElement result = null;
		int count = entities.size();
		UiElement entity;

		for (int k = 0; k < count; k++) {
			entity = (UiElement) entities.elementAt(k);

			if (entity.viewX <= minX || entity.viewX >= maxX || entity.viewY <= minY ||
					entity.viewY >= maxY) {
				continue;
			}

			if (entity.level == 127 || !entity.enabled || entity.level == 0 &&
					entity.levelLimit == player.levelLimit ||
					entity.level == 10 || entity.level == 11 || entity.level == 12 ||
					yourTurn && !GameCanvas.settings.skipPrompts &&
					MapData.levelId != 0 && MapData.levelId != 201 &&
					MapData.levelId != 70 && MapData.levelId != 80 &&
					!MapData.peaceful &&
					(entity.isLocked() || entity.level == 126 || entity.level == 2 || entity.level == 0)) {
				if ((yourTurn || tutorialActive) && entity.level == 2) {
					attachBubble(player, CipherTableWorker.decryptString(""), 100);
				}

				continue;
			}

			// a dead monster (no hit points left: dying, or waiting to come back) is no target
			if (entity instanceof MonsterSprite && ((MonsterSprite) entity).health <= 0 || (yourTurn && (entity.cursorPhase == 3 || entity.isInteractive()))) {
				continue;
			}

			if (mode == 1) {
				if (entity.level == 0 && (!entity.active || entity.isFocusable())) {
					continue;
				} else if (entity.level != 1 && entity.level == 0 && !entity.active) {
					continue;
				}
			} else if (mode == 2) {
				if (!entity.isFocusable()) {
					continue;
				}
			} else if (mode == 3) {
				if (entity.level == 0 && entity.anchorX == player.anchorX ||
						entity.isFocusable()) {
					continue;
				}
			} else if (mode == 4) {
				if ((entity.level == 0 && entity.pressedKey == player.pressedKey) ||
						entity.isFocusable()) {
					continue;
				}
			}

			this.candidates.addElement(entity);

			int distance = Trig.abs(player.viewX - entity.viewX) +
					Trig.abs(player.viewY - entity.viewY);

			if (entity.level == 3 || entity.level == 4) {
				distance <<= 1;
			}

			if (distance < bestDistance) {
				bestDistance = distance;
				bestIndex = k;
			}
		}

		if (bestIndex == -1) {
			return result;
		}

		if (yourTurn && GameCanvas.settings.skipPrompts) {
			for (int m = 0; m < this.candidates.size(); m++) {
				entity = (UiElement) this.candidates.elementAt(m);

				if (entity != null && entity.active) {
					result = entity;
					return result;
				}
			}
		}

		if (target == null && bestIndex < entities.size()) {
			result = (UiElement) entities.elementAt(bestIndex);

			return result;
		}

		if ((!((Kalvaz) GameCanvas.instance).hasPointerEvents()) &&
				bestIndex < entities.size()) {
			if (this.candidates.contains(target)) {
				result = target;
			} else {
				result = (UiElement) entities.elementAt(bestIndex);
			}
		} else {
			int targetDistance = Trig.distance(player.viewX, player.viewY,
					target.viewX, target.viewY);

			if (targetDistance > GameCanvas.screenHeight / 2) {
				target = null;
			}

			result = target;
		}

		return result;
	}

	// Finds the first entity of level 0 whose levelLimit matches the given number.
	public UiElement findTargetById(int number) {
		UiElement e;

		for (int i = 0; i < entities.size(); i++) {
			e = (UiElement) entities.elementAt(i);

			if (e == null || e.level != 0 || e.levelLimit != number) {
				continue;
			}

			return e;
		}

		return null;
	}

	//Select the next target or the first one depending on the input state.
	public final void setInputEnabled(boolean enable) {
		if (target == null) {
			target = findTarget();

			if (target != null && target.level == 100) {
				target = null;
			}

			return;
		} else if (enable) {
			if (!target.active && yourTurn && mode == 1) {
				target = findTarget();

				if (target != null && target.active) {
					return;
				}
			}
		}

		int b = candidates.indexOf(target);

		b++;

		if (b >= candidates.size() || b < 0) {
			b = 0;
		}

		if (candidates.size() > 0) {
			target = (UiElement) candidates.elementAt(b);
		}

		if (target != null && target.level == 100) {
			target = null;
		}
	}

	//Display a speech bubble above the player or target.
	public static void attachBubble(UiElement e, String text,
			int anotherText) {
		e.bubble = new TextMenuItem(anotherText, text, 1);

		int height = e.viewY - e.offsetY;

		int x = e.viewX;

		e.bubble.setAnchor(x, height);
	}

	public final void setAnimFrame(short lookDirection) {
		if (selectedItem != -1) {
			lookDirection = selectedItem;
		} else {
			this.focusId = lookDirection;
		}

		int c = this.entities.size();
		UiElement e;

		for (int i = 0; i < c; i++) {
			if ((e = (UiElement) this.entities.elementAt(i)) instanceof UnitSprite) {
				UnitSprite d = (UnitSprite) e;

				if (d.type == lookDirection) {
					cameraRect = new Cell2(e.viewX, e.viewY);

					break;
				}
			}
		}
	}

	private void drawSpawnPoints(Graphics g) {
		int i = 0;
		Cell2 spawn;

		while (i < actionList.size()) {
			spawn = (Cell2) actionList.elementAt(i);
			drawMarker(g, spawn, spawn.markerKind);

			i++;
		}
	}

	private void moveCursor() {
		GameCanvas.consumeKey(2);
		GameCanvas.consumeKey(4);
		GameCanvas.consumeKey(6);
		GameCanvas.consumeKey(8);

		boolean slideX = false;
		boolean slideY = false;
		int x = player.viewX;
		int y = player.viewY;
		int facing = ((Actor) player).facing;
		int tileX = 0;
		int incY = 0;
		int step = ((Actor) player).stepSize;

		if (GameCanvas.keysHeld[2]) {
			player.pendingMove = false;
			clearTarget();

			yourTurn = false;

			incY = -16;

			if (anchor == null ||
					player.viewY > anchor.viewY + 40) {
				slideX = true;
				slideY = true;
			}

			((Actor) player).facing = 1;

			lastAnim = player.viewX;
			energy = (short) (player.viewY - step);

			try {
				if (MapData.isBlocked(lastAnim, energy, 2) ||
						isInsideZone(lastAnim, energy)) {
					energy = player.viewY;

					//Can't move so just slide I guess...
					if (player.trySlide(0, -8)) {
						player.needDraw = false;

						return;
					}

					slideX = false;
				}
			} catch (Exception Ex) {
				energy = player.viewY;

				Ex.printStackTrace();
			}
		} else if (GameCanvas.keysHeld[8]) {
			player.pendingMove = false;
			clearTarget();

			yourTurn = false;

			incY = 16;

			slideX = true;
			slideY = true;

			((Actor) player).facing = 0;
			lastAnim = player.viewX;
			energy = (short) (player.viewY + step);

			try {
				if (MapData.isBlocked(lastAnim, energy, 2) ||
						isInsideZone(lastAnim, energy)) {
					energy = player.viewY;

					//Can't move so just slide I guess...
					if (player.trySlide(0, 8)) {
						player.needDraw = false;

						return;
					}

					slideX = false;
				}
			} catch (Exception Ex) {
				energy = player.viewY;

				Ex.printStackTrace();
			}
		} else if (GameCanvas.keysHeld[4]) {
			player.pendingMove = false;
			clearTarget();

			yourTurn = false;

			tileX = -16;

			slideX = true;
			slideY = true;

			((Actor) player).facing = 2;
			lastAnim = (short) (player.viewX - step);
			energy = player.viewY;

			try {
				if (MapData.isBlocked(lastAnim, energy, 2) ||
						isInsideZone(lastAnim, energy)) {
					lastAnim = player.viewX;

					//Can't move so just slide I guess...
					if (player.trySlide(-8, 0)) {
						player.needDraw = false;

						return;
					}

					slideX = false;
				}
			} catch (Exception Ex) {
				lastAnim = player.viewX;

				Ex.printStackTrace();
			}
		} else if (GameCanvas.keysHeld[6]) {
			player.pendingMove = false;
			clearTarget();

			yourTurn = false;

			tileX = 16;

			slideX = true;
			slideY = true;

			((Actor) player).facing = 3;
			energy = player.viewY;
			lastAnim = (short) (player.viewX + step);

			try {
				if (MapData.isBlocked(lastAnim, energy, 2) ||
						isInsideZone(lastAnim, energy)) {
					lastAnim = player.viewX;

					//Can't move so just slide I guess...
					if (player.trySlide(8, 0)) {
						player.needDraw = false;

						return;
					}

					slideX = false;
				}
			} catch (Exception Ex) {
				lastAnim = player.viewX;

				Ex.printStackTrace();
			}
		}

		//we're busy so why even bother...
		if ((player.isIdle()) == false) {
			return;
		}

		if (!slideY || !canMoveTo(x + tileX, y + incY, facing)) {
			if (slideX) {
				int mapLimitW = MapData.mapWidth << 4;
				int mapLimitH = MapData.mapHeight << 4;

				if (lastAnim < 0) {
					lastAnim = player.viewX;
				}

				if (energy < 0) {
					energy = player.viewY;
				}

				if (lastAnim > mapLimitW) {
					lastAnim = player.viewX;
				}

				if (energy > mapLimitH) {
					energy = player.viewY;
				}

				player.setPosition(lastAnim, energy);

				if (dragging && mode == 1) {
					((GameState) GameCanvas.gameScreen.player).targetX = lastAnim;
					((GameState) GameCanvas.gameScreen.player).targetY = energy;
				}

				player.needDraw = false;
				fadeLevel++;
			}

			//Notify net of coords...
			if (System.currentTimeMillis() - elapsedTime >= 0L &&
					player.pendingMove == false) {

				elapsedTime = System.currentTimeMillis() + bannerTimer;

				controller.sendTileRequest(lastAnim,
						energy);
			}
		}
	}

	public final boolean isInsideZone(int txt, int animIndex) {
		//If nothing we can bump into I guess...
		if (effects.size() == 0) {
			return false;
		}
			
		int c = effects.size();
		UiElement e;
		int eX;

		for (int i = 0; i < c; i++) {
			e = (UiElement) effects.elementAt(i);

			if (e == null) {
				continue;
			}

			Hazard h = (Hazard) e;

			eX = h.viewX;
			if (txt >= eX - h.scrollX / 2 + 10 &&
					txt <= eX + h.scrollX / 2 - 10 &&
					animIndex >= h.viewY - h.offsetY * 3 / 4 - 30) {
				if (animIndex <= h.viewY - 40) {
					return true;
				}
			}
		}

		return false;
	}

	public void clearTarget() {
		if (selectedIndex == 17 && player.turnReady) {
			target = null;
			tileIndex = 0;
		}
	}
    public boolean offsetX = false;
    public static boolean offsetY;
    private static int tickPhase;
    public static Vector pendingList;
    public static boolean busy;
    private int dialogIndex;
    public static int lastTarget;
    private static long countdownEnd;
    public static int turnIndex;
    public static int idleCount;
    public static int[] iconCodes;
    public static short[] effectIds;
    private int barWidth;
    public static boolean fireEnabled;
    private static boolean holdFire;
    public static boolean needsHeal;
    public static boolean lowAmmo;
    public static boolean autoMode;
    public static long lastTick2;
    public static BuildQueue battleDialog;
    private int keyIndex;
    public static int nextStep;
    public static boolean blinkOn;
	private static int[] keyCounts;
    private int pathStep;
    public static short[] groupIds;
    private static int savedMapId;
    private static int pendingState;
    private static Vector cacheA;

    public final void update() {
        if (busy && GameCanvas.pointerDown) {
            switch (GameCanvas.hitTestButtons()) {
            case 0:
                GameCanvas.clearHeldKeys();
                GameCanvas.clearKeyEvents();
                busy = false;
                GameCanvas.pointerDown = false;
                return;
            case 1:
                String _input = menu.getText();
                menu.setText("");
                sendMessage(_input);
                GameCanvas.pointerDown = false;
                return;
            case 2:
                menu.deleteChar();
                GameCanvas.pointerDown = false;
                return;
            }
        }

        if (GameCanvas.keysPressed[11]) blinkOn = !blinkOn;
        if (MapData.levelId == 105) {
            // Scripted dialogue shown on this map
            String[] dialog = {CipherTableWorker.decryptString("")};

            if (this.target != null && this.target instanceof UnitSprite || GameCanvas.overlay != null) {
                GameCanvas.keysHeld[2] = false;
                if (Trig.abs(((UiElement)this.player).viewY - this.target.viewY) <= 32) {
                    if (this.dialogIndex == -1) {
                        GameCanvas.keysPressed[5] = true;
                    }

                    if (GameCanvas.pointerDown) {
                        GameCanvas.pointerDown = false;
                        int left = scrollX + GameCanvas.pointerX;
                        int top = scrollY + GameCanvas.pointerY;
                        if (Trig.abs(this.target.viewX - left) < 20 && Trig.abs(this.target.viewY - 20 - top) < 40) {
                            GameCanvas.keysPressed[5] = true;
                        }
                    }

                    if (GameCanvas.consumeKey(5) && this.dialogIndex < dialog.length) {
                        this.dialogIndex++;
                        if (this.dialogIndex >= dialog.length) {
                            this.player.phase = 0;
                            Random rand = new Random(System.currentTimeMillis());
                            int x = 13 + rand.nextInt() % 5;
                            int y = 11 + rand.nextInt() % 5;

                            PacketSender.getInstance().sendMapUpdate(0, x, y);
                            GameCanvas.keysHeld[2] = false;
                            GameCanvas.showMessage(CipherTableWorker.decryptString(""), true);
                        } else {
                            ((UiElement)this.player).bubble = null;
                            this.target.bubble = null;
                            if (dialog[this.dialogIndex].startsWith(CipherTableWorker.decryptString(""))) {
                                attachBubble(this.target, dialog[this.dialogIndex].substring(1), 35);
                            } else {
                                attachBubble(this.player, dialog[this.dialogIndex].substring(1), 35);
                            }
                        }
                    }
                    return;
                }
            }

            GameCanvas.keysHeld[2] = true;
            this.dialogIndex = -1;
            this.moveAlongPath();
        }

        if (this.busy) {
            return;
        }

        if (battleDialog != null && battleDialog.active) {
            battleDialog.advance(player, target);
            return;
        }

        // Set while a timed effect matching the player's key is still running
        boolean spellCheck = false;
        if (effectIds != null) {
            for (int a = 0; a < effectIds.length; a++) {
                if (effectIds[a] == player.levelKey && iconCodes[a] - (System.currentTimeMillis() / 1000L - effectStartTimes[a]) >= 0L) {
                    spellCheck = true;
                }
            }
        }

        if (((Kalvaz) GameCanvas.instance).hasPointerEvents() && !spellCheck) {
            handlePointer();
        }

        super.update();
        if (player.pendingSync) {
            player.pendingSync = false;
            player.moving = false;
            sendCommand(((UiElement)player).viewX, ((UiElement)player).viewY);
        }

        if (GameCanvas.consumeKey(10)) {
            openMenu();
            GameCanvas.clearHeldKeys();
            return;
        }
        if (GameCanvas.consumeKey(11)) { MainMenu.buildGameItems(); return; }
        if (fireEnabled) {
            if (lastTarget != -1 && countdownEnd - System.currentTimeMillis() / 1000L > 0l) {
                holdFire = true;
            } else {
                holdFire = false;
            }
        }

        // a target that died is let go before the fight mode and the keys use it, as the twins' fight loops take only
        // living units
        if (target instanceof MonsterSprite && ((MonsterSprite) target).health <= 0) {
            target = null;
        }
        if (player.phase != 3 && (fireEnabled || autoMode) && !((UiElement)player).hidden && MapData.levelId != 0 && MapData.levelId != 201 && MapData.levelId != 70 && MapData.levelId != 80 && !MapData.indoor) {
            if (autoMode && (GameCanvas.settings.modeA || GameCanvas.settings.modeB) && lastTick2 - System.currentTimeMillis() / 1000L <= 0l) {
                int mana = player.mpNow * 100 / player.mpMax;
                int health = player.hpNow * 100 / player.hpMax;
                if (mana < SettingsScreen.widthSetting && player.mpNow < player.mpMax) {
                    needsHeal = true;
                }
                if (health < SettingsScreen.heightSetting && player.hpNow < player.hpMax) {
                    lowAmmo = true;
                }
                if (mana >= SettingsScreen.widthSetting) {
                    needsHeal = false;
                }
                if (health >= SettingsScreen.heightSetting) {
                    lowAmmo = false;
                }
                if (needsHeal && !((UiElement)player).scrolling) {
                    processTurn(7, turnIndex);
                }
                if (lowAmmo && !((UiElement)player).scrolling) {
                    processTurn(9, turnIndex);
                }
                lastTick2 = System.currentTimeMillis() / 1000L + 1L;
            }
            if (fireEnabled && (GameCanvas.settings.modeC || GameCanvas.settings.modeB) && SettingsScreen.tickDeadline - System.currentTimeMillis() / 100L <= 0l) {
                if (player.isRanged) {
                    if (target == null || target.level == 2 || target.level == 0 || target.level == 126) {
                        setInputEnabled(false);
                    } else {
                        GameCanvas.keysPressed[5] = true;
                    }
                } else {
                    if (target == null || target.level == 2 || target.level == 126) {
                        setInputEnabled(false);
                    } else if (target.level != 0 || target.active) {
                        // Cycle through keys 1, 3 and 5
                        GameCanvas.keysPressed[keyIndex] = true;
                        keyIndex += 2;
                        if (keyIndex > 5) keyIndex = 1;
                    } else {
                        setInputEnabled(false);
                    }
                    if (!holdFire) {
                        if (player.classId != 2) {
                            processTurn(1, 1);
                            processTurn(3, 1);
                            processTurn(5, 1);
                        } else if (!hasCavalry()) {
                            processTurn(1, 1);
                            processTurn(3, 1);
                            processTurn(5, 1);
                        }
                    }
                }
                SettingsScreen.tickDeadline = System.currentTimeMillis() / 100L + 10;
            }
            if (GameCanvas.keysPressed[7]) {
                GameCanvas.keysPressed[7] = false;
                processTurn(7, turnIndex);
            }
            if (GameCanvas.keysPressed[9]) {
                GameCanvas.keysPressed[9] = false;
                processTurn(9, turnIndex);
            }
        }
        for (int _a = 0; _a < actionKeys.length; _a++) {
            if (GameCanvas.consumeKey(actionKeys[_a])) {
                if (!((UiElement)player).scrolling) {
                    processTurn(actionKeys[_a], turnIndex);
                }
                break;
            }
        }
        if (GameCanvas.musicPlayer.active) {
            GameCanvas.keysPressed[5] = false;
            return;
        }
        if ((GameCanvas.consumeKey(2) || GameCanvas.consumeKey(4) || GameCanvas.consumeKey(6) || GameCanvas.consumeKey(8)) && player.phase == 3) {
            player.moving = false;
            return;
        }
        if ((player.phase == 1 || player.phase == 0 || player.phase == 4) && !spellCheck) {
            moveAlongPath();
            return;
        }
    }

    private boolean hasCavalry() {
        byte[] sids = {};
        for (int a = 0; a < sids.length; a++) {
            SkillSlot slot = BattleCanvas.cells[1][keyCounts[sids[a]]];
            if (player.classId == 2 && slot.getIcon() == 6) {
                return true;
            }
        }
        return false;
    }

    private void pickTarget() {
        if (player.path == null) {
            if (GameState.stateFlags[0] == 0) {
                if (cameraRect != null && cameraRect.x / 16 == 6 && cameraRect.y / 16 == 7) {
                    cameraRect.x = 160;
                }
                if (Trig.distance(((UiElement)player).viewX, ((UiElement)player).viewY, cameraRect.x, cameraRect.y) > 32) {
                    player.path = findPath(((UiElement)player).viewX / 16, ((UiElement)player).viewY / 16, cameraRect.x / 16, cameraRect.y / 16 + 2);
                    player.pathIndex = 0;
                } else {
                    ((Actor)player).facing = 1;
                    if (System.currentTimeMillis() / 11l - startTime > nextStep) {
                        nextStep = 3;
                        UiElement _ent = null;
                        for (int a = 0; a < entities.size(); a++) {
                            _ent = (UiElement)entities.elementAt(a);
                            if (_ent instanceof UnitSprite && ((UnitSprite)_ent).type == moveSpeed) {
                                target = _ent;
                                break;
                            }
                        }
                        startTime = System.currentTimeMillis() / 11l;
                        if (GameCanvas.musicPlayer.active) {
                            ((MainCanvas)GameCanvas.musicPlayer).centerItem.action.execute();
                            GameCanvas.musicPlayer.active = false;
                        } else {
                            GameCanvas.keysPressed[1] = true;
                            GameCanvas.keysPressed[5] = true;
                        }
                    }
                }
            } else {
                idleCount = 0;
            }
        }
    }

    public final boolean canMoveTo(int x, int y, int dir) {
        Cell cell;
        if ((cell = MapData.getZone(x + bounceTableA[dir], y + bounceTableB[dir])) != null) {
            RadarScreen.getInstance().setTarget(currentMapId2, cell.row, cell.kind);
            player.phase = 0;
            if (!MapData.indoor) {
                int id = cell.col;
                boolean exists = false;
                for (int a = 0, count = enemyTypes.length; a < count; a++) {
                    if (id == enemyTypes[a]) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    short groupId = -1;
                    // The first group that lists the current map wins
                    outer:
                    for (int a = 0, count = groupTable.length; a < count; a++) {
                        for (int i = 0; i < groupTable[a].length; i++) {
                            if (this.currentMapId2 == groupTable[a][i]) {
                                groupId = groupIds[a];
                                break outer;
                            }
                        }
                    }
                    String[] names = GameResources.getStringArray(groupId, cell.col);
                    short[] values = GameResources.getShortArray(groupId, cell.col);
                    Vector items = new Vector();
                    for (int a = 0, count = names.length; a < count; a++) {
                        final int idx = a;
                        if (!names[a].equals("")) {
                            items.addElement(new MenuItem(names[a], new LevelSelectAction(this, values, idx, names)));
                        }
                    }
                    GameCanvas.musicPlayer.showList(items, 3);
                    GameCanvas.musicPlayer.refreshList();
                } else {
                    savedMapId = currentMapId2;
                    PacketSender.getInstance().sendMapUpdate(cell.col, cell.row, cell.kind);
                    RadarScreen.getInstance().show();
                    GameResources.refreshCache();
                }
            } else {
                PacketSender.getInstance().sendMapUpdate(savedMapId, cell.row, cell.kind);
                RadarScreen.getInstance().show();
                GameResources.refreshCache();
            }
            return true;
        }

        return false;
    }
    public static int currentRow;
    public static boolean combatOn;

    public static short sendDelay;
    public boolean inputEnabled = true;
    private static int[][] tileTable;
    private boolean pendingFlag;
    private boolean warnedShort;
 public static boolean combatPending;
    private int[] dataTypes;
    public static int[][] cellSizes;
    public static byte[][] cellBuffers;



   private void processTurn(int row, int col)
    {
        if(player.phase == 3)
        {
            GameCanvas.dialogOverlay.active = false;
            pendingSlot  = -1;
            countdownEnd = 0;
            player.clearCooldowns();
			if(combatPending)
				combatOn = combatPending;

            if(SettingsScreen.extraOptionShown && combatOn)
            {
            	PacketSender.getInstance().clearQueue();
				RadarScreen.getInstance().show();
                RadarScreen.getInstance().setTarget(currentMapId2, 0, 0);
                combatPending = false;
                combatOn = false;
                return;
            }
            GameCanvas.dialogOverlay.initWithText(CipherTableWorker.decryptString(""), new MenuItem(CipherTableWorker.decryptString(""), new ResetStateAction3(this)), new MenuItem(CipherTableWorker.decryptString(""), new ClearSelectionAction4(this)), new MenuItem(CipherTableWorker.decryptString(""), new ResetHandlerTask(this)));
            GameCanvas.overlay = GameCanvas.dialogOverlay;
            return;
        } else
        {
            player.lastAction = System.currentTimeMillis();
            if(player.phase == 3)
            {
                GameCanvas.dialogOverlay.active = false;
                pendingSlot  = -1;
                countdownEnd = 0;
                player.clearCooldowns();

				if(combatPending)
					combatOn = combatPending;

                if(SettingsScreen.extraOptionShown && combatOn)
                {
                	PacketSender.getInstance().clearQueue();
                    RadarScreen.getInstance().show();
                    RadarScreen.getInstance().setTarget(currentMapId2, 0, 0);
                    combatPending = false;
                    combatOn = false;
                    return;
                }
                GameCanvas.dialogOverlay.initWithText(CipherTableWorker.decryptString(""), new MenuItem(CipherTableWorker.decryptString(""), new ClearSelectionAction4(this)), new MenuItem(CipherTableWorker.decryptString(""), new ClearStatusTask(this)), new MenuItem(CipherTableWorker.decryptString(""), new ResetTask2(this)));
                GameCanvas.overlay = GameCanvas.dialogOverlay;
                return;
            }
            // A visible target opens its own action menu instead of using a skill
            if(target != null && target.isVisible())
            {
                Vector options;
                if((options = buildMenuItems(target.getMaxValue())).size() > 0 && target.isVisible())
                {
                    options.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CancelMenuAction(this)));
                    GameCanvas.menu.showMenu(options, 3);
                    return;
                }
                PacketSender.getInstance().sendTargetAction(((GameState)target).objectId);
                return;
            }
            SkillSlot skill = BattleCanvas.cells[col][dataTypes[row]];
            if(skill.state == 2)
            {
                applyAction(skill.getIndex());
            } else
            if(skill.highlighted && !(target instanceof NpcUnit))
            {
                byte delayId = GameState.itemdelays[skill.getIcon()];
                if(delayId <= 0)
                    return;
                byte score = LookupTables.byteTable2[GameCanvas.gameScreen.player.level][skill.getIcon() - 4];
                int cost = LookupTables.lookupByte(skill.getIcon(), GameState.itemdelays[skill.getIcon() - 4]);
                if(cost > GameCanvas.gameScreen.player.energy)
                {
                    if(!warnedShort)
                    {
                        addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                        warnedShort = true;
                    }
                    return;
                }
                warnedShort = false;
                if(target != null && target.type == 0)
                {
                    if(skill.getIcon() == 6)
                    {
                        PacketSender.getInstance().sendShortByteShortCommand(target.id, (byte)0, score, (short)0);
                        player.energy -= cost;
                    } else
                    {
                        player.energy -= cost;
                        pendingSlot  = skill.getIcon();
                        InventoryScreen.getInstance().showItemMenu(player, target, score, LookupTables.maskTable[player.level][skill.getIcon() - 4] == 1);
                    }
                    return;
                }
                if(skill.getIcon() != 6)
                {
                    player.energy -= cost;
                    if(skill.highlighted && (GameCanvas.gameScreen.pendingSlot  == -1 || GameCanvas.gameScreen.pendingSlot  == skill.getIcon()))
                        GameCanvas.gameScreen.pendingSlot  = skill.getIcon();
                    long currentUse = System.currentTimeMillis() - player.lastUsed[skill.getIcon()];

					if(combatOn && currentUse <= GameCanvas.gameScreen.player.maxDelays[skill.getIcon()] && countdownEnd - System.currentTimeMillis() / 1000L < 0L && pendingFlag)
                    {
                        currentUse = GameCanvas.gameScreen.player.maxDelays[skill.getIcon()] + 1L;
                        pendingFlag = false;
                    }
					if(currentUse > GameCanvas.gameScreen.player.maxDelays[skill.getIcon()])
                    {
                        PacketSender.getInstance().sendShortByteShortCommand(GameCanvas.gameScreen.player.id, (byte)0, score, (short)0);
                        player.maxDelays[skill.getIcon()] = (int) LookupTables.lookupLong(skill.getIcon(), GameState.itemdelays[skill.getIcon()]);
                        player.lastUsed[skill.getIcon()] = System.currentTimeMillis();
                        return;
                    }
                } else
                {
                    GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                }
                return;
            } else
            {
                if(target != null && target.type == 2 && GameState.itemdelays[skill.getIcon()] >= 0)
                    useSkill(skill.getIcon());
                if(target == null)
                    return;
                long currentUse = System.currentTimeMillis() - player.lastUsed[skill.getIcon()];
                if(target.type != 2 && currentUse > GameCanvas.gameScreen.player.maxDelays[skill.getIcon()] && (GameState.itemdelays[skill.getIcon()] > 0 || target.type == 10))
                {
                    useSkill(skill.getIcon());
                    return;
                }
            }
        }
    }

   public final void applyAction(int i)
   {
       GameOverlay.startCountdown(i);
       if(GameCanvas.gameScreen.player.counts[i] <= 0)
       {
           int length = BattleCanvas.cells[currentRow].length;
           int arr1[] = {};
           int arr2[] = {};
           for(int j = 0; j < length; j++)
               if(BattleCanvas.cells[currentRow][j].state == 2 && BattleCanvas.cells[currentRow][j].getIndex() == i)
               {
                   BattleCanvas.cells[currentRow][j].hide();
                   if(i == 1 || i == 2 || i == 3 || i == 21 || i == 22 || i == 93 || i == 94)
                   {
                       boolean flag = false;
                       for(int k = 1; k <= 3; k++)
                       {
                           if(k == i || GameCanvas.gameScreen.player.counts[k] <= 0)
                               continue;
                           BattleCanvas.cells[currentRow][j].showIndex(k);
                           flag = true;
                           break;
                       }
					  if(!flag){
						  for(int arrayIndex=0; arrayIndex<arr1.length; arrayIndex++) {
							  if(GameCanvas.gameScreen.player.counts[arr1[arrayIndex]] > 0 ) {
								  BattleCanvas.cells[currentRow][j].showIndex( arr1[arrayIndex] );
								  break;
							  }
						  }
                       }
                       
                   }
                   if(i == 4 || i == 5 || i == 6 || i == 23 || i == 24 || i == 95 || i == 96)
                   {
                       for(int k = 4; k <= 6; k++)
                       {
                           if(k == i)
                               continue;
                           if(GameCanvas.gameScreen.player.counts[k] > 0)
                           {
                               BattleCanvas.cells[currentRow][j].showIndex(k);
                               break;
                           }
                       }

					  for(int arrayIndex=0; arrayIndex<arr2.length; arrayIndex++) {
						  if(GameCanvas.gameScreen.player.counts[arr2[arrayIndex]] > 0 ) {
							  BattleCanvas.cells[currentRow][j].showIndex( arr2[arrayIndex] );
							  break;
						  }
					  }
                   }
               }

           RecordStoreUtil.saveSettings();
           return;
       }
       long currentTime = System.currentTimeMillis();
       if(currentTime - player.lastTimes[i] < BattleCanvas.levels[i].duration);
       if(player.reserveEnergy >= player.maxReserve && (i == 1 || i == 2 || i == 3 || i == 21 || i == 22 || i == 93 || i == 94))
           return;
       if(player.energy >= player.maxEnergy && (i == 4 || i == 5 || i == 6 || i == 23 || i == 24 || i == 95 || i == 96))
           return;
       if(i == 19)
           if(currentMapId2 == 0)
           {
               GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
               return;
           } else
           {
               GameCanvas.gameScreen.player.lastTimeMs = System.currentTimeMillis();
               GameCanvas.gameScreen.player.flagDone = true;
               GameCanvas.gameScreen.player.phase = 4;
           }
       if(i < 10 || i > 20)
       {
           player.counts[i]--;
           player.lastTimes[i] = currentTime;
       }
       if(player.phase != 3 && combatOn && !player.hidden && MapData.levelId != 0 && MapData.levelId != 201 && MapData.levelId != 70 && MapData.levelId != 80 && !MapData.paused)
       {
           player.reserveEnergy += findItemBonus(0, i);
           player.energy += findItemBonus(1, i);
           if(player.reserveEnergy >= player.maxReserve)
               player.reserveEnergy = player.maxReserve;
           if(player.energy >= player.maxEnergy)
               player.energy = player.maxEnergy;
       }

	   PacketSender.getInstance().sendByteCommand22(i);
   }

    // a unit's puff where it comes back or lands (MonsterSprite, ChaseAgent): the effect of kind 3 there, as the twins'
    // addEffectAt/addMarker at the same steps
    public void findBonus(int x, int y) {
        SpriteList.addEffect(x, y, 3);
    }

    // Bonus of the given kind for an item id, or 0 when the item gives none
    public static int findItemBonus(int dataType, int level)
    {
		for(int i = 0; i < cellBuffers[dataType].length; i++)
			if(cellBuffers[dataType][i] == level)
				return cellSizes[dataType][i];
		return 0;
    }

   public void showActionMenu()
    {
        if(SoundState.muted)
		{
            FlagRunnable.enabled=false;
			PacketSender.getInstance().sendMapUpdate(23, 0, 0);
			return;
        }
        if(target != null)
        {
            if(target.type == 0)
            {
                Vector actions = new Vector();
                actions.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RetryAction(this)));
                actions.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ItemUseHandler(this) ));
                actions.addElement(new MenuItem(CipherTableWorker.decryptString( ""), new ApplyEffectAction(this)));
                if(target instanceof GameState)
                    actions.addElement(new MenuItem(CipherTableWorker.decryptString( ""), new ConfigResetAction(this)));
                actions.addElement(new MenuItem(CipherTableWorker.decryptString( ""), new ShowStatusCommand(this)));
                if((GameCanvas.gameScreen.player.rank == 0 || GameCanvas.gameScreen.player.rank == 1 || GameCanvas.gameScreen.player.rank == 2) && ((GameState)target).slot == -1)
                    actions.addElement(new MenuItem(CipherTableWorker.decryptString( ""), new SendTask(this)));
                if(((GameState)target).slot != -1)
                    actions.addElement(new MenuItem(CipherTableWorker.decryptString( ""), new ResetCommand2(this)));
                actions.addElement(new MenuItem(CipherTableWorker.decryptString( ""), new SelectItemAction8(this)));
                actions.addElement(new MenuItem(CipherTableWorker.decryptString( ""), new RefreshAction9(this)));
                GameCanvas.menu.showMenu(actions, 2);
            } else
            {
                GameCanvas.keysPressed[5] = false;
            }
            return;
        } else
        {
            openFocusDialog();
            return;
        }
    }

    public final void openFocusDialog()
    {
        if(player.focusId != -1 || player.lastCode > -1)
            GameCanvas.showMessage(CipherTableWorker.decryptString(""), new CloseDialogTask(this));
    }

    public Vector findNearbyUnits(UnitSprite entity, int radius)
    {
        Vector nearby = new Vector();
        nearby.addElement(entity);
        int loops = entities.size();
        UnitSprite spawn = null;
        for(int i = 0; i < loops; i++)
        {
            spawn = (UnitSprite)entities.elementAt(i);
            if(spawn.type != 1 || spawn.phase == 8 || spawn.id == entity.id || Trig.abs(spawn.viewX - entity.viewX) > 240 || Trig.abs(spawn.viewY - entity.viewY) > 240)
                continue;
            nearby.addElement(spawn);
            if(nearby.size() > GameUtil.maxItems)
                return nearby;
        }

        return nearby;
    }

    public static void showPopup(String text, UnitSprite entity)
    {
        entity.bubble = null;
        entity.bubble = new TextMenuItem(50, text, 0);
        entity.bubble.setPosition(entity.viewX, entity.viewY);
    }

    public static void addLogEntry(String text)
    {
        Toast entry = new Toast(text);
        banners.addElement(entry);
        logHistory.addElement(entry);
    }

	public final void sendCommand(int row, int col)
    {
        if(System.currentTimeMillis() - elapsedTime >= 0L)
        {
            elapsedTime = System.currentTimeMillis() + sendDelay;
            controller.sendTwoBytes(row, col);
            player.dirty = true;
        }
    }

	public static int cameraX;
    public static int cameraY;
	public static boolean godMode;
	public Vector pendingCalls = new Vector<>();
	private int[] buttonY;
	private int[] buttonHeights;
	private boolean displayFlag;
	public Cell2 selectRect;
	public static int menuState;
	public static int inputState;
	public static byte minTileX;
	public static byte maxTileX;
	public static byte maxTileY;
	private int[] buttonId;
	private int[] effectXs;
	public short tutorialState;
	private boolean pathBlocked;
	public static long randomSeed;
	private int[] effectYs;
	private boolean lowEnergyWarned;
	public static int cooldown;
	private int retryCount;

	private void setPhase(byte phase) {
		try {
		if (target == null) {
			return;
		}
		if (inBattle
				&& (target.isFocusable() || (target)
						.hasItems())) {
			return;
		}
		if ((inputState != 2) && (cooldown <= 0)) {
			player.path = null;
			heroState.width = -1;
			heroState.height = -1;
		}

		boolean shouldMove = false;

		if ((target.isBusy())
				|| ((player.pressedKey != target.pressedKey) && (target.isVisible()) || ((target)
						.isVisible())
						&& (MapData.levelId == menuState)
						&& (((UiElement) player).anchorX != ((GameState) target).anchorX)
						|| (target.isVisible())
						&& (target.lastKey > 0)
						&& (player.lastKey > 0)
						&& (target.lastKey != player.lastKey)
						|| ((((UiElement) player).active) && ((target)
								.isVisible()))))
			shouldMove = true;

		if (!shouldMove && target.isVisible()) {
			// player inside the safe zone (tile bounds) on level 201
			boolean flag = ((((UiElement) player).viewX > minTileX << 4)
					&& (((UiElement) player).viewY > minTileY << 4)
					&& (((UiElement) player).viewX < maxTileX << 4)
					&& (((UiElement) player).viewY < maxTileY << 4) || (godMode))
					&& (target.level != 2)
					&& (MapData.levelId == 201);

			boolean flag2 = (MapData.levelId == 112)
					|| (MapData.levelId == 2541) || (MapData.levelId == 2542)
					|| (MapData.levelId == 2543) || (MapData.levelId == 2544);

			if (flag || flag2
					|| ((GameState) target).active != 0)
				shouldMove = true;
		}
		if (!shouldMove
				&& ((target.isVisible()) && (((GameState) target).ready)
				|| ((player.ready) && ((target.isBusy()) || ((target)
						.isVisible())))))
			shouldMove = true;

		boolean autoAction = false;

		if ((target.isBusy())
				&& (target.canScroll())) {
			autoAction = true;
			phase = 0;
		}

		if (shouldMove && !((target.isVisible()) && ((target)
						.isFocusable()))) {
			
			int energyCost;
			if ((energyCost = LookupTables.lookupShortAlt(phase,
					GameState.skillLevels[phase])) > player.energy) {
				if (!lowEnergyWarned) {
					addLogEntry(new LowerKeyEntry("",
							CipherTableWorker.decryptString("")));
					lowEnergyWarned = true;
				}
				return;
			}
			if (player.spendLimit() <= 0) {
				attachBubble(player, CipherTableWorker.decryptString(""),
						70);
				return;
			}

			lowEnergyWarned = false;
			Actor other;
			if ((((other = (Actor) target).stunTime <= 0) || (other.ammo <= 0))
					&& (other.level == 0)) {
				return;
			}
			int direction = LookupTables.lookupOffset(phase);

			if (autoAction == true) {
				direction = 30;
			}

			if (Trig.distance(((UiElement) player).viewX, ((UiElement) player).viewY,
					other.viewX, other.viewY) > direction) {
				retryCount++;
				steerToward(other, direction);
				pathBlocked = true;
			} else {
				pathBlocked = false;
				retryCount = 0;

				if ((((UiElement) player).active) && (target.level == 0)
						&& (((GameState) target).turnCount < 10)
						&& (player.pressedKey == target.pressedKey)) {
					return;
				}
				if ((target.level == 1) && (((MonsterSprite) target).cursorPhase == 5)) {
					return;
				}
				long t;
				if ((t = System.currentTimeMillis())
						- player.lastUse[phase] > player.cooldowns[phase]) {
					((Actor) player).nextStep = Trig.direction(player, other);
					Sound sound;
					(sound = new Sound()).id = 2000000;
					player.energy -= energyCost;
					player.spend(other, sound, phase,
							GameState.skillLevels[phase]);
					boolean pveFlag = LookupTables.isValid(
							player.dataType, phase);
					Vector list = new Vector<>();

					if (pveFlag) {
						if (other.level == 1) {
							list = findNearbyUnits(other,
									LookupTables.lookupValue(
											player.dataType, phase));
							player.currentAction.loadItems(list);
						} else if (other.level == 0) {
							list.addElement(other);
							player.currentAction.loadItems(list);
						}
					}

					switch (other.level) {
					case 0:
						controller.sendShortByteCommand6(other.stepCount,
								phase);
						player.endAction();
						return;
					case 1:
						if (!(pveFlag)) {
							ActionThread4.sendKey(phase);
						} else {
							controller.sendItemList(phase, list);
						}
						player.endAction();
						return;
					default:
						return;
					}
				}
			}
		}

		if ((target != null) && (target.isInteractive())) {
			Sprite2 sprite;
			if (Trig.distance(((UiElement) player).viewX, ((UiElement) player).viewY,
					(sprite = (Sprite2) target).viewX, sprite.viewY) <= 35) {
				boolean shouldDisplay = true;
				String string = "";

				if (sprite.level == 4) {
					if ((sprite.level2 == 0)
							&& (player.gold > 100000000L)) {
						shouldDisplay = false;
						string = CipherTableWorker.decryptString("");
					}
				} else if (sprite.level == 3) {
					if (GameCanvas.gameScreen.player.isRivalNear()) {
						string = CipherTableWorker.decryptString("");
						shouldDisplay = false;
					}
				}

				if (!(shouldDisplay)) {
					addLogEntry(new LowerKeyEntry(
							"", string));
					setInputEnabled(false);
					return;
				} else {
					((Actor) player).nextStep = Trig.direction(
							player, sprite);
					sendCommand(((UiElement) player).viewX, ((UiElement) player).viewY);
					controller.sendByteShortValue(sprite.level,
							sprite.stepCount);
					return;
				}
			} else {
				steerToward(sprite, 35);
			}
		}

		if ((target.isFocusable())) {
			if ((target.getMode() == 1)) {
				PacketSender.getInstance().sendShortCommand5(
						(short) (target).getMaxValue());
				return;
			} else if (!(MapData.isTutorial)) {
				Vector vector;
				if (((vector = buildMenuItems((target)
						.getMaxValue())).size() > 0)
						&& !target.hasItems()) {

					if ((resources != null) && (((NpcSprite) target).typeCode == resources.typeCode)) {
						vector.addElement(new MenuItem(
								CipherTableWorker.decryptString(""),
								new ResetStateAction5(this)));
					}
					vector.addElement(new MenuItem(
							CipherTableWorker.decryptString(""),
							new CommandDispatcher(this)));
					GameCanvas.musicPlayer.showList(vector, 3);
					return;
				}
				target.bubble = null;

				if ((!(target.hasItems())
						&& (target.getMaxValue() != 7)
						&& (target.getMaxValue() != 10)
						&& (target.getMaxValue() != 22)
						&& (target.getMaxValue() != 31)
						&& (target.getMaxValue() != 21) && ((target)
						.getMaxValue() != 25))) {
					attachBubble(target,
							GameResources.lookupTile((target)
									.getMaxValue()), 500);
				} else if (!(target.hasItems())) {
					buildMenu(target.getMaxValue(),
							new Vector());
				}
			} else {
				// -------- Tutorial --------
				if ((target.getMaxValue() == 2)
						|| (target.getMaxValue() > 10)
						&& (target.getMaxValue() != 29)
						&& (target.getMaxValue() != 24)
						&& (target.getMaxValue() != 26)
						&& (target.getMaxValue() != 30)
						|| (target.getMaxValue() == 3)
						|| (target.getMaxValue() == 27)
						|| (target.getMaxValue() == 28)) {
					buildMenu(target.getMaxValue(),
							new Vector());
				} else {
					PacketSender.getInstance().sendShortCommand5(
							(short) (target).getMaxValue());
				}
			}
		}

		if ((target.level == 10)) {
			Vector<MenuItem> menuItems2 = new Vector<MenuItem>();
			if (target != null) {
				CountdownSprite activeTarget2;
				if (((activeTarget2 = (CountdownSprite) target)).active3) {
					menuItems2.addElement(new MenuItem(
							CipherTableWorker.decryptString(""),
							new ApplyAction2(this)));
					menuItems2.addElement(new MenuItem(
							CipherTableWorker.decryptString(""),
							new UseConsumableAction(this)));
					menuItems2.addElement(new MenuItem(
							CipherTableWorker.decryptString(""),
							new SendCommandAction2(this)));
					menuItems2.addElement(new MenuItem(
							CipherTableWorker.decryptString(""),
							new SendRequestAction(this)));
					menuItems2.addElement(new MenuItem(
							CipherTableWorker.decryptString(""),
							new OpenDialogAction(this)));
				} else {
					menuItems2.addElement(new MenuItem(
							CipherTableWorker.decryptString(""),
							new EndTurnAction(this)));
				}
			}
			GameCanvas.musicPlayer.showList(menuItems2, 3);
		}
		} catch (Exception e) {
		}
	}

	private void steerToward(UiElement dest, int range) {
		if ((inBattle) && (bufferFlag == 1) && (player.path != null)) {
			return;
		}
		if ((player.path == null) && ((!godMode) || (currentMapId2 != 201))) {
			int direction = Trig.angle(
					dest.viewX
							- ((UiElement) player).viewX, -(dest.viewY
							- ((UiElement) player).viewY));
			int distanceToMove = Trig.distance(((UiElement) player).viewX,
					((UiElement) player).viewY, dest.viewX, dest.viewY);
			int stepX = distanceToMove - range;

			int moveX = (stepX * Trig.cos(direction)) >> 10;
			int moveY = -((stepX * Trig.sin(direction))) >> 10;
			int PvP = 0;
			
			if (moveX > 0) {
				if (moveX > 50)
					moveX = 50;
			} else if (moveX < 0) {
				if (moveX < -50)
					moveX = -50;
			}

			if (moveY > 0) {
				if (moveY > 50)
					moveY = 50;
			} else if (moveY < 0) {
				if (moveY < -50)
					moveY = -50;
			}

			if ((inBattle) && (bufferFlag == 1) && (target != null)
					&& (target.active))
				PvP = 1;

			if (currentMapId2 == 17) {
				if ((inBattle) && (player.canRetreat)) {
					if (retryCount > 10) {
						setInputEnabled(false);
						retryCount = 0;
					}
				}
			} else if ((inBattle && PvP == 0)) {
				moveX = moveY = 0;

				setInputEnabled(false);
			}

			if ((PvP != 0) && (cooldown <= 0)
					&& ((Math.abs(((UiElement) player).viewX - ((GameState) player).spawnX) > 120) || (Math
							.abs(((UiElement) player).viewY - ((GameState) player).spawnY) > 120))) {
				moveX = moveY = 0;

				setInputEnabled(true);

				player.lastTime = (System.currentTimeMillis() - 1);
				moveTo(((GameState) player).spawnX, ((GameState) player).spawnY);
			}

			player.setPosition((short) (((UiElement) player).viewX + moveX), (short) (((UiElement) player).viewY + moveY));

			if ((!(inBattle)) || (PvP != 0))
				sendCommand((short) (((UiElement) player).viewX + moveX),
						(short) (((UiElement) player).viewY + moveY));
		}
	}
    public Vector objects = new Vector();
    public int popupSprite;
    public static UnitSprite anchor2;
    public static int viewWidth;
    public static int viewHeight;
    private int[] mapData;
    public static int coins;
    private static int viewOriginY;
    private static int viewOriginX;
    private Cell2 cellPos;
    public static byte flagA;
    public static byte flagB;
    public SaveRecord[] frames;
    public SaveRecord[] extraFrames;


    public final void showGroupMenu(int itemId, int action) {
        int groupCount = groupTable.length;
        short groupId = -1;
        // find the group that contains the item
        outer:
        for (int group = 0; group < groupCount; ++group) {
            for (int entry = 0; entry < groupTable[group].length; ++entry) {
                if (itemId == groupTable[group][entry]) {
                    groupId = groupIds[group];
                    break outer;
                }
            }
        }

        String[] names = GameResources.groupOptions[groupId];
        short[] values = GameResources.groupOptionIds[groupId];
        Vector items = new Vector();
        for (int option = 0; option < names.length; ++option) {
            items.addElement(new MenuItem(names[option], new SelectItemAction4(this, action, values, option, names)));
        }
        GameCanvas.musicPlayer.setItems(items, 3);
        GameCanvas.musicPlayer.show();
    }

    public final void showEntryList() {
        if (this.enemies.size() == 0) {
            MainMenu.open();
        } else {
            Vector items = new Vector();
            int count = this.enemies.size();

            for (int index = 0; index < count; ++index) {
                String description = (String) this.descriptions.elementAt(index);
                String value = (String) this.rowEntries.elementAt(index);
                String name = (String) this.enemies.elementAt(index);
                if (value.length() >= 4) {
                    items.addElement(new MenuItem((String) this.enemies.elementAt(index), new DescriptionAction(this, description, value)));
                } else {
                    items.addElement(new MenuItem((String) this.enemies.elementAt(index), new MenuAction5(this, description, name)));
                }
            }

            GameCanvas.musicPlayer.setItems(items, 3);
        }
    }

    private void buildMenu(int menuId, Vector items) {
        GameOverlay.logValue(menuId);
        if (menuId != 3 && menuId != 27) {
            if (menuId != 2 && menuId != 28) {
                if (menuId == 7) {
                    items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuAction4(this)));
                    items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new DelayedCallAction(this, menuId)));
                } else if (menuId == 10) {
                    items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CallCommand2(this)));
                    items.addElement(new MenuItem(new StringBuffer(CipherTableWorker.decryptString("")).append(coins).append(CipherTableWorker.decryptString("")).append(CipherTableWorker.decryptString("")).append(CipherTableWorker.decryptString("")).toString(), new MenuAction10(this)));
                    items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new DelayedCallAction(this, menuId)));
                } else if (menuId != 22 && menuId != 31) {
                    if (menuId == 25) {
                        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new DelayedRunAction(this, menuId)));
                        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CallCommand(this)));
                    } else if (menuId == 21) {
                        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CommandAction6(this)));
                        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new DelayedShowCommand(this, menuId)));
                    } else if (menuId > 10 && menuId != 30) {
                        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new LoadLevelAction(this, menuId)));
                        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SetLevelAction(this, menuId)));
                    }
                } else {
                    items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CommandAction4(this)));
                    items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new LoadTask(this, menuId)));
                }
            } else {
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new DelayedCallAction(this, menuId)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CommandAction(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new Canvas3(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CallCommand5(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new Screen2(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new Canvas4(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CommandAction12(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CallCommand7(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CallCommand6(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CallCommand8(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CommandAction5(this)));
                items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CommandAction7(this)));
            }
        } else {
            for (int index = 0; index < GameResources.menuLabels.length; ++index) {
                items.addElement(new MenuItem(GameResources.menuLabels[index], new ApplySettingAction(this,
                        menuId, index)));
            }

            GameCanvas.musicPlayer.setItems(items, 3);
        }

        GameCanvas.musicPlayer.setItems(items, 3);
    }

    public final void showTextMenu(String text) {
        Vector items;
        (items = new Vector()).addElement(new MenuItem(CipherTableWorker.decryptString(""), new
                StringAction(this, text)));
        items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendNameAction(this, text)));
        GameCanvas.musicPlayer.setItems(items, 3);
    }

    // draws a cell marker on the map, kept inside the visible area
    // the player's marker: resources is an entity, the marker takes its cell
    private void drawMarker(Graphics graphics, UiElement unit, int colorIndex) {
        if (unit != null) {
            drawMarker(graphics, new Cell2(unit.x, unit.y), colorIndex);
        }
    }

    private void drawMarker(Graphics graphics, Cell2 cell, int colorIndex) {
        if (cell != null) {
            graphics.setColor(this.mapData[colorIndex]);

            int markerX;
            int markerY;
            markerX = cell.x / 16;
            markerY = cell.y / 16;
            if (markerX - 4 <= viewOriginX) {
                markerX = viewOriginX + 4;
            } else if (markerX + 6 > viewOriginX + viewWidth) {
                markerX = viewOriginX + viewWidth - 6;
            }

            if (markerY - 4 <= viewOriginY) {
                markerY = viewOriginY + 4;
            } else if (markerY + 6 > viewOriginY + viewHeight) {
                markerY = viewOriginY + viewHeight - 6;
            }

            graphics.fillRect(markerX, markerY, 3, 3);
            graphics.setColor(16777215);
            graphics.drawRect(markerX - 1, markerY - 1, 4, 4);
        }
    }

    private void paintMap(Graphics graphics) {
        if (MapData.mapWidth >= GameCanvas.screenWidth / 16 || MapData.mapHeight >= GameCanvas.screenHeight / 16) {
            GameCanvas.resetGraphics(graphics);
            if (this.popupSprite != -1 && countdownEnd - System.currentTimeMillis() / 1000L > 0L) {
                int popupX = GameCanvas.screenWidth;
                int popupY = GameCanvas.screenHeight - viewHeight - barHeight;
                ImageCache.frameSheet.draw(this.popupSprite, popupX, popupY, 0, 40, graphics);
                Fonts.fonts[0].drawText(graphics, (new StringBuffer(String.valueOf((countdownEnd - System.currentTimeMillis()) / 1000L))).toString(), popupX - 10, popupY - 28, 2);
            }

            graphics.translate(this.anchor2.x, this.anchor2.y);
            int playerX = ((UiElement) this.player).viewX / 16;
            int playerY = ((UiElement) this.player).viewY / 16;

            for (int border = 0; border < 3; ++border) {
                graphics.setColor(bonusScores[border]);
                graphics.drawRect(border, border, viewWidth - (border << 1), viewHeight - (border << 1));
            }

            graphics.setClip(3, 3, this.viewWidth - 5, this.viewHeight - 5);
            graphics.translate(-viewOriginX, -viewOriginY);
            if (MapData.overviewImage != null) {
                graphics.drawImage(MapData.overviewImage, 0, 0, 0);
            }

            graphics.setColor(16777215);
            graphics.fillRect(playerX, playerY - 2, 5, 5);
            graphics.setColor(255);
            graphics.fillRect(playerX + 1, playerY - 1, 3, 3);
            this.paintMapObjects(graphics);
            this.drawMarker(graphics, resources, 1);
            this.drawMarker(graphics, this.activeMenu, 2);
            graphics.setColor(16516117);
            Object previous = null;
            Object current = null;

            UiElement member;
            for (int index = 0; index < GameState.members.size(); ++index) {
                if ((member = findActive((short) ((Label2)
                        GameState.members.elementAt(index)).index)) != null) {
                    graphics.fillRect(member.viewX / 16, member.viewY / 16, 2, 2);
                }
            }

            int index;
            if (this.player.path != null) {
                if (this.cellPos != null) {
                    graphics.setColor(15198737);
                    graphics.fillRect(this.cellPos.x, this.cellPos.y, 3, 3);
                    this.heroState.width = (short) this.cellPos.x;
                    this.heroState.height = (short) this.cellPos.y;
                }

                int pathLength = this.player.path.length;

                for (index = 0; index < pathLength; ++index) {
                    graphics.setColor(15198737);
                    byte stepX = (byte) (flagA + (this.player.path[index] >> 8));
                    byte stepY = (byte) (flagB + (this.player.path[index] & 255));
                    if (stepX != -1) {
                        graphics.fillRect(stepX + 1, stepY + 1, 1, 1);
                    }
                }
            }

            graphics.setColor(16317005);
            int markerCount;
            markerCount = MapData.markers.size();

            for (index = 0; index < markerCount; ++index) {
                UiElement marker = (Label) MapData.markers.elementAt(index);
                byte offsetX = 0;
                byte offsetY = 0;
                if (marker.viewX / 16 >= viewWidth - 3) {
                    offsetX = -3;
                }

                if (marker.viewX / 16 <= 3) {
                    offsetX = 3;
                }

                if (marker.viewY / 16 <= 3) {
                    offsetY = 3;
                }

                if (marker.viewY / 16 >= viewHeight - 3) {
                    offsetY = -3;
                }

                graphics.fillRect(marker.viewX / 16 + offsetX, marker.viewY / 16 + offsetY, 3, 3);
            }

            GameCanvas.resetGraphics(graphics);
            Fonts.fonts[0].drawText(graphics, statusText, 2, GameCanvas.screenHeight - 30, 0);
            if (this.player.pressedKey > -1) {
                Fonts.fonts[0].drawText(graphics, labels[this.player.heldKey], 2, GameCanvas.screenHeight - 42, 0);
            }

            int row = 0;
            if (this.frames != null) {
                for (int frame = 0; frame < this.frames.length; ++frame) {
                    if (this.frames[frame].amount > 0) {
                        ImageCache.drawSprite(graphics, (short) (this.frames[frame].iconId + 2600), GameCanvas.screenWidth - 9, this.anchor2.y - 85 + row * 16);
                        Fonts.fonts[0].drawText(graphics, (new StringBuffer(String.valueOf(this.frames[frame].kind))).toString(), GameCanvas.screenWidth - 9 + 4, this.anchor2.y - 85 + row * 16 - 2, 2);
                        ++row;
                    }
                }
            }

            row = 0;
            if (this.extraFrames != null) {
                for (index = 0; index < this.extraFrames.length; ++index) {
                    if (this.extraFrames[index].amount > 0) {
                        ImageCache.drawSprite(graphics, (short) (this.extraFrames[index].iconId + 2600), GameCanvas.screenWidth - 9 - 6 - 12, this.anchor2.y - 85 + row * 16);
                        Fonts.fonts[0].drawText(graphics, (new StringBuffer(String.valueOf(this.extraFrames[index].kind))).toString(), GameCanvas.screenWidth - 9 - 6 - 12 + 4, this.anchor2.y - 85 + row * 16 - 2, 2);
                        ++row;
                    }
                }
            }
        }
    }

    private void paintOverlays(Graphics graphics) {
        for (int index = 0; index < this.entryList.size(); ++index) {
            CountdownItem item;
            if ((item = (CountdownItem) this.entryList.elementAt(index)) != null) {
                item.paint(graphics, GameCanvas.screenWidth,
                        this.viewHeight + index * 18 + 16);
            }
        }
    }

	public int viewLeft;

	public int viewBottom;

	private static boolean blackoutA;

	private static boolean blackoutB;

	public boolean paintEnabled = true;

	public boolean whiteScreen = false;

	public int shakeAmount;

	public boolean hudHidden;

	private boolean pendingRedraw;

	public static byte hudAlpha;

	public static UiElement popupElement;

	private int unitBarWidth;

	private int textX;

	private boolean hideStatus;

	private static int markerMode;

	public static int teamMode;

	public final void paint(Graphics g)
	{
		if (!paintEnabled) return;

		GameCanvas.resetGraphics(g);

		if (whiteScreen)
		{
			g.setColor(0x00FFFFFF);
			g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			return;
		}

		if (blackoutA || blackoutB)
		{
			g.setColor(0x000000);
			g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		}

		int d = 0;
		if (shakeAmount > 0) d = random.nextInt(2);
		g.translate(-cameraX + d, -scrollY - d);

		g.setColor(0x000000);

		g.fillRect(cameraX - 5, scrollY - 5, GameCanvas.screenWidth + 10, GameCanvas.screenHeight + 10);
		try {
			MapData.paintTiles(g);
		} catch (Exception ignored) {}

		if (player.path != null && cellPos != null)
		{
			SizeInfo heroState = this.heroState;
			Graphics g0 = g;
			if (heroState.cellX != -1 && GameCanvas.gameScreen.player.turnPhase == 1 && heroState.height != -1)
			{
				g0.setColor(0x00FFFFFF);

				g0.drawArc((heroState.cellX << 4) - 3 + 16,
						(heroState.height << 4) - 3, 6, 6, 0, 0x168);
				g0.drawArc((heroState.cellX << 4) - heroState.radius + 16,
						(heroState.height << 4) - heroState.radius, heroState.radius +
								heroState.radius, heroState.radius + heroState.radius, 0, 0x168);
				g0.drawArc((heroState.cellX << 4) -
								(heroState.radius + 2) + 16,
						(heroState.height << 4) -
								(heroState.radius + 2), heroState.radius +
								2 + (heroState.radius + 2),
						heroState.radius + 2 +
								(heroState.radius + 2), 0, 0x168);
			}
		}
		SpriteList.mainList.paintAll(g);

		for (int i0 = 0; i0 < effects2.size(); ++i0)
		{
			Effect2 arrowEffect;
			if ((arrowEffect = (Effect2) effects2.elementAt(i0)) != null) arrowEffect.paintFront(g);
		}

		for (int i = 0; i < activeTimers.size(); ++i)
		{
			Sprite3 sp;
			if ((sp = (Sprite3) activeTimers.elementAt(i)) != null) sp.paint(g);
		}

		for (int i = 0; i < deferredQueue.size(); i++)
		{
			RenderableBase renderableBase;
			if ((renderableBase = (RenderableBase) deferredQueue.elementAt(i)) != null)
				renderableBase.paint(g);
		}

		int idx1 = 0;
		int idx3 = 0;
		int idx2 = 0;
		try {
			if (MapData.sprites != null)
			{
				// rows are drawn top to bottom; each list is walked once across all rows
				for (int row = cursorTimer; row < viewBottom + 5; row += 1)
				{
					if (markerMode == 1)
					{
						int spriteCount = MapData.sprites.size();
						for (; idx1 < spriteCount && (ImageSprite) MapData.sprites.elementAt(idx1) != null; idx1++)
						{
							ImageSprite s;
							if (((UiElement) (s = (ImageSprite) MapData.sprites.elementAt(idx1))).viewY == row)
							{
								short viewX = s.viewX;
								ImageSprite state = s;
								if (viewX - GameResources.getItemWidth(s.imageId) / 32 <= viewLeft)
								{
									viewX = s.viewX;
									state = s;
									if (viewX + GameResources.getItemWidth(s.imageId) / 32 >= selectedIndex)
									{
										s.paintContent(g);
									}
								}
							}
							else if (s.viewY > row) break;
						}
					}
					for (int effectCount = effects.size(); idx2 < effectCount; idx2 += 1)
					{
						UiElement effect;
						if ((effect = (UiElement) effects.elementAt(idx2)) != null && effect.cursorStep == 1
								&& isOnScreen(effect))
						{
							effect.paintContent(g);
						}
					}

					int entityCount = entities.size();
					while (idx3 < entityCount)
					{
						UiElement element;
						if ((element = (UiElement) entities.elementAt(idx3)).level != 2)
						{
							if (element.viewY >> 4 > row) {
								break;
							}
							if (((element.level == 0 && teamMode == 1 || element.levelLimit == player.levelLimit || element.level != 0)

									&& element.viewY >> 4 == row && element.viewY <= viewBottom << 4 && element.viewY >= cursorTimer << 4 || element.isSelectable()) &&

									!(element instanceof Shield))
							{
								element.paintContent(g);
							}
						} else if (element.level == 2 && element.cursorStep != 1 && isOnScreen(element)) {
							element.paintContent(g);
						}
						idx3++;
						int hit;
						// selection marker above the current target, unless it already sits under the camera cell
						if (element == target && target.level != 10 && target.level != 11
								&& target.level != 12 && (hit = target.level == 2
								? cameraRect != null && element.viewX / 16 == cameraRect.x / 16
										&& element.viewY / 16 == cameraRect.y / 16
								? 1 : 0 : 0) == 0 && !hideStatus)
						{
							g.drawImage(GameResources.selectionMarker, element.viewX, element.viewY - element.offsetY, 33);
						}
					}
				}
				MapData.paintOverlays(g);
			}

		} catch (Exception e) {

			Exception e1 = e;

			e.printStackTrace();

		}
		if (popupElement != null) popupElement.paintContent(g);
		for (int i = 0; i < effectList.size(); ++i)
		{
			RenderableBase renderableBase;
			if ((renderableBase = (RenderableBase) effectList.elementAt(i)) != null)
				renderableBase.paint(g);
		}


		int entityTotal = entities.size();

		for (int idx = 0; idx < entityTotal; idx++)
		{
			UiElement element;
			if ((element = (UiElement) entities.elementAt(idx)) != null)
			{
				element.drawBubble(g);
			}

		}

		SpriteList.effectList.paintAll(g);
		for (int j = 0; j < effects2.size(); ++j)
		{
			Effect2 arrowEffect;
			if ((arrowEffect = (Effect2) effects2.elementAt(j)) != null) arrowEffect.paintBack(g);
		}

		try {
			Graphics g1 = g;
			for (int k = 0; k < 15; k++)
			{
				if (this.popupLife[k] != -1)
				{
					if (this.popupKind[k] != 0)
						Fonts.fonts[this.popupKind[k]]
								.drawText(g1, this.hintTexts[k], this.popupX[k], this.popupY[k], 0);
					else
						Fonts.fonts[0].drawText(g1, this.hintTexts[k], this.popupX[k], this.popupY[k], 0);
				}
			}


		} catch (Exception e) {
		}
		int size = MapData.entities.size();

		int i = 0;

		Label label1;

		for (; i < size; i += 1)
		{

			if ((label1 = (Label) MapData.entities.elementAt(i)) != null)

			{

				if (MapData.mapLocked)

					label1.text = CipherTableWorker.decryptString("");

				else label1.text = CipherTableWorker.decryptString("");
				label1.paint(g);
			}
		}

		if (actorList.size() > 0 && (!MapData.mapLocked) && actorList.size() > 0)
		{
			Object t2 = null;
			for (int i5 = 0; i5 < actorList.size(); i5 += 1)
			{
				Effect actor;
				if ((actor = (Effect) actorList.elementAt(i5)) != null) actor.paint(g);
			}

		}
		if (cutscene != null)
			cutscene.draw(g, activeTarget.viewX - 30,
					activeTarget.viewY - 40 - activeTarget.getState());
		try
		{
			Graphics g1 = g;
			if (phase != 2)
			{
				GameCanvas.resetGraphics(g1);
				if (!this.hideStatus && this.target != null)
				{
					if (this.target.level != 10 && this.target.level != 11
							&& this.target.level != 12)
					{
						Fonts.fonts[0].drawText(g1, this.target.getName(), GameCanvas.screenWidth - 30, 0, 1);
						this.target.paintAt(g1, GameCanvas.screenWidth - 15, 20);
					}
					Creature creature;
					if ((this.target.level == 0 || this.target.level == 1)
							&& (creature = (Creature) this.target).maxHp != 0 && creature.statusFlag == -1)
					{
						GameCanvas.resetGraphics(g1);
						g1.drawImage(arrowIcon, GameCanvas.screenWidth - 80, 14, 20);
						long hp;
						int filled = (int) ((hp = creature.hp) * this.unitBarWidth / creature.maxHp);
						if (creature.hp <= 0) {
							filled = 0;
						}
						g1.setColor(0x242525);
						g1.fillRect(GameCanvas.screenWidth - 79, 15, this.unitBarWidth - filled, 3);
						Fonts.fonts[0].drawText(g1,
								new StringBuffer(String.valueOf(creature.hp > 0 ? creature.hp : 1))
										.append(CipherTableWorker.decryptString("")).append(creature.maxHp).toString(),
								GameCanvas.screenWidth - 10 - (this.unitBarWidth >> 1), 22, 1);
						Fonts.fonts[0].drawText(g1,
								new StringBuffer(CipherTableWorker.decryptString("")).append(creature.levelNumber)
										.toString(), GameCanvas.screenWidth - 2, 22, 1);
					}
				}
			}
			if (phase != 2)
			{
				GameCanvas.resetGraphics(g);
				g.drawImage(backgroundImage, 0, 0, 20);
				GameOverlay.PAINT(g);
				Fonts.fonts[0].drawText(g,
						new StringBuffer(CipherTableWorker.decryptString("")).append(this.player.levelNumber)
								.append(CipherTableWorker.decryptString("")).append(this.player.getRankName()).toString(),
						37, backgroundImage.getHeight() - 9, 0);
				if (((UiElement) this.player).points > 0)
				{
					Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(((UiElement) this.player).points)).toString(),
							5, backgroundImage.getHeight() + 2, 0);
				}
				if (this.player.statIndex >= 0)
				{
					int[] pair = this.player.getStatPair();
					Fonts.fonts[0].drawText(g,
							new StringBuffer(String.valueOf(pair[0])).append(CipherTableWorker.decryptString(""))
									.append(pair[1]).toString(), 5, backgroundImage.getHeight() + 10, 0);
				}
				String status;
				if (!(status = this.player.getStatusName()).equals(""))
				{
					Fonts.fonts[0].drawText(g, status, 98, 4, 0);
					Fonts.fonts[0].drawText(g, Unit.subtitle, 98, 18, 0);
				}
				int hpFill = this.player.hp * this.barWidth / this.player.maxHp;
				int mpFill = this.player.mp * this.barWidth / this.player.maxMp;
				g.setColor(0);
				g.fillRect(hpFill + 46, 8, this.barWidth - hpFill - 1, 3);
				g.setColor(0);
				g.fillRect(mpFill + 46, 18, this.barWidth - mpFill - 1, 3);
				// status icons blink
				if (GameCanvas.tickCount % 10 > 3)
				{
					if (this.player.buffTurns > 0)
					{
						g.drawImage(iconImages2[0], GameCanvas.screenWidth - 2, backgroundImage.getHeight() + 5, 24);
					}
					if (this.player.debuffTurns > 0)
					{
						g.drawImage(iconImages2[1], GameCanvas.screenWidth - 2, backgroundImage.getHeight() + 16, 24);
					}
				}
			}
		}
		catch (Exception e)
		{
			Exception e1 = e;
			e.printStackTrace();
		}

		try
		{
			if (this == GameCanvas.currentScreen)
			{
				paintMap(g);
				paintPanels(g);
				paintDialogs(g);
			}
		}

		catch (Exception e) {
			Exception e1 = e;
			e.printStackTrace();
		}
		super.paint(g);

		try
		{
			if (MapData.levelId == 201)
				if (GameWorld.iconCodes != null)
					GameWorld.drawTimedLabels(g);
		} catch (Exception e)
		{
			Exception e1 = e;
			e.printStackTrace();
		}
		try
		{
			if (this == GameCanvas.currentScreen)
			{
				drawOverlay(g);
				if (GameCanvas.overlay == null)
				{
					if (!GameCanvas.musicPlayer.playing && !hudHidden)
					{
						int height = GameCanvas.screenHeight;
						g.drawImage(GameResources.digitImages[0], 2, height - 13, 0);
						g.drawImage(GameResources.digitImages[1], GameCanvas.screenWidth - 15, height - 13, 0);
					}
				}
			}
		}
		catch (Exception e)
		{
			Exception e1 = e;
			e.printStackTrace();
		}

		if (menuActions != null && menuActions.size() > 0)
		{
			Graphics g0 = g;
			GameCanvas.resetGraphics(g0);
			g0.drawImage(GameResources.footerImage, 0, GameCanvas.screenHeight + 3, 36);
			g0.setClip(15, GameCanvas.screenHeight - 20, GameCanvas.screenWidth - 30, 20);
			String label0 = (String) this.menuActions.elementAt(0);
			Fonts.fonts[0].drawText(g0, label0, this.textX,
					GameCanvas.screenHeight - 10 - Fonts.fonts[0].getHeight() / 2, 0);
			g0.setClip(0, 0, GameCanvas.screenHeight, GameCanvas.screenWidth);
		}

		paintOverlays(g);
		Toast t;
		if (banners.size() > 0)
		{
			t = (Toast) banners.elementAt(0);

			for (int x = 0; x < GameCanvas.screenWidth; x += GameResources.topStripe.getWidth())
			{
				if (t.lines.length == 1)
					g.drawImage(GameResources.topStripe, x, -1 + (banner == null ? 0 : 17),
							0);
				else if (t.lines.length == 2)
				{
					g.drawImage(GameResources.topStripe, x, -1 + (banner == null ? 0 : 17),
							0);
					g.drawImage(GameResources.topStripe, x, -1 + (banner == null ? 17 : 34),
							0);
				}
			}
			if (this.banner != null)
			{
				g.setColor(0xffffff);
				g.fillRect(0, 18, GameCanvas.screenWidth, 1);
			}
			t.paint(g);

			return;
		}
	}

	private static boolean isOnScreen(UiElement element)
	{
		if (element.viewX + element.scrollX / 2 >= cameraX &&
				element.viewX -
						element.scrollX / 2 <= cameraX + GameCanvas.screenWidth &&

				element.viewY -

						element.offsetY <= scrollY + GameCanvas.screenHeight && element.viewY >= scrollY) return true;
		return false;
	}

	private int visibleCount;

	private int visibleLimit;

	public static int activeColumn;

	private static int panelOffsetY;

	private static boolean updating;

	// Lists running timed effects with their remaining seconds, or the description once expired
	private static void drawTimedLabels(Graphics g) {
		int y = 38;
		for (int i = 0; i < damageTable.length; i++) {
			if (damageTable[i] - (System.currentTimeMillis() / 1000 - (long) effectStartTimes[i]) > 0) {
				Fonts.fonts[0].drawText(g,
						i + 1 + CipherTableWorker.decryptString("") + dialogLines[i] + CipherTableWorker.decryptString("")
								+ (damageTable[i] - (System.currentTimeMillis() / 1000 - (long) effectStartTimes[i]))
								+ CipherTableWorker.decryptString(""),
						GameCanvas.centerX + 2, y + 1, 3);
				Fonts.fonts[0].drawText(g,
						i + 1 + CipherTableWorker.decryptString("") + dialogLines[i] + CipherTableWorker.decryptString("")
								+ (damageTable[i] - (System.currentTimeMillis() / 1000 - (long) effectStartTimes[i]))
								+ CipherTableWorker.decryptString(""),
						GameCanvas.centerX, y, 3);
				y += 10;
			} else if (!descList[i].equals("")) {
				Fonts.fonts[0].drawText(g, i + 1 + CipherTableWorker.decryptString("") + descList[i], GameCanvas.centerX + 2, y + 1,
						3);
				Fonts.fonts[0].drawText(g, i + 1 + CipherTableWorker.decryptString("") + descList[i], GameCanvas.centerX, y,
						3);
				y += 10;
			}
		}
	}

	public final void drawBanner(Graphics graphics) {
		int offset;
		Banner current;

		offset = activeSprites.size();
		if (offset > 0) {
			if (this.banner == null) {
				String textLabel = (String) activeSprites.elementAt(0);
				this.banner = new Banner(this, textLabel, GameCanvas.screenWidth + 10, 2);
				activeSprites.removeElementAt(0);
			}
		}

		if (this.banner != null) {
			current = this.banner;

			int currentX = 0;

			while (currentX < GameCanvas.screenWidth) {
				graphics.drawImage(GameResources.bannerImage, currentX, current.slideX, 0);
				currentX += GameResources.bannerImage.getWidth();
			}

			Fonts.fonts[0].drawText(graphics, current.title, current.posX, current.slideX, 0);
		}
	}

	public final boolean handleKey(int keyCode) {

		if (this.mapShown) {
			this.menu.keyPressed(keyCode);
			if (keyCode == -7) {
				this.menu.backspace();
			}
			if (keyCode == -6) {
				GameCanvas.clearKeys();
				GameCanvas.resetTouch();
				this.mapShown = false;
			}

			if (keyCode == -5) {
				String text = this.menu.getText();
				this.menu.setText("");
				sendMessage(text);
			}
			return true;
		}

		if (MessageScreen.instance == GameCanvas.currentScreen)
			return false;

		switch (keyCode) {
			case '0':
				GameWorld.activeColumn = GameWorld.activeColumn == 0 ? 1 : 0;
				GameWorld.panelOffsetY = GameResources.cellSize;
				break;
			case 'b':
				GameCanvas.keysPressed[8] = true;

				return false;
			case 'f':
				GameCanvas.keysPressed[4] = true;

				return false;
			case 'g':
				GameCanvas.keysPressed[5] = true;

				return false;
			case 'h':
				GameCanvas.keysPressed[6] = true;

				return false;
			case 'j':
				GameCanvas.keysPressed[11] = true;

				return false;
			case 'm':
				GameCanvas.keysPressed[0] = true;
				return false;
			case 'n':
				GameCanvas.keysPressed[9] = true;

				return false;

			case 'r':
				GameCanvas.keysPressed[1] = true;

				return false;
			case 't':
				GameCanvas.keysPressed[2] = true;

				return false;
			case 'u':
				GameCanvas.keysPressed[10] = true;

				return false;

			case 'v':
				GameCanvas.keysPressed[7] = true;

				return false;
			case 'y':
				GameCanvas.keysPressed[3] = true;

				return false;
			default:
				return false;
		}
		return false;
	}

	private void sendMessage(String text) {
		if (difficulty == 0) {
			((UiElement) this.player).bubble = null;
			attachBubble(this.player, text, 200);
			ChatView.getInstance().addChatMessage(
					this.player.name + CipherTableWorker.decryptString("") + text,
					null);
			PacketSender.getInstance().sendStringCommand(text);
		}
	}

	private void drawOverlay(Graphics graphics) {
		int areaWidth;
		int currentX;
		int k;
		int length;
		String composedText;

		if (this.phase == 2 && !this.mapShown) {
			return;
		}
		if (GameCanvas.gameState.paused) {
			return;
		}

		if (this.phase == 0) {
			graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
			if (GameCanvas.overlay != null || this != GameCanvas.currentScreen) {
				return;
			}

			if ((this.target != null && this.target.level != 2) || this.target == null) {
				areaWidth = Fonts.fonts[0].stringWidth(CipherTableWorker.decryptString("")) + 10;

				graphics.setClip(areaWidth, GameCanvas.screenHeight - 16, GameCanvas.screenWidth - areaWidth - 13, 20);

				if (this.visibleCount < this.visibleLimit) {
					this.visibleCount++;
				}

				if (this.menuActions != null && this.menuActions.size() > 0) {
					currentX = this.messageLog.size();
					for (k = 0; k < currentX; k++) {
						LowerKeyEntry currentEntry = (LowerKeyEntry) this.messageLog.elementAt(k);
						composedText = "";
						if (!currentEntry.label.equals("")) {
							composedText = composedText + currentEntry.label + CipherTableWorker.decryptString("");
						}
						composedText = composedText + currentEntry.lowerKey;
						length = GameCanvas.screenHeight - 16 - this.visibleCount + k * 18;

						if (length + 13 >= GameCanvas.screenHeight - 20 && length <= GameCanvas.screenHeight) {
							Fonts.fonts[0].drawText(graphics, composedText, areaWidth, length, 0);
						}
					}
				}
				graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			}
		}

		if (!this.mapShown) {
			return;
		}
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		this.menu.paint(graphics);
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), 5, GameCanvas.screenHeight - BaseScreen.barHeight, 0);
		Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.screenWidth - 5,
				GameCanvas.screenHeight - BaseScreen.barHeight, 1);
	}

	private void drawPanel(Graphics graphics) {
		if (this.phase == 2) {
			return;
		}
		if (GameCanvas.overlay != null) {
			return;
		}
		if (this.mapShown) {
			return;
		}
		if (this.target != null && this.target.level == 2) {
			Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.centerX,
					GameCanvas.screenHeight - BaseScreen.barHeight, 2);
			return;
		}

		GameCanvas.resetGraphics(graphics);

		int panelWidth = GameResources.pointerImage.getWidth();
		int panelHeight = GameResources.pointerImage.getHeight();

		graphics.setColor(fontIndices[this.player.colorIndex]);
		graphics.fillRect(GameCanvas.centerX - panelWidth / 2 + 3, GameCanvas.screenHeight - 12 - panelHeight + panelOffsetY, panelWidth - 3,
				panelHeight - 5);

		for (int i = 0; i < 5; i++) {
			if (BattleCanvas.cells[activeColumn][i] != null) {
				BattleCanvas.cells[activeColumn][i].draw(graphics, GameCanvas.centerX - panelWidth / 2 + i * GameResources.cellSize
						+ GameResources.cellSize / 2 - 8, GameCanvas.screenHeight - 16 - 6 + GameResources.cellSize / 2 - panelHeight + panelOffsetY - (i == 2 ? 1 : 0));
			}

			Fonts.fonts[0].drawText(graphics, new StringBuffer().append(1 + (i << 1)).toString(), GameCanvas.centerX - panelWidth / 2 + i * GameResources.cellSize
					+ GameResources.cellSize / 2 + GameResources.cellSize / 2 - 14, GameCanvas.screenHeight - 16 - 10 - panelHeight + panelOffsetY - (i == 2 ? 2 : 0), 2);
		}

		graphics.drawImage(GameResources.pointerImage, GameCanvas.centerX - panelWidth / 2, GameCanvas.screenHeight - 16 - panelHeight + panelOffsetY, 0);

		if (GameCanvas.currentScreen == this && !this.mapShown) {
			graphics.drawImage(GameResources.digitImages[0], 2, GameCanvas.screenHeight - 13, 0);
			graphics.drawImage(GameResources.digitImages[1], GameCanvas.screenWidth - 15, GameCanvas.screenHeight - 13, 0);
		}

		graphics.setColor(9043835);
		graphics.fillRect(GameCanvas.centerX - 50, GameCanvas.screenHeight - BaseScreen.barHeight, this.player.energy / 10, 1);

		graphics.setColor(1422592);
		graphics.fillRect(GameCanvas.centerX - 50, GameCanvas.screenHeight - BaseScreen.barHeight, this.player.energy / 10, 1);
	}

	public static void sendAttackPacket(int fromX, int fromY, Vector command) {
		for (int i = 0; i < command.size(); ++i) {
			Actor actor = (Actor) command.elementAt(i);
			TrailEffect2 effect;
			SpriteList.addSprite(effect = new TrailEffect2(fromX, fromY, actor.x, actor.y, actor));
		}
	}

	public static void startAttackAnimation(int fromX, int fromY, Vector command) {
		for (int i = 0; i < command.size(); ++i) {
			Actor actor = (Actor) command.elementAt(i);
			HomingSprite sprite;
			SpriteList.addSprite(sprite = new HomingSprite(fromX, fromY, actor));
		}
	}

	public static void handleMasterClose(Actor master, Actor target, int count) {
		if (master != null && target != null) {
			SpinEffect pl = new SpinEffect(master, target, 30);
			commandQueue.addElement(pl);
		}
	}

	public final void queueLine(int startX, int startY, Actor master, Actor target, int count, boolean sent, int step,
			int duration, int offset, int maxSpeed, boolean canAnimate) {
		if (sent) {
			if (master != null && target != null) {
				MovingSprite pl = new MovingSprite(startX, 10, master, target, count, step, duration, offset, maxSpeed, canAnimate);
				commandQueue.addElement(pl);
			}
		} else {
			MovingSprite pl = new MovingSprite(startX, 10, master, target, count, step, duration, offset, maxSpeed, canAnimate);
			deferredQueue.addElement(pl);
		}
	}

	public final void queueRoute(Actor master, Actor target, int count, int delay) {
		int i;
		for (i = 0; i < 12; ++i) {
			this.queueLine(i * 30, 10, master, target, 0, true, 4, 52, 0, 0, i == 11);
		}
		this.areaBottom = 20;
	}

	public final void queueArc(Actor master, Actor target, int count, int step, int queueMode, int offsetX, int offsetY) {
		Tracer tracer;
		if (master != null && target != null) {
			tracer = new Tracer(master, target, count, step, offsetX, offsetY);
			if (queueMode == 1) {
				this.deferredQueue.addElement(tracer);
			} else {
				commandQueue.addElement(tracer);
			}
		}
	}

	public static void queueTrail(int radius, Actor entity, Actor target, int offsetX, int offsetY, int duration, byte kind) {
		ActorSprite sprite = new ActorSprite();
		sprite.setBounds(radius, offsetX, offsetY, duration, kind, entity, target);
		commandQueue.addElement(sprite);
	}

	public static void queueTrailWithLevel(int level, Actor entity, Actor target, int radius, int offsetY, int duration, byte kind,
			int state) {
		ActorSprite sprite = new ActorSprite();
		sprite.setBounds(level, radius, offsetY, duration, kind, entity, target);
		sprite.setState(state);
		commandQueue.addElement(sprite);
	}

	public static void queueGhostTrail(int level, Actor entity, Actor target, int offsetX, int offsetY, int duration, byte kind, int frame) {
		SpriteEffect effect = new SpriteEffect(frame);
		effect.setBounds(level, offsetX, offsetY, duration, kind, entity, target);
		commandQueue.addElement(effect);
	}

	public final void updateUnit(byte id, short type, short level, short x, short y, byte lowerKey, int hash, byte facing,
			byte optionalBank, boolean hasAccount) {
		UiElement current;
		if (this.actionKeys == null)
			return;
		updating = true;

		// look for a known entity of the same kind and id
		int count = this.entities.size();

		current = null;
		int i = count - 1;
		while (i >= 0) {
			current = (UiElement) this.entities.elementAt(i);
			if (id == current.level && current.levelLimit == level) {
				break;
			}
			--i;
		}

		if (i >= 0) {
			current.enabled = hasAccount;
			current.setPosition(x, y);
			if (current.level == 0) {
				current.lastKey = lowerKey;
				int balance = current.getCount();
				if (balance <= 0 || current.getIndex() <= 0) {
					current.setSelected(3);
				}
			}

			updating = false;
			return;
		}

		updating = false;
		UiElement newEntity = createEntity(id, type, level, x, y, facing, optionalBank);

		if (!Trig.isNear(this.player, newEntity))
			return;
		this.entities.addElement(newEntity);
		newEntity.enabled = hasAccount;
		if (this.entities.size() < 200) {
			switch (id) {
				case 0:
					if (optionalBank == -1) {
						((GameState) newEntity).spawnTime = System.currentTimeMillis();
						((GameState) newEntity).lastKey = lowerKey;
					}
					this.controller.sendShortCommand5(level);
					return;
				case 1:
					((MonsterSprite) newEntity).moveSpeed = hash;
					// the walk speed of its kind, where the monster reads it each frame (a ChaseAgent's kind may have no sheet yet)
					if (GameResources.gridCells[type] != null) {
						GameResources.gridCells[type].moveSpeed = hash;
					}
					this.controller.sendShortCommand7(level);
					break;
				default:
					break;
			}
		}
	}

	public static void applyEffects(GameState statusEntity) {

		if (statusEntity.effectId != -1) {
			statusEntity.effectTimer = 0;
		}

		if (effectIds != null) {

			for (int i = effectIds.length, j = 0; j < i; j++) {
				if (effectIds[j] == statusEntity.levelLimit) {

					if (statusEntity != null) {
						statusEntity.flame = null;
					}
					if (statusEntity != null && damageTable[j] > 0)
						statusEntity.flame = new FlameEffect(statusEntity.x, statusEntity.y - 5, (short) 1, (byte) 1,
								false);
				}
			}

		}

		if (statusEntity.damage > 0 || statusEntity.healing > 0) {
			Sprite3 vx = new Sprite3(statusEntity.x, statusEntity.y, statusEntity.damage > statusEntity.healing ? 21 : 36);
			statusEntity.hitSprite = vx;
		}
	}
    public int screenW;
    public int screenH;
    public static Cell2 hoverCell;
    public Cell2 focusCell;
    private static boolean searching;
    private static boolean searchingMonsters;
    public static boolean showMinimap;
    private boolean mapReady;
    private static int tickCounter;

    public final void onUnitAction(short sourceId, short targetId, byte effectType,
                                   int damage, int delay, byte animType, byte adjacent,
                                   byte count, byte animFlag) {
        if (!inputEnabled) {
            return;
        }

        if (sourceId == player.focusId) {

            GameState gameState = (GameState) findActive(targetId);
            if (gameState != null) {
                if (player.fadeLevel == 0) {
                    player.fadeLevel = damage;
                }

                if (gameState != null) {
                    gameState.setStunTime(delay);
                    if (gameState.hp <= 0 || ((Actor) gameState).stunTime <= 0) {
                        gameState.state = 3;
                    }

                    Sound.play(animType, gameState.viewX, gameState.viewY - 25);
                    if (count == 0) {
                        Sound.play(animType, gameState.viewX, gameState.viewY + 35);
                    }
                }

                if (damage > 0) {
                    for (int frame = 0; frame < adjacent; frame++) {
                        GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(damage / adjacent).toString(),
                                0,
                                gameState.viewX + (frame % 2 == 0 ? 0 : -20),
                                gameState.viewY - (frame % 2 == 0 ? 20 : 30),
                                1,
                                -2);
                    }

                }
            }
        } else {
            if (targetId == player.focusId) {

                GameState gameState = (GameState) findActive(sourceId);
                if (gameState != null) {
                    gameState.facing = Trig.direction(gameState, player);
                    gameState.onAction(player, new Sound(damage, animType), effectType, GameState.effectTypes[effectType]);
                    if (LookupTables.isValid(player.dataType, effectType / 10)) {
                        Vector vector = new Vector();
                        vector.addElement(player);
                        gameState.currentAction.loadItems(vector);
                    }

                    if (count == 0) {
                        GameCanvas.gameScreen.addPopup(Sound.soundNames[3], 0, gameState.viewX, gameState.viewY - 35, 1, -2);
                    }
                }

                player.initEditor();
                player.setStunTime(delay);

                GameState remoteState = null;
                for (int i = entities.size() - 1; i >= 0; i--) {
                    UiElement entity = (UiElement) entities.elementAt(i);
                    if (entity.focusId == sourceId) {
                        return;
                    }
                }

            } else {

                GameState targetState = (GameState) findActive(targetId);
                if (targetState != null) {
                    targetState.setStunTime(delay);
                    if (delay == 0) {
                        targetState.state = 3;
                    }

                    if (count == 0) {
                        GameCanvas.gameScreen.addPopup(Sound.soundNames[3], 0, targetState.viewX, targetState.viewY - 35, 1, -2);
                    }
                }

                GameState sourceState = (GameState) findActive(sourceId);
                if (sourceState != null) {
                    sourceState.facing = Trig.direction(sourceState, targetState);
                    sourceState.onAction(targetState, new Sound(damage, animType), effectType, animFlag);
                }
            }
        }
    }

    public final void readBattleUpdate(DataPacket packet) {
        try {
            short sourceId = packet.getReader().readShort();
            byte animType = packet.getReader().readByte();
            int damage = packet.getReader().readInt();
            byte animType2 = packet.getReader().readByte();
            byte effectType = packet.getReader().readByte();
            byte animFlag = packet.getReader().readByte();

            GameState gameState = (GameState) findActive(sourceId);
            byte count = packet.getReader().readByte();
            Vector targets = new Vector();

            for (int i = 0; i < count; i++) {
                try {
                    MonsterSprite target = findUnit(packet.getReader().readShort());
                    int stunTime = packet.getReader().readInt();

                    if (target != null) {
                        targets.addElement(target);
                        target.setStunTime(stunTime);
                        if (stunTime <= 0) {

                            int dx = 0;
                            int dy = 0;
                            if (gameState != null) {
                                dx = target.viewX - gameState.viewX << 1;
                                dy = target.viewY - gameState.viewY << 1;

                                while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                                    dx >>= 1;
                                    dy >>= 1;
                                }
                            }

                            target.onStep(dx, dy);
                        }

                        Sound.play(animType2, target.viewX, target.viewY - 25);
                        if (damage > 0) {
                            GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(damage).toString(),
                                    0, target.viewX, target.viewY - 15, 1, -2);
                        }

                        if (animFlag == 0) {
                            GameCanvas.gameScreen.addPopup(Sound.soundNames[3], 0, target.viewX, target.viewY - 35, 1, -2);
                        }
                    }
                } catch (Exception ex) {
                    (new StringBuffer(CipherTableWorker.decryptString(""))).append(ex.toString()).toString();
                }
            }

            if (player.focusId == sourceId) {
                if (player.fadeLevel == 0) {
                    player.fadeLevel = damage;
                }

                if (damage > 0) {
                    GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(damage).toString(), 0,
                            ((MonsterSprite) targets.elementAt(0)).viewX, ((MonsterSprite) targets.elementAt(0)).viewY - 15, 1, -2);
                }
            } else if (gameState != null && gameState.currentAction != null) {
                gameState.onAction((MonsterSprite) targets.elementAt(0), new Sound(damage, animType2), animType, effectType);
                gameState.currentAction.loadItems(targets);
            }
        } catch (Exception ex) {
            return;
        }
    }

    public final void onUnitMove(short sourceId, short targetId, byte effectType,
                                 int damage, int delay, byte animType, byte adjacent,
                                 byte count, byte animFlag) {
        if (!inputEnabled) {
            return;
        }

        MonsterSprite monster = findUnit(targetId);
        if (monster != null) {
            monster.setStunTime(delay);
        }

        if (player.focusId == sourceId) {
            if (player.fadeLevel == 0) {
                player.fadeLevel = damage;
            }

            Sound.play(animType, monster.viewX, monster.viewY - 25);
            if (count == 0) {
                Sound.play((byte) 3, monster.viewX, monster.viewY + 35);
            }

            if (damage > 0) {
                for (int frame = 0; frame < adjacent; frame++) {
                    GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(damage).toString(),
                            0,
                            monster.viewX + (frame % 2 == 0 ? 0 : -20),
                            monster.viewY - (frame % 2 == 0 ? 20 : 30),
                            1,
                            -2);
                }

            }
        } else {
            try {
                GameState gameState = (GameState) findActive(sourceId);
                if (gameState == null || monster == null) {
                    return;
                }

                gameState.facing = Trig.direction(gameState, monster);
                gameState.onAction(monster, new Sound(damage, animType), effectType, animFlag);
                if (count != 0) {
                    return;
                }

                Sound.play((byte) 3, monster.viewX, monster.viewY + 35);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void applyAttackResult(AttackResult frame) {
        if (!inputEnabled) {
            return;
        }

        MonsterSprite monster = findUnit(frame.targetId);
        if (monster == null) {
            return;
        }

        MonsterSprite target = monster;
        short sourceId = (frame.attackerId);
        GameState gameState = (GameState) findActive(sourceId);

        if (target != null) {

            int dx = 0;
            int dy = 0;
            if (gameState != null) {
                dx = target.viewX - gameState.viewX << 1;
                dy = target.viewY - gameState.viewY << 1;

                while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                    dx >>= 1;
                    dy >>= 1;
                }
            }

            target.onStep(dx, dy);
        }

        if (this.target == monster) {
            this.target = null;
        }

        if (frame.parts != null) {
            for (int i = 0; i < frame.parts.length; i++) {
                Sprite2 projectile = (Sprite2) createEntity(frame.parts[i].type, frame.parts[i].x, frame.parts[i].y, frame.parts[i].width, frame.parts[i].height, (byte) 0, (byte) -1);
                UiElement placed = projectile;

                projectile.startMove((monster.viewX), monster.viewY, placed.viewX, placed.viewY);
                entities.addElement(placed);
            }

        }

        if (player.focusId == frame.attackerId) {
            Sound.play(frame.damageType, monster.viewX, monster.viewY - 25);

            try {
                if (frame.damage > 0) {

                    if (null != primaryStatus && primaryStatus.isDone()) {
                        if (primaryStatus.isBasicMode()) {
                            primaryStatus.nextCountText(monster.hitDamage, monster.describe());
                        } else if (primaryStatus.isLimitMode()) {
                            primaryStatus.nextLimitText(abs(player.turn - monster.turn));
                        }

                    }

                    if (null != secondaryStatus && secondaryStatus.isDone()) {
                        if (secondaryStatus.isBasicMode()) {
                            secondaryStatus.nextCountText(monster.hitDamage, monster.describe());
                        } else if (secondaryStatus.isLimitMode()) {
                            secondaryStatus.nextLimitText(abs(player.turn - monster.turn));
                        }

                    }

                    if (null != tertiaryStatus && tertiaryStatus.isDone()) {
                        if (tertiaryStatus.isBasicMode()) {
                            tertiaryStatus.nextCountText(monster.hitDamage, monster.describe());
                        } else if (tertiaryStatus.isLimitMode()) {
                            tertiaryStatus.nextLimitText(abs(player.turn - monster.turn));
                        }

                    }

                    if (player.fadeLevel == 0) {
                        player.fadeLevel = frame.damage;
                    }

                    if (player.canTarget(monster.hitDamage)) {
                        addLogEntry(new LowerKeyEntry("",
                                new StringBuffer(CipherTableWorker.decryptString(""))
                                .append(player.playerName).append(CipherTableWorker.decryptString("")).append(monster.describe())
                                .toString()));
                        if (TargetQueue.queueIndex != -1) {
                            if (TargetQueue.queuePos + 1 >= TargetQueue.queueLimit) {
                                TargetQueue.queueIndex = -1;
                                addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                            } else {
                                addLogEntry(new LowerKeyEntry("",
                                        new StringBuffer(CipherTableWorker.decryptString(""))
                                        .append(++TargetQueue.queuePos).append(CipherTableWorker.decryptString(""))
                                        .append(TargetQueue.queueLimit).toString()));
                            }

                        }
                    }

                    if (frame.damage > 0) {
                        for (int i = 0; i < frame.scale; i++) {
                            GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(frame.damage).toString(),
                                    0,
                                    monster.viewX + (i % 2 == 0 ? 0 : -20),
                                    monster.viewY - (i % 2 == 0 ? 20 : 30),
                                    1,
                                    -2);
                        }

                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            frame.damage = (short) (frame.damage / frame.scale);

            GameState gameState2 = (GameState) findActive((frame.attackerId));
            if (gameState2 != null && monster != null) {
                gameState2.facing = Trig.direction(gameState2, monster);
                if (!LookupTables.isValid(gameState2.dataType, frame.alpha / 10)) {
                    gameState2.onAction(monster, new Sound(frame.damage, frame.damageType), frame.alpha, frame.flags);
                }
            }
        }
    }

    public final void addEffect(short effectId, short duration) {
        entities.addElement(new AnimatedEffect(effectId, duration));
    }

    public final UiElement findActive(short id) {

        searching = true;
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.kind == 0 && entity.focusId == id) {

                searching = false;
                return entity;
            }
        }

        searching = false;
        return null;
    }

    private MonsterSprite findUnit(short id) {

        searchingMonsters = true;
        MonsterSprite result = null;

        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.kind == 1 && entity.focusId == id) {

                searchingMonsters = false;
                return (MonsterSprite) entity;
            }
        }

        searchingMonsters = false;
        return null;
    }

    public final UiElement findEntity(short id) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.focusId == id) {
                return entity;
            }
        }

        return null;
    }

    private UiElement findByKind(short id, byte kind) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.focusId == id && entity.kind == kind) {
                return entity;
            }
        }

        return null;
    }

    private Sprite2 findEffect(short id, int kind) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.kind == kind && entity.focusId == id) {
                return (Sprite2) entity;
            }
        }

        return null;
    }

    public final void updateFrame() {
        ImageCache.getInstance().flush();

        player.lastTick = System.currentTimeMillis();
        if (player.maxAction <= 0) {
            player.maxAction = GameState.damageTable[player.dataType];
        }

        if (player.turn == 1 && player.phaseCount == 0) {
            mapReady = true;

            player.selected = player.paused = player.active = true;
        }

        if (player.pendingA > 0 || player.pendingB > 0) {
            Sprite3 ring = null;
            int type = 0;
            if (player.pendingA > player.pendingB) {
                type = 21;
            } else {
                type = 36;
            }

            player.ring = new Sprite3(((UiElement) player).viewX, ((UiElement) player).viewY, type);
        }

        player.recalc();
        GameMenu.getInstance().updateItems();
    }

    public final void applyActionPacket(ActionPacket packet) {
        if (!inputEnabled) {
            return;
        }

        MonsterSprite monster = findUnit((short) (packet.targetId));
        if (monster == null) {
            return;
        }

        // the monster takes the id the server names it by, so it walks where the server moves it
        monster.targetId = packet.targetId;
        monster.spawnAt(packet);
    }

    public final void markRemoved(short id) {
        if (!inputEnabled) {
            return;
        }

        for (int i = 0; i < entities.size(); i++) {
            UiElement entity = (UiElement) entities.elementAt(i);
            if (entity.kind == 0 && entity.focusId == id) {
                entity.removed = true;
                break;
            }
        }

    }
	public static String mapTitle;
	public boolean showHud = false;
	public HudPanel hudPanel;
	public static SpriteSet spriteSet;
	public static int musicStage;
	public static UiElement focusedElement;
	public static UiElement allyGroup;
	private static int[][] layoutTable;
	public static boolean reconnecting;
	private static int timerA;
	private static int timerB;
	private static int timerC;
	private static int timerD;
	private static int timerE;
	public Vector pendingCells = new Vector();
	public Vector entries = new Vector();

	public final void readUnitList(DataPacket reader) {
		try {
			short actorId = reader.getReader().readShort();
			byte messageType = reader.getReader().readByte();
			Actor actor = findUnit(actorId);
			if (actor != null) {
				byte count = reader.getReader().readByte();
				Vector targets = new Vector();

				for (int i = 0; i < count; i++) {
					short targetId = reader.getReader().readShort();
					Combatant entity = (Combatant) findEntity(targetId);
					if (entity != null) {
						entity.animTick = reader.getReader().readInt();
						int hp = reader.getReader().readInt();
						if (resources.id == targetId) {
							if (resources.resetPending) {
								resources.cursorPhase = 0;
								resources.resetPending = false;
							}

							resources.timeLeft = hp;
							((Combatant) resources).stunTime = hp;
							actor.facing = Trig.direction(actor, (UiElement) resources);
							if (target == null) {
								target = actor;
							}

							targets.addElement(resources);
						} else {
							if (entity != null) {
								entity.timeLeft = hp;
								entity.stunTime = hp;
								if (entity.timeLeft <= 0) {
									((GameState) entity).cursorPhase = 3;
								}

								actor.facing = Trig.direction(actor, entity);
							}

							targets.addElement(entity);
						}
					} else {
						reader.getReader().readInt();
						reader.getReader().readInt();
					}
				}

				actor.showMessage(targets, messageType);

				try {
					actor.setDir(reader.getReader().readUnsignedByte());
					actor.setMode(reader.getReader().readUnsignedByte());
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void handleTap(short actorId, short targetId, int damage, int aliveFlag) {
		if (!inputEnabled) {
			return;
		}

		Actor actor = findUnit(actorId);
		if (actor == null) {
			return;
		}

		if (targetId == 32001) {
			actor.clearPath();
			return;
		}

		if (actor.actorType != 84) {
			actor.releaseTarget();
		}

		if (resources.id == targetId) {
			actor.chase(resources);
			if (resources.resetPending) {
				resources.cursorPhase = 0;
				resources.resetPending = false;
			}

			resources.timeLeft = aliveFlag;
			((Combatant) resources).stunTime = aliveFlag;
			if (actor.actorType == 90) {
				addPopup(damage != 0 ? new StringBuffer(CipherTableWorker.decryptString("")).append(damage).toString() : CipherTableWorker.decryptString(""), damage == 0 ? 0 : 4, ((UiElement) resources).x, ((UiElement) resources).y - 40, 0, -1);
				actor.startAttack(resources, damage, (byte) 8, (byte) 4);
				if (resources.timeLeft <= 0) {
					resources.cursorPhase = 3;
				}

				return;
			}

			actor.facing = Trig.direction(actor, (UiElement) resources);
			if (target == null) {
				target = actor;
			}

			if (Trig.abs(((UiElement) resources).x - actor.viewX) + Trig.abs(((UiElement) resources).y - actor.viewY) < 48) {
				resources.recoilBack();
				addPopup(damage != 0 ? new StringBuffer(CipherTableWorker.decryptString("")).append(damage).toString() : CipherTableWorker.decryptString(""), damage == 0 ? 0 : 4, ((UiElement) resources).x, ((UiElement) resources).y - 40, 0, -1);
				if (actor.actorType != 90) {
					Effects.addEffect(((UiElement) resources).x, ((UiElement) resources).y - 10, 9);
				}

				if (resources.timeLeft <= 0) {
					resources.cursorPhase = 3;
				}
			} else if (actor.actorType != 90) {
				queueTrail(20, actor, (Actor) resources, actor.viewX, actor.viewY, damage, (byte) 0);
			}

			resources.endTurn();
			if (actor.actorType == 84) {
				Vector targets = new Vector();
				targets.addElement(resources);
				actor.showMessage(targets, (byte) 0);
			}

		} else {
			GameState other = (GameState) findActive(targetId);
			if (other == null) {
				return;
			}

			actor.chase(other);
			other.timeLeft = aliveFlag;
			((Combatant) other).stunTime = aliveFlag;
			if (other.timeLeft <= 0) {
				other.cursorPhase = 3;
			}

			actor.facing = Trig.direction(actor, other);
			other.recoilBack();
			addPopup(damage != 0 ? new StringBuffer(CipherTableWorker.decryptString("")).append(damage).toString() : CipherTableWorker.decryptString(""), damage == 0 ? 0 : 4, other.x, other.y - 40, 0, -1);
			if (actor.actorType == 90) {
				actor.startAttack(other, damage, (byte) 8, (byte) 4);
				return;
			}

			Effects.effectList.addElement(new Sprite(other.x, other.y - 10, 9));
			if (actor.actorType == 84) {
				Vector targets = new Vector();
				targets.addElement(other);
				actor.showMessage(targets, (byte) 0);
			}

		}
	}

	public final void resetExpireTimer() {
		System.currentTimeMillis();
		expireTime = 30;
	}

    
    public final void showNotice()
    {
        resetBattle();
        GameCanvas.showMessage(CipherTableWorker.decryptString(""), false);
    }

	public final void openConnectScreen() {
		GameCanvas.showPrompt(CipherTableWorker.decryptString(""), new ConnectHandler(this));
	}

	public final void reconnect() {
		ActionThread4.paused = true;
		if (GameCanvas.currentScreen == GameCanvas.worldState) {
			return;
		}

		if (reconnecting) {
			reconnecting = false;
			new Reconnector(GameCanvas.instance).start();
		} else {
			reconnecting = false;
			new Reconnector(GameCanvas.instance).start();
		}

	}

	public final void loadMap(short mapId, short startX, short startY, short levelArg, String title, byte[] data) {
		new StringBuffer(CipherTableWorker.decryptString("")).append(mapId).toString();
		GameCanvas.resetInput();
		resources.statusText = null;
		resources.pendingEntity = null;
		target = null;
		entries.removeAllElements();
		cutscene = null;
		focusedElement = null;
		candidates.removeAllElements();
		if (allyList != null) {
			allyList.removeAllElements();
		}

		allyGroup = null;
		short level = levelArg;
		if (levelArg == -1) {
			level = mapId;
		}

		if (startX != -1 && startY != -1) {
			((UiElement) resources).x = resources.anchorX = (short) ((startX << 4) + 8);
			((UiElement) resources).y = resources.anchorY = (short) ((startY << 4) + 8);
			if (((UiElement) resources).x / 16 <= 1) {
				((UiElement) resources).x += 32;
			}

			if (((UiElement) resources).y / 16 <= 1) {
				((UiElement) resources).y += 32;
			}

			resources.anchorX = (short) (((UiElement) resources).x);
			resources.anchorY = (short) (((UiElement) resources).y);
			resources.viewX = resources.anchorX;
			resources.viewY = resources.anchorY;
			resources.moving = false;
			if (resources.linkedEntity != null) {
				positionBeside(resources.linkedEntity, resources);
			}
		}

		boolean loadingData = false;
		entities.removeAllElements();
		if (resources != null) {
			entities.addElement(resources);
		}

		if (currentMapId2 != mapId) {
			loadingData = true;
			currentMapId2 = mapId;
			GameResources.cacheState.load(level, new ReplyHandler(this), data);
		}

		if (level == 107) {
			resources.dirX = 1;
			resources.dirY = 1;
			resources.lastMoveTime = System.currentTimeMillis();
		} else if (level == 10) {
			resources.dirX = -1;
			resources.dirY = -1;
			if (resources.statCounters[20] > 0) {
				resources.statCounters[20]--;
			}
		}

		if (level != 201) {
			iconCodes = null;
		}

		resources.cursorPhase = 0;
		resources.resetPending = false;

		try {
			if (GameCanvas.worldState != null) {
				GameCanvas.worldState = null;
				WorldView.instance = null;
				GameCanvas.worldCache = null;
				TileCache.reset();
			}

			GameCanvas.overlay = null;
			GameCanvas.clearHeldKeys();
			GameCanvas.clearKeyEvents();
			MapData.setCommand(level);
			mapTitle = title;
			if (!loadingData) {
				GameCanvas.gameScreen.show();
				startMusicIfNeeded();
				markCells();
			}
		} catch (Exception e) {
		}

		buttons[0] = new Button();
	}

	// Flags the map tiles covered by each newly added cell object.
	public final void markCells() {

		int num = pendingCells.size();

		Object object = null;

		for (int i = 0; i < num; i++) {
			Cell cell = (Cell) pendingCells.elementAt(i);
			if (!entities.contains(cell)) {
				entities.addElement(cell);
				int y;
				for (int x = 0; x < cell.scale / 2; x++) {
					y = cell.y / 16 * MapData.width + (cell.x / 16 - x);
					if (y < MapData.flags.length)
						MapData.flags[y] = 2;

					y = cell.y / 16 * MapData.width + (cell.x / 16 + x);
					if (y < MapData.flags.length)
						MapData.flags[y] = 2;

					for (int row = 0; row < cell.height / 2; row++) {
						y = (cell.y / 16 - row) * MapData.width + (cell.x / 16 - x);
						if (y < MapData.flags.length)
							MapData.flags[y] = 2;

						y = (cell.y / 16 - row) * MapData.width + (cell.x / 16 + x);
						if (y < MapData.flags.length)
							MapData.flags[y] = 2;

					}

				}

			}
		}

		pendingCells.removeAllElements();
	}

	private void startMusicIfNeeded() {
		if (GameState.effectTypes[0] == 0 && (MapData.levelId != 0 || MapData.levelId != 101)
				&& MapData.levelId != 105 && musicStage == 0) {
			musicStage = 1;
			GameCanvas.showMessageQuiet(Strings.decrypt(""));
			BufferInitTask.initializeBuffers();
		}
	}

	public final void handleCommand(String input) {
		if (input.startsWith(CipherTableWorker.decryptString(""))) {
			GameCanvas.showPrompt(input.substring(1), new CommandHandler(this));
		} else {
			GameCanvas.showMessageQuiet(input);
		}
	}

	public final void showDialog(String question, String[] options, short[] values, String[] extras) {
		GameCanvas.resetInput();
		GameCanvas.showPrompt(question, new DataSaveTask(this, options, values, extras));
	}

	public final void applyUnitState(short id, Vector items, byte rank, byte team, String label, Entity actionEntity, short[] itemCodes, byte mode) {
		if (id == resources.id) {
			resources.rank = rank;
			resources.setItems(items);
			resources.team = team;
			resources.label = label;
			resources.itemCodes = itemCodes;
			resources.mode = mode;
			if (actionEntity != null) {
				actionEntity.targetId = resources.id;
				placeUnit(actionEntity, resources);
			} else if (resources.linkedEntity != null) {
				resources.linkedEntity.actionState = 3;
				resources.linkedEntity.waitTime = 20;
			}
		} else {
			GameState other = (GameState) findActive(id);
			if (other != null) {
				other.rank = rank;
				other.setItems(items);
				other.team = team;
				other.label = label;
				other.itemCodes = itemCodes;
				other.mode = mode;
				if (actionEntity != null) {
					actionEntity.targetId = other.id;
					placeUnit(actionEntity, other);
				} else if (other.linkedEntity != null) {
					other.linkedEntity.actionState = 3;
					other.linkedEntity.waitTime = 20;
				}

			}
		}
	}

	private void placeUnit(Entity actionEntity, GameState other) {
		if (actionEntity.actionMode == 5) {
			removeDeadUnit(other.id);
			Walker rider = new Walker(other, actionEntity.group);
			positionBeside(actionEntity, other);
			entities.addElement(rider);
		} else {
			Entity match = null;
			removeDeadUnit(other.id);
			int num = entities.size();
			for (int index = 0; index < num; index++) {
				UiElement active = (UiElement) entities.elementAt(index);
				if (active != null && active.kind == actionEntity.kind && !active.isDirty()) {
					match = (Entity) active;
					if (match.targetId != actionEntity.targetId) {
						match = null;
					} else {
						match.actionMode = actionEntity.actionMode;
						match.group = actionEntity.group;
						match.flagC = actionEntity.flagC;
						match.speed = actionEntity.speed;
						match.flagD = actionEntity.flagD;
						match.extra = actionEntity.extra;
						positionBeside(match, other);
						break;
					}
				}
			}

			if (match == null) {
				actionEntity.refresh();
				positionBeside(actionEntity, other);
				entities.addElement(actionEntity);
			}

		}
	}

	private void removeDeadUnit(short id) {
		for (int i = 0; i < entities.size(); i++) {
			UiElement entity = (UiElement) entities.elementAt(i);
			if (entity != null && entity.kind == 12 && entity.id == id && entity.isDirty()) {
				entities.removeElement(entity);
			}
		}

	}

	private static void positionBeside(Entity actionEntity, GameState other) {
		actionEntity.ready = 1;
		actionEntity.active = 1;
		actionEntity.owner = other;
		other.linkedEntity = actionEntity;
		actionEntity.x = actionEntity.homeX = (short) (other.teamId != 2 && other.teamId != 1 ? other.x - 20 : other.x + 20);
		actionEntity.y = actionEntity.homeY = other.y;
		if (actionEntity.actionMode != 1) {
			actionEntity.offsetX = (short) (-((UiElement) other).offsetY + 15);
		} else {
			actionEntity.offsetX = 0;
		}

		actionEntity.radius = (byte) other.homeRadius;
		actionEntity.actionState = 0;

		actionEntity.frameCount = 0;
		actionEntity.frameCount2 = 0;

		actionEntity.refresh();
	}

    private static UiElement cachedElement;

    public static boolean timersActive;

    public static BuildQueue alertA;
    public static BuildQueue alertB;
    public static BuildQueue alertC;

    public static int abs(int a) {
        return a > 0 ? a : -a;
    }

    public final void setSprite(short key, Vector items, Image sprite, byte selectedIndex, int reverseDir, int team, byte attackFrame) {
        if (key == player.playerId) {
            player.sprite = sprite;
            player.frame = selectedIndex;
            player.offsetX = reverseDir;
            player.offsetY = team;
            player.attackFrame = attackFrame;
            player.setItems(items);
            return;
        }
        GameState gameState = (GameState) findActive(key);
        if (gameState != null) {
            gameState.sprite = sprite;
            gameState.frame = selectedIndex;
            gameState.offsetX = reverseDir;
            gameState.offsetY = team;
            gameState.attackFrame = attackFrame;
            gameState.setItems(items);
            int i1 = 31;
            byte[] bytes = new byte[1];
            bytes[0] = (byte) i1;
            InventoryScreen.getInstance().loadPage(0, false, bytes);
            InventoryScreen.arena = gameState;
            InventoryScreen.getInstance().show();
            InventoryScreen.getInstance().messageText = CipherTableWorker.decryptString("");
            GameCanvas.refreshDisplay();
        }
    }

    public final void update(long mapId, int[] adjacency, Vector placesArray, Vector itemsArray, int playerSpawn) {
        player.tick(mapId, adjacency, placesArray, itemsArray, playerSpawn);
        updateTimers();
        if (GameCanvas.currentScreen == InventoryScreen.getInstance() && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 0) {
            InventoryScreen.getInstance().needsRefresh = true;
            GameMenu.getInstance();
            GameMenu.openScreen(0);
            InventoryScreen.getInstance().needsRefresh = false;
        }
    }


    public final void handleEntry(short key, Unit unit) {
        short cat = unit.itemKey;

        ItemIconSprite ea = null;
        for (int i = entities.size() - 1; i >= 0; i--) {
            UiElement e = (UiElement) entities.elementAt(i);
            if (e.elementType == 3 && e.playerId == cat) {
                ea = (ItemIconSprite) e;
                break;
            }
        }
        if (ea != null) {
            GameState res = (GameState) findActive(key);
            if (res != null) {
                if (res == player) {
                    addLogEntry(new LowerKeyEntry("", new StringBuffer(CipherTableWorker.decryptString("")).append(ea.describe()).toString()));
                }
                ea.moveTo(res.viewX, res.viewY);
            }
            ea.dirty = true;
        }
        if (key == player.playerId) {
            GameState.activeSlots.addElement(unit);
            if (player.selected) {
                GameCanvas.showTimed(CipherTableWorker.decryptString(""), false, 10);
                player.selected = false;
            }
        }
    }

    public final void applyHit(short senderKey, short targetKey, short entityKey, short scoreInc) {
        MenuEntry spriteList = (MenuEntry) findEffect(targetKey, 4);
        if (spriteList != null) {
            GameState topEntry = (GameState) findActive(senderKey);
            if (topEntry != null) {
                if (topEntry == player) {
                    addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(scoreInc).append(spriteList.getDescription().toLowerCase()).toString(), 2, ((UiElement) player).viewX - 10, ((UiElement) player).viewY - 30, 1, -1);
                    if (player.canUse(spriteList.kind)) {
                        addLogEntry(new LowerKeyEntry("", new StringBuffer(CipherTableWorker.decryptString("")).append(player.bonusAmount).append(CipherTableWorker.decryptString("")).append(spriteList.getDescription()).toString()));
                    }
                }
                spriteList.setTarget(topEntry.viewX, topEntry.viewY);
            } else spriteList.focused = true;
        }
        if (senderKey == player.playerId) {
            if (entityKey == 0) {
                player.score += (long) scoreInc;
                GameOverlay.addToTimerB(scoreInc);
            } else {
                player.scores[entityKey] += scoreInc;
            }

            if (entityKey == 0) {
                if (player.paused) {
                    GameCanvas.showTimed(CipherTableWorker.decryptString(""), false, 1);
                    player.paused = false;
                }
            } else {
                if (hudAlpha != -1 && hudAlpha == entityKey) {
                    InventoryScreen.progress++;
                    if (InventoryScreen.progress >= InventoryScreen.total) {
                        hudAlpha = -1;
                        addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                    } else {
                        addLogEntry(new LowerKeyEntry("", new StringBuffer(CipherTableWorker.decryptString("")).append(InventoryScreen.progress).append(CipherTableWorker.decryptString("")).append(InventoryScreen.total).toString()));
                    }
                }
                if (player.hintPending) {
                    GameCanvas.showTimed(CipherTableWorker.decryptString(""), false, 1);
                    player.hintPending = false;
                }
            }
        }
    }

    public final void applyEffect(short key, short subId, byte flags) {
        ItemView ea = (ItemView) findEffect(subId, (int) flags);
        if (ea != null) {
            GameState res = (GameState) findActive(key);
            if (res != null) {
                ea.setTarget(res.viewX, res.viewY);
            } else {
                ea.focused = true;
            }

        }
    }

    public final void applyBuff(short subId, short itemKey, byte itemDef) {
        TextLabel ea = (TextLabel) findEffect(itemKey, 14);
        if (ea != null) {
            GameState res = (GameState) findActive(subId);
            if (res != null) {
                ea.setTarget(res.viewX, res.viewY);
            } else {
                ea.focused = true;
            }
            if (player.playerId == subId) {
                if (alertA != null && alertA.isDone())
                    alertA.nextCodeText(itemDef);
                if (alertB != null && alertB.isDone())
                    alertB.nextCodeText(itemDef);
                if (alertC != null && alertC.isDone())
                    alertC.nextCodeText(itemDef);
            }
        }
    }

    private void copyEntry(Vector vec, Unit data) {
        Unit item = findEntry(vec, data.rowIndex);
        if (item != null) {
            item.refreshed = true;
            item.extraLevel = data.extraLevel;
            item.remainingMinutes = data.remainingMinutes;
            item.costs = data.costs;
            item.modifiers = data.modifiers;
            item.statArray = data.statArray;
            item.extraFlags = data.extraFlags;
            item.startTime = System.currentTimeMillis();
            item.tag = data.tag;

            if (data.altId > -1) {
                item.altId = data.altId;
            }
        }
    }

    public final void refreshEntries(Unit data) {
        copyEntry(GameState.activeSlots, data);
        if (InventoryScreen.arena != null) {
            copyEntry(InventoryScreen.arena.iconImages, data);
            if (InventoryScreen.arena.accumulatedTime != -1 || InventoryScreen.arena.pendingSlot > -1)
                if (InventoryScreen.arena.extraList != null && InventoryScreen.arena.extraList.size() > 0) {
                    copyEntry(InventoryScreen.arena.extraList, data);
                }
        }
        copyEntry(player.sideItems, data);
        copyEntry(player.reserveItems, data);
        copyEntry(GameState.reserveSlots, data);
        copyEntry(InventoryScreen.getInstance().bagItems, data);

        if (InventoryScreen.getInstance().pendingItems != null && InventoryScreen.getInstance().pendingItems.size() > 0) {
            copyEntry(InventoryScreen.getInstance().pendingItems, data);
        }

        if (GameCanvas.currentScreen == InventoryScreen.getInstance()) {
            InventoryScreen.getInstance().refreshView();
            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 21 || InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 25) {
                InventoryScreen.getInstance().refreshDetail();
            } else if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 32) {
                InventoryScreen.getInstance().openTrade();
            } else {
                ((MainCanvas) InventoryScreen.getInstance()).centerItem.action.execute();
            }
        } else if (GameCanvas.currentScreen == ItemMenu.getInstance()) {
            ItemMenu.getInstance().refreshSlot(data.rowIndex);
        } else {
            if (GameCanvas.currentScreen == GameCanvas.menuManager) {
                GameCanvas.menuManager.refreshPopup();
            }
        }
    }

    public final void setFlag(short entityId, int flagType, int flagValue) {
        UiElement ge = (GameState) findActive(entityId);
        if (ge == null) return;

        if (flagType == 1) {
            ge.lastKey = (byte) flagValue;
        } else {
            ge.lastKey = (byte) 0;
        }
    }

    public final void applyLevel(short key, byte areaId, short amount, int amountRemaining, int entityId) {
        GameState res = (GameState) findActive(key);
        if (res == null) return;
        if (amountRemaining <= 0) {
            res.shield = 0;
            ((LivingEntity) res).stunTime = 0;
            res.cursorPhase = 3;
            return;
        }

        switch (areaId) {
            case 1:
            case 2:
            case 3:
            case 21:
            case 22:
                if (res.shield < amountRemaining) {
                    ((LivingEntity) res).stunTime = amountRemaining;
                    res.shield = amountRemaining;
                }

                addPopup(amount > 0 ? CipherTableWorker.decryptString("") : new StringBuffer(CipherTableWorker.decryptString("")).append(amount).toString(), 4, res.viewX - 10, res.viewY - 30, 0, -1);
                return;
            case 4:
            case 5:
            case 6:
            case 23:
            case 24:
                if (res.armor < amountRemaining) {
                    res.armor = amountRemaining;
                }
                addPopup(amount > 0 ? CipherTableWorker.decryptString("") : new StringBuffer(CipherTableWorker.decryptString("")).append(amount).toString(), 3, res.viewX - 10, res.viewY - 40, 0, -1);
                // falls through
            case 34:
            case 82:
            case 85:
                if (entityId == 1) {
                    if (res.shield < amountRemaining) {
                        ((LivingEntity) res).stunTime = amountRemaining;
                        res.shield = amountRemaining;
                    }
                    addPopup(amount > 0 ? CipherTableWorker.decryptString("") : new StringBuffer(CipherTableWorker.decryptString("")).append(amount).toString(), 4, res.viewX - 10, res.viewY - 30, 0, -1);
                    return;
                }
                if (res.armor < amountRemaining) {
                    res.armor = amountRemaining;
                }
                addPopup(amount > 0 ? CipherTableWorker.decryptString("") : new StringBuffer(CipherTableWorker.decryptString("")).append(amount).toString(), 3, res.viewX - 10, res.viewY - 40, 0, -1);
                break;
            default:
                break;
        }
    }

    private static Unit findEntry(Vector vec, short code) {
        for (int i = 0, cnt = vec.size(); i < cnt; i++) {
            Unit data = (Unit) vec.elementAt(i);

            if (data.rowIndex == code) {
                return data;
            }
        }
        return null;
    }

    public final void deactivateEntry(short code) {
        Unit data = findEntry(GameState.activeSlots, code);
        if (data != null) {
            GameState.activeSlots.removeElement(data);
            if (GameState.indexOf(GameState.reserveSlots, data) == -1)
                GameState.reserveSlots.addElement(data);
        } else if (InventoryScreen.getInstance() == GameCanvas.currentScreen && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 22)
            InventoryScreen.getInstance().scrollPage(0);
    }

    public final void activateEntry(short code) {
        Unit data = findEntry(GameState.reserveSlots, code);
        if (data != null) {
            GameState.reserveSlots.removeElement(data);
            if (GameState.indexOf(GameState.activeSlots, data) == -1)
                GameState.activeSlots.addElement(data);
        }
    }

    public final void setEntryList(Vector list) {
        GameState.reserveSlots = list;
        int i = 22;
        byte[] bytes = new byte[1];
        bytes[0] = (byte) i;
        sendPacket(0, true, bytes);
    }

    public final void loadEntries(byte[] data) {
        messages.removeAllElements();
        int length = data.length;
        for (int i = 0; i < length; i++) {
            Unit unit = new Unit();
            unit.state = 4;
            unit.slotIndex = data[i];
            unit.refreshed = true;
            unit.active = true;
            messages.addElement(unit);
        }
        int k = 19;
        byte[] bytes = new byte[2];
        bytes[1] = (byte) k;
        sendPacket(1, true, bytes);
    }

    public final void collectVisibleSprites() {
        messages.removeAllElements();
        for (int i = 0, cnt = GameResources.spriteList.size(); i < cnt; i++) {
            Animation sprite = (Animation) GameResources.spriteList.elementAt(i);
            if (sprite.visible) {
                messages.addElement(sprite);
            }
        }
        int j = 10;
        byte[] bytes = new byte[2];
        bytes[1] = (byte) j;
        sendPacket(1, true, bytes);
    }

    public final void selectEntries(Vector items) {
        messages = items;
        Unit ent = (Unit) items.elementAt(0);
        ItemInfo data = GameResources.findLevel(ent.levelId);
        if ((data.category > 2 && data.category < 8) || (data.category >= 14 && data.category <= 18)) {
            InventoryScreen inv = InventoryScreen.getInstance();
            byte[] bytes = new byte[2];
            bytes[1] = 9;
            inv.loadPage(1, true, bytes);
        } else {
            InventoryScreen inv = InventoryScreen.getInstance();
            byte[] bytes = new byte[9];
            bytes[0] = 11;
            bytes[1] = 12;
            bytes[2] = 13;
            bytes[3] = 14;
            bytes[4] = 15;
            bytes[5] = 16;
            bytes[6] = 17;
            bytes[7] = 18;
            inv.loadPage(0, true, bytes);
        }
        InventoryScreen.getInstance().show();
    }

    public final void showMessage(short entityId, String text) {
        UiElement ge = findEntity(entityId);
        if (ge != null) {
            ge.bubble = null;
            if (ge instanceof GameState) {
                if (((GameState) ge).expireTime != -1) {
                    attachBubble(ge, text, 500);
                } else {
                    attachBubble(ge, text, 50);
                    ChatLog.getInstance().addMessage(new StringBuffer(String.valueOf(((GameState) ge).name)).append(CipherTableWorker.decryptString("")).append(text).toString(), null);
                }
            } else {
                attachBubble(ge, text, 50);
            }
        }
    }

    public final void completeEntry(short code) {
        Unit data = findEntry(GameState.activeSlots, code);
        if (data != null) {
            GameState.activeSlots.removeElement(data);

            ItemInfo def = GameResources.findLevel(data.levelId);
            player.score += (long) (def.goldValue / 5);
            GameOverlay.addToTimerB(def.goldValue / 5);

            GameCanvas.overlay = null;
            TaskThread.abortFlag = true;
        }
    }
    public boolean locked;
    public static boolean fastPath;
    private boolean moveQueued;

    public final void consumeItem(short itemId) {
        ItemStack item;
        if ((item = ItemStack.findByAltId(itemId)) != null) {
            item.stock--;
            if (item.stock <= 0) {
                BattleCanvas.itemStacks.removeElement(item);
                Animation def = GameResources.findItemByKey(item.itemId);
                player.gold += (long) (def.duration / 5);
                GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            }
        }
    }

    public final void placeObject(short objKey, short instId, Placement script) {
        Unit existing;
        if ((existing = findEntry(GameState.unitList, instId)) != null) {
            GameState.unitList.removeElement(existing);
            Sprite2 newSpr = (Sprite2) createEntity(script.type, script.x, script.y, script.width, script.height, (byte) 0, (byte) -1);
            UiElement newEle = newSpr;
            newSpr.startMove(((UiElement) player).viewX, ((UiElement) player).viewY, newEle.viewX, newEle.viewY);
            entities.addElement(newEle);
            if (player.levelLimit == objKey) {
                GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            }
        } else {
            Sprite2 newSpr = (Sprite2) createEntity(script.type, script.x, script.y, script.width, script.height, (byte) 0, (byte) -1);
            UiElement newEle = newSpr;
            newSpr.startMove(((UiElement) player).viewX, ((UiElement) player).viewY, newEle.viewX, newEle.viewY);
            entities.addElement(newEle);
            return;
        }
    }

    public final void showDamage(short unitId, short damage, int amount) {
        GameState state;
        if ((state = (GameState) findActive(unitId)) != null) {
            state.damage = damage;
            addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(amount).append(CipherTableWorker.decryptString("")).toString(), 2, state.viewX, state.viewY - 30, -1, -1);
            GameOverlay.addToTimerA(amount);
        }
    }

    public final void applyEffects(short unitId, ItemRef[] aps) {
        GameState state;
        if ((state = (GameState) findActive(unitId)) != null) {
            for (int i = 0; i < aps.length; i++) {
                state.applyEffect(aps[i]);
            }
        }
    }

    public final void startAttack(short actorId, byte phase, int timer, int cooldown) {
        GameState state;
        if ((state = (GameState) findActive(actorId)) == null) {
            return;
        }
        state.attackType = phase;
        state.attackTimer = 30;
        state.attackStep = 0;
        state.attackPower = timer;
        state.attackSpeed = cooldown;
        state.stunTime = timer;
        state.attackRange = cooldown;
        ((Actor) state).baseStunTime = state.stunTime;
        addPopup(CipherTableWorker.decryptString(""), 3, state.viewX, state.viewY - 30, -1, 1);
        addPopup(CipherTableWorker.decryptString(""), 3, state.viewX, state.viewY - 30, 1, -1);
        addPopup(CipherTableWorker.decryptString(""), 3, state.viewX, state.viewY - 30, -1, -1);
        addPopup(CipherTableWorker.decryptString(""), 3, state.viewX, state.viewY - 30, 1, 1);
        if (state != null) {
            SpriteList.addEffect(state.viewX, state.viewY - 30, 18);
        }
        if (state == player) {
            addLogEntry(new LowerKeyEntry("", new StringBuffer(CipherTableWorker.decryptString("")).append(phase).toString()));
            if (phase == 2) {
                GameCanvas.showTimed(CipherTableWorker.decryptString(""), false, 20);
            }
        }
    }

    public final void removeObject(short objId, byte instId) {
        int size = entities.size();
        UiElement entry = null;
        for (int i = 0; i < size; i++) {
            if ((entry = (UiElement) entities.elementAt(i)).level == instId && entry.levelLimit == objId) {
                entities.removeElement(entry);
                break;
            }
        }
    }

    public final void setTarget(short targetId) {
        ((UiElement) player).anchorY = targetId;
        ((UiElement) player).selectedIndex = (player.levelLimit);
        if (currentLevel != -1) {
            controller.sendByteShortCommand49(currentLevel, 0);
            currentLevel = -1;
        }
    }

    public final void onChatPacket(DataPacket pkt) {
        try {
            byte type = pkt.getReader().readByte();
            if (type == 0) {
                short fromId = pkt.getReader().readShort();
                short senderId = pkt.getReader().readShort();
                String text = pkt.getReader().readUTF();
                byte guild = pkt.getReader().readByte();
                pkt.getReader().readShort();
                DataPacket response = new DataPacket((byte) 49);
                if (fastPath && GameCanvas.settings.soundOn && !locked) {
                    try {
                        new ExchangeTask(this, response, senderId, text, guild, pkt, fromId).execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    GameCanvas.overlay = null;
                } else {
                    new ExchangeTask(this, response, senderId, text, guild, pkt, fromId).execute();
                }
            } else if (type == (byte) 1) {
                short key = pkt.getReader().readShort();
                String text = pkt.getReader().readUTF();
                byte guild = pkt.getReader().readByte();
                if (GameState.notices.size() <= 0) {
                    ((UiElement) player).selectedIndex = (player.levelLimit);
                }
                BattleCanvas.addIfAbsent(new Label2(key, text, guild, pkt.getReader().readByte()));
                addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(text)).append(CipherTableWorker.decryptString("")).toString()));
            } else if (type == (byte) 2) {
                GameCanvas.showMessageQuiet(new StringBuffer(String.valueOf(pkt.getReader().readUTF())).append(CipherTableWorker.decryptString("")).toString());
            } else if (type == (byte) 3) {
                int count = pkt.getReader().available();
                while (count > 0) {
                    Label2 label = new Label2(pkt.getReader().readShort(), pkt.getReader().readUTF(), pkt.getReader().readByte(), pkt.getReader().readByte());
                    addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(label.text)).append(CipherTableWorker.decryptString("")).toString()));
                    BattleCanvas.addIfAbsent(label);
                    count = pkt.getReader().available();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void onStatusPacket(DataPacket pkt) {
        try {
            byte type = pkt.getReader().readByte();
            if (type == 0 || type == 2) {
                short id;
                if ((id = pkt.getReader().readShort()) == player.levelLimit) {
                    ((UiElement) player).anchorY = -1;
                    ((UiElement) player).selectedIndex = -1;
                    GameState.notices.removeAllElements();
                    if (type == 0) {
                        addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                    } else {
                        addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                    }
                    return;
                }
                String name;
                if (!(name = BattleCanvas.takeByKey(id)).equals("")) {
                    if (type == 0) {
                        addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(name)).append(CipherTableWorker.decryptString("")).toString()));
                    } else {
                        addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(name)).append(CipherTableWorker.decryptString("")).toString()));
                    }
                }
                if (GameState.notices.size() <= 0) {
                    GameState.notices.removeAllElements();
                    ((UiElement) player).anchorY = -1;
                    ((UiElement) player).selectedIndex = -1;
                    addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                }
            } else if (type == (byte) 1) {
                ((UiElement) player).anchorY = -1;
                ((UiElement) player).selectedIndex = -1;
                GameState.notices.removeAllElements();
                addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
            }
        } catch (Exception ex) {
        }
    }

    public final void onDataPacket(DataPacket pkt) {
        try {
            byte kind = pkt.getReader().readByte();
            short targetId = pkt.getReader().readShort();
            if (kind == 2) {
                UiElement found = null;
                for (int i = 0; i < entities.size(); i++) {
                    if ((found = (UiElement) entities.elementAt(i)).level == 0 && found.levelLimit == targetId) {
                        {
                            pkt.getReader().read(((GameState) found).ids, 0, ((GameState) found).ids.length);
                            for (int i2 = 0; i2 < ((GameState) found).ids.length; i2++) {
                                ((GameState) found).values[i2] = pkt.getReader().readShort();
                            }
                            ((GameState) found).apply(((GameState) found).ids, ((GameState) found).values);
                            pkt.getReader().read(((GameState) found).flags, 0, ((GameState) found).flags.length);
                            break;
                        }
                    }
                }
            } else {
                byte slot = pkt.getReader().readByte();
                short count2 = pkt.getReader().readShort();
                UiElement found = null;
                if (kind == 1) {
                    byte flag = pkt.getReader().readByte();
                    int index = 0;
                    for (int length = GameState.kinds.length; index < length && GameState.kinds[index] != slot; index++) {
                    }
                    if (targetId == player.levelLimit) {
                        if (!player.hasEffect(slot)) {
                            AnimationTimer animTimer = new AnimationTimer(((UiElement) player).viewX, ((UiElement) player).viewY, slot);
                            animTimer.setDuration(count2);
                            countdownEnd = animTimer.timerValue;
                            moveQueued = true;
                            player.flags[index] = flag;
                            player.ids[index] = slot;
                            ((UiElement) player).listeners.addElement(animTimer);
                        }
                    } else {
                        int i = 0;
                        for (int size = entities.size(); i < size; i++) {
                            if ((found = (UiElement) entities.elementAt(i)).level == 0 && found.levelLimit == targetId) {
                                if (!((GameState) found).hasEffect(slot)) {
                                    AnimationTimer animTimer = new AnimationTimer(found.viewX, found.viewY, slot);
                                    animTimer.setDuration(count2);
                                    ((GameState) found).flags[index] = flag;
                                    ((GameState) found).ids[index] = slot;
                                    ((GameState) found).listeners.addElement(animTimer);
                                }
                                break;
                            }
                        }
                    }
                } else if (kind == 0) {
                    int size = entities.size();
                    for (int i = 0; i < size; i++) {
                        if ((found = (UiElement) entities.elementAt(i)).level == 0 && found.levelLimit == targetId) {
                            ((GameState) found).removeEffect(slot);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showMessage(String msg) {
        addLogEntry(new LowerKeyEntry("", msg));
    }

    public static void refresh() {
        GameCanvas.refreshCanvas();
    }

    public final void onMoveUpdate(DataPacket pkt) {
        try {
            short id = pkt.getReader().readShort();
            int newX = pkt.getReader().readInt();
            int newY = pkt.getReader().readInt();
            short newFacing = pkt.getReader().readShort();
            int newStunTime = pkt.getReader().readInt();
            UiElement found = null;
            if (id == player.levelLimit) {
                player.attackPower = newX;
                player.attackSpeed = newY;
                player.facing = newFacing;
                player.stunTime = newStunTime;
                ((Actor) player).baseStunTime = newStunTime;
                if (player.phase == 3 && player.stunTime > 0) {
                    player.phase = 0;
                    addLogEntry(new LowerKeyEntry("", CipherTableWorker.decryptString("")));
                }
            } else {
                int size = entities.size();
                for (int i = 0; i < size; i++) {
                    if ((found = (UiElement) entities.elementAt(i)).level == 0 && found.levelLimit == id) {
                        ((GameState) found).stunTime = newStunTime;
                        ((Actor) found).baseStunTime = newStunTime;
                        ((GameState) found).attackPower = newX;
                        ((GameState) found).attackSpeed = newY;
                        ((GameState) found).facing = newFacing;
                        if (((GameState) found).phase == 3 && ((GameState) found).stunTime > 0) {
                            ((GameState) found).phase = 0;
                            addLogEntry(new LowerKeyEntry("", new StringBuffer(String.valueOf(((GameState) found).displayName)).append(CipherTableWorker.decryptString("")).toString()));
                        }
                        return;
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public final void setFlag(int unitId, int flag, short value) {
        if (player.levelLimit == unitId) {
            ((UiElement) player).active = flag == 1;
            ((UiElement) player).itemHeight = value;
        } else {
            UiElement entry = null;
            int i = 0;
            for (int size = entities.size(); i < size; i++) {
                if ((entry = (UiElement) entities.elementAt(i)).level == 0 && entry.levelLimit == unitId) {
                    ((GameState) entry).active = flag == 1 ? 1 : 0;
                    entry.itemHeight = value;
                    break;
                }
            }
        }
    }
    public BattleCanvas commandMenu = new BattleCanvas();
    
    public final void showItemDialog(short id)
    {
        GameState state;
        if ((state = (GameState) findTargetById(id)) != null)
            GameCanvas.showChoice(new StringBuffer(String.valueOf(state.name)).append(CipherTableWorker.decryptString("")).toString(), new SetStateAction(this, id), new ClearSlotAction(this, id));
    }
    
    public final void useItem(short id)
    {
        GameState state;
        state = (GameState) findTargetById(id);
        String s;
        s = CipherTableWorker.decryptString("");
        if (id != commandMenu.playerId && state != null)
            s = (new StringBuffer(String.valueOf(state.name)).append(CipherTableWorker.decryptString("")).toString());
        addLogEntry(new LowerKeyEntry("", s));
        resetBattle();
        InventoryScreen.getInstance().loadPage(0, true, new byte[]{
            8
        });
 
        InventoryScreen.getInstance().setViewport(108, 90, 6, 6, 18, 18);
        InventoryScreen.getInstance().show();
    }
    
    public final void showItemName(short nameId)
    {
        String text;
        GameState state = (GameState) findTargetById(nameId);
            text = "";
        if (state != null)
            text = state.name;
        addLogEntry(new LowerKeyEntry("", (new StringBuffer(String.valueOf(text)).append(CipherTableWorker.decryptString("")).toString())));
        resetBattle();
    }
    
    public final void applyNetworkUpdate(short shortdata, DataPacket pktdata, byte byteData)
    {
        try
        {
            if (byteData == 0)
            {
                Unit uData = new Unit();
                uData.typeCode = uData.subType = (pktdata.getReader().readByte());
                uData.rowIndex = pktdata.getReader().readShort();
                uData.posX = uData.rowIndex;
                uData.posY = pktdata.getReader().readShort();
                uData.tier = pktdata.getReader().readByte();
                uData.level = pktdata.getReader().readByte();
                uData.hp = pktdata.getReader().readShort();
                uData.maxHp = pktdata.getReader().readShort();
                byte len;
                len = pktdata.getReader().readByte();
                for (byte i = 0; i < len; i++)
                {
                    Stat data;
                    data = new Stat((short) pktdata.getReader().readUnsignedByte(), pktdata.getReader().readShort());
                    uData.modifiers.addElement(data);
                }

                uData.facing = pktdata.getReader().readByte();
                uData.variantIndex = pktdata.getReader().readByte();
                uData.modeIndex = pktdata.getReader().readByte();
                uData.team = pktdata.getReader().readByte();
                uData.ready = true;
                // A unit already pending is toggled off, otherwise it is added
                if (shortdata == commandMenu.playerId)
                {
                    int id;
                    if ((id = GameState.indexOfUnit(commandMenu.pendingList, uData)) == -1)
                        commandMenu.pendingList.addElement(uData);
                    else
                        commandMenu.pendingList.removeElementAt(id);
                } else
                {
                    GameState state;
                    if ((state = (GameState) findTargetById(shortdata)) != null)
                    {
                        int sId;
                        if ((sId = GameState.indexOfUnit(commandMenu.pendingOthers, uData)) == -1)
                            commandMenu.pendingOthers.addElement(uData);
                        else
                            commandMenu.pendingOthers.removeElementAt(sId);
                    }
                }
            } else
            {
                if (byteData == 1)
                {
                    SlotData data = new SlotData();
                    data.offsetX = pktdata.getReader().readByte();
                    data.offsetY = BattleCanvas.levels[data.offsetX].offsetY;
                    data.index = pktdata.getReader().readShort();
                    if (shortdata == commandMenu.playerId)
                    {
                        BattleCanvas.levels[data.offsetX].level += data.index;
                        addOrMergeItem(commandMenu.pendingList, data);
                    } else
                    {
                        addOrMergeItem(commandMenu.pendingOthers, data);
                    }
                    return;
                }
                if (byteData != 2)
                    return;
                byte szType = pktdata.getReader().readByte();
                if (shortdata == commandMenu.playerId)
                {
                    BattleCanvas.levels[szType].level = 0;
                    removeItemType(commandMenu.pendingList, szType);
                } else
                {
                    removeItemType(commandMenu.pendingOthers, szType);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private static void addOrMergeItem(Vector v, SlotData data)
    {
        int cnt = v.size();
        for (int i = 0; i < cnt; i++)
        {
            SlotData g;
            if (v.elementAt(i) instanceof SlotData)
            {
                g = (SlotData)v.elementAt(i);
                if (g.offsetY == BattleCanvas.levels[data.offsetX].offsetY)
                {
                    g.index += data.index;
                    return;
                }
            }
        }

        v.addElement(data);
    }

    private static void removeItemType(Vector v, int szType)
    {
        int cnt = v.size();
        for (int i = 0; i < cnt; i++)
        {
            SlotData l;
            if (v.elementAt(i) instanceof SlotData)
            {
                l = (SlotData)v.elementAt(i);
                if (l.offsetY == BattleCanvas.levels[szType].offsetY)
                {
                    v.removeElement(l);
                    return;
                }
            }
        }
    }

    public final void setLeftSoftKey()
    {
        if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 8)
            ((MainCanvas) InventoryScreen.getInstance()).leftItem = new MenuItem(CipherTableWorker.decryptString(""), new DialogAction(this));
    }
    
    public final void showEncryptedNotice()
    {
        resetBattle();
        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
    }
    
    public final void queueTransfer(Actor p1, Actor p2, int p3)
    {
        Projectile2 data = new Projectile2(p1, p2, p3);
        if (p1.phase != 1)
            effectList.addElement(data);
        else
            deferredQueue.addElement(data);
    }
    
    private void resetBattle()
        {
            commandMenu.routeReady = false;
            commandMenu.pendingList.removeAllElements();
            commandMenu.pendingOthers.removeAllElements();            
            if (BattleCanvas.levels != null)
            {
                for (int i = 0; i < BattleCanvas.levels.length; i++)
                    BattleCanvas.levels[i].level = 0;
    
            }
            if (GameCanvas.currentScreen == InventoryScreen.getInstance() && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 8)
                show();
        }

    
    private static Vector copyItems(Vector src)
    {
        Vector v = new Vector();
        for (int i = 0; i < src.size(); i++)
        {
            ItemStack src_;
            Animation def;
            if ((def = GameResources.findItemByKey((src_ = (ItemStack)src.elementAt(i)).itemId)).kind == 0)
            {
                ItemStack dst = new ItemStack(src_.itemId);
                ItemStack.copyInto(src_, dst);
                v.addElement(dst);
            }
        }
        return v;
    }

    public final void showItemList(short slotIndex, byte tabIndex)
    {
        InventoryScreen.getInstance().selectedIndex = slotIndex;
        Vector srcList = new Vector();
        InventoryScreen.sortMode = tabIndex;
        if (tabIndex == 0)
        {
            srcList = copyItems(BattleCanvas.stockItems);
        } else if (tabIndex == 1)
        {
            srcList = copyItems(BattleCanvas.bagItems);
        } else
        {
            int cntStock = BattleCanvas.stockItems.size();
            int cntBag = BattleCanvas.bagItems.size();
            for (int i = 0; i < cntStock; i++)
            {
                ItemStack src;
                Animation def;
                if ((def = GameResources.findItemByKey((src = (ItemStack)BattleCanvas.stockItems.elementAt(i)).itemId)).kind == 0)
                {
                    ItemStack dst = new ItemStack(src.itemId);
                    ItemStack.copyInto(src, dst);
                    srcList.addElement(dst);
                }
            }

            for (int i = 0; i < cntBag; i++)
            {
                ItemStack src_merge = (ItemStack)BattleCanvas.bagItems.elementAt(i);
                boolean isNewItem = false;
                for (int j = 0; j < srcList.size(); j++)
                {
                    ItemStack dst_merge;
                    if ((dst_merge = (ItemStack)srcList.elementAt(j)).itemId == src_merge.itemId)
                    {
                        dst_merge.quantity += src_merge.quantity;
                        isNewItem = true;
                    }
                }

                Animation def = null;
                if (!isNewItem && (def = GameResources.findItemByKey(src_merge.itemId)).kind == 0)
                {
                    ItemStack dst_merge = new ItemStack(src_merge.itemId);
                    ItemStack.copyInto(src_merge, dst_merge);
                    srcList.addElement(dst_merge);
                }
            }

        }
            
        for (int i = 0; i < srcList.size(); i++)
        {
            ItemStack dst_merge = (ItemStack)srcList.elementAt(i);
            InventoryScreen.getInstance().fileItems.addElement(dst_merge);
        }

        sendPacket(0, false, new byte[]  {
            21
        });
        InventoryScreen.getInstance().statusText = CipherTableWorker.decryptString("");
    }

    
   public final void showItemListShallow(short itemId, byte bTab) 
     {
             InventoryScreen.getInstance().selectedIndex = itemId;
             Vector v = new Vector();
             InventoryScreen.tabIndex = bTab;
             if(bTab == 0)
                 v = BattleCanvas.stockItems;
             else if(bTab == 1)
                 v = BattleCanvas.bagItems;
             else
             {
                 int stockSize = BattleCanvas.stockItems.size();
                 int bagSize = BattleCanvas.bagItems.size();
                 for(int i = 0; i < stockSize; i++)
                 {
                     ItemStack castedItem = (ItemStack)BattleCanvas.stockItems.elementAt(i);
                     ItemStack itemCopy = new ItemStack(castedItem.itemId);
                     ItemStack.copyInto(castedItem, itemCopy);
                     v.addElement(itemCopy);
                 }
 
                 for(int i = 0; i < bagSize; i++)
                 {
                     ItemStack castedItem = (ItemStack)BattleCanvas.bagItems.elementAt(i);
                     boolean inList = false;
                     for(int j = 0; j < v.size(); j++)
                     {
                         ItemStack addItem2 = (ItemStack)v.elementAt(j);
                         if(addItem2.itemId == castedItem.itemId)
                         {
                             addItem2.quantity += castedItem.quantity;
                             inList = true;
                         }
                     }
 
                     if(!inList)
                     {
                         ItemStack itemCopy = new ItemStack(castedItem.itemId);
                         ItemStack.copyInto(castedItem, itemCopy);
                         v.addElement(itemCopy);
                     }
                 }
 
             }
             int vSize = v.size();
             for(int i = 0; i < vSize; i++)
             {
                 ItemStack castedItem = (ItemStack)v.elementAt(i);
                 InventoryScreen.getInstance().fileItems.addElement(castedItem);
             }
 
             sendPacket(0, false, new byte[] {
                 25 });
         }
    

    public final void showTradeOffer(short descId, byte quantity, byte itemId, short buyCost, byte id, byte cost, byte tab)
    {
        InventoryScreen.getInstance().fileItems.removeAllElements();
        InventoryScreen.getInstance().selectedIndex = 1000;
        InventoryScreen.stateKind = quantity;
        InventoryScreen.alignment = itemId;
        InventoryScreen.getInstance();
        InventoryScreen.cellRow = id;
        InventoryScreen.cellCol = cost;
        Vector src;
        src = new Vector();
        InventoryScreen.listKind = tab;
        if (tab == 0)
        {
            src = BattleCanvas.stockItems;
        } else if (tab == 1)
        {
            src = BattleCanvas.bagItems;
        } else
        {
            int cntStock = BattleCanvas.stockItems.size();
            int cntBag = BattleCanvas.bagItems.size();
            for (int i = 0; i < cntStock; i++)
            {
                ItemStack slto_items = (ItemStack)BattleCanvas.stockItems.elementAt(i);
                ItemStack it = new ItemStack(slto_items.itemId);
                ItemStack.copyInto(slto_items, it);
                src.addElement(it);
            }

            for (int i = 0; i < cntBag; i++)
            {
                ItemStack item2 = (ItemStack)BattleCanvas.bagItems.elementAt(i);
                boolean isNewItem = false;
                for (int j = 0; j < src.size(); j++)
                {
                    ItemStack dstItem2;
                    if ((dstItem2 = (ItemStack)src.elementAt(j)).itemId == item2.itemId)
                    {
                        dstItem2.quantity += item2.quantity;
                        isNewItem = true;
                    }
                }

                if (!isNewItem)
                {
                    ItemStack it = new ItemStack(item2.itemId);
                    ItemStack.copyInto(item2, it);
                    src.addElement(it);
                }
            }

        }
        // Only items in the range [buyCost, buyCost + 5] are listed
        for (int i = 0; i < src.size(); i++)
        {
            ItemStack srcItem =(ItemStack)src.elementAt(i);
            if(srcItem.itemId >= buyCost && srcItem.itemId <= buyCost + 5)
                   InventoryScreen.getInstance().fileItems.addElement(srcItem);                
        }
        if (InventoryScreen.getInstance().fileItems.size() == 0)
        {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return;
        }
        else
        {
            sendPacket(0, false, new byte[]  {
                32
            });
            InventoryScreen.getInstance().statusText = (new StringBuffer(CipherTableWorker.decryptString("")).append(cost == 0 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString("")).append(CipherTableWorker.decryptString("")).append(itemId).toString());
            GameCanvas.refresh();
            return;
        }
    }
    
    public final void showResultMessage(short quantity)
    {
        InventoryScreen.getInstance().selectedIndex = quantity;
        sendPacket(0, false, new byte[]
        {
            26
        });
        InventoryScreen.getInstance().statusText = CipherTableWorker.decryptString("");
        GameCanvas.refresh();
    }
    
    public static void readInventory(DataPacket pd)
    {
        BattleCanvas.inventory.removeAllElements();
        
        try 
         {
            ItemStack ir;
            byte c = pd.getReader().readByte();
            
          
            for(int i = 0; i < c; i++)
            {
                ir = new ItemStack();
                ir.altId = pd.getReader().readShort();
                ir.itemId = pd.getReader().readByte();
                ir.quantity = pd.getReader().readShort();
                BattleCanvas.inventory.addElement(ir);
            }
        } catch(Exception ex)
        {
        }
        InventoryScreen.getInstance().refreshList();
    }

    public static void readMarketList(DataPacket pd) throws IOException
    {
        Vector v;
        (v = new Vector()).removeAllElements();
        int cnt = pd.getReader().readShort();
        for (int i = 0; i < cnt; i++)
        {
            ItemStack ir = new ItemStack();
            ir.altId = pd.getReader().readShort();
            ir.itemId = pd.getReader().readShort();
            ir.quantity = pd.getReader().readShort();
            v.addElement(ir);
        }

        // The trailing list type byte is optional; a missing one means the stock list
        byte szType = 0;
        try
        {
            szType = pd.getReader().readByte();
        }
        catch (Exception e) { }
        if (szType == 0)
        
            BattleCanvas.stockItems = v;
            
        else
            BattleCanvas.bagItems = v;
        if (GameCanvas.currentScreen == InventoryScreen.getInstance())
        {
            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 26)
                InventoryScreen.getInstance().loadList(true, 1, szType);
            if (InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 0)
                 GameMenu.getInstance().openScreen(0);
            return;
        }
        else
        {
            return;
        }
    }
    
    public static void showText(String d)
    {
        GameCanvas.showMessage(d, false);
        InventoryScreen.getInstance().reloadPage();
    }

    public static boolean autoAdvance;

    public final void handleMove(DataPacket packet) {
        try {
            short entityId = packet.getReader().readShort();
            byte direction = packet.getReader().readByte();
            int entityCount = entities.size();

            UiElement entity = null;
            for (int i = 0; i < entityCount; i++) {
                if ((entity = (UiElement) entities.elementAt(i)).levelLimit == entityId) {
                    if (direction == 1) {
                        int dirX = entity.viewX - 5 << 1;
                        int dirY = entity.viewY - 5 << 1;
                        // Halve the step until both components fit within -10..10
                        for (; dirX > 10 || dirY > 10 || dirX < -10 || dirY < -10; dirX >>= 1) {
                            dirY >>= 1;
                        }
                        ((MonsterSprite) entity).onStep(dirX, dirY);
                        entity.wrapping = true;
                        return;
                    }
                    if (direction == 0) {
                        entity.dismiss();
                        if (entity.levelLimit == player.levelLimit
                                && SettingsScreen.extraOptionShown
                                && autoAdvance) {
                            GameCanvas.overlay = null;
                            processTurn(0, 0);
                            return;
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    public final void handleAttack(DataPacket packet) {
        try {
            short entityId = packet.getReader().readShort();
            byte actionType = packet.getReader().readByte();
            byte direction = packet.getReader().readByte();
            short damage = packet.getReader().readShort();
            byte elementType = packet.getReader().readByte();
            byte combatAction = packet.getReader().readByte();
            byte duration = -1;
            try {
                duration = packet.getReader().readByte();
            } catch (Exception e) {
            }

            int entityCount = entities.size();
            UiElement target = null;
            for (int i = 0; i < entityCount; i++) {
                if ((target = (UiElement) entities.elementAt(i)).levelLimit == entityId) {
                    switch (combatAction) {
                        case -1:
                            addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(damage).toString(), 1, target.viewX, target.viewY - 40, 0, -1);
                            if (actionType == 1) {
                                ((MonsterSprite) target).takeDamage(damage);
                                if (((MonsterSprite) target).hitPoints <= 0) {
                                    ((MonsterSprite) target).focused = true;
                                }
                            } else {
                                ((GameState) target).hitPoints -= damage;
                                if (((GameState) target).hitPoints <= 0) {
                                    ((GameState) target).cursorPhase = 3;
                                }
                            }
                            return;
                        case 0:
                            return;
                        case 1:
                            return;
                        case 2:
                            if (elementType == 7 && damage > 0) {
                                addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(damage).toString(), 3, target.viewX, target.viewY - 40, 0, -1);
                                ((GameState) target).shield -= damage;
                                if (((GameState) target).shield <= 0) {
                                    ((GameState) target).shield = 0;
                                }
                            }
                            return;
                        case 3:
                            if (elementType == 4) {
                                target.scrolling = true;
                                target.startTime = System.currentTimeMillis() + (duration > 0 ? (int) duration * 1000 : 3000);
                                AnimationTimer timer;
                                (timer = new AnimationTimer(target.viewX, target.viewY, 19)).setDuration(duration > 0 ? (int) duration : 3);
                                target.replaceListener(timer);
                            }
                            return;
                        case 4:
                            if (elementType == 4) {
                                AnimationTimer timer;
                                (timer = new AnimationTimer(target.viewX, target.viewY, 22)).setDuration(duration > 0 ? (int) duration : 36);
                                target.replaceListener(timer);
                                target.lastTime = System.currentTimeMillis();
                                target.lastX = (short) ((int) damage);
                                target.offsetX = (short) ((int) direction);
                            }
                            return;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    public final void showPlayerChoices(byte[] data) {
        GameCanvas.overlay = null;
        java.util.Vector entries = new java.util.Vector();
        for (int i = 0; i < 3; i++) {
            entries.addElement(new MenuItem(new StringBuffer(CipherTableWorker.decryptString("")).append(i + 1).toString(), new ByteArrayAction(this, i, data)));
        }

        GameCanvas.musicPlayer.showEntries(entries, 3);
    }

    public final void handleCursor(int slot, int itemRef, int pageType) {
        if (itemRef == 0) {
            InventoryScreen.getInstance().pageType = pageType;
            InventoryScreen.getInstance().originY = slot;
            GameCanvas.requestRepaint();
            controller.sendByteByteShort(pageType, slot, player.levelLimit);
        } else if (itemRef == 1) {
            controller.sendZeroAndBytes(pageType, slot);
            GameCanvas.requestRepaint();
        }
    }

    public static void loadCatalog(DataPacket packet, int itemsType, String catalogTitle) {
        try {
            java.util.Vector equipmentItems = new java.util.Vector();
            short itemCount = packet.getReader().readShort();

            for (int i = 0; i < itemCount; i++) {
                GameState catalogEntry;
                (catalogEntry = new GameState()).name = packet.getReader().readUTF();
                catalogEntry.category = packet.getReader().readByte();
                catalogEntry.entryCount = 0;
                catalogEntry.sortGroup = packet.getReader().readByte();
                catalogEntry.activeFlag = 0;
                byte statCount = packet.getReader().readByte();

                java.util.Vector value = new java.util.Vector();
                for (int j = 0; j < statCount; j++) {
                    Unit item = new Unit();
                    catalogEntry.sortKey = item.typeCode = packet.getReader().readByte();
                    item.durCur = packet.getReader().readShort();
                    item.quality = packet.getReader().readByte();
                    item.level = packet.getReader().readByte();
                    value.addElement(item);
                }

                catalogEntry.capacity = packet.getReader().readShort();
                catalogEntry.tier = packet.getReader().readByte();
                if (itemsType == 3 || itemsType == 4 || itemsType == 7 || itemsType == 8) {
                    catalogEntry.timestamp = packet.getReader().readLong();
                    catalogEntry.amount = packet.getReader().readInt();
                    catalogEntry.flagByte = packet.getReader().readByte();
                    if (itemsType == 7) {
                        catalogEntry.maxValue = packet.getReader().readInt();
                        catalogEntry.extraValue = packet.getReader().readInt();
                    }
                }

                catalogEntry.setEntries(value);
                equipmentItems.addElement(catalogEntry);
            }

            if (equipmentItems.size() > 0) {
                if (itemsType == 0) {
                    Player.getInstance().itemsExtra = equipmentItems;
                } else if (itemsType == 1 || itemsType == 3 || itemsType == 4 || itemsType == 6 || itemsType == 7 || itemsType == 8) {
                    Player.getInstance().setItems(equipmentItems, itemsType, catalogTitle);
                    Player.getInstance().show();
                    GameCanvas.refresh();
                }
            }
        } catch (Exception e) {
            new StringBuffer(CipherTableWorker.decryptString("")).append(e.toString()).toString();
        }
    }

    public final void handleInventory(DataPacket packet) {
        try {
            java.util.Vector entries = new java.util.Vector();
            byte presetType = packet.getReader().readByte();
            byte returnType = packet.getReader().readByte();
            byte returnTab = packet.getReader().readByte();
            switch (presetType) {
                case 0:
                    byte entryCount = packet.getReader().readByte();
                    for (int i = 0; i < entryCount; i++) {
                        String name = packet.getReader().readUTF();
                        short playerId;
                        if ((playerId = packet.getReader().readShort()) != player.levelLimit) {
                            entries.addElement(new MenuItem(name, new ChoiceAction(this, returnType, returnTab, playerId)));
                        }
                    }

                    GameCanvas.overlay = null;
                    if (entries.size() > 0) {
                        GameCanvas.musicPlayer.showEntries(entries, 3);
                    }
                    break;
                case 1:
                    GameCanvas.overlay = null;
                    InventoryScreen.getInstance().bagItems.removeAllElements();
                    entryCount = packet.getReader().readByte();
                    short requestingPlayerId = packet.getReader().readShort();

                    for (int i = 0; i < entryCount; i++) {
                        Unit item = new Unit();
                        item.kind = item.typeCode = packet.getReader().readByte();
                        item.rowIndex = packet.getReader().readShort();
                        item.durCur = packet.getReader().readShort();
                        item.level = packet.getReader().readByte();
                        item.experience = packet.getReader().readInt();
                        item.quality = packet.getReader().readByte();
                        item.durability = packet.getReader().readShort();
                        item.weight = packet.getReader().readByte();
                        item.stackSize = packet.getReader().readByte();
                        item.modifiers.removeAllElements();
                        byte statCount = packet.getReader().readByte();

                        for (byte j = 0; j < statCount; j++) {
                            Stat stat = new Stat((short) packet.getReader().readUnsignedByte(), packet.getReader().readShort());

                            item.modifiers.addElement(stat);
                        }

                        item.condition = packet.getReader().readByte();
                        item.variantIndex = packet.getReader().readByte();
                        item.rank = packet.getReader().readByte();
                        item.modeIndex = packet.getReader().readByte();
                        item.gradeLevel = packet.getReader().readByte();
                        item.bonus = packet.getReader().readByte();
                        item.tag = packet.getReader().readUTF();
                        if (player.levelLimit == requestingPlayerId) {
                            int skillCount = GameState.allItems.size();
                            for (int j = 0; j < skillCount; j++) {
                                Unit stored;
                                if ((stored = (Unit) GameState.allItems.elementAt(j)).rowIndex == item.rowIndex) {
                                    stored.experience = item.experience;
                                    stored.owned = true;
                                    InventoryScreen.getInstance().bagItems.addElement(stored);
                                }
                            }
                        } else {
                            InventoryScreen.getInstance().bagItems.addElement(item);
                        }
                    }


                    entryCount = packet.getReader().readByte();

                    for (int i = 0; i < entryCount; i++) {
                        ItemData2 entry;
                        (entry = new ItemData2()).id = packet.getReader().readShort();
                        entry.level = packet.getReader().readShort();
                        entry.quantity = packet.getReader().readInt();
                        InventoryScreen.getInstance().bagItems.addElement(entry);
                    }

                    InventoryScreen.getInstance().pageType = returnType;
                    InventoryScreen.getInstance().originY = returnTab;
                    if (player.levelLimit == requestingPlayerId) {
                        sendPacket(0, true, new byte[]{23});
                    } else {
                        if (InventoryScreen.getInstance().bagItems.size() > 0) {
                            InventoryScreen.getInstance().pendingTab = requestingPlayerId;
                            sendPacket(0, true, new byte[]{24});
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendPacket(int currentPage, boolean showScreen, byte[] data) {
        InventoryScreen.getInstance().loadPage(currentPage, showScreen, data);
        InventoryScreen.getInstance().show();
    }

    public final void handleBuff(DataPacket packet) {
        try {
            boolean isAdd = packet.getReader().readBoolean();
            short itemId = packet.getReader().readShort();
            int quantity = 0;
            if (isAdd) {
                quantity = packet.getReader().readInt();
            }

            byte itemType;
            if ((itemType = packet.getReader().readByte()) == 0) {
                Unit skillDef;
                if ((skillDef = findEntry(GameState.allItems, itemId)) != null) {
                    skillDef.owned = isAdd;
                    if (isAdd) {
                        skillDef.experience = quantity;
                        InventoryScreen.getInstance().bagItems.addElement(skillDef);
                        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                        ++PageLoadTask.pendingLoads;
                    } else {
                        skillDef.experience = 0;
                        InventoryScreen.getInstance().bagItems.removeElement(skillDef);
                        GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
                    }

                    return;
                }
            } else {
                short updatedPlayerId = packet.getReader().readShort();
                if (!isAdd) {

                    int inventoryCount = InventoryScreen.getInstance().bagItems.size();
                    ItemData2 inventoryItem = null;
                    for (int i = 0; i < inventoryCount; i++) {
                        if ((inventoryItem = (ItemData2) InventoryScreen.getInstance().bagItems.elementAt(i)).id == itemId) {
                            InventoryScreen.getInstance().bagItems.removeElement(inventoryItem);
                            ItemStack record = null;
                            if ((record = ItemStack.findById(inventoryItem.level)) != null) {
                                ++record.stackCount;
                            } else {
                                ItemStack newRecord;
                                (newRecord = new ItemStack()).altId = inventoryItem.id;
                                newRecord.itemId = inventoryItem.level;
                                newRecord.stackCount = 1;
                                BattleCanvas.itemRecords.addElement(newRecord);
                            }
                            break;
                        }
                    }
                } else {
                    ItemStack record;
                    if ((record = ItemStack.findByAltId(itemId)) != null) {
                        --record.stackCount;
                        ++PageLoadTask.pendingLoads;
                        if (record.stackCount <= 0) {
                            BattleCanvas.itemRecords.removeElement(record);
                        }

                        ItemData2 addedItem;
                        (addedItem = new ItemData2(record.altId)).level = updatedPlayerId;
                        addedItem.quantity = quantity;
                        InventoryScreen.getInstance().bagItems.addElement(addedItem);
                    }
                }

                GameCanvas.refresh();
                return;
            }
        } catch (Exception e) {
            new StringBuffer(CipherTableWorker.decryptString("")).append(e.toString()).toString();
        }
    }

    public final void removeItem(short itemId, short ownerId, byte type) {
        if (player.levelLimit == ownerId) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
        }

        int itemCount = InventoryScreen.getInstance().bagItems.size();
        for (int i = 0; i < itemCount; ++i) {
            if (type == 0 && InventoryScreen.getInstance().bagItems.elementAt(i) instanceof Unit) {
                Unit unit;
                if ((unit = (Unit) InventoryScreen.getInstance().bagItems.elementAt(i)).rowIndex == itemId) {
                    InventoryScreen.getInstance().bagItems.removeElementAt(i);
                    if (InventoryScreen.getInstance() == GameCanvas.currentScreen && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 24) {
                        InventoryScreen.getInstance().setItems(InventoryScreen.getInstance().buildRowItems());
                    }

                    return;
                }
            } else {
                ItemData2 entry;
                if (InventoryScreen.getInstance().bagItems.elementAt(i) instanceof ItemData2 && (entry = (ItemData2) InventoryScreen.getInstance().bagItems.elementAt(i)).id == itemId) {
                    InventoryScreen.getInstance().bagItems.removeElementAt(i);
                    if (InventoryScreen.getInstance() == GameCanvas.currentScreen && InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 24) {
                        InventoryScreen.getInstance().setItems(InventoryScreen.getInstance().buildRowItems());
                    }

                    return;
                }
            }
        }

    }

    public final void handleDialog(DataPacket packet) {
        try {
            byte type = packet.getReader().readByte();
            String message = packet.getReader().readUTF();
            short itemId = packet.getReader().readShort();
            switch (type) {
                case 0:
                    GameCanvas.showChoice(new StringBuffer(String.valueOf(message)).append(CipherTableWorker.decryptString("")).toString(), new ClearSlotAction2(this, itemId), new RemoveItemAction2(this, itemId));
                case 1:
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void readStrings(DataPacket packet) throws IOException {
        byte entryCount = packet.getReader().readByte();
        for (int i = 0; i < entryCount; i++) {
            enemies.addElement(packet.getReader().readUTF());
            descriptions.addElement(packet.getReader().readUTF());
            rowEntries.addElement(packet.getReader().readUTF());
        }
    }
    public static int baseX;
    public static int defaultStep;
    private Cell2 anchor3;
    public static int anchorWidth;
    public static int anchorHeight;
    private static int panelA;
    public static int panelB;
    private static int anchorOffsetY;
    private static int anchorOffsetX;

    public static void setView(int view) {
        switch (view) {
            case 0: {
                GameWorld.panelA = 0;
                GameWorld.panelB = 1;
                if (MapData.sprites != null) {
                    // walks the sprite list without using its elements
                    int n2 = MapData.sprites.size();
                    for (int n3 = 0; n3 < n2; ++n3) {
                        MapData.sprites.elementAt(n3);
                    }
                    return;
                }
                break;
            }
            case 1: 
            case 2: {
                GameWorld.panelA = 1;
                GameWorld.panelB = 1;
                return;
            }
            case 3: {
                GameWorld.panelA = 0;
                GameWorld.panelB = 0;
                if (MapData.sprites != null) {
                    int n2 = MapData.sprites.size();
                    for (int n3 = 0; n3 < n2; ++n3) {
                        MapData.sprites.elementAt(n3);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public final void initOptionsMenu() {
        Vector vector = new Vector();
        String[] stringArray = new String[]{CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString(""), CipherTableWorker.decryptString("")};
        int n = 0;
        while (n < 4) {
            vector.addElement(new MenuItem(stringArray[n], new ShowLevelCommand(this, n)));
            ++n;
        }
        GameCanvas.menu.setItems(vector, 3);
    }

    public final void showSlotPicker(short[] leftHexText) {
        Vector vector = new Vector();
        int n = leftHexText.length;
        int n2 = 0;
        while (n2 < n) {
            vector.addElement(new SpriteItem(this, "", new ScreenSwitchCommand(this, leftHexText, n2), leftHexText, n2));
            ++n2;
        }
        ItemGridScreen.getInstance().setPanel(20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40 - BaseScreen.cellSize, (GameCanvas.screenWidth - 40) / 20);
        ItemGridScreen.getInstance().setItems(vector, CipherTableWorker.decryptString(""));
        ItemGridScreen.getInstance().show();
    }

    public static void openScreen(Metadata listItem) {
        TextScreen.getInstance().setItem(listItem);
        TextScreen.getInstance().show();
        GameCanvas.repaintScreen();
    }

    public static void openTradeScreen(GameState gameState) {
        InventoryScreen.getInstance().loadPage(0, false, new byte[]{1});
        InventoryScreen.arena = gameState;
        InventoryScreen.getInstance().show();
        InventoryScreen.getInstance().titleText = CipherTableWorker.decryptString("");
        GameCanvas.repaintScreen();
    }

    // Updates the matching obstacle in place or appends a new one; with by2 == 1 the effects list gets it too.
    public final void addEntry(String label, short key, short width, short x, short y, short scrollX, short offsetY, byte flags, byte cursorStep) {
        Object entry = null;
        if (cursorStep == 1) {
            int count = this.effects.size();
            int i = 0;
            while (true) {
                if (i >= count) {
                    entry = new Obstacle();
                    ((Obstacle)entry).label = label;
                    ((Obstacle)entry).levelLimit = key;
                    ((Obstacle)entry).key = key;
                    ((Obstacle)entry).width = width;
                    ((Obstacle)entry).viewX = x;
                    ((Obstacle)entry).viewY = y;
                    ((Obstacle)entry).scrollX = scrollX;
                    ((Obstacle)entry).offsetY = offsetY;
                    ((Obstacle)entry).flags = flags;
                    ((Obstacle)entry).cursorStep = cursorStep;
                    this.effects.addElement(entry);
                    break;
                }
                entry = (UnitSprite)this.effects.elementAt(i);
                if (entry != null && ((UnitSprite)entry).level == 2) {
                    if (((ItemSprite)entry).slotState == 1 && ((Obstacle)entry).levelLimit == key) {
                        ((Obstacle)entry).label = label;
                        ((Obstacle)entry).levelLimit = key;
                        ((Obstacle)entry).key = key;
                        ((Obstacle)entry).width = width;
                        ((Obstacle)entry).viewX = x;
                        ((Obstacle)entry).viewY = y;
                        ((Obstacle)entry).scrollX = scrollX;
                        ((Obstacle)entry).offsetY = offsetY;
                        ((Obstacle)entry).flags = flags;
                        ((UnitSprite)entry).cursorStep = cursorStep;
                        break;
                    }
                }
                ++i;
            }
        }
        int count = this.entities.size();
        int j = 0;
        while (j < count) {
            entry = (UnitSprite)this.entities.elementAt(j);
            if (entry != null && ((UnitSprite)entry).level == 2) {
                if (((ItemSprite)entry).slotState == 1 && ((Obstacle)entry).levelLimit == key) {
                    ((Obstacle)entry).label = label;
                    ((Obstacle)entry).levelLimit = key;
                    ((Obstacle)entry).key = key;
                    ((Obstacle)entry).width = width;
                    ((Obstacle)entry).viewX = x;
                    ((Obstacle)entry).viewY = y;
                    ((Obstacle)entry).scrollX = scrollX;
                    ((Obstacle)entry).offsetY = offsetY;
                    ((Obstacle)entry).flags = flags;
                    ((UnitSprite)entry).cursorStep = cursorStep;
                    return;
                }
            }
            ++j;
        }
        entry = new Obstacle();
        ((Obstacle)entry).label = label;
        ((Obstacle)entry).levelLimit = key;
        ((Obstacle)entry).key = key;
        ((Obstacle)entry).width = width;
        ((Obstacle)entry).viewX = x;
        ((Obstacle)entry).viewY = y;
        ((Obstacle)entry).scrollX = scrollX;
        ((Obstacle)entry).offsetY = offsetY;
        ((Obstacle)entry).flags = flags;
        ((Obstacle)entry).cursorStep = cursorStep;
        this.entities.addElement(entry);
    }

    public final void addMarker(int level, int badgeType, int x, int y, String caption, String text, int badgeIndex, int totalSeconds, boolean active, byte badgeOffset, byte font) {
        Object marker = null;
        int count = this.entities.size();
        int i = 0;
        while (true) {
            if (i >= count) {
                marker = new CountdownSprite(level, badgeType, x, y, caption, badgeIndex, totalSeconds, active, badgeOffset, font);
                this.entities.addElement(marker);
                return;
            }
            marker = (UnitSprite)this.entities.elementAt(i);
            if (((UnitSprite)marker).level == 10) {
                if (((UnitSprite)((CountdownSprite)marker)).levelLimit == level) {
                    ((CountdownSprite)marker).reset(level, badgeType, x, y, caption, badgeIndex, totalSeconds, active, badgeOffset, font);
                    return;
                }
            }
            ++i;
        }
    }

    // Builds the sprite for a kind byte and id, then places it at (x, y).
    private static UnitSprite createEntity(byte kind, short type, short level, short x, short y, byte facing, byte optionalBank) {
        UnitSprite unitSprite = null;
        switch (kind) {
            case 0: {
                if (optionalBank > -1) {
                    unitSprite = new FrameAnimator();
                    ((FrameAnimator)unitSprite).selectFrames(optionalBank);
                    break;
                }
                unitSprite = new Creature();
                break;
            }
            case 3: {
                unitSprite = new ItemIconSprite();
                break;
            }
            case 4: {
                unitSprite = new MenuEntry();
                break;
            }
            case 6: 
            case 7: {
                unitSprite = new ItemView();
                break;
            }
            case 1: {
                if (type == 91 || type == 92) {
                    unitSprite = new BattleScreen();
                    break;
                }
                if (type == 93) {
                    unitSprite = new BattleScene();
                    break;
                }
                if (type == 94) {
                    unitSprite = new SpecialSprite();
                    break;
                }
                if (type == 46) {
                    unitSprite = new DecorSprite();
                    break;
                }
                if (type == 43) {
                    unitSprite = new ResultScene(0);
                    break;
                }
                if (type == 36) {
                    unitSprite = new ResultScene(1);
                    break;
                }
                if (type == 37) {
                    unitSprite = new ResultScene(2);
                    break;
                }
                if (type == 38) {
                    unitSprite = new PlayerActor();
                    break;
                }
                if (type == 39) {
                    unitSprite = new RewardPanel();
                    break;
                }
                if (type == 82) {
                    unitSprite = new ExtraSprite();
                    break;
                }
                if (type == 83) {
                    unitSprite = new Shield();
                    anchor2 = unitSprite;
                    break;
                }
                if (type == 84) {
                    unitSprite = new HeroSprite();
                    break;
                }
                if (type == 113) {
                    unitSprite = new ChaseAgent(type);
                    break;
                }
                if (type == 115) {
                    unitSprite = new ChaseAgent(type);
                    break;
                }
                if (type == 116) {
                    unitSprite = new ChaseAgent(type);
                    break;
                }
                if (type == 117) {
                    unitSprite = new ChaseAgent(type);
                    break;
                }
                if (type >= 95) {
                    if (type <= 112) {
                        unitSprite = new ChaseAgent(type);
                        break;
                    }
                }
                if (facing == 1) {
                    unitSprite = new ChaseAgent(type);
                    break;
                }
                unitSprite = new MonsterSprite();
                break;
            }
            case 14: {
                unitSprite = new TextLabel();
                break;
            }
            default: {
                break;
            }
        }
        unitSprite.onRelease(facing);
        if (type >= 85) {
            if (type <= 89 && kind == 1) {
                ((MonsterSprite)unitSprite).stationary = true;
            }
        }
        unitSprite.viewX = x;
        unitSprite.viewY = y;
        unitSprite.level = kind;
        unitSprite.levelLimit = level;
        unitSprite.moveCount = x;
        unitSprite.itemWidth = y;
        if (unitSprite instanceof Creature) {
            ((Creature) unitSprite).homeX = x;
        }
        // the kind and id under the names the world's finders read
        unitSprite.kind = kind;
        unitSprite.focusId = level;
        unitSprite.handleKey(type);
        return unitSprite;
    }

    public final void showImageDialog(byte[] byArray) {
        Image image;
        int n = (image = Image.createImage(byArray, 0, byArray.length)).getWidth() + 35;
        int n2 = image.getHeight() + 60;
        TextEditor textEditor = new TextEditor(5, n2 - 26, n - 10, 20);
        textEditor.focused = true;
        MessageScreen.getInstance().open(GameCanvas.centerX - n / 2, GameCanvas.centerY - n2 / 2 - BaseScreen.topOffset, n, n2, CipherTableWorker.decryptString(""), null);
        ((MainCanvas)MessageScreen.getInstance()).leftItem = new MenuItem(CipherTableWorker.decryptString(""), new SendMessageAction(this, textEditor));
        ((MainCanvas)MessageScreen.getInstance()).rightItem = textEditor.editorModel;
        MessageScreen.getInstance().content = new ImageSlot(this, textEditor, image, n);
        MessageScreen.getInstance().show();
    }

    private void handlePointer() {
        if (GameCanvas.isPointerInRect(GameCanvas.centerX - 40, 0, 80, 20)) {
            return;
        }
        if (!GameCanvas.isPointerInRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight)) {
            return;
        }
        if (GameCanvas.pointerPressed) {
            int n = GameResources.pointerImage.getWidth();
            int n2 = GameResources.pointerImage.getHeight();
            if (GameCanvas.isPointerInRect(GameCanvas.centerX - n / 2, GameCanvas.screenHeight - n2 - 20, n, n2)) {
                // a tap on the bottom bar is turned into the key of the touched cell
                int n3 = (GameCanvas.pointerX - (GameCanvas.centerX - n / 2)) / GameResources.tileWidth;
                GameCanvas.keysPressed[1 + (n3 << 1)] = true;
                GameCanvas.pointerPressed = false;
                GameCanvas.tapPending = false;
                return;
            }
        }
        if (GameCanvas.isPointerInRect(this.anchor3.x, this.anchor3.y, anchorWidth, anchorHeight) && GameCanvas.pointerPressed) {
            int n = GameCanvas.releaseX - GameCanvas.pointerX;
            int n4 = GameCanvas.releaseY - GameCanvas.pointerY;
            if (Trig.abs(n4) < 10 && Trig.abs(n) < 10) {
                if (this.cellPos == null) {
                    this.cellPos = new Cell2(0, 0);
                }
                this.cellPos.x = (short)(anchorOffsetX + GameCanvas.pointerX - this.anchor3.x);
                this.cellPos.y = (short)(anchorOffsetY + GameCanvas.pointerY - this.anchor3.y);
                this.player.path = null;
                if (!MapData.isBlocked((this.cellPos.x << 4) + 2, (this.cellPos.y << 4) + 2, 2)
                        && !this.isInsideZone((this.cellPos.x << 4) + 2, (this.cellPos.y << 4) + 2)) {
                    this.player.lastX = ((UnitSprite)this.player).viewX;
                    this.player.lastY = ((UnitSprite)this.player).viewY;
                    this.player.startX = ((UnitSprite)this.player).viewX;
                    this.player.startY = ((UnitSprite)this.player).viewY;
                    this.heroState.moveCount = 8;
                    this.player.path = this.findPath(((UnitSprite)this.player).viewX / 16, ((UnitSprite)this.player).viewY / 16, this.cellPos.x, this.cellPos.y);
                    this.player.pathIndex = 0;
                    GameCanvas.pointerPressed = false;
                    return;
                }
            }
        }
        if (GameCanvas.pointerPressed) {
            int cx = GameWorld.baseX + GameCanvas.pointerX;
            int cy = GameWorld.scrollY + GameCanvas.pointerY;
            if (this.target != null) {
                if (this.target.level != 10) {
                    int n = this.entities.size();
                    for (int n5 = 0; n5 < n; ++n5) {
                        UnitSprite unitSprite = (UnitSprite)this.entities.elementAt(n5);
                        if (Trig.abs(unitSprite.viewX - cx) < 20 && Trig.abs(unitSprite.viewY - 20 - cy) < 40) {
                            GameCanvas.pointerPressed = false;
                            if (this.target.levelLimit == unitSprite.levelLimit) {
                                if (unitSprite instanceof GameState && (this.player.waitTime <= 0 || this.currentMapId / 100 == 3)) {
                                    if (((GameState)this.target).pendingExpire == -1) {
                                        this.endTrade();
                                        return;
                                    }
                                    this.processTurn(5, defaultStep);
                                    return;
                                }
                                if (this.target.level != 2 || unitSprite.level != 2) {
                                    this.processTurn(5, defaultStep);
                                    return;
                                }
                                if (((ItemSprite)this.target).type == ((ItemSprite)unitSprite).type) {
                                    if (((ItemSprite)unitSprite).type != 4) {
                                        this.processTurn(5, defaultStep);
                                        return;
                                    }
                                    if (((ItemSprite)this.target).serial == ((ItemSprite)unitSprite).serial) {
                                        this.processTurn(5, defaultStep);
                                        return;
                                    }
                                    if (unitSprite.levelLimit != this.player.levelLimit) {
                                        this.target = unitSprite;
                                        this.processTurn(5, defaultStep);
                                        return;
                                    }
                                }
                            }
                            if (unitSprite.levelLimit != this.player.levelLimit) {
                                boolean bl = false;
                                if (GameWorld.mode == 1) {
                                    if (unitSprite.level == 0 && (!unitSprite.active || unitSprite.isFocusable())) {
                                        bl = true;
                                    }
                                    if (unitSprite.level != 1 && unitSprite.level == 0 && !unitSprite.active) {
                                        bl = true;
                                    }
                                } else if (GameWorld.mode == 2) {
                                    if (!unitSprite.isFocusable()) {
                                        bl = true;
                                    }
                                } else if (GameWorld.mode == 3) {
                                    if (unitSprite.level == 0 && unitSprite.anchorX == ((UnitSprite)this.player).anchorX || unitSprite.isFocusable()) {
                                        bl = true;
                                    }
                                } else if (GameWorld.mode == 4
                                        && (unitSprite.level == 0 && unitSprite.pressedKey == this.player.pressedKey || unitSprite.isFocusable())) {
                                    bl = true;
                                }
                                if (!bl) {
                                    this.target = unitSprite;
                                }
                                if (this.currentMapId == 29) {
                                    this.startMoveTo(cx, cy);
                                }
                            }
                            return;
                        }
                    }
                } else if (((UnitSprite)this.player).viewX >= this.areaLeft && ((UnitSprite)this.player).viewX <= this.areaRight + 32
                        && ((UnitSprite)this.player).viewY >= this.ammo && ((UnitSprite)this.player).viewY <= this.areaBottom + 32) {
                    int n = this.entities.size();
                    for (int n6 = 0; n6 < n; ++n6) {
                        UnitSprite unitSprite = (UnitSprite)this.entities.elementAt(n6);
                        if (cx >= unitSprite.viewX + 2 && cx <= unitSprite.viewX + 30 && cy >= unitSprite.viewY
                                && cy <= unitSprite.viewY + 30) {
                            GameCanvas.pointerPressed = false;
                            if (this.target.levelLimit != -1 && this.target.levelLimit == unitSprite.levelLimit) {
                                if (this.player.cursorPhase == 0) {
                                    this.processTurn(5, defaultStep);
                                }
                                return;
                            }
                            if (unitSprite.levelLimit != this.player.levelLimit) {
                                this.startMoveTo(cx, cy);
                            }
                            return;
                        }
                    }
                }
                this.target = null;
            }
            this.startMoveTo(cx, cy);
        }
    }

    private void startMoveTo(int x, int y) {
        int tileX = x / 16;
        int tileY = y / 16;
        if (MapData.isBlocked(GameWorld.baseX + GameCanvas.pointerX, GameWorld.scrollY + GameCanvas.pointerY, 2)) {
            return;
        }
        if (this.isInsideZone(GameWorld.baseX + GameCanvas.pointerX, GameWorld.scrollY + GameCanvas.pointerY)) {
            return;
        }
        if (this.cellPos == null) {
            this.cellPos = new Cell2(0, 0);
        }
        this.cellPos.x = (short)tileX;
        this.cellPos.y = (short)tileY;
        GameCanvas.pointerPressed = false;
        this.player.lastX = ((UnitSprite)this.player).viewX;
        this.player.lastY = ((UnitSprite)this.player).viewY;
        this.player.startX = ((UnitSprite)this.player).viewX;
        this.player.startY = ((UnitSprite)this.player).viewY;
        this.heroState.moveCount = 8;
        this.player.path = this.findPath(((UnitSprite)this.player).viewX / 16, ((UnitSprite)this.player).viewY / 16, tileX, tileY);
        this.player.pathIndex = 0;
    }
  public static int setupBitmap;
  public static int turnLimit;
  private static int originY;
  private static int originX;
  public static byte[][] moveZones;
  public static byte gridOffsetX;
  public static byte gridOffsetY;
  private static boolean searchAborted;
  private int abortedState;
  public SaveRecord[] altFrames;
  
  public final void centerOnTile(int x, int y) {
    int i = x / 16;
    int j = y / 16;
    if (this.cellPos == null) {
      this.cellPos = new Cell2(0, 0);
    }
    this.cellPos.x = (short)i;
    this.cellPos.y = (short)j;
    this.player.startX = ((UiElement)this.player).viewX;
    this.player.startY = ((UiElement)this.player).viewY;
    this.player.targetX = ((UiElement)this.player).viewX;
    this.player.targetY = ((UiElement)this.player).viewY;
    this.heroState.stepSize = 8;
    this.player.path = findPath(((UiElement)this.player).viewX / 16, ((UiElement)this.player).viewY / 16, i, j);
    this.player.pathIndex = 0;
    turnLimit = 100;
  }
  
  private static int tileDistance(int x1, int y1, int x2, int y2) {
    return Trig.abs(x1 - x2) + Trig.abs(y1 - y2);
  }
  
  // Searches the walkable grid for a route between two tiles. The steps are packed as
  // (x << 8) + y in local grid coordinates, ordered from the goal back toward the start.
  public short[] findPath(int fromX, int fromY, int toX, int toY) {
    if (Trig.distance(fromX << 4, fromY << 4, toX << 4, toY << 4) <= 16) {
      return null;
    }
    if (isInsideZone(toX, toY)) {
      return null;
    }
    gridOffsetX = (byte)originX;
    gridOffsetY = (byte)originY;
    // the origin, under the names the path's walker reads
    flagA = gridOffsetX;
    flagB = gridOffsetY;
    int startX = fromX - gridOffsetX;
    int startY = fromY - gridOffsetY;
    int goalX = toX - gridOffsetX;
    int goalY = toY - gridOffsetY;

    int width = moveZones.length;
    for (int cX = 0; cX < width; cX++) {
      for (int cY = 0; cY < moveZones[cX].length; cY++) {
        int gVal = (gridOffsetY + cY) * MapData.mapWidth + (gridOffsetX + cX);
        if (gVal < MapData.flags.length - 1) {
          if (MapData.flags[gVal] == 2) moveZones[cX][cY] = -1;
          else moveZones[cX][cY] = 0;
        }
      }
    }

    int lastX = startX;
    int lastY = startY;
    short pivX = (short)lastX;
    short pivY = (short)lastY;

    if (lastX >= 0 && lastX < moveZones.length) {
      if (lastX < moveZones.length && lastY < moveZones[lastX].length) {
        moveZones[lastX][lastY] = 1;
      }

      short curCost = 2;
      int maxX = moveZones.length;
      int maxY = moveZones[0].length;
      int searchIter = 0;

      while (true) {
        if (++searchIter > 500) {
          if (setupBitmap == 2) {
            this.abortedState = setupBitmap;
            searchAborted = true;
            searchIter = 0;
          }
          setupBitmap = 1;
          new StringBuffer(Strings.decrypt("")).append(searchIter).toString();
          return null;
        }

        int fX = -1;
        int fY = -1;

        if (lastX + 1 < maxX && moveZones[lastX + 1][lastY] == 0) {
          moveZones[lastX + 1][lastY] = (byte)curCost;
          fX = lastX + 1;
          fY = lastY;
        }
        
        if (lastX - 1 >= 0 && moveZones[lastX - 1][lastY] == 0) {
           moveZones[lastX - 1][lastY] = (byte)curCost;
           if (fX == -1 || tileDistance(fX, fY, goalX, goalY) > tileDistance(lastX - 1, lastY, goalX, goalY)) {
              fX = lastX - 1;
              fY = lastY;
           }
        }
        
        if (lastY + 1 < maxY && moveZones[lastX][lastY + 1] == 0) {
           moveZones[lastX][lastY + 1] = (byte)curCost;
           if (fX == -1 || tileDistance(fX, fY, goalX, goalY) > tileDistance(lastX, lastY + 1, goalX, goalY)) {
              fX = lastX;
              fY = lastY + 1;
           }
        }

        if (lastY - 1 >= 0 && moveZones[lastX][lastY - 1] == 0) {
          moveZones[lastX][lastY - 1] = (byte)curCost;
          if (fX == -1 || tileDistance(fX, fY, goalX, goalY) > tileDistance(lastX, lastY - 1, goalX, goalY)) {
            fX = lastX;
            fY = lastY - 1;
          }
        }

        boolean stuck = true;
        if (fX != -1) {
          stuck = false;
          lastX = fX;
          lastY = fY;
        } else {
          lastY = 1000;
          lastX = 1000;
        }
        for (short s = 0; s < maxX; s++) {
          for (short s0 = 0; s0 < maxY; s0++) {
            if (moveZones[s][s0] > 1) {
              boolean isBound = false;
              if (s + 1 < moveZones.length && moveZones[s + 1][s0] == 0) isBound = true;
              else if (s - 1 >= 0 && moveZones[s - 1][s0] == 0) isBound = true;
              else if (s0 + 1 < moveZones[s].length && moveZones[s][s0 + 1] == 0) isBound = true;
              else if (s0 - 1 >= 0 && moveZones[s][s0 - 1] == 0) isBound = true;
              if (isBound && moveZones[s][s0] + tileDistance(s, s0, goalX, goalY) < curCost + tileDistance(lastX, lastY, goalX, goalY)) {
                 lastX = s;
                 lastY = s0;
                 curCost = moveZones[s][s0];
                 stuck = false;
              }
            }
          }
        }
        
        if (lastX == goalX && lastY == goalY) {
           if (curCost >= 127) {
              return null;
           }
           int step = 0;
           short[] path = new short[curCost];
           while (true) {
              path[step] = (short)((lastX << 8) + lastY);
              if (lastX + 1 < maxX && moveZones[lastX + 1][lastY] == moveZones[lastX][lastY] - 1) {
                 lastX = (short)(lastX + 1);
              } else if (lastX - 1 >= 0 && moveZones[lastX - 1][lastY] == moveZones[lastX][lastY] - 1) {
                 lastX = (short)(lastX - 1);
              } else if (lastY + 1 < maxY && moveZones[lastX][lastY + 1] == moveZones[lastX][lastY] - 1) {
                 lastY = (short)(lastY + 1);
              } else if (lastY - 1 >= 0 && moveZones[lastX][lastY - 1] == moveZones[lastX][lastY] - 1) {
                 lastY = (short)(lastY - 1);
              }
              if (lastX == pivX && lastY == pivY) {
                 return path;
              }
              step++;
           }
        }

        if (stuck) {
          new StringBuffer(Strings.decrypt("")).append(fX).toString();
          return null;
        }
        curCost += 1;
      }
    }
    return null;
  }
  
  public final void showMenu(int id, byte characterId, String[] items) {
    if (GameCanvas.musicPlayer.playing) GameCanvas.musicPlayer.playing = false;
    Vector<MenuItem> ops = new Vector<>();
    int len = items.length; int i = 0;
    for (; i < len; i++) {
      ops.addElement(new MenuItem(items[i], new MoveAction2(this, id, characterId, i)));
    }
    GameCanvas.musicPlayer.setMenuItems(ops, 3);
    GameCanvas.overlay = null;
  }
  
  public final void showTextPrompt(int id, byte characterId, String title, int maxLen) {
    GameCanvas.fieldScreen.show(title, new ReportAction(this, id, characterId), maxLen, 40, true);
    GameCanvas.overlay = GameCanvas.fieldScreen;
  }
  
  public final void showDialog(String text) {
    GameCanvas.showConfirm(text, new ResumeAction2(this));
  }
  
  public static void addEffect(byte type, int id, int time) {
    if (type != -1) {
      actorList.addElement(new Effect(type, true, id, time));
    } else {
      for (int i = 0; i < actorList.size(); i++) {
        Effect effect = (Effect)actorList.elementAt(i);
        effect.expired = true;
      }
    } 
  }
  
  public final void setTileFlags(short actionCode, byte[] eventTypes, byte[] durations) {
    Actor actor = (Actor)findEntity(actionCode);
    if (actor != null) {
      int length = eventTypes.length;
      for (int i = 0; i < length; i++) {
        boolean created = false;
        int size = actor.children.size();
        for (int j = 0; j < size; j++) {
          TimedEffect effect = (TimedEffect)actor.children.elementAt(j);
          if (effect.kind == eventTypes[i]) {
            effect.duration = durations[i];
            created = true;
            break;
          } 
        } 
        if (!created) actor.children.addElement(new TimedEffect(eventTypes[i], durations[i], actor)); 
      } 
    } 
  }
  
  public final void addOrder(FrameSprite trail) {
    this.menuItems.addElement(trail);
    this.entities.addElement(trail);
  }
  
  public static void addTrigger(ParticleEffect effect) {
    if (allyList == null) allyList = new Vector(); 
    allyList.addElement(effect);
  }
  
  public final void selectUnits(String title, short listId, Vector vector, int maxIndex, int offset) {
    (InventoryScreen.getInstance()).fileItems.removeAllElements();
    (InventoryScreen.getInstance()).historyItems = vector;
    (InventoryScreen.getInstance()).entries = new Vector();
    InventoryScreen.listKind = listId;
    InventoryScreen.startFlag = (byte)maxIndex;
    if (vector.size() == 0) {
      GameCanvas.showMessageQuiet(Strings.decrypt(""));
      return;
    } 
    InventoryScreen.dragOffset = (byte)offset;
    Vector<ItemStack> mainBag = new Vector();
    if (offset == 0) {
      mainBag = BattleCanvas.carriedItems;
    } else if (offset == 1) {
      mainBag = BattleCanvas.storedItems;
    }
    else {
      int s1 = BattleCanvas.carriedItems.size();
      int s2 = BattleCanvas.storedItems.size();
      int i;
      for (i = 0; i < s1; i++) {
        ItemStack item1 = (ItemStack)BattleCanvas.carriedItems.elementAt(i);
        ItemStack item2 = new ItemStack(item1.itemId);
        ItemStack.copyInto(item1, item2);
        mainBag.addElement(item2);
      } 
      for (i = 0; i < s2; i++) {
        ItemStack item1 = (ItemStack)BattleCanvas.storedItems.elementAt(i);
        boolean merged = false;
        for (int b2 = 0; b2 < mainBag.size(); b2++) {
          ItemStack item2 = mainBag.elementAt(b2);
          if (item2.itemId == item1.itemId) {
            item2.quantity += item1.quantity;
            merged = true;
          } 
        } 
        if (!merged) {
          ItemStack focus = new ItemStack(item1.itemId);
          ItemStack.copyInto(item1, focus);
          mainBag.addElement(focus);
        } 
      } 
    } 
    int j = vector.size(); int i = 0;
    for (; i < j; i++) {
      ItemData data = (ItemData)vector.elementAt(i);
      for (int b1 = 0; b1 < mainBag.size(); b1++) {
        ItemStack item = mainBag.elementAt(b1);
        if (maxIndex <= 2 && (maxIndex != 2 || (maxIndex == 2 && i == 0)) || maxIndex > 2) {
          if (item.itemId >= data.code + ((maxIndex == 0) ? 0 : 3) && item.itemId <= data.code + 5)
            (InventoryScreen.getInstance()).fileItems.addElement(item); 
        } else if (item.itemId == data.code + 5) {
          (InventoryScreen.getInstance()).fileItems.addElement(item);
        }
      } 
    } 
    if ((InventoryScreen.getInstance()).fileItems.size() == 0) {
      GameCanvas.showMessageQuiet(Strings.decrypt(""));
      return;
    } 
    sendPacket(0, false, new byte[] { 28 });
    (InventoryScreen.getInstance()).returnTask = MenuTask.lastMessage;
    MenuTask.routesPending = true;
  }
  
  public final void addMessage(String message) {
    if (this.menuActions == null) this.menuActions = new Vector(); 
    this.menuActions.addElement(message);
    ChatView.getInstance().addMessage(message, null);
  }
  
  public final void readUnits(DataPacket dataInputStream) {
    try {
      int i = (dataInputStream.getReader()).readByte();
      for (int b = 0; b < i; b++) {
        byte b1 = (dataInputStream.getReader()).readByte();
        short s1 = (dataInputStream.getReader()).readShort();
        short s2 = (dataInputStream.getReader()).readShort();
        short s3 = (dataInputStream.getReader()).readShort();
        short s4 = (dataInputStream.getReader()).readShort();
        Sprite2 sprite2 = (Sprite2)createEntity(b1, s1, s2, s3, s4, (byte)0, (byte)-1);
        UiElement element = sprite2;
        sprite2.startMove(element.viewX, element.viewY, element.viewX, element.viewY);
        this.entities.addElement(element);
      } 
    } catch (Exception exception) {}
  }
  
  public final void setFrames(SaveRecord[] frames, SaveRecord[] altFrames) {
    this.frames = frames;
    this.altFrames = altFrames;
  }
  
  public final void readData(DataPacket packet) {
    try {
      int i = (packet.getReader()).readByte();
      if (i == 0) {
        BoardScreen.getInstance().reset();
        BoardScreen.cells.removeAllElements();
        
        packet.getReader().readByte();
        
        byte b2 = (packet.getReader()).readByte();
        
        for (byte b3 = 0; b3 < b2; b3++) {
          GridItem iconSprite = new GridItem();
          iconSprite.kind = (packet.getReader()).readByte();
          iconSprite.index = (packet.getReader()).readShort();
          iconSprite.text = (packet.getReader()).readUTF();
          iconSprite.textLines = new String[(packet.getReader()).readByte()];
          for (int b5 = 0; b5 < iconSprite.textLines.length; b5++) {
            iconSprite.textLines[b5] = (packet.getReader()).readUTF();
          }
          iconSprite.layer = (packet.getReader()).readByte();
          BoardScreen.cells.addElement(iconSprite);
        } 
        BoardScreen.cellCount = (short)BoardScreen.cells.size();
        if (BoardScreen.cellCount < 32) {
          BoardScreen.cellCount = 32;
        }
        BoardScreen.getInstance().childScreen = this;
        BoardScreen.getInstance().show();
      
      }
      else if (i == 1) {
        SpinWheelScene.getInstance().overlay = this;
        SpinWheelScene.getInstance().show();
        SpinWheelScene.winningIndexes = new byte[(packet.getReader()).readByte()];
        for (byte b2 = 0; b2 < SpinWheelScene.winningIndexes.length; b2++) {
          SpinWheelScene.winningIndexes[b2] = (packet.getReader()).readByte();
        }
        SpinWheelScene.getInstance().startSpin();
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  public static void readMapState(DataPacket dataInputStream) {
    try {
      short s = (dataInputStream.getReader()).readShort();
      InventoryScreen.getInstance().mapId = s;
      short s1 = (dataInputStream.getReader()).readShort();
      Vector vector = new Vector();
      for (int b = 0; b < s1; b++) {
        Unit unit = new Unit();
        unit.typeCode = (dataInputStream.getReader()).readByte();
        unit.rowIndex = (dataInputStream.getReader()).readShort();
        unit.damage = (dataInputStream.getReader()).readShort();
        unit.defense = (dataInputStream.getReader()).readByte();
        unit.speed = (dataInputStream.getReader()).readByte();
        unit.range = (dataInputStream.getReader()).readShort();
        unit.bonus = (dataInputStream.getReader()).readShort();
        unit.tier = (dataInputStream.getReader()).readByte();
        unit.element = (dataInputStream.getReader()).readByte();
        unit.mana = (dataInputStream.getReader()).readByte();
        unit.agility = (dataInputStream.getReader()).readByte();
        unit.variantIndex = (dataInputStream.getReader()).readByte();
        unit.rank = (dataInputStream.getReader()).readByte();
        unit.modeIndex = (dataInputStream.getReader()).readByte();
        unit.level = (dataInputStream.getReader()).readByte();
        unit.luck = (dataInputStream.getReader()).readByte();
        unit.tag = (dataInputStream.getReader()).readUTF();
        unit.modifiers.removeAllElements();
        unit.startTime = System.currentTimeMillis();
        unit.remainingMinutes = (dataInputStream.getReader()).readUnsignedShort();
        byte b1 = (dataInputStream.getReader()).readByte();
        for (byte b2 = 0; b2 < b1; b2++) {
          Stat stat = new Stat((short)(dataInputStream.getReader()).readUnsignedByte(), (dataInputStream.getReader()).readShort());
          unit.modifiers.addElement(stat);
        } 
        unit.kind = (dataInputStream.getReader()).readByte();
        unit.ready = true;
        vector.addElement(unit);
      } 
      InventoryScreen.emptyText = (dataInputStream.getReader()).readUTF();
      InventoryScreen.titleText = (dataInputStream.getReader()).readUTF();
      InventoryScreen.getInstance().unitList = vector;
      GameMenu.getInstance();
      InventoryScreen.getInstance().show();
      InventoryScreen.getInstance().loadPage(0, InventoryScreen.getInstance().loaded, (InventoryScreen.getInstance().loaded) ? InventoryScreen.bitmapData : new byte[] { 0, 1, 2, 3, 4, 5, 6, 31 });
      InventoryScreen.currentUnit = GameCanvas.gameScreen.player;
      InventoryScreen.getInstance().buildCurrentMenu();
    } catch (Exception exception) {}
  }
    public static String noticeText;
    public int worldState;
    public static int sharedCounter;
    public WorldData worldData = new WorldData();
    public Cell2 currentCell;
    public ScreenLayer screenLayer;
    private int[] rowValues;
    private int[] columnValues;
    private static long lastUpdateTime;
    private static UiElement targetSprite;
    public static int[] paletteTable;
    static String[] textLines;
    private Cell2[] cells;
    private int[] frameTable;
    private int[] offsetTable;
    private int[] delayTable;
    public static TaskItem currentTask;
    public WorldView worldView;
    private static CountdownBar countdownPanel;
    private Vector timerList;
    public static TaskItem headerIcon;
    public static TaskItem footerIcon;
    public static TaskItem extraIcon;
    private static Vector comboList;
    private static Vector animQueue;

    public final void onTimerUpdate(DataPacket data) {
        try {
            byte timerType1 = data.getReader().readByte();          // 定时器类型1
            short entityId = data.getReader().readShort();          // 实体ID
            String label = data.getReader().readUTF();              // 标签文本
            int durationSec = data.getReader().readInt();           // 持续秒数
            byte timerType2;
            short style;

            try {
                style = data.getReader().readShort();               // 可选样式
                timerType2 = data.getReader().readByte();           // 定时器类型2
            } catch (Exception e) {
                style = -1;
                timerType2 = -1;
            }

            long endTime = System.currentTimeMillis() + durationSec * 1000;

            // 倒计时面板
            if (timerType1 != -1) {
                if (durationSec > 0) {
                    UiElement spriteObj = findByKind(entityId, timerType1);
                    if (spriteObj != null) {
                        targetSprite = spriteObj; // 缓存目标Sprite
                    }
                    countdownPanel = new CountdownBar(endTime, label);
                }

                if (durationSec == 0) {
                    countdownPanel = null;
                    targetSprite = null;
                }
            }


            // timerList 中的倒计时条目
            if (timerType1 != -1 || durationSec < 0) return;

            CountdownItem item = null;
            for (int i = 0; i < timerList.size(); i++) {
                CountdownItem c = (CountdownItem) timerList.elementAt(i);
                if (c != null && c.iconId == entityId) {
                    item = c;
                    break;
                }
            }

            if (item == null) {
                item = new CountdownItem(entityId, style, durationSec, label, timerType2);
                timerList.addElement(item);
            }

            if (item != null) {
                item.text = label;
                item.mode = style;
                item.setDuration(durationSec);
                if (timerType2 == -2) {
                    item.expired = true;
                    return;
                }
            }

        } catch (Exception e) {
            // 忽略异常
        }
    }


    private void addMatchingEffects(UiElement sprite) {

        // 检查 headerIcon
        if (headerIcon != null
                && (headerIcon.stateLevel == 1 || headerIcon.stateLevel == 2)
                && headerIcon.comboId == sprite.getMaxValue()) {
            addAnimation(sprite.getMaxValue(), headerIcon.stateLevel == 1 ? 3 : 0, sprite.viewX, sprite.viewY);
            return;
        }

        // 检查 footerIcon
        if (footerIcon != null
                && (footerIcon.stateLevel == 1 || footerIcon.stateLevel == 2)
                && footerIcon.comboId == sprite.getMaxValue()) {
            addAnimation(sprite.getMaxValue(), footerIcon.stateLevel == 1 ? 3 : 0, sprite.viewX, sprite.viewY);
            return;
        }

        // 检查 extraIcon
        if (extraIcon != null
                && (extraIcon.stateLevel == 1 || extraIcon.stateLevel == 2)
                && extraIcon.comboId == sprite.getMaxValue()) {
            addAnimation(sprite.getMaxValue(), extraIcon.stateLevel == 1 ? 3 : 0, sprite.viewX, sprite.viewY);
            return;
        }

        // 检查 comboList 中 stateLevel == 0 的条目
        for (int i = 0; i < comboList.size(); i++) {
            TaskItem item = (TaskItem) comboList.elementAt(i);
            if (item.stateLevel == 0 && item.ownerId == sprite.getMaxValue()) {
                addAnimation(sprite.getMaxValue(), 0, sprite.viewX, sprite.viewY);
            }
        }
    }




    public static Vector buildMenuItems(int spriteKey) {
        Vector items = new Vector();

        // headerIcon 对应的菜单项
        if (headerIcon != null
                && (headerIcon.stateLevel == 1 || headerIcon.stateLevel == 2)
                && headerIcon.comboId == spriteKey) {

            items.addElement(new MenuItem(
                    CipherTableWorker.decryptString("") + headerIcon.description,
                    new ApplyStateAction()
            ));
        }

        // footerIcon 对应的菜单项
        if (footerIcon != null
                && (footerIcon.stateLevel == 1 || footerIcon.stateLevel == 2)
                && footerIcon.comboId == spriteKey) {

            items.addElement(new MenuItem(
                    CipherTableWorker.decryptString("") + footerIcon.description,
                    new ApplyConfigTask()
            ));
        }

        // extraIcon 对应的菜单项
        if (extraIcon != null
                && (extraIcon.stateLevel == 1 || extraIcon.stateLevel == 2)
                && extraIcon.comboId == spriteKey) {

            items.addElement(new MenuItem(
                    CipherTableWorker.decryptString("") + extraIcon.description,
                    new ConnectCommand()
            ));
        }

        // comboList 中 stateLevel == 0 的条目
        for (int i = 0; i < comboList.size(); i++) {
            TaskItem item = (TaskItem) comboList.elementAt(i);

            if (item.stateLevel == 0 && item.ownerId == spriteKey) {
                items.addElement(new MenuItem(
                        item.description,
                        new StatusAction(item)
                ));
            }
        }

        return items;
    }


    public static Image getTaskIcon(int index) {

        // headerIcon 图标
        if (headerIcon != null &&
                (headerIcon.stateLevel == 1 || headerIcon.stateLevel == 2) &&
                headerIcon.comboId == index) {
            return GameResources.buttonImage;
        }

        // footerIcon 图标
        if (footerIcon != null &&
                (footerIcon.stateLevel == 1 || footerIcon.stateLevel == 2) &&
                footerIcon.comboId == index) {
            return GameResources.buttonImage;
        }

        // extraIcon 图标
        if (extraIcon != null &&
                (extraIcon.stateLevel == 1 || extraIcon.stateLevel == 2) &&
                extraIcon.comboId == index) {
            return GameResources.buttonImage;
        }

        // 判断 comboList 中的状态图标
        for (int i = 0; i < comboList.size(); i++) {
            TaskItem item = (TaskItem) comboList.elementAt(i);

            if (item.stateLevel == 0 && item.ownerId == index) {
                if (item.mode == 3) {
                    return GameResources.buttonImage;
                }
                return GameResources.arrowImage;
            }
        }

        return GameResources.panelImage;
    }


    private static void addAnimation(int spriteKey, int type, int x, int y) {
        for (int i = 0; i < animQueue.size(); i++) {
            Cell2 existing = (Cell2) animQueue.elementAt(i);
            if (existing != null && existing.key == spriteKey) {
                return; // 如果已存在相同 key 的动画，直接返回
            }
        }

        // 新建动画元素
        Cell2 newAnim = new Cell2();
        newAnim.key = spriteKey;
        newAnim.frame = (short) type;
        newAnim.x = x;
        newAnim.y = y;

        animQueue.addElement(newAnim);
    }



    public final void readTaskList(DataPacket data) {
        try {
            byte phase = data.getReader().readByte();          // 阶段
            byte count = data.getReader().readByte();          // 条目数量

            // 阶段0时清空列表
            if (phase == 0) {
                comboList.removeAllElements();
            }

            for (int i = 0; i < count; i++) {
                short comboId = data.getReader().readShort();
                TaskItem item = new TaskItem(comboId);
                item.stateLevel = phase;
                item.isAutoCombo = data.getReader().readByte();
                item.description = data.getReader().readUTF();

                switch (phase) {
                    case 0: {
                        item.ownerId = data.getReader().readByte();
                        String[] battleData = Trig.split(
                                data.getReader().readUTF(),
                                CipherTableWorker.decryptString("")
                        );
                        for (int j = 0; j < battleData.length; j++) {
                            item.battleData.addElement(battleData[j]);
                        }
                        item.mode = data.getReader().readByte();
                        item.progress = data.getReader().readByte();
                        break;
                    }
                    case 1: {
                        item.comboId = data.getReader().readByte();
                        String[] scripts = Trig.split(
                                data.getReader().readUTF(),
                                CipherTableWorker.decryptString("")
                        );
                        for (int j = 0; j < scripts.length; j++) {
                            item.scripts.addElement(scripts[j]);
                        }
                        item.abortCondition = data.getReader().readUTF();
                        item.completeCondition = data.getReader().readUTF();
                        break;
                    }
                    case 2: {
                        item.mode = data.getReader().readByte();
                        item.abortCondition = data.getReader().readUTF();
                        item.comboId = data.getReader().readByte();
                        item.progress = data.getReader().readByte();
                        item.completeCondition = data.getReader().readUTF();
                        if (item.mode == 2) {
                            byte typeLen = data.getReader().readByte();
                            item.targetTypes = new short[typeLen];
                            item.targetCounts = new short[typeLen];
                            item.targetHeldCounts = new short[typeLen];
                            for (int j = 0; j < typeLen; j++) {
                                short typeId = data.getReader().readShort();
                                short heldCount = data.getReader().readShort();
                                short requiredCount = data.getReader().readShort();
                                item.targetTypes[j] = typeId;
                                item.targetHeldCounts[j] = heldCount;
                                item.targetCounts[j] = requiredCount;
                            }
                        } else if (item.mode == 0) {
                            byte typeLen = data.getReader().readByte();
                            item.itemTypes = new short[typeLen];
                            item.itemCounts = new short[typeLen];
                            item.heldCounts = new short[typeLen];
                            for (int j = 0; j < typeLen; j++) {
                                short typeId = data.getReader().readShort();
                                short heldCount = data.getReader().readShort();
                                short requiredCount = data.getReader().readShort();
                                item.itemTypes[j] = typeId;
                                item.heldCounts[j] = heldCount;
                                item.itemCounts[j] = requiredCount;
                            }
                        } else if (item.mode == 4) {
                            item.itemCounts = new short[1];
                            item.heldCounts = new short[1];
                            item.heldCounts[0] = data.getReader().readShort();
                            item.itemCounts[0] = data.getReader().readShort();
                        }
                        break;
                    }
                }

                // 将条目添加到相应列表
                if (phase == 0) {
                    comboList.addElement(item);
                    if ((item.isAutoCombo == 0) && (GameState.sessionFlags[0] == 0)) {
                        moveSpeed = item.ownerId;
                        setAnimFrame(moveSpeed);
                    }
                } else if (item.isAutoCombo == 0) {
                    headerIcon = item;
                } else if (item.isAutoCombo == 1) {
                    footerIcon = item;
                } else if (item.isAutoCombo == 2) {
                    extraIcon = item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void readDialogPacket(DataPacket data) {
        try {
            ItemMenuScreen dialog = ItemMenuScreen.getInstance();
            try {
                byte stage = data.getReader().readByte();  // 当前阶段
                if (stage == 0) {
                    // 阶段0：清空对话框选项，加载新数据
                    dialog.initLayout();
                    dialog.entries = new Vector();
                    dialog.title = data.getReader().readUTF(); // 对话标题

                    byte entryCount = data.getReader().readByte(); // 选项数量
                    for (int i = 0; i < entryCount; i++) {
                        String optionTitle = data.getReader().readUTF();
                        byte selectable = data.getReader().readByte();  // 选项的 count
                        byte extra = data.getReader().readByte();       // 额外代码

                        Slot slot = new Slot(dialog);
                        slot.count = selectable;
                        slot.title = optionTitle;
                        slot.actionCode = extra;
                        slot.x = dialog.itemX[i];
                        slot.y = dialog.itemY[i];

                        dialog.entries.addElement(slot);
                    }
                } else if (stage == 1) {
                    // 阶段1：设置已有选项的提示文本
                    byte index = data.getReader().readByte();       // 选项序号
                    Slot slot = (Slot) dialog.entries.elementAt(index);
                    slot.text = data.getReader().readUTF();         // 提示文本
                    dialog.layoutText(slot.text);                  // 布局
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }




    public static void routeMessage(DataPacket data) {
        ListMenu.getInstance().loadMenus(data);
    }


    public static void addEffect(Actor attacker, Actor target, int time, byte type, int iconType) {
        SpriteEffect effect = new SpriteEffect(iconType);
        effect.setBounds(0, attacker.viewX, attacker.viewY, time, type, attacker, target);

        // 按类型设置 bonus
        if (iconType == 10) {
            effect.bonus = 46;
        } else if (iconType == 11) {
            effect.bonus = 45;
        } else if (iconType == 12) {
            effect.bonus = 30;
        } else if (iconType == 15) {
            effect.bonus = 58;
        }

        effectList.addElement(effect);
    }



    public static Sprite3 createProjectile(Actor actor, int x, int y, int index) {
        // 创建投射物
        Sprite3 projectile = new Sprite3(x, y, index);

        if (actor != null) {
            projectile.owner = actor;
            if (actor.getPriority() != -1) {
                projectile.yOffset = -5;
            }
        }

        // 按类型设置 variant 及偏移
        switch (index) {
            case 41:
                projectile.variant = 2;
                projectile.yOffset -= 6;
                break;

            case 42:
            case 56:
                projectile.variant = 2;
                projectile.yOffset -= 6;
                break;

            case 43:
                projectile.variant = 3;
                projectile.yOffset -= 6;
                break;

            case 44:
            case 47:
            case 57:
                projectile.variant = 1;
                projectile.xOffset -= 6;
                projectile.yOffset -= 6;
                break;

            default:
                break;
        }

        return projectile;
    }


    public final void readSpawnList(DataPacket data) {
        int[] animIndices = {41, 42, 43, 56};
        int[] attackerOffsetsY = {};
        int[] attackerOffsetsX = {};

        try {
            // 读取发起者 Actor
            short targetId = data.getReader().readShort();
            Actor attacker = (Actor) findTargetById(targetId);

            if (attacker != null) {
                byte mode = data.getReader().readByte();           // 目标类型
                byte animationType = data.getReader().readByte(); // 动画效果
                byte spawnCount = data.getReader().readByte();    // 目标数量
                Vector targets = new Vector(); // 目标列表
                Vector hpList = new Vector();  // hp 文本
                Vector mpList = new Vector();  // mp 文本

                // 读取目标信息
                for (int i = 0; i < spawnCount; i++) {
                    short targetId_ = data.getReader().readShort();  // 目标ID
                    int hp = data.getReader().readInt();
                    int mp = data.getReader().readInt();
                    UiElement target;

                    if (mode == 0) {
                        // 查找 GameState 类型目标
                        target = (GameState) findTargetById(targetId_);
                        if (target != null) {
                            hpList.addElement(hp + "");
                            targets.addElement(target);
                            mpList.addElement(mp + "");

                            // 在目标周围随机追加三个位置
                            for (int j = 0; j < 3; j++) {
                                UiElement extended = new GameState();
                                extended.viewX = (short) (target.viewX + ((random.nextInt() % 10) << 4));
                                extended.viewY = (short) (target.viewY + ((random.nextInt() % 10) << 4));

                                targets.addElement(extended);
                                hpList.addElement(hp + "");
                                mpList.addElement(mp + "");
                            }
                        }
                    } else if (mode == 1 && (target = findUnit(targetId_)) != null) {
                        // 查找 Unit 类型目标
                        hpList.addElement(hp + "");
                        targets.addElement(target);
                        mpList.addElement(mp + "");
                        // 在目标周围随机追加三个位置
                        for (int j = 0; j < 3; j++) {
                            UiElement extended = new UnitSprite();
                            extended.viewX = (short) (target.viewX + ((random.nextInt() % 10) << 4));
                            extended.viewY = (short) (target.viewY + ((random.nextInt() % 10) << 4));

                            targets.addElement(extended);
                            hpList.addElement(hp + "");
                            mpList.addElement(mp + "");
                        }
                    }
                }

                // 创建投射物
                Sprite3 projectile = createProjectile(
                        attacker,
                        attacker.viewX,
                        attacker.viewY,
                        animIndices[animationType]
                );

                // 填充投射物数据
                projectile.data = new LevelData();
                projectile.data.layout = attacker;
                projectile.data.rows = targets;
                projectile.data.offsetX = attackerOffsetsX[animationType];
                projectile.data.columns = hpList;
                projectile.data.lines = mpList;
                projectile.data.index = 0;
                projectile.data.offsetY = attackerOffsetsY[animationType];
                EffectLayer.projectiles.addElement(projectile);
            }
        } catch (Exception e) {
            // 忽略错误
        }
    }



    public final void readGameStatus(DataPacket data) {
        try {
            byte mode = data.getReader().readByte(); // 模式字节
            // 模式为0时，直接打开道具菜单
            if (mode == 0) {
                ItemMenu.getInstance().switchTo(this);
                ItemMenu.getInstance().setMode((byte) 1, false);
                return;
            }
            String text = data.getReader().readUTF(); // 消息描述
            byte showCountdown = data.getReader().readByte(); // 为1时打开描述
            // 更新当前画面（如果处于道具菜单）
            if (GameCanvas.currentScreen == ItemMenu.getInstance()) {
                ItemMenu.getInstance().description = text;
                ItemMenu.getInstance().refreshDescription();
                GameCanvas.repaintScreen();
            }
            if (showCountdown != 1) return;

            ItemMenu.getInstance().openDescription();
            ItemMenu.active = true;

        } catch (Exception e) {
            // 忽略所有异常
        }
    }
    public static String statusMessage;
    private static int targetCameraX;
    private static int targetCameraY;
    private static int scrollStepX;
    private static int scrollStepY;
    private static int tileColumns;
    private static int tileRows;
    public static boolean scrolling;
    private static boolean scrollLocked;
    public static Vector effectQueue;
    public UiElement selectedElement;
    public boolean resetPending = false;
    public static boolean loadingMap;
    public static Vector pendingMessages;
    public Popup activePopup;
    public static int menuScroll;
    private static int menuTop;
    private static int menuBottom;
    public static Vector menuEntries;
    public InfoPanel infoPanel;
    public static byte displayMode;
    public static Popup sharedPopup;
    public static Image frameImage;
    public static Image overlayImage;
    public Popup secondaryPopup;
    private static Vector pendingPackets;
    public static int frameCounter;
    public static int pointerX;
    public static int pointerY;
    private static UiElement hoveredElement;
    public static byte zoneType;
    public static byte zoneFlags;
    public static byte zoneState;
    public static byte zoneLevel;
    public static int[] offsetsX;
    public static int[] offsetsY;
    public static short[] frameIds;
    public static Image[] tileImages;
    public static String[] menuLabels;
    public static String[] menuHints;
    private static boolean menuVisible;
    private static boolean hintVisible;
    private static boolean dialogVisible;
    public static Vector chatLines;
    public static Vector systemLines;
    public static Vector noticeLines;
    public static Vector eventLines;
    private static Layer[] layers;
    static String[] tipTexts;
    public static byte tipIndex;
    public static int tileWidth;
    public static int tileHeight;
    private static long lastPingTime;
    public static short mapId;
    public static long serverTime;
    private int[] layerData;
    public static boolean autoAttack;
    public static boolean autoMove;
    private static boolean moveRequested;
    public static boolean showNames;
    public static boolean showEffects;
    public static boolean soundEnabled;
    public static long lastActionTime;
    public static Animation cursorAnimation;
    private long lastKeyTime;
    public static boolean hasTarget;
    private static int[] keyCodes;
    public static byte moveDirection;
    public static byte lastDirection;
    public static byte facing;
    private static int[] pathNodes;
    public static short[] pathSteps;
    public static short[][] pathTable;
    private static short[] pathCosts;
    private static int pathStartX;
    private static int pathStartY;
    public static int pathEndX;
    public static int pathEndY;
    private static int pathLength;
    private static int pathIndex;
    private static int boundsLeft;
    private static int boundsTop;
    private static int boundsRight;
    private static int boundsBottom;
    public static byte[][] collisionMap;
    public static byte regionX;
    public static byte regionY;
    private static boolean regionLoaded;
    private static AnimationPlayer animationPlayer;
    public static Animation hitAnimation;
    public static Animation effectAnimation;
    public static Animation fadeAnimation;
    private static Vector floatingTexts;
    private static Vector removedEntities;
    public static byte[][] objectMap;
    public static int[][] spawnPoints;

    public final void onEffectPacket(DataPacket in) {
        try {
            switch (in.getReader().readByte()) {
                case 0:
                    ItemMenu.getInstance().switchTo(this);
                    ItemMenu.getInstance().setMode((byte) 0, false);
                    return;
                case 1:
                case 2:
                case 3:
                default:
                    return;
                case 4:
                    GameCanvas.currentScreen.onPointer(
                            in.getReader().readShort(),
                            in.getReader().readByte(),
                            in.getReader().readByte());
                    return;
            }
        } catch (Exception e) {
            return;
        }
    }

    public static void onItemListPacket(DataPacket in) {
        try {
            byte action;
            if ((action = in.getReader().readByte()) == (byte) -1) {
                GameCanvas.menuManager.switchTo(GameCanvas.currentScreen);
                return;
            }

            // actions 3 and 4 fill lists 4 and 5
            byte list = action;
            if (action == (byte) 3) {
                list = (byte) 4;
            } else if (action == (byte) 4) {
                list = (byte) 5;
            }
            if (list < 0 || list >= TabMenuScreen.tabLists.size()
                    || list >= TabMenuScreen.tabWidths.length
                    || list >= TabMenuScreen.tabHeights.length) {
                return;
            }
            ((Vector) TabMenuScreen.tabLists.elementAt(list)).removeAllElements();
            byte count = in.getReader().readByte();
            for (int i = 0; i < count; i++) {
                Unit item;
                (item = new Unit()).valid = true;
                item.kind = in.getReader().readByte();
                item.itemCode = in.getReader().readShort();
                item.levelCode = in.getReader().readByte();
                item.rarityCode = in.getReader().readByte();
                item.powerValue = in.getReader().readShort();
                item.speedValue = in.getReader().readShort();
                item.slotCode = in.getReader().readByte();
                item.groupCode = in.getReader().readByte();
                item.targetIndex = in.getReader().readByte();
                item.variantIndex = in.getReader().readByte();
                item.rank = in.getReader().readByte();
                item.modeIndex = in.getReader().readByte();
                item.flagCode = in.getReader().readByte();
                item.colorCode = in.getReader().readByte();
                item.tag = in.getReader().readUTF();
                item.typeName = in.getReader().readUTF();
                item.extraName = in.getReader().readUTF();
                item.costValue = in.getReader().readInt();
                item.priceValue = in.getReader().readInt();
                item.expireTime = in.getReader().readLong();
                item.note = in.getReader().readUTF();
                item.modifiers.removeAllElements();
                byte modifiers = in.getReader().readByte();
                for (byte j = 0; j < modifiers; j++) {
                    Stat a = new Stat((short) in.getReader().readUnsignedByte(), in.getReader().readShort());
                    item.modifiers.addElement(a);
                }
                ((Vector) TabMenuScreen.tabLists.elementAt(list)).addElement(item);
            }
            if (action == (byte) 0) {
                TabMenuScreen.resetTabState();
            }
            if (action == (byte) 3) {
                TabMenuScreen.pendingCount = in.getReader().readLong();
            }
            TabMenuScreen.tabWidths[list] = in.getReader().readShort();
            if (TabMenuScreen.tabHeights[list] >= TabMenuScreen.tabWidths[list]) {
                TabMenuScreen.tabHeights[list] = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResourcePacket(DataPacket in) {
        try {
            short res = (short) in.getReader().readUnsignedByte();
            short idx = in.getReader().readShort();
            if (res != (short) 0) {
                return;
            }
            if (idx < 0 || idx >= GameResources.gridCells.length) {
                return;
            }
            byte[] data = new byte[in.getReader().readByte()];
            in.getReader().read(data, 0, data.length);
            GameResources.setTileData(idx, data);
            GameResources.gridCells[idx].name = in.getReader().readUTF();
            in.getReader().readByte();
            in.getReader().readInt();
            GameResources.gridCells[idx].phase = in.getReader().readByte();
            GameResources.gridCells[idx].isActive = in.getReader().readByte();
            byte type = in.getReader().readByte();
            GameResources.gridCells[idx].stage = type;
            if (type != (byte) 1) {
                return;
            }
            byte[] frames = new byte[in.getReader().readShort()];
            in.getReader().read(frames, 0, frames.length);
            GameResources.gridCells[idx].loadFrameData(frames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onAttackPacket(DataPacket in) {
        try {
            short eid = in.getReader().readShort();
            byte res;
            if ((res = in.getReader().readByte()) == (byte) 0) {
                short action = in.getReader().readShort();
                byte targetCount = in.getReader().readByte();
                int[] powerA = new int[targetCount];
                int[] powerB = new int[targetCount];
                Vector targets = new Vector();
                UiElement uiElement;
                if ((uiElement = GameCanvas.gameScreen.findByKind(eid, (byte) 12)) != null) {
                    for (int i = 0; i < targetCount; i++) {
                        byte kind = in.getReader().readByte();
                        short id = in.getReader().readShort();
                        UiElement target;
                        if ((target = GameCanvas.gameScreen.findByKind(id, kind)) != null) {
                            targets.addElement(target);
                        }
                        powerA[i] = in.getReader().readInt();
                        powerB[i] = in.getReader().readInt();
                    }
                    uiElement.setItems(targets, res, action, powerA, powerB);
                }
            }
            if (res != (byte) 1) {
                return;
            }
            UiElement uiElement = GameCanvas.gameScreen.findEntity(eid);
            short action = in.getReader().readShort();
            long skipEffect = in.getReader().readLong();
            if (uiElement == null) {
                return;
            }
            uiElement.onEvent(action, uiElement.posX, uiElement.posY, skipEffect);
        } catch (Exception e) {
        }
    }

    public final void onProjectilePacket(DataPacket in) {
        try {
            byte action = in.getReader().readByte();
            short id = in.getReader().readShort();
            short targetId = in.getReader().readShort();
            long time = in.getReader().readLong();
            int xCell = in.getReader().readByte() << 4;
            int yCell = in.getReader().readByte() << 4;
            byte targetKind = in.getReader().readByte();
            byte attachMode = in.getReader().readByte();
            Actor target = (Actor) (targetKind == (byte) 0 ? findActive(targetId) : findUnit(targetId));
            Overlay projectile;
            (projectile = new Overlay(id)).nextFrameTime = time;
            projectile.posX = (short) xCell;
            projectile.posY = (short) yCell;
            projectile.level = targetKind;
            projectile.sideFlag = in.getReader().readByte();
            byte frame = in.getReader().readByte();
            try {
                projectile.pendingDamage = in.getReader().readInt();
            } catch (Exception e) {
            }
            if (target != null && action == (byte) 1) {
                if (attachMode == (byte) 0) {
                    target.attachSideEffect(projectile, frame);
                    return;
                }
                target.attachEffect(projectile, frame);
            } else if (targetId > (short) 32000 || action == (byte) 0) {
                if (target != null) {
                    projectile.posX = target.posX;
                    projectile.posY = target.posY;
                }
                this.entities.addElement(projectile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onTimedEffectPacket(DataPacket in) {
        try {
            switch (in.getReader().readByte()) {
                case 0:
                    byte targetKind = in.getReader().readByte();
                    short targetId = in.getReader().readShort();
                    short ongoingValue = in.getReader().readShort();
                    long endTime = in.getReader().readInt();
                    boolean mixRate = in.getReader().readBoolean();
                    boolean cancel = in.getReader().readBoolean();
                    if (endTime > 0L) {
                        endTime += System.currentTimeMillis();
                    }
                    UiElement actor = findByKind(targetId, targetKind);
                    byte buffId = 0;
                    try {
                        buffId = in.getReader().readByte();
                    } catch (Exception e) {
                    }
                    if (actor != null) {
                        actor.onLayout(ongoingValue, actor.posX, actor.posY, endTime, mixRate, cancel, true, 0,
                                (byte) GameResources.randomRange(1, 8), buffId);
                    }
                    return;
            }
        } catch (Exception e) {
        }
    }

    public static void addOverlayEffect(Actor unit, int id, long effectTime, int damage, int xOffset, int mode) {
        Overlay effect;
        (effect = new Overlay(id)).nextFrameTime = effectTime;
        effect.posX = unit.posX;
        effect.posY = unit.posY;
        effect.level = unit.level;
        effect.sideFlag = 0;
        effect.startDelay = xOffset;
        if (mode == 0) {
            unit.attachEffect(effect, 0);
        } else {
            GameCanvas.gameScreen.entities.addElement(effect);
        }
    }

    public static void drawFrame(Graphics graphics) {
        GameCanvas.paintScreen(graphics);
        if (overlayImage != null) {
            int left = 15;
            if (GameCanvas.currentScreen == GameCanvas.gameScreen) {
                int top = 40;
            }
        }
        Hud.paint(graphics);
    }

    static void openListMenu(GameWorld owner, int mode, Vector options) {
        owner.buildMenu(mode, options);
    }

    static void openConfirmDialog(GameWorld owner, int itemCount, String currency, String title) {
        TextEditor countPrompt;
        (countPrompt = new TextEditor(10, 40, 120, fontHeight))
                .focused = true;
        ((MainCanvas) MessageScreen.getInstance()).rightItem = countPrompt.editorModel;
        TextEditor ratePrompt;
        (ratePrompt = new TextEditor(10, 75, 120, fontHeight))
                .setInputMode(3);
        MessageScreen.getInstance().open(GameCanvas.screenWidth - 70, GameCanvas.screenHeight - fontHeight - 120, 140,
                100, title,
                new MenuItem(TextData.Cipher.decryptString(""), new SaveTask(owner, itemCount, currency, countPrompt,
                        ratePrompt)));
        ((MainCanvas) MessageScreen.getInstance()).leftItem = new MenuItem(
                TextData.Cipher.decryptString(""),
                new ItemListener(owner));
        MessageScreen.getInstance().content = new ToggleScreen(owner, countPrompt, ratePrompt);
        MessageScreen.getInstance().show();
    }

    static void refreshScreen(GameWorld game) {
        game.resetView();
    }

    public static void clears() {
        statusMessage = null;
        cameraX = 0;
        cameraY = 0;
        targetCameraX = 0;
        targetCameraY = 0;
        scrollStepX = 0;
        scrollStepY = 0;
        viewWidth = 0;
        viewHeight = 0;
        tileColumns = 0;
        tileRows = 0;
        scrolling = false;
        scrollLocked = false;
        effectQueue = null;
        loadingMap = false;
        pendingMessages = null;
        menuIndex = 0;
        menuScroll = 0;
        menuTop = 0;
        menuBottom = 0;
        menuEntries = null;
        selectedIndex = 0;
        displayMode = 0;
        sharedPopup = null;
        backgroundImage = null;
        frameImage = null;
        iconImages = null;
        overlayImage = null;
        cursorImage = null;
        pendingPackets = null;
        lastUpdateTime = 0L;
        frameCounter = 0;
        tickCounter = 0;
        pointerX = 0;
        pointerY = 0;
        hoveredElement = null;
        focusedElement = null;
        zoneType = 0;
        zoneFlags = 0;
        zoneState = 0;
        zoneLevel = 0;
        offsetsX = null;
        offsetsY = null;
        frameIds = null;
        tileImages = null;
        menuLabels = null;
        menuHints = null;
        menuVisible = false;
        hintVisible = false;
        dialogVisible = false;
        chatLines = null;
        systemLines = null;
        noticeLines = null;
        eventLines = null;
        layers = null;
        tipTexts = null;
        tipIndex = 0;
        random = null;
        tileWidth = 0;
        tileHeight = 0;
        lastPingTime = 0L;
        mapId = 0;
        tileGrid = null;
        serverTime = 0L;
        autoAttack = false;
        autoMove = false;
        moveRequested = false;
        showNames = false;
        showEffects = false;
        soundEnabled = false;
        lastActionTime = 0L;
        cursorAnimation = null;
        targetX = 0;
        hasTarget = false;
        targetY = 0;
        keyCodes = null;
        moveDirection = 0;
        lastDirection = 0;
        facing = 0;
        pathNodes = null;
        pathSteps = null;
        pathTable = null;
        pathCosts = null;
        pathStartX = 0;
        pathStartY = 0;
        pathEndX = 0;
        pathEndY = 0;
        pathLength = 0;
        pathIndex = 0;
        boundsLeft = 0;
        boundsTop = 0;
        boundsRight = 0;
        boundsBottom = 0;
        gridOffsetX = 0;
        gridOffsetY = 0;
        collisionMap = null;
        regionX = 0;
        regionY = 0;
        regionLoaded = false;
        animationPlayer = null;
        hitAnimation = null;
        effectAnimation = null;
        fadeAnimation = null;
        floatingTexts = null;
        removedEntities = null;
        objectMap = null;
        spawnPoints = null;
    }
   public static int activeGrid;
   public static boolean autoScroll;
   public boolean blocked;
   public Connection2 connection;
   public GameState currentScreen;
   public ScrollController cursor;
   public int duration;
   public ConfirmAmountAction[] extraRecords;
   public MessageDialog fieldScreen;
   public int flashTime;
   public UnitSprite focusUnit;
   public int height;
   public Slot info;
   public boolean initialized;
   public SlotList inventory;
   public Vector itemList;
   public int kind;
   public static int lastSlot;
   public GameTower level;
   public static boolean loading;
   public boolean mapShown;
   public MatchState matchState = new MatchState();
   public static int menuHeight;
   public TabMenuScreen[] menuManager;
   public static int orbitX;
   public static int orbitY;
   public Object pendingData;
   public static boolean pendingLoad;
   public static boolean pendingSave;
   public static boolean primaryFlag;
   public static int row;
   public static boolean savedPrimaryFlag;
   public InventoryScreen screen;
   public Vector screenItems = new Vector();
   public GameResources screenResources;
   public static byte[][] searchGrid;
   public static boolean secondaryFlag;
   public Slot selectedSlotInfo;
   public Vector selection;
   // the world the shop and level screens ask for their player
   public GameWorld session = this;
   public Vector slotList;
   public ConfirmAmountAction[] slotRecords;
   public static int startSecond;
   public int stateTime;
   public static boolean trackCamera;
   public Vector units;
   public static int viewCols;
   public int viewRight;
   public static int viewRows;
   public int viewTop;
   // a hit's mark on its target (ActorSprite kind 0): the effect of kind 3 there, as the twins' addEntry/addMarker
   public void addHitEffect(short targetX, short targetY) {
      SpriteList.addEffect(targetX, targetY, 3);
   }
   public void applyPendingAction() {
   }
   // a step of a tapped path goes to the server (request 4), as the twin game.ui2 BattleScreen.sendInput
   public void clearTile(short x, short y) {
      controller.sendTileRequest(x, y);
   }
   // a chase monster's strikes (ChaseAgent): the burst at its own place (collectUnitsAt), the hits ahead of it
   // (queueSprites) and the beam's hit on its target (queueBeam) show the hit mark there, as the twin game.ui2
   // BattleScreen's addBursts/addEffects/addBeam; the damage comes from the server
   public static void collectUnitsAt(int x, int y, Vector targets) {
      SpriteList.addEffect(x, y, 11);
   }
   public static void connectionEstablished() {
   }
   // the connection could not be opened (the server is down or the address is not mapped): the game's connect error
   public void connectionLost() {
      GameCanvas.showMessage(CipherTableWorker.decryptString(""), false);
   }
   // one use of a counted stat (the add-on's repeated lines use stats 100 and 61 while they last)
   public void consumeStat(int index) {
      --this.player.stats[index];
   }
   public void endTrade() {
   }
   // walking: while a direction key is held (2 up, 8 down, 4 left, 6 right) the player steps one tile that way when the
   // tile is free, dropping its path; without a key it walks its path (BattleCanvas.update takes the steps)
   public void moveAlongPath() {
      int dir = GameCanvas.keysHeld[2] ? 1 : GameCanvas.keysHeld[8] ? 0 : GameCanvas.keysHeld[4] ? 2 : GameCanvas.keysHeld[6] ? 3 : -1;
      if (dir == -1 || player.moving) {
         return;
      }
      player.facing = (short) dir;
      player.frameIndex = dir;
      int x = player.viewX + (dir == 2 ? -16 : dir == 3 ? 16 : 0);
      int y = player.viewY + (dir == 1 ? -16 : dir == 0 ? 16 : 0);
      if (x < 0 || y < 0 || x >= MapData.pixelWidth || y >= MapData.pixelHeight || MapData.isBlocked(x, y, 2) || isInsideZone(x, y)
            || canMoveTo(player.viewX, player.viewY, dir)) {
         return;
      }
      player.path = null;
      player.addStep((short) x, (short) y);
   }
   // the player walks to a point of the map (steerToward's walk back to its spawn point): a path there, as a tap's walk
   public void moveTo(int x, int y) {
      this.player.path = this.findPath(((UiElement) this.player).viewX / 16, ((UiElement) this.player).viewY / 16, x / 16, y / 16);
   }
   // the open connection ended: in the world the player is offered a reconnect, elsewhere the connect error
   public void onConnectionLost() {
      if(GameCanvas.currentScreen == this) {
         openConnectScreen();
      } else {
         connectionLost();
      }
   }
   // no answer to the connect within its time
   public void onDisconnected() {
      connectionLost();
   }
   public void onTimeout() {
      onConnectionLost();
   }
   // the * key opens the chat line at the bottom of the world (handleKey types into it, fire sends it)
   public void openMenu() {
      this.menuOpen = this.mapShown = true;
   }
   public static void paintWorld(Graphics g) {
   }
   public void paintDialogs(Graphics g) {
   }
   public void paintMapObjects(Graphics g) {
   }
   public void paintPanels(Graphics g) {
   }
   // the skill handlers' and the monsters' shots (ActorSprite, SpriteEffect), as the twin game.ui2 BattleScreen's
   // addHitEffect, showBriefing, addHit, playEffect, spawnEffect and addTimedShot: a shot of a kind from the actor at
   // (x, y) flying to its target, its damage and label shown where it lands, in the heading given
   public void playEffect(Actor state, UiElement target, int dx, int dy, int heading, int damage, int label) {
      queueTrailWithLevel(0, state, (Actor) target, state.x + dx, state.y + dy, damage, (byte) label, heading);
   }
   // a chase monster's beam on a target (BattleScene, ChaseAgent): the hit mark on it
   public static void queueBeam(MonsterSprite monster, Actor target, int frames) {
      SpriteList.addEffect(target.viewX, target.viewY - 10, 11);
   }
   public static void queueEffect(int kind, GameState monster, Actor target, int x, int y, int damage, int label, byte heading) {
      queueTrailWithLevel(kind, monster, target, x, y, damage, (byte) label, heading);
   }
   public static void queueFrameEffect(int kind, GameState gameState, UiElement target, int x, int y, int damage, int label, short frame) {
      queueGhostTrail(kind, gameState, (Actor) target, x, y, damage, (byte) label, frame);
   }
   public static void queueSpriteTrail(int kind, MonsterSprite sprite, Actor target, int x, int y, int damage, byte label) {
      queueTrail(kind, sprite, target, x, y, damage, label);
   }
   public static void queueSprites(int x, int y, Vector targets) {
      SpriteList.addEffect(x, y, 11);
   }
   public static void queueStepEffect(int kind, GameState gameState, Actor target, int x, int y, int damage, int label) {
      queueTrail(kind, gameState, target, x, y, damage, (byte) label);
   }
   public int readSlot(int selectedSlot, int mode) {
      return 0;
   }
   public void refreshOverlay(boolean flag) {
   }
   // after a map is read: the overview panel and the camera anew
   public void refreshView() {
      updateCameraRect();
      centerCamera();
   }
   // a route walker's own step drops the player's tapped path (the twin game.ui BattleScreen.resetMoveState)
   public void resetPath() {
      player.path = null;
   }
   public void resetView() {
   }
   public void saveGame() {
   }
   // the in-game menu's help row: the help page over the world
   public void showHints() {
      show();
      Dialog2.getInstance().show();
   }
   public static void showHit(int kind, GameState state, UiElement target, int x, int y, int damage, int label, int heading) {
      queueTrailWithLevel(kind, state, (Actor) target, x, y, damage, (byte) label, heading);
   }
   // the effect a chase monster that hits all around it puts on each target, for the given time (the twin game.ui2
   // BattleScreen.addSprite): the target's effect of that id, as the server's timed effects (Actor.onEvent)
   public static void spawnProjectile(Actor target, short effectId, long time, int count, int depth, byte pressedKey) {
      target.onEvent(effectId, count, depth, System.currentTimeMillis() + time);
   }
   // the shot flies to the actor's own target (the twin's playEffect hands the actor's sprite number)
   public static void spawnStateEffect(int kind, GameState gamestate, int sprite, short x, int y, int damage, int label, int heading) {
      queueTrailWithLevel(kind, gamestate, gamestate.actor, x, y, damage, (byte) label, heading);
   }
   // the timed effects painted from activeTimers are stepped as SpriteList steps its own
   public void updateTimers() {
      for (int i = activeTimers.size() - 1; i >= 0; i--) {
         Sprite3 timer = (Sprite3) activeTimers.elementAt(i);
         if (timer != null) {
            timer.step();
            if (timer.finished) {
               activeTimers.removeElementAt(i);
            }
         }
      }
   }
   // the fire key's plain attack (skill 0) or a skill key's skill on the target: request 9 with its id. The player
   // plays it as setPhase does (spend: its class's handler, with no number; message 9 shows the damage)
   public void useSkill(byte skill) {
      player.lastUsed[skill] = System.currentTimeMillis();
      controller.sendShortByteCommand9(target.levelLimit, skill);
      Sound sound = new Sound();
      sound.id = 2000000;
      player.spend((Actor) target, sound, skill, GameState.skillLevels[skill]);
   }
}
