package unnamed;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameWorld extends BaseScreen {
    public static String statusMessage;
    public int state;
    public static int cameraX;
    public static int cameraY;
    private static int targetCameraX;
    private static int targetCameraY;
    private static int scrollStepX;
    private static int scrollStepY;
    public static int viewWidth;
    public static int viewHeight;
    private static int tileColumns;
    private static int tileRows;
    private static boolean scrolling;
    private static boolean scrollLocked;
    public Vector entities = new Vector();
    public static Vector effectQueue;
    public UiElement selectedElement;
    public boolean resetPending = false;
    public static boolean loadingMap;
    public static Vector pendingMessages;
    public Popup activePopup;
    public static int menuIndex;
    public static int menuScroll;
    private static int menuTop;
    private static int menuBottom;
    public static Vector menuEntries;
    public InfoPanel infoPanel;
    public static int selectedIndex;
    public static byte displayMode;
    public static Popup sharedPopup;
    public boolean ready;
    public static Image backgroundImage;
    public static Image frameImage;
    public static Image[] iconImages;
    public static Image overlayImage;
    public static Image cursorImage;
    public Popup secondaryPopup;
    private static Vector pendingPackets;
    private static long lastUpdateTime;
    public static int frameCounter;
    private static int tickCounter;
    public static int pointerX;
    public static int pointerY;
    private static UiElement hoveredElement;
    public static UiElement focusedElement;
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
    static Random random;
    public static int tileWidth;
    public static int tileHeight;
    private static long lastPingTime;
    public static short mapId;
    private int[] mapData;
    private static int[][] tileGrid;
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
    public static int targetX;
    public static boolean hasTarget;
    public static int targetY;
    private int[] actionKeys;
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
    private static int gridOffsetX;
    private static int gridOffsetY;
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

    public final void onEffectPacket(DataReader in) {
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
                    Game.currentScreen.onPointer(
                            in.getReader().readShort(),
                            in.getReader().readByte(),
                            in.getReader().readByte());
                    return;
            }
        } catch (Exception e) {
            return;
        }
    }

    public static void onItemListPacket(DataReader in) {
        try {
            byte action;
            if ((action = in.getReader().readByte()) == (byte) -1) {
                Game.menuManager.switchTo(Game.currentScreen);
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
                Item2 item;
                (item = new Item2()).valid = true;
                item.kindCode = in.getReader().readByte();
                item.itemCode = in.getReader().readShort();
                item.levelCode = in.getReader().readByte();
                item.rarityCode = in.getReader().readByte();
                item.powerValue = in.getReader().readShort();
                item.speedValue = in.getReader().readShort();
                item.slotCode = in.getReader().readByte();
                item.groupCode = in.getReader().readByte();
                item.tierCode = in.getReader().readByte();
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
                    Attribute a = new Attribute((short) in.getReader().readUnsignedByte(), in.getReader().readShort());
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

    public static void onResourcePacket(DataReader in) {
        try {
            short res = (short) in.getReader().readUnsignedByte();
            short idx = in.getReader().readShort();
            if (res != (short) 0) {
                return;
            }
            if (idx < 0 || idx >= Resources.gridCells.length) {
                return;
            }
            byte[] data = new byte[in.getReader().readByte()];
            in.getReader().read(data, 0, data.length);
            Resources.setTileData(idx, data);
            Resources.gridCells[idx].name = in.getReader().readUTF();
            in.getReader().readByte();
            in.getReader().readInt();
            Resources.gridCells[idx].phase = in.getReader().readByte();
            Resources.gridCells[idx].isActive = in.getReader().readByte();
            byte type = in.getReader().readByte();
            Resources.gridCells[idx].stage = type;
            if (type != (byte) 1) {
                return;
            }
            byte[] frames = new byte[in.getReader().readShort()];
            in.getReader().read(frames, 0, frames.length);
            Resources.gridCells[idx].setData(frames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onAttackPacket(DataReader in) {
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
                if ((uiElement = ((GameWorld) Game.gameScreen).findByKind(eid, (byte) 12)) != null) {
                    for (int i = 0; i < targetCount; i++) {
                        byte kind = in.getReader().readByte();
                        short id = in.getReader().readShort();
                        UiElement target;
                        if ((target = ((GameWorld) Game.gameScreen).findByKind(id, kind)) != null) {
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
            UiElement uiElement = Game.gameScreen.findEntity(eid);
            short action = in.getReader().readShort();
            long skipEffect = in.getReader().readLong();
            if (uiElement == null) {
                return;
            }
            uiElement.onEvent(action, uiElement.posX, uiElement.posY, skipEffect);
        } catch (Exception e) {
        }
    }

    public final void onProjectilePacket(DataReader in) {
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

    public final void onTimedEffectPacket(DataReader in) {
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
                                (byte) Resources.randomRange(1, 8), buffId);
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
            Game.gameScreen.entities.addElement(effect);
        }
    }

    public static void drawFrame(Graphics graphics) {
        Game.paintScreen(graphics);
        if (overlayImage != null) {
            int left = 15;
            if (Game.currentScreen == Game.gameScreen) {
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
        ((SoftKeyScreen) MessageScreen.getInstance()).rightItem = countPrompt.editorModel;
        TextEditor ratePrompt;
        (ratePrompt = new TextEditor(10, 75, 120, fontHeight))
                .setKeyMode(3);
        MessageScreen.getInstance().addPanel(Game.screenWidth - 70, Game.screenHeight - fontHeight - 120, 140,
                100, title,
                new MenuItem(TextData.Cipher.decryptString(""), new SaveTask(owner, itemCount, currency, countPrompt,
                        ratePrompt)));
        ((SoftKeyScreen) MessageScreen.getInstance()).leftItem = new MenuItem(
                TextData.Cipher.decryptString(""),
                new ItemListener(owner));
        MessageScreen.getInstance().currentAction = new ToggleScreen(owner, countPrompt, ratePrompt);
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
}
