/*
 * Runs the game's multi-tab inventory screen. The class is a singleton: its static cellTypes array
 * holds one page kind per tab, and stateIndex picks the tab shown. loadPage installs the kinds,
 * and resetScroll then rebuilds the current page through buildPage, which fills the item lists,
 * sizes the grid with setViewport and assigns the soft-key items; buildCurrentMenu picks the fire
 * item again each time the cursor moves. Every frame, handleInput turns keys and pointer drags
 * into cursor moves and scroll targets, onEnter eases the drawn scroll values (count, scrollX,
 * dragOffset) toward those targets, and paint draws the title bar, the page body for the current
 * kind and the tip box that showTip opens. The choosing flag separates title-bar navigation, where
 * left and right switch tabs, from moves inside the grid.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends BaseScreen {
	// RetryThread's and RequestThread's members: nothing reachable runs them
	public static java.util.Vector blockedNames = new java.util.Vector();
	public static short dragStartX;
	// AdvanceFrameCommand's members (MenuAction2's next page)
	public int stepOffsetX;
	public void resetTimer() {
	}



	/**
	 * Created lazily by getInstance and set back to null by clears, so the next getInstance after
	 * a reset builds a fresh screen with the constructor's defaults.
	 */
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

	/**
	 * Selected cell in row-major order: its row is cursor / columns and its column is cursor %
	 * columns. What a cell holds depends on the page kind, and several pages change columns under
	 * the cursor and then re-express it in the new width.
	 */
	public int cursor;

	/**
	 * Rewritten by the page builders and the cursor helpers. handleInput divides by it on almost
	 * every path, so each page has to leave it above zero.
	 */
	public int columns = 7;
	/** Количество строк */
	public int rows;
    public static int tabIndex;

	private int selectedTab;

	private int selectedRow;

	private int selectedCol;

	public int cellWidth;

	public int cellHeight;

	private int pendingIndex;
	public int pendingSlot;
    private static int slotCount;
	public static String[] labels;
	private int[][] frames;
	public int itemIndex;
	private String[] tabNames;
	private String[] subLabels;
	public String title;
	private String subtitle;
	public Vector items;
	public Vector pendingItems;
	public Vector entries2;

    public boolean redrawNeeded;
	public boolean fromFile;
    /**
     * True while the cursor sits on the title bar. Left and right then switch tabs, the grid
     * highlight is hidden, and the default centre item is withheld.
     */
    public boolean choosing;
	public boolean loaded;
	private boolean closing;
	private int closeTimer;
	private int scrollTarget;
	/**
	 * Target scroll of the tip box's text, kept within 0 to tipOverflow by handleInput; onEnter
	 * eases dragOffset toward it each frame.
	 */
	public static int dragStart;
	/**
	 * Vertical scroll as drawn. onEnter eases it toward countTarget, paint and drawFrame translate
	 * by -count, and scrollPage swaps it with savedScroll when the cursor changes grid halves.
	 */
	public static int count;
	private static int clickCount;
	private static int tickCounter;
	private static int maxScrollY;
	/**
	 * Tip text scroll as drawn; drawTip shifts the tip's lines up by this amount.
	 */
	public static int dragOffset;
	private static int focusIndex;
	private static int hoverIndex;
	public static int pageCount;
	/**
	 * Vertical scroll target that handleInput's drag, recenter and held-key code update.
	 */
	private static int scrollPos;
	/**
	 * Horizontal scroll target; onEnter eases scrollX toward it, and the body painters translate
	 * by -scrollX.
	 */
	public static int mouseX;
	public static int scrollX;
	static int selectedPage;
	private static int itemCounter;
	/**
	 * Largest horizontal scroll. updateLayout sets it from the grid, and the row-widening helpers
	 * recompute it in their own cell widths.
	 */
	public static int maxScroll;
	/**
	 * Index into cellTypes of the tab shown; the page switch in handleInput wraps it around the
	 * array's length.
	 */
	public static int stateIndex;
	private static int scrollDelay;
	private static int zoom;
	/**
	 * One page kind per tab, set by loadPage. Nearly every switch in the screen reads
	 * cellTypes[stateIndex], and resetScroll shares the same array as pageTypes.
	 */
	public static byte[] cellTypes;
	public Vector historyItems;
	public int scrollIndex;

	public int maxIndex;
	public short lastSlot;

	public Vector bagItems;
	public Vector fileItems;
	public Vector categoryItems;
	public Vector extraItems;
	public Vector entries;
	/**
	 * The five slots of the party page, one per cluster cell. buildPage empties them each time
	 * page 32 is built.
	 */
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
	/**
	 * Page of 42 cells the inventory page (kind 0) shows; the item index is the cursor plus
	 * pageOffset * 42.
	 */
	int pageOffset;
	public static byte[] bitmapData;
	int previousIndex;
    int   lastIndex;
	public static byte startFlag;
	Image background;
	public int listTop;

	public static int originY;
	public int selectedIndex;
	int cursorDelay;
	boolean hasFocus;
	private String[] detailLines;
	private boolean inputLocked;
	public boolean visible;
	public boolean dirty;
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
	// Runs once when the class loads: Loader.setup first, then initStatics fills the statics.
	// clears nulls several of these again (fontData, colorData, heights), and calling initStatics
	// restores them.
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
	// fontData holds one type code per slot for buildCommandMenu, where a slot value of -1 matches
	// any code from 3 to 7; index 2 keeps the array's default 0.
	byte[] attrs = new byte[10];
	attrs[0] = 0xC; attrs[1] = -1; attrs[3] = 0x9; attrs[4] = 2; attrs[5] = 8; attrs[6] = 1; attrs[7] = 8; attrs[8] = 10; attrs[9] = 11;
	fontData = attrs;
	colorData = new byte[] {  };
	extraData = new byte[][] {};
}

	/**
	 * Calls the base show first and then recomputes the panel position. It ends with the cursor on
	 * the title bar, so the first thing the keys do is switch pages.
	 */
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

	/**
	 * Builds the default state: frame tables, titles, empty lists, five empty slots, hint texts
	 * and the back soft key. stateIndex is static, so constructing a screen resets the tab for
	 * every user of the class.
	 */
	public InventoryScreen() {
		super();
		// Animation frame sequences for page 31: row 0 (three frames) when the secondary status
		// variant is 3, row 1 (two frames) otherwise.
		frames = new int[][] { { 0, 1, 2 }, { 0, 1 } };

			// Titles indexed by page kind; buildPage looks up the current kind's title whenever
			// more than one tab exists.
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
		// Sets panelX and panelY before the first show. updateLayout runs here with zero cell
		// sizes and zero rows, so maxScroll and maxScrollY both start at 0.
		onShow();
		// rightItem and backItem refer to the same MenuItem object, so changing one field later
		// does not change the other's item.
		rightItem = backItem = new MenuItem(CipherTableWorker.decryptString(""), new ResetStateAction(this));
		cursor = 0;
		stateIndex = 0;
		lastTick = 0;
		tickCount = 1;
	}

	/**
	 * Sizes the grid for seven columns. rows is the ceiling of size / 7, at least 5, and on page
	 * kind 0 at most 6, which matches that page's 42 cells. For 40 items, 40 / 7 is 5 with
	 * remainder 5, so 6 rows. It ends with choosing set, so buildCurrentMenu leaves the default
	 * centre item empty until the cursor enters the grid.
	 */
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
		buildCurrentMenu();
	}

	public static int currentPageValue() {
		return cellTypes[stateIndex];
	}

	/**
	 * Each scroll limit is the content size beyond the viewport, clamped at 0. Seven columns of 18
	 * px in a 126 px view give 126 - 126 = 0, so the grid has no horizontal scroll.
	 */
	private void updateLayout() {
		maxScroll = columns * cellWidth - width;
		maxScrollY = rows * cellHeight - height;
		if (maxScroll < 0)
			maxScroll = 0;
		if (maxScrollY < 0)
			maxScrollY = 0;
	}


	/**
	 * Only the first tab is rebuilt, and only while this screen is the one shown; the cursor is
	 * left in the grid rather than on the title bar.
	 */
	public final void refreshIfActive() {
		if (GameCanvas.currentScreen == getInstance() && stateIndex == 0) {
			resetScroll();
			choosing = false;
		}
	}

	/**
	 * Installs a new set of page kinds and opens the given tab with the cursor at 0; with fromDisk
	 * the same array is also kept in bitmapData. buildCurrentMenu runs against the old item list,
	 * then resetScroll clears the centre item and rebuilds the page. Pages that call setItems or
	 * buildCurrentMenu during the rebuild set the centre item again.
	 */
	public final void loadPage(int page, boolean fromDisk, byte[] data) {
		fromFile = fromDisk;
		if (fromDisk) {
			bitmapData = data;
		}
		cellTypes = data;
		stateIndex = page;
		cursor = 0;
		buildCurrentMenu();
		resetScroll();
	}

	/**
	 * Every page builder calls this to set the visible area and grid. It recomputes the scroll
	 * limits and resets dragStart, mouseX, count and scrollX, but not countTarget, so onEnter can
	 * ease count back toward an earlier target.
	 */
	public final void setViewport(int newWidth, int newHeight, int newColumns, int newRows, int newCellWidth, int newCellHeight) {
		width = newWidth;
		height = newHeight;
		columns = newColumns;
		rows = newRows;
		// the row count the cursor keys bound their moves by
		mode = newRows;
		cellWidth = newCellWidth;
		cellHeight = newCellHeight;
		updateLayout();
		dragStart = 0;
		mouseX = 0;
		count = 0;
		scrollX = 0;
	}
    public static int x;
    private int y;
    public static int mode;


    public int colWidth;
    public int rowHeight;

    private int offsetX;
    private int offsetY;


    // ── Drag state ────────────────────────────────────────────
    private boolean dragStarted;

    /** Vertical scroll saved when a drag starts. */
    private int savedCount;

    /** Horizontal scroll saved when a drag starts. */
    private int dragBase;
    /**
     * Vertical scroll limit used by the drag, recenter and held-key clamps and by onEnter's
     * overscroll pull-back; scrollPage sets it for the 22 and 23 grids.
     */
    static int scrollLimit;
    private static int scrollStep;
    private static int scrollDir;

    public Vector carriedItems;

    /** Cell-position table for the layout-select grid. */
    private short[][] cellOffsets;

    // ── Page-switch animation ─────────────────────────────────
    private static byte scrollFramesLeft;
    private static byte scrollFramesRight;
    /**
     * True while a press that began in the viewport stays down. It keeps page 3's outside-viewport
     * scroll from taking over the same drag.
     */
    private boolean pressHeld;
    private boolean holdStarted;

    // Processes key and pointer input for the current page, then defers to the base screen.
    public final void handleInput() {
        // While the tip box shows, keys 2 and 8 scroll it by 10 px per frame instead of moving the cursor, but
        // only when the box is at least 100 px tall. A shorter box closes.
        if (tipVisible) {
            if (GameCanvas.keysHeld[2]) {
                if (boxHeight >= 100) {
                    dragStart -= 10;
                    if (dragStart < 0) {
                        dragStart = 0;
                    }
                } else {
                    hideTip();
                }
                GameCanvas.keysPressed[2] = false;
            } else if (GameCanvas.keysHeld[8]) {
                if (boxHeight >= 100) {
                    dragStart += 10;
                    if (dragStart > tipOverflow) {
                        dragStart = tipOverflow;
                    }
                } else {
                    hideTip();
                }
                GameCanvas.keysPressed[8] = false;
            }

            // Consumed here so the cursor-move code further down never sees up or down while the tip
            // shows.
            GameCanvas.consumeKey(2);
            GameCanvas.consumeKey(8);
            // The hit rectangle matches the box as drawTip draws it, including the height still
            // hidden while textOffset is negative.
            if (GameCanvas.pointerDown && GameCanvas.isPointerInRect(boxX, boxY, boxWidth - 1, boxHeight
                    - 1 + textOffset * 15)) {
                // dragBase keeps dragOffset, the scroll as drawn, from the press's first frame, so
                // the drag continues from where the text is on screen rather than from the target.
                if (!dragStarted) {
                    dragBase = dragOffset;
                    dragStarted = true;
                }
                // Dragging up makes pressY exceed pointerY and so increases dragStart. For
                // example, base 20, press at 100 and pointer now at 70 give 50, then clamped to
                // [0, tipOverflow].
                dragStart = dragBase + (GameCanvas.pressY - GameCanvas.pointerY);
                if (dragStart < 0) {
                    dragStart = 0;
                }
                if (dragStart > tipOverflow) {
                    dragStart = tipOverflow;
                }
            }
            // A release outside the box within 10 px of where the press began counts as a tap and
            // closes the tip. A drag that ends outside leaves the tip open.
            if (GameCanvas.pointerReleased) {
                dragStarted = false;
                GameCanvas.pointerReleased = false;
                if (!GameCanvas.isPointerInRect(boxX, boxY, boxWidth - 1, boxHeight - 1 + textOffset * 15)) {
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10
                            && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        hideTip();
                    }
                }
            }
        }

        // Left and right close the tip and still reach the cursor code below, since hideTip does
        // not take the key.
        if (GameCanvas.keysPressed[4]
                || GameCanvas.keysPressed[6]) {
            hideTip();
        }

        // A tap, meaning a release within 10 px of the press on both axes, on either 30 by 35
        // arrow area next to the title raises key 4 or 6 and sets choosing. The page-switch branch
        // below then runs even if the cursor was in the grid.
        if (GameCanvas.pointerReleased && Math.abs(GameCanvas.pointerY - GameCanvas.pressY) <= 10
                && Math.abs(GameCanvas.pointerX - GameCanvas.pressX) <= 10) {
            if (GameCanvas.isPointerInRect(x - 5, y, 30, 35)) {
                choosing = true;
                GameCanvas.keysPressed[4] = true;
            }
            if (GameCanvas.isPointerInRect(x + 104, y, 30, 35)) {
                choosing = true;
                GameCanvas.keysPressed[6] = true;
            }
        }

        // On the title bar, down returns to the grid, while left and right wrap stateIndex around
        // the tabs and rebuild the page through resetScroll.
        if (choosing) {
            if (GameCanvas.consumeKey(8)) {
                choosing = false;
                updateSelection();
                GameCanvas.keysHeld[8] = false;
                // Page kind 1 restarts at cell 0 when the cursor enters the grid; other kinds keep
                // their cursor.
                if (cellTypes[stateIndex] == 1) {
                    cursor = 0;
                }
            } else if (GameCanvas.consumeKey(4)) {
                // Wrap-around: with three tabs, repeated left presses go 0, 2, 1, 0.
                stateIndex--;
                if (stateIndex < 0) {
                    stateIndex = cellTypes.length - 1;
                }
                // The slide animation only starts with more than one tab; a single tab just
                // rebuilds itself.
                if (cellTypes.length > 1) {
                    scrollFramesRight = 5;
                    scrollStep = 100;
                    scrollDir = 1;
                }
                resetScroll();
                updateSelection();
            } else if (GameCanvas.consumeKey(6)) {
                stateIndex++;
                if (stateIndex >= cellTypes.length) {
                    stateIndex = 0;
                }
                if (cellTypes.length > 1) {
                    scrollFramesLeft = 5;
                    scrollDir = -1;
                    scrollStep = -100;
                }
                resetScroll();
                updateSelection();
            }
        } else if (cellTypes[stateIndex] != 26
                && count == 0
                && columns != 0
                && cursor / columns == 0
                && GameCanvas.consumeKey(2) && cellTypes[stateIndex] != 32) {
            // Reached by up from the top row when the view is not scrolled (count 0) and the page
            // kind is neither 26 nor 32. The key test comes after the row and scroll tests, so on
            // a lower row the key stays for the cursor-move code below.
            choosing = true;
            activeMenu = null;
        }

        boolean recenter = false;
        int col;
        // Pointer handling applies only inside the page viewport, which starts at x + offsetX, y +
        // offsetY and is width by height.
        if (GameCanvas.isPointerInRect(x + offsetX, y + offsetY, width, height)) {
            int row;
            // Page 26: a release on one of the five cluster cells selects it. Each hit box is 23
            // px square, 3 px wider than the cell on each side. If mode was not 1, it also returns
            // to mode 1 with five columns and all scrolls reset.
            if (cellTypes[stateIndex] == 26 && GameCanvas.pointerReleased) {
                row = cellOffsets.length;

                for (col = 0; col < row; ++col) {
                    if (GameCanvas.isPointerInRect(x + offsetX + cellOffsets[col][0] - 3, y + offsetY + cellOffsets[col][1] - 3, 23, 23)) {
                        GameCanvas.pointerReleased = false;
                        cursor = col;
                        if (mode != 1) {
                            mode = 1;
                            columns = 5;
                            scrollPos = 0;
                            mouseX = 0;
                            count = 0;
                            scrollX = 0;
                        }
                    }
                }
            }

            // Page 32 splits the viewport. A band 65 px deep from the second cluster cell's top
            // takes cluster taps and opens the cell's menu; below it lies the six-cell row.
            if (cellTypes[stateIndex] == 32) {
                if (GameCanvas.pointerY >= y + offsetY + cellOffsets[1][1]
                        && GameCanvas.pointerY <= 65 + cellOffsets[1][1] + y + offsetY) {
                    if (GameCanvas.pointerReleased) {
                        row = cellOffsets.length;

                        for (col = 0; col < row; ++col) {
                            if (GameCanvas.isPointerInRect(x + offsetX + cellOffsets[col][0] - 3, y + offsetY + cellOffsets[col][1] - 3, 23, 23)) {
                                GameCanvas.pointerReleased = false;
                                cursor = col;
                                if (mode != 1) {
                                    mode = 1;
                                    columns = 5;
                                    scrollPos = 0;
                                    mouseX = 0;
                                    count = 0;
                                    scrollX = 0;
                                }

                                buildMenuItems();
                            }
                        }
                    }
                } else if (GameCanvas.isPointerInRect(offsetX + x, y + offsetY + 4 * rowHeight - 5, 120, 20)) {
                    GameCanvas.pointerReleased = false;
                    // The six-cell row maps to cursor 6 to 11: one column per 20 px counted from 5
                    // px inside the left edge, plus six per rowHeight. A tap 45 px right of that
                    // start gives 45 / 20 = 2, so cursor 8. The result is clamped to 6 to 11.
                    cursor = (GameCanvas.pointerY - (y + offsetY + 4 * rowHeight - 5)) / rowHeight * 6 + (GameCanvas.pointerX - (offsetX + x + 5)) / 20 + 6;
                    if (cursor < 6) {
                        cursor = 6;
                    } else if (cursor > 11) {
                        cursor = 11;
                    }

                    if (mode != 1) {
                        mode = 1;
                        columns = 6;
                        scrollPos = 0;
                        mouseX = 0;
                        count = 0;
                        scrollX = 0;
                    }

                    buildMenuItems();
                }
            }

            // A press in the viewport drags the content, except on page 1 and while the tip is
            // open. The first frame of the press records the scroll and picks the cell under the
            // pointer; later frames only move the scroll.
            if (GameCanvas.pointerDown && cellTypes[stateIndex] != 1 && !tipVisible) {
                if (!dragStarted) {
                    savedCount = count;
                    dragBase = scrollX;
                    dragStarted = true;
                    // Row and column in content coordinates: the scroll offset is added to the
                    // pointer's position inside the viewport.
                    row = (scrollPos + GameCanvas.pointerY - (y + offsetY)) / rowHeight;
                    col = (mouseX + GameCanvas.pointerX - (x + offsetX)) / colWidth;
                    if (cellTypes[stateIndex] != 3) {
                        if (cellTypes[stateIndex] != 32) {
                            recenter = true;
                        }

                        updateSelection();
                        // Page 26's long bottom row (row 5) is entered through moveCursor from
                        // cell 3, the same way the down key enters it.
                        if (row == 5 && mode != 5 && cellTypes[stateIndex] == 26) {
                            cursor = 3;
                            moveCursor(1, false);
                        } else if (row != 4 && (cellTypes[stateIndex] == 21 || cellTypes[stateIndex] == 25)) {
                            // Pages 21 and 25 use three columns whose middle one is the wide
                            // centre box. Pointer columns 1 to 4 fall inside it and select cursor
                            // 1, and pointer column 5 maps to column 2. For row 2, column 5 the
                            // cursor is 2 * 3 + 2 = 8.
                            int pickedCol = col;
                            if (col > 0 && col < 5) {
                                this.cursor = 1;
                            } else {
                                if (pickedCol == 5) {
                                    pickedCol = 2;
                                }

                                this.cursor = row * this.columns + pickedCol;
                            }
                        } else if (row == 5 && mode != 5 && cellTypes[stateIndex] == 32) {
                            cursor = 3;
                            moveCursor(1, true);
                        } else {
                            // Reaching row 4 of pages 21 or 25 from a higher row first widens the
                            // grid through clampToPageStart from cell 10. The tapped cell is then
                            // taken in the new column count.
                            if ((cellTypes[stateIndex] == 21 || cellTypes[stateIndex] == 25) && row == 4 && cursor / columns != 4) {
                                cursor = 10;
                                clampToPageStart(1);
                            }

                            if (cellTypes[stateIndex] != 32) {
                                cursor = row * columns + col;
                            }
                        }
                    }
                } else {
                    // Later frames of the same press only flag a redraw; the cell chosen on the
                    // first frame stays.
                    redrawNeeded = true;
                }

                holdStarted = true;
                pressHeld = true;
                // Drag offsets: moving the pointer up 30 px from the press point adds 30 to the
                // saved vertical scroll. Both axes allow 10 px of overscroll past each end, which
                // onEnter's pull-back removes.
                scrollPos = savedCount + (GameCanvas.pressY - GameCanvas.pointerY);
                // On page 32 horizontal dragging only works below the cluster (70 px under the
                // second cell's top), since only the long bottom row scrolls sideways.
                if (cellTypes[stateIndex] != 32 || GameCanvas.pointerY >= cellOffsets[1][1] + 70 + y + offsetY) {
                    mouseX = dragBase + (GameCanvas.pressX - GameCanvas.pointerX);
                }

                if (scrollPos < -10) {
                    scrollPos = -10;
                }
                if (scrollPos > scrollLimit + 10) {
                    scrollPos = scrollLimit + 10;
                }
                if (mouseX < -10) {
                    mouseX = -10;
                }
                if (mouseX > maxScroll + 10) {
                    mouseX = maxScroll + 10;
                }
            }

            // A release in the viewport takes the cursor off the title bar and, for most pages,
            // runs the selected item's action. Pages 1, 3 and 32 have their own hit rules.
            if (GameCanvas.pointerReleased) {
                cursorDelay = -20;
                choosing = false;
                GameCanvas.pointerReleased = false;
                dragStarted = false;
                int tappedRow;
                if (cellTypes[stateIndex] != 1) {
                    if (cellTypes[stateIndex] != 3) {
                        if (cellTypes[stateIndex] != 32) {
                            updateSelection();
                            if (activeMenu != null) {
                                activeMenu.action.execute();
                            }
                        } else {
                            // Page 32 acts only on a tap at least 90 px below the second cluster
                            // cell's top, with no more than 10 px of horizontal drift. It switches
                            // to the long row layout (mode 5, 20 px cells) and selects the tapped
                            // cell, counting that row as row 1.
                            if (GameCanvas.pointerY >= cellOffsets[1][1] + 90 + y + offsetY
                                    && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) <= 10) {
                                tappedRow = (scrollPos + GameCanvas.pointerY - (y + offsetY)) / rowHeight;
                                col = (mouseX + GameCanvas.pointerX - (x + offsetX)) / colWidth;
                                columns = carriedItems.size() + fileItems.size();
                                if (columns < 6) {
                                    columns = 6;
                                }

                                mode = 5;
                                // With 9 carried and file items in a 126 px view: 9 * 20 - 118 =
                                // 62 px of horizontal scroll.
                                maxScroll = columns * 20 - (width - 8);
                                if (maxScroll < 0) {
                                    maxScroll = 0;
                                }

                                cursor = (tappedRow - 1) * columns + col;
                                if (activeMenu != null) {
                                    activeMenu.action.execute();
                                }
                            }
                        }
                    } else {
                        // Page 3 is a single row. The first tap on a cell moves the cursor there
                        // and a second tap on the same cell runs its action; the column is clamped
                        // to the labels of the current menu entry.
                        col = (mouseX + GameCanvas.pointerX - (x + offsetX)) / colWidth;
                        if (col < 0) {
                            col = 0;
                        } else if (col > LookupTables.labelTable[GameCanvas.gameScreen.menu.labelIndex].length - 1) {
                            col = LookupTables.labelTable[GameCanvas.gameScreen.menu.labelIndex].length - 1;
                        }

                        if (cursor != col) {
                            cursor = col;
                        } else {
                            updateSelection();
                            if (activeMenu != null) {
                                activeMenu.action.execute();
                            }
                        }
                    }
                } else if (GameCanvas.pointerX >= 33 + x && GameCanvas.pointerX <= 53 + x) {
                    // Page 1 splits its width into bands measured from x: 33 to 53 selects cell 4,
                    // 81 to 96 cell 1, 1 to 30 the left column (capped at 12), and 101 to 120 the
                    // right column one cell further on (capped at 14). Each band runs the action
                    // only if the release was within 10 px of the press.
                    cursor = 4;
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10
                            && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        updateSelection();
                        if (activeMenu != null) {
                            activeMenu.action.execute();
                        }
                    }
                } else if (GameCanvas.pointerX > 80 + x && GameCanvas.pointerX <= 96 + x) {
                    cursor = 1;
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10
                            && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        updateSelection();
                        if (activeMenu != null) {
                            activeMenu.action.execute();
                        }
                    }
                } else if (GameCanvas.pointerX > x && GameCanvas.pointerX <= 30 + x) {
                    tappedRow = (GameCanvas.pointerY - (y + offsetY)) / rowHeight;
                    col = (GameCanvas.pointerX - (x + offsetX)) / colWidth;
                    cursor = tappedRow * columns + col;
                    if (cursor > 12) {
                        cursor = 12;
                    }
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10
                            && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        updateSelection();
                        if (activeMenu != null) {
                            activeMenu.action.execute();
                        }
                    }

                } else if (GameCanvas.pointerX > 100 + x && GameCanvas.pointerX <= 120 + x) {
                    tappedRow = (GameCanvas.pointerY - (y + offsetY)) / rowHeight;
                    col = (GameCanvas.pointerX - (x + offsetX)) / colWidth;
                    cursor = tappedRow * columns + col + 1;
                    if (cursor > 14) {
                        cursor = 14;
                    }
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10
                            && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        updateSelection();
                        if (activeMenu != null) {
                            activeMenu.action.execute();
                        }
                    }
                }
            }
        } else {
            // Outside the viewport only page 3 reacts. A press in the 65 px band starting 30 px
            // below the viewport top scrolls scrollPos vertically, unless the press began inside
            // the viewport (pressHeld).
            dragStarted = false;
            if (cellTypes[stateIndex] == 3 && !pressHeld
                    && GameCanvas.isPointerInRect(x + offsetX, y + offsetY + 30, width, 65)) {
                redrawNeeded = false;
                if (GameCanvas.pointerDown) {
                    if (!holdStarted) {
                        savedCount = count;
                        holdStarted = true;
                        updateSelection();
                    }

                    scrollPos = savedCount + (GameCanvas.pressY - GameCanvas.pointerY);
                    if (scrollPos < -10) {
                        scrollPos = -10;
                    }
                    if (scrollPos > scrollLimit + 10) {
                        scrollPos = scrollLimit + 10;
                    }
                }

                if (GameCanvas.pointerReleased) {
                    GameCanvas.pointerReleased = false;
                    holdStarted = false;
                }
            }
        }

        // pressHeld lasts until the pointer is up, so a drag that leaves the viewport is not
        // handed to the branch above.
        if (!GameCanvas.pointerDown) {
            pressHeld = false;
        }
        // Key moves. Each one sets recenter when the cursor changes so the view follows it below;
        // vertical moves also set cursorDelay to -20.
        if (GameCanvas.consumeKey(2)) {
            cursorDelay = -20;
            if (cellTypes[stateIndex] == 32) {
                moveCursor(-1, true);
            } else if (cellTypes[stateIndex] == 26) {
                moveCursor(-1, false);
            } else {
                if (cellTypes[stateIndex] == 8) {
                    clampToPageEnd(-1);
                } else if (cellTypes[stateIndex] == 21 || cellTypes[stateIndex] == 25) {
                    clampToPageStart(-1);
                }

                byte[] moveTable;
                if (cellTypes[stateIndex] != 1) {
                    if (cursor / columns > 0) {
                        recenter = true;
                        cursor -= columns;
                        updateSelection();
                    }
                } else {
                    // Page 1's fifteen cells are not a grid, so each key maps the current cell to
                    // the next through a table indexed by cursor. For up, cell 4 leads to 12 and
                    // cell 1 to 4.
                    moveTable = new byte[]{0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    cursor = moveTable[cursor];
                    recenter = true;
                    updateSelection();
                }
            }
        } else if (GameCanvas.consumeKey(4)) {
            byte[] moveTable;
            if (cellTypes[stateIndex] == 32) {
                --cursor;
                recenter = true;
                if (cursor < 0) {
                    cursor = 0;
                }

                // Cells 0 to 4 (the cluster) and 6 to 11 (the row below) are kept apart. Left from
                // 6 would reach 5 and is pushed back to 6, and right stops at 4 and at 11.
                if (cursor == 5) {
                    cursor = 6;
                }

                if (cursor > 12 && cursor < cursor % columns) {
                    cursor = mode * columns - 1;
                }
            } else if (cellTypes[stateIndex] != 1) {
                // On the other grid pages, left moves only within the row. On pages 22 and 23
                // scrollPage is asked first; when it swaps halves (returns true) the view is not
                // recentred, because scrollPage has already kept the cursor's row in place on
                // screen.
                if (columns > 1 && cursor % columns > 0) {
                    if (cellTypes[stateIndex] != 22 && cellTypes[stateIndex] != 23 || !scrollPage(-1)) {
                        recenter = true;
                    }

                    --cursor;
                    updateSelection();
                }
            } else {
                // Page 1's left table: cell 2 leads to 1 and cell 4 to 12.
                moveTable = new byte[]{0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                recenter = true;
                cursor = moveTable[cursor];
                updateSelection();
            }
        } else if (GameCanvas.consumeKey(6)) {
            byte[] moveTable;
            if (cellTypes[stateIndex] == 32) {
                ++cursor;
                recenter = true;
                if (cursor == 12) {
                    cursor = 11;
                }

                if (cursor == 5) {
                    cursor = 4;
                }

                if (cursor > 12 && cursor > mode * columns - 1) {
                    cursor = (mode - 1) * columns;
                }
            } else if (cellTypes[stateIndex] != 1) {
                // Right is bounded by the grid's last cell, mode * columns - 1, rather than the
                // row end, so from the end of a row it steps onto the next row's first cell.
                if (columns > 1 && cursor < mode * columns - 1) {
                    if (cellTypes[stateIndex] != 22 && cellTypes[stateIndex] != 23 || !scrollPage(1)) {
                        recenter = true;
                    }

                    ++cursor;
                    updateSelection();
                }
            } else {
                // Page 1's right table: cell 0 leads to 4 and cell 4 to 1.
                moveTable = new byte[]{4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                recenter = true;
                cursor = moveTable[cursor];
                updateSelection();
            }
        } else if (GameCanvas.consumeKey(8)) {
            cursorDelay = -20;
            if (cellTypes[stateIndex] == 32) {
                moveCursor(1, true);
            } else if (cellTypes[stateIndex] == 26) {
                moveCursor(1, false);
            } else {
                if (cellTypes[stateIndex] == 8) {
                    clampToPageEnd(1);
                }

                if (cellTypes[stateIndex] != 1) {
                    // Down stops at row mode - 1; pages 21 and 25 widen the row about to be
                    // entered first.
                    if (cursor / columns < mode - 1) {
                        if (cellTypes[stateIndex] == 21 || cellTypes[stateIndex] == 25) {
                            clampToPageStart(1);
                        }

                        recenter = true;
                        cursor += columns;
                        updateSelection();
                    }
                } else {
                    // Page 1's down table: cell 0 leads to 3 and cell 4 to 1.
                    byte[] moveTable = new byte[]{3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                    cursor = moveTable[cursor];
                    recenter = true;
                    updateSelection();
                }
            }
        }

        // On pages without items, held up and down scroll the view 10 px per frame instead,
        // clamped to 0 to scrollLimit, and no recenter happens.
        if (items.size() == 0 && cellTypes[stateIndex] != 22 && cellTypes[stateIndex] != 23) {
            if (GameCanvas.keysHeld[2]) {
                recenter = false;
                scrollPos -= 10;
                if (scrollPos < 0) {
                    scrollPos = 0;
                }
            } else if (GameCanvas.keysHeld[8]) {
                recenter = false;
                scrollPos += 10;
                if (scrollPos > scrollLimit) {
                    scrollPos = scrollLimit;
                }
            }
        }

        // Recenter puts the cursor's row and column in the middle of the viewport, clamped to the
        // scroll limits. For cursor 20 on a 7-column grid with colWidth 18 in a 126 px view,
        // column 6 gives 6 * 18 - 63 = 45. Page 32 recentres horizontally only for cursors above
        // 4, the rows below the cluster.
        if (recenter) {
            redrawNeeded = false;
            scrollPos = cursor / columns * rowHeight - height / 2;
            if (scrollPos < 0) {
                scrollPos = 0;
            }
            if (scrollPos > scrollLimit) {
                scrollPos = scrollLimit;
            }
            if (cellTypes[stateIndex] != 32) {
                mouseX = cursor % columns * colWidth - width / 2;
            } else if (cursor > 4) {
                mouseX = cursor % columns * colWidth - width / 2;
            }

            if (mouseX < 0) {
                mouseX = 0;
            }
            if (mouseX > maxScroll) {
                mouseX = maxScroll;
            }
        }

        // The base screen handles input last, after this method has taken the keys it uses.
        super.handleInput();
    }
    private String[] pageTitles;
    public String currentLabel;
    private String previousLabel;
    private Vector filterList;
    public boolean showingRecords;
    private int lastAction;
    static int counter;
    public static byte[] pageTypes;
    public Vector matchingUnits;
    public static byte typeFilter;
    public static GameState gameState;
    public static boolean godModeEnabled;
    public static byte gamePhase;
    int categoryIndex;
    public int originX;
    public int activeSlot;

    // Collects the units of the current type filter whose level category is 14 to 18.
    private void buildFilteredItems() {
        matchingUnits = new Vector();
        int size = GameState.allUnits.size();
        for (int i = 0; i < size; i++) {
            Unit unit = (Unit) GameState.allUnits.elementAt(i);
            // findLevel's result is read without a check, so every unit's levelId has to resolve;
            // the unit's side must also equal typeFilter.
            TowerType tower = GameResources.findLevel(unit.levelId);
            if ((tower.category == 14 || tower.category == 15
                    || tower.category == 16 || tower.category == 17 || tower.category == 18) && unit.side == typeFilter) {
                matchingUnits.addElement(unit);
            }
        }
    }

    // Resets the screen and lays it out for the page type at stateIndex.
    private void buildPage() {
        counter = 0;
        super.leftItem = null;
        showStats = false;
        filterList = null;
        cellOffsets = null;
        items.removeAllElements();
        offsetX = 1;
        offsetY = 35;
        // The title changes only when there is more than one tab; previousLabel keeps the old one.
        if (pageTypes.length > 1) {
            previousLabel = currentLabel;
            currentLabel = pageTitles[pageTypes[stateIndex]];
        }
        categoryIndex = 0;
        // lastIndex records the last tab whose kind is not the inventory page.
        if (pageTypes[stateIndex] != 0) lastIndex = stateIndex;
        new StringBuffer(CipherTableWorker.decryptString("")).append(pageTypes[stateIndex]).toString();
        switch (pageTypes[stateIndex]) {
            case 0: {
                showStats = true;
                setItems(buildEntries());
                // the cursor stays on a cell that holds an item (a sale leaves the list shorter)
                if (cursor + pageOffset * 42 >= items.size() && items.size() > 0) {
                    // For 50 items with the cursor at 10 on page 1: 10 + 42 = 52 is past the end,
                    // so the page becomes (50 - 1) / 42 = 1 and the cursor 49 % 42 = 7, the last
                    // item.
                    pageOffset = (items.size() - 1) / 42;
                    cursor = (items.size() - 1) % 42;
                }
                // Seven 18 px columns in a 126 px view, so there is no horizontal scroll; rows
                // comes from setItems.
                setViewport(126, 90, 7, rows, 18, 18);
                // The left key depends on the match stage: up to stage 1 it is RestartAction,
                // later MenuAction2.
                if (GameCanvas.gameScreen.matchState.stage <= 1) {
                    super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new RestartAction(this));
                } else {
                    super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new MenuAction2(this));
                }
                break;
            }
            case 1: {
                offsetX += 5;
                offsetY -= 2;
                setViewport(117, 104, 3, 5, 97, 21);
                Vector menu = new Vector();
                if (GameCanvas.gameScreen.matchState.slotIndex != -1) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ShowWarningAction(this)));
                }
                if (GameCanvas.gameScreen.matchState.hasBonus) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new OpenMenuTask(this)));
                }
                // One available action goes straight onto the left key, two are offered through a
                // menu, and with none the left key stays empty from the reset above.
                if (menu.size() == 1) {
                    super.leftItem = (MenuItem) menu.elementAt(0);
                } else if (menu.size() == 2) {
                    super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ShowItemsCommand(this, menu));
                }
                break;
            }
            case 2:
                offsetY += 13;
                setViewport(124, 94, 1, 5, 125, 19);
                break;
            case 3:
                super.leftItem = null;
                offsetX += 5;
                offsetY += 7;
                selectedIndex = 0;
                // One row with a 23 px column per record the match state counts.
                setViewport(114, 30, GameCanvas.gameScreen.matchState.countRecords(), 1, 23, 20);
                break;
            case 4:
                centerItem = null;
                showStats = true;
                offsetX -= 4;
                offsetY -= 2;
                setViewport(134, 95, 1, 10, 50, 12);
                break;
            case 5:
                showStats = true;
                offsetX -= 4;
                offsetY -= 2;
                setViewport(134, 95, 1, GameState.spawnList.size(), 130, 32);
                break;
            case 6:
                showStats = true;
                offsetX -= 4;
                offsetY -= 2;
                // buildMessageLines fills pendingItems only so the row count can be taken from it,
                // and the list is emptied right after.
                buildMessageLines();
                setViewport(134, 95, 1, pendingItems.size(), 130, 15);
                pendingItems.removeAllElements();
                break;
            case 7:
                offsetX += 5;
                offsetY += 7;
                super.leftItem = null;
                buildCurrentMenu();
                break;
            case 8:
                offsetX += 9;
                offsetY -= 5;
                currentLabel = CipherTableWorker.decryptString("");
                centerItem = new MenuItem(CipherTableWorker.decryptString(""), new PanelResetAction(this));
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ShowMenuAction2(this));
                break;
            case 9:
                showStats = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.gameScreen.units, -1);
                setItems(items);
                setSelectedSlot(-1);
                break;
            case 10:
                showStats = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillFilteredList(GameCanvas.gameScreen.selection);
                setItems(items);
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new PlaceItemTask(this));
                break;
            case 11:
            case 12:
            case 13:
                showStats = true;
                setViewport(126, 90, 1, 1, 18, 18);
                // Kinds 11 to 13 list units of tiers 0 to 2, and the left key places items of that
                // same tier.
                fillItemList(GameCanvas.gameScreen.units, pageTypes[stateIndex] - 11);
                setItems(items);
                setSelectedSlot(pageTypes[stateIndex] - 11);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                showStats = true;
                setViewport(126, 90, 1, 1, 18, 18);
                // Kinds 14 to 18 map to tiers 8 to 12.
                fillItemList(GameCanvas.gameScreen.units, pageTypes[stateIndex] - 6);
                setItems(items);
                setSelectedSlot(pageTypes[stateIndex] - 6);
                break;
            case 19:
                showStats = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillUnitList();
                setItems(items);
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new BuildSlotAction(this));
                break;
            case 20: {
                showStats = true;
                setViewport(126, 90, 1, 1, 18, 18);
                buildItemsForSlot();
                setItems(items);
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new SelectItemAction(this));
                String label = currentLabel;
                // Appends the tab's number, counting from 1, to the title.
                currentLabel = new StringBuffer(String.valueOf(label)).append(CipherTableWorker.decryptString("")).append(stateIndex + 1).toString();
                break;
            }
            case 21:
                offsetX++;
                offsetY -= 6;
                setItems(items);
                setViewport(126, 110, 3, 5, 20, 23);
                buildCurrentMenu();
                initCancelCommand();
                break;
            case 22:
            case 23:
                showStats = true;
                offsetX += 9;
                offsetY = offsetY;
                selectedIndex = 0;
                // scrollPage(0) never switches halves, because its direction is neither 1 nor -1.
                // It only computes rows and scrollLimit before setViewport takes rows.
                scrollPage(0);
                setViewport(108, 90, 6, rows, 18, 18);
                buildCurrentMenu();
                super.leftItem = new MenuItem((pageTypes[stateIndex] == 22) ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""), new GridCellAction2(this));
                break;
            case 24:
                showStats = true;
                setViewport(126, 90, 7, rows, 18, 18);
                setItems(buildRowItems());
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new StatusUpdateThread(this, 1999));
                break;
            case 25:
                showingRecords = false;
                offsetX++;
                offsetY -= 4;
                setItems(items);
                setViewport(126, 110, 3, 5, 20, 23);
                // godModeEnabled selects bag items of kind 1; otherwise kind 2 under its own
                // title. loadList's source picks the stock list only when gamePhase is 0.
                if (godModeEnabled) {
                    loadList(false, 1, gamePhase);
                } else {
                    currentLabel = CipherTableWorker.decryptString("");
                    loadList(false, 2, gamePhase);
                }
                centerItem = new MenuItem("", new ResourceReleaser(this));
                initCancelCommand();
                break;
            case 26:
                offsetX++;
                offsetY -= 4;
                setViewport(126, 108, 5, 1, 20, 18);
                // Five cells around the view's centre: two at the top, one in the middle and two
                // at the bottom, 70 px apart horizontally. With width 126 the centre is 63, giving
                // x = 19, 89 and 53.
                cellOffsets = new short[][]{{(short) (width / 2 - 44), 20}, {(short) (width / 2 + 26), 20}, {(short) (width / 2 - 10), 43}, {(short) (width / 2 - 44), 65}, {(short) (width / 2 + 26), 65}};
                loadList(true, 1, 0);
                entries = new Vector();
                centerItem = new MenuItem(CipherTableWorker.decryptString(""), new ItemMenuAction(this));
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ConfirmListAction(this));
                break;
            case 27:
                showStats = true;
                offsetX -= 4;
                offsetY -= 2;
                if (pendingItems == null) pendingItems = new Vector();
                setViewport(134, 95, 1, pendingItems.size(), 130, 15);
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ShowMessageAction(this));
                break;
            case 28: {
                offsetX++;
                offsetY -= 4;
                // Three rows, with half the entries per row but at least six columns. This local
                // count shadows the static scroll value.
                int count = entries.size() / 2;
                if (count < 6) count = 6;
                setViewport(126, 108, count, 3, 20, 18);
                centerItem = new MenuItem(CipherTableWorker.decryptString(""), new QueueItemAction(this));
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new RefreshAction12(this));
                break;
            }
            case 29: {
                setItems(buildRecordItems());
                int offset = 0;
                // Counts the same records buildRecordItems keeps (amount above zero), giving one
                // row per list entry with at least five rows.
                for (int j = 0; j < GameCanvas.gameScreen.slotRecords.length; j++) {
                    if (GameCanvas.gameScreen.slotRecords[j].amount > 0) {
                        offset++;
                    }
                }
                for (int j = 0; j < GameCanvas.gameScreen.extraRecords.length; j++) {
                    if (GameCanvas.gameScreen.extraRecords[j].amount > 0) {
                        offset++;
                    }
                }
                if (offset < 5) offset = 5;
                setViewport(126, 100, 1, offset, 126, 20);
                showingRecords = true;
                break;
            }
            case 30:
                setItems(buildRecordItems());
                setViewport(126, 100, 1, 6, 126, 20);
                showingRecords = true;
                break;
            case 31:
                offsetX += 5;
                offsetY -= 2;
                setViewport(117, 104, 2, 5, 97, 21);
                break;
            case 32: {
                offsetX++;
                offsetY -= 4;
                setViewport(126, 108, 5, 1, 20, 18);
                // The same cluster as page 26, 20 px higher.
                short[][] cells = new short[5][];
                cells[0] = new short[]{(short) (width / 2 - 44), 0};
                cells[1] = new short[]{(short) (width / 2 + 26), 0};
                cells[2] = new short[]{(short) (width / 2 - 10), 20};
                cells[3] = new short[]{(short) (width / 2 - 44), 42};
                cells[4] = new short[]{(short) (width / 2 + 26), 42};
                cellOffsets = cells;
                // The five party slots start empty each time the page is built.
                for (int j = 0; j < slots.length; j++) {
                    slots[j] = null;
                }
                buildFilteredItems();
                entries = new Vector();
                centerItem = new MenuItem("", new ClosePanelAction(this));
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new SubmitSelectionAction(this));
                break;
            }
            case 127:
                showStats = true;
                setViewport(126, 90, 1, 1, 18, 18);
                fillItemList(GameCanvas.gameScreen.units, -1);
                setItems(items);
                int slotLevel = -1;
                super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ShowMenuAction2(this, slotLevel));
                break;
            default:
                break;
        }
        // A selectedIndex at or past the grid's last cell goes back to 0.
        if (selectedIndex >= rows * columns - 1) selectedIndex = 0;
    }

    /**
     * One item per record with an amount above zero, slot records first and then extra records.
     * keyIndex is the record's index in its own array and offset its position in the combined
     * list. With slot amounts 3, 0, 2 and extra amount 1: slot 0 at offset 0, slot 2 at 1, extra 0
     * at 2.
     */
    private Vector buildRecordItems() {
        Vector itemList = new Vector();
        int offset = 0;
        int length = GameCanvas.gameScreen.slotRecords.length;
        for (int j = 0; j < length; j++) {
            int keyIndex = j;
            if (GameCanvas.gameScreen.slotRecords[j].amount > 0) {
                itemList.addElement(new ScrollingTextItem(this, "", new ClearSlotAction(this), keyIndex, offset));
                offset++;
            }
        }
        int extraLength = GameCanvas.gameScreen.extraRecords.length;
        for (int j = 0; j < extraLength; j++) {
            int keyIndex = j;
            if (GameCanvas.gameScreen.extraRecords[j].amount > 0) {
                itemList.addElement(new ScrollingMenuItem(this, "", new ItemDetailsAction(this), keyIndex, offset));
                offset++;
            }
        }
        return itemList;
    }

    // Groups the entries by history item into a grid of quantities and asks for confirmation.
    protected final void addItem() {
        if (entries.size() == 0) {}
        // One row of six quantities per history item. An entry goes to the first history item for
        // which itemId - code is at most 5, in column itemId - code; for code 100 and itemId 103
        // that is column 3.
        byte[][] counts = new byte[historyItems.size()][6];
        int size = entries.size();
        for (int j = 0; j < size; j++) {
            ItemStack rec = (ItemStack) entries.elementAt(j);
            int innerSize = historyItems.size();
            for (int i = 0; i < innerSize; i++) {
                ItemData data = (ItemData) historyItems.elementAt(i);
                int index;
                if ((index = rec.itemId - data.code) <= 5) {
                    counts[i][index] = (byte) rec.quantity;
                    break;
                }
            }
        }
        GameCanvas.showConfirm(CipherTableWorker.decryptString(""), new SendRecordsAction(this, counts));
    }

    // page 28's centre key (QueueItemAction): the menu of the item under the cursor on the page's two rows (entries,
    // fileItems: the cursor and rows the page draws), as the twins' first-commit copies game.ui GridScreen.showMaterialMenu
    // and game.ui2 GridMapScreen.openItemMenu read them
    protected final void editItem() {
        boolean entry = cursor / columns < 2;
        ItemStack rec = null;
        if (entry) {
            if (cursor < entries.size()) {
                rec = (ItemStack) entries.elementAt(cursor);
            }
        } else if (cursor % columns < fileItems.size()) {
            rec = (ItemStack) fileItems.elementAt(cursor % columns);
        }
        if (rec == null) return;
        // Menu anchor: column times cellWidth less x, and row times cellWidth.
        int cellX = cursor % columns * cellWidth - x;
        int cellY = cursor / columns * cellWidth;
        short value = rec.itemId;
        Vector actions = new Vector();
        actions.addElement(new MenuItem(!entry ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""), new AttackTask(this, entry, rec)));
        actions.addElement(new MenuItem(CipherTableWorker.decryptString(""), new InvokeAction(this, value, cellX, cellY)));
        GameCanvas.musicPlayer.showMenu(actions, 2);
    }

    public final void refreshSlots() {
        int size = gameState.unitList.size();
        for (int i = 0; i < size; i++) {
            Unit unit = (Unit) gameState.unitList.elementAt(i);
            GameResources.findLevel(unit.levelId);
        }
    }

    private MenuItem createEntryCommand(ItemStack rec, int cellX, int cellY) {
        return new MenuItem(CipherTableWorker.decryptString(""), new TileDrawTask(this, rec.itemId, cellX, cellY));
    }

    /**
     * One button per bag item; each action carries the bag index.
     */
    public final Vector buildRowItems() {
        Vector itemList = new Vector();
        int size = bagItems.size();
        for (int j = 0; j < size; j++) {
            itemList.addElement(new SlotButton(this, "", new InventoryItemCommand(this, j), j));
        }
        return itemList;
    }

    protected final void openRecord(Unit unit, short slot) {
        // Recomputes the panel position before the numeric input opens over the screen; the
        // input's action receives the unit and slot.
        onShow();
        GameCanvas.fieldScreen.show(CipherTableWorker.decryptString(""), new NumericInputAction(this, unit, slot), 1, 10, true);
        GameCanvas.overlay = GameCanvas.fieldScreen;
    }

    public final void sendRecord(Unit unit, short slot, int levelId, boolean removing) {
        // The packet carries originX and originY as they stand when this is called.
        PacketSender.getInstance().sendItemUse(originX, originY, unit, slot, levelId, removing);
    }

    public final void loadList(boolean filter, int value, int source) {
        // Refills fileItems from the stock list (source 0) or the bag list (any other source).
        // With filter the item's group must equal value, otherwise its kind; every stack's item
        // has to be found. An empty result shows a prompt whose action is ExitTask.
        fileItems.removeAllElements();
        Vector typeList = source == 0 ? BattleCanvas.stockItems : BattleCanvas.bagItems;
        int size = typeList.size();
        for (int j = 0; j < size; j++) {
            ItemStack rec = (ItemStack) typeList.elementAt(j);
            Animation meta = GameResources.findItemByKey(rec.itemId);
            if (!filter) {
                if (meta.kind == value) fileItems.addElement(rec);
            } else if (meta.group == value) {
                fileItems.addElement(rec);
            }
        }
        if (fileItems.size() == 0) {
            GameCanvas.showPrompt(CipherTableWorker.decryptString(""), new ExitTask(this));
        }
    }
    public static int columnCount;
	public int cellSize;
	private Vector menuLines;
	public boolean refreshing;
	public boolean wrapping;
	private static int menuHeight;
	public static byte modeFlag;
    static int pageIndex;
	private int selectedEntry;
	int anchorIndex;
	private String[] commandLabels;
	private static byte[][] cellBytes;

	private void initCancelCommand() {
		// Pages 21 and 25 get different left-key labels, and both use ConnectionCheckAction.
		super.leftItem = new MenuItem(cellTypes[stateIndex] == 21 ? CipherTableWorker.decryptString("") : CipherTableWorker.decryptString(""), new ConnectionCheckAction(this));
	}

	/**
	 * Shows the tip for the cursor's cell on pages 21 and 25. Row 4 lists units first and then
	 * file items, so a column past the units is file item col minus the unit count. On other rows
	 * column 1 is the centre box and shows the selected slot's unit. Columns 0 and 2 show cached
	 * tiles, two per row, at row * 2 + col / 2: row 2, column 2 gives tile 5.
	 */
	public final void drawRows() {
		int row = this.cursor / this.columns;
		int col = this.cursor % this.columns;
		Object selection = null;
		String text;
		if (row == 4) {
			// row 4 holds the units, then the file items
			if (col < GameState.units.size()) {
				applyItemData((Unit)GameState.units.elementAt(col), this.wrapping, col * this.cellSize, 4 * this.cellSize);
			} else {
				int fileCount = this.fileItems.size();

				for(int index = 0; index < fileCount; ++index) {
					if (index == col - GameState.units.size()) {
						ItemStack record;
						Slot slot = GameResources.findItemByKey((record = (ItemStack)this.fileItems.elementAt(index)).itemId);
						text = Unit.formatParts(slot.label, CipherTableWorker.decryptString(""));
						// A suffix is added when the page's flag is set: modeFlag on page 21,
						// bitmapFlag on page 25.
						if (modeFlag == 1 && cellTypes[stateIndex] == 21 || bitmapFlag == 1 && cellTypes[stateIndex] == 25) {
							text = new StringBuffer(String.valueOf(text)).append(CipherTableWorker.decryptString("")).toString();
						}

						String detail = Unit.formatParts(slot.detail, CipherTableWorker.decryptString(""));
						showTip(new StringBuffer(String.valueOf(text)).append(detail).toString(), col * this.cellSize - scrollX, 4 * this.cellSize);
					}
				}
			}

			return;
		}

		if (col == 1) {
			showTip(((Unit)GameState.units.elementAt(this.selectedSlot)).describe(this.wrapping), 50, 2 * this.cellSize);
			return;
		}

		int tileIndex = (row << 1) + col / 2;
		ItemData2 tile;
		Slot slot = GameResources.findItemByKey((tile = (ItemData2)BattleCanvas.cachedTiles.elementAt(tileIndex)).level);
		text = Unit.formatParts(slot.label, CipherTableWorker.decryptString(""));
		if (modeFlag == 1 && cellTypes[stateIndex] == 21 || bitmapFlag == 1 && cellTypes[stateIndex] == 25) {
			text = new StringBuffer(String.valueOf(text)).append(CipherTableWorker.decryptString("")).toString();
		}

		String detail = Unit.formatParts(slot.detail, CipherTableWorker.decryptString(""));
		showTip(new StringBuffer(String.valueOf(text)).append(detail).toString(), col * 50, row * this.cellSize);
	}

	public final boolean isSpecialCell() {
		byte[][] cells;
		int length = (cells = new byte[][]{})[GameCanvas.gameScreen.player.kindIndex].length;
		for (int i = 0; i < length; ++i) {
			if (this.cursor == cells[GameCanvas.gameScreen.player.kindIndex][i]) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Five choices numbered 1, 3, 5, 7 and 9 (1 + 2i); each action gets its index together with
	 * the context and option.
	 */
	protected final void buildPageChoices(int context, boolean option) {
		Vector choices = new Vector();

		for(int i = 0; i < 5; ++i) {
			choices.addElement(new MenuItem(new StringBuffer(CipherTableWorker.decryptString("")).append(1 + (i << 1)).toString(),
				new DebugPrintAction2(this, i, context, option)));
		}

		GameCanvas.musicPlayer.showItems(choices, 2);
	}

	/**
	 * Without choices the command is sent at once and the list shown is empty.
	 */
	public final void showItemMenu(BattleCanvas canvas, UiElement element, int index, boolean withChoices) {
		Vector choices = new Vector();
		if (withChoices) {
			choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendByteAction(this, canvas, index)));
			choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendActionCommand(this, element, index)));
		} else {
			PacketSender.getInstance().sendShortByteShortCommand(canvas.unitId, (byte)0, (byte)index, (short)0);
		}
		GameCanvas.musicPlayer.showItems(choices, 2);
	}

	/**
	 * Picks the centre (fire) item and the per-page detail for the current kind. It runs whenever
	 * the cursor moves (through updateSelection) and after a page is built.
	 */
	public final void buildCurrentMenu() {
		this.detailLines = null;
		switch(cellTypes[stateIndex]) {
		case 1:
			super.centerItem = new MenuItem("", new RefreshCommand2(this));
			break;
		case 2:
			super.centerItem = new MenuItem("", new DelegateAction2(this));
			break;
		case 3:
			// Scroll range of the detail text in its 72 px area, one 12 px line per line plus the
			// title: 8 lines give 9 * 12 - 72 = 36; short texts give 0.
			if ((menuHeight = (GameCanvas.gameScreen.player.buildLines(this.cursor).length + 1) * 12 - 72) < 0) {
				menuHeight = 0;
			}

			super.centerItem = new MenuItem("", new BackAction2(this));
			break;
		case 4:
			this.detailLines = new String[17];
			BattleCanvas player = GameCanvas.gameScreen.player;
			this.detailLines[0] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.title).toString();
			this.detailLines[1] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.attack).append(CipherTableWorker.decryptString(""))
				.append(player.formatCounter()).toString();
			this.detailLines[2] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.defense).append(CipherTableWorker.decryptString(""))
				.append(player.speed).toString();
			this.detailLines[3] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.hp).append(CipherTableWorker.decryptString("")).append(player.maxHp)
				.toString();
			this.detailLines[4] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.evade()).toString();
			this.detailLines[5] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.mp).toString();
			this.detailLines[6] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.gold).toString();
			this.detailLines[7] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.weight).toString();
			this.detailLines[8] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.volume).toString();
			// A positive value is shown as whole units and tenths, so 37 gives 3 and 7 around the
			// separator.
			this.detailLines[9] = new StringBuffer(CipherTableWorker.decryptString("")).append(((GameState) player).value > 0
				? new StringBuffer(String.valueOf(((GameState) player).value / 10)).append(CipherTableWorker.decryptString("")).append(((GameState) player).value % 10).toString()
				: CipherTableWorker.decryptString("")).append(CipherTableWorker.decryptString("")).toString();
			this.detailLines[10] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.luck).toString();
			this.detailLines[11] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.crit).append(CipherTableWorker.decryptString("")).toString();
			this.detailLines[12] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.morale).append(CipherTableWorker.decryptString("")).toString();
			this.detailLines[13] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.stamina).append(CipherTableWorker.decryptString("")).toString();
			this.detailLines[14] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.focus).append(CipherTableWorker.decryptString("")).toString();
			this.detailLines[15] = new StringBuffer(CipherTableWorker.decryptString("")).append(player.burden).append(CipherTableWorker.decryptString("")).toString();
			this.detailLines[16] = player.footer.equals("") ? CipherTableWorker.decryptString("") : player.footer;
			// One more than the 17 detail lines, plus the label count; onConfirm treats the row
			// numbered pageCount - 1 as the units and levels row.
			this.pageCount = this.detailLines.length + 1;
			if (labels != null) {
				this.pageCount += labels.length;
			}

			this.buildEntries();
			break;
		case 5:
			super.centerItem = new MenuItem("", new ScreenCommandAction(this));
			break;
		case 6:
			super.centerItem = new MenuItem("", new RefreshPanelAction(this));
			break;
		case 7:
			this.menuLines = new Vector();
			Vector alertList = (Vector)GameWorld.alerts.elementAt(GameCanvas.gameScreen.player.kindIndex);
			byte typeCode = GameState.typeCodes[((EntryData)alertList.elementAt(this.cursor)).typeIndex];
			this.menuLines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(((EntryData)alertList.elementAt(this.cursor)).name).toString());
			if (typeCode == -1) {
				this.menuLines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(((EntryData)alertList.elementAt(this.cursor)).detail)
					.append(CipherTableWorker.decryptString("")).toString());
			}

			// The alert's title is wrapped to 130 px and added line by line after the name and
			// detail.
			String[] wrapped = Fonts.fonts[0].wrapText(((EntryData)alertList.elementAt(this.cursor)).title, 130);

			for(int i = 0; i < wrapped.length; ++i) {
				this.menuLines.addElement(wrapped[i]);
			}

			// One 23 px column per alert of the player's kind.
			this.setViewport(114, 30, alertList.size(), 1, 23, 20);
			if ((menuHeight = this.menuLines.size() * 12 - 72) < 0) {
				menuHeight = 0;
			}

			super.centerItem = new MenuItem("", new ShowEntryInfoAction(this, alertList));
			break;
		case 8:
			break;
		// default sits before cases 21 to 32, but Java still matches those cases, so default
		// serves only kinds without their own case, such as 0, 9 to 20, 24 and 127.
		default:
			// On page 0 the cursor counts within the page of 42, so pageIndex * 42 is added:
			// pageIndex 1 with cursor 5 gives item 47.
			int itemIndex = this.cursor + (cellTypes[stateIndex] == 0 ? this.pageIndex * 42 : 0);
			super.centerItem = null;
			if (!this.choosing && itemIndex < this.items.size()) {
				super.centerItem = (MenuItem)this.items.elementAt(itemIndex);
			}
			break;
		case 21:
		case 25:
			super.centerItem = new MenuItem("", new ResourceReleaser(this));
			break;
		case 22:
		case 23:
			super.centerItem = new MenuItem("", new CursorAction(this));
			break;
		case 26:
			break;
		case 27:
			break;
		case 28:
			this.clampSelection();
			break;
		case 29:
			break;
		case 30:
			break;
		case 31:
			super.centerItem = new MenuItem("", new StatusRefresher(this));
			break;
		case 32:
			break;
		}

	}

	/**
	 * Page 28's rows have their own widths: row 1 holds half the entries (at least 6) and row 2
	 * the file items (at least 6). With the cursor on one of them, columns becomes that row's
	 * width and the cursor is re-expressed in it, keeping its column when it fits. On row 2 with 4
	 * file items and column 7, column 5 of a 6-wide grid gives 2 * 6 + 5 = 17.
	 */
	private void clampSelection() {
		int col = this.cursor % this.columns;
		if (this.cursor / this.columns == 1) {
			int columns;
			if ((columns = this.entries.size() / 2) < 6) {
				columns = 6;
			}

			this.columns = columns;
			if (this.columns < 6) {
				this.columns = 6;
			}

			if (col >= this.columns) {
				col = this.columns - 1;
			}

			this.cursor = this.columns + col;
		} else if (this.cursor / this.columns == 2) {
			this.columns = this.fileItems.size();
			if (this.columns < 6) {
				this.columns = 6;
			}

			if (col >= this.columns) {
				col = this.columns - 1;
			}

			this.cursor = 2 * this.columns + col;
		}

		this.buildEntries();
		// scrollX and mouseX jump straight to maxScroll instead of easing.
		if (scrollX > maxScroll) {
			scrollX = mouseX = maxScroll;
		}
	}

	/**
	 * Fire on the player-items grid. The row numbered pageCount - 1 lists units, then unlocked
	 * levels with something left (total - done above zero). The other rows hold messages in
	 * columns 0 to 2 and auxiliary items in columns 3 and up, three per row. An open tip is only
	 * closed.
	 */
	protected final void onConfirm() {
		if (this.tipVisible) {
			this.hideTip();
		} else {
			Vector choices;
			if (this.cursor / this.columns + 1 == this.pageCount) {
				choices = new Vector();
				if (this.cursor % this.columns < GameState.units.size()) {
					int alreadyHeld = 0;
					Unit unit = (Unit)GameState.units.elementAt(this.cursor % this.columns);
					Vector messageList;
					int size = (messageList = GameCanvas.gameScreen.player.messages).size();

					for(int i = 0; i < size; ++i) {
						Unit held;
						// A unit already among the player's messages (same rowIndex) gets no place
						// entry.
						if (messageList.elementAt(i) instanceof Unit && (held = (Unit)messageList.elementAt(i)).rowIndex == unit.rowIndex) {
							alreadyHeld = 1;
							break;
						}
					}

					if (alreadyHeld == 0) {
						choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PlaceItemAction3(this, unit)));
					}

					choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new CommitTask(this, unit)));
				} else {
					// wanted is the position among qualifying levels, and available counts them in
					// order, so the second qualifying level answers wanted 1.
					int wanted = this.cursor % this.columns - GameState.units.size();
					int available = 0;
					int length = BattleCanvas.levels.length;

					for(int i = 0; i < length; ++i) {
						int levelIndex = i;
						if (BattleCanvas.levels[i].total - BattleCanvas.levels[i].done > 0 && BattleCanvas.levels[i].unlocked) {
							int position = available;
							if (available == wanted) {
								choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ConnectAction2(this, levelIndex)));
								choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new InventorySlotCommand(this, levelIndex, position)));
								break;
							}

							++available;
						}
					}
				}

				GameCanvas.musicPlayer.showItems(choices, 3);
			} else {
				choices = new Vector();
				Object selected = null;
				int col;
				if ((col = this.cursor % this.columns) <= 2) {
					int row;
					// Three per row: row 2, column 1 gives message 7.
					int index = (row = this.cursor / this.columns) * 3 + col;
					Vector messageList = GameCanvas.gameScreen.player.messages;
					if (index < messageList.size()) {
						Object element = selected = messageList.elementAt(index);
						choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ResultDisplayTask(this, messageList, index, element)));
					}
				} else {
					int row;
					int index;
					if ((index = (row = this.cursor / this.columns) * 3 + (col - 3)) < GameCanvas.gameScreen.player.auxiliaryList.size()) {
						selected = GameCanvas.gameScreen.player.auxiliaryList.elementAt(index);
					}
				}

				if (selected != null) {
					// The move action is anchored at the cell's 18 px grid position.
					int x = col * 18;
					int y = this.cursor / this.columns * 18;
					choices.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MoveToUnitAction(this, selected, x, y)));
				}

				GameCanvas.musicPlayer.showItems(choices, 3);
			}
		}

	}

    private int shakeX;
    private int shakeY;
    private int frameValue;
    public int   frameIndex;
    public String marqueeText;
    private String marqueeSuffix;
    public boolean tipVisible;
    private boolean showStats;
    private static int countTarget;
    private static int countVelocity;
    private static int countDelta;
    private static int dragVelocity;
    private static int dragDelta;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int slideOffset;
    private static int suffixSlot;
    public int pageTotal;
    private static byte iconShift;
    public static GameState secondaryStatus;
    int lastPageIndex;
    private int remainderCount;
    private int totalCount;
    public static int pageNumber;
    private int savedScroll;
    int marqueeX;
    int marqueeStep;

    protected final void showActionMenu() {
        // Acts only when items are chosen; at the element's level limit it offers two entries,
        // otherwise one.
        if (GameState.chosenItems.size() > 0) {
            UiElement el = GameCanvas.gameScreen.currentScreen;
            Vector entries = new Vector();
            if (el.levelLimit == el.selectedIndex) {
                entries.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ClearItemAction(this)));
                entries.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ShowMenuTask(this)));
            } else {
                entries.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RemoveItemAction3(this)));
            }
            GameCanvas.menu.showList(entries, 2);
        }
    }

    /**
     * Cursor moves on the cluster pages 26 and 32. Cells 0 and 1 are the top pair, 2 the centre, 3
     * and 4 the bottom pair, 6 to 11 the row of six below, and rows other than 1 is taken as the
     * long bottom row. Up leaves the long row for cell 6, and otherwise sends 2 to 0, 3 to 2, 4 to
     * 1, and 6 to 11 to 4. Down sends 0 to 2, 1 to 4, 2 to 3, 6 to 11 into the long row through
     * resetPaging, and 3 or 4 to cell 6 (wrap) or straight into the long row.
     */
    private void moveCursor(int dir, boolean wrap) {
        if (dir == -1) {
            if (this.rows != 1) {
                this.rows = 1;
                this.cursor = 6;
                this.columns = 5;
                countTarget = 0;
                mouseX = 0;
                count = 0;
                scrollX = 0;
                return;
            }
            if (this.cursor == 2) {
                this.cursor = 0;
                return;
            }
            if (this.cursor == 3) {
                this.cursor = 2;
                return;
            }
            if (this.cursor == 4) {
                this.cursor = 1;
                return;
            }
            if (this.cursor < 6 || this.cursor >= 12) {
                return;
            }
            this.cursor = 4;
            return;
        }
        if (this.cursor != 3 && this.cursor != 4) {
            if (this.cursor == 2) {
                this.cursor = 3;
                return;
            }
            if (this.cursor != 0) {
                if (this.cursor == 1) {
                    this.cursor = 4;
                    return;
                } else if (this.cursor < 6 || this.cursor >= 12) {
                    return;
                } else {
                    resetPaging(-1);
                    return;
                }
            }
            this.cursor = 2;
            return;
        } else if (wrap) {
            this.cursor = 6;
            this.columns = 6;
            countTarget = 0;
            mouseX = 0;
            count = 0;
            scrollX = 0;
            return;
        } else {
            // Without wrap the long row opens directly: one column per file item (at least 6),
            // five rows, and the cursor on that row's first cell. For 9 file items in a 126 px
            // view that is cursor 36 and 9 * 20 - 118 = 62 px of scroll.
            this.columns = this.fileItems.size();
            this.columns = this.columns < 6 ? 6 : this.columns;
            this.rows = 5;
            this.cursor = (this.rows - 1) * this.columns;
            maxScroll = (this.columns * 20 - (this.width - 8));
            maxScroll = maxScroll < 0 ? 0 : maxScroll;
            countTarget = 0;
            mouseX = 0;
            count = 0;
            scrollX = 0;
            return;
        }
    }

    /**
     * For pages 22 and 23, whose six columns split into a left half (0 to 2) and a right half (3
     * to 5) that scroll separately. A move right from column 2 or left from column 3 switches
     * halves: scrollLimit is set for the destination half, count swaps with savedScroll, and the
     * cursor keeps its row on screen. With 18 px cells, cursor 20 at count 36 is row 1 on screen;
     * with savedScroll 0 it becomes 8, savedScroll 36, and the caller's step then makes it 9.
     * Returns true only on a switch.
     */
    public final boolean scrollPage(int dir) {
        // crossing between the two halves of the grid swaps in the scroll position saved for the other half
        int previousScroll = count;
        int size = cellTypes[stateIndex] == 22 ? GameState.allRecords.size() : this.bagItems.size();
        // The left half counts owned records plus waiting items, and the longer half decides the
        // rows at three per row: 7 against 10 gives 10 / 3 + 1 = 4, raised to 5.
        this.rows = (GameState.ownedRecords.size() + BattleCanvas.waitingItems.size()) < size ? (size / 3) + 1 : ((GameState.ownedRecords.size() + BattleCanvas.waitingItems.size()) / 3) + 1;
        this.rows = this.rows < 5 ? 5 : this.rows;
        if ((this.cursor % this.columns == 2 && dir == 1) || (this.cursor % this.columns == 3 && dir == -1)) {
            if (dir == -1) {
                scrollLimit = (((GameState.ownedRecords.size() + BattleCanvas.waitingItems.size()) / 3) + 1) * this.cellWidth - this.height;
            } else {
                // Moving right the limit fits the right list; moving left it fits the left count.
                scrollLimit = ((size / 3) + 1) * this.cellWidth - this.height;
            }
            scrollLimit = scrollLimit < 0 ? 0 : scrollLimit;
            // rowOffset is the cursor's row relative to the top visible row.
            int rowOffset = this.cursor / this.columns - count / this.cellWidth;
            count = countTarget = this.savedScroll;
            this.cursor = (count / this.cellWidth + rowOffset) * this.columns + this.cursor % this.columns;
            this.savedScroll = previousScroll;
            return true;
        }
        scrollLimit = (this.rows * this.cellWidth) - this.height;
        scrollLimit = scrollLimit < 0 ? 0 : scrollLimit;
        return false;
    }

    /**
     * Page 8: moving down from the second-last row into the last one widens the grid to one column
     * per owned record plus each unlocked level with required - earned above zero (at least 6), in
     * 18 px cells. Any other call sets the 6-column grid with no scroll. The cursor keeps its
     * on-screen column (its column less scrollX / 18), clamped to the new width, and all scrolls
     * reset.
     */
    private void clampToPageEnd(int dir) {
        int col = (this.cursor % this.columns) - (scrollX / 18);
        col = col < 0 ? 0 : col;
        int row = this.cursor / this.columns;
        if ((row + 2) == this.rows && dir == 1) {
            int extraColumns = 0;
            for (int i = 0; i < BattleCanvas.levels.length; i++) {
                if (BattleCanvas.levels[i].required - BattleCanvas.levels[i].earned > 0 && BattleCanvas.levels[i].unlocked) {
                    extraColumns++;
                }
            }
            this.columns = GameState.ownedRecords.size() + extraColumns;
            this.columns = this.columns < 6 ? 6 : this.columns;
            maxScroll = (this.columns * 18 - this.width);
        } else {
            this.columns = 6;
            maxScroll = 0;
        }
        col = col < this.columns ? col : this.columns - 1;
        this.cursor = row * this.columns + col;
        countTarget = 0;
        mouseX = 0;
        count = 0;
        scrollX = 0;
    }

    /**
     * The same for pages 21 and 25: going down from row 3 widens to owned records plus file items
     * (at least 6) in 20 px cells with a 6 px margin; otherwise there are three columns. Eight
     * columns in a 126 px view give 8 * 20 - 126 + 6 = 40 px of scroll.
     */
    private void clampToPageStart(int dir) {
        int col = (this.cursor % this.columns) - (scrollX / 20);
        col = col < 0 ? 0 : col;
        int row = this.cursor / this.columns;
        if ((row + 2) == 5 && dir == 1) {
            this.columns = GameState.ownedRecords.size() + this.fileItems.size();
            this.columns = this.columns < 6 ? 6 : this.columns;
            maxScroll = ((this.columns * 20 - this.width) + 6);
            maxScroll = maxScroll < 0 ? 0 : maxScroll;
        } else {
            this.columns = 3;
            maxScroll = 0;
        }
        col = col < this.columns ? col : this.columns - 1;
        this.cursor = row * this.columns + col;
        countTarget = 0;
        mouseX = 0;
        count = 0;
        scrollX = 0;
    }

    /**
     * Per-frame animation. Each eased value moves a quarter of its remaining distance, and the
     * velocity keeps its low four bits as a remainder. Count 0 toward target 100 gives delta 400,
     * count 25 and remainder 0; the next frame gives delta 300, count 43 and remainder 12. The
     * game screen's own onEnter runs first.
     */
    public final void onEnter() {
        GameCanvas.gameScreen.onEnter();
        if (count != countTarget) {
            countDelta = (countTarget - count) << 2;
            countVelocity += countDelta;
            count += countVelocity >> 4;
            countVelocity = countVelocity & 15;
        }
        if (scrollX != mouseX) {
            scrollDelta = (mouseX - scrollX) << 2;
            scrollVelocity += scrollDelta;
            scrollX += scrollVelocity >> 4;
            scrollVelocity = scrollVelocity & 15;
        }
        // An overscrolled count pulls its target back: within 15 px while below 0 the target
        // becomes 0, and within 10 px while past scrollLimit it becomes scrollLimit.
        if (Math.abs(countTarget - count) < 15 && count < 0) {
            countTarget = 0;
        }
        if (Math.abs(countTarget - count) < 10 && count > scrollLimit) {
            countTarget = scrollLimit;
        }
        // The slide halves each frame: 100 runs 50, 25, 13, 7, 4, 2, and then 1 snaps to 0.
        if (0 != slideOffset) {
            slideOffset += (0 - slideOffset) / 2;
            if (Trig.abs(slideOffset) <= 1) {
                slideOffset = 0;
            }
        }
        if (dragOffset != dragStart) {
            dragDelta = (dragStart - dragOffset) << 2;
            dragVelocity += dragDelta;
            dragOffset += dragVelocity >> 4;
            dragVelocity = dragVelocity & 15;
        }
        if (cellTypes[stateIndex] == 31 && secondaryStatus != null && secondaryStatus.spriteSheet != null) {
            int frameCount;
            // Page 31's frame advances once every blinkPeriod frames and wraps, through three
            // frames when the variant is 3 and two otherwise; blinkPeriod must be above zero.
            if (GameCanvas.frameCounter % secondaryStatus.blinkPeriod == 0) {
                this.frameIndex++;
                frameCount = this.frames[secondaryStatus.variant == 3 ? 0 : 1].length;
                if (this.frameIndex > frameCount - 1) {
                    this.frameIndex = 0;
                }
            }
            this.frameValue = this.frames[secondaryStatus.variant == 3 ? 0 : 1][this.frameIndex];
        }
        if (GameCanvas.menu.visible) {
            hideTip();
        }
        // Page 0 keeps the last page index (at least 0), the items on the last partial page and
        // the total.
        if (cellTypes[stateIndex] == 0 && this.items != null && this.items.size() > 0) {
            this.lastPageIndex = GameCanvas.gameScreen.currentScreen.pageTotal - 1;
            this.lastPageIndex = this.lastPageIndex <= 0 ? 0 : this.lastPageIndex;
            this.remainderCount = this.items.size() % 42;
            this.totalCount = this.items.size();
        }
    }

    /**
     * Draws the game screen under the panel, then the panel translated by offsetX and offsetY:
     * header, stats line, title bar with its marquee, the body for the page kind, and the tip on
     * top. The base screen paints last.
     */
    public final void paint(Graphics g) {
        GameCanvas.gameScreen.paint(g);
        g.translate(this.offsetX, this.offsetY);
        GameResources.drawBorder(g, -10, -10);
        if (cellTypes[stateIndex] == 0) {
            Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(this.pageNumber + 1)).append(CipherTableWorker.decryptString("")).append(GameCanvas.gameScreen.currentScreen.pageTotal).toString(), 64, 28, 2);
        }
        if (showStats) {
            int i = 139;
            // Screens shorter than 196 px move the stats line up to 126.
            if (GameCanvas.screenHeight < 196) {
                i = 126;
            }
            Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.gold)).append(CipherTableWorker.decryptString("")).toString(), 122, i, 1);
            Fonts.fonts[1].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.unitCount)).append(CipherTableWorker.decryptString("")).toString(), 5, i, 0);
            if (GameCanvas.gameScreen.currentScreen.bonusValue > -1) {
                if (GameCanvas.screenHeight > 190) {
                    Fonts.fonts[1].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.bonusValue)).append(CipherTableWorker.decryptString("")).toString(), 63, 130, 2);
                } else {
                    Fonts.fonts[1].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.bonusValue)).append(CipherTableWorker.decryptString("")).toString(), 5, 28, 0);
                }
            }
        }
        g.drawImage(GameResources.tickImage, 6 - iconShift, 18, 3);
        g.drawRegion(GameResources.tickImage, 0, 0, 11, 7, 2, 122 + colSpacing, 19, 3);
        // iconShift and colSpacing count down by one per frame, so the two tick icons slide back
        // into place after being pushed out.
        if (iconShift > 0) {
            iconShift--;
        }
        if (colSpacing > 0) {
            colSpacing--;
        }
        g.setColor(7961465);
        g.fillRect(21, 11, 88, 16);
        g.fillRect(20, 12, 90, 14);
        // The title bar takes a different fill while choosing, marking where the keys act.
        g.setColor(this.choosing ? 30611 : 2368548);
        g.fillRect(21, 12, 88, 14);
        g.setClip(21, 11, 88, 16);
        g.translate(-slideOffset, 0);
        int textWidth = Fonts.fonts[0].stringWidth(this.marqueeText);
        // Titles wider than the 88 px bar swing back and forth, reversing when the offset passes 5
        // + (width - 88) / 2; a 120 px title turns at 21.
        if (textWidth > 88) {
            this.marqueeX -= this.marqueeStep;
            if (Trig.abs(this.marqueeX) > (5 + ((textWidth - 88) / 2))) {
                this.marqueeStep = -this.marqueeStep;
            }
        }
        Fonts.fonts[0].drawText(g, this.marqueeText, 66 + this.marqueeX, 12, 2);
        // During a slide the neighbouring title is drawn 100 px away per suffixSlot, and both move
        // with the shifted clip.
        if (slideOffset != 0) {
            Fonts.fonts[0].drawText(g, this.marqueeSuffix, 66 + (suffixSlot * 100), 12, 2);
        }
        g.translate(slideOffset, 0);
        g.translate(this.shakeX, this.shakeY);
        g.setClip(-100, -100, 300, 300);
        switch (cellTypes[stateIndex]) {
            case 1:
                blendColor(g);
                break;
            case 2:
                // stat panel: highlight bar on the cursor row, panel image, then six values of the current screen
                if (!this.choosing) {
                    g.setColor(7278866);
                    g.fillRect(5, cursor * 19, 119, 18);
                }
                g.drawImage(GameResources.signImages[1], 0, -20, 0);
                Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statAttack)).toString(), 107, -11, 2);
                Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statDefense)).toString(), 107, 8, 2);
                Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statSpeed)).toString(), 107, 27, 2);
                Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statMagic)).toString(), 107, 46, 2);
                Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statLuck)).toString(), 107, 65, 2);
                Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(GameCanvas.gameScreen.currentScreen.statCharm)).toString(), 107, 84, 2);
                break;
            case 3:
                drawStats(g);
                break;
            case 4:
                drawHelp(g);
                break;
            case 5:
                drawScores(g);
                break;
            case 6:
                drawSections(g);
                break;
            case 7:
                drawDetail(g);
                break;
            case 8:
                drawTray(g);
                break;
            case 21:
            case 25:
                drawBoard(g);
                break;
            case 22:
            case 23:
                drawEquipTab(g);
                break;
            case 26:
                drawListTab(g);
                break;
            case 27:
                drawText(g);
                break;
            case 28:
                drawStatusTab(g);
                break;
            case 31:
                makeDetailedIcons(g);
                break;
            case 32:
                drawPartyTab(g);
                break;
            default:
                // Default grid: cell frames for the rows count has scrolled into view, clipped to
                // five rows, with the cursor's cell filled while in the grid.
                g.setClip(0, 0, (this.columns * this.cellWidth) + 1, (5 * this.cellHeight) + 1);
                g.translate(0, -count);
                int firstRow = count / this.cellHeight;
                firstRow = firstRow < 0 ? 0 : firstRow;
                // The row span comes from width / cellHeight, and page 0 caps the loop at 42.
                int last = firstRow + (this.width / this.cellHeight);
                if (cellTypes[stateIndex] == 0 && last > 42) {
                    last = 42;
                }
                for (int r = firstRow; r < last; r++) {
                    for (int ci = 0; ci < this.columns; ci++) {
                        int cx = ci * this.cellWidth;
                        int cy = r * this.cellHeight;
                        g.setColor(6513507);
                        g.drawRect(cx, cy, this.cellWidth, this.cellHeight);
                        g.setColor(8684162);
                        g.drawRect(cx + 1, cy + 1, this.cellWidth - 2, this.cellHeight - 2);
                    }
                }
                if (!this.choosing) {
                    g.setColor(10595790);
                    g.fillRect((this.cursor % this.columns) * this.cellWidth + 1, (this.cursor / this.columns) * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
                }
                if (cellTypes[stateIndex] != 0) {
                    drawMenuItems(g);
                    break;
                } else {
                    drawItemsPage(g);
                    break;
                }
        }
        // The tip box uses screen coordinates (showTip adds the offsets itself) and is drawn after
        // GameCanvas.resetGraphics.
        if (this.tipVisible) {
            GameCanvas.resetGraphics(g);
            drawTip(g);
        }
        super.paint(g);
    }

    /**
     * Counts empty slots less one, so the result is -1 when every slot is filled; buildMenuItems
     * tests for above -1 to find at least one free slot.
     */
    private int countNullSlots() {
        int count = -1;
        for (int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] == null) {
                count++;
            }
        }
        return count;
    }

    // grid layout cursor helper: reposition cursor after a page/scroll update
    public final void resetPaging(int dir) {
        this.columns = this.carriedItems.size() + this.fileItems.size();
        this.columns = this.columns < 6 ? 6 : this.columns;
        this.rows = 5;
        if (dir == -1) {
            this.cursor = (this.rows - 1) * this.columns;
        } else {
            // Otherwise five is taken off the cursor and the result is clamped into the last row.
            // The view is then centred on it at once, with scrollX set directly rather than eased.
            this.cursor -= this.rows;
            this.cursor = this.cursor > ((this.rows * this.columns) - 1) ? (this.rows * this.columns) - 1 : this.cursor;
            this.cursor = this.cursor < ((this.rows - 1) * this.columns) ? (this.rows - 1) * this.columns : this.cursor;
            mouseX = ((this.cursor % this.columns) * this.cellWidth) - (this.width / 2);
            mouseX = mouseX < 0 ? 0 : mouseX;
            mouseX = mouseX > maxScroll ? maxScroll : mouseX;
            scrollX = mouseX;
        }
        maxScroll = (this.columns * 20 - (this.width - 8));
        maxScroll = maxScroll < 0 ? 0 : maxScroll;
        if (dir == -1) {
            countTarget = 0;
            mouseX = 0;
            count = 0;
            scrollX = 0;
        }
    }

    /**
     * Tip for the carried item under the cursor, anchored in the bottom row's 20 px cells at y 86.
     */
    public final void applyCursorItem() {
        int i = this.cursor % this.columns;
        applyItemData((Unit) this.carriedItems.elementAt(i), false, (i * 20) + 4, 86);
    }
    public boolean menuLocked;
    public Vector boardUnits;
    public static byte gold;
    public static byte flagA;
    public static byte flagD;
    public static byte flagB;
    public static byte flagC;
    private int bagScrollY;
    private String[] tabTitles;

    /**
     * Menu for the cursor's cell on page 32. In the long row, board units come first; a unit gets
     * a place entry when a slot is free, plus a second entry. Past the units, a file item gets a
     * buy entry and a draw command anchored at its 20 px cell. Above cell 5 the entry at cursor %
     * 6 can be used, and a cluster cell whose slot holds a unit can be cleared. menuLocked
     * suppresses it all.
     */
    private void buildMenuItems() {
        if (this.menuLocked) {
            return;
        }
        Vector vector = new Vector();
        if (this.rows != 1) {
            if (this.cursor % this.columns >= 0 && this.cursor % this.columns < this.boardUnits.size()) {
                Unit unit = (Unit)this.boardUnits.elementAt(this.cursor % this.columns);
                if (this.countNullSlots() > -1) {
                    vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new PlaceItemAction2(this, unit)));
                }
                vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RefreshViewAction(this)));
            } else if ((this.cursor - this.boardUnits.size()) % this.columns >= 0 && (this.cursor - this.boardUnits.size()) % this.columns < this.fileItems.size()) {
                ItemStack itemRecord2 = (ItemStack)this.fileItems.elementAt((this.cursor - this.boardUnits.size()) % this.columns);
                vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new BuyItemAction(this, itemRecord2)));
                vector.addElement(this.createEntryCommand(itemRecord2, this.cursor % this.columns * 20 + 4, 86));
            }
        } else if (this.cursor > 5) {
            ItemStack itemRecord2;
            if (this.cursor % 6 >= 0 && this.cursor % 6 < this.entries.size() && (itemRecord2 = (ItemStack)this.entries.elementAt(this.cursor % 6)) != null) {
                vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new UseItemAction(this, itemRecord2)));
            }
        } else {
            Unit unit;
            if (this.cursor >= 0 && this.cursor < this.slots.length && (unit = this.slots[this.cursor]) != null) {
                vector.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotClearTask(this, unit)));
            }
        }
        BattleCanvas.musicPlayer.showList(vector, 2);
    }

    /**
     * With true, the number of filled party slots; with false, the total quantity across entries,
     * so stacks of 3 and 2 give 5.
     */
    final int countItems(boolean bl) {
        int n = 0;
        if (bl) {
            for (int i = 0; i < this.slots.length; ++i) {
                if (this.slots[i] == null) continue;
                ++n;
            }
            return n;
        }
        int n2 = this.entries.size();
        for (int i = 0; i < n2; ++i) {
            n += ((ItemStack)this.entries.elementAt(i)).quantity;
        }
        return n;
    }

    /**
     * Draws fileItems as 20 px cells from cell n at y n2, with shading and the cursor's highlight
     * when flagD is set. Each cell shows the item's animation, a corner digit and the quantity.
     */
    private void drawItemRow(Graphics graphics, int n, int n2) {
        int n3 = this.fileItems.size();
        for (int i = 0; i < n3; ++i) {
            if (flagD == 1) {
                graphics.setColor(3276851);
                graphics.fillRect(n * 20, n2, 17, 17);
            }
            if (this.rows != 1 && this.cursor % this.columns == n && flagD == 1) {
                graphics.setColor(10595790);
                graphics.fillRect(this.cursor % this.columns * 20, 5 * this.rowHeight + 1, 17, 16);
            }
            graphics.drawImage(GameResources.frameImage, n * 20, n2, 0);
            ItemStack itemRecord2 = (ItemStack)this.fileItems.elementAt(i);
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, n * 20 + 10, n2 + 10);
            // the last character of the animation name may be a digit shown in the cell corner
            Animation animation;
            String string = (animation = GameResources.findItemByKey(itemRecord2.itemId)).name.substring(animation.name.length() - 1);
            // A non-digit makes parseInt throw, and the catch leaves the corner empty.
            try {
                int n4 = Integer.parseInt(string);
                Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(n4)).toString(), n * 20, n2 - 2, 0);
            }
            catch (Exception exception) {
            }
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), n * 20 + 14, n2 + 15, 1);
            ++n;
        }
    }

    /**
     * Page 32's body: the five cluster frames with the cursor highlight and the slotted units, the
     * tab title and gold line, the six-cell row of entries, and, shifted by scrollX, the long
     * bottom row of board units then file items padded to six frames.
     */
    private void drawPartyTab(Graphics graphics) {
        graphics.setClip(0, 0, this.width - 4, this.height + 4);
        for (int i = 0; i < 5; ++i) {
            graphics.drawImage(GameResources.frameImage, this.cellOffsets[i][0], this.cellOffsets[i][1], 0);
        }
        graphics.setColor(10595790);
        if (this.rows == 1 && this.cursor < 5) {
            graphics.fillRect(this.cellOffsets[this.cursor][0] + 1, this.cellOffsets[this.cursor][1] + 1, 16, 16);
        }
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] == null) continue;
            this.drawSprite(graphics, this.slots[i], this.cellOffsets[i][0] + 10, this.cellOffsets[i][1] + 10);
        }
        int n = 3;
        // Tab index 3 uses font and title 2, tab index 2 font and title 1, and any other font and
        // title 3.
        if (tabIndex == 3) {
            n = 2;
        } else if (tabIndex == 2) {
            n = 1;
        }
        Fonts.fonts[n].drawText(graphics, new StringBuffer().append(this.tabTitles[n]).toString(), this.cellOffsets[2][0] + 10, this.cellOffsets[1][1], 2);
        Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherTableWorker.decryptString("")).append(gold).toString(), this.cellOffsets[2][0] + 10, 3 * this.rowHeight, 2);
        if (this.rows == 1 && this.cursor >= 6 && this.cursor < 12) {
            graphics.fillRect(this.cursor % 6 * 20 + 5, 4 * this.rowHeight - 4, 16, 16);
        }
        for (int i = 0; i < 6; ++i) {
            graphics.drawImage(GameResources.frameImage, i * 20 + 4, 4 * this.rowHeight - 5, 0);
        }
        int n2 = this.entries.size();
        for (int i = 0; i < n2; ++i) {
            ItemStack itemRecord2;
            Animation animation;
            String string;
            int n3 = Integer.parseInt(string = (animation = GameResources.findItemByKey((itemRecord2 = (ItemStack)this.entries.elementAt(i)).itemId)).name.substring(animation.name.length() - 1));
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, i % 6 * 20 + this.cellWidth / 2 + 3, 4 * this.rowHeight + 3);
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(n3)).toString(), i % 6 * 20 + 5, 4 * this.rowHeight - 7, 0);
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), i % 6 * 20 + this.cellWidth / 2 + 10, 4 * this.rowHeight + 8, 1);
        }
        graphics.translate(-scrollX, 0);
        if (this.rows != 1) {
            graphics.fillRect(this.cursor % this.columns * 20, 5 * this.rowHeight + 1, 17, 16);
        }
        int n4 = 0;
        // Board units fill the long row first, file items follow from the next cell, and empty
        // frames pad the row to six.
        for (int i = 0; i < this.boardUnits.size(); ++i) {
            Unit unit = (Unit)this.boardUnits.elementAt(i);
            graphics.drawImage(GameResources.frameImage, n4 * 20, 5 * this.rowHeight, 0);
            unit.drawIcon(graphics, n4 * 20 + 8, this.rowHeight * 5 + 8);
            ++n4;
        }
        this.drawItemRow(graphics, n4, 5 * this.rowHeight);
        for (int i = n4 + this.fileItems.size(); i < 6; ++i) {
            graphics.drawImage(GameResources.frameImage, i * 20, 5 * this.rowHeight, 0);
        }
    }

    private void drawStatusTab(Graphics graphics) {
        int n = 0;
        graphics.setClip(0, 0, this.width, this.height);
        for (int i = 0; i < this.historyItems.size(); ++i) {
            ItemData itemData = (ItemData)this.historyItems.elementAt(i);
            Fonts.fonts[0].drawText(graphics, new StringBuffer(String.valueOf(itemData.text)).append(CipherTableWorker.decryptString("")).append(itemData.amount).append(CipherTableWorker.decryptString("")).toString(), 0, i * 13 + 2, 0);
        }
        graphics.setColor(16766498);
        graphics.fillRect(0, 4 + this.historyItems.size() * 13, this.width, 2);
        graphics.fillRect(0, 4 + this.rowHeight * 3 + this.historyItems.size() * 13, this.width, 2);
        graphics.setColor(10595790);
        if (this.cursor / this.columns < 2) {
            graphics.translate(-scrollX, 0);
            graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.historyItems.size() * 13 + this.cursor / this.columns * this.cellWidth + 13, 17, 17);
        }
        int n2 = 0;
        // at least six cells per row
        int n3 = this.entries.size() / 2;
        if (n3 < 6) {
            n3 = 6;
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            ItemStack itemRecord2 = (ItemStack)this.entries.elementAt(i);
            graphics.drawImage(GameResources.frameImage, i % n3 * this.cellWidth + 4, this.historyItems.size() * 13 + i / n3 * this.cellWidth + 13, 0);
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, i % n3 * this.cellWidth + this.cellWidth / 2 + 4, this.historyItems.size() * 13 + 13 + i / n3 * this.cellWidth + this.cellWidth / 2);
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), i % n3 * this.cellWidth + this.cellWidth / 2 + 4, this.historyItems.size() * 13 + 13 + i / n3 * this.cellWidth + this.cellWidth / 2, 1);
            ++n2;
        }
        // Pads the entry rows to twelve cells, six per row, from the first unused position.
        while (n2 < 12) {
            graphics.drawImage(GameResources.frameImage, n2 % 6 * this.cellWidth + 4, this.historyItems.size() * 13 + n2 / 6 * this.cellWidth + 13, 0);
            ++n2;
        }
        // Undoes the entry rows' horizontal shift before the file row is drawn.
        if (this.cursor / this.columns < 2) {
            graphics.translate(scrollX, 0);
        }
        if (this.cursor / this.columns >= 2) {
            graphics.translate(-scrollX, 0);
            graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.rowHeight * 5, 17, 17);
        }
        this.drawSlotRow(graphics, 0, this.rowHeight * 5);
        for (int i = n + this.fileItems.size(); i < 6; ++i) {
            graphics.drawImage(GameResources.frameImage, i * 20 + 4, 5 * this.rowHeight, 0);
        }
    }

    private static void drawCursor(Graphics graphics, int n, int n2) {
        graphics.setColor(10595790);
        graphics.fillRect(n, n2, 16, 16);
    }

    /**
     * Pages 22 and 23: a left block of three columns with units and then carried items, and a
     * right block of three columns at x 54 with bag entries, on 18 px rows.
     */
    private void drawEquipTab(Graphics graphics) {
        graphics.setClip(0, 0, this.width, this.height);
        int n = 0;
        int n2 = 0;
        // left three columns scroll by count, right three by bagScrollY
        if (this.cursor % this.columns < 3) {
            graphics.translate(0, -count);
            if (!this.choosing) {
                InventoryScreen.drawCursor(graphics, this.cursor % this.columns * 18 + 1, this.cursor / this.columns * 18 + 1);
            }
        } else {
            graphics.translate(0, -this.bagScrollY);
        }
        for (int i = 0; i < this.rows; ++i) {
            for (int j = 0; j < 3; ++j) {
                graphics.drawImage(GameResources.frameImage, j * 18, i * 18, 0);
            }
        }
        for (int i = 0; i < GameState.units.size(); ++i) {
            int n3 = i % 3 * 18;
            int n4 = i / 3 * 18;
            Unit unit = (Unit)GameState.units.elementAt(i);
            if (unit.highlighted) {
                graphics.setColor(7706352);
                graphics.fillRect(n3 + 2, n4 + 2, 14, 14);
            }
            unit.drawIcon(graphics, n3 + 9, n4 + 9);
        }
        int n5 = GameState.units.size();
        for (int i = 0; i < BattleCanvas.carriedItems.size(); ++i) {
            int n6 = n5 % 3 * 18;
            int n7 = n5 / 3 * 18;
            ItemStack itemRecord2 = (ItemStack)BattleCanvas.carriedItems.elementAt(i);
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, n6 + 9, n7 + 9);
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), n6 + 18, n7 + 18 - Fonts.fonts[3].getHeight(), 1);
            ++n5;
        }
        // The second pair of translates first undoes the first one and then applies the other
        // offset, so the half holding the cursor is drawn at -count and the other half at
        // -bagScrollY.
        if (this.cursor % this.columns > 2) {
            graphics.translate(0, this.bagScrollY);
            graphics.translate(0, -count);
        } else {
            graphics.translate(0, count);
            graphics.translate(0, -this.bagScrollY);
        }
        for (int i = 0; i < this.rows; ++i) {
            for (int j = 0; j < 3; ++j) {
                graphics.setColor(6568449);
                graphics.fillRect(j * 18 + 54, i * 18, 18, 18);
                graphics.drawImage(GameResources.frameImage, j * 18 + 54, i * 18, 0);
            }
        }
        if (this.cursor % this.columns > 2 && !this.choosing) {
            InventoryScreen.drawCursor(graphics, this.cursor % this.columns * 18 + 1, this.cursor / this.columns * 18 + 1);
        }
        Object object = null;
        // Page 22 draws GameState.bagEntries on the right and page 23 this screen's bagItems.
        // Units draw their icon, and any other entry the item's animation.
        Vector vector = InventoryScreen.cellTypes[InventoryScreen.stateIndex] == 22 ? GameState.bagEntries : this.bagItems;
        for (int i = 0; i < vector.size(); ++i) {
            Unit unit;
            if (vector.elementAt(i) instanceof Unit) {
                unit = (Unit)vector.elementAt(i);
                unit.drawIcon(graphics, i % 3 * 18 + 54 + 9, i / 3 * 18 + 9);
                continue;
            }
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(((ItemData2)vector.elementAt(i)).level).frame, i % 3 * 18 + 54 + 9, i / 3 * 18 + 9);
        }
    }

    /**
     * Page 26's body: the five cluster frames with the cursor highlight and the entries in order
     * at their cellOffsets, then the file-item row shifted by scrollX with empty frames up to six.
     */
    private void drawListTab(Graphics graphics) {
        graphics.setClip(4, 0, this.width - 8, this.height);
        for (int i = 0; i < 5; ++i) {
            graphics.drawImage(GameResources.frameImage, this.cellOffsets[i][0], this.cellOffsets[i][1], 0);
        }
        graphics.setColor(10595790);
        if (this.rows == 1 && this.cursor < 5) {
            graphics.fillRect(this.cellOffsets[this.cursor][0] + 1, this.cellOffsets[this.cursor][1] + 1, 16, 16);
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(((ItemData2)this.entries.elementAt(i)).level).frame, this.cellOffsets[i][0] + 10, this.cellOffsets[i][1] + 10);
        }
        graphics.translate(-scrollX, 0);
        if (this.rows != 1) {
            graphics.fillRect(this.cursor % this.columns * 20 + 4, 5 * this.rowHeight + 1, 16, 16);
        }
        this.drawSlotRow(graphics, 0, this.rowHeight * 5);
        for (int i = 0 + this.fileItems.size(); i < 6; ++i) {
            graphics.drawImage(GameResources.frameImage, i * 20 + 4, 5 * this.rowHeight, 0);
        }
    }

    /**
     * Draws fileItems as a row of 20 px cells from cell n at y n2, 4 px in from the row start.
     * Each page has its own flag for shading and highlight: flagA for page 28, flagB for page 21,
     * flagC for page 25. Page 21 shows no corner digit.
     */
    private void drawSlotRow(Graphics graphics, int n, int n2) {
        for (int i = 0; i < this.fileItems.size(); ++i) {
            if (flagA == 1 && cellTypes[stateIndex] == 28 || flagB == 1 && cellTypes[stateIndex] == 21 || flagC == 1 && cellTypes[stateIndex] == 25) {
                graphics.setColor(3276851);
                graphics.fillRect(n * 20 + 4, n2, 17, 17);
            }
            if (flagA == 1 && this.cursor / this.columns >= 2 && this.cursor % this.columns == n) {
                graphics.setColor(10595790);
                graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, this.rowHeight * 5, 17, 17);
            }
            if (this.cursor / this.columns == 4 && flagB == 1 && cellTypes[stateIndex] == 21 && this.cursor % this.columns == n) {
                graphics.setColor(10595790);
                graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, 4 * this.rowHeight + 1, 17, 17);
            }
            if (this.cursor / this.columns == 4 && flagC == 1 && cellTypes[stateIndex] == 25 && this.cursor % this.columns == n) {
                graphics.setColor(10595790);
                graphics.fillRect(this.cursor % this.columns * this.cellWidth + 4, 4 * this.rowHeight + 1, 17, 17);
            }
            graphics.drawImage(GameResources.frameImage, n * 20 + 4, n2, 0);
            ItemStack itemRecord2 = (ItemStack)this.fileItems.elementAt(i);
            GameResources.drawAnimation(graphics, GameResources.findItemByKey(itemRecord2.itemId).frame, n * 20 + 10 + 4, n2 + 8);
            if (cellTypes[stateIndex] != 21) {
                Animation animation;
                String string = (animation = GameResources.findItemByKey(itemRecord2.itemId)).name.substring(animation.name.length() - 1);
                try {
                    int n3 = Integer.parseInt(string);
                    Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(n3)).toString(), n * 20 + 4, n2, 0);
                }
                catch (Exception exception) {
                }
            }
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(itemRecord2.quantity)).toString(), n * 20 + 16 + 4, n2 + 10, 1);
            ++n;
        }
    }
    public int cellW;
    public int cellH;
    private String[] infoLines;

    /**
     * Pages 21 and 25: the cursor highlight, eight tile frames in the outer columns, the framed
     * centre box and back image, the cached tiles, then units and file items along row 4 shifted
     * by scrollX.
     */
    private void drawBoard(Graphics graphics) {

        // The highlight blinks (ticks 4 to 9 of every ten) and appears only above row 4; column 1
        // fills the whole 75 by 86 centre box.
        if (!choosing && GameCanvas.blinkTick % 10 > 3 && cursor / columns < 4) {
            graphics.setColor(0xA1ADCE);

            if (cursor % columns == 1 && cursor / columns != 4) {
                graphics.fillRect(25, 0, 75, 86);
            } else {
                graphics.fillRect(cursor % columns * 50 + 4, cursor / columns * cellH + 1, 17, 17);
            }
        }

        for (int i = 0; i < 8; i++) {
            // Eight tile frames in two columns of four: i / 4 picks the column, 5 * cellW apart,
            // and i % 4 the row.
            graphics.drawImage(GameResources.slotImage, i / 4 * (5 * cellW) + 4, i % 4 * cellH, 0);
        }

        graphics.setColor(0xA1ADCE);
        graphics.drawRect(25, 0, 75, 86);

        graphics.setClip(4, 0, width - 8, height);

        if (backImage != null) {
            graphics.drawImage(backImage, 63, 43, 3);
        }

        for (int i = 0; i < BattleCanvas.cachedTiles.size(); i++) {
            SlotData slot = (SlotData) BattleCanvas.cachedTiles.elementAt(i);
            // Cached tiles go two per row, even ones at x 13 and odd ones at x 113.
            GameResources.drawItemIcon(graphics, GameResources.findItemByShort(slot.level).iconId, i % 2 * 100 + 10 + 3, i / 2 * cellH + cellH / 2);
        }

        graphics.translate(-scrollX, 0);

        // The row 4 highlight does not blink and moves with the horizontal scroll.
        if (cursor / columns == 4) {
            graphics.fillRect(cursor % columns * cellW + 4, 4 * cellH + 1, 17, 17);
        }

        int slotIndex = 0;
        for (int i = 0; i < GameState.units.size(); i++) {
            graphics.drawImage(GameResources.slotImage, slotIndex * cellW + 4, 4 * cellH, 0);
            Unit entity = (Unit) GameState.units.elementAt(i);
            entity.drawIcon(graphics, slotIndex * 20 + 10 + 4, 4 * cellH + 8);

            slotIndex++;
        }
        drawSlotRow(graphics, slotIndex, 4 * cellH);
        slotIndex += fileItems.size();

        // Pads with frames up to and including cell 6.
        for (int i = slotIndex; i <= 6; i++) {
            graphics.drawImage(GameResources.slotImage, i * 20 + 4, 4 * cellH, 0);
        }
    }

    /**
     * Page 8's body: a 5 by 6 grid whose right three columns are shaded, the tray row at y 90
     * shifted by scrollX with units and then levels with something left, and the player's equipped
     * and carried entries in the two halves.
     */
    private void drawTray(Graphics graphics) {
        graphics.setClip(0, 0, width, height + 18);

        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 6; col++) {
                if (col > 2) {
                    graphics.setColor(0x643A01);
                    graphics.fillRect(col * 18, row * 18, 18, 18);
                }

                graphics.drawImage(GameResources.slotImage, col * 18, row * 18, 0);
            }
        }

        graphics.translate(-scrollX, 0);

        if (!choosing) {

            graphics.setColor(0xA1ADCE);
            graphics.fillRect(cursor % columns * 18 + 1, cursor / columns * 18 + 1, 16, 16);
        }

        int index = 0;

        for (int i = 0; i < GameState.units.size(); i++) {
            Unit entity = (Unit) GameState.units.elementAt(i);
            TowerType def = GameResources.findLevel(entity.typeId);
            graphics.drawImage(GameResources.slotImage, index, 90, 0);

            if (entity.highlighted) {
                graphics.setColor(0x7596F0);
                graphics.fillRect(index + 2, 92, 14, 14);
            }

            ImageCache.drawSprite(graphics, def.spriteId, index + 9, 99);
            index += 18;
        }

        for (int i = 0; i < BattleCanvas.levels.length; i++) {
            if ((BattleCanvas.levels[i].limit - BattleCanvas.levels[i].used > 0) && (BattleCanvas.levels[i]).visible) {
                graphics.drawImage(GameResources.slotImage, index, 90, 0);

                ImageCache.drawSprite(graphics, (short) (BattleCanvas.levels[i].offsetY + 5500), index + 9, 98);
                Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(BattleCanvas.levels[i].limit - BattleCanvas.levels[i].used)).toString(), index + 9, 99, 1);
                index += 18;
            }
        }

        // index counts pixels, 18 per cell; the tray is padded to six cells.
        if (index / 18 < 6) {
            for (int i = 0; i < 6 - index / 18; i++) {
                graphics.drawImage(GameResources.slotImage, index + i * 18, 90, 0);
            }
        }

        graphics.translate(scrollX, 0);

        // Equipped entries fill the left three columns and carried entries the right three from x
        // 54, three per 18 px row.
        Vector left = GameCanvas.gameScreen.player.equipped;
        Vector right = GameCanvas.gameScreen.player.carried;

        int leftCount = left.size();
        for (int i = 0; i < leftCount; i++) {
            Object entry = left.elementAt(i);
            drawEntry(graphics, entry, i % 3 * 18, i / 3 * 18);
        }

        int rightCount = right.size();
        for (int i = 0; i < rightCount; i++) {
            Object entry = right.elementAt(i);
            drawEntry(graphics, entry, 54 + i % 3 * 18, i / 3 * 18);
        }
    }

    /**
     * A unit draws its own icon; anything else is taken as a StackEntry and drawn as a sprite with
     * its index number at the cell's right.
     */
    private static void drawEntry(Graphics graphics, Object entry, int x, int y) {
        if (entry instanceof Unit) {
            ((Unit) entry).drawIcon(graphics, x + 9, y + 9);
        } else {
            StackEntry slot = (StackEntry) entry;
            ImageCache.drawSprite(graphics, (short) (slot.offsetY + 5500), x + 9, y + 9);
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(slot.index)).toString(), x + 17, y + 9, 1);
        }
    }

    /**
     * Page 7: the tab title for the player's tab index, two separator lines, one icon per alert
     * across the row shifted by scrollX, a blinking frame on the cursor's column, and, while in
     * the grid, the detail lines scrolled by count in a 72 px clip.
     */
    private void drawDetail(Graphics graphics) {
        String[] tabNames = new String[]{
            CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString(""),
            CipherTableWorker.decryptString("")
        };
        Fonts.fonts[0].drawText(graphics, tabNames[GameCanvas.gameScreen.player.tabIndex], 60, -14, 2);
        graphics.setColor(0xB5B5B5);
        graphics.fillRect(-8, 0, 133, 1);
        graphics.fillRect(-8, 30, 133, 1);
        graphics.setClip(0, 0, width, height);
        graphics.translate(-scrollX, 0);

        // columns equals the alert count after buildCurrentMenu's setViewport, so each alert of
        // the tab gets a 23 px cell.
        for (int i = 0; i < columns; i++) {
            EntryData alert = (EntryData) ((Vector) GameWorld.alerts.elementAt(GameCanvas.gameScreen.player.tabIndex)).elementAt(i);

            ImageCache.frameSheet.draw(alert.sprite, i * 23 + cellW / 2, height / 2, 0, 3, graphics);

            graphics.drawImage(GameResources.cursorFrame, i * 23 + cellW / 2, height / 2, 3);
        }

        if (!choosing && GameCanvas.blinkTick % 10 > 3) {
            graphics.setColor(0xD7C210);
            graphics.drawRect(cursor * cellW, 5, cellW - 2, 20);
        }

        // The detail text shows only while the cursor is in the grid, on 12 px lines from y 30.
        if (!choosing) {
            graphics.translate(scrollX, 0);
            graphics.setClip(-10, 28, 133, 72);
            graphics.translate(0, -count);

            if (detailLines != null) {
                for (int i = 0; i < detailList.size(); i++) {
                    String line = (String) detailList.elementAt(i);
                    String prefix = line.substring(0, 1);

                    // A line whose first character equals the decrypted marker is drawn without
                    // it.
                    if (prefix.equals(CipherTableWorker.decryptString(""))) {
                        Fonts.fonts[0].drawText(graphics, line.substring(1, line.length()), -5, 30 + i * 12, 0);
                    } else {
                        Fonts.fonts[0].drawText(graphics, line, -5, 30 + i * 12, 0);
                    }
                }
            }
        }
    }

    /**
     * Shared frame of the text pages: a border, a clip to the view, and a translate by 1 - count
     * so the text scrolls with count. Callers then draw in content coordinates.
     */
    private void drawFrame(Graphics graphics) {
        graphics.setColor(0xB5B5B5);
        graphics.drawRect(0, 0, width, height + 1);
        graphics.setClip(0, 0, width, height + 1);
        graphics.translate(0, 1 - count);
    }

    private void drawText(Graphics graphics) {
        drawFrame(graphics);

        for (int i = 0; i < pendingItems.size(); i++) {
            String line = (String) pendingItems.elementAt(i);

            if (line.length() >= 2 && line.substring(0, 1).equals(CipherTableWorker.decryptString(""))) {
                String trimmed = line.substring(1, line.length());
                Fonts.fonts[0].drawText(graphics, trimmed, 4, i * 15, 0);
            } else {
                Fonts.fonts[0].drawText(graphics, line, 4, i * 15, 0);
            }
        }
    }

    // Returns the text of the given alert with capital Â and Ô lowered.
    private static String getLabel(int index) {
        String result = "";

        if (index == 0 && GameWorld.alertA != null) {
            result = GameWorld.alertA.describe();
            result = result.replace('Â', 'â');
            result = result.replace('Ô', 'ô');
        }

        // An exception from alert B's or C's describe leaves the result empty and is not passed
        // on.
        if (GameWorld.alertB != null && index == 1) {
            try {
                result = GameWorld.alertB.describe();
                result = result.replace('Â', 'â');
                result = result.replace('Ô', 'ô');
            } catch (Exception exception) {
            }
        }

        if (GameWorld.alertC != null && index == 2) {
            try {
                result = GameWorld.alertC.describe();
                result = result.replace('Â', 'â');
                result = result.replace('Ô', 'ô');
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Page 6: up to three sections from alerts A, B and C, each a title line followed by its text
     * split at the separator, one line every 15 px.
     */
    private void drawSections(Graphics graphics) {
        drawFrame(graphics);
        String first = getLabel(0);
        String second = getLabel(1);
        String third = getLabel(2);

        // When all three are empty, one placeholder line is drawn and nothing else.
        if (first.equals("") && second.equals("") && third.equals("")) {
            Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), 8, 1, 0);
            return;
        }

        String[] records = null;
        if (!first.equals("")) {
            String[] parts = Trig.split(first, CipherTableWorker.decryptString(""));
            records = new String[parts.length + 1];
            records[0] = GameWorld.alertA.title;
            for (int i = 0; i < parts.length; i++) {
                records[i + 1] = parts[i];
            }
        }

        // offset carries the line count on, so each section starts below the last: a title plus
        // two parts takes three lines, and the next title lands at y 45.
        int offset = 0;
        if (records != null) {
            Fonts.fonts[0].drawText(graphics, records[0], 4, 0, 0);
            for (int i = 1; i < records.length; i++) {
                Fonts.fonts[0].drawText(graphics, records[i], 4, i * 15, 0);
            }
            offset = records.length;
        }

        records = null;
        if (!second.equals("")) {
            String[] parts = Trig.split(second, CipherTableWorker.decryptString(""));
            records = new String[parts.length + 1];
            records[0] = GameWorld.alertB.title;
            for (int i = 0; i < parts.length; i++) {
                records[i + 1] = parts[i];
            }
        }

        if (records != null) {
            Fonts.fonts[0].drawText(graphics, records[0], 4, offset * 15, 0);
            for (int i = 1; i < records.length; i++) {
                Fonts.fonts[0].drawText(graphics, records[i], 4, (i + offset) * 15, 0);
            }
            offset += records.length;
        }

        records = null;
        if (!third.equals("")) {
            String[] parts = Trig.split(third, CipherTableWorker.decryptString(""));
            records = new String[parts.length + 1];
            records[0] = GameWorld.alertC.title;
            for (int i = 0; i < parts.length; i++) {
                records[i + 1] = parts[i];
            }
        }

        if (records != null) {
            Fonts.fonts[0].drawText(graphics, records[0], 4, offset * 15, 0);
            for (int i = 1; i < records.length; i++) {
                Fonts.fonts[0].drawText(graphics, records[i], 4, (i + offset) * 15, 0);
            }
        }
    }

    /**
     * Page 5: one 32 px band per log entry with two text lines and a separator. For entry 1 the
     * lines are at 33 and (2 * 1 + 1) * 16 = 48, and the separator at 63; the cursor band starts
     * at cursor * 32.
     */
    private void drawScores(Graphics graphics) {
        drawFrame(graphics);
        int count = GameState.logEntries.size();
        if (count > 0) {
            if (!choosing) {
                graphics.setColor(0x626500);
                graphics.fillRect(2, cursor << 5, 131, 32);
            }

            for (int i = 0; i < count; i++) {
                Label2 entry = (Label2) GameState.logEntries.elementAt(i);
                Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherTableWorker.decryptString("")).append(entry.text).toString(), 8, i * 33, 0);
                Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherTableWorker.decryptString("")).append(entry.level).toString(), 8, (i << 1) + 1 << 4, 0);
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(2, ((i << 1) + 1 << 4) + 15, 131, 1);
            }

        } else {
            Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), 8, 5, 0);
        }
    }

    /**
     * Page 4: infoLines 12 px apart from y 5, then the labels after one blank line; with 3 info
     * lines the first label sits at 5 + 4 * 12 = 53.
     */
    private void drawHelp(Graphics graphics) {
        drawFrame(graphics);

        if (infoLines != null) {
            for (int i = 0; i < infoLines.length; i++) {
                Fonts.fonts[0].drawText(graphics, infoLines[i], 4, 5 + i * 12, 0);
            }
        }

        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                Fonts.fonts[0].drawText(graphics, labels[i], 4, 5 + (i + infoLines.length + 1) * 12, 0);
            }
        }
    }

    /**
     * Page 3: coins, the title, separators, one 23 px cell per record with its upgrade level, the
     * blinking cursor frame, and, in the grid, the selected label and its lines.
     */
    private void drawStats(Graphics graphics) {
        Fonts.fonts[0].drawText(graphics, new StringBuffer().append(((GameState) GameCanvas.gameScreen.player).coins).toString(), 105, -8, 2);
        Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), 60, -14, 2);
        graphics.setColor(0xB5B5B5);
        graphics.fillRect(-8, 0, 133, 1);
        graphics.fillRect(-8, 30, 133, 1);
        graphics.setClip(-3, 0, width + 6, height);
        graphics.translate(-scrollX, 0);

        for (int i = 0; i < columns; i++) {
            ImageCache.frameSheet.draw(i, i * 23 + cellW / 2, height / 2, 0, 3, graphics);
            graphics.drawImage(GameResources.cursorFrame, i * 23 + cellW / 2, height / 2, 3);
            Fonts.fonts[1].drawText(graphics, new StringBuffer().append(GameState.upgradeLevels[i]).toString(), i * 23 + cellW - 4, height / 2 + 5, 1);
        }

        if ((!choosing) && (GameCanvas.blinkTick % 10 > 3)) {
            graphics.setColor(0xD7C210);
            graphics.drawRect(cursor * cellW, 5, cellW - 2, cellH + 1);
        }

        // Painting clamps the cursor into the current menu entry's label range.
        if (!choosing) {
            if (cursor < 0) {
                cursor = 0;
            } else if (cursor > LookupTables.labelTable[GameCanvas.gameScreen.player.tabIndex].length - 1) {
                cursor = LookupTables.labelTable[GameCanvas.gameScreen.player.tabIndex].length - 1;
            }

            graphics.translate(scrollX, 0);
            graphics.setClip(-11, 32, 138, 68);
            String label = LookupTables.labelTable[GameCanvas.gameScreen.player.tabIndex][cursor];
            byte level = GameState.upgradeLevels[cursor];

            // Level 9 and levels from 1 take different decrypted separators before the number;
            // level 0 shows the label alone.
            if (level == 9) {
                label = label + CipherTableWorker.decryptString("") + level;
            } else if (level >= 1) {
                label = label + CipherTableWorker.decryptString("") + level;
            }

            String[] lines = GameCanvas.gameScreen.player.buildLines(cursor);
            graphics.translate(0, -count);
            // With scrolled set, adding count back cancels the -count translate, so the label and
            // lines stay in place.
            Fonts.fonts[0].drawText(graphics, label, -5, 29 + (scrolled ? count : 0), 0);
            int y = 40;

            for (int i = 0; i < lines.length; i++) {
                Fonts.fonts[0].drawText(graphics, lines[i], -5, y + (scrolled ? count : 0), 0);
                y += 12;
            }
        }
    }
    private int   boxX;
    private int   boxY;
    private int   boxWidth;
    private int   boxHeight;
    private int   baseX;
    private int   baseY;
    private String[]  itemNameRecords;
    public Vector  secondaryItems;
    public boolean descriptive;
    public static int   scrollY;
    private static int   tipOverflow;
    public static int   selectedCategory;
    private Vector itemList;
    public int    textOffset;
    public Vector menuEntries;
    private byte[]  descBuffer;
    public boolean paused;
    private int   maxPageOffset;
    Image badgeImage;
    private static int[] iconX;
    private static int[] iconY;

    /**
     * Tip text is the label plus the description; with descriptive set, an amount line of amount /
     * 5 follows, so an amount of 35 shows 7.
     */
    protected final void drawItemTip(final short itemKey, final int x, final int y) {
        final Animation itemByKey = GameResources.findItemByKey(itemKey);
        String concat = Unit.formatParts(itemByKey.label, CipherTableWorker.decryptString(""));
        concat = new StringBuffer(String.valueOf(concat))
                .append(Unit.formatParts(itemByKey.description, CipherTableWorker.decryptString(""))).toString();
        if (this.descriptive) {
            concat = new StringBuffer(String.valueOf(concat))
                    .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString(""))
                    .append(itemByKey.amount / 5).toString(), CipherTableWorker.decryptString(""))).toString();
        }
        this.showTip(concat, x, y);
    }

    /**
     * As drawItemTip, with an extra decrypted separator between the label and the description.
     */
    protected final void drawItemDetail(final short itemKey, final int x, final int y) {
        final Animation itemByKey = GameResources.findItemByKey(itemKey);
        String concat = Unit.formatParts(itemByKey.label, CipherTableWorker.decryptString(""));
        String string = new StringBuffer(String.valueOf(concat))
                .append(CipherTableWorker.decryptString(""))
                .toString();
        concat = new StringBuffer(String.valueOf(string))
                .append(Unit.formatParts(itemByKey.description, CipherTableWorker.decryptString(""))).toString();
        if (this.descriptive) {
            concat = new StringBuffer(String.valueOf(concat))
                    .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString(""))
                    .append(itemByKey.amount / 5).toString(), CipherTableWorker.decryptString(""))).toString();
        }
        this.showTip(concat, x, y);
    }

    /**
     * As drawItemTip, for a stack: the item comes from itemKey and the amount line shows stack.c
     * unscaled.
     */
    protected final void drawStackTip(final ItemStack stack, final int n2, final int n3) {
        final Animation itemByKey = GameResources.findItemByKey(stack.itemKey);
        String concat = Unit.formatParts(itemByKey.label, CipherTableWorker.decryptString(""));
        concat = new StringBuffer(String.valueOf(concat))
                .append(Unit.formatParts(itemByKey.description, CipherTableWorker.decryptString(""))).toString();
        if (this.descriptive) {
            concat = new StringBuffer(String.valueOf(concat))
                    .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString(""))
                    .append(stack.c).toString(), CipherTableWorker.decryptString(""))).toString();
        }
        this.showTip(concat, n2, n3);
    }

    /**
     * Builds the inventory page's entries in a fixed order: levels from 1 with a positive tier
     * count, equipped stacks, inventory stacks, reserve stacks, materials, recipes, then route
     * cells with a positive count. n3 runs across the whole list and is handed to each action as
     * the entry's position.
     */
    private Vector buildMenuEntries() {
        final Vector list = new Vector<>();
        int n3 = 0;
        final int length = BattleCanvas.levels.length;
        int i = 1;
        while (i < length) {
            final int level = i;
            if (InventoryScreen.countOf(i) > 0) {
                list.addElement(new CountedItem(this, "", new InventorySlotCommand(this, level, n3), level));
                ++n3;
            }
            ++i;
        }
        final int size = BattleCanvas.equipped.size();
        int j = 0;
        while (j < size) {
            final ItemStack slotRecord = (ItemStack) BattleCanvas.equipped.elementAt(j);
            list.addElement(new ItemMenuEntry(this, "", new PlaceItemAction5(this, slotRecord, n3), slotRecord));
            ++n3;
            ++j;
        }
        final int size2 = BattleCanvas.inventory.size();
        int k = 0;
        while (k < size2) {
            final int index = n3;
            final ItemStack inventoryRecord = (ItemStack) BattleCanvas.inventory.elementAt(k);
            final Animation inventoryItem = GameResources.findItemByKey(inventoryRecord.itemId);
            list.addElement(new ItemSlotView(this, "", new PlaceItemAction4(this, inventoryRecord, index), inventoryRecord, index, inventoryItem));
            ++n3;
            ++k;
        }
        final int size3 = BattleCanvas.reserve.size();
        int l = 0;
        while (l < size3) {
            final int index2 = n3;
            final ItemStack reserveRecord = (ItemStack) BattleCanvas.reserve.elementAt(l);
            final Animation reserveItem = GameResources.findItemByKey(reserveRecord.itemId);
            list.addElement(new BadgeItem(this, "", new PlaceItemAction5(this, reserveRecord, index2), reserveRecord, reserveItem));
            ++n3;
            ++l;
        }
        final int size4 = GameState.materials.size();
        int n4 = 0;
        while (n4 < size4) {
            final int index3 = n3;
            final MaterialEntry material = (MaterialEntry) GameState.materials.elementAt(n4);
            list.addElement(new PaintableOption(this, "", new LabelDrawAction(this, material, index3), material));
            ++n3;
            ++n4;
        }
        final int size5 = GameState.recipes.size();
        int n5 = 0;
        while (n5 < size5) {
            final int index4 = n3;
            final Unit recipeSlot = (Unit) GameState.recipes.elementAt(n5);
            list.addElement(new CustomMenuItem(this, "", new PlaceItemAction(this, recipeSlot, index4), recipeSlot));
            ++n3;
            ++n5;
        }
        if (BattleCanvas.route != null) {
            final int length2 = BattleCanvas.route.length;
            int n6 = 0;
            while (n6 < length2) {
                final int index5 = n6;
                if (BattleCanvas.route[n6] > 0) {
                    final int iconKey = TextLabel.flags[n6] + 8000;
                    final String amount = new StringBuffer().append(BattleCanvas.route[n6]).toString();
                    list.addElement(new IconMenuItem(this, "", new SlotPainter(this, index5, n3), iconKey, amount));
                }
                ++n6;
            }
            return list;
        }
        return list;
    }

    /**
     * Reads the game screen's tierCounts, so tier must lie inside that array.
     */
    public static int countOf(final int tier) {
        return GameCanvas.gameScreen.screen.tierCounts[tier];
    }

    /**
     * Page 31: the arena's sheet frame, the sign image, ten cell backgrounds, the blinking cursor,
     * the arena's secondary units at their type's icon spot, and the target sprite. The sheet,
     * units and target appear only while a slot is selected or pending.
     */
    private void makeDetailedIcons(Graphics graphics) {
        if (arena != null && arena.sheetImage != null && (arena.selectedSlot != -1 || arena.pendingSlot > -1)) {
            // The strip at row frameIndex, one cellSize tall, is centred on the sign image;
            // onEnter advances frameIndex.
            graphics.drawRegion(arena.sheetImage, 0, arena.cellSize * this.frameIndex, arena.sheetWidth, arena.cellSize, 0, GameResources.signImages[0].getWidth() / 2, GameResources.signImages[0].getHeight() / 2, 3);
        }
        graphics.drawImage(GameResources.signImages[0], 0, 0, 0);
        graphics.setColor(2368548);
        for (int i = 0; i < 10; ++i) {
            // Ten cell backgrounds in two columns on 21 px rows.
            graphics.fillRect(3 + i % 2 * this.cellWidth, 3 + i / 2 * 21, 16, 16);
        }
        if (!this.choosing && GameCanvas.tick % 10 > 3) {
            graphics.setColor(10595790);
            graphics.fillRect(3 + this.cursor % this.columns * this.cellWidth, 3 + this.cursor / this.columns * 21, 16, 16);
        }
        if (arena != null) {
            if (arena.secondaryItems != null && (arena.selectedSlot != -1 || arena.pendingSlot > -1)) {
                for (int i = arena.secondaryItems.size(), j = 0; j < i; ++j) {
                    final Unit stackData;
                    final TowerType type;
                    if ((stackData = (Unit) arena.secondaryItems.elementAt(j)) != null && (type = GameResources.findLevel(stackData.levelId)) != null) {
                        drawSprite(graphics, stackData, InventoryScreen.iconX[type.typeIndex], InventoryScreen.iconY[type.typeIndex]);
                    }
                }
            }
            if (arena.activeTarget > -1 && arena != null && (arena.selectedSlot != -1 || arena.pendingSlot > -1)) {
                ImageCache.drawSprite(graphics, (short)(arena.spriteId + 7500), 82, 92);
            }
        }
    }

    /**
     * Rebuilds items with the available items of selectedCategory; each action gets the item's
     * index in the whole item list.
     */
    private void buildItemsForSlot() {
        this.items.removeAllElements();
        for (int i = GameResources.itemList.size(), j = 0; j < i; ++j) {
            final Animation itemData = (Animation) GameResources.itemList.elementAt(j);
            final int index = j;
            if (itemData.category == selectedCategory && itemData.available) {
                this.items.addElement(new LevelBadge(this, "", new CellInfoAction(this, itemData, index), itemData));
            }
        }
    }

    public final void hideTip() {
        // Also drops descBuffer, so a later tip has no icon row unless descBuffer is set again
        // before showTip.
        this.tipVisible = false;
        this.descBuffer = null;
    }

    // Opens the tip box for the given text near the given cell, or closes it if it is already open.
    private void showTip(final String text, final int n, final int n2) {
        if (!this.tipVisible) {
            this.tipVisible = true;
            final String converted = text.replace('\u00c2', '\u00e2');
            // The box is 125 px wide, centred on the cell (9 px being half a cell) and placed 18
            // px below it; text wraps at 115 px.
            this.boxWidth = 125;
            this.boxX = n + this.offsetX + this.baseX - this.boxWidth / 2 + 9;
            this.boxY = n2 + this.offsetY + this.baseY + 18;
            this.itemNameRecords = Fonts.fonts[0].wrapText(converted, this.boxWidth - 10);
            // 15 px per line plus 8 px of padding, plus 16 when an icon row (descBuffer) is set.
            this.boxHeight = this.itemNameRecords.length * 15 + 8 + (this.descBuffer != null ? 16 : 0);
            // Shifted left by the screen's x origin, then kept inside the screen width with a 1 px
            // margin.
            this.boxX -= x;
            // Keep the box inside the screen.
            if (1 + this.boxX + this.boxWidth > GameCanvas.w) {
                this.boxX = GameCanvas.w - this.boxWidth - 1;
            }
            else if (1 + this.boxX < 0) {
                this.boxX = -1;
            }
            this.boxY -= scrollY;
            // A fresh tip starts its reveal: textOffset at -(lines - 1) makes drawTip grow the box
            // one line per frame. A textOffset left nonzero is kept.
            if (this.textOffset == 0) {
                this.textOffset = -(this.itemNameRecords.length - 1);
            }
            // The tip's scroll restarts at the top.
            dragStart = 0;
            dragOffset = 0;
            tipOverflow = 0;
            // Boxes taller than 100 px are capped at 100, and the rest becomes tipOverflow, the
            // range handleInput lets dragStart scroll through: 9 lines give 143 px, so 43 px of
            // overflow.
            if (this.boxHeight > 100) {
                if ((tipOverflow = this.boxHeight - 100) < 0) {
                    tipOverflow = 0;
                }
                this.boxHeight = 100;
            }
            // The box's bottom is kept 20 px above the screen's end.
            if (this.boxY + this.boxHeight > GameCanvas.h - 20) {
                this.boxY = GameCanvas.h - 20 - this.boxHeight;
            }
            return;
        }
        // Called with the tip open, it closes the tip instead and clears textOffset, so the next
        // tip reveals again.
        this.textOffset = 0;
        this.hideTip();
    }

    /**
     * The tip is anchored at the cell's 18 px grid position: cell 9 of 7 columns sits at 36, 18.
     */
    protected final void drawSlotTip(final short spriteKey, final int cell) {
        final Animation itemByKey = GameResources.findSpriteByKey(spriteKey);
        String concat = Unit.formatParts(itemByKey.label, CipherTableWorker.decryptString(""));
        concat = new StringBuffer(String.valueOf(concat))
                .append(Unit.formatParts(itemByKey.description, CipherTableWorker.decryptString(""))).toString();
        if (this.descriptive) {
            concat = new StringBuffer(String.valueOf(concat))
                    .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString(""))
                    .append(GameCanvas.formatNumber(itemByKey.amount / 5)).toString(), CipherTableWorker.decryptString(""))).toString();
        }
        this.showTip(concat, cell % this.columns * 18, cell / this.columns * 18);
    }

    /**
     * Page 1: the arena's frame, a blinking badge (8 of every 16 ticks), the sign and logo, the
     * blinking cursor, the arena's primary units at their type's spot, and the target sprite while
     * not paused.
     */
    private void blendColor(Graphics graphics) {
        arena.drawFrame(graphics, (short)58, (short)90);
        if (this.badgeImage != null && GameCanvas.tick % 16 >= 8) {
            graphics.drawImage(this.badgeImage, this.width / 2, 0, 17);
        }
        graphics.drawImage(GameResources.signImages[0], 0, 0, 0);
        graphics.drawImage(GameResources.logoImage, 25, 83, 0);
        if (!this.choosing && GameCanvas.tick % 10 > 3) {
            graphics.setColor(10595790);
            // Column 1 of the three-column layout and cell 4 are drawn on the logo row, cell 4 at
            // x 26 and the others at cellWidth - 23. The remaining cells map to a two-column grid
            // by skipping the middle column, so cursor 5 (row 1, column 2) is drawn at column 1 of
            // row 1.
            if (this.cursor % 3 == 1 || this.cursor == 4) {
                if (this.cursor == 4) {
                    graphics.fillRect(26, 84, 16, 16);
                }
                else {
                    graphics.fillRect(this.cellWidth - 23, 84, 16, 16);
                }
            }
            else {
                graphics.fillRect(3 + (this.cursor % this.columns - ((this.cursor % this.columns > 0) ? 1 : 0)) * this.cellWidth, 3 + this.cursor / this.columns * 21, 16, 16);
            }
        }
        if (arena.primaryItems != null) {
            for (int size = arena.primaryItems.size(), i = 0; i < size; ++i) {
                final Unit stackData;
                final TowerType type = GameResources.findLevel((stackData = (Unit) arena.primaryItems.elementAt(i)).levelId);
                // Type index 8 has two fixed spots chosen by variant (y 52 for variant 1, else
                // 73); other types take iconX and iconY by type index.
                if (type.typeIndex == 8) {
                    if (stackData.variant == 1) {
                        drawSprite(graphics, stackData, 107, 52);
                    }
                    else {
                        drawSprite(graphics, stackData, 107, 73);
                    }
                }
                else {
                    drawSprite(graphics, stackData, InventoryScreen.iconX[type.typeIndex], InventoryScreen.iconY[type.typeIndex]);
                }
            }
        }
        if (arena.activeTarget > -1 && !this.paused) {
            ImageCache.drawSprite(graphics, (short)(arena.spriteId + 7500), 82, 92);
        }
    }

    private static void drawSprite(final Graphics graphics, final Unit stackData, final int n, final int n2) {
        ImageCache.drawSprite(graphics, GameResources.findLevel(stackData.levelId).spriteKey, n, n2);
    }

    /**
     * Draws the tip box with its height reduced by 15 px for each step textOffset is still below
     * 0, clips the text to it, and shifts the text up by dragOffset. Only lines + textOffset lines
     * are drawn, so a three-line tip shows one, two, then three lines over three frames while the
     * box grows from 23 to 53 px.
     */
    private void drawTip(Graphics graphics) {
        graphics.setColor(25695);
        graphics.fillRect(this.boxX, this.boxY, this.boxWidth, this.boxHeight + this.textOffset * 15);
        graphics.setColor(16774720);
        graphics.drawRect(this.boxX, this.boxY, this.boxWidth - 1, this.boxHeight - 1 + this.textOffset * 15);
        int offset = 0;
        graphics.setClip(this.boxX, this.boxY, this.boxWidth, this.boxHeight + this.textOffset * 15 - 2);
        graphics.translate(0, -dragOffset);
        for (int i = 0; i < this.itemNameRecords.length + this.textOffset; ++i) {
            // Before the second line, the icon row from descBuffer draws selector frames 20 px
            // apart, each with an icon unless its byte is -1, and pushes the text down 18 px.
            if (i == 1 && this.descBuffer != null && this.descBuffer.length > 0) {
                for (int j = 0; j < this.descBuffer.length; ++j) {
                    graphics.drawImage(GameResources.selectorImage, this.boxX + 12 + j * 20, this.boxY + 12 + offset, 3);
                    if (this.descBuffer[j] != -1) {
                        GameResources.drawIconAt(graphics, this.descBuffer[j], this.boxX + 12 + j * 20, this.boxY + 12 + offset);
                    }
                }
                offset += 18;
            }
            if (!this.itemNameRecords[i].equals("")) {
                // A leading digit picks the font for the line.
                byte b = (byte)(this.itemNameRecords[i].charAt(0) - 48);
                int n2 = 1;
                if (!isDigit(this.itemNameRecords[i].charAt(0))) {
                    b = 0;
                    n2 = 0;
                }
                Fonts.fonts[b >= 6 ? (byte) 0 : b].drawText(graphics, this.itemNameRecords[i].substring(n2), this.boxX + 4, this.boxY + 4 + offset, 0);
                offset += 15;
            }
        }
        // One reveal step per paint until textOffset reaches 0.
        if (this.textOffset < 0) {
            ++this.textOffset;
        }
    }

    public static boolean isDigit(final char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Draws the current page's slice of the items grid from the first row scrollY reaches, up to
     * 42 cells, or to lastIndex when this page passes maxPageOffset. It stops when paused and
     * swallows any exception.
     */
    private void drawItems(final Graphics graphics) {
        try {
            int startIndex;
            if ((startIndex = scrollY / this.cellHeight * this.columns) < 0) {
                startIndex = 0;
            }
            int n = startIndex + this.columns * this.rows;
            if (n > 42) {
                n = 42;
            }
            if (this.pageOffset * 42 + 42 > this.maxPageOffset) {
                n = this.lastIndex;
            }
            for (int i = startIndex; i < n; ++i) {
                if (this.paused) {
                    return;
                }
                final int i2 = i + this.pageOffset * 42;
                final MenuItem menuItem2;
                if (i2 < this.items.size() && (menuItem2 = (MenuItem) this.items.elementAt(i2)) != null) {
                    menuItem2.paint(graphics, i % this.columns * this.cellWidth + this.cellWidth / 2, i / this.columns * this.cellHeight + this.cellHeight / 2);
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Draws the items from the first row scrollY reaches, at most columns * rows of them and never
     * past the list's end. It stops early when paused, and any exception from painting ends the
     * pass silently.
     */
    private void drawMenuItems(final Graphics graphics) {
        try {
            int startIndex;
            if ((startIndex = scrollY / this.cellHeight * this.columns) < 0) {
                startIndex = 0;
            }
            int n = startIndex + this.columns * this.rows;
            if (n > this.items.size()) {
                n = this.items.size();
            }
            for (int i = startIndex; i < n; ++i) {
                if (this.paused) {
                    return;
                }
                final MenuItem menuItem2 = (MenuItem) this.items.elementAt(i);
                menuItem2.paint(graphics, i % this.columns * this.cellWidth + this.cellWidth / 2, i / this.columns * this.cellHeight + this.cellHeight / 2);
            }
        }
        catch (Exception ex) {}
    }

    /**
     * A decrypted prefix, the route's name, a separator and the route's count at index.
     */
    public static String formatRouteEntry(final int index) {
        final String label = new StringBuffer(CipherTableWorker.decryptString("")).append(TextLabel.names[index]).toString();
        return new StringBuffer(String.valueOf(label))
                .append(CipherTableWorker.decryptString(""))
                .append(BattleCanvas.route[index]).toString();
    }
    private String[] slotNames;
    public int choiceCount;
    public boolean quickMode;

    private MenuItem makeEntry(ItemStack itemRecord2, int i, byte b) {
        return new MenuItem(CipherTableWorker.decryptString(""), new LogAndRunAction(this, itemRecord2, i, b));
    }

    /**
     * Opens the popup for the inventory entry under the cursor. The entries form one list of
     * sections in fixed order: tiers from 1 with a positive count, bag items, equipment,
     * consumables, materials, then inventory units. The cursor loses each section's size until it
     * falls inside one. With positive counts at tiers 2 and 5 and three bag items, cursor 4 passes
     * both tiers (leaving 2) and picks bag item 2. Nothing opens while the title bar is selected.
     */
    public final void openSelectedMenu() {
        if (this.choosing) {
            return;
        }
        buildCurrentMenu();
        ItemStack element;
        int cursor = this.cursor;
        if (cellTypes[stateIndex] == 0) {
            cursor += pageOffset * 42;
        }
        // position in the whole list, handed on to the confirmation actions
        int index = cursor;
        int i = 0;
        ItemStack element2;
        int n2;
        for (n2 = GameCanvas.gameScreen.player.counts.length, i = 1; i < n2; i++) {
            if (GameCanvas.gameScreen.player.counts[i] <= 0) {
                continue;
            }
            // The post-decrement takes one off the cursor for each positive tier, including the
            // one that matches.
            if ((cursor--) == 0) {
                Vector menu = new Vector();
                // Tiers 14 to 18 offer TimeoutCheckAction while the player has gold and
                // SelectLevelCommand otherwise; tiers 14 to 20 get no MenuBuilderTask entry.
                if (i >= 14 && i <= 18 && GameCanvas.gameScreen.player.gold > 0) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new TimeoutCheckAction(this)));
                } else {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SelectLevelCommand(this, i)));
                }

                if (i < 14 || i >= 21) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuBuilderTask(this, i)));
                }

                menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ScreenOpener(this, i)));

                GameCanvas.menuPopup.showList(menu, 2);
                return;
            }
        }

        if (cursor < BattleCanvas.bagItems.size()) {
            element2 = (ItemStack) BattleCanvas.bagItems.elementAt(cursor);
            Vector menu2 = new Vector();
            menu2.addElement(new MenuItem(CipherTableWorker.decryptString(""), new RemoveItemAction(this, element2)));
            menu2.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotThread(element2, 2000)));
            menu2.addElement(makeEntry(element2, 1, (byte) 0));

            GameCanvas.menuPopup.showList(menu2, 2);
            return;
        }
        cursor -= BattleCanvas.bagItems.size();
        if (cursor < BattleCanvas.equipItems.size()) {
            element = (ItemStack) BattleCanvas.equipItems.elementAt(cursor);
            // quickMode skips the menu: a quiet message showing frameTotal / 5 asks about removing
            // the stack, and its action gets the entry's position in the whole list.
            if (quickMode) {
                Animation bodyName = GameResources.findItemByKey(element.itemId);
                GameCanvas.showMessageQuiet(
                        new StringBuffer(CipherTableWorker.decryptString("")).append(bodyName.frameTotal / 5)
                                .append(CipherTableWorker.decryptString("")).toString(),
                        new RemoveSlotAction2(this, element, index));
                return;
            }

            Vector menu3 = new Vector();
            Animation item;
            // Only items of kind 4 get the first entry.
            if ((item = GameResources.findItemByKey(element.itemId)) != null && item.kind == 4) {
                menu3.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SellAction(this, element)));
            }
            menu3.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotThread(element, 2000)));
            menu3.addElement(makeEntry(element, 0, (byte) 1));

            GameCanvas.menuPopup.showList(menu3, 2);
            return;
        }
        cursor -= BattleCanvas.equipItems.size();
        if (cursor < BattleCanvas.consumeItems.size()) {
            element = (ItemStack) BattleCanvas.consumeItems.elementAt(cursor);
            if (quickMode) {
                Animation bodyName2 = GameResources.findItemByKey(element.itemId);
                GameCanvas.showMessageQuiet(
                        new StringBuffer(CipherTableWorker.decryptString("")).append(bodyName2.frameTotal / 5)
                                .append(CipherTableWorker.decryptString("")).toString(),
                        new RemoveItemTask(this, element, index));
                return;
            }

            Vector menu5 = new Vector();
            Animation item2;
            if ((item2 = GameResources.findItemByKey(element.itemId)) != null && item2.kind == 4) {
                menu5.addElement(new MenuItem(CipherTableWorker.decryptString(""), new DebugPrintAction(this, element)));
            }
            menu5.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotThread(element, 2000)));
            menu5.addElement(makeEntry(element, 0, (byte) 0));

            GameCanvas.menuPopup.showList(menu5, 2);
            return;
        }
        cursor -= BattleCanvas.consumeItems.size();
        if (cursor < GameState.materials.size()) {
            ItemData3 data = (ItemData3) GameState.materials.elementAt(cursor);
            Vector menu4 = new Vector();
            menu4.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ConfirmAction5(this, (ItemKind) data)));

            GameCanvas.menuPopup.showList(menu4, 2);
            return;
        }

        Unit unit;
        Vector menu;

        cursor -= GameState.materials.size();
        if (cursor < GameState.inventory.size()) {
            MenuTask.setSelectedIndex(cursor);
            unit = (Unit) GameState.inventory.elementAt(cursor);
            if (!quickMode) {
                menu = new Vector();
                menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ConfirmAction2(this, unit)));
                // Category 1 units with a quantity of at least 50 that are not mid tier get an
                // extra dialog entry.
                if (unit.category == 1 && unit.quantity >= 50 && !Unit.isMidTier(unit.getDataRecord().typeId)) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ShowDialogAction2(this, unit)));
                }

                menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SlotSaver(unit, 2000)));
                menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new DelegatingAction(this, unit)));
                // Categories 0 and 4 stop after the first four entries.
                if (unit.category == 0 || unit.category == 4) {
                    GameCanvas.menuPopup.showList(menu, 2);
                    return;
                }

                if (unit.category == 1) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ConfirmAction3(this, unit)));
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendKeyAction(this, unit)));
                }

                if (unit.tag.equals("")) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendItemAction3(this, unit)));
                }

                // When the tag names the player (ignoring case), levels of tiers 3 to 9 get
                // SelectItemCommand instead of SendItemAction3.
                if (!(unit.tag.toLowerCase()).equals((GameCanvas.gameScreen.player.name).toLowerCase())) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendItemAction3(this, unit)));
                } else {
                    TowerType towerType8;
                    if ((towerType8 = GameResources.findLevel(unit.levelId)).tier >= 3 && towerType8.tier <= 7 || towerType8.tier == 8 || towerType8.tier == 9) {
                        menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SelectItemCommand(this, unit)));
                    }
                }

                if (unit.state == 0) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendCodeAction(this, unit)));
                }

                if (unit.state == 1) {
                    menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendItemAction2(this, unit)));
                }

                menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new SendItemCodeAction(this, unit)));
                menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ActionThread2(unit, 1999)));
                menu.addElement(new MenuItem(CipherTableWorker.decryptString(""), new MenuTask(this, 0)));
                GameCanvas.menuPopup.showList(menu, 2);
                return;
            }

            // In quickMode a unit is offered for deletion with a message showing its level's
            // sellValue / 5.
            TowerType towerType9 = GameResources.findLevel(unit.levelId);
            GameCanvas.showMessageQuiet(
                    new StringBuffer(CipherTableWorker.decryptString("")).append(towerType9.sellValue / 5).append(CipherTableWorker.decryptString("")).toString(),
                    new DeleteAction(this, unit, index));
        }
    }

    /**
     * Checks three requirements in order and reports the first that fails with a quiet message.
     * The level's maxHp must be 0 or match the player's currentHp. For tiers 3 to 7 its level must
     * be -1 or the player's currentId. Its price must not exceed the player's funds. Only when all
     * three pass is the unit's rowIndex sent.
     */
    protected final void showItemInfo(Unit unit) {
        TowerType tier = GameResources.findLevel(unit.levelId);
        if (tier.maxHp != 0 && tier.maxHp != GameCanvas.gameScreen.player.currentHp) {
            GameCanvas.showMessageQuiet(new StringBuffer(CipherTableWorker.decryptString("")).append(GameResources.elementNames[tier.maxHp])
                    .append(CipherTableWorker.decryptString("")).toString());
            return;
        }

        short tier2;
        if (tier.level != -1 && tier.level != GameCanvas.gameScreen.player.currentId && ((tier2 = tier.tier) >= 3 && tier2 <= 7)) {
            GameCanvas.showMessageQuiet(
                    new StringBuffer(CipherTableWorker.decryptString(""))
                            .append(OptionsScreen.levelData[tier.level][OptionsScreen.optionIndex].label).append(CipherTableWorker.decryptString(""))
                            .toString());
            return;
        }

        if (tier.price > GameCanvas.gameScreen.player.funds) {
            GameCanvas.showMessageQuiet(new StringBuffer(CipherTableWorker.decryptString("")).append(tier.price)
                    .append(CipherTableWorker.decryptString("")).toString());
            return;
        }

        PacketSender.getInstance().sendShortCommand29(unit.rowIndex);
    }

    /**
     * Shows a unit's tip and fills charBuffer with one entry per slot: all -1 at first, then, for
     * the first modifier of kind 3, the first modifierSlots entries get digitBytes[id - 10]. The
     * first time a unit is shown it also sends its rowIndex with the level id of the arena, or of
     * the player when there is no arena; initialized keeps this to once.
     */
    private void applyItemData(Unit unit, boolean description, int width, int countHint) {
        this.charBuffer = null;
        if (unit.slotCount > 0) {
            this.charBuffer = new byte[unit.slotCount];

            for (int i3 = 0; i3 < unit.slotCount; i3++) {
                this.charBuffer[i3] = -1;
            }

            byte b = 0;
            int i4 = 0;
            while (i4 < unit.modifiers.size()) {
                Stat stat;
                if ((stat = (Stat) unit.modifiers.elementAt(i4)).getKind(false) == 3) {
                    for (int i5 = 0; i5 < unit.modifierSlots; i5++) {
                        byte[] b2 = this.charBuffer;
                        byte b3 = b;
                        b = (byte) (b3 + 1);
                        b2[b3] = GameResources.digitBytes[stat.getId() - 10];
                    }
                    break;
                }
                i4++;
            }
        }

        showTip(unit.describe(description), width, countHint);
        if (!unit.initialized) {
            unit.initialized = true;
            PacketSender.getInstance().sendShortPairCommand(unit.rowIndex, (short) (arena == null ? GameCanvas.gameScreen.player.levelId : arena.levelId));
        }
    }

    /**
     * Lists the units whose level tier equals target, or all units when target is -1; each action
     * gets the unit's position in the list built.
     */
    private void fillItemList(Vector animations, int target) {
        items.removeAllElements();
        int i = 0;
        int size = animations.size();
        Unit unit3;
        TowerType tier;
        for (int b = 0; b < size; b++) {
            if ((tier = GameResources.findLevel((unit3 = (Unit) animations.elementAt(b)).levelId)).tier == target
                    || target == -1) {
                int i2 = i;
                ++i;
                items.addElement(new ItemIconEntry(this, "", new GridPlaceAction(this, unit3, i2), unit3));
            }
        }
    }

    private void setTitle(int n) {
        super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new UseSlotTask(this, n));
    }

    /**
     * Only listed animations are added; each action gets the index in the source vector, not the
     * position among the listed ones.
     */
    private void fillFilteredList(Vector items) {
        this.items.removeAllElements();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Animation bodyName2 = (Animation) items.elementAt(i);
            if (bodyName2.listed) {
                this.items.addElement(new LabelWidget(this, "", new InfoTextAction(this, bodyName2, i), bodyName2));
            }
        }
    }

    /**
     * One entry per unit of the game screen, in order.
     */
    private void fillUnitList() {
        items.removeAllElements();
        int size = GameCanvas.gameScreen.units.size();
        for (int i = 0; i < size; i++) {
            Unit unit = (Unit) GameCanvas.gameScreen.units.elementAt(i);
            items.addElement(new IconItem(this, "", new MoveCursorAction(this, unit), unit));
        }
    }

	public int tab;

	public Vector choices;

	private Unit[] slotUnits;

	public int scroll;

	private int selectedSlot;

	private String[] hintLines;

	/**
	 * Flushes the queued entries2 in the packet form of the current page (page 10, page 19, or any
	 * other) and empties the queue. Then comes page-specific cleanup: pages 21 and 25 send their
	 * -1 command, add one to the first cached tile's stack that is found, and clear the tiles, the
	 * player's buttons, the back image and the selected slot. Page 22 stops the controller's
	 * animation, and page 8 sends the player's level limit and clears ready.
	 */
	public final void commitPending()
	{
		if (this.entries2.size() > 0)
		{
			if (cellTypes[stateIndex] == 10)
				PacketSender.getInstance().sendShortSumList(this.entries2);
			else if (cellTypes[stateIndex] == 19)
				PacketSender.getInstance().sendItemPairs(this.entries2);
			else
				PacketSender.getInstance().sendItemUseList(this.entries2);
			this.entries2.removeAllElements();
		}
		if (cellTypes[stateIndex] == 21 || cellTypes[stateIndex] == 25)
		{
			if (cellTypes[stateIndex] == 21)
				PacketSender.getInstance().sendByteCommand77(-1);
			else
				PacketSender.getInstance().sendByteCommand35(-1);
			int size = BattleCanvas.cachedTiles.size();
			ItemStack itemRecord;
			for (int i = 0; i < size; i++)
			{
				if ((itemRecord = ItemStack.findById(((ItemData2)
						BattleCanvas.cachedTiles.elementAt(i)).level)) != null)
				{
					itemRecord.count++;
					break;
				}
			}
			BattleCanvas.cachedTiles.removeAllElements();
			GameCanvas.gameScreen.player.buttons = null;
			this.backImage = null;
			this.selectedSlot = -1;
		}
		else if (cellTypes[stateIndex] == 22)
			GameCanvas.gameScreen.controller.stopAnimation();
		else if (cellTypes[stateIndex] == 8)
		{
			GameCanvas.gameScreen.controller.sendTypedShort3(GameCanvas.
					gameScreen.player.levelLimit);
			GameCanvas.gameScreen.player.ready = false;
		}
	}

	public static void clearCachedTiles()
	{
		BattleCanvas.cachedTiles.removeAllElements();
	}

	/**
	 * Collects the three alerts as lines: for each non-empty one, its label and then its text
	 * split at the separator. Empty alerts add nothing.
	 */
	private void buildMessageLines()
	{
		this.pendingItems = new Vector();
		String alertA = getLabel(0);
		String alertB = getLabel(1);
		String alertC = getLabel(2);
		String[] temp;
		String[] temp2;
		String[] temp3;
		int num, num2;
		if (!alertA.equals(""))
		{
			temp = Trig.split(alertA, CipherTableWorker.
					decryptString(""));
			this.pendingItems.addElement(GameWorld.alertA.label);
			for (num = 0; num < temp.length; num++)
				this.pendingItems.addElement(temp[num]);
		}
		if (!alertB.equals(""))
		{
			temp2 = Trig.split(alertB, CipherTableWorker.
					decryptString(""));
			this.pendingItems.addElement(GameWorld.alertB.label);
			for (num = 0; num < temp2.length; num++)
				this.pendingItems.addElement(temp2[num]);
		}
		if (!alertC.equals(""))
		{
			temp3 = Trig.split(alertC, CipherTableWorker.
					decryptString(""));
			this.pendingItems.addElement(GameWorld.alertC.label);
			for (num2 = 0; num2 < temp3.length; num2++)
				this.pendingItems.addElement(temp3[num2]);
		}
	}

	/**
	 * Replaces pendingItems with the text wrapped at 100 px, one line per entry, and asks for a
	 * repaint; page 27 draws these lines.
	 */
	public final void setText(String text)
	{
		this.pendingItems = new Vector();
		String[] parts = Fonts.fonts[0].wrapText(text, 100);
		for (int i = 0; i < parts.length; i++)
			this.pendingItems.addElement(parts[i]);
		GameCanvas.refresh();
	}

	static void resetSlotNames(InventoryScreen screen, String[] names)
	{
		// The names argument is not used; the slot names are simply cleared.
		screen.slotNames = null;
	}

	static void resetOptions(InventoryScreen screen, Vector items)
	{
		// The items argument is not used; pendingItems is simply cleared.
		screen.pendingItems = null;
	}

	/**
	 * Menu for pages 21 and 25. On row 4 the first entry appears when no slot is selected or the
	 * column is past the slot items; on other rows, when column 1 has a selected slot or another
	 * column has a cached tile at row * 2 + col / 2. The second entry appears on row 4, on a
	 * column with a tile, or on column 1 with a selected slot.
	 */
	static void buildSlotMenu(InventoryScreen screen)
	{
		Vector commandItems = new Vector();
		int row = screen.cursor / screen.columns;
		int col = screen.cursor % screen.columns;
		// two cached tiles per row, one per pair of columns
		int index = row << 1;
		index += col / 2;
		if ((row == 4 && (screen.selectedSlot == -1 || col >= GameState.slotItems.size()))
				|| (row != 4 && (col == 1 && screen.selectedSlot != -1 || col != 1 && index < BattleCanvas.cachedTiles.size())))
		{
			commandItems.addElement(new MenuItem(row != 4 ? CipherTableWorker.decryptString("")
					: CipherTableWorker.decryptString(""), new SlotClickAction(screen, row, col)));
		}

		if (row == 4 || col != 1 && index < BattleCanvas.cachedTiles.size() || screen.selectedSlot != -1 && col == 1)
		{
			commandItems.addElement(new
					MenuItem(CipherTableWorker.decryptString(""), new InvokeAction2(screen)));
		}

		GameCanvas.musicPlayer.showItems(commandItems, 3);
	}

	/**
	 * Tab 1 offers the cluster entry at the cursor, anchored at its cellOffsets, with a fresh
	 * stack carrying the entry's level as itemId for the draw command. Other tabs offer the file
	 * item under the cursor's column, anchored in the bottom row's 20 px cells.
	 */
	static void buildItemMenu(InventoryScreen screen)
	{
		Vector menuItems = new Vector();
		ItemStack record;
		if (screen.tab != 1)
		{
			if (screen.cursor % screen.columns < screen.fileItems.size())
			{
				record = (ItemStack) screen.fileItems.elementAt(screen.
						cursor % screen.columns);
				menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""),
						new TransferItemAction(screen, record)));
				menuItems.addElement(screen.createEntryCommand(record,
						screen.cursor % screen.columns * 20 + 4, 86));
			}
		}
		else if (screen.cursor < screen.entries.size())
		{
			ItemData2 data;
			data = (ItemData2) screen.entries.elementAt(screen.cursor);
			menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""),
					new RemoveItemCommand(screen, data)));
			(record = new ItemStack()).itemId = data.level;
			menuItems.addElement(screen.createEntryCommand(record,
					screen.cellOffsets[screen.cursor][0],
					screen.cellOffsets[screen.cursor][1]));
		}
		GameCanvas.musicPlayer.showItems(menuItems, 2);
	}

	static void refreshSelection(InventoryScreen screen)
	{
		screen.updateSelection();
	}

	// the one-line actions of the page (PanelActivateAction, DelegateAction, InvokeTaskAction, ReleaseTask2,
	// UpdateAction): no creator or twin names what they reach; each reaches the page's member its name says
	static void activate(InventoryScreen screen)
	{
		screen.show();
	}

	// page 8's centre key (PanelResetAction) closes the tip, the first step of the page's left key (ShowMenuAction2), as
	// game.ui MenuScreen4's page 8 runs reset() from both keys (ResetAction7, InitMenuTask)
	static void reset(InventoryScreen screen)
	{
		screen.hideTip();
	}

	static void applyTarget(InventoryScreen screen)
	{
		screen.applyCursorItem();
	}

	static void runTask(InventoryScreen screen)
	{
		screen.onConfirm();
	}

	// the cursor's slot gives its unit back, as SlotClearTask does for a chosen one
	static void releaseSlot(InventoryScreen screen)
	{
		Unit unit = screen.slots[screen.cursor];
		if (unit != null)
		{
			screen.pendingItems.addElement(unit);
			screen.slots[screen.cursor] = null;
		}
	}

	final void rebuildList()
	{
		buildItemsForSlot();
	}

	/**
	 * Moves one unit of a stack from entries to fileItems. The source loses one and leaves entries
	 * at zero; the file stack with the same itemId gains one, or a copy with count 1 is added.
	 */
	static void moveItemToSlot(InventoryScreen screen, ItemStack item)
	{
		item.count--;
		if (item.count <= 0)
			screen.entries.removeElement(item);
		boolean found = false;
		ItemStack existing;
		int size = screen.fileItems.size();
		for (int i = 0; i < size; i++)
		{
			if ((existing = (ItemStack) screen.fileItems.elementAt(i)).
					itemId == item.itemId)
			{
				existing.count++;
				found = true;
				break;
			}
		}
		if (!found)
		{
			existing = new ItemStack(item.itemId);
			ItemStack.copyInto(item, existing);
			existing.count = 1;
			screen.fileItems.addElement(existing);
		}
	}

	static void refreshItems(InventoryScreen screen)
	{
		screen.clampSelection();
	}

	static void addLabel(InventoryScreen screen, String text, int x, int y)
	{
		screen.showTip(text, x, y);
	}

	static void addSpriteCommand(InventoryScreen screen, Unit unit, boolean flag, int x,
			int y)
	{
		screen.applyItemData(unit, flag, x, y);
	}

	static void setSelectedSlot(InventoryScreen screen, int slot)
	{
		screen.selectedSlot = slot;
	}

	static int getSelectedSlot(InventoryScreen screen)
	{
		return screen.selectedSlot;
	}

	/**
	 * Tip or menu for the cursor's cell on the arena page's three-column layout. The outer columns
	 * map to slots two per row, matched against fontData's type codes. The middle column shows
	 * units of type code 13 while the arena's slots are open. Otherwise non-4 cells open one of
	 * two menus, depending on whether there is a single tab, and cell 4 shows the unit of type
	 * code 19.
	 */
	static void buildCommandMenu(InventoryScreen screen)
	{
		Vector items = null;
		Unit unit;
		TowerType type;
		int matches = 0;
		int slot = 0;
		if (screen.cursor % 3 != 1)
		{
			// two slots per row of three, the middle column is skipped
			slot = screen.cursor / 3 << 1;
			slot += screen.cursor % 3 - (screen.cursor % 3 > 0 ? 1 : 0);
			int size = arena.units.size();
			for (int i = 0; i < size; i++)
			{
				unit = (Unit) arena.units.elementAt(i);
				type = GameResources.findLevel(unit.
						typeId);
				// A slot value of -1 accepts any type code from 3 to 7.
				if (type.typeCode == fontData[slot] || (fontData[slot] == -1 && type.typeCode > 2 && type.typeCode < 8))
				{
					matches++;
					// Slot 7 skips its first matching unit and shows the second; every other slot
					// shows the first match.
					if (slot != 7 || matches != 1)
					{
						screen.applyItemData(unit, false, labelOffsets[slot][0] + 5, labelOffsets[slot][1] - 2);
						return;
					}
				}
			}
		}
		else if (arena.slotsOpen && screen.cursor != 4)
		{
			// Calls applyItemData for every unit of type code 13, without stopping at the first.
			slot = screen.cursor / 3 << 1;
			slot += screen.cursor % 3 - (screen.cursor % 3 > 0 ? 1 : 0);
			int size = arena.units.size();
			for (int i = 0; i < size; i++)
			{
				unit = (Unit) arena.units.elementAt(i);
				type = GameResources.findLevel(unit.
						typeId);
				if (type.typeCode == 13)
				{
					screen.applyItemData(unit, false, labelOffsets[slot][0] + 5, labelOffsets[slot][1] - 2);
				}
			}
		}
		else if (cellTypes.length == 1)
		{
			// With a single tab the menu offers ShowStageTask and HostCommandAction; with more
			// tabs, ShowCatalogAction and ShowLogAction.
			if (screen.cursor != 4)
			{
				(items = new Vector()).addElement(new
						MenuItem(CipherTableWorker.decryptString(""), new ShowStageTask(screen)));
				items.addElement(new MenuItem(CipherTableWorker.decryptString(
						""), new HostCommandAction(screen)));
				GameCanvas.musicPlayer.showItems(items, 3);
				return;
			}
			else
			{
				int size = arena.units.size();
				for (int i = 0; i < size; i++)
				{
					unit = (Unit) arena.units.elementAt(i);
					type = GameResources.findLevel(unit.
							typeId);
					if (type.typeCode == 19)
					{
						screen.applyItemData(unit, false, labelOffsets[9][0] + 5, labelOffsets[9][1] - 2);
						return;
					}
				}
			}
		}
		else if (screen.cursor != 4)
		{
			(items = new Vector()).addElement(new MenuItem(CipherTableWorker.decryptString(""),
					new ShowCatalogAction(screen)));
			items.addElement(new MenuItem(CipherTableWorker.decryptString(""), new ShowLogAction(screen)));
			GameCanvas.musicPlayer.
					showItems(items, 3);
			return;
		}
		else
		{
			int size = arena.units.size();
			for (int i = 0; i < size; i++)
			{
				unit = (Unit) arena.units.elementAt(i);
				type = GameResources.findLevel(unit.
						typeId);
				if (type.typeCode == 19)
				{
					screen.applyItemData(unit, false, labelOffsets[9][0] + 5, labelOffsets[9][1] - 2);
					return;
				}
			}
		}
	}

	static void openDetailScreen(InventoryScreen screen)
	{
		if (GameCanvas.gameScreen.player.coins == 0)
			GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(
					""));
		else
		{
			GameCanvas.fieldScreen.show(CipherTableWorker.
					decryptString(""), new
					QuantityInputAction(screen), 1, 10, true);
			MessageDialog dialog;
			GameCanvas.overlay = dialog = GameCanvas.fieldScreen;
		}
	}

	static void buildActionMenu(InventoryScreen screen)
	{
		// An availability of -1 at the cursor only shows a message.
		if (GameState.availability[screen.cursor] == -1)
			GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
		else
		{
			Vector menuItems = new Vector();
			boolean active;
			boolean masked = false;
			// A special cell whose mask entry at cursor - 4 is -1 gets neither of the first two
			// entries. A special unmasked cell gets both, other cells only UseItemCommand, and
			// every cell gets the two CommandRunner entries.
			if (active = screen.isSpecialCell())
				masked = LookupTables.maskTable[
					GameCanvas.gameScreen.player.mapIndex][
							screen.cursor - 4] == -1;
			if (active && !masked)
				menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""),
						new AttackAction2(screen, active)));
			if (!masked)
				menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""),
						new UseItemCommand(screen, active)));
			menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""),
					new CommandRunner(screen, 0)));
			menuItems.addElement(new MenuItem(CipherTableWorker.decryptString(""),
					new CommandRunner(screen, 1)));
			GameCanvas.musicPlayer.showItems(menuItems, 2);
		}
	}

	static void buildTargetMenu(InventoryScreen screen)
	{
		Unit unit;
		TowerType type;
		if (arena.arenaItems != null && arena.
				arenaItems.size() > 0)
		{
			int size = arena.arenaItems.size();
			for (int i = 0; i < size; i++)
			{
				unit = (Unit) arena.arenaItems.elementAt(i);
				type = GameResources.findLevel(unit.
						typeId);
				if (type.typeCode == colorData[screen.cursor])
				{
					screen.applyItemData(unit, false, labelOffsets[0][0] + 5, labelOffsets[0][1] - 2);
					return;
				}
			}
		}
	}
    private String[] extraLabels;
    private static int scrollMode;
    private static int dragState;
    private static int bonusIndex;
    private static int statusIndex;
    private static int tagIndex;
    private static int itemCount;
    public static byte extraFlag;
    public static byte selectedFlag;
    public static byte dragFlag;
    public static short startOffset;
    public static short endOffset;
    public static short lastOffset;
    public static boolean ready;
    public static byte layoutMode;
    public static byte sortOrder;
    public static byte depth;
    public Vector extraEntries;
    private static byte[][] tileData;

    /**
     * Label for index. Indices 7 to 13 are a level name plus the info name. Others add a suffix
     * when wrapping, then either the text of the item with id index - 19 (when extraEntries holds
     * the index as a string, except for 69 to 77, which add none) or a level line from slotArray
     * with the level's suffix.
     */
    static String buildLabel(InventoryScreen inventory, int index) {
        String label;
        if (index >= 7 && index < 14) {
            if (index >= 7 && index < 14) {
                String prefix = new StringBuffer(CipherTableWorker.decryptString(""))
                        .append(BattleCanvas.levels[index].name).toString();
                label = new StringBuffer(String.valueOf(prefix))
                        .append(CipherTableWorker.decryptString(""))
                        .append(GameCanvas.gameScreen.info.names[index]).toString();
            } else {
                String prefix = GameResources.subtitleText;
                label = new StringBuffer(String.valueOf(prefix))
                        .append(CipherTableWorker.decryptString(""))
                        .append(GameCanvas.gameScreen.info.names[index]).toString();
            }
        } else {
            String prefix = new StringBuffer(CipherTableWorker.decryptString("")).append(BattleCanvas.levels[index].name).toString();
            label = new StringBuffer(String.valueOf(prefix))
                    .append(CipherTableWorker.decryptString(""))
                    .append(GameCanvas.gameScreen.info.names[index]).toString();
            if (inventory.wrapping) {
                label = new StringBuffer(String.valueOf(label))
                        .append(CipherTableWorker.decryptString(""))
                        .toString();
            }
            if (inventory.extraEntries.contains(new StringBuffer(String.valueOf(index)).toString())) {
                Animation anim = null;
                int size = GameResources.itemList.size();
                for (int j = 0; j < size; j++) {
                    if (((Animation) GameResources.itemList.elementAt(j)).id == index - 19) {
                        anim = (Animation) GameResources.itemList.elementAt(j);
                        break;
                    }
                }
                if (anim != null && (index < 69 || index > 77)) {
                    label = new StringBuffer(String.valueOf(label))
                            .append(Unit.formatParts(anim.text, CipherTableWorker.decryptString(""))).toString();
                }
                return label;
            }
            // slotArray is read at index - 19 when that is not negative, otherwise at index
            // itself.
            label = new StringBuffer(String.valueOf(label))
                    .append(Unit.formatParts(new StringBuffer(CipherTableWorker.decryptString(""))
                    .append(index - 19 < 0 ? GameResources.slotArray[index].level : GameResources.slotArray[index - 19].level)
                    .append(CipherTableWorker.decryptString("")).append(BattleCanvas.levels[index].suffix).toString(),
                    CipherTableWorker.decryptString(""))).toString();
        }
        return label;
    }

    static Unit[] getSlots(InventoryScreen inventory) {
        return inventory.slots;
    }

    /**
     * The queue holds at most 100 entries; at 100 a message shows and true is returned.
     */
    static boolean isQueueFull(InventoryScreen inventory) {
        if (inventory.entries2.size() >= 100) {
            GameCanvas.showMessageQuiet(CipherTableWorker.decryptString(""));
            return true;
        }
        return false;
    }

    /**
     * Resets the static state for a new session, including instance, so getInstance builds a new
     * screen. fontData, colorData, heights and iconX are nulled rather than refilled, and
     * initStatics restores the first three.
     */
    public static void clears() {
        instance = null;
        labels = null;
        tabIndex = 0;
        count = 0;
        scrollMode = 0;
        dragState = 0;
        slotCount = 0;
        dragStart = 0;
        dragOffset = 0;
        focusIndex = 0;
        bonusIndex = 0;
        pageIndex = 0;
        mouseX = 0;
        scrollX = 0;
        statusIndex = 0;
        columnCount = 0;
        maxScroll = 0;
        stateIndex = 0;
        tagIndex = 0;
        itemCount = 0;
        cellTypes = null;
        extraFlag = 0;
        colSpacing = 0;
        originY = 0;
        modeFlag = 0;
        alignment = 0;
        selectedFlag = 0;
        dragFlag = 0;
        startOffset = 0;
        endOffset = 0;
        lastOffset = 0;
        gameState = null;
        ready = false;
        layoutMode = 0;
        pageNumber = 0;
        sortOrder = 0;
        depth = 0;
        startFlag = 0;
        iconX = null;
        heights = null;
        fontData = null;
        colorData = null;
        tileData = null;
    }
   public RemoveEntryTask actionHolder;
   public static boolean active;
   public ScrollingMenuItem activeMenu;
   public static InventoryScreen activeScreen;
   public Vector animations;
   public MenuItem backItem;
   public static byte bitmapFlag;
   // the amount box of the build page is open (its build action clears it)
   public static boolean busy;
   public boolean cancelled;
   public static int cellCol;
   public static int cellRow;
   public static int columnKey;
   public PacketSender controller;
   public static BattleCanvas currentUnit;
   public int cursorRow;
   public static byte cursorSlot;
   public Vector detailList;
   public boolean done;
   public static int dragSlot;
   public static String emptyText;
   public short gridId;
   public static int[][] labelOffsets;
   public static int listKind;
   public int mapId;
   public static int maxItems;
   public String messageText;
   public boolean needsRefresh;
   public InventoryScreen owner;
   public static short pageMode;
   public int pageSize;
   public int pageType;
   public InventoryScreen panel;
   public int pendingTab;
   public Vector pool;
   public static int progress;
   public UseConsumableAction refresher;
   // the least count of stones the five-slot page sends (CommitLayoutAction; its copy asks 0)
   public static int requiredCount;
   public String returnTask;
   public boolean running;
   public int screenKind;
   public boolean selectMode;
   public int selected;
   // the second number of the record page grid request (SendRecordsAction)
   public static short sendCount;
   public static short sessionCode;
   public static short slotFlag;
   public ScrollingMenuItem softKeys;
   public static byte sortMode;
   public static int stateKind;
   public String statusText;
   // set by the inventory page's label resets (ClearStatusAction, ResetStateAction6), as game.ui's MenuScreen4.refreshPending
   public static boolean pendingRefresh;
   public ServerRequest taskRunner;
   public int[] tierCounts;
   public static String titleText;
   public static int total;
   public Vector unitList;
   // the inventory page's entries
   public Vector buildEntries() {
      return buildMenuEntries();
   }
   // a counted cell's label (SlotPainter): its name and the count the route holds, as game.ui2's describeSlot
   public static String describe(int itemIndex) {
      return new StringBuffer(CipherTableWorker.decryptString("")).append(TextLabel.texts[itemIndex]).append(CipherTableWorker.decryptString("")).append(BattleCanvas.route[itemIndex]).toString();
   }
   // the inventory page's cells: each entry draws itself in its cell, 42 to a page
   public void drawItemsPage(Graphics g) {
      // Draws only this page's slice, items pageOffset * 42 up to (pageOffset + 1) * 42: with
      // pageOffset 1 and 50 items, items 42 to 49 land in cells 0 to 7.
      for (int i = pageOffset * 42; i < items.size() && i < (pageOffset + 1) * 42; i++) {
         int cell = i - pageOffset * 42;
         ((MenuItem) items.elementAt(i)).paint(g, cell % columns * cellWidth + cellWidth / 2, cell / columns * cellHeight + cellHeight / 2);
      }
   }
   // the tip of a bag row that is no item (an entry's id and count), as drawStackTip shows a stack's
   public void drawTipTarget(ItemData2 entry, int x, int y) {
      // A throwaway stack carries the entry's id and quantity into drawStackTip.
      ItemStack stack = new ItemStack();
      stack.itemKey = entry.id;
      stack.c = entry.quantity;
      drawStackTip(stack, x, y);
   }
   public boolean isBusy() {
      return false;
   }
   public void openTrade() {
   }
   // the page's refresh (its actions, the add-on's transfers): rebuilt when it is the one shown, as a new item list does
   public void refresh() {
      refreshIfActive();
   }
   public void refreshDetail() {
   }
   public static void refreshItems() {
   }
   // a new item list from the server: the inventory page shows it at once
   public void refreshList() {
      refreshIfActive();
   }
   public void refreshView() {
   }
   public void reloadPage() {
   }
   // the inventory menu's remove (ListRemoveCommand): the entry leaves the page's items, as game.ui2's RemoveSlotAction
   // removes it from its grid's
   public void removeElementAt(int selectedIndex) {
      items.removeElementAt(selectedIndex);
   }
   // builds the current page: its kind as loadPage set it, its title among the tab names
   public void resetScroll() {
      // no fire action left from the page before: the cursor's first move sets this page's
      centerItem = null;
      // pageTypes and pageTitles become the same arrays as cellTypes and tabNames, so buildPage
      // reads the page kinds that loadPage installed.
      pageTypes = cellTypes;
      pageTitles = tabNames;
      buildPage();
   }
   // the inventory page's left soft key: the selected item's menu
   public void restart() {
      openSelectedMenu();
   }
   // the item pages' left soft key: places the item under the cursor (-1: of any kind)
   public void setSelectedSlot(int category) {
      super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new SlotClickAction2(this, category));
   }
   // the cursor moved: the page's fire action follows it (on the inventory page, the item under the cursor)
   public void updateSelection() {
      buildCurrentMenu();
   }
}
