package game.ui2;

import java.util.Vector;
import javax.microedition.lcdui.Image;

/** Singleton screen that lays its items out in a scrollable grid of columns and rows. */
public final class ItemGridScreen2 extends BaseScreen {

    public static ItemGridScreen2 instance;

    private int baseX;
    private int baseY;
    public int viewWidth;
    public int height;
    public int cursor;

    public int columns = 7;
    public int rows;

    private int animStep;
    private int pendingX;
    private int pendingY;
    private int lastIndex;
    public int cellWidth;
    public int cellHeight;
    private int focusTick;
    private int repeatDelay;
    private int lastKey;

    public static String[] labels;

    private int[][] animFrames;
    public int lineCount;
    private String[] messages;
    private String[] descriptions;
    public String status;
    private String hint;
    public Vector items;
    private Vector visibleItems;
    public Vector extraItems;
    public boolean refreshNeeded;
    public boolean keepBytes;
    public boolean cursorHidden;
    private boolean busy;
    private boolean open;
    private int selected;
    private int scrollOffset;
    private static int animTick;
    public static int scrollFrame;
    private static int lastTouchX;
    private static int lastTouchY;
    private static int maxScrollY;
    private static int frameCounter;
    private static int cellCount;
    private static int selectedSlot;
    private static int pendingCount;
    private static int toggleState;
    public static int pressX;
    public static int pressY;
    private static int itemSlot;
    private static int slotIndex;
    public static int maxPanX;
    public static int currentCategory;
    private static int subIndex;
    private static int mode;
    public static byte[] imageData;

    private Vector pendingItems;
    public int sortOrder;
    public int selectedRow;
    public short colorIndex;
    public Vector rowItems;
    public Vector columnItems;
    public Vector entries;
    public Vector footerItems;
    public Vector bonusItems;
    private Unit2[] slots;
    private short[][] cellFlags;
    public static byte lastSelect;

    private static byte palette;
    private static byte flag;
    public static byte kind;
    public static byte level;
    public static byte column;
    public static byte row;
    public static short tileX;
    public static short tileY;
    public static short tileId;
    public static SlotData sharedSlotData;
    private byte[] cellBytes;
    public static boolean ready;
    public boolean hasData;
    int slotCount;
    private int minX;
    private int minY;
    public static byte cellType;
    public static byte cellKind;
    public static byte cellLevel;
    public static byte cellTier;
    int retries;
    byte[] data;
    int panelX;
    int panelY;
    public static byte iconIndex;
    Image iconImage;
    public int lastRow;
    public int scrollX;
    public int scrollY;
    private int hoverIndex;
    boolean needsLayout;
    private String[] tabLabels;
    private boolean dragging;
    private boolean scrolled;
    private boolean pressed;
    private int tickCount;
    int anchorIndex;
    int stepSize;
    private String[] captions;
    private static int[] hiddenFrames;
    private static int[] hiddenSlots;
    public Vector recentItems;
    public Image backgroundImage;
    private static byte[] dataBytes;
    private static byte[] dataBytes2;
    private static byte[][] tileData;

    static {
        Bootstrap.init(131);
        cinitclone();
    }

    public static void cinitclone() {
        labels = null;
        mode = 1;
        lastSelect = -1;
        tileX = 0;
        ready = false;
        iconIndex = 0;
        hiddenFrames = new int[0];
        hiddenSlots = new int[0];
        dataBytes = new byte[] {'\f',(byte)((byte)0xff),(byte)((byte)0x0),'\t',(byte)((byte)0x2),'\b',(byte)((byte)0x1),'\b','\n','\013'};
        dataBytes2 = new byte[0];
        tileData = new byte[][]{};
    }

    public static ItemGridScreen2 getInstance() {
        if (instance == null) {
            instance = new ItemGridScreen2();
        }
        return instance;
    }

    public final void activate() {
        super.activate();
        onEnter();
        cursorHidden = true;
    }

    public final void onEnter() {
        baseX = GameCanvas.width - 64;
        baseY = GameCanvas.height - 77;
        clampBounds();
    }

    public ItemGridScreen2() {
        this.animFrames = new int[][]{{0, 1, 2}, {0, 1}};
        this.messages = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt("")};
        this.status = "";
        this.hint = "";
        this.items = new Vector();
        this.extraItems = new Vector();
        this.refreshNeeded = false;
        this.keepBytes = false;
        this.cursorHidden = false;
        this.busy = false;
        this.rowItems = new Vector();
        this.columnItems = new Vector();
        this.bonusItems = new Vector();
        this.slots = new Unit2[5];
        this.hasData = false;
        this.retries = 0;
        this.panelY = -20;
        this.hoverIndex = -1;
        this.needsLayout = false;
        this.tickCount = 0;
        this.stepSize = 1;
        this.captions = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        this.recentItems = new Vector();
        onEnter();
        rightItem = new MenuItem(CipherWorker.decrypt(""), new ClearAction(this));
        cursor = 0;
        currentCategory = 0;
        this.anchorIndex = 0;
        this.stepSize = 1;
    }

    public final void setItems(Vector v) {
        items = v;
        columns = 7;
        rows = v.size() / columns;
        if (v.size() % columns != 0) {
            rows = rows + 1;
        }
        if (rows < 5) {
            rows = 5;
        }
        if (imageData[currentCategory] == 0 && rows > 6) {
            rows = 6;
        }
        clampBounds();
        cursorHidden = true;
        refreshList();
    }

    public static int getCurrentCode() {
        return imageData[currentCategory];
    }

    // Recomputes how far the grid can scroll; never below zero.
    private void clampBounds() {
        maxPanX = columns * cellWidth - viewWidth;
        maxScrollY = rows * cellHeight - height;
        if (maxPanX < 0) {
            maxPanX = 0;
        }
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
    }

    /** Rebuilds the view when this screen is showing the first category. */
    public final void onRefresh() {
        if (GameCanvas.screen == getInstance()) {
            if (currentCategory == 0) {
                rebuildView();
                cursorHidden = false;
            }
        }
    }

    public final void open(int categoryIdx, boolean persist, byte[] bytes) {
        keepBytes = persist;
        if (persist) {
            data = bytes;
        }
        imageData = bytes;
        currentCategory = categoryIdx;
        cursor = 0;
        refreshList();
        rebuildView();
    }

    // Sets the visible area and cell layout, then resets the scroll state.
    public final void setViewport(int x, int h, int cols, int rowCount, int cellW, int cellH) {
        viewWidth = x;
        height = h;
        columns = cols;
        rows = rowCount;
        cellWidth = cellW;
        cellHeight = cellH;
        clampBounds();
        animTick = 0;
        pressX = 0;
        scrollFrame = 0;
        pressY = 0;
    }

}
