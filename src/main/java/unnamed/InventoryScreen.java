package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class InventoryScreen extends BaseScreen {

	public static InventoryScreen instance;

	public static InventoryScreen getInstance() {
		if (instance == null)
			instance = new InventoryScreen();
		return instance;
	}

	private int panelX;
	private int panelY;

	public int width;

	public int height;

	public int cursor;

	public int columns = 7;
	/** Количество строк */
	public int rows;

	private int tabIndex;

	private int selectedTab;

	private int selectedRow;

	private int selectedCol;

	public int cellWidth;

	public int cellHeight;

	private int pendingIndex;
	private int pendingSlot;
	private int slotCount;
	public static String[] labels;
	private int[][] frames;
	public int itemIndex;
	private String[] tabNames;
	private String[] subLabels;
	public String title;
	private String subtitle;
	public Vector items;
	private Vector pendingItems;
	public Vector entries2;
	public boolean redrawNeeded;
	public boolean fromFile;
	public boolean choosing;
	private boolean loaded;
	private boolean closing;
	private int closeTimer;
	private int scrollTarget;
	private static int dragStart;
	public static int count;
	private static int clickCount;
	private static int tickCounter;
	private static int maxScrollY;
	private static int dragOffset;
	private static int focusIndex;
	private static int hoverIndex;
	private static int pageCount;
	private static int scrollPos;
	public static int mouseX;
	public static int scrollX;
	private static int selectedPage;
	private static int itemCounter;
	public static int maxScroll;
	public static int stateIndex;
	private static int scrollDelay;
	private static int zoom;
	public static byte[] cellTypes;
	private Vector historyItems;
	public int scrollIndex;

	public int maxIndex;
	public short lastSlot;

	public Vector bagItems;
	public Vector fileItems;
	public Vector categoryItems;
	public Vector extraItems;
	public Vector entries;
	private ItemSlot[] slots;
	private short[][] slotGrid;

	public static byte selectedCell;
	private static byte colSpacing;
	private static byte lineGap;

	public static byte hintMode;

	public static byte alignment;

	public static byte rowMode;

	public static byte colMode;

	public static short slotSize;
	public static short slotStep;

	public static short slotStart;
	public static GameState arena;
	private byte[] charBuffer;
	public static boolean showAll;
	public boolean scrolled;
	int itemOffset;
	private int tipDelay;
	private int tipTimer;
	public static byte cursorMode;
	public static byte fontMode;
	public static byte barMode;
	public static byte frameMode;
	int pageOffset;
	byte[] bitmapData;
	int previousIndex;
	int lastIndex;
	public static byte startFlag;
	Image background;
	public int listTop;

	public int originY;
	public int selectedIndex;
	private int cursorDelay;
	boolean hasFocus;
	private String[] detailLines;
	private boolean inputLocked;
	private boolean visible;
	private boolean dirty;
	private int lastCount;
	int lastTick;
	int tickCount;
	private String[] hintTexts;
	private static int[] colWidths;
	private static int[] heights;

	public Vector messages;
	public Image backImage;
	private static byte[] fontData;
	private static byte[] colorData;
	private static byte[][] extraData;

	static {
	Loader.setup(131);
	initStatics();
}
	public static void initStatics() {
	labels = null;
	zoom = 1;
	selectedCell = -1;
	slotSize = 0;
	showAll = false;
	startFlag = 0;
	colWidths = new int[] {};
	heights = new int[] {};
	byte[] attrs = new byte[10];
	attrs[0] = 0xC; attrs[1] = -1; attrs[3] = 0x9; attrs[4] = 2; attrs[5] = 8; attrs[6] = 1; attrs[7] = 8; attrs[8] = 10; attrs[9] = 11;
	fontData = attrs;
	colorData = new byte[] {  };
	extraData = new byte[][] {};
}

	public final void show() {
	super.show();
	onShow();
	choosing = true;
}

	public final void onShow() {
	panelX = GameCanvas.screenWidth - 0x40;
	panelY = GameCanvas.screenHeight - 0x4d;
	updateLayout();
}

	public InventoryScreen() {
		super();
		frames = new int[][] { { 0, 1, 2 }, { 0, 1 } };

			tabNames =  new String[] {
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t(""),
					Messages.t("")
			};

		title = "";
		subtitle = "";
			items =  new Vector();
		entries2 =  new Vector();
		    redrawNeeded =  false;
	    fromFile =  false;
		choosing =  false;
		loaded =  false;
		bagItems =  new Vector();
		fileItems =  new Vector();
		entries =  new Vector();
		slots =  new ItemSlot[ 5 ];
		scrolled =  false;
		pageOffset =  0;
		lastIndex =  -20;
		cursorDelay =  -1;
		hasFocus =  false;
		lastCount =  0;
		tickCount =  1;
		hintTexts =  new String[] {
				Messages.t(""),
				Messages.t(""),
				Messages.t(""),
				Messages.t("")
				};
		messages =  new Vector();
		onShow();
		backItem = new MenuItem2(Messages.t(""), new ResetStateAction(this));
		cursor = 0;
		stateIndex = 0;
		lastTick = 0;
		tickCount = 1;
	}

	public final void setItems(Vector list) {
		items = list;
		columns = 7;
		rows = list.size() / columns;
		if (list.size() % columns != 0)
			rows++;
		if (rows < 5)
			rows = 5;
		if (cellTypes[stateIndex] == 0 && rows > 6)
			rows = 6;
		updateLayout();
		choosing = true;
		refreshLayout();
	}

	public static int currentPageValue() {
		return cellTypes[stateIndex];
	}

	private void updateLayout() {
		maxScroll = columns * cellWidth - width;
		maxScrollY = rows * cellHeight - height;
		if (maxScroll < 0)
			maxScroll = 0;
		if (maxScrollY < 0)
			maxScrollY = 0;
	}


	public final void refreshIfActive() {
		if (GameCanvas.currentScreen == getInstance() && stateIndex == 0) {
			resetScroll();
			choosing = false;
		}
	}

	public final void loadPage(int page, boolean fromDisk, byte[] data) {
		fromFile = fromDisk;
		if (fromDisk) {
			bitmapData = data;
		}
		cellTypes = data;
		stateIndex = page;
		cursor = 0;
		refreshLayout();
		resetScroll();
	}

	public final void setViewport(int newWidth, int newHeight, int newColumns, int newRows, int newCellWidth, int newCellHeight) {
		width = newWidth;
		height = newHeight;
		columns = newColumns;
		rows = newRows;
		cellWidth = newCellWidth;
		cellHeight = newCellHeight;
		updateLayout();
		dragStart = 0;
		mouseX = 0;
		count = 0;
		scrollX = 0;
	}

}
