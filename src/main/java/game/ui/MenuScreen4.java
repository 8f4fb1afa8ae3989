package game.ui;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class MenuScreen4 extends BaseScreen {
    public static MenuScreen4 instance;
    private int panelX;
    private int panelY;
    public int width;
    public int height;
    public int selected;
    public int columns = 7;
    public int rows;
    private int cellWidth;
    private int cellHeight;
    private int gapX;
    private int anchorX;
    public int stepX;
    public int stepY;
    private int pressedIndex;
    private int lastIndex;
    private int focusRow;
    public static String[] labels;
    private int[][] cells = { { 0, 1, 2 }, { 0, 1 } };
    public int itemIndex;
    private String[] menuTexts = {
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK(""),
            Strings.WK("")
    };
    private String[] tipTexts;
    public String caption = "";
    private String subtitle = "";
    public Vector items = new Vector();
    private Vector visibleItems;
    public Vector pendingItems = new Vector();
    public boolean needsRelayout;
    public boolean hasRawData;
    public boolean disabled;
    private boolean ready;
    private boolean locked;
    private int lastFrame;
    private int pageIndex;
    private static int frameCount;
    public static int baseScrollX;
    private static int scrollAnim;
    private static int lastTick;
    private static int maxScrollY;
    private static int animStep;
    private static int modeIndex;
    private static int pageSize;
    private static int lastEvent;
    private static int rowOffset;
    public static int pointerX;
    public static int scrollX;
    private static int selectionCount;
    private static int maxItems;
    public static int maxScrollX;
    public static int currentTab;
    private static int tabCount;
    private static int stateCode;
    public static byte[] cellKinds;
    private Vector pending;
    public int rowIndex;
    public int pageCount;
    public short flags;
    public Vector bagItems = new Vector();
    public Vector altItems = new Vector();
    public Vector extraItems;
    public Vector actions;
    public Vector pendingList = new Vector();
    private Item2[] slots = new Item2[5];
    private short[][] positions;
    public static byte defaultStyle;
    private static byte fontStyle;
    private static byte marginX;
    public static byte alignment;
    public static byte layoutMode;
    public static byte choiceIndex;
    public static byte sortMode;
    public static short defaultIndex;
    public static short lastSelected;
    public static short lastCount;
    public static Actor controller;
    private byte[] rawBytes;
    public static boolean debugMode;
    public boolean refreshPending;
    int cursorX;
    private int headerHeight;
    private int footerHeight;
    public static byte mode;
    public static byte sizeCode;
    public static byte iconSize;
    public static byte dataType;
    int emptySlots = 0;
    byte[] rawData;
    int lastStateIndex;
    int dragOffset = -20;
    public static byte cacheStyle;
    Image banner;
    public int startY;
    public int originY;
    public int choice;
    private int highlight = -1;
    boolean pagingEnabled;
    private String[] names;
    private boolean cacheValid;
    private boolean animating;
    private boolean touchActive;
    private int itemCount = 0;
    int autoRepeat;
    int iconCode = 1;
    private String[] hints = {
            Strings.WK(""), Strings.WK(""),
            Strings.WK(""), Strings.WK("")
    };
    private static int[] animOffsets;
    private static int[] cellOffsetY;
    public Vector logItems = new Vector();
    public Image icon;
    private static byte[] animBytes;
    private static byte[] borderData;
    private static byte[][] animFrames;

    static {
        Loader.init(131);
        initStatics();
    }

    public static void initStatics() {
        labels = null;
        stateCode = 1;
        defaultStyle = -1;
        defaultIndex = 0;
        debugMode = false;
        cacheStyle = 0;
        animOffsets = new int[]{};
        cellOffsetY = new int[]{};
        animBytes = new byte[]{ 12, -1, 0, 9, 2, 8, 1, 8, 10, 11 };
        borderData = new byte[]{};
        animFrames = new byte[][]{};
    }

    public static MenuScreen4 getInstance() {
        if (instance == null)
            instance = new MenuScreen4();
        return instance;
    }

    @Override
    public final void show() {
        super.show();
        onEnter();
        disabled = true;
    }

    public final void onEnter() {
        panelX = MainCanvas.screenWidth - 64;
        panelY = MainCanvas.screenHeight - 77;
        updateScrollLimits();
    }

    public MenuScreen4() {
        onEnter();
        cancelItem = new MenuItem2(Strings.WK(""), new ResetAction3(this));
        selected = 0;
        currentTab = 0;
        autoRepeat = 0;
        iconCode = 1;
    }

    public final void setItems(Vector list) {
        this.items = list;
        this.columns = 7;
        this.rows = list.size() / this.columns;
        if (list.size() % this.columns != 0) {
            this.rows++;
        }
        if (this.rows < 5) {
            this.rows = 5;
        }
        if (cellKinds[currentTab] == 0 && this.rows > 6) {
            this.rows = 6;
        }
        this.updateScrollLimits();
        this.disabled = true;
        this.refreshEntries();
    }

    public static int getMode() {
        return cellKinds[currentTab];
    }

    private void updateScrollLimits() {
        maxScrollX = columns * stepX - width;
        maxScrollY = rows * stepY - height;
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
    }

    public final void refreshIfCurrent() {
        if (MainCanvas.currentScreen == getInstance() && currentTab == 0) {
            rebuildLayout();
            this.disabled = false;
        }
    }

    public final void setData(int index, boolean hasData, byte[] data) {
        hasRawData = hasData;
        if (hasData) {
            rawData = data;
        }
        cellKinds = data;
        currentTab = index;
        selected = 0;
        refreshEntries();
        rebuildLayout();
    }

    public final void setGrid(int w, int h, int cols, int rowCount, int stepX, int stepY) {
        width = w;
        height = h;
        columns = cols;
        rows = rowCount;
        this.stepX = stepX;
        this.stepY = stepY;
        updateScrollLimits();
        frameCount = 0;
        pointerX = 0;
        baseScrollX = 0;
        scrollX = 0;
    }
}
