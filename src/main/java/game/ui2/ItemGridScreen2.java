/*
 * A singleton screen that shows several tab pages on one grid. The byte at
 * imageData[currentCategory] is the tab code that every switch here reads. open() stores the tab
 * codes and picks the starting tab. rebuildMenu() then sets the page's panel offset, viewport,
 * cells and soft-key items, and buildActionMenu() sets the centre action for the cursor. On each
 * frame handleInput() turns keys and touches into cursor moves, scroll targets (hitX, hitY,
 * bgTarget) and popup actions; onHide() eases scrollX toward hitX, scrollY toward scrollTargetY
 * and the popup text toward bgTarget, and paint() draws the title bar and the tab's painter.
 * cursor, columns, rows and the mostly static scroll fields are shared by input, the layout
 * helpers and the painters, and the static helpers at the end let action objects reach that
 * private state.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Singleton screen that lays its items out in a scrollable grid of columns and rows. */
public final class ItemGridScreen2 extends BaseScreen {

    /**
     * Built by getInstance() on its first call; clears() sets it back to null, so the next
     * getInstance() builds a fresh screen.
     */
    public static ItemGridScreen2 instance;

    /**
     * With baseY, the anchor that showText() adds to a popup's position; onEnter() puts it 64 px
     * left of the right screen edge and 77 px above the bottom, e.g. (112, 131) on a 176x208
     * screen.
     */
    private int baseX;
    private int baseY;
    /**
     * Width of the scrolling area, set by setViewport(); clampBounds() subtracts it from columns *
     * cellWidth to get maxPanX, and the default painter and paintCells also divide it by
     * cellHeight to decide how many rows to draw.
     */
    public int viewWidth;
    /**
     * Visible height of the scrolling area; clampBounds() subtracts it from rows * cellHeight to
     * get maxScrollY, and the d-pad recentring puts the cursor row half of it below the top.
     */
    public int height;
    /**
     * Selected cell, read as row cursor / columns and column cursor % columns on plain grids; tab
     * 1 and the fixed-cell tabs 26 and 32 use fixed cell numbers instead, moved through lookup
     * tables or advanceState().
     */
    public int cursor;

    /**
     * Starts at 7, the bag grid width; setItems() resets it to 7, and the layout helpers change it
     * per row, each recomputing the cursor with the new width because a cursor value means a
     * different cell once columns changes.
     */
    public int columns = 7;
    /**
     * Number of grid rows, used for the scroll limit, the down-key stop and the final cursor check
     * in rebuildMenu(); tabs 26 and 32 also use rows == 1 to mean their fixed-cell layout is
     * active.
     */
    public int rows;

    private int animStep;
    private int pendingX;
    private int pendingY;
    private int lastIndex;
    public int cellWidth;
    public int cellHeight;
    private int focusTick;
    int repeatDelay;
    private static int lastKey;

    public static String[] labels;

    /**
     * Frame sequences for the tab 31 overlay animation: onHide() uses row 0 (three frames) when
     * activeOverlay.variant is 3 and row 1 (two frames) otherwise, stepping frameIndex through the
     * row and wrapping to 0.
     */
    private int[][] animFrames;
    public int lineCount;
    /**
     * Tab titles indexed by tab code; rebuildMenu() copies messages[code] into the breadcrumb when
     * there is more than one tab. The array has 33 entries, so it covers codes 0 to 32.
     */
    private String[] messages;
    private String[] descriptions;
    public String status;
    private String hint;
    /**
     * The current page's cells as MenuItem objects; rebuildMenu() empties it and the populate
     * methods refill it, paintCells() paints them, and buildActionMenu()'s default case takes the
     * one under the cursor as the centre item.
     */
    public Vector items;
    private Vector visibleItems;
    /**
     * Queued entries that commitChanges() sends in one packet, with the packet kind picked by the
     * tab code (10, 19 or any other), and then empties; isFull() refuses more once it holds 100.
     */
    public Vector extraItems;
    public boolean refreshNeeded;
    // the notices ResetHandler and ClearSelectionAction2 set
    public String text, message;
    /**
     * Set by open(): when true, data also keeps the byte array passed in. paintRows() passes it on
     * to Unit2.describe() through loadTileFlags().
     */
    public boolean keepBytes;
    /**
     * True while focus is on the title bar rather than the grid. handleInput() then lets left and
     * right change the tab and down enter the grid, the painters skip the cursor highlight, and
     * paint() colours the title bar differently.
     */
    public boolean cursorHidden;
    public boolean busy;
    private boolean open;
    public int selected;
    private int scrollOffset;
    private static int animTick;
    public static int scrollFrame;
    private static int lastTouchX;
    private static int lastTouchY;
    /**
     * Vertical scroll limit shared by clampBounds(), the tab 3 and tab 7 text sizing in
     * buildActionMenu(), the drag clamps in handleInput() and the free scrolling of empty pages.
     */
    private static int maxScrollY;
    private static int frameCounter;
    public static int cellCount;
    private static int selectedSlot;
    private static int pendingCount;
    private static int toggleState;
    /**
     * With pressY, cleared to 0 by setViewport() whenever a page lays out its grid.
     */
    public static int pressX;
    public static int pressY;
    private static int itemSlot;
    private static int slotIndex;
    /**
     * Horizontal pan limit, never negative. clampBounds() sets it for plain grids, and the bag-row
     * helpers set it for their own cell width.
     */
    public static int maxPanX;
    /**
     * Index into imageData of the tab being shown, not the tab code itself; left and right in the
     * title bar step it and wrap it at both ends.
     */
    public static int currentCategory;
    private static int subIndex;
    /**
     * Tab codes of the open screen, set by open(). Being static, it is also read by
     * getCurrentCode() and cleared by clears(); nothing that switches on
     * imageData[currentCategory] may run before it is set.
     */
    public static byte[] imageData;

    public Vector pendingItems;
    public int sortOrder;
    public int selectedRow;
    public short colorIndex;
    public Vector rowItems;
    public Vector columnItems;
    /**
     * Records shown in the entries area: tab 28 lays them out two rows deep, tab 32 shows them in
     * its entry row of six and tab 26 in its fixed cells; rebuildMenu() starts a new vector for
     * tabs 26 and 32.
     */
    public Vector entries;
    /**
     * ParsedRecord groups for tab 28: drawDetails() prints one 13 px text line per group above the
     * entries, and saveLayout() packs the entries into one 6-byte row per group.
     */
    public Vector footerItems;
    public Vector bonusItems;
    /**
     * Five slot cells of tab 32, drawn at the cellFlags positions. rebuildMenu() nulls them,
     * countFreeSlots() and countItems() count them, and getEntries() hands out this same array, so
     * callers write into it directly.
     */
    private Unit2[] slots;
    /**
     * Pixel positions {x, y} of the five fixed cells of tabs 26 and 32, built in rebuildMenu()
     * relative to viewWidth. Other tabs leave it null, so the touch code reads it only on those
     * two tabs.
     */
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
    Image iconImage;
    public int lastRow;
    /**
     * Current horizontal scroll, static; onHide() eases it toward hitX, and the painters translate
     * by its negative, often only for the row that pans.
     */
    public static int scrollX;
    /**
     * Current vertical scroll, static; onHide() eases it toward scrollTargetY, the default painter
     * translates by its negative, and the layout helpers reset it to 0.
     */
    public static int scrollY;
    // set by ResetHandler (its twin sets unnamed InventoryScreen.countEnabled)
    public static boolean countEnabled;
    private static int hoverIndex;
    boolean needsLayout;
    private String[] tabLabels;
    private boolean dragging;
    private boolean scrolled;
    public boolean pressed;
    int anchorIndex;
    private String[] captions;
    private static int[] hiddenFrames;
    private static int[] hiddenSlots;
    public Vector recentItems;
    public Image backgroundImage;
    private static byte[] dataBytes;
    private static byte[] dataBytes2;
    /**
     * Pairs read as x and y offsets by buildCellPopup() and showRequiredButtons() to place a popup
     * at a cell; cinitclone() starts it empty and clears() sets it to null.
     */
    private static byte[][] tileData;

    static {
        Bootstrap.init(131);
        cinitclone();
    }

    /**
     * Puts the static fields back to their starting values; the static block above runs it once
     * when the class loads, and being public it can run again later.
     */
    public static void cinitclone() {
        labels = null;
        // mode is also declared with = 0 much further down, and Java runs static initializers in
        // textual order, so after class loading that later 0 replaces the 1 set here; a later
        // direct call of this method leaves mode at 1.
        mode = 1;
        lastSelect = -1;
        tileX = 0;
        ready = false;
        iconIndex = 0;
        hiddenFrames = new int[0];
        hiddenSlots = new int[0];
        dataBytes = new byte[] {'\f',((byte)0xff),((byte)0x0),'\t',((byte)0x2),'\b',((byte)0x1),'\b','\n','\013'};
        dataBytes2 = new byte[0];
        tileData = new byte[][]{};
    }

    /**
     * Returns the single screen, creating it on the first call; every static helper below works on
     * the object passed to it, which is normally this one.
     */
    public static ItemGridScreen2 getInstance() {
        if (instance == null) {
            instance = new ItemGridScreen2();
        }
        return instance;
    }

    /**
     * Runs the base activation, then onEnter() so popups follow the current screen size, and
     * finally hides the cursor so the screen opens with focus on the title bar.
     */
    public final void activate() {
        super.activate();
        onEnter();
        cursorHidden = true;
    }

    public final void onEnter() {
        // Recomputed on every onEnter() so a changed screen size moves the popup anchor;
        // clampBounds() then refreshes the scroll limits from the current layout.
        baseX = GameCanvas.screenWidth - 64;
        baseY = GameCanvas.screenHeight - 77;
        clampBounds();
    }

    /**
     * Sets up empty lists and defaults and gives the right soft key a ClearAction; onEnter() runs
     * before any viewport is set, while columns is 7 and the cell sizes and view sizes are all 0,
     * so both scroll limits come out 0.
     */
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
        // the title bar's text, before a tab names it (its copy GridMapScreen starts its titleText so): a page opened
        // alone (the shop's, the storage's) draws it
        this.breadcrumb = "";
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
        // hoverIndex, tickCount and stepSize are static, so these assignments change class-wide
        // values even though they are written through this.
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
        // currentCategory is static; building the screen restarts it at the first tab until open()
        // picks one.
        currentCategory = 0;
        this.anchorIndex = 0;
        this.stepSize = 1;
    }

    /**
     * Installs v as the page's cells and sizes the grid to hold them seven to a row, rounding up
     * to a whole row, with at least 5 rows. Worked: 23 items give 3 rows, plus 1 for the remainder
     * makes 4, raised to 5; 50 items give 7 + 1 = 8 rows.
     */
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
        // Tab code 0 shows at most 6 rows of 7, which is the 42-cell page that rowOffset steps
        // through; further items are reached by page, not by scrolling. imageData must already be
        // set here.
        if (imageData[currentCategory] == 0 && rows > 6) {
            rows = 6;
        }
        clampBounds();
        cursorHidden = true;
        // Refreshes the centre action because the cell under the cursor may have changed with the
        // new list.
        buildActionMenu();
    }

    public static int getCurrentCode() {
        return imageData[currentCategory];
    }

    // Recomputes how far the grid can scroll; never below zero.
    private void clampBounds() {
        // Worked: 7 columns of 18 px in a 126 px view give 126 - 126 = 0, so no sideways pan; 8
        // rows of 18 px in a 90 px view give 144 - 90 = 54 px of vertical scroll.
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
        // Acts only while this screen is the canvas's current screen and the first tab index is
        // showing; it rebuilds that page and gives the grid focus.
        if (GameCanvas.screen == getInstance()) {
            if (currentCategory == 0) {
                rebuildMenu();
                cursorHidden = false;
            }
        }
    }

    /**
     * Entry point for showing a set of tabs: bytes lists the tab codes and categoryIdx picks the
     * first. imageData and currentCategory are set before buildActionMenu() and rebuildMenu(),
     * since both switch on imageData[currentCategory]; data keeps the array only when persist is
     * true, while imageData is replaced either way.
     */
    public final void open(int categoryIdx, boolean persist, byte[] bytes) {
        keepBytes = persist;
        if (persist) {
            data = bytes;
        }
        imageData = bytes;
        currentCategory = categoryIdx;
        cursor = 0;
        buildActionMenu();
        rebuildMenu();
    }

    // Sets the visible area and cell layout, then resets the scroll state.
    public final void setViewport(int x, int h, int cols, int rowCount, int cellW, int cellH) {
        // The first parameter is stored as the view width; clampBounds() below then uses all six
        // values together to set both scroll limits.
        viewWidth = x;
        height = h;
        columns = cols;
        rows = rowCount;
        cellWidth = cellW;
        cellHeight = cellH;
        clampBounds();
        // scrollX, scrollY, hitX and hitY keep their values here; the row-layout helpers and
        // advanceState() are the ones that zero them.
        animTick = 0;
        pressX = 0;
        scrollFrame = 0;
        pressY = 0;
    }
    /**
     * With labelY, offset of the grid inside the panel, added to panelX and panelY in every touch
     * test of handleInput().
     */
    private int labelX;
    private int labelY;

    /**
     * Scroll value saved when a drag starts; each held frame sets the new target to this plus the
     * finger's travel since the press.
     */
    private int dragStartScrollY;

    private int dragStartScrollX;

    /**
     * Vertical scroll target written by drags, the d-pad recentring and key scrolling; the touch
     * code also adds it to a touch offset to find the touched row in scrolled content.
     */
    private static int hitY;

    /**
     * Target scroll of an open popup's text, clamped to 0..overflow; onHide() eases baseScrollX
     * toward it and drawBadge() translates by -baseScrollX.
     */
    static int bgTarget;
    private static int baseScrollX;
    public static int hitX;
    /**
     * Set to 100 or -100 with slideDir when the tab changes, the sign following the direction of
     * the switch.
     */
    private static int slideTarget;
    private static int slideDir;

    /**
     * Page number of tab code 0: the cells from rowOffset * 42 on are the ones painted by
     * paintPagedItems() and selected by buildActionMenu() and showCellActions().
     */
    public static int rowOffset;

    /**
     * Frames left in the right arrow's nudge: set to 5 when moving to the next tab; paint() draws
     * the arrow this many px further right and counts it down once per paint.
     */
    private static byte anchor;
    private static byte slideFrames;

    int focusRow;

    /**
     * Set while a drag continues over several frames and cleared when the d-pad recentres or tab
     * 3's text drag starts.
     */
    private boolean needsRefresh;
    /**
     * True while a press that touched the grid is still held; it is cleared on release and keeps
     * tab 3's text drag from starting within that same press.
     */
    private boolean touchHeld;

    /**
     * Marks a drag in progress, for both the grid drag and tab 3's text drag; cleared when tab 3's
     * text is released.
     */
    private boolean dragActive;

    /**
     * Runs before super.handleInput() in a fixed order: popup scrolling (which takes up and down),
     * title-bar arrow taps, tab switching or leaving the grid, touches inside the grid, one d-pad
     * direction, free scrolling of empty pages, and last the recentring of hitX and hitY when
     * dpadMoved is set.
     */
    public final void handleInput() {
        // While a text popup is open, up and down scroll its text by 10 px when it reached the 100
        // px height cap, or close it when it is shorter; the keysPressed flag is cleared so the
        // key acts only once.
        if (popupOpen) {
            if (GameCanvas.keysHeld[2]) {
                // showText() caps the popup at 100 px and keeps the rest as overflow. Worked: 12
                // lines give 8 + 180 = 188 px, capped to 100 with overflow 88, so nine down
                // presses reach the end (80, then 90 clamped to 88).
                if (popupHeight >= 100) {
                    bgTarget -= 10;
                    if (bgTarget < 0) {
                        bgTarget = 0;
                    }
                } else {
                    clearPopup();
                }
                GameCanvas.keysPressed[2] = false;
            } else if (GameCanvas.keysHeld[8]) {
                if (popupHeight >= 100) {
                    bgTarget += 10;
                    if (bgTarget > overflow) {
                        bgTarget = overflow;
                    }
                } else {
                    clearPopup();
                }
                GameCanvas.keysPressed[8] = false;
            }
            // Both vertical keys are always taken in this mode, so the grid cursor never moves up
            // or down while popupOpen is set.
            GameCanvas.consumeKey(2);
            GameCanvas.consumeKey(8);
            // The drag area grows by 15 px for each lineOffset. The background target follows the
            // finger from baseScrollX and is clamped to 0..overflow.
            if (GameCanvas.pressHeld && GameCanvas.isTouchIn(popupX, popupY, popupWidth - 1, (popupHeight - 1) + lineOffset * 15)) {
                if (!dragging) {
                    dragStartScrollX = baseScrollX;
                    dragging = true;
                }
                // The target moves by pressX - pointerX from the value saved at the start of the
                // drag: pressing at 50 and moving to 30 raises it by 20, then it is clamped to
                // 0..overflow.
                bgTarget = dragStartScrollX + (GameCanvas.pressX - GameCanvas.pointerX);
                if (bgTarget < 0) {
                    bgTarget = 0;
                }
                if (bgTarget > overflow) {
                    bgTarget = overflow;
                }
            }
            // A release ends the popup drag; if it lands outside the popup after moving under 10
            // px in each direction, it counts as a tap away and closes the popup.
            if (GameCanvas.pointerTapped) {
                dragging = false;
                GameCanvas.pointerTapped = false;
                if (!GameCanvas.isTouchIn(popupX, popupY, popupWidth - 1, (popupHeight - 1) + lineOffset * 15) &&
                        Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 &&
                        Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                    clearPopup();
                }
            }
        }
        // Left or right always closes a popup, before they can switch the tab below.
        if (GameCanvas.keysPressed[4] || GameCanvas.keysPressed[6]) {
            clearPopup();
        }
        // A tap that moved at most 10 px on a 30x35 area at either end of the title bar acts like
        // the left or right key: it moves focus to the title bar and marks the key as pressed.
        if (GameCanvas.pointerTapped &&
                Math.abs(GameCanvas.pointerX - GameCanvas.pressX) <= 10 &&
                Math.abs(GameCanvas.pointerY - GameCanvas.pressY) <= 10) {
            if (GameCanvas.isTouchIn((panelX - 5), panelY, 30, 35)) {
                cursorHidden = true;
                GameCanvas.keysPressed[4] = true;
            }
            if (GameCanvas.isTouchIn((panelX + 104), panelY, 30, 35)) {
                cursorHidden = true;
                GameCanvas.keysPressed[6] = true;
            }
        }
        // With focus on the title bar, down enters the grid; left and right step currentCategory
        // with wraparound, and each switch rebuilds the page and its centre action.
        if (cursorHidden) {
            if (GameCanvas.consumeKey(8)) {
                cursorHidden = false;
                buildActionMenu();
                GameCanvas.keysHeld[8] = false;
                // Tab code 1 uses fixed cell numbers, so entering its grid always starts at cell
                // 0.
                if (imageData[currentCategory] == 1) {
                    cursor = 0;
                }
            } else if (GameCanvas.consumeKey(4)) {
                // Worked: with 3 tabs, left from index 0 gives -1, which wraps to 2; right from 2
                // gives 3, which wraps to 0.
                currentCategory--;
                if (currentCategory < 0) {
                    currentCategory = imageData.length - 1;
                }
                // The slide is only set up when there is another tab to slide to.
                if (imageData.length > 1) {
                    slideFrames = 5;
                    slideTarget = 100;
                    slideDir = 1;
                }
                rebuildMenu();
                buildActionMenu();
            } else if (GameCanvas.consumeKey(6)) {
                currentCategory++;
                if (currentCategory >= imageData.length) {
                    currentCategory = 0;
                }
                if (imageData.length > 1) {
                    anchor = 5;
                    slideDir = -1;
                    slideTarget = -100;
                }
                rebuildMenu();
                buildActionMenu();
            }
        } else if (imageData[currentCategory] != 26 && scrollY == 0 && columns != 0 &&
                cursor / columns == 0 && GameCanvas.consumeKey(2)) {
            if (imageData[currentCategory] != 32) {
                cursorHidden = true;
                centerItem = null;
            }
        }
        // set when the view should scroll to keep the cursor visible
        boolean dpadMoved = false;
        // The block below applies only while the pointer is inside the grid area; the else branch
        // handles presses outside it.
        if (GameCanvas.isTouchIn(panelX + labelX, panelY + labelY, viewWidth, height)) {
            // Tab 26: a tap on one of the five fixed cells, each tested as a 23 px square starting
            // 3 px before its cellFlags position, selects it and switches to the one-row fixed
            // layout with no scroll.
            if (imageData[currentCategory] == 26 && GameCanvas.pointerTapped) {
                int j = cellFlags.length;
                for (int k = 0; k < j; k++) {
                    if (GameCanvas.isTouchIn((panelX + labelX + cellFlags[k][0]) - 3, (panelY + labelY + cellFlags[k][1]) - 3, 23, 23)) {
                        GameCanvas.pointerTapped = false;
                        cursor = k;
                        if (rows != 1) {
                            // Entering rows 1 resets both scroll positions so the new layout
                            // starts at the origin.
                            rows = 1;
                            columns = 5;
                            hitY = hitX = scrollY = scrollX = 0;
                        }
                    }
                }
            }
            // Tab 32: taps in the band of the fixed cells, from cellFlags[1][1] to 65 px past it
            // on the pointerX axis, select a fixed cell and open its menu; taps in the 120x20
            // strip below row 4 select one of the six entry cells.
            if (imageData[currentCategory] == 32) {
                if (GameCanvas.pointerX >= panelY + labelY + cellFlags[1][1] &&
                        GameCanvas.pointerX <= cellFlags[1][1] + 65 + panelY + labelY) {
                    if (GameCanvas.pointerTapped) {
                        int j = cellFlags.length;
                        for (int k = 0; k < j; k++) {
                            if (GameCanvas.isTouchIn((panelX + labelX + cellFlags[k][0]) - 3, (panelY + labelY + cellFlags[k][1]) - 3, 23, 23)) {
                                GameCanvas.pointerTapped = false;
                                cursor = k;
                                if (rows != 1) {
                                    rows = 1;
                                    columns = 5;
                                    hitY = hitX = scrollY = scrollX = 0;
                                }
                                showActionMenu();
                            }
                        }

                    }
                } else if (GameCanvas.isTouchIn(labelX + panelX, panelY + labelY + 4 * cellHeight - 5, 120, 20)) {
                    GameCanvas.pointerTapped = false;
                    // Maps a tap in the strip below row 4 to cursors 6..11, rows from pointerX and
                    // columns from pointerY in 20 px steps. With cellHeight 20, a tap 10 px into
                    // the strip and 45 px past labelX + panelX + 5 gives 0 * 6 + 2 + 6 = 8.
                    cursor = (GameCanvas.pointerX - (panelY + labelY + 4 * cellHeight - 5)) / cellHeight * 6
                            + (GameCanvas.pointerY - (labelX + panelX + 5)) / 20 + 6;
                    if (cursor < 6) {
                        cursor = 6;
                    } else if (cursor > 11) {
                        cursor = 11;
                    }
                    // One row of six columns is the entry layout; scroll is zeroed because the bag
                    // row's pan does not apply there.
                    if (rows != 1) {
                        rows = 1;
                        columns = 6;
                        hitY = hitX = scrollY = scrollX = 0;
                    }
                    showActionMenu();
                }
            }
            // A press held in the grid starts a drag on its first frame. The current scroll is
            // saved, and the touched cell, found from the scroll target plus the touch offset,
            // becomes the cursor. Later frames only move the targets. Tab 1 has no drag, and none
            // starts while a popup is open.
            if (GameCanvas.pressHeld && imageData[currentCategory] != 1 && !popupOpen) {
                if (!dragging) {
                    dragStartScrollY = scrollY;
                    dragStartScrollX = scrollX;
                    dragging = true;

                    // k is the touched row and i1 the column, both counted in scrolled content:
                    // with hitY 36, cellHeight 18 and a touch offset of 20, k = 56 / 18 = 3.
                    int k = (hitY + GameCanvas.pointerX - (panelY + labelY)) / cellHeight;
                    int i1 = (hitX + GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                    if (imageData[currentCategory] != 3) {
                        if (imageData[currentCategory] != 32) {
                            dpadMoved = true;
                        }
                        buildActionMenu();
                        // On tabs 26 and 32, touching row 5 while the layout is not yet five rows
                        // goes through advanceState() as a down move from cell 3: tab 26 then
                        // opens its bag row, and tab 32 moves to entry cell 6.
                        if (k == 5 && rows != 5 && imageData[currentCategory] == 26) {
                            cursor = 3;
                            advanceState(1, false);
                        } else if (k != 4 && (imageData[currentCategory] == 21 || imageData[currentCategory] == 25)) {
                            if (i1 > 0 && i1 < 5) {
                                cursor = 1;
                            } else {
                                if (i1 == 5) {
                                    i1 = 2;
                                }
                                cursor = k * columns + i1;
                            }
                        } else if (k == 5 && rows != 5 && imageData[currentCategory] == 32) {
                            cursor = 3;
                            advanceState(1, true);
                        } else {
                            // Touching row 4 from another row on tabs 21 and 25 first sets cursor
                            // 10 (row 3 of three columns), so layoutRowsAlt(1) treats it as a step
                            // down into the last row and widens columns; the line after then
                            // recomputes the cursor from the touch with the new width.
                            if ((imageData[currentCategory] == 21 || imageData[currentCategory] == 25) &&
                                    k == 4 && cursor / columns != 4) {
                                cursor = 10;
                                layoutRowsAlt(1);
                            }
                            if (imageData[currentCategory] != 32) {
                                cursor = k * columns + i1;
                            }
                        }
                    }
                } else {
                    needsRefresh = true;
                }

                // From here on, every held frame moves the scroll targets with the finger,
                // allowing them 10 px past each limit.
                dragActive = true;
                touchHeld = true;
                hitY = dragStartScrollY + (GameCanvas.pressX - GameCanvas.pointerX);
                // On tab 32 only the bottom bag row pans sideways in drawOverlayB(), so the
                // horizontal target moves only when the press is at least 70 px past the first
                // fixed cell's offset.
                if (imageData[currentCategory] != 32 ||
                        GameCanvas.pointerX >= cellFlags[1][1] + 70 + panelY + labelY) {
                    hitX = dragStartScrollX + (GameCanvas.pressY - GameCanvas.pointerY);
                }
                if (hitY < -10) {
                    hitY = -10;
                }
                if (hitY > maxScrollY + 10) {
                    hitY = maxScrollY + 10;
                }
                if (hitX < -10) {
                    hitX = -10;
                }
                if (hitX > maxPanX + 10) {
                    hitX = maxPanX + 10;
                }
            }
            if (GameCanvas.pointerTapped) {
                repeatDelay = -20;
                cursorHidden = false;
                GameCanvas.pointerTapped = false;

                dragging = false;
                // On release, tab 1 uses its fixed hit bands below, tab 3 its single row of
                // columns, tab 32 its bag row, and the other tabs run the centre action chosen
                // when the drag started.
                if (imageData[currentCategory] != 1) {
                    if (imageData[currentCategory] != 3) {
                        if (imageData[currentCategory] != 32) {
                            buildActionMenu();
                            if (centerItem != null) {
                                centerItem.action.execute();
                            }
                        } else if (GameCanvas.pointerX >= cellFlags[1][1] + 90 + panelY + labelY
                                && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) <= 10) {
                            int k = (hitY + GameCanvas.pointerX - (panelY + labelY)) / cellHeight;
                            int i1 = (hitX + GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                            columns = filteredUnits.size() + columnItems.size();
                            if (columns < 6) {
                                columns = 6;
                            }
                            rows = 5;
                            if ((maxPanX = columns * 20 - (viewWidth - 8)) < 0) {
                                maxPanX = 0;
                            }
                            cursor = (k - 1) * columns + i1;
                            if (centerItem != null) {
                                centerItem.action.execute();
                            }
                        }
                    } else {
                        // Tab 3: the touched column, clamped to the entries of the player's type,
                        // is selected by the first tap and acted on only when the same column is
                        // tapped again.
                        int i = (hitX + GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                        if (i < 0) {
                            i = 0;
                        } else if (i > TextTables.altStringTable[GameCanvas.playScreen.state.typeIndex].length - 1) {
                            i = TextTables.altStringTable[GameCanvas.playScreen.state.typeIndex].length - 1;
                        }

                        if (cursor != i) {
                            cursor = i;
                        } else {
                            buildActionMenu();
                            if (centerItem != null) {
                                centerItem.action.execute();
                            }
                        }
                    }
                } else if (GameCanvas.pointerY >= panelX + 33 && GameCanvas.pointerY <= panelX + 53) {
                    cursor = 4;
                    if (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                        buildActionMenu();
                        if (centerItem != null) {
                            centerItem.action.execute();
                        }
                    }
                } else if (GameCanvas.pointerY > panelX + 80 && GameCanvas.pointerY <= panelX + 96) {
                    cursor = 1;
                    if (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                        buildActionMenu();
                        if (centerItem != null) {
                            centerItem.action.execute();
                        }
                    }
                } else if (GameCanvas.pointerY > panelX && GameCanvas.pointerY <= panelX + 30) {
                    int k = (GameCanvas.pointerX - (panelY + labelY)) / cellHeight;
                    int i1 = (GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                    cursor = k * columns + i1;
                    if (cursor > 12) {
                        cursor = 12;
                    }
                    if (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                        buildActionMenu();
                        if (centerItem != null) {
                            centerItem.action.execute();
                        }
                    }
                } else if (GameCanvas.pointerY > panelX + 100 && GameCanvas.pointerY <= panelX + 120) {
                    int k = (GameCanvas.pointerX - (panelY + labelY)) / cellHeight;
                    int i1 = (GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                    cursor = k * columns + i1 + 1;
                    if (cursor > 14) {
                        cursor = 14;
                    }
                    if (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                        buildActionMenu();
                        if (centerItem != null) {
                            centerItem.action.execute();
                        }
                    }
                }
            }
        } else {
            // The pointer is outside the grid, so any grid drag ends. Tab 3 still lets its text
            // area (30 px below the icons, 65 px tall) be dragged up and down, unless the press
            // began in the grid.
            dragging = false;
            if (imageData[currentCategory] == 3 &&
                    !touchHeld &&
                    GameCanvas.isTouchIn((panelX + labelX), (panelY + labelY + 30), viewWidth, 65)) {
                needsRefresh = false;
                if (GameCanvas.pressHeld) {
                    if (!dragActive) {
                        dragStartScrollY = scrollY;
                        dragActive = true;
                        buildActionMenu();
                    }
                    hitY = dragStartScrollY + (GameCanvas.pressX - GameCanvas.pointerX);
                    if (hitY < -10) {
                        hitY = -10;
                    }
                    if (hitY > maxScrollY + 10) {
                        hitY = maxScrollY + 10;
                    }
                }
                if (GameCanvas.pointerTapped) {
                    GameCanvas.pointerTapped = false;
                    dragActive = false;
                }
            }
        }
        // Once the pointer is released, the next press may start tab 3's text drag again.
        if (!GameCanvas.pressHeld) {
            touchHeld = false;
        }
        // Only one d-pad direction is handled per frame, checked in the order up, left, right,
        // down.
        if (GameCanvas.consumeKey(2)) {
            repeatDelay = -20;
            // Tabs 32 and 26 move between their fixed cells through advanceState(); wrap true
            // selects tab 32's entry row.
            if (imageData[currentCategory] == 32) {
                advanceState(-1, true);
            } else if (imageData[currentCategory] == 26) {
                advanceState(-1, false);
            } else {
                // Tab 8 and tabs 21 and 25 first reset columns for the row being left, recomputing
                // the cursor on the same row, so the cursor -= columns below steps one row with
                // the new width.
                if (imageData[currentCategory] == 8) {
                    layoutRows(-1);
                } else if (imageData[currentCategory] == 21 || imageData[currentCategory] == 25) {
                    layoutRowsAlt(-1);
                }
                if (imageData[currentCategory] != 1) {
                    if (cursor / columns > 0) {
                        dpadMoved = true;
                        cursor -= columns;
                        buildActionMenu();
                    }
                } else {
                    // cursor targets of the fixed layout when moving up
                    byte[] upTargets = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6,
                            6, 8, 9, 9, 11};
                    // Indexed by the current cursor, so tab 1's cursor must stay within 0..14;
                    // e.g. up from cell 8 goes to 5 and up from 3 goes to 0.
                    cursor = upTargets[cursor];
                    dpadMoved = true;
                    buildActionMenu();
                }
            }
        } else if (GameCanvas.consumeKey(4)) {
            // Tab 32 left: steps back one cell, and cell 5 is not used, so a step onto it is
            // pushed back to 6; the cursor never goes below 0.
            if (imageData[currentCategory] == 32) {
                cursor--;
                dpadMoved = true;
                if (cursor < 0) {
                    cursor = 0;
                }
                if (cursor == 5) {
                    cursor = 6;
                }
                if (cursor > 12 && cursor < cursor % columns) {
                    cursor = rows * columns - 1;
                }
            } else if (imageData[currentCategory] != 1) {
                // On other grids left works only within the row. On tabs 22 and 23, pageCursor(-1)
                // may jump to the other panel; when it does, dpadMoved stays false so the view is
                // not recentred here.
                if (columns > 1 && cursor % columns > 0) {
                    if (imageData[currentCategory] != 22 && imageData[currentCategory] != 23 ||
                            !pageCursor(-1)) {
                        dpadMoved = true;
                    }
                    cursor--;
                    buildActionMenu();
                }
            } else {
                // cursor targets of the fixed layout when moving left
                byte[] leftTargets = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9,
                        9, 1, 12, 12, 1};
                dpadMoved = true;
                // e.g. left from 7 goes to 6, and left from 2 goes to 1.
                cursor = leftTargets[cursor];
                buildActionMenu();
            }
        } else if (GameCanvas.consumeKey(6)) {
            // Tab 32 right: 12 is past the last entry and 5 is the gap between fixed cells and
            // entries, so a step onto them is pulled back to 11 or 4.
            if (imageData[currentCategory] == 32) {
                cursor++;
                dpadMoved = true;
                if (cursor == 12) {
                    cursor = 11;
                }
                if (cursor == 5) {
                    cursor = 4;
                }
                if (cursor > 12 && cursor > rows * columns - 1) {
                    cursor = (rows - 1) * columns;
                }
            } else if (imageData[currentCategory] != 1) {
                // Here rows serves as the row count, so rows * columns - 1 is the last
                // cursor.
                if (columns > 1 && cursor < rows * columns - 1) {
                    if (imageData[currentCategory] != 22 && imageData[currentCategory] != 23 ||
                            !pageCursor(1)) {
                        dpadMoved = true;
                    }
                    cursor++;
                    buildActionMenu();
                }
            } else {
                // cursor targets of the fixed layout when moving right
                byte[] rightTargets = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4,
                        9, 11, 4, 12, 14};
                dpadMoved = true;
                // e.g. right from 0 goes to 4, and right from 13 stays at 12.
                cursor = rightTargets[cursor];
                buildActionMenu();
            }
        } else if (GameCanvas.consumeKey(8)) {
            repeatDelay = -20;
            // Tabs 32 and 26 step down through their fixed cells with advanceState(), tab 32 with
            // wrap so it enters the entry row.
            if (imageData[currentCategory] == 32) {
                advanceState(1, true);
            } else if (imageData[currentCategory] == 26) {
                advanceState(1, false);
            } else {
                if (imageData[currentCategory] == 8) {
                    layoutRows(1);
                }
                if (imageData[currentCategory] != 1) {
                    // Down stops on the last of rows rows.
                    if (cursor / columns < rows - 1) {
                        // Tabs 21 and 25 widen to the bag row's columns before the cursor moves,
                        // so cursor += columns uses the new width.
                        if (imageData[currentCategory] == 21 || imageData[currentCategory] == 25) {
                            layoutRowsAlt(1);
                        }
                        dpadMoved = true;
                        cursor += columns;
                        buildActionMenu();
                    }
                } else {
                    // cursor targets of the fixed layout when moving down
                    byte[] downTargets = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12,
                            14, 14, 4, 13, 14};
                    // e.g. down from 4 goes to 1, and down from 10 goes to 14.
                    cursor = downTargets[cursor];
                    dpadMoved = true;
                    buildActionMenu();
                }
            }
        }
        // On a page with no cells, other than tabs 22 and 23, holding up or down scrolls freely by
        // 10 px a frame within 0..maxScrollY and cancels any recentring; this is how the text tabs
        // scroll.
        if (items.size() == 0 && imageData[currentCategory] != 22 && imageData[currentCategory] != 23) {
            if (GameCanvas.keysHeld[2]) {
                dpadMoved = false;
                hitY -= 10;
                if (hitY < 0) {
                    hitY = 0;
                }
            } else if (GameCanvas.keysHeld[8]) {
                dpadMoved = false;
                hitY += 10;
                if (hitY > maxScrollY) {
                    hitY = maxScrollY;
                }
            }
        }
        if (dpadMoved) {
            needsRefresh = false;
            // Centres the cursor row. With cursor 15, columns 7, cellHeight 20 and height 60,
            // hitY = 2 * 20 - 30 = 10, then it is clamped to 0..maxScrollY.
            hitY = (cursor / columns) * cellHeight - (height / 2);
            if (hitY < 0) {
                hitY = 0;
            }
            if (hitY > maxScrollY) {
                hitY = maxScrollY;
            }
            // Tab 32 recentres sideways only for cursors past 4, so the fixed cells leave the bag
            // row's pan as it is.
            if (imageData[currentCategory] != 32) {
                hitX = (cursor % columns) * cellWidth - (viewWidth / 2);
            } else if (cursor > 4) {
                hitX = (cursor % columns) * cellWidth - (viewWidth / 2);
            }
            if (hitX < 0) {
                hitX = 0;
            }
            if (hitX > maxPanX) {
                hitX = maxPanX;
            }
        }
        super.handleInput();
    }

	public int cellSize;


	/**
	 * paint() draws it in the title bar, swinging it back and forth when it is wider than 88 px.
	 */
	public String breadcrumb; // 面包屑名字

	/**
	 * Title before the last tab switch; paint() draws it beside the new one while panX is
	 * non-zero.
	 */
	private String previousBreadcrumb;

	private Vector shownEntries;

	/**
	 * When true, paint() shows the gold and crystal counters (and the bonus count when there is
	 * one) under the grid; rebuildMenu() clears it and then sets it per tab.
	 */
	private boolean hasSelection;

	private int rowIndex; // 当前所在分类

	private static int lastAction;

	public Vector filteredUnits; // 格子坐标数组（x, y 像素坐标）

	/**
	 * filterUnits() keeps only units whose groupId equals this value.
	 */
	public static byte groupId; // 组ID

	/**
	 * The figure that tabs 1 and 31 and the cell popups read: its children, units, frames and link
	 * state.
	 */
	public static Actor activeOverlay;

	/**
	 * Picks tab 25's filter: true keeps records of tintGreen 1, false those of tintGreen 2 and
	 * also sets the title.
	 */
	public static boolean fastMode;

	public static byte selectedGroup;

	public static int scrollIndex;

	int lastCategory; // 最近一次非零的分类

	/**
	 * With originX, sent first in every item-use request by useItem().
	 */
	public int originY;

	public int originX;

	public int activeIndex;

	/**
	 * Rebuilds filteredUnits from Actor.allUnits, keeping units whose template category is 14 to
	 * 18 and whose groupId equals the static groupId; tab 32 shows them as portraits at the start
	 * of its bag row.
	 */
	private void filterUnits() {
		this.filteredUnits = new Vector();
		int i = Actor.allUnits.size();
		
		for (int j = 0; j < i; j++) {
			Unit2 unit1 = (Unit2) Actor.allUnits.elementAt(j);
			byte b = (GameAssets.findUnitTemplate(unit1.templateId)).category;
			if ((b == 14 || b == 15 || b == 16 || b == 17 || b == 18) && unit1.groupId == groupId)
				this.filteredUnits.addElement(unit1); 
		} 
	}

	/**
	 * Resets the page state, then sets up the page for the current tab code: the panel offset from
	 * a base of (1, 35), the viewport, the cells and the soft keys. Most cases call setViewport(),
	 * which fixes columns, rows and cell size. The final check puts the cursor back to 0 when it
	 * is on or past the last cell of the new grid.
	 */
	private void rebuildMenu() {
		lastAction = 0;
		super.leftItem = null;
		hasSelection = false; // 重置选择状态
		this.shownEntries = null;
		this.cellFlags = null;
		this.items.removeAllElements();
		this.panelX = 1;
		this.panelY = 35;
		// The title changes to the tab's name only when there are several tabs; a single page
		// keeps the breadcrumb it already had, and previousBreadcrumb is saved for the slide in
		// paint().
		if (imageData.length > 1) {
			this.previousBreadcrumb = this.breadcrumb;
			this.breadcrumb = this.messages[imageData[currentCategory]];
		} 
		this.scrollIndex = 0;
		if (imageData[currentCategory] != 0)
			lastCategory = currentCategory; 
		String str = Strings.get("");
		new StringBuffer(str).append(imageData[currentCategory]).toString();

		int i;
		Vector vector;
		switch ((i = imageData[currentCategory])) {
		default:
			break;
			
		// Bag grid: setItems() fills it from buildEntries() and fixes rows at 5 or 6, then
		// setViewport() keeps those rows with 7 columns of 18 px; the left soft key depends on
		// whether the player's state level is at most 1.
		case 0:
			hasSelection = true;
			setItems(buildEntries());
			setViewport(126, 90, 7, rows, 18, 18);
			if (GameCanvas.playScreen.state.level <= 1) {
				super.leftItem = new MenuItem(Strings.get(""), new RefreshAction(this));
				break;
			} 
			super.leftItem = new MenuItem(Strings.get(""), new MenuAction3(this));
			break;
		case 31:
			this.panelX += 5;
			this.panelY -= 2;
			setViewport(117, 104, 2, 5, 97, 21);
			break;
		// setItems() on its own, just-emptied vector only recomputes rows (5) and the centre
		// action; setViewport() then sets three columns of 20x23 cells.
		case 21:
			this.panelX++;
			this.panelY -= 6;
			setItems(this.items);
			setViewport(126, 110, 3, 5, 20, 23);
			buildActionMenu();
			buildTitleButton();
			break;
		// pageCursor(0) sets this.rows from the taller of the two panels before setViewport()
		// reads it; its return value is not used here.
		case 22:
		case 23:
			hasSelection = true;
			this.panelX += 9;
			this.panelY += 0;
			this.cursor = 0;
			pageCursor(0);
			setViewport(108, 90, 6, this.rows, 18, 18);
			buildActionMenu();
			super.leftItem = new MenuItem((this.imageData[currentCategory] == 22) ? Strings.get("") : Strings.get("") , new MenuSelectAction2(this));
			break;
		// Shop page: prepareNameField() fills one cell per visible item of this tab. setItems()
		// then sets columns back to 7 and sizes rows for them, keeping the 18 px cells of the 1x1
		// viewport, and the title gets the 1-based tab number appended.
		case 20:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			prepareNameField();
			setItems(this.items);
			super.leftItem = new MenuItem(Strings.get(""), new SelectTargetTask(this));
			this.breadcrumb = new StringBuffer(String.valueOf(this.breadcrumb)).append(Strings.get("")).append(currentCategory + 1).toString();
			break;
		// One button row per storage or bonus entry with a positive count, at least 5 rows of
		// 126x20. Worked: 2 stored entries and 1 bonus give j = 3, raised to 5.
		case 29:
			setItems(buildRowButtons());
			int j = 0;
			for (int b = 0; b < (GameCanvas.playScreen.storage).length; b++) {
				if (GameCanvas.playScreen.storage[b].count > 0)
					j++; 
			} 
			for (int b1 = 0; b1 < (GameCanvas.playScreen.bonuses).length; b1++) {
				if (GameCanvas.playScreen.bonuses[b1].count > 0)
					j++; 
			} 
			if (j < 5)
				j = 5; 
			setViewport(126, 100, 1, j, 126, 20);
			this.cursorHidden = true;
			break;
		// Entries are laid out two rows deep, so the width is half the entry count with at least 6
		// columns: 14 entries give 7, and 9 entries give 4, raised to 6.
		case 28:
			this.panelX++;
			this.panelY -= 4;
			i = this.entries.size() / 2;
			if (i < 6)
				i = 6; 
			setViewport(126, 108, i, 3, 20, 18);
			centerItem = new MenuItem(Strings.get(""), new PauseAction(this));
			super.leftItem = new MenuItem(Strings.get(""), new RefreshAction10(this));
			break;
		// One 15 px text row per pending line; the vector is created when missing so that size()
		// works.
		case 0x1B:
			hasSelection = true;
			this.panelX -= 4;
			this.panelY -= 2;
			if (this.pendingItems == null)
				this.pendingItems = new Vector(); 
			setViewport(134, 95, 1, this.pendingItems.size(), 130, 15);
			super.leftItem = new MenuItem(Strings.get(""), new LogoutAction2(this));
			break;
		case 10:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			populateVisible(GameCanvas.playScreen.items);
			setItems(this.items);
			super.leftItem = new MenuItem(Strings.get(""), new ClientWrapper(this));
			break;
		// Five fixed cells around the centre of a 126 px view: x offsets -44 and +26 for the top
		// and bottom pairs and -10 for the middle cell. Worked: viewWidth / 2 = 63, so the cells
		// sit at x 19, 89 and 53. Slots are emptied, units refiltered and entries restarted.
		case 32:
			this.panelX++;
			this.panelY -= 4;
			setViewport(126, 108, 5, 1, 20, 18);
			this.cellFlags = new short[5][];
			this.cellFlags[0] = new short[] { (short)(this.viewWidth / 2 - 44), 0 };
			this.cellFlags[1] = new short[] { (short)(this.viewWidth / 2 + 26), 0 };
			this.cellFlags[2] = new short[] { (short)(this.viewWidth / 2 - 10), 20 };
			this.cellFlags[3] = new short[] { (short)(this.viewWidth / 2 - 44), 42 };
			this.cellFlags[4] = new short[] { (short)(this.viewWidth / 2 + 26), 42 };
			for (i = 0; i < this.slots.length; i++)
				this.slots[i] = null; 
			filterUnits();
			this.entries = new Vector();
			this.centerItem = new MenuItem("", new RefreshMenuAction2(this));
			super.leftItem = new MenuItem(Strings.get(""), new SubmitAction(this));
			break;
		// buildLines() fills pendingItems only so the viewport can take the line count, and the
		// vector is then emptied; drawResultPanel() rebuilds the text from loadText() on each
		// paint.
		case 6:
			hasSelection = true;
			this.panelX -= 4;
			this.panelY -= 2;
			buildLines();
			setViewport(134, 95, 1, this.pendingItems.size(), 130, 15);
			this.pendingItems.removeAllElements();
			break;
		// One 32 px row per pending message, the row height that drawScorePanel() uses for its
		// highlight.
		case 5:
			hasSelection = true;
			this.panelX -= 4;
			this.panelY -= 2;
			setViewport(134, 95, 1, Actor.pendingList.size(), 130, 32);
			break;
		// The 10 rows are replaced when buildActionMenu() builds the help lines and sets rows to
		// their count.
		case 4:
			this.centerItem = null;
			hasSelection = true;
			this.panelX -= 4;
			this.panelY -= 2;
			setViewport(134, 95, 1, 10, 50, 12);
			break;
		// One row with a column per player slot, 23 px wide, drawn by drawStatsPanel(); the cursor
		// starts at column 0.
		case 3:
			this.leftItem = null;
			this.panelX += 5;
			this.panelY += 7;
			this.cursor = 0;
			setViewport(114, 30, GameCanvas.playScreen.state.getSlotCount(), 1, 23, 20);
			break;
		case 2:
			this.panelY += 13;
			setViewport(124, 94, 1, 5, 125, 19);
			break;
		case 8:
			this.panelX += 9;
			this.panelY -= 5;
			this.breadcrumb = Strings.get("");
			this.centerItem = new MenuItem(Strings.get(""), new RefreshAction8(this));
			super.leftItem = new MenuItem(Strings.get(""), new ShowDialogCommand(this));
			break;
		case 30:
			setItems(buildRowButtons());
			setViewport(126, 100, 1, 6, 126, 20);
			this.cursorHidden = true;
			break;
		// Left soft key: none, the single available action itself, or a list holding both when
		// both apply.
		case 1:
			this.panelX += 5;
			this.panelY -= 2;
			setViewport(117, 104, 3, 5, 97, 21);
			vector = new Vector();
			if (GameCanvas.playScreen.state.menuId != -1)
				vector.addElement(new MenuItem(Strings.get(""), new ShowAboutCommand(this))); 
			if (GameCanvas.playScreen.state.hasHelp)
				vector.addElement(new MenuItem(Strings.get(""), new OpenHelpAction(this))); 
			if (vector.size() == 1) {
				super.leftItem = (MenuItem)vector.elementAt(0);
				break;
			} 
			if (vector.size() == 2)
				super.leftItem = new MenuItem(Strings.get(""), new ShowListAction2(this, vector)); 
			break;
		case 7:
			this.panelX += 5;
			this.panelY += 7;
			super.leftItem = null;
			buildActionMenu();
			break;
		// setViewport() runs first here with the previous rows, then setItems() replaces both
		// columns and rows for the item list.
		case 24:
			hasSelection = true;
			setViewport(126, 90, 7, this.rows, 18, 18);
			setItems(buildItemList());
			super.leftItem = new MenuItem(Strings.get(""), new MenuActionThread(this, 1999));
			break;
		case 25:
			this.cursorHidden = false;
			this.panelX++;
			this.panelY -= 4;
			setItems(this.items);
			setViewport(126, 110, 3, 5, 20, 23);
			// Both branches refill columnItems from the secondary list, using the static
			// selectedGroup as the list selector.
			if (fastMode) {
				refreshFilteredList(false, 1, selectedGroup);
			} else {
				this.breadcrumb = Strings.get("");
				refreshFilteredList(false, 2, selectedGroup);
			}
			this.centerItem = new MenuItem("", new DismissAction(this));
			buildTitleButton();
			break;
		// The same five fixed cells as tab 32, moved 20 px lower; columnItems is refilled with
		// tier 1 records from the primary list.
		case 26:
			this.panelX++;
			this.panelY -= 4;
			setViewport(126, 108, 5, 1, 20, 18);
			this.cellFlags = new short[5][];
			this.cellFlags[0] = new short[] { (short)(this.viewWidth / 2 - 44), 20 };
			this.cellFlags[1] = new short[] { (short)(this.viewWidth / 2 + 26), 20 };
			this.cellFlags[2] = new short[] { (short)(this.viewWidth / 2 - 10), 43 };
			this.cellFlags[3] = new short[] { (short)(this.viewWidth / 2 - 44), 65 };
			this.cellFlags[4] = new short[] { (short)(this.viewWidth / 2 + 26), 65 };
			refreshFilteredList(true, 1, 0);
			this.entries = new Vector();
			this.centerItem = new MenuItem(Strings.get(""), new OpenMenuAction2(this));
			super.leftItem = new MenuItem(Strings.get(""), new CountCheckCommand(this));
			break;
		case 127:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			populateFiltered(GameCanvas.playScreen.items, -1);
			setItems(this.items);
			i = -1;
			super.leftItem = new MenuItem(Strings.get(""), new PlaceItemAction4(this, -1));
			break;
		case 9:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			populateFiltered(GameCanvas.playScreen.items, -1);
			setItems(this.items);
			setRefreshAction(-1);
			break;
		// The kind filter is code - 11, so codes 11, 12 and 13 keep kinds 0, 1 and 2.
		case 11:
		case 12:
		case 13:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			populateFiltered(GameCanvas.playScreen.items, imageData[currentCategory] - 11);
			setItems(this.items);
			setRefreshAction(imageData[currentCategory] - 11);
			break;
		case 19:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			populateAllItems();
			setItems(this.items);
			super.leftItem = new MenuItem(Strings.get(""), new PurchaseAction3(this));
			break;
		// The kind filter is code - 6, so codes 14 to 18 keep kinds 8 to 12.
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			hasSelection = true;
			setViewport(126, 90, 1, 1, 18, 18);
			populateFiltered(GameCanvas.playScreen.items, imageData[currentCategory] - 6);
			setItems(this.items);
			setRefreshAction(imageData[currentCategory] - 6);
			break;
		}
		// Worked: 7 columns by 5 rows give 34, so a cursor of 34 (the last cell) or more goes back
		// to 0.
		if (this.cursor >= this.rows * this.columns - 1)
			this.cursor = 0; 
	}

	/**
	 * b numbers the buttons in order across both arrays, while b1 and b3 keep each entry's index
	 * in its own array. Worked: storage counts {0, 2, 1} and bonuses {3} give storage buttons (1,
	 * 0) and (2, 1), then bonus button (0, 2).
	 */
	private Vector buildRowButtons() {
		int b = 0;
		Vector vector = new Vector();
		for (int b1 = 0; b1 < (GameCanvas.playScreen.storage).length; b1++) {
			if (GameCanvas.playScreen.storage[b1].count > 0)
				vector.addElement(new ScrollingLabel2(this, "", new ShowDialogCommand2(this), b1, b++)); 
		} 
		for (int b3 = 0; b3 < (GameCanvas.playScreen.bonuses).length; b3++) {
			if (GameCanvas.playScreen.bonuses[b3].count > 0)
				vector.addElement(new ScrollingLabel2(this, "", new EmptyCanvasAction(this), b3, b++)); 
		} 
		return vector;
	}

	/**
	 * Packs the entries into one 6-byte row per footer group: each entry goes to the first group
	 * whose level is at most 5 below its own, at column (entry level - group level), holding its
	 * quantity. Worked: groups at levels 10 and 16 put an entry of level 13 in group 0, column 3,
	 * and one of level 18 in group 1, column 2. The player confirms before SaveTask sends it.
	 */
	protected final void saveLayout() {
		if (this.entries.size() == 0);

		byte[][] layout = new byte[(this.footerItems.size())][6];
		for (int entryIndex = 0, entryCount = this.entries.size(); entryIndex < entryCount; entryIndex++) {
			ItemRecord itemRecord = (ItemRecord)this.entries.elementAt(entryIndex);
			int groupCount = this.footerItems.size();
			for (int group = 0; group < groupCount; group++) {
				ParsedRecord parsedRecord = (ParsedRecord)this.footerItems.elementAt(group);
				int i;
				if ((i = itemRecord.level - parsedRecord.level) <= 5) {
					layout[group][i] = (byte)itemRecord.quantity;
					break;
				} 
			} 
		} 
		String str = Strings.get("");
		GameCanvas.showChoice(str, new SaveTask(this, layout));
	}

	/**
	 * Rows 0 and 1 are the entries grid, where the cursor indexes entries directly; lower rows
	 * pick from columnItems by column only. The two-entry menu gets the cell's position: column
	 * times cellWidth minus scrollX, and row times cellWidth.
	 */
	protected final void showCellMenu() {
		boolean bool = ((this.cursor / this.columns < 2) ? true : false);
		ItemRecord itemRecord = null;
		if (bool) {
			if (this.cursor < this.entries.size())
				itemRecord = (ItemRecord)this.entries.elementAt(this.cursor); 
		} else if (this.cursor % this.columns < this.columnItems.size()) {
			itemRecord = (ItemRecord)this.columnItems.elementAt(this.cursor % this.columns);
		} 
		if (itemRecord == null)
			return; 
		Vector<MenuItem> vector = new Vector();
		vector.addElement(new MenuItem(bool ? LabelText.get("") : LabelText.get(""), new TimedCheckAction(this, bool, itemRecord)));
		int x = this.cursor % this.columns * this.cellWidth - scrollX;
		int y = this.cursor / this.columns * this.cellWidth;
		short b1 = itemRecord.level;
		vector.addElement(new MenuItem(LabelText.get(""), new SendCellAction(this, b1, x, y)));
		GameCanvas.board.setItems(vector, 2);
	}

	/**
	 * Looks up the template of every overlay unit and drops the result; only the lookups happen.
	 */
	public final void preloadUnits() {
		int b = activeOverlay.units.size();
		for (int b1 = 0; b1 < b; b1++) {
			Unit2 unit2 = (Unit2)activeOverlay.units.elementAt(b1);
			GameAssets.findUnitTemplate(unit2.templateId);
		} 
	}

	private MenuItem makeItemButton(ItemRecord record, int x, int y) {
		return new MenuItem(LabelText.get(""), new MoveCommand(this, record, x, y));
	}

	/**
	 * One SlotButton per rowItems entry, each with a DrawItemAction holding that entry's index.
	 */
	public final Vector buildItemList() {
		Vector<SlotButton> buttons = new Vector();
		int size = this.rowItems.size();
		for (int i = 0; i < size; i++)
			buttons.addElement(new SlotButton(this, "", new DrawItemAction(this, i), i)); 
		return buttons;
	}

	/**
	 * Re-anchors popups with onEnter(), then opens the shop dialog, whose input goes to
	 * NumberInputAction2 with this unit and slot, and makes the shop the canvas overlay.
	 */
	protected final void showPopup(Unit2 unit, short slotIndex) {
		onEnter();
		Shop shop;
		GameCanvas.shop.show(Strings.get(""), new NumberInputAction2(this, unit, slotIndex), 1, 10, true);
		GameCanvas.overlay = shop = GameCanvas.shop;
	}

	/**
	 * Sends the item-use request with originY and originX first, followed by the caller's values.
	 */
	public final void useItem(Unit2 unit, short fallbackLevel, int value, boolean flag) {
		PacketSender.getInstance().sendItemUse(this.originY, this.originX, unit, fallbackLevel, value, flag);
	}

	public static int stateBarY;

	/** 유닛 배열 */
	private Unit2[] paintItems;

	private short[][] bytePrefixes;

	/** 보너스 상태 A (1: 활성) */
	public static byte bonusActiveA;

	/** 보너스 상태 B (1: 활성) */
	public static byte bonusActiveB;


	private boolean updateTrigger;

	int pathLength;
	int attackRange;

	private static byte[][] byteTables;

	/**
	 * 조건에 맞는 항목으로 columnItems 벡터를 갱신한다.
	 */
	public final void refreshFilteredList(boolean byTier, int tierTarget, int sellMode) {
		columnItems.removeAllElements();
		Vector itemList = sellMode == 0 ? PathFollower.primaryList : PathFollower.secondaryList;
		int n = itemList.size();
		for (int i = 0; i < n; i++) {
			ItemRecord record = (ItemRecord) itemList.elementAt(i);
			Palette gameLvlData = GameAssets.findSkill(record.id);
			if (!byTier) {
				if (gameLvlData.tintGreen == tierTarget) columnItems.addElement(record);
			} else {
				if (gameLvlData.tier == tierTarget) columnItems.addElement(record);
			}
		}
		if (columnItems.size() == 0) {
			GameCanvas.showPrompt(CipherWorker.decrypt(""),
				new ReturnToMenuAction(this));
		}
	}

	/**
	 * 상태 종류에 따라 기본 메뉴 항목을 만든다.
	 */
	private void buildTitleButton() {
		// The label depends on whether the tab code is 21; the action is NetworkCheckAction either
		// way.
		super.leftItem = new MenuItem(imageData[currentCategory] == 21 ? Strings.get("")
			: Strings.get(""), new NetworkCheckAction(this));
	}

	/**
	 * 현재 커서 칸의 설명 텍스트를 표시한다.
	 */
	public final void paintRows() {
		// Opens the description popup for the cursor cell of tabs 21 and 25. Row 4 is the unit and
		// bag row, column 1 elsewhere is the middle box that describes the selected unit, and the
		// other cells map into PathFollower.cache two per row. Worked with 3 columns: cursor 6 is
		// row 2, column 0, so index 4; cursor 8 gives index 5.
		int n;
		int i = cursor / columns;
		int col = cursor % columns;
		String dispStr = null;

		// In row 4 the first columns describe available units; later columns count on into
		// columnItems, so with 2 units column 3 is columnItems[1].
		if (i == 4) {
			if (col < Actor.availableUnits.size()) {
				// 유닛 목록 범위 안이면 유닛 항목을 그린다
				loadTileFlags((Unit2) Actor.availableUnits.elementAt(col),
					keepBytes, col * cellWidth, 4 * cellWidth);
			} else {
				int n2 = columnItems.size();
				for (n = 0; n < n2; ++n) {
					if (n == col - Actor.availableUnits.size()) {
						ItemRecord record = (ItemRecord) columnItems.elementAt(n);
						Palette gameLvlData2 = GameAssets.findSkill(record.id);
						dispStr = Unit2.joinWithPrefix(gameLvlData2.label,
							CipherWorker.decrypt(""));
						// A suffix is added when the bonus flag of this tab is 1: bonusActiveA for
						// tab 21, bonusActiveB for tab 25.
						if (((bonusActiveA == 1) && imageData[currentCategory] == 21)
								|| ((bonusActiveB == 1) && imageData[currentCategory] == 25))
							dispStr = new StringBuffer(String.valueOf(dispStr)).append(CipherWorker.decrypt("")).toString();
						dispStr = new StringBuffer(String.valueOf(dispStr)).append(Unit2.joinWithPrefix(gameLvlData2.suffix, CipherWorker.decrypt(""))).toString();
						showText(dispStr, col * cellWidth - scrollX, 4 * cellWidth);
					}
				}
			}
		} else if (col == 1) {
			Unit2 pi = (Unit2) Actor.availableUnits.elementAt(selectedIndex);
			showText(pi.describe(keepBytes), 50, 2 * cellWidth);
		} else {
			n = (i << 1) + col / 2;
			GridPoint hd = (GridPoint) PathFollower.cache.elementAt(n);
			Palette gameLvlData = GameAssets.findSkill(hd.posY);
			// 이름 + 접미 텍스트
			dispStr = Unit2.joinWithPrefix(gameLvlData.label, CipherWorker.decrypt(""));
			if (((bonusActiveA == 1) && imageData[currentCategory] == 21)
					|| ((bonusActiveB == 1) && imageData[currentCategory] == 25))
				dispStr = new StringBuffer(String.valueOf(dispStr)).append(CipherWorker.decrypt("")).toString();
			dispStr = new StringBuffer(String.valueOf(dispStr)).append(Unit2.joinWithPrefix(gameLvlData.suffix, CipherWorker.decrypt(""))).toString();
			showText(dispStr, col * 50, i * cellWidth);
		}
	}

	/**
	 * 커서가 현재 플레이어의 표에 들어 있는지 확인한다.
	 */
	public final boolean containsCursor() {
		byte[][] bytes = new byte[][]{};
		int m = bytes[GameCanvas.playScreen.player.cursorIndex].length;
		int i = 0;
		while (i < m) {
			if (cursor == bytes[GameCanvas.playScreen.player.cursorIndex][i]) return true;
			++i;
		}
		return false;
	}

	/**
	 * 1부터 시작하는 홀수 값 중 하나를 고르는 메뉴를 띄운다.
	 */
	protected final void buildLevelMenu(int tier, boolean tint) {
		// Five choices labelled 1, 3, 5, 7 and 9 (1 + 2i); ApplyItemAction gets the index 0 to 4,
		// not the odd number shown.
		Vector items = new Vector();
		for (int i = 0; i < 5; ++i) {
			items.addElement(new MenuItem(
				new StringBuffer(CipherWorker.decrypt("")).append(1 + (i << 1)).toString(),
				new ApplyItemAction(this, i, tier, tint)
			));
		}
		GameCanvas.board.setItems(items, 2);
	}

	/**
	 * With player data it offers two actions; otherwise it sends the four-field packet at once and
	 * puts an empty list on the board.
	 */
	public final void showUnitActions(PathFollower player, Widget2 itemData, int idx, boolean fromPlayerData) {
		Vector items = new Vector();
		if (fromPlayerData) {
			items.addElement(new MenuItem(Strings.get(""),
				new SelectAction(this, player, idx)));
			items.addElement(new MenuItem(Strings.get(""),
				new SendCommandAction(this, itemData, idx)));
		} else {
			PacketSender.getInstance().sendFourFields(player.objectId, (byte) 0, (byte) idx, (short) 0);
		}
		GameCanvas.board.setItems(items, 2);
	}

	/**
	 * 현재 상태 타입과 커서에 따라 centerItem을 구성한다.
	 */
	public final void buildActionMenu() {
		// Clears helpLines first, so only tab 4 leaves them set. Most tabs get a fixed centre
		// action, tabs 3, 4 and 7 also size their text or scroll, 28 adapts its column count, and
		// the default case uses the page's own cell under the cursor.
		helpLines = null;
		switch (imageData[currentCategory]) {
			case 1: {
				centerItem = new MenuItem(
					"",
					new RefreshAction12(this)
				);
				break;
			}
			case 5: {
				centerItem = new MenuItem(
					"",
					new ListMenuAction(this)
				);
				break;
			}
			case 2: {
				centerItem = new MenuItem(
					"",
					new CallbackAction(this)
				);
				break;
			}
			case 3: {
				// Each text line takes 12 px and 72 px are subtracted: 8 description lines plus
				// the title give 9 * 12 - 72 = 36 px of scroll, while 5 lines give a negative
				// value clamped to 0.
				int pathNodeCount = GameCanvas.playScreen.player.buildLabels(cursor).length + 1;
				maxScrollY = pathNodeCount * 12 - 72;
				if (maxScrollY < 0) maxScrollY = 0;
				centerItem = new MenuItem(
					"",
					new ClickAction2(this)
				);
				break;
			}
			case 4: {
				this.helpLines = new String[17];
				PathFollower player = GameCanvas.playScreen.player;
				this.helpLines[0] = new StringBuffer(CipherWorker.decrypt("")).append(player.name).toString();
				this.helpLines[1] = new StringBuffer(CipherWorker.decrypt("")).append(player.level).append(CipherWorker.decrypt("")).append(player.getVersionString()).toString();
				this.helpLines[2] = new StringBuffer(CipherWorker.decrypt("")).append(player.currentPoints).append(CipherWorker.decrypt("")).append(player.maxPoints).toString();
				this.helpLines[3] = new StringBuffer(CipherWorker.decrypt("")).append(player.attack).append(CipherWorker.decrypt("")).append(player.defense).toString();
				this.helpLines[4] = new StringBuffer(CipherWorker.decrypt("")).append(player.combatPower()).toString();
				this.helpLines[5] = new StringBuffer(CipherWorker.decrypt("")).append(player.mp).toString();
				this.helpLines[6] = new StringBuffer(CipherWorker.decrypt("")).append(player.gold).toString();
				this.helpLines[7] = new StringBuffer(CipherWorker.decrypt("")).append(player.attackRange).toString();
				this.helpLines[8] = new StringBuffer(CipherWorker.decrypt("")).append(player.moveRange).toString();
				// A positive rank is shown as rank / 10 and rank % 10 around a separator, e.g. 35
				// as 3 and 5; rank 0 or below uses a fixed text.
				this.helpLines[9] = new StringBuffer(CipherWorker.decrypt("")).append(((Actor) player).rank > 0 ? new StringBuffer(String.valueOf(((Actor) player).rank / 10)).append(CipherWorker.decrypt("")).append(((Actor) player).rank % 10).toString() : CipherWorker.decrypt("")).append(CipherWorker.decrypt("")).toString();
				this.helpLines[10] = new StringBuffer(CipherWorker.decrypt("")).append(player.cost).toString();
				this.helpLines[11] = new StringBuffer(CipherWorker.decrypt("")).append(player.weight).append(CipherWorker.decrypt("")).toString();
				this.helpLines[12] = new StringBuffer(CipherWorker.decrypt("")).append(player.speedStat).append(CipherWorker.decrypt("")).toString();
				this.helpLines[13] = new StringBuffer(CipherWorker.decrypt("")).append(player.power).append(CipherWorker.decrypt("")).toString();
				this.helpLines[14] = new StringBuffer(CipherWorker.decrypt("")).append(player.agility).append(CipherWorker.decrypt("")).toString();
				this.helpLines[15] = new StringBuffer(CipherWorker.decrypt("")).append(player.stamina).append(CipherWorker.decrypt("")).toString();
				this.helpLines[16] = player.title.equals("") ? CipherWorker.decrypt("") : player.title;
				// The extra row is the blank line that drawHelpPanel() leaves between the help
				// lines and the labels.
				this.rows = this.helpLines.length + 1;
				if (labels != null) {
					this.rows += labels.length;
				}
				this.clampBounds();
				break;
			}
			// 스킬 정보
			case 7: {
				this.textLines = new Vector();
				// Tab 7 reads the pending record list of the player's cursorIndex and the record
				// at the cursor; a record flag of -1 adds an extra value line, and the description
				// is wrapped to 130 px.
				Vector vector = (Vector) BattleScreen.pending.elementAt(GameCanvas.playScreen.player.cursorIndex);
				byte b = Actor.recordFlags[((RecordInfo) vector.elementAt(this.cursor)).typeIndex];
				this.textLines.addElement(new StringBuffer(CipherWorker.decrypt("")).append(((RecordInfo) vector.elementAt(this.cursor)).name).toString());
				if (b == -1) {
					this.textLines.addElement(new StringBuffer(CipherWorker.decrypt("")).append(((RecordInfo) vector.elementAt(this.cursor)).extraValue).append(CipherWorker.decrypt("")).toString());
				}
				String description = ((RecordInfo) vector.elementAt(this.cursor)).description;
				String[] desc = Fonts.current.wrapText(description, 130);
				for (int i = 0; i < desc.length; i = i + 1) {
					this.textLines.addElement(desc[i]);
				}
				// Gives the icon row one 23 px column per record; setViewport() resets the scroll
				// limits first, so maxScrollY is recomputed after it from the text.
				this.setViewport(114, 30, vector.size(), 1, 23, 20);
				this.maxScrollY = this.textLines.size() * 12 - 72;
				if (this.maxScrollY < 0) {
					this.maxScrollY = 0;
				}
				centerItem = new MenuItem(
					"",
					new ItemDetailAction(this, vector)
				);
				break;
			}
			case 6: {
				centerItem = new MenuItem(
					"",
					new RefreshMenuAction3(this)
				);
				break;
			}
			case 31: {
				centerItem = new MenuItem(
					"",
					new ResumeCheckTask(this)
				);
				break;
			}
			case 22:
			case 23: {
				centerItem = new MenuItem(
					"",
					new SelectAction4(this)
				);
				break;
			}
			case 21:
			case 25: {
				centerItem = new MenuItem(
					"",
					new BackAction2(this)
				);
				break;
			}
			case 28: {
				adjustCursorRows();
				break;
			}
			case 8: {
				break;
			}
			// 아무 동작도 만들지 않음
			case 32: {
				break;
			}
			case 29: {
				break;
			}
			case 30: {
				break;
			}
			case 26: {
				break;
			}
			case 27: {
				break;
			}
			default: {
				// Tab code 0's cells are paged 42 at a time, so the page offset is added:
				// rowOffset 1 and cursor 3 select item 45. There is no centre action while the
				// title bar has focus or past the last cell.
				int i = cursor + (imageData[currentCategory] == 0 ? rowOffset * 42 : 0);
				centerItem = null;
				if (!cursorHidden && i < items.size()) {
					centerItem = (MenuItem) items.elementAt(i);
				}
			}
		}
	}

	/**
	 * Tab 28's rows have different widths: row 1 holds the entries (half their count, at least 6)
	 * and row 2 the bag (columnItems, at least 6). The column is kept, clamped to the row's last
	 * cell, and the cursor rebuilt with that width; a scroll past the new limit is pulled back.
	 * Worked: column 9 into a 4-item bag gives 6 columns, column 5, cursor 17.
	 */
	private void adjustCursorRows() {
		int col = cursor % columns;
		if (cursor / columns == 1) {
			int availHeight = entries.size() / 2;
			if (availHeight < 6) {
				availHeight = 6;
			}
			columns = availHeight;
			if (columns < 6) {
				columns = 6;
			}
			if (col >= columns) {
				col = columns - 1;
			}
			cursor = columns + col;
		} else if (cursor / columns == 2) {
			columns = columnItems.size();
			if (columns < 6) {
				columns = 6;
			}
			if (col >= columns) {
				col = columns - 1;
			}
			cursor = (columns * 2) + col;
		}
		clampBounds();
		if (scrollX > maxPanX) {
			scrollX = hitX = maxPanX;
		}
	}

	/**
	 * 커서가 가리키는 칸에 맞는 동작 메뉴를 띄운다.
	 */
	protected final void buildCellMenuItems() {
		// A second press closes an open popup instead. On the last row, the columns list units
		// that can be placed and then tiles with room; on other rows, columns 0 to 2 hold the
		// player's units three per row and columns 3 to 5 the extra list.
		if (popupOpen) {
			clearPopup();
			return;
		}
		int row = cursor / columns + 1;
		if (row == rows) {
			Vector opts = new Vector();
			int unitCount = cursor % columns;
			if (unitCount < Actor.availableUnits.size()) {
				Unit2 unit = (Unit2) Actor.availableUnits.elementAt(cursor % columns);
				// Placing is offered only when no unit in the player's list has the same xPos; the
				// info entry is offered either way.
				boolean alreadySpawned = false;
				Vector allies = GameCanvas.playScreen.player.unitList;
				int n = allies.size();
				for (int i = 0; i < n; ++i) {
					if (allies.elementAt(i) instanceof Unit2) {
						Unit2 other = (Unit2) allies.elementAt(i);
						if (other.xPos == unit.xPos) {
							alreadySpawned = true;
							break;
						}
					}
				}
				if (!alreadySpawned) {
					opts.addElement(new MenuItem(TextDecoder.decode(""),
						new SpawnAction(this, unit)));
				}
				opts.addElement(new MenuItem(TextDecoder.decode(""),
					new UnitInfoAction(this, unit)));
			} else {
				// Columns after the available units count only the enabled tiles with at least one
				// free place, so k finds the matching one. Worked: with 2 units, column 4 is the
				// third such tile (k = 2).
				unitCount %= columns;
				unitCount -= Actor.availableUnits.size();
				int k = 0;
				int n = PathFollower.tiles.length;
				for (int i = 0; i < n; ++i) {
					int u = i;
					if (1 <= (PathFollower.tiles[i].capacity - PathFollower.tiles[i].used)
							&& PathFollower.tiles[i].enabled) {
						int j = k;
						if (k == unitCount) {
							opts.addElement(new MenuItem(TextDecoder.decode(""),
								new ShowListCommand(this, u)));
							opts.addElement(new MenuItem(TextDecoder.decode(""),
								new TileDetailAction(this, u, j)));
							break;
						}
						++k;
					}
				}
			}
			GameCanvas.board.setItems(opts, 3);
			return;
		}
		Vector opts = new Vector();
		Object entry = null;
		int col = cursor % columns;
		if (col <= 2) {
			// 유닛 영역
			int ri = cursor / columns * 3 + col;
			Vector state_units = GameCanvas.playScreen.player.unitList;
			if (ri < state_units.size()) {
				entry = state_units.elementAt(ri);
				opts.addElement(new MenuItem(TextDecoder.decode(""),
					new ShowMessageAction4(this, state_units, ri, entry)));
			}
		} else {
			// 아이템 영역
			int ri = cursor / columns * 3 + col - 3;
			if (ri < GameCanvas.playScreen.player.extraList.size()) {
				Vector state_items = GameCanvas.playScreen.player.extraList;
				entry = state_items.elementAt(ri);
			}
		}
		if (entry != null) {
			// The popup is placed at the cell's position in 18 px cells.
			int popupX = col * 18;
			int popupY = cursor / columns * 18;
			opts.addElement(new MenuItem(TextDecoder.decode(""),
				new EntryPopupAction(this, entry, popupX, popupY)));
		}
		GameCanvas.board.setItems(opts, 3);
	}

    private int offsetX;

    private int offsetY;

    private int currentFrame;

    public int frameIndex;

    public boolean badgeVisible;

    private static int scrollTargetY;

    private static int scrollVelocity;

    private static int scrollDelta;

    private static int scrollMax;

    public static int bgVelocity;

    private static int bgDelta;

    private static int xVelocity;

    private static int xDelta;

    /**
     * Title slide offset: onHide() halves it toward 0 and stops at 1 px or less, and paint()
     * shifts the title text by its negative.
     */
    private static int panX;

    private static int labelSlot;

    public int moves;


    private static byte leftPadding;

    /**
     * With tailCount and itemCount, set by onHide() for tab code 0: one less than the player's
     * moves (not below 0), the items past the last full 42-cell page, and the item total.
     */
    int leftLimit;

    private int tailCount;

    private int itemCount;

    int levelIndex;

    private int pendingTarget;

    /**
     * With textDirection, the swing of a title wider than the bar; paint() moves it one step per
     * paint and reverses at the limit.
     */
    int textOffset;

    int textDirection;

    private static byte[] rawData;


    /**
     * Needs at least one actor: when the player's subtype equals its topIndex two actions are
     * offered, otherwise one inventory action.
     */
    protected final void buildCommandMenu() {
        if (Actor.actors.size() > 0) {
            Widget2 selected = GameCanvas.playScreen.player;
            Vector menu = new Vector();
            if (selected.subtype == selected.topIndex) {
                menu.addElement(new MenuItem(CipherWorker.decrypt(""), new ItemActionA2(this)));
                menu.addElement(new MenuItem(CipherWorker.decrypt(""), new ItemActionB(this)));
            } else {
                menu.addElement(new MenuItem(CipherWorker.decrypt(""), new OpenInventoryAction(this)));
            }
            GameCanvas.board.setItems(menu, 2);
        }
    }

    /**
     * Fixed-cell moves of tabs 26 and 32: cells 0 and 1 on top, 2 in the middle and 3 and 4 at the
     * bottom, entries 6 to 11 on tab 32, and a bag row below. Up from the five-row layout returns
     * to the fixed layout at cursor 6; otherwise 2 goes to 0, 3 to 2, 4 to 1, and 6..11 to 4. Down
     * goes 0 to 2, 1 to 4, 2 to 3, and from 3 or 4 to the bag row (tab 26) or the entries (tab
     * 32); from the entries resetPosition(-1) enters the bag row.
     */
    private void advanceState(int dir, boolean wrap) {
        if (dir == -1) {
            if (rows != 1) {
                rows = 1;
                cursor = 6;
                columns = 5;
                scrollTargetY = 0;
                hitX = 0;
                scrollY = 0;
                scrollX = 0;
            } else if (cursor == 2) {
                cursor = 0;
            } else if (cursor == 3) {
                cursor = 2;
            } else if (cursor == 4) {
                cursor = 1;
            } else if (cursor >= 6 && cursor < 12) {
                cursor = 4;
            }
        } else {
            if (cursor == 3 || cursor == 4) {
                if (!wrap) {
                    columns = columnItems.size();
                    if (columns < 6) {
                        columns = 6;
                    }
                    rows = 5;
                    cursor = (rows - 1) * columns;

                    // 20 px bag cells with an 8 px margin: 9 items give 180 - 118 = 62 px of pan
                    // for a 126 px view.
                    maxPanX = columns * 20 - (viewWidth - 8);
                    if (maxPanX < 0) {
                        maxPanX = 0;
                    }

                    scrollTargetY = 0;
                    hitX = 0;
                    scrollY = 0;
                    scrollX = 0;
                } else {
                    cursor = 6;
                    columns = 6;
                    scrollTargetY = 0;
                    hitX = 0;
                    scrollY = 0;
                    scrollX = 0;
                }
            } else if (cursor == 2) {
                cursor = 3;
            } else if (cursor == 0) {
                cursor = 2;
            } else if (cursor == 1) {
                cursor = 4;
            } else if (cursor >= 6 && cursor < 12) {
                resetPosition(-1);
            }
        }
    }

    /**
     * Tabs 22 and 23 show two 3-column panels that scroll on their own; rows covers the taller
     * one, at least 5. Crossing the middle (right from column 2, left from column 3) swaps scrollY
     * with pendingTarget so each side keeps its own scroll, keeps the cursor's screen row and
     * returns true. Otherwise only scrollMax is refreshed and false is returned.
     */
    public final boolean pageCursor(int page) {
        int startScroll = scrollY;
        int extra = 0;
        int size;
        if (imageData[currentCategory] == 22) {
            size = Actor.secondaryUnits.size();
        } else {
            size = rowItems.size();
        }

        if (Actor.extraActors.size() + PathFollower.bonusPaths.size() < size) {
            rows = (size / 3) + 1;
        } else {
            rows = (Actor.extraActors.size() + PathFollower.bonusPaths.size()) / 3 + 1;
        }

        if (rows < 5) {
            rows = 5;
        }
        if (cursor % columns == 2 && page == 1 || (cursor % columns == 3 && page == -1)) {
            if (page == -1) {
                // The limit is for the panel being entered: the extra actors and bonus paths when
                // moving left, size when moving right; rows use cellWidth as their height here.
                scrollMax = ((Actor.extraActors.size() + PathFollower.bonusPaths.size()) / 3 + 1) * cellWidth - height;
            } else {
                scrollMax = (size / 3 + 1) * cellWidth - height;
            }

            if (scrollMax < 0) {
                scrollMax = 0;
            }

            // Worked: cellWidth 18, scrollY 36, pendingTarget 0 and cursor 14 (row 2, column 2)
            // moving right give rowDiff 0, scrollY 0 and cursor 2, with 36 saved; handleInput()
            // then steps the cursor to column 3.
            int rowDiff = cursor / columns - scrollY / cellWidth;
            scrollY = scrollTargetY = pendingTarget;
            cursor = (((scrollY / cellWidth) + rowDiff) * columns) + (cursor % columns);
            pendingTarget = startScroll;

            return true;
        } else {
            scrollMax = rows * cellWidth - height;
            if (scrollMax < 0) {
                scrollMax = 0;
            }

            return false;
        }
    }

    /**
     * Tab 8: stepping down from the row second from the bottom enters the wide last row, whose
     * columns are the extra actors plus the enabled tiles with free count, at least 6, in 18 px
     * cells; any other move returns to 6 columns with no pan. The column is taken relative to the
     * pan, e.g. scrollX 36 and column 5 give 3, and all scrolling resets.
     */
    private void layoutRows(int dir) {
        int col;
        if ((col = cursor % columns - scrollX / 18) < 0) {
            col = 0;
        }
        int row = cursor / columns;
        if ((cursor / columns) + 2 == rows && dir == 1) {
            int count = 0;
            for (int idx = 0; idx < PathFollower.tiles.length; idx++) {
                if (PathFollower.tiles[idx].total - PathFollower.tiles[idx].used > 0 && PathFollower.tiles[idx].enabled) {
                    count++;
                }
            }
            columns = Actor.extraActors.size() + count;
            if (columns < 6) {
                columns = 6;
            }
            maxPanX = columns * 18 - viewWidth;
        } else {
            columns = 6;
            maxPanX = 0;
        }
        if (col >= columns) {
            col = columns - 1;
        }
        cursor = (row * columns) + col;
        scrollTargetY = 0;
        hitX = 0;
        scrollY = 0;
        scrollX = 0;
    }

    /**
     * The same for tabs 21 and 25, whose last row is row 4 of 5: moving down from row 3 widens to
     * extra actors plus columnItems (at least 6) of 20 px with 6 px extra pan, and any other move
     * goes back to 3 columns.
     */
    private void layoutRowsAlt(int dir) {
        int col;
        if ((col = cursor % columns - scrollX / 20) < 0) {
            col = 0;
        }

        int row;
        if ((row = cursor / columns) + 2 == 5 && dir == 1) {
            columns = Actor.extraActors.size() + columnItems.size();
            if (columns < 6) {
                columns = 6;
            }
            maxPanX = columns * 20 - viewWidth + 6;
            if (maxPanX < 0) {
                maxPanX = 0;
            }
        } else {
            columns = 3;
            maxPanX = 0;
        }

        if (col >= columns) {
            col = columns - 1;
        }

        cursor = (row * columns) + col;
        scrollTargetY = 0;
        hitX = 0;
        scrollY = 0;
        scrollX = 0;
    }

    /**
     * Lets the play screen update first, then eases the scrolls, trims overscroll, slides the
     * title, animates the tab 31 figure, closes the popup while the board menu is active and
     * refreshes tab 0's counters.
     */
    public final void onHide() {
        GameCanvas.playScreen.onHide();
        // Ease the scroll positions towards their targets.
        if (scrollY != scrollTargetY) {
            // Easing: the gap times 4 is added to an accumulator, the scroll moves by accumulator
            // / 16 and the low 4 bits stay. Worked: a gap of 40 adds 160 and moves 10 with nothing
            // kept; a gap of 30 then adds 120, moves 7 and keeps 8.
            scrollDelta = scrollTargetY - scrollY << 2;
            scrollVelocity += scrollDelta;
            scrollY += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        if (scrollX != hitX) {
            xDelta = hitX - scrollX << 2;
            xVelocity += xDelta;
            scrollX += xVelocity >> 4;
            xVelocity &= 15;
        }

        // A scroll less than 15 px above 0 gets its target set to 0, and one less than 10 px past
        // scrollMax gets its target set to scrollMax.
        if (Math.abs(scrollTargetY - scrollY) < 15 && scrollY < 0) {
            scrollTargetY = 0;
        }

        if (Math.abs(scrollTargetY - scrollY) < 10 && scrollY > scrollMax) {
            scrollTargetY = scrollMax;
        }

        if (0 != panX && MathUtil.abs(panX += (0 - panX) / 2) <= 1) {
            panX = 0;
        }

        if (baseScrollX != bgTarget) {
            bgDelta = bgTarget - baseScrollX << 2;
            bgVelocity += bgDelta;
            baseScrollX += bgVelocity >> 4;
            bgVelocity &= 15;
        }

        // Tab 31 steps the figure's frame once every frameDelay canvas frames and wraps it at the
        // end of the chosen sequence.
        if (imageData[currentCategory] == 31 && activeOverlay != null && activeOverlay.animation != null) {
            if (GameCanvas.frameCount % activeOverlay.frameDelay == 0) {
                ++frameIndex;
                if (frameIndex > animFrames[activeOverlay.variant == 3 ? 0 : 1].length - 1) {
                    frameIndex = 0;
                }
            }

            currentFrame = animFrames[activeOverlay.variant == 3 ? 0 : 1][frameIndex];
        }

        if (GameCanvas.board.active) {
            clearPopup();
        }

        if (imageData[currentCategory] == 0 && items != null && items.size() > 0) {
            leftLimit = GameCanvas.playScreen.player.moves - 1;
            if (leftLimit <= 0) {
                leftLimit = 0;
            }

            tailCount = items.size() % 42;
            itemCount = items.size();
        }
    }

    /**
     * Draws the play screen underneath, then the frame, the counters and the title bar with its
     * arrows; it then moves to the panel origin and calls the tab's painter. Any popup shade and
     * text go on top, and the base class paints last.
     */
    public final void paint(Graphics graphics) {
        GameCanvas.playScreen.paint(graphics);
        graphics.translate(offsetX, offsetY);
        GameAssets.drawFrame(graphics, -10, -10);
        if (imageData[currentCategory] == 0) {
            Fonts.numberFont.drawString(graphics,
                    new StringBuffer(String.valueOf(levelIndex + 1)).append(TextUtil.Decoder.decode(""))
                    .append(GameCanvas.playScreen.player.moves).toString(), 64, 28, 2);
        }
        if (hasSelection) {
            // Counters sit at y 139, or y 126 on screens shorter than 196 px.
            int counterY = 139;
            if (GameCanvas.screenHeight < 196) {
                counterY = 126;
            }
            Fonts.counterFonts[0].drawString(graphics,
                    new StringBuffer(String.valueOf(GameCanvas.playScreen.player.gold)).append(TextUtil.Decoder.decode(""))
                    .toString(), 122, counterY, 1);
            Fonts.counterFonts[1].drawString(graphics,
                    new StringBuffer(String.valueOf(GameCanvas.playScreen.player.crystals)).append(TextUtil.Decoder.decode(""))
                    .toString(), 5, counterY, 0);
            if (GameCanvas.playScreen.player.bonusCount > -1) {
                if (GameCanvas.screenHeight > 190) {
                    Fonts.counterFonts[1].drawString(graphics,
                            new StringBuffer(String.valueOf(GameCanvas.playScreen.player.bonusCount))
                            .append(TextUtil.Decoder.decode("")).toString(), 63, 130, 2);
                } else {
                    Fonts.counterFonts[1].drawString(graphics,
                            new StringBuffer(String.valueOf(GameCanvas.playScreen.player.bonusCount))
                            .append(TextUtil.Decoder.decode("")).toString(), 5, 28, 0);
                }
            }
        }
        // Both arrows move back toward rest by one pixel per paint, as leftPadding and anchor
        // count down.
        graphics.drawImage(GameAssets.arrowImage, 6 - leftPadding, 18, 3);
        graphics.drawRegion(GameAssets.arrowImage, 0, 0, 11, 7, 2, 122 + anchor, 19, 3);
        if (leftPadding > 0) {
            leftPadding--;
        }
        if (anchor > 0) {
            anchor--;
        }
        // An 88x16 and a 90x14 rectangle overlap to give the bar cut corners; the inner fill's
        // colour depends on whether the title bar has focus.
        graphics.setColor(7961465);
        graphics.fillRect(21, 11, 88, 16);
        graphics.fillRect(20, 12, 90, 14);
        graphics.setColor(cursorHidden ? 30611 : 2368548);
        graphics.fillRect(21, 12, 88, 14);
        graphics.setClip(21, 11, 88, 16);
        graphics.translate(-panX, 0);
        // Captions wider than the title bar swing back and forth.
        int captionWidth;
        if ((captionWidth = Fonts.textFonts[0].stringWidth(breadcrumb)) > 88) {
            textOffset -= textDirection;
            // Worked: a 120 px caption reverses once its offset passes (120 - 88) / 2 + 5 = 21.
            if (MathUtil.abs(textOffset) > (captionWidth - 88) / 2 + 5) {
                textDirection = -textDirection;
            }
        }
        Fonts.textFonts[0].drawString(graphics, breadcrumb, 66 + textOffset, 12, 2);
        // During a tab slide the previous title is drawn 100 px to one side of the new one, and
        // both move with panX.
        if (panX != 0) {
            Fonts.textFonts[0].drawString(graphics, previousBreadcrumb, 66 + 100 * labelSlot, 12, 2);
        }
        graphics.translate(panX, 0);
        graphics.translate(panelX, panelY);
        graphics.setClip(-100, -100, 300, 300);
        // each tab's painter, as the twin unnamed InventoryScreen.paint (game.ui MenuScreen4.paint) calls them
        switch (imageData[currentCategory]) {
            case 1:
                paintOverviewPanel(graphics);
                break;
            case 2:
                if (!cursorHidden) {
                    graphics.setColor(7278866);
                    graphics.fillRect(5, cursor * 19, 119, 18);
                }
                graphics.drawImage(GameAssets.iconImages[1], 0, -20, 0);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.attack)).toString(), 107, -11,
                        2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.defense)).toString(), 107, 8,
                        2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(((Actor) GameCanvas.playScreen.player).magic)).toString(),
                        107, 27, 2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.agility)).toString(), 107,
                        46, 2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.luck)).toString(), 107, 65,
                        2);
                Fonts.numberFont.drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.vitality)).toString(), 107, 84,
                        2);
                break;
            case 3:
                drawStatsPanel(graphics);
                break;
            case 4:
                drawHelpPanel(graphics);
                break;
            case 5:
                drawScorePanel(graphics);
                break;
            case 6:
                drawResultPanel(graphics);
                break;
            case 7:
                drawMapView(graphics);
                break;
            case 8:
                drawListView(graphics);
                break;
            case 21:
            case 25:
                drawDialogA(graphics);
                break;
            case 22:
            case 23:
                paintActorList(graphics);
                break;
            case 26:
                drawSkillPanel(graphics);
                break;
            case 27:
                drawPreview(graphics);
                break;
            case 28:
                drawDetails(graphics);
                break;
            case 31:
                drawGrid(graphics);
                break;
            case 32:
                drawOverlayB(graphics);
                break;
            default: {
                // Plain grids: only rows from the scroll position down are outlined, with
                // viewWidth / cellHeight rows drawn (7 for 126 / 18); tab code 0 stops at row 42.
                graphics.setClip(0, 0, columns * cellWidth + 1, 5 * cellHeight + 1);
                graphics.translate(0, -scrollY);
                int firstRow;
                if ((firstRow = scrollY / cellHeight) < 0) {
                    firstRow = 0;
                }
                int lastRow = firstRow + viewWidth / cellHeight;
                if (imageData[currentCategory] == 0 && lastRow > 42) {
                    lastRow = 42;
                }
                for (int row = firstRow; row < lastRow; row++) {
                    for (int col = 0; col < columns; col++) {
                        int cellX = col * cellWidth;
                        int cellY = row * cellHeight;
                        graphics.setColor(6513507);
                        graphics.drawRect(cellX, cellY, cellWidth, cellHeight);
                        graphics.setColor(8684162);
                        graphics.drawRect(cellX + 1, cellY + 1, cellWidth - 2, cellHeight - 2);
                    }
                }
                if (!cursorHidden) {
                    graphics.setColor(10595790);
                    graphics.fillRect(cursor % columns * cellWidth + 1, cursor / columns * cellHeight + 1, cellWidth - 2, cellHeight - 2);
                }
                // Tab code 0 paints its current 42-cell page; other grid tabs paint all their
                // cells.
                if (imageData[currentCategory] != 0) {
                    paintGridItems(graphics);
                } else {
                    paintPagedItems(graphics);
                }
                break;
            }
        }
        if (popupOpen) {
            GameCanvas.drawShade(graphics);
            paintBadge(graphics);
        }
        super.paint(graphics);
    }

    /**
     * Counts from -1, so the result is one less than the number of empty slots: -1 means all are
     * filled, which is what showActionMenu()'s > -1 test checks.
     */
    private int countFreeSlots() {
        int count = -1;
        for (int idx = 0; idx < slots.length; idx++) {
            if (slots[idx] == null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Puts tab 32 into its five-row bag layout, with units then bag items as columns (at least 6).
     * With dir -1 the cursor goes to the start of the last row with no scroll; otherwise it moves
     * back by 5, is clamped into the last row and the pan follows it. Worked: 8 columns give
     * cursor 32 for dir -1, and cursor 35 becomes 30, clamped to 32.
     */
    public final void resetPosition(int dir) {
        columns = filteredUnits.size() + columnItems.size();
        if (columns < 6) {
            columns = 6;
        }
        rows = 5;
        if (dir == -1) {
            cursor = (rows - 1) * columns;
        } else {
            cursor -= rows;
            if (cursor > rows * columns - 1) {
                cursor = rows * columns - 1;
            }
            if (cursor < (rows - 1) * columns) {
                cursor = (rows - 1) * columns;
            }
            if ((hitX = cursor % columns * cellWidth - viewWidth / 2) < 0) {
                hitX = 0;
            }
            if (hitX > maxPanX) {
                hitX = maxPanX;
            }
            scrollX = hitX;
        }
        if ((maxPanX = columns * 20 - (viewWidth - 8)) < 0) {
            maxPanX = 0;
        }
        if (dir == -1) {
            scrollTargetY = 0;
            hitX = 0;
            scrollY = 0;
            scrollX = 0;
        }
    }

    public final void openSelected() {
        // The popup is placed at the bag cell's position, 20 px per column plus 4, at y 86.
        loadTileFlags((Unit2) filteredUnits.elementAt(cursor % columns), false, cursor % columns * 20 + 4, 86);
    }
    public static byte tabIndex;
    public static byte coinCount;
    public static byte flag28;
    public static byte highlight;
    public static byte flag21;
    public static byte flag25;
    private int lowerScroll;
    private String[] statLabels;

    /**
     * Show action menu for currently selected item.
     */
    private void showActionMenu() {
        if (popupOpen) return;

        // Build menu items based on game state
        Vector menuItems = new Vector();

        // In the bag layout, columns below filteredUnits.size() are units and the next
        // columnItems.size() columns are bag items. Worked: 2 units, 6 columns and cursor 27 give
        // (27 - 2) % 6 = 1, so bag item 1. In the fixed layout, cursors 6 to 11 are entries
        // (cursor % 6) and 0 to 4 are the slots.
        if (rows != 1) {
            // Selection is on a unit
            if (cursor%columns >= 0 && cursor%columns < filteredUnits.size()) {
                Unit2 unit = (Unit2) filteredUnits.elementAt(cursor%columns);
                // Placing is offered only while at least one slot is empty.
                if (countFreeSlots() > -1) {
                    menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                        new PlaceItemAction2(this, unit)));
                }
                menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                    new RefreshMenuAction(this)));
            // Selection is on a bag item
            } else if ((cursor-filteredUnits.size())%columns >= 0 && (cursor-filteredUnits.size())%columns < columnItems.size()) {
                ItemRecord item = (ItemRecord) columnItems.elementAt((cursor-filteredUnits.size())%columns);
                menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                    new BuyAction(this, item)));
                menuItems.addElement(makeItemButton(item, cursor%columns*20+4, 86));
            }

        } else {
            if (cursor > 5) {
                // Entry row
                if (cursor%6 >= 0 && cursor%6 < entries.size()) {
                    ItemRecord item = (ItemRecord) entries.elementAt(cursor%6);
                    if (item != null) {
                        menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                            new UseItemAction(this, item)));
                    }
                }
            }
            // Slot cells
            else if (cursor >= 0 && cursor < slots.length) {
                Unit2 slotUnit = slots[cursor];
                if (slotUnit != null) {
                    menuItems.addElement(new MenuItem(StringTable.decrypt(""),
                        new RemoveCellAction(this, slotUnit)));
                }
            }
        }

        GameCanvas.board.setItems(menuItems, 2);

    }

    /** Count items: mode=true counts filled cells, mode=false sums quantities */
    final int countItems(boolean mode) {
        int count = 0;
        if (mode) {
            // Count filled cells
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != null) count++;
            }
        } else {
            // Sum all item quantities
            int size = entries.size();
            for (int i = 0; i < size; i++) {
                count += ((ItemRecord) entries.elementAt(i)).quantity;
            }
        }
        return count;
    }

    /** Render item grid row: bag slots + selected items with quantities */
    private void drawBag(Graphics g, int startCol, int rowY) {
        // Each bag item takes the next 20 px column from startCol on, so units drawn before it set
        // where the bag starts.
        int itemCount = columnItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (highlight == 1) {
                g.setColor(0x320033);
                g.fillRect(startCol * 20, rowY, 17, 17);
            }
            if (rows != 1 && cursor%columns == startCol && highlight == 1) {
                g.setColor(0xA1ADCE);
                g.fillRect(cursor%columns * 20, 5 * cellHeight + 1, 17, 16);
            }

            // Slot frame
            g.drawImage(GameAssets.frameImage, startCol * 20, rowY, 0);

            ItemRecord item = (ItemRecord) columnItems.elementAt(i);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, startCol * 20 +  10,  rowY + 10);
            // Last character of the label, drawn when it is a digit
            Palette palette = GameAssets.findSkill(item.id);
            // The label's last character is drawn only when it parses as a number; the exception
            // skips the digit but still draws the quantity.
            String label = palette.label.substring(palette.label.length() - 1);
            try {
                int str = Integer.parseInt(label);
                Fonts.fonts[3].drawString(g, String.valueOf(str), startCol * 20, rowY - 2, 0);
            } catch (Exception e) {
            }

            // Draw quantity
            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), startCol * 20 + 14, rowY + 15, 1);

            startCol++;
        }
    }

    /** Slot cells, stat labels, the entry row and the unit/bag row. */
    private void drawOverlayB(Graphics g) {
        g.setClip(0, 0, viewWidth - 4, height + 4);

        // Slot cells 0-4
        for (int i = 0; i < 5; i++) {
            g.drawImage(GameAssets.frameImage, cellFlags[i][0], cellFlags[i][1], 0);
        }
        // Highlight selected slot
        g.setColor(0xA1ADCE);
        if (rows == 1 && cursor < 5) {
            g.fillRect(cellFlags[cursor][0] + 1, cellFlags[cursor][1] + 1, 16, 16);
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                paintItem(g, slots[i], cellFlags[i][0] + 10, cellFlags[i][1] + 10);
            }
        }
        // Stat label chosen by tab
        int statIdx = 3;
        // tabIndex 3 picks label 2, tabIndex 2 label 1, and any other value label 3.
        if (tabIndex == 3) statIdx = 2;
        else if (tabIndex == 2) statIdx = 1;
        Fonts.titleFonts[statIdx].drawString(g, String.valueOf(statLabels[statIdx]), cellFlags[2][0] + 10, cellFlags[1][1], 2);
        Fonts.titleFonts[0].drawString(g, StringTable.decrypt("") + String.valueOf(coinCount), cellFlags[2][0] + 10, 3 * cellHeight, 2);

        // Entry row
        if (rows == 1 && cursor >= 6 && cursor < 12) {
            g.fillRect((cursor%6)*20 + 5, 4 * cellHeight - 4, 16, 16);
        }
        for (int i = 0; i < 6; i++) {
            g.drawImage(GameAssets.frameImage, i * 20 + 4, 4 * cellHeight - 5, 0);
        }
        // Entry icons + quantities
        int entryCount = entries.size();
        for (int i = 0; i < entryCount; i++) {
            ItemRecord item = (ItemRecord) entries.elementAt(i);
            Palette pal = GameAssets.findSkill(item.id);
            String label = pal.label.substring(pal.label.length() - 1);
            int str = Integer.parseInt(label);
            // Entry icons sit in 20 px columns; with cellWidth 20 the icon centre is at i % 6 * 20
            // + 13 and its digit 8 px to the left.
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, i % 6 * 20 + cellWidth/2 + 3, 4 * cellHeight + 3);
            Fonts.fonts[3].drawString(g, String.valueOf(str), i % 6 * 20 + 5, 4 * cellHeight - 7, 0);
            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), i % 6 * 20 + cellWidth/2 + 10, 4 * cellHeight + 8, 1);
        }

        // Only the unit and bag row below follows the horizontal pan; the slots and entries above
        // stay fixed.
        g.translate(-scrollX, 0);

        // Unit portraits + bag row
        if (rows != 1) {
            g.fillRect(cursor % columns * 20, 5 * cellHeight + 1, 17, 16);
        }
        int bagOffset = 0;

        // Draw unit portraits
        for (int i = 0; i < filteredUnits.size(); i++) {
            Unit2 unit = (Unit2) filteredUnits.elementAt(i);
            g.drawImage(GameAssets.frameImage, bagOffset * 20, 5 * cellHeight, 0);
            unit.paintIcon(g, bagOffset * 20 + 8, cellHeight * 5 + 8);
            bagOffset++;
        }
        // Draw bag items after the units
        drawBag(g, bagOffset, 5 * cellHeight);
        // Empty bag slots
        for (int i = bagOffset + columnItems.size(); i < 6; i++) {
            g.drawImage(GameAssets.frameImage, i * 20, 5 * cellHeight, 0);
        }
    }

    /** Footer text lines, entry grid and bag row. */
    private void drawDetails(Graphics g) {
        int totalRows, j;
        // Set clip region
        g.setClip(0, 0, viewWidth, height);
        // Footer text lines
        for (int i = 0; i < footerItems.size(); i++) {
            ParsedRecord pos = (ParsedRecord) footerItems.elementAt(i);
            Fonts.titleFonts[0].drawString(g, new StringBuffer(String.valueOf(pos.label)).append(StringTable.decrypt("")).append(pos.suffix).append(StringTable.decrypt("")).toString(), 0, i * 13 + 2, 0);
        }
        // Separator lines
        g.setColor(0xFFD622);
        // One line sits below the footer text (13 px per group) and one three cell rows lower,
        // enclosing the entries grid.
        g.fillRect(0, 4 + footerItems.size() * 13, viewWidth, 2);
        g.fillRect(0, 4 + cellHeight * 3 + footerItems.size() * 13, viewWidth, 2);
        g.setColor(0xA1ADCE);
        if (cursor / columns < 2) {
            g.translate(-scrollX, 0);
            g.fillRect(cursor%columns * cellWidth + 4, footerItems.size() * 13 + cursor/columns * cellWidth + 13, 17, 17);
        }
        // Entry grid: at least 6 cells per row
        int size = 0;
        // Entries wrap at half their count, at least 6 per row, the same width adjustCursorRows()
        // gives row 1.
        totalRows = entries.size() / 2;
        if (totalRows < 6) totalRows = 6;
        for (j = 0; j < entries.size(); j++) {
            ItemRecord item = (ItemRecord) entries.elementAt(j);
            g.drawImage(GameAssets.frameImage, j % totalRows * cellWidth + 4, footerItems.size() * 13 + j/totalRows * cellWidth + 13, 0);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, j % totalRows * cellWidth + cellWidth / 2 + 4, footerItems.size() * 13 + 13 + j/totalRows * cellWidth + cellWidth / 2);

            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), j % totalRows * cellWidth + cellWidth / 2 + 4, footerItems.size() * 13 + 13 + j/totalRows * cellWidth + cellWidth / 2, 1);
            size++;
        }
        // Fill up to 12 empty cells
        for (; size < 12; size++) {
            g.drawImage(GameAssets.frameImage, size % 6 * cellWidth + 4, footerItems.size() * 13 + size/6 * cellWidth + 13, 0);
        }
        // This undoes the translation made for the highlight above, so the bag row is translated
        // once, whichever row holds the cursor.
        if (cursor/columns < 2) g.translate(scrollX, 0);

        if (cursor/columns >= 2) {
            g.translate(-scrollX, 0);
            g.fillRect(cursor%columns * cellWidth + 4, (5 * cellHeight), 17, 17);
        }
        drawBagItems(g, 0, 5 * cellHeight);
        for (size = 0 + columnItems.size(); size < 6; size++) {
            g.drawImage(GameAssets.frameImage, size * 20 + 4, 5 * cellHeight, 0);
        }

    }

    private static void fillCursor(Graphics g, int x, int y) {
        g.setColor(0xA1ADCE);
        g.fillRect(x, y, 16, 16);
    }

    /**
     * Two 3-column panels with their own vertical scroll: the panel holding the cursor uses
     * scrollY and the other lowerScroll. The translation at the switch undoes the first value and
     * applies the second.
     */
    private void drawDialogB(Graphics g) {
        // Set clip region
        g.setClip(0, 0, viewWidth, height);
        // ── Left panel tile grid + selected marks ──
        if (cursor % columns < 3) {
            g.translate(0, -scrollY);
            if (!cursorHidden) {
                fillCursor(g, cursor % columns * 18 + 1, cursor / columns * 18 + 1);
            }
        } else {
            g.translate(0, -lowerScroll);
        }
        // Left panel: draw grid tiles (col 0-2)
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 3; col++) {
                g.drawImage(GameAssets.frameImage, col * 18 + 0, row * 18, 0);
            }
        }
        // Units, with a mark behind selected ones
        for (int i = 0; i < Actor.units.size(); i++) {
            int x = i % 3 * 18;
            int y = i / 3 * 18;
            Unit2 unit = (Unit2) Actor.units.elementAt(i);
            if (unit.selected) {
                g.setColor(0x7596F0);
                g.fillRect(x + 2, y + 2, 14, 14);
            }
            unit.paintIcon(g, x + 9, y + 9);
        }
        // Extra items follow the units, with quantities
        int invCols = Actor.units.size();
        // Extra items continue the numbering after the units, so they fill the left panel's next
        // cells.
        for (int i = 0; i < PathFollower.extraItems.size(); i++) {
            int x = invCols % 3 * 18;
            int y = invCols / 3 * 18;
            ItemRecord item = (ItemRecord) PathFollower.extraItems.elementAt(i);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, x + 9, y + 9);
            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), x + 18, y + 18 - Fonts.fonts[3].getHeight(), 1);
            invCols++;
        }
        // ── Right panel tile grid ──
        // Undo the left panel scroll and apply the other one
        if (cursor % columns >2) {
            g.translate(0, lowerScroll);
            g.translate(0, -scrollY);
        } else {
            g.translate(0, scrollY);
            g.translate(0, -lowerScroll);
        }
        // Right panel tile grid (col 3-5)
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 3; col++) {
                g.setColor(0x643A01);
                g.fillRect(col * 18 + 54, row * 18, 18, 18);
                g.drawImage(GameAssets.frameImage, col * 18 + 54, row * 18, 0);
            }
        }
        // Selection cursor for right panel (col 3 and up)
        if (cursor % columns >2 && !cursorHidden) {
            fillCursor(g, cursor % columns * 18 + 1, cursor / columns * 18 + 1);
        }

        {
            // Category 22 shows the actor's bag entries, else the row items
            Vector crystals;
            if (imageData[currentCategory] == 22) crystals = Actor.bagEntries; else crystals = rowItems;
            for (int j = 0; j < crystals.size(); j++) {
                if (crystals.elementAt(j) instanceof Unit2) {
                    Unit2 unit = (Unit2) crystals.elementAt(j);
                    unit.paintIcon(g, j % 3 * 18 + 54 + 9, j / 3 * 18 + 9);
                } else {
                    GameAssets.drawFace(g, GameAssets.findSkill(((GridPoint) crystals.elementAt(j)).posY).iconIndex, j % 3 * 18 + 54 + 9, j / 3 * 18 + 9);
                }
            }
        }
    }


    /**
     * Tab 26: frames and cursor on the five fixed cells, an entry icon centred in each of the
     * first cells (at most five, one per cellFlags row), then the bag row, which pans with
     * scrollX.
     */
    private void drawSkillPanel(Graphics g) {

        // 边框
        // Set clip region
        g.setClip(4, 0, viewWidth - 8, height);
        for (int i = 0; i < 5; i++) {
            g.drawImage(GameAssets.frameImage, cellFlags[i][0], cellFlags[i][1], 0);
        }
        g.setColor(0xA1ADCE);
        if (rows == 1 && cursor < 5) {
            g.fillRect(cellFlags[cursor][0] + 1, cellFlags[cursor][1] + 1, 16, 16);
        }
        // 技能
        for (int i = 0; i < entries.size(); i++) {
            GameAssets.drawFace(g, GameAssets.findSkill(((GridPoint) entries.elementAt(i)).posY).iconIndex, cellFlags[i][0] + 10, cellFlags[i][1] + 10);
        }
        // 物品栏
        g.translate(-scrollX, 0);
        if (rows != 1)
            g.fillRect(cursor % columns * 20 + 4, 5 * cellHeight + 1, 16, 16);
        drawBagItems(g, 0, 5 * cellHeight);
        for (int size = 0 + columnItems.size(); size < 6; size++) {
            g.drawImage(GameAssets.frameImage, size * 20 + 4, 5 * cellHeight, 0);
        }
    }

    /**
     * Bag-row painter of tabs 21, 25, 26 and 28: each columnItems entry takes a 20 px column from
     * bagOffset on. The shading and the cursor box depend on that tab's flag being 1; tab 28 marks
     * rows 2 and up, tabs 21 and 25 row 4.
     */
    private void drawBagItems(Graphics g, int bagOffset, int bagY) {
        int itemCount = columnItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (flag28 == 1 && imageData[currentCategory]==28
                    || flag21 == 1 && imageData[currentCategory]==21
                    || flag25 == 1 && imageData[currentCategory]==25) {
                g.setColor(0x320033);
                g.fillRect(bagOffset * 20 + 4, bagY, 17, 17);
            }
            if (flag28 == 1 && cursor/columns >= 2 && cursor%columns == bagOffset) {
                g.setColor(0xA1ADCE);
                g.fillRect(cursor%columns * cellWidth + 4, (5 * cellHeight), 17, 17);
            }
            if (cursor/columns == 4 && flag21 == 1 && imageData[currentCategory]==21 && cursor%columns == bagOffset) {
                g.setColor(0xA1ADCE);
                g.fillRect(cursor%columns * cellWidth + 4, 4 * cellHeight + 1, 17, 17);
            }
            if (cursor/columns == 4 && flag25 == 1 && imageData[currentCategory]==25 && cursor%columns == bagOffset) {
                g.setColor(0xA1ADCE);
                g.fillRect(cursor%columns * cellWidth + 4, 4 * cellHeight + 1, 17, 17);
            }
            g.drawImage(GameAssets.frameImage, bagOffset * 20 + 4, bagY, 0);

            ItemRecord item = (ItemRecord) columnItems.elementAt(i);
            GameAssets.drawFace(g, GameAssets.findSkill(item.id).iconIndex, bagOffset * 20 +  10 + 4,  bagY + 8);
            // Category 21 shows no label digit
            if (imageData[currentCategory] != 21){
                Palette palette = GameAssets.findSkill(item.id);
                try {
                    // (an item's name is hidden, so empty: it has no last character)
                    int str = Integer.parseInt(palette.label.substring(palette.label.length() - 1));
                    Fonts.fonts[3].drawString(g, String.valueOf(str), bagOffset * 20 + 4, bagY, 0);
                } catch (Exception e) {
                }
            }

            // Draw item quantity
            Fonts.fonts[3].drawString(g, String.valueOf(item.quantity), bagOffset * 20 + 16 + 4, bagY + 10, 1);
            bagOffset++;
        }
    }
    private Vector textLines;
    private String[] lines;
    public static int focusRow2;
    private String[] helpLines;
    private boolean highlightRow;

    // =========================================================================
    // Variant A: grid with an equipped-items row
    // =========================================================================

    private void drawDialogA(Graphics g) {
        // Draw cursor highlight
        if (!cursorHidden && (GameCanvas.frameCount % 10) > 3) {
            if (cursor / columns < 4) {
                g.setColor(0xA1ADCE);
                if (cursor % columns == 1 && cursor / columns != 4) {
                    // Highlight the whole column 1 box
                    g.fillRect(25, 0, 75, 86);
                } else {
                    g.fillRect(cursor % columns * 50 + 4,
                               cursor / columns * cellHeight + 1, 17, 17);
                }
            }
        }

        // Slot frames: two columns of four rows
        int row = 0;
        while (row < 8) {
            g.drawImage(GameAssets.frameImage,
                        row / 4 * (5 * cellWidth) + 4, row % 4 * cellHeight, 0);
            row++;
        }

        // Column 1 border box
        g.setColor(0xA1ADCE);
        g.drawRect(25, 0, 75, 86);

        // Item icons grid rows 0-3
        g.setClip(4, 0, viewWidth - 8, height);
        if (backgroundImage != null) {
            g.drawImage(backgroundImage, 63, 43, 3);
        }
        // Cache entries go two per row, at x 13 and 113, the centres of the two frame columns.
        for (int k = 0; k < PathFollower.cache.size(); k++) {
            GridPoint recK = (GridPoint) PathFollower.cache.elementAt(k);
            GameAssets.drawBadge(g,
                                 GameAssets.findItem(recK.posY).iconId,
                                 k % 2 * 100 + 10 + 3,
                                 k / 2 * cellHeight + cellHeight / 2);
        }
        // Only row 4 below pans sideways.
        g.translate(-scrollX, 0);

        // Cursor at row 4
        if (cursor / columns == 4) {
            g.fillRect(cursor % columns * cellWidth + 4, 4 * cellHeight + 1, 17, 17);
        }

        // Row 4: equipped items
        int slot = 0;
        for (int n = 0; n < Actor.equipped.size(); n++) {
            g.drawImage(GameAssets.frameImage, slot * cellWidth + 4, 4 * cellHeight, 0);
            Unit2 unit = (Unit2) Actor.equipped.elementAt(n);
            unit.paintIcon(g, slot * 20 + 10 + 4, 4 * cellHeight + 8);
            slot++;
        }

        drawBagItems(g, slot, 4 * cellHeight);

        // Fill remaining columns with empty frames
        int fillCol = slot + columnItems.size();
        // Empty frames fill up to and including column 6, i.e. seven columns in all.
        while (fillCol <= 6) {
            g.drawImage(GameAssets.frameImage, fillCol * 20 + 4, 4 * cellHeight, 0);
            fillCol++;
        }
    }

    /**
     * List view mode. Draws slot boxes, the row of equipped items and
     * available tiles, then inventory items from bagItems/equipItems in a
     * 3-column layout.
     */
    private void drawListView(Graphics g) {
        // Slot boxes background: 6 columns x 5 rows
        g.setClip(0, 0, viewWidth, height + 18);
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 6; col++) {
                // Columns 3 to 5 get a filled background that sets the second panel apart.
                if (col > 2) {
                    g.setColor(0x643A01);
                    g.fillRect(col * 18, row * 18, 18, 18);
                }
                g.drawImage(GameAssets.frameImage, col * 18, row * 18, 0);
            }
        }
        g.translate(-scrollX, 0);

        // Cursor highlight
        if (!cursorHidden) {
            g.setColor(0xA1ADCE);
            g.fillRect(cursor % columns * 18 + 1, cursor / columns * 18 + 1, 16, 16);
        }
        // Row at y=90: equipped items first, then every visible tile with a remaining count.
        // Layout: x starts at 0, step 18
        int xPos = 0;

        // Draw equipped action items
        for (int n = 0; n < Actor.equipped.size(); n++) {
            Unit2 items = (Unit2) Actor.equipped.elementAt(n);
            ItemData2 record = GameAssets.findUnitTemplate(items.infoId);
            g.drawImage(GameAssets.frameImage, xPos, 90, 0);

            // Selected item highlight
            if (items.equipped) {
                g.setColor(0x7596F0);
                g.fillRect(xPos + 2, 92, 14, 14);
            }
            IconCache.drawIcon(g, record.iconIndex, xPos + 9, 99);
            xPos += 18;
        }

        // Draw inventory slots for each tile type
        for (int n = 0; n < PathFollower.tiles.length; n++) {
            if (PathFollower.tiles[n].total - PathFollower.tiles[n].used > 0
                    && PathFollower.tiles[n].visible) {
                g.drawImage(GameAssets.frameImage, xPos, 90, 0);
                // Tile icon (iconIndex + 5500 offset)
                IconCache.drawIcon(g, (short) (PathFollower.tiles[n].iconIndex + 5500), xPos + 9, 98);
                Fonts.smallFonts[3].drawText(g,
                        new StringBuffer(String.valueOf(PathFollower.tiles[n].total - PathFollower.tiles[n].used))
                                .toString(),
                        xPos + 9, 99, 1);
                xPos += 18;
            }
        }

        // Fill remaining slots in row 90
        if (xPos / 18 < 6) {
            // Empty frames fill the y 90 row up to six 18 px columns.
            for (int n = 0; n < 6 - xPos / 18; n++) {
                g.drawImage(GameAssets.frameImage, xPos + n * 18, 90, 0);
            }
        }
        // The pan is undone, so only the y 90 row moves sideways and the two panels stay fixed.
        g.translate(scrollX, 0);

        // Draw inventory items from bagItems and equipItems
        Vector bagVec  = GameCanvas.playScreen.player.bagItems;
        Vector equipVec = GameCanvas.playScreen.player.equipItems;

        // bagItems in first group (x = 0)
        int bagLen = bagVec.size();
        // Bag items fill the left panel three per row; equipment items fill the right one from x
        // 54.
        for (int n = 0; n < bagLen; n++) {
            int px = n % 3 * 18;
            int py = n / 3 * 18;
            paintItem(g, bagVec.elementAt(n), px, py);
        }

        // equipItems in second group (x = 54)
        int equipLen = equipVec.size();
        for (int n = 0; n < equipLen; n++) {
            int px = 54 + n % 3 * 18;
            int py = n / 3 * 18;
            paintItem(g, equipVec.elementAt(n), px, py);
        }
    }

    /** Draw icon for either an Unit2 (equip item) or Record (bag slot). */
    private static void paintItem(Graphics g, Object obj, int x, int y) {
        if (obj instanceof Unit2) {
            Unit2 unit = (Unit2) obj;
            unit.paintIcon(g, x + 9, y + 9);
        } else {
            Record rec = (Record) obj;
            // A non-unit entry draws its icon from posY + 5500 and its index as the small number
            // beside it.
            IconCache.drawIcon(g, (short) (rec.posY + 5500), x + 9, y + 9);
            Fonts.smallFonts[3].drawText(g, new StringBuffer(String.valueOf(rec.index)).toString(),
                    x + 17, y + 9, 1);
        }
    }

    // =========================================================================
    // Variant D: Map/tile grid
    // =========================================================================

    private void drawMapView(Graphics g) {
        String[] catLabels = new String[5];
        catLabels[1] = LabelText.get("");
        catLabels[2] = LabelText.get("");
        catLabels[3] = LabelText.get("");
        catLabels[4] = LabelText.get("");
        catLabels[0] = LabelText.get("");

        Fonts.boldFonts[0].drawText(g, catLabels[GameCanvas.playScreen.player.tabIndex],
                                    60, -14, 2);
        g.setColor(0xB5B5B5);
        g.fillRect(-8, 0, 133, 1);
        g.fillRect(-8, 30, 133, 1);

        g.setClip(0, 0, viewWidth, height);
        g.translate(-scrollX, 0);

        for (int i1 = 0; i1 < columns; i1++) {
            RecordInfo recA = ((RecordInfo) ((Vector) BattleScreen.pending.elementAt(
                            GameCanvas.playScreen.player.tabIndex)).elementAt(i1));
            IconCache.tiles.drawFrame(recA.iconId, i1 * 23 + cellWidth / 2, height / 2, 0, 3, g);
            g.drawImage(GameAssets.stripImage, i1 * 23 + cellWidth / 2, height / 2, 3);
        }

        // Blinking cursor frame
        if (!cursorHidden && (GameCanvas.frameCount % 10) > 3) {
            g.setColor(0xD7C210);
            g.drawRect(cursor * cellWidth, 5, cellWidth - 2, 20);
        }

        // Text lines area; lines starting with the marker are drawn bold without it
        if (cursorHidden) return;
        g.translate(scrollX, 0);
        g.setClip(-10, 28, 133, 72);
        g.translate(0, -scrollY);
        if (textLines == null) return;

        for (int i1 = 0; i1 < textLines.size(); i1++) {
            String text = (String) textLines.elementAt(i1);
            if (text.substring(0, 1).equals(LabelText.get(""))) {
                Fonts.boldFonts[0].drawText(g, text.substring(1, text.length()), -5, 30 + i1 * 12, 0);
            } else {
                Fonts.plainFont.drawText(g, text, -5, 30 + i1 * 12, 0);
            }
        }
    }

    // =========================================================================
    // Shared frame + utility
    // =========================================================================

    private void paintFrame(Graphics g) {
        g.setColor(0xB5B5B5);
        g.drawRect(0, 0, viewWidth, height + 1);
        g.setClip(0, 0, viewWidth, height + 1);
        g.translate(0, 1 - scrollY);
    }

    /**
     * Draws the pending text lines inside the frame; a line of at least two
     * characters that starts with the marker is drawn bold without it.
     */
    private void drawPreview(Graphics g) {
        paintFrame(g);
        // Lines are 15 px apart, the cell height rebuildMenu() gives tab 27.
        for (int i1 = 0; i1 < pendingItems.size(); i1++) {
            String t = (String) pendingItems.elementAt(i1);
            if (t.length() >= 2 && t.substring(0, 1).equals(Strings.get(""))) {
                String highlighted = t.substring(1, t.length());
                Fonts.boldFonts[0].drawText(g, highlighted, 4, i1 * 15, 0);
            } else {
                Fonts.plainFont.drawText(g, t, 4, i1 * 15, 0);
            }
        }
    }

    /**
     * Load text from one of the 3 battle animation records.
     * @param particleMode 0 = first record (animationPrimary), 1 = second (animationSecondary), 2 = third (animationTertiary)
     */
    private static String loadText(int particleMode) {
        String s1 = "";
        if (particleMode == 0 && BattleScreen.animationPrimary != null) {
            s1 = BattleScreen.animationPrimary.buildSummary();
            // Replaces Â with â and Ô with ô in the summary; each mode reads only its own record,
            // and a missing record leaves the result empty.
            s1 = s1.replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
        }
        if (BattleScreen.animationSecondary != null && particleMode == 1) {
            try {
                s1 = BattleScreen.animationSecondary.buildSummary();
                s1 = s1.replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
            } catch (Exception e) {
            }
        }
        if (BattleScreen.animationTertiary != null && particleMode == 2) {
            try {
                s1 = BattleScreen.animationTertiary.buildSummary();
                s1 = s1.replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return s1;
    }

    /**
     * Shows the texts of the three animation records, each headed by its
     * record label (bold) and followed by its split body lines.
     */
    private void drawResultPanel(Graphics g) {
        paintFrame(g);

        String particle1 = loadText(0);
        String particle2 = loadText(1);
        String particle3 = loadText(2);

        // All texts empty: show the fallback message
        if (particle1.equals("") && particle2.equals("") && particle3.equals("")) {
            Fonts.plainFont.drawText(g, CipherWorker.decrypt(""), 8, 1, 0);
            return;
        }

        // Particle 1
        String[] p1 = null;
        if (!particle1.equals("")) {
            String[] lines = MathUtil.split(particle1, CipherWorker.decrypt(""));
            p1 = new String[lines.length + 1];
            p1[0] = BattleScreen.animationPrimary.label;
            for (int i1 = 0; i1 < lines.length; i1++) {
                p1[i1 + 1] = lines[i1];
            }
        }
        int off = 0;
        if (p1 != null) {
            Fonts.boldFonts[0].drawText(g, p1[0], 4, 0, 0);
            for (int i1 = 1; i1 < p1.length; i1++) {
                Fonts.plainFont.drawText(g, p1[i1], 4, i1 * 15, 0);
            }
            off = p1.length;
        }

        // Particle 2
        String[] p2 = null;
        if (!particle2.equals("")) {
            String[] lines = MathUtil.split(particle2, CipherWorker.decrypt(""));
            p2 = new String[lines.length + 1];
            p2[0] = BattleScreen.animationSecondary.label;
            for (int i1 = 0; i1 < lines.length; i1++) {
                p2[i1 + 1] = lines[i1];
            }
        }
        if (p2 != null) {
            Fonts.boldFonts[0].drawText(g, p2[0], 4, off * 15, 0);
            for (int i1 = 1; i1 < p2.length; i1++) {
                Fonts.plainFont.drawText(g, p2[i1], 4, (i1 + off) * 15, 0);
            }
            off += p2.length;
        }

        // Particle 3
        String[] p3 = null;
        if (!particle3.equals("")) {
            String[] lines = MathUtil.split(particle3, CipherWorker.decrypt(""));
            p3 = new String[lines.length + 1];
            p3[0] = BattleScreen.animationTertiary.label;
            for (int i1 = 0; i1 < lines.length; i1++) {
                p3[i1 + 1] = lines[i1];
            }
        }
        if (p3 != null) {
            Fonts.boldFonts[0].drawText(g, p3[0], 4, off * 15, 0);
            for (int i1 = 1; i1 < p3.length; i1++) {
                Fonts.plainFont.drawText(g, p3[i1], 4, (i1 + off) * 15, 0);
            }
        }
    }


    /**
     * Message panel — shows the entries of Actor.messages (TextItem list),
     * two labelled lines each.
     * When empty, shows placeholder text from LabelText.
     */
    private void drawScorePanel(Graphics g) {
        int count;
        paintFrame(g);

        if ((count = Actor.messages.size()) > 0) {
            // Cursor highlight
            if (!cursorHidden) {
                g.setColor(0x626500);
                g.fillRect(2, cursor << 5, 131, 32);
            }

            for (int i2 = 0; i2 < count; i2++) {
                TextItem textItem = (TextItem) Actor.messages.elementAt(i2);

                // Draw message text with its label
                Fonts.plainFont.drawText(g,
                        (new StringBuffer())
                                .append(LabelText.get(""))
                                .append(textItem.text).toString(),
                        8, i2 * 33, 0);

                // Draw count with its label
                Fonts.plainFont.drawText(g,
                        (new StringBuffer())
                                .append(LabelText.get(""))
                                .append(textItem.count).toString(),
                        8, (i2 << 1) + 1 << 4, 0);

                // Separator line
                g.setColor(0xFFFFFF);
                g.fillRect(2, ((i2 << 1) + 1 << 4) + 15, 131, 1);
            }
        } else {
            // Empty state: show placeholder text
            Fonts.plainFont.drawText(g, LabelText.get(""), 8, 5, 0);
        }
    }

    /**
     * Help/info panel — shows description text followed by the label lines.
     * Reads from helpLines[] and labels[].
     */
    private void drawHelpPanel(Graphics g) {
        paintFrame(g);

        // Description text lines
        if (helpLines != null) {
            for (int i2 = 0; i2 < helpLines.length; i2++) {
                Fonts.plainFont.drawText(g, helpLines[i2], 4, 5 + i2 * 12, 0);
            }
        }

        // Label lines after one blank line: x=4, y=5+(i+helpCount+1)*12
        if (labels != null) {
            for (int i2 = 0; i2 < labels.length; i2++) {
                Fonts.plainFont.drawText(g, labels[i2], 4, 5 + (i2 + helpLines.length + 1) * 12, 0);
            }
        }
    }


    /**
     * Level panel — shows a row of column icons with their levels, then the
     * title and description lines of the selected column.
     * Uses cellWidth for column width, cellHeight for row height.
     */
    private void drawStatsPanel(Graphics g) {

        // Top info: gold count
        Fonts.bigFont.drawText(g, (new StringBuffer()).append(((Actor) GameCanvas.playScreen.player).gold).toString(),
                105, -8, 2);

        // Header
        Fonts.boldFonts[0].drawText(g, LabelText.get(""),
                                    60, -14, 2);

        // Two separator lines
        g.setColor(0xB5B5B5);
        g.fillRect(-8, 0, 133, 1);
        g.fillRect(-8, 30, 133, 1);

        // Column icons with their level values
        g.setClip(-3, 0, viewWidth + 6, height);
        g.translate(-scrollX, 0);

        for (int i1 = 0; i1 < columns; i1++) {
            IconCache.tiles.drawFrame(i1, i1 * 23 + cellWidth / 2, height / 2, 0, 3, g);
            g.drawImage(GameAssets.stripImage, i1 * 23 + cellWidth / 2, height / 2, 3);
            Fonts.smallFonts[1].drawText(g, (new StringBuffer()).append(Actor.skillLevels[i1]).toString(),
                    i1 * 23 + cellWidth - 4, height / 2 + 5, 1);
        }

        // Selected cell highlight (blinking cursor)
        if (!cursorHidden && (GameCanvas.frameCount % 10) > 3) {
            g.setColor(0xD7C210);
            g.drawRect(cursor * cellWidth, 5, cellWidth - 2, cellHeight + 1);
        }

        // Detail section
        if (cursorHidden) {
            return;
        } else {
            // Validate selected index
            if (cursor < 0) {
                cursor = 0;
            } else if (cursor > CodeTables.altStringTable[GameCanvas.playScreen.player.tabIndex].length - 1) {
                cursor = CodeTables.altStringTable[GameCanvas.playScreen.player.tabIndex].length - 1;
            }
            g.translate(scrollX, 0);
            g.setClip(-11, 32, 138, 68);

            // Title of the selected entry, with a suffix when its level is 9 or at least 1
            String s1 = CodeTables.altStringTable[GameCanvas.playScreen.player.tabIndex][cursor];
            byte questStatus = (byte) Actor.skillLevels[cursor];
            // Level 9 and levels 1 to 8 each get a suffix with the level number, using different
            // texts; levels 0 and below get none.
            if (questStatus == 9) {
                s1 = (new StringBuffer(String.valueOf(s1))).append(LabelText.get("")).append(questStatus).toString();
            } else if (questStatus >= 1) {
                s1 = (new StringBuffer(String.valueOf(s1))).append(LabelText.get("")).append(questStatus).toString();
            }

            // Description lines
            String[] s2 = GameCanvas.playScreen.player.buildLabels(cursor);

            // Draw title at y=29
            g.translate(0, -scrollY);
            // When highlightRow is set, adding scrollY cancels the -scrollY translation, so the
            // text stays put while the scroll changes.
            Fonts.boldFonts[0].drawText(g, s1,
                                        -5, 29 + (highlightRow ? scrollY : 0), 0);

            // Draw description lines at y=40, 52, ... (12px per line)
            int pf = 40;
            for (int i2 = 0; i2 < s2.length; i2++) {
                Fonts.plainFont.drawText(g, s2[i2], -5, pf + (highlightRow ? scrollY : 0), 0);
                pf += 12;
            }
        }
    }
    private int popupX, popupY, popupWidth, popupHeight;
    private int shiftX, shiftY;
    public int visibleRows;
    public boolean aborted;
    private byte[] scratch;
    private static int overflow;

    int page;
    private int frameStride;
    public boolean popupOpen;
    public boolean showStats;
    private int totalCount;
    public int lineOffset;
    Image icon;

    private static int[] cellXs;
    private static int[] cellYs;
    private static byte[][] layoutBytes;

    /**
     * Tab 1: the overlay figure, a blinking icon (8 of every 16 frames), the panels, the cursor,
     * then every child item in its cell. Column 1 and cell 4 are special cells; in columns 0 and 2
     * a non-zero column counts one less. Worked: cursor 5 with 3 columns of 97 px is drawn at x 3
     * + 97 = 100, y 3 + 21 = 24.
     */
    private void drawFrame(Graphics g) {
        activeOverlay.renderFrame(g, (short) 58, (short) 90);
        // the icon blinks: shown during half of every 16 ticks
        if (this.icon != null && GameCanvas.frameCount % 16 >= 8) {
            g.drawImage(this.icon, this.viewWidth / 2, 0, 17);
        }
        g.drawImage(GameAssets.iconImages[0], 0, 0, 0);
        g.drawImage(GameAssets.panelImage, 25, 83, 0);
        if (!this.cursorHidden && GameCanvas.frameCount % 10 > 3) {
            g.setColor(10595790);
            if (this.cursor % 3 != 1 && this.cursor != 4) {
                g.fillRect(3 + (this.cursor % this.columns - (this.cursor % this.columns > 0 ? 1 : 0)) * this.cellWidth, 3 + this.cursor / this.columns * 21, 16, 16);
            } else if (this.cursor == 4) {
                g.fillRect(26, 84, 16, 16);
            } else {
                g.fillRect(this.cellWidth - 23, 84, 16, 16);
            }
        }
        if (activeOverlay.children != null) {
            int n = activeOverlay.children.size();
            for (int i = 0; i < n; i++) {
                Unit2 child;
                ItemData2 tpl = GameAssets.findUnitTemplate((child = (Unit2) activeOverlay.children.elementAt(i)).templateId);
                // Items whose template cell is 8 go to one of two fixed spots by variant; the
                // others use the cell centres built by paintOverviewPanel().
                if (tpl.cellIndex == 8) {
                    if (child.variant == 1) {
                        drawSlot(g, child, 107, 52);
                    } else {
                        drawSlot(g, child, 107, 73);
                    }
                } else {
                    drawSlot(g, child, cellXs[tpl.cellIndex], cellYs[tpl.cellIndex]);
                }
            }
        }
        if (activeOverlay.linkId > -1 && !GameCanvas.playScreen.hud.paused) {
            IconCache.drawIcon(g, (short)(activeOverlay.iconBase + 7500), 82, 92);
        }
    }

    /**
     * Tab 31: the overlay's current frame in the middle, ten 16 px slot boxes in two columns 21 px
     * apart, the blinking cursor, then the target's child items in their cells.
     */
    private void drawGrid(Graphics g) {
        if (activeOverlay != null && activeOverlay.sheet != null
                && (activeOverlay.targetId != -1 || activeOverlay.selectedId > -1)) {
            g.drawRegion(activeOverlay.sheet, 0, activeOverlay.frameHeight * this.frameStride, activeOverlay.frameWidth,
                    activeOverlay.frameHeight, 0, GameAssets.iconImages[0].getWidth() / 2,
                    GameAssets.iconImages[0].getHeight() / 2, 3);
        }
        g.drawImage(GameAssets.iconImages[0], 0, 0, 0);
        g.setColor(2368548);
        for (byte i = 0; i < 10; i++) {
            g.fillRect(3 + i % 2 * this.cellWidth, 3 + i / 2 * 21, 16, 16);
        }
        if (!this.cursorHidden && GameCanvas.frameCount % 10 > 3) {
            g.setColor(10595790);
            g.fillRect(3 + this.cursor % this.columns * this.cellWidth, 3 + this.cursor / this.columns * 21, 16, 16);
        }
        if (activeOverlay != null) {
            if (activeOverlay.targetChildren != null && (activeOverlay.targetId != -1
                    || activeOverlay.selectedId > -1)) {
                int n = activeOverlay.targetChildren.size();
                for (int i = 0; i < n; i++) {
                    Unit2 child;
                    if ((child = (Unit2) activeOverlay.targetChildren.elementAt(i)) != null) {
                        ItemData2 tpl;
                        if ((tpl = GameAssets.findUnitTemplate(child.templateId)) != null) {
                            drawSlot(g, child, cellXs[tpl.cellIndex], cellYs[tpl.cellIndex]);
                        }
                    }
                }
            }
            if (activeOverlay.linkId > -1 && activeOverlay != null && (activeOverlay.targetId != -1
                    || activeOverlay.selectedId > -1)) {
                IconCache.drawIcon(g, (short)(activeOverlay.iconBase + 7500), 82, 92);
            }
        }
    }

    private static void drawSlot(Graphics g, Unit2 slot, int x, int y) {
        IconCache.drawIcon(g, GameAssets.findUnitTemplate(slot.templateId).iconId, x, y);
    }

    /**
     * The popup's background and border use popupHeight + lineOffset * 15. lineOffset is negative
     * while the popup opens and goes up by one per call, so it unrolls 15 px per paint. The socket
     * icons go after the first line, 20 px apart.
     */
    private void drawBadge(Graphics g) {
        g.setColor(25695);
        g.fillRect(this.popupX, this.popupY, this.popupWidth, this.popupHeight + this.lineOffset * 15);
        g.setColor(16774720);
        g.drawRect(this.popupX, this.popupY, this.popupWidth - 1, this.popupHeight - 1 + this.lineOffset * 15);
        short yOff = 0;
        g.setClip(this.popupX, this.popupY, this.popupWidth,
                this.popupHeight + this.lineOffset * 15 - 2);
        g.translate(0, -baseScrollX);
        // Only lines.length + lineOffset lines are drawn: 4 lines with lineOffset -3 show one
        // line, then two on the next paint.
        for (int i = 0; i < this.lines.length + this.lineOffset; i++) {
            if (i == 1 && this.scratch != null && this.scratch.length > 0) {
                for (int j = 0; j < this.scratch.length; j++) {
                    g.drawImage(GameAssets.wallImage, this.popupX + 12 + j * 20,
                            this.popupY + 12 + yOff, 3);
                    if (this.scratch[j] != -1) {
                        GameAssets.drawFace(g, this.scratch[j], this.popupX + 12 + j * 20,
                                this.popupY + 12 + yOff);
                    }
                }
                yOff += 18;
            }
            if (!this.lines[i].equals("")) {
                // a leading digit selects the font for the line and is not drawn
                byte font = (byte)(this.lines[i].charAt(0) - 48);
                byte skip = 1;
                if (!isDigit(this.lines[i].charAt(0))) {
                    font = 0;
                    skip = 0;
                }
                (Fonts.fonts[font >= (byte)6 ? (byte)0 : font]).drawText(g,
                        this.lines[i].substring(skip), this.popupX + 4, this.popupY + 4 + yOff, 0);
                yOff += 15;
            }
        }
        if (this.lineOffset < 0) {
            this.lineOffset++;
        }
    } public static boolean isDigit(char c) { return (c >= 48 && c <= 57) ? true : false; }

    /**
     * Draws the current 42-cell page's visible items; on the last page the end is lastIndex, a set
     * aborted flag stops the loop, and any exception ends painting quietly.
     */
    private void drawGrid2(Graphics g) {
        try {
            int startRow = scrollY / this.cellHeight;
            int start = startRow * this.columns;
            if (start < 0) start = 0;

            int end = start + this.columns * this.visibleRows;
            if (end > 42) end = 42;

            if (this.page * 42 + 42 > this.totalCount) end = this.lastIndex;
            int i = start;
            while (i < end) {
                if (!this.aborted) {
                    int itemIdx = i + (this.page * 42);
                    if (itemIdx < this.items.size()) {
                        MenuItem item = (MenuItem)this.items.elementAt(itemIdx);
                        if (item != null) {
                            int cx = i % this.columns * this.cellWidth + (this.cellWidth / 2);
                            int cy = i / this.columns * this.cellHeight + (this.cellHeight / 2);
                            item.paint(g, cx, cy);
                        }
                    }
                    i++; continue;
                } return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the visible items of an unpaged list from the scrolled first row, for visibleRows
     * rows; a set aborted flag stops it and exceptions end painting quietly.
     */
    private void drawAllCells(Graphics g) {
        try {
            int startRow = scrollY / this.cellHeight;
            int start = startRow * this.columns;
            if (start < 0) start = 0;

            int end = start + this.columns * this.visibleRows;
            if (end > this.items.size()) end = this.items.size();

            int i = start;
            while (i < end) {
                if (!this.aborted) {
                    MenuItem item = (MenuItem)this.items.elementAt(i);
                    item.paint(g, i % this.columns * this.cellWidth + (this.cellWidth / 2),
                            i / this.columns * this.cellHeight + (this.cellHeight / 2));
                    i++; continue;
                } return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shop page: one LevelButton per visible itemList entry whose tintRed equals the current tab
     * index; each action gets the entry's index in itemList, not its cell number.
     */
    private void buildLevelButtons() {
        this.items.removeAllElements();

        for (int i = 0, n = GameAssets.itemList.size(); i < n; i++) {
            Palette r = (Palette)GameAssets.itemList.elementAt(i);
            if (r.tintRed == currentCategory && r.visible) {
                this.items.addElement(new LevelButton(this, "", new PlayerInfoAction(this, r, i), r));
            }
        }
    }

    /**
     * Closing also drops the socket icons, so the next popup starts without them unless
     * loadTileFlags() fills them again.
     */
    public final void clearPopup() {
        this.popupOpen = false;
        this.scratch = null;
    }

    /**
     * A toggle: with a popup open it closes it and resets lineOffset instead of opening another.
     * Otherwise the text is wrapped to 115 px, and the height is 8 px + 15 per line + 16 when
     * socket icons exist. The box is centred on the cell, placed 18 px below it, scrolled, kept on
     * screen, and capped at 100 px, the rest kept as overflow.
     */
    private void showText(String text, int x, int y) {
        if (!this.popupOpen) {
            this.popupOpen = true;

            String str = text.replace('Â', 'â');

            this.popupX = (this.popupWidth = 125);
            this.popupX = x + this.baseX + this.shiftX - this.popupWidth / 2 + 9;
            this.popupY = y + this.baseY + this.shiftY + 18;
            this.lines = Fonts.mainFont.wrapText(str, this.popupWidth - 10);
            this.popupHeight = 8;
            // Worked: 3 lines give 8 + 45 = 53 px; 10 lines give 158 px, which the cap below turns
            // into 100 px with overflow 58.
            this.popupHeight += this.lines.length * 15;
            this.popupHeight += (this.scratch != null) ? 16 : 0;
            this.popupX -= scrollX;

            // Worked on a 176 px screen: popupX 60 would reach 186, so it moves to 176 - 125 - 1 =
            // 50.
            if (1 + this.popupX + this.popupWidth > GameCanvas.screenWidth) {
                this.popupX = GameCanvas.screenWidth - this.popupWidth - 1;
            } else if (1 + this.popupX < 0) {
                this.popupX = -1;
            }

            this.popupY -= scrollY;

            // Starts the unroll with only the first line showing; drawBadge() brings lineOffset up
            // to 0.
            if (this.lineOffset == 0) {
                this.lineOffset = -(this.lines.length - 1);
            }

            overflow = 0;
            baseScrollX = bgTarget = overflow;

            // the popup is capped at 100 px; the rest is kept as overflow
            if (this.popupHeight > 100) {
                overflow = (this.popupHeight - 100 < 0) ? 0 : (this.popupHeight - 100);
                this.popupHeight = 100;
            }

            // The popup's bottom is kept 20 px above the screen's bottom.
            if (this.popupY + this.popupHeight > GameCanvas.screenHeight - 20) {
                this.popupY = GameCanvas.screenHeight - 20 - this.popupHeight;
            }

        } else {
            this.lineOffset = 0;
            clearPopup();
        }
    }

    /**
     * Cells of tab code 0 in a fixed order: slot types from 1 up with a positive hud count, then
     * bag items, equipped items, consumables, item kinds, units and positive heights. idx numbers
     * the cells in that order and is handed to each action.
     */
    private Vector buildEntries() {
        Vector list = new Vector();
        int idx = 0;
        int count = PathFollower.tiles.length;
        int i;

        for (i = 1; i < count; i++) {
            int iconId = i;
            if (slotCount(i) > 0) {
                list.addElement(new ItemCountWidget(this, "",
                        new DrawTileAction2(this, iconId, idx), iconId));
                idx++;
            }
        }

        for (i = 0, count = PathFollower.bagItems.size(); i < count; i++) {
            ItemRecord entry = (ItemRecord)PathFollower.bagItems.elementAt(i);
            list.addElement(new UnitMenuItem(this, "", new IndexedAction(this, entry, idx), entry));
            idx++;
        }

        for (i = 0, count = PathFollower.equipped.size(); i < count; i++) {
            int slot = idx;
            ItemRecord entry = (ItemRecord)PathFollower.equipped.elementAt(i);
            Palette def = GameAssets.findItem(entry.id);
            list.addElement(new SlotView(this, "", new PlaceItemAction3(this, entry, slot), entry, slot, def));
            idx++;
        }

        for (i = 0, count = PathFollower.consumables.size(); i < count; i++) {
            int slot = idx;
            ItemRecord entry = (ItemRecord)PathFollower.consumables.elementAt(i);
            Palette def = GameAssets.findItem(entry.id);
            list.addElement(new CounterItem(this, "", new MoveCursorAction(this, entry, slot), entry, def));
            idx++;
        }

        for (i = 0, count = Actor.itemKinds.size(); i < count; i++) {
            int slot = idx;
            ItemData label = (ItemData)Actor.itemKinds.elementAt(i);
            list.addElement(new LabelItem(this, "", new DrawTimeLabelAction(this, label, slot), label));
            idx++;
        }

        for (i = 0, count = Actor.units.size(); i < count; i++) {
            int slot = idx;
            Unit2 actor = (Unit2)Actor.units.elementAt(i);
            list.addElement(new SelectableCell(this, "", new DrawTileAction(this, actor, slot), actor));
            idx++;
        }

        if (PathFollower.heights != null) {
            i = 0;
            count = PathFollower.heights.length;
            while (i < count) {
                if (PathFollower.heights[i] > 0) {
                    int slot = idx;
                    // The icon id is the label's icon id plus 8000, and the text is the height
                    // value.
                    int iconId = TextLabel.iconIds[i] + 8000;
                    String s = new StringBuffer().append(PathFollower.heights[i]).toString();
                    list.addElement(new IconMenuItem(this, "", new TileDrawAction(this, i, slot), iconId, s));
                }
                i++;
            }

        }
        return list;
    }

    /**
     * The popup text is the item's label and detail, with weight / 5 added when showStats is set.
     */
    protected final void drawCellIcon(short itemId, int x, int y) {
        Palette def = GameAssets.findItem(itemId);
        String detail = Unit2.joinWithPrefix(def.label, LabelText.text(""));
        detail = new StringBuffer(String.valueOf(detail)).append(Unit2.joinWithPrefix(def.detail, LabelText.text(""))).toString();

        if (this.showStats)
            detail = new StringBuffer(String.valueOf(detail)).append(Unit2.joinWithPrefix(new StringBuffer(LabelText.text("")).append(def.weight / 5).toString(), LabelText.text(""))).toString();
        showText(detail, x, y);
    }

    protected final void drawItemName(short itemId, int x, int y) {
        Palette item = GameAssets.findItem(itemId);
        String str = Unit2.joinWithPrefix(item.label, Strings.get(""));
        str = new StringBuffer(String.valueOf(str)).append(Strings.get("")).toString();
        str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(item.detail, Strings.get(""))).toString();

        if (this.showStats)
            str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(new StringBuffer(Strings.get("")).append(item.weight / 5).toString(), Strings.get(""))).toString();
        showText(str, x, y);
    }

    protected final void drawSlotInfo(GridPoint record, int x, int y) {
        Palette item = GameAssets.findItem(record.posY);
        String str = Unit2.joinWithPrefix(item.label, Strings.get(""));
        str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(item.detail, Strings.get(""))).toString();

        if (this.showStats)
            str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(new StringBuffer(Strings.get("")).append(record.count).toString(), Strings.get(""))).toString();
        showText(str, x, y);
    }

    /**
     * The popup is placed at the index's cell in 18 px cells, with a formatted weight / 5 when
     * showStats is set.
     */
    protected final void drawItemDetail(short itemId, int index) {
        Palette item = GameAssets.findSkill(itemId);
        String str = Unit2.joinWithPrefix(item.label, CipherWorker.decrypt(""));
        str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(item.detail, CipherWorker.decrypt(""))).toString();

        if (this.showStats)
            str = new StringBuffer(String.valueOf(str)).append(Unit2.joinWithPrefix(new StringBuffer(CipherWorker.decrypt("")).append(GameCanvas.formatNumber(item.weight / 5)).toString(), CipherWorker.decrypt(""))).toString();
        showText(str, index % this.columns * 18, index / this.columns * 18);
    }

    public static String describeSlot(int slotIndex) {
        String str = new StringBuffer(CipherWorker.decrypt("")).append(TextLabel.texts[slotIndex]).toString();
        return str = new StringBuffer(String.valueOf(str)).append(CipherWorker.decrypt("")).append(PathFollower.heights[slotIndex]).toString();
    }

    /**
     * Reads the slot count from the play screen's hud; buildEntries() adds a cell only for types
     * whose count is above 0.
     */
    public static int slotCount(int idx) {
        return GameCanvas.playScreen.hud.slotCounts[idx];
    }
    private int[][] cellGrid;
    public boolean gridVisible;
    public boolean actionsLocked;
    private Vector entryCache;
    public Vector listedEntries;
    private short[][] cellValues;
    public static byte displayMode;
    public int selectedEntry;

    // The selection index runs over the filled slots first, then the ground,
    // carried and store items, the item kinds and finally the filteredUnits.
    public final void showCellActions() {
        if (this.actionsLocked) return;
        buildActionMenu();
        int count = 42;
        int baseOffset = 0;
        // Tab code 0 adds the 42-cell page offset, so selIndex counts from the start of the whole
        // list.
        if (imageData[currentCategory] == 0) {
            baseOffset = count * this.rowOffset;
        }
        int selIndex = baseOffset + this.cursor;
        int totalCells = 0;
        int[] slotCountArray = GameCanvas.playScreen.player.slotCounts;
        int numSlots = slotCountArray.length;
        // Worked: slot counts {_, 0, 3, 0, 2} make types 2 and 4 cells 0 and 1; with 4 ground
        // items, selIndex 3 is then ground item 1.
        for (int i = 1; i < numSlots; i++) {
            if (slotCountArray[i] > 0) {
                if (selIndex == totalCells) {
                    Vector menuItems = new Vector();
                    // Types 14 to 18 get a timed action while the player's inventory size is above
                    // 0, otherwise the select action; types below 14 or from 21 up also get a
                    // level choice.
                    if (i >= 14 && i <= 18 && GameCanvas.playScreen.player.invSize > 0) {
                        MenuItem mi = new MenuItem(CipherWorker.decrypt(""), new TimeoutAction(this));
                        menuItems.addElement(mi);
                    } else {
                        SlotSelectAction action = new SlotSelectAction(this, i);
                        MenuItem mi = new MenuItem(CipherWorker.decrypt(""), action);
                        menuItems.addElement(mi);
                    }
                    if (i < 14 || i >= 21) {
                        LevelSelectAction2 levelAction = new LevelSelectAction2(this, i);
                        MenuItem mi = new MenuItem(CipherWorker.decrypt(""), levelAction);
                        menuItems.addElement(mi);
                    }
                    MenuOpenAction cancel = new MenuOpenAction(this, i);
                    MenuItem mi = new MenuItem(CipherWorker.decrypt(""), cancel);
                    menuItems.addElement(mi);
                    GameCanvas.board.setItems(menuItems, 2);
                    return;
                }
                totalCells++;
            }
        }
        if (selIndex - totalCells < PathFollower.groundItems.size()) {
            int cellIndex = selIndex - totalCells;
            ItemRecord item = (ItemRecord)PathFollower.groundItems.elementAt(cellIndex);
            Vector menuItems = new Vector();
            MenuItem pickup = new MenuItem(CipherWorker.decrypt(""), new DropItemAction(this, item));
            menuItems.addElement(pickup);
            MenuItem info = new MenuItem(CipherWorker.decrypt(""), new SlotThread(item, 2000));
            menuItems.addElement(info);
            menuItems.addElement(makeItemEntry(item, 1, (byte)0));
            GameCanvas.board.setItems(menuItems, 2);
            return;
        }
        totalCells += PathFollower.groundItems.size();
        if (selIndex - totalCells < PathFollower.carriedItems.size()) {
            ItemRecord item = (ItemRecord)PathFollower.carriedItems.elementAt(selIndex - totalCells);
            // With gridVisible set, a carried item asks for confirmation at a fifth of its cost
            // value instead of listing actions.
            if (this.gridVisible) {
                Palette def = GameAssets.findSkill(item.id);
                int price = def.costValue / 5;
                GameCanvas.showChoice(CipherWorker.decrypt("") + price + CipherWorker.decrypt(""), new ClearSlotAction(this, item, selIndex));
                return;
            }
            Vector menuItems = new Vector();
            Palette def = GameAssets.findSkill(item.id);
            if (def != null && def.tintGreen == 4) {
                MenuItem rollback = new MenuItem(CipherWorker.decrypt(""), new PrintPacketAction(this, item));
                menuItems.addElement(rollback);
            }
            MenuItem info = new MenuItem(CipherWorker.decrypt(""), new SlotThread(item, 2000));
            menuItems.addElement(info);
            menuItems.addElement(makeItemEntry(item, 0, (byte)1));
            GameCanvas.board.setItems(menuItems, 2);
            return;
        }
        totalCells += PathFollower.carriedItems.size();
        if (selIndex - totalCells < PathFollower.storeItems.size()) {
            ItemRecord item = (ItemRecord)PathFollower.storeItems.elementAt(selIndex - totalCells);
            if (this.gridVisible) {
                Palette def = GameAssets.findSkill(item.id);
                int price = def.costValue / 5;
                GameCanvas.showChoice(CipherWorker.decrypt("") + price + CipherWorker.decrypt(""), new BuyAction(this, item, selIndex));
                return;
            }
            Vector menuItems = new Vector();
            Palette def = GameAssets.findSkill(item.id);
            if (def != null && def.tintGreen == 4) {
                LogAction actionpn = new LogAction(this, item);
                MenuItem pn = new MenuItem(CipherWorker.decrypt(""), actionpn);
                menuItems.addElement(pn);
            }
            MenuItem info = new MenuItem(CipherWorker.decrypt(""), new SlotThread(item, 2000));
            menuItems.addElement(info);
            menuItems.addElement(makeItemEntry(item, 0, (byte)0));
            GameCanvas.board.setItems(menuItems, 2);
            return;
        }
        totalCells += PathFollower.storeItems.size();
        if (selIndex - totalCells < Actor.itemKinds.size()) {
            ItemData shopItem = (ItemData)Actor.itemKinds.elementAt(selIndex - totalCells);
            Vector menuItems = new Vector();
            MenuItem info = new MenuItem(CipherWorker.decrypt(""), new ConfirmCommand(this, shopItem));
            menuItems.addElement(info);
            GameCanvas.board.setItems(menuItems, 2);
            return;
        }
        totalCells += Actor.itemKinds.size();
        if (selIndex - totalCells < Actor.units.size()) {
            Vector menuItems;
            Unit2 unit;
            MenuWorker.setSelection(selIndex - totalCells);
            unit = (Unit2)Actor.units.elementAt(selIndex - totalCells);
            if (!this.gridVisible) {
                menuItems = new Vector();
                MenuItem startItem = new MenuItem(CipherWorker.decrypt(""), new StartAction2(this, unit));
                menuItems.addElement(startItem);
                // Upgrading is offered only at stage 1, with a count of 50 or more, for a kind
                // that is not special.
                if (unit.stage == 1 && unit.count >= 50 && !Unit2.isSpecialKind(unit.getTypeDef().kindCode)) {
                    MenuItem upgradeItem = new MenuItem(CipherWorker.decrypt(""), new ShowScreenAction(this, unit));
                    menuItems.addElement(upgradeItem);
                }
                MenuItem selectItem = new MenuItem(CipherWorker.decrypt(""), new SlotAction(unit, 2000));
                menuItems.addElement(selectItem);
                MenuItem removeItem = new MenuItem(CipherWorker.decrypt(""), new DelegatingAction(this, unit));
                menuItems.addElement(removeItem);
                // Stages 0 and 4 keep only the first entries; other stages add the rest of the
                // actions and show the list from inside this block.
                if (unit.stage != 0 && unit.stage != 4) {
                    if (unit.stage == 1) {
                        MenuItem placeItem = new MenuItem(CipherWorker.decrypt(""), new PlayAction(this, unit));
                        menuItems.addElement(placeItem);
                        MenuItem mergeMenu = new MenuItem(CipherWorker.decrypt(""), new NotifyAction(this, unit));
                        menuItems.addElement(mergeMenu);
                    }
                    if (unit.tag.equals("")) {
                        MenuItem groupItem = new MenuItem(CipherWorker.decrypt(""), new ItemSender(this, unit));
                        menuItems.addElement(groupItem);
                    }
                    // The name check ignores case: a unit tagged with another name gets a report
                    // action, and the player's own gets a share action for kinds 3 to 9.
                    if (!unit.tag.toLowerCase().equals(GameCanvas.playScreen.player.playerName.toLowerCase())) {
                        MenuItem reportItem = new MenuItem(CipherWorker.decrypt(""), new SoundAction(this, unit));
                        menuItems.addElement(reportItem);
                    } else {
                        ItemData2 tdef = GameAssets.findUnitTemplate(unit.templateId);
                        if ((tdef.kindCode >= 3 && tdef.kindCode <= 7) || tdef.kindCode == 8 || tdef.kindCode == 9) {
                            MenuItem shareItem = new MenuItem(CipherWorker.decrypt(""), new RequestItemAction(this, unit));
                            menuItems.addElement(shareItem);
                        }
                    }
                    if (unit.lockState == 0) {
                        MenuItem teamItem = new MenuItem(CipherWorker.decrypt(""), new SendItemAction(this, unit));
                        menuItems.addElement(teamItem);
                    }
                    if (unit.lockState == 1) {
                        MenuItem joinItem = new MenuItem(CipherWorker.decrypt(""), new SendItemAction2(this, unit));
                        menuItems.addElement(joinItem);
                    }
                    MenuItem mailItem = new MenuItem(CipherWorker.decrypt(""), new MessageText(this, unit));
                    menuItems.addElement(mailItem);
                    MenuItem globalItem = new MenuItem(CipherWorker.decrypt(""), new SlotActionThread(unit, 1999));
                    menuItems.addElement(globalItem);
                    MenuItem globalTranslateItem = new MenuItem(CipherWorker.decrypt(""), new MenuWorker(this, 0));
                    menuItems.addElement(globalTranslateItem);
                    GameCanvas.board.setItems(menuItems, 2);
                    return;
                }
                GameCanvas.board.setItems(menuItems, 2);
                return;
            }
            // With gridVisible set, a unit asks for confirmation at a fifth of its template price.
            ItemData2 tdef = GameAssets.findUnitTemplate(unit.templateId);
            int price = tdef.price / 5;
            GameCanvas.showChoice(CipherWorker.decrypt("") + price + CipherWorker.decrypt(""), new RemoveAction(this, unit, selIndex));
            return;
        }
    }

    private MenuItem makeItemEntry(final ItemRecord item, final int param, final byte action) {
        return new MenuItem(Strings.text(""), new PrintAction(this, item, param, action));
    }

    /**
     * Checks in order: the template's speed value, unless 0, must equal the player's level; for
     * kinds 3 to 7 the element, unless -1, must match the player's; and the required count must
     * not exceed the player's gold. The first failed check shows a message and stops; only when
     * all pass is the request sent.
     */
    protected final void showInfo(Unit2 item) {
        ItemData2 typeDef = GameAssets.findUnitTemplate(item.templateId);
        if (typeDef.speed != 0 && typeDef.speed != GameCanvas.playScreen.player.level) {
            GameCanvas.showDialogSafe(MessageStrings.decode("") + GameAssets.speedNames[typeDef.speed] + MessageStrings.decode(""));
            return;
        }
        if (typeDef.element != -1 && typeDef.element != GameCanvas.playScreen.player.elementId && typeDef.kindCode >= 3 && typeDef.kindCode <= 7) {
            GameCanvas.showDialogSafe(MessageStrings.decode("") + ItemMenuScreen3.itemTable[typeDef.element][ItemMenuScreen3.selectedVariant].text + MessageStrings.decode(""));
            return;
        }
        if (typeDef.requiredCount > GameCanvas.playScreen.player.gold) {
            GameCanvas.showDialogSafe(MessageStrings.decode("") + typeDef.requiredCount + MessageStrings.decode(""));
            return;
        }
        PacketSender.getInstance().sendShort29(item.xPos);
    }

    /**
     * Fills the socket icons first (slotCount entries, -1 for empty, and the first child of kind 3
     * fills slotWidth of them from iconMap), because showText() sizes the popup by whether they
     * exist. The third and fourth parameters are the popup's x and y. On the first call for an
     * item it sends a request tagged with the overlay's account, or the player's when there is no
     * overlay.
     */
    private void loadTileFlags(Unit2 item, boolean flag, int count, int padding) {
        this.scratch = null;
        if (item.slotCount > 0) {
            this.scratch = new byte[item.slotCount];
            for (int idx = 0; idx < item.slotCount; ++idx) {
                this.scratch[idx] = -1;
            }
            byte scratchPos = 0;
            for (int i = 0; i < item.children.size(); i++) {
                ItemSlot att = (ItemSlot)item.children.elementAt(i);
                if (att.getKind(false) == 3) {
                    for (int s = 0; s < item.slotWidth; s++) {
                        this.scratch[scratchPos++] = GameAssets.iconMap[att.getItemCode() - 10];
                    }
                    break;
                }
            }
        }
        drawBag(item.describe(flag), count, padding);
        if (!item.initialized) {
            item.initialized = true;
            int type = activeOverlay == null ? GameCanvas.playScreen.player.accountId : activeOverlay.accountId;
            PacketSender.getInstance().sendTwoShorts(item.xPos, type);
        }
    }

    /**
     * A filter of -1 keeps every unit; otherwise only units whose template kindCode matches. j
     * numbers the kept cells for their actions.
     */
    private void populateFiltered(Vector data, int iconIndex) {
        this.items.removeAllElements();
        int index = 0;
        int size = data.size();
        for (int i = 0; i < size; ++i) {
            Unit2 u = (Unit2)GameCanvas.playScreen.items.elementAt(i);
            ItemData2 t = GameAssets.findUnitTemplate(u.templateId);
            if (t.kindCode != iconIndex && iconIndex != -1) continue;
            int j = index++;
            ItemButton temp = new ItemButton(this, "", new DrawCellAction(this, u, j), u);
            this.items.addElement(temp);
        }
    }

    private void setRefreshAction(int data) {
        super.dataCounts = new MenuItem(CipherWorker.decrypt(""), new PlaceItemAction4(this, data));
    }

    /**
     * Only visible entries get a cell, and each action gets the entry's index in data, not its
     * cell number.
     */
    private void populateVisible(Vector data) {
        this.items.removeAllElements();
        int size = data.size();
        for (int i = 0; i < size; ++i) {
            Palette d = (Palette)data.elementAt(i);
            if (!d.visible) continue;
            IconButton button = new IconButton(this, "", new GridLabelAction(this, d, i), d);
            this.items.addElement(button);
        }
    }

    private void populateAllItems() {
        this.items.removeAllElements();
        int size = GameCanvas.playScreen.items.size();
        for (int i = 0; i < size; ++i) {
            Unit2 u = (Unit2)GameCanvas.playScreen.items.elementAt(i);
            IconItem item = new IconItem(this, "", new PlaceAction3(this, u), u);
            this.items.addElement(item);
        }
    }
    private static int selectedIndex;
    private int pendingState;

    private static byte[] fonts;
    private static byte[] bonusBytes;

    /**
     * Sends the queued extraItems with the packet for the tab (10 stack list, 19 coordinate list,
     * any other item list) and empties the queue. Tabs 21 and 25 then send -1, add one to the
     * count of the first cached entry whose record is found, and clear the cache, selection,
     * background and selectedIndex; tab 22 closes the board popup, and tab 8 sends type 3 with the
     * player's subtype.
     */
    public final void commitChanges() {
        if (extraItems.size() > 0) {
            if (imageData[currentCategory] == 10) {
                PacketSender.getInstance().sendStackList(extraItems);
            } else if (imageData[currentCategory] == 19) {
                PacketSender.getInstance().sendItemCoordList(extraItems);
            } else {
                PacketSender.getInstance().sendItemList(extraItems);
            }
            extraItems.removeAllElements();
        }
        if (imageData[currentCategory] == 21 || imageData[currentCategory] == 25) {
            if (imageData[currentCategory] == 21) {
                PacketSender.getInstance().sendByteFlush2(-1);
            } else {
                PacketSender.getInstance().sendByteOnly2(-1);
            }
            int cnt = PathFollower.cache.size();
            int i = 0;
            while (i < cnt) {
                GridPoint gp;
                ItemRecord rec;
                if ((rec = ItemRecord.findById((gp = (GridPoint) PathFollower.cache.elementAt(i)).posY)) != null) {
                    rec.count++;
                    break;
                }
                i++;
            }
            PathFollower.cache.removeAllElements();
            GameCanvas.playScreen.commandMenu.selection = null;
            backgroundImage = null;
            selectedIndex = -1;
        } else if (imageData[currentCategory] == 22) {
            GameCanvas.playScreen.board.clearPopup();
        } else {
            if (imageData[currentCategory] == 8) {
                GameCanvas.playScreen.network.sendType3(GameCanvas.playScreen.player.subtype);
                GameCanvas.playScreen.commandMenu.active = false;
            }
        }
    }

    public static void clearCache() {
        PathFollower.cache.removeAllElements();
    }

    /**
     * The same three texts as drawResultPanel(), as one list of lines, each block headed by its
     * record title; tab 6 uses it only to count rows.
     */
    private void buildLines() {
        pendingItems = new Vector<String>();
        String a = loadText(0);
        String b = loadText(1);
        String c = loadText(2);
        if (!a.equals("")) {
            String[] pieces = MathUtil.split(a, Strings.decode(""));
            pendingItems.addElement(BattleScreen.animationPrimary.title);
            for (int i = 0; i < pieces.length; ++i) {
                pendingItems.addElement(pieces[i]);
            }
        }
        if (!b.equals("")) {
            String[] pieces = MathUtil.split(b, Strings.decode(""));
            pendingItems.addElement(BattleScreen.animationSecondary.title);
            for (int i = 0; i < pieces.length; ++i) {
                pendingItems.addElement(pieces[i]);
            }
        }
        if (!c.equals("")) {
            String[] pieces = MathUtil.split(c, Strings.decode(""));
            pendingItems.addElement(BattleScreen.animationTertiary.title);
            for (int i = 0; i < pieces.length; ++i) {
                pendingItems.addElement(pieces[i]);
            }
        }
    }

    /**
     * Wraps the text to 100 px into pendingItems, which tab 27's preview draws one line per 15 px,
     * then asks for a repaint.
     */
    public final void setLabelText(String text) {
        pendingItems = new Vector<String>();
        String[] pieces = Fonts.instances[0].wrap(text, 100);
        for (int i = 0; i < pieces.length; ++i) {
            pendingItems.addElement(pieces[i]);
        }
        GameCanvas.requestRepaint();
    }

    /**
     * Drops the screen's captions; the array passed in is not used.
     */
    static void clearCaptions(ItemGridScreen2 screen, String[] captions) {
        screen.captions = null;
    }

    static void clearLabels(ItemGridScreen2 screen, Vector labels) {
        screen.pendingItems = null;
    }

    /**
     * Cell menu of tabs 21 and 25: mapped is the cell's cache index, two per row. The first entry
     * appears on row 4 when no unit is selected or the column is past the queued items, on column
     * 1 with a selection, and elsewhere when the cache has that entry. The second appears on row
     * 4, on a filled cache cell, or on column 1 with a selection.
     */
    static void buildCellMenu(ItemGridScreen2 screen) {
        Vector<MenuItem> menu = new Vector<MenuItem>();
        int row = screen.cursor / screen.columns;
        int col = screen.cursor % screen.columns;
        int mapped = ((row << 1) + (col / 2));
        if (row == 4 && (screen.selectedIndex == -1 || col >= Actor.queuedItems.size())
                || ((row != 4) && (col == 1 && screen.selectedIndex != -1 || (col != 1) && mapped < PathFollower.cache.size()))) {
            menu.addElement(new MenuItem((row != 4 ? Strings.decode(
                    "") : Strings.decode("")),
                    new SlotClickAction(screen, row, col)));
        }
        if (row == 4 || (col != 1 && mapped < PathFollower.cache.size())
                || screen.selectedIndex != -1 && col == 1) {
            menu.addElement(new MenuItem(Strings.decode(""),
                    new RefreshAction5(screen)));
        }
        GameCanvas.board.setItems(menu, 3);
    }

    /**
     * In the bag layout the menu is for the bag item in the cursor's column; in the fixed layout
     * it is for the entry in that cell, with the item button placed at the cell's cellFlags
     * position.
     */
    static void buildEntryMenu(ItemGridScreen2 screen) {
        Vector<MenuItem> menu = new Vector<MenuItem>();
        if (screen.rows != 1) {
            if (screen.cursor % screen.columns < screen.columnItems.size()) {
                ItemRecord rec = (ItemRecord) screen.columnItems
                        .elementAt(screen.cursor % screen.columns);
                menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                        new MoveToListAction(screen, rec)));
                menu.addElement(screen.makeItemButton(rec,
                        screen.cursor % screen.columns * 20 + 4, 86));
            }
        } else if (screen.cursor < screen.entries.size()) {
            GridPoint gp = (GridPoint) screen.entries.elementAt(screen.cursor);
            menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                    new RemoveItemAction2(screen, gp)));
            ItemRecord rec = new ItemRecord();
            rec.id = gp.posY;
            menu.addElement(screen.makeItemButton(rec, screen.cellFlags[screen.cursor][0],
                    screen.cellFlags[screen.cursor][1]));
        }
        GameCanvas.board.setItems(menu, 2);
    }

    static void refreshView(ItemGridScreen2 screen) {
        screen.showActionMenu();
    }

    /**
     * Moves one unit of rec from the entries to the bag: the count drops and the record leaves the
     * entries at 0; a bag record with the same id gets one more, or else a copy with count 1 is
     * added.
     */
    static void moveEntryToSlots(ItemGridScreen2 screen, ItemRecord rec) {
        rec.count--;
        if (rec.count <= 0) {
            screen.entries.removeElement(rec);
        }
        boolean found = false;
        int cnt = screen.columnItems.size();
        int i = 0;
        while (i < cnt) {
            ItemRecord rec3;
            if ((rec3 = (ItemRecord) screen.columnItems
                    .elementAt(i)).id == rec.id) {
                rec3.count++;
                found = true;
                break;
            }
            i++;
        }
        if (!found) {
            // a single-count copy goes into the column list
            ItemRecord rec3 = new ItemRecord(rec.id);
            ItemRecord.copyInto(rec, rec3);
            rec3.count = 1;
            screen.columnItems.addElement(rec3);
        }
    }

    static void reopenAll(ItemGridScreen2 screen) {
        screen.adjustCursorRows();
    }

    static void showTextAt(ItemGridScreen2 screen, String text, int x, int y) {
        screen.showText(text, x, y);
    }

    static void showButtonAt(ItemGridScreen2 screen, Unit2 slot, boolean flag,
                             int x, int y) {
        screen.loadTileFlags(slot, flag, x, y);
    }

    static void setSelectedIndex(ItemGridScreen2 screen, int index) {
        screen.selectedIndex = index;
    }

    static int getSelectedIndex(ItemGridScreen2 screen) {
        return screen.selectedIndex;
    }

    /**
     * Tab 1 popups. Cells outside column 1 map to an equipment cell as row * 2 plus the column
     * with the middle removed: cursor 5 is row 1, column 2, so cell 3. Middle-column cells either
     * list the overlay's unit of kind 13, offer a two-entry menu, or for cell 4 show the first
     * unit of kind 19.
     */
    static void buildCellPopup(ItemGridScreen2 screen) {
        ItemGridScreen2 screen2;
        if ((screen2 = screen).cursor % 3 == 1) {
            if (activeOverlay.specialMode && screen2.cursor != 4) {
                int cell = (screen2.cursor / 3 << 1)
                        + (screen2.cursor % 3 - (screen2.cursor % 3 > 0 ? 1 : 0));
                int cnt = activeOverlay.units.size();
                int i = 0;
                while (i < cnt) {
                    Unit2 slot;
                    ItemData2 tmpl;
                    if ((tmpl = GameAssets.findUnitTemplate(
                            (slot = (Unit2) activeOverlay.units.elementAt(i))
                                    .templateId)).kind == 13) {
                        screen2.loadTileFlags(slot, false,
                                tileData[cell][0] + 5, tileData[cell][1] - 2);
                    }
                    ++i;
                }
            } else if (imageData.length == 1) {
                if (screen2.cursor != 4) {
                    Vector<MenuItem> menu;
                    (menu = new Vector<MenuItem>()).addElement(new MenuItem(
                            MenuStrings.decode(""),
                            new ShowItemAction(screen2)));
                    menu.addElement(new MenuItem(MenuStrings.decode(""),
                            new BackAction3(screen2)));
                    GameCanvas.board.setItems(menu, 3);
                } else {
                    int cnt = activeOverlay.units.size();
                    int i = 0;
                    while (i < cnt) {
                        Unit2 slot;
                        ItemData2 tmpl;
                        if ((tmpl = GameAssets.findUnitTemplate(
                                (slot = (Unit2) activeOverlay.units.elementAt(i))
                                        .templateId)).kind == 19) {
                            screen2.loadTileFlags(slot, false,
                                    tileData[9][0] + 5, tileData[9][1] - 2);
                            break;
                        }
                        ++i;
                    }
                }
            } else if (screen2.cursor != 4) {
                Vector<MenuItem> menu;
                (menu = new Vector<MenuItem>()).addElement(new MenuItem(
                        MenuStrings.decode(""),
                        new ShowPreviewCommand(screen2)));
                menu.addElement(new MenuItem(MenuStrings.decode(""),
                        new TimerLabelAction(screen2)));
                GameCanvas.board.setItems(menu, 3);
            } else {
                int cnt = activeOverlay.units.size();
                int i = 0;
                while (i < cnt) {
                    Unit2 slot;
                    ItemData2 tmpl;
                    if ((tmpl = GameAssets.findUnitTemplate(
                            (slot = (Unit2) activeOverlay.units.elementAt(i))
                                    .templateId)).kind == 19) {
                        screen2.loadTileFlags(slot, false,
                                tileData[9][0] + 5, tileData[9][1] - 2);
                        break;
                    }
                    ++i;
                }
            }
        } else {
            int cellx = (screen2.cursor / 3 << 1)
                    + (screen2.cursor % 3 - (screen2.cursor % 3 > 0 ? 1 : 0));
            int cnt = activeOverlay.units.size();
            int match = 0;
            int i = 0;
            while (i < cnt) {
                Unit2 slot;
                ItemData2 tmpl;
                if ((tmpl = GameAssets.findUnitTemplate(
                        (slot = (Unit2) activeOverlay.units.elementAt(i))
                                .templateId)).kind == bonusBytes[cellx]
                        || bonusBytes[cellx] == -1 && tmpl.kind > 2 && tmpl.kind < 8) {
                    // A cell value of -1 in bonusBytes matches any kind from 3 to 7; cell 7 skips
                    // its first match and shows the second.
                    ++match;
                    // cell 7 skips the first matching unit
                    if (cellx != 7 || match != 1) {
                        screen2.loadTileFlags(slot, false,
                                tileData[cellx][0] + 5, tileData[cellx][1] - 2);
                        break;
                    }
                }
                ++i;
            }
        }
    }

    /**
     * With no command left it shows a message instead; otherwise it opens the shop's number entry,
     * handled by QuantityAction, as the canvas overlay.
     */
    static void openCommandDialog(ItemGridScreen2 screen) {
        if (GameCanvas.playScreen.commandMenu.availableCount == 0) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return;
        }
        GameCanvas.shop.open(CipherWorker.decrypt(""), new QuantityAction(screen), 1,
                10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    /**
     * A skill level of -1 at the cursor shows a message and stops. When containsCursor() holds,
     * the row table entry at cursor - 4 decides whether the attack and use entries are blocked;
     * the two RepeatTask entries are always offered.
     */
    static void buildActionMenu(ItemGridScreen2 screen) {
        ItemGridScreen2 screen2;
        if (Actor.skillLevels[(screen2 = screen).cursor] == -1) {
            GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
            return;
        }
        Vector<MenuItem> menu = new Vector<MenuItem>();
        boolean blocked = false;
        boolean valid = screen2.containsCursor();
        if (valid) {
            blocked = CodeTables.rowTable[GameCanvas.playScreen.commandMenu.rowIndex][screen2.cursor
                    - 4] == -1;
        }
        if (valid && !blocked) {
            menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                    new AttackAction(screen2, valid)));
        }
        if (!blocked) {
            menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                    new UseItemCommand(screen2, valid)));
        }
        menu.addElement(new MenuItem(CipherWorker.decrypt(""), new RepeatTask(screen2, 0)));
        menu.addElement(new MenuItem(CipherWorker.decrypt(""),
                new RepeatTask(screen2, 1)));
        GameCanvas.board.setItems(menu, 2);
    }

    /**
     * Shows the popup of the first reserve unit whose template kind equals fonts[cursor], placed
     * at the first tileData cell.
     */
    static void showRequiredButtons(ItemGridScreen2 screen) {
        if (activeOverlay.reserveUnits != null
                && activeOverlay.reserveUnits.size() > 0) {
            int cnt = activeOverlay.reserveUnits.size();
            int i = 0;
            while (i < cnt) {
                Unit2 slot;
                ItemData2 tmpl;
                if ((tmpl = GameAssets.findUnitTemplate(
                        (slot = (Unit2) activeOverlay.reserveUnits.elementAt(i))
                                .templateId)).kind == fonts[screen.cursor]) {
                    screen.loadTileFlags(slot, false,
                            tileData[0][0] + 5, tileData[0][1] - 2);
                    return;
                }
                ++i;
            }
        }
    }

    public boolean wrapped;

    public static byte mode = 0;

    private static byte anchorMode = 0;

    private static byte padding = 0;

    public static byte stepSize = 0;

    public static byte speed = 0;

    public static byte focusRowMode = 0;

    public static byte groupIndex = 0;

    public static short itemCode;

    public static short itemId;

    public static short itemArg;

    public static boolean dirtyFlag;

    public static byte phase = 0;

    public static byte tickCount = 0;

    public static byte dataIndex = 0;

    public static byte iconIndex = 0;

    public static byte styleIndex;

    public Vector visibleIds;

    /**
     * Codes 7 to 13 use the tile label and the command menu's text. Other codes may add a wrapped
     * marker, then either the text of the item whose power is n - 19 (when n is listed in
     * visibleIds and lies outside 69 to 77) or a monster type value with the tile suffix.
     */
    static String buildLabel(final ItemGridScreen2 screen, final int n) {
        String labelName;
        if (n >= 7 && n < 14) {
            if (n >= 7 && n < 14) {
                labelName = Strings.text("") + Tile.tiles[n].label + Strings.text("") + GameCanvas.playScreen.commandMenu.textTable[n];
            } else {
                labelName = GameAssets.titleText + Strings.text("") + GameCanvas.playScreen.commandMenu.textTable[n];
            }
        } else {
            labelName = Strings.text("") + Tile.tiles[n].label + Strings.text("") + GameCanvas.playScreen.commandMenu.textTable[n];
            if (screen.wrapped) {
                labelName += Strings.text("");
            }
            if (screen.visibleIds.contains(n + "")) {
                Palette string = null;
                for (int i = 0, size = GameAssets.itemList.size(); i < size; ++i) {
                    if (((Palette)GameAssets.itemList.elementAt(i)).power == n - 19) {
                        string = (Palette)GameAssets.itemList.elementAt(i);
                        break;
                    }
                }
                if (string != null && (n < 69 || n > 77)) {
                    labelName += Unit2.joinWithPrefix(string.text, Strings.text(""));
                }
            } else {
                labelName += Unit2.joinWithPrefix(
                        Strings.text("") + (((n - 19 < 0 ? GameAssets.monsterTypes[n] : GameAssets.monsterTypes[n - 19]).value) + Strings.text("")) + Tile.tiles[n].suffix,
                        Strings.text("")
                );
            }
        }
        return labelName;
    }

    /**
     * Resets the statics for a fresh start and drops the singleton and the tab array, so
     * getInstance() and open() must run again before any tab code is read.
     */
    public static void clears() {
        instance = null;
        ItemGridScreen2.labels = null;
        ItemGridScreen2.pageSize = 0;
        ItemGridScreen2.scrollY = 0;
        ItemGridScreen2.selectedIndex = 0;
        ItemGridScreen2.pageCount = 0;
        ItemGridScreen2.rowOffset = 0;
        ItemGridScreen2.lastKey = 0;
        ItemGridScreen2.selectedSlot = 0;
        ItemGridScreen2.w = 0;
        ItemGridScreen2.x = 0;
        ItemGridScreen2.pressedKey = 0;
        ItemGridScreen2.hoverIndex = 0;
        ItemGridScreen2.maxPanX = 0;
        ItemGridScreen2.currentCategory = 0;
        ItemGridScreen2.filterMode = 0;
        ItemGridScreen2.itemIds = 0;
        ItemGridScreen2.imageData = null;
        ItemGridScreen2.mode = 0;
        ItemGridScreen2.anchorMode = 0;
        ItemGridScreen2.padding = 0;
        ItemGridScreen2.stepSize = 0;
        ItemGridScreen2.speed = 0;
        ItemGridScreen2.focusRowMode = 0;
        ItemGridScreen2.groupIndex = 0;
        ItemGridScreen2.itemCode = 0;
        ItemGridScreen2.itemId = 0;
        ItemGridScreen2.itemArg = 0;
        ItemGridScreen2.activeOverlay = null;
        ItemGridScreen2.dirtyFlag = false;
        ItemGridScreen2.phase = 0;
        ItemGridScreen2.tickCount = 0;
        ItemGridScreen2.dataIndex = 0;
        ItemGridScreen2.iconIndex = 0;
        ItemGridScreen2.styleIndex = 0;
        ItemGridScreen2.cellXs = null;
        ItemGridScreen2.cellYs = null;
        ItemGridScreen2.bonusBytes = null;
        ItemGridScreen2.fonts = null;
        ItemGridScreen2.tileData = null;
    }

    // Shows a message and reports true once the list holds 100 or more entries.
    static boolean isFull(final ItemGridScreen2 itemGridScreen2) {
        if (itemGridScreen2.extraItems.size() >= 100) {
            GameCanvas.showDialogSafe(Strings.text(""));
            return true;
        }
        return false;
    }

    /**
     * Returns the slot array itself, not a copy, so callers that write into it change what
     * drawOverlayB() draws.
     */
    static Unit2[] getEntries(final ItemGridScreen2 screen) {
        return screen.slots;
    }

    private static int pageSize;

    private static int pageCount;

    public static int w;

    public static int x;

    private static int pressedKey;

    private static int filterMode;

    private static int itemIds;
    public boolean active;
    public int available;
    public int[] collectedCounts;
    public MenuWorker controller;
    // the kind-21 action's price (TaskThread.spendCost); set by nothing, as the twins' getCost(0) and priceOf(0) answer 0
    public int cost;
    public byte count;
    public long counter;
    public int[] counts;
    public MenuItem dataCounts;
    public long funds;
    public ItemMenu gridScreen;
    public static int gridTarget;
    public static int gridType;
    public static int gridWidth;
    public Vector itemPool;
    public static int lane;
    public static int maxCount;
    public int name;
    public MenuItem panel;
    public Vector pendingList;
    public static int pendingSeq;
    public AutoFarmThread popup;
    public static int requiredCount;
    public int scroll;
    public int selectedBonus;
    public int selectedLevel;
    public int showBorder;
    public int step;
    public static int targetGroup;
    public int timer;
    public int unitId;
    // an item's text beside its cell (showButtonAt -> loadTileFlags)
    public void drawBag(String text, int value, int value2) { showText(text, value, value2); }
    // a worn item's text beside its cell (PlaceItemAction3), by its item id
    public void drawItemDetail(short id, int value, int value2) { drawCellIcon(id, value, value2); }
    public int getCount(int value) { return 0; }
    public boolean isDetailView() { return false; }
    // the storage and trade pages (tabs 22, 23): their cells, the bag's three columns and the other side's three, and the
    // cursor (the items' pictures are hidden images)
    public void paintActorList(Graphics g) {
        for (int i = 0; i < columns * rows; i++) {
            g.setColor(6513507);
            g.drawRect(i % columns * cellWidth, i / columns * cellHeight, cellWidth, cellHeight);
        }
        if (!cursorHidden) {
            g.setColor(10595790);
            g.fillRect(cursor % columns * cellWidth + 1, cursor / columns * cellHeight + 1, cellWidth - 2, cellHeight - 2);
        }
    }
    public void paintBadge(javax.microedition.lcdui.Graphics g) { drawBadge(g); }
    // a grid tab's entries, a cell each from the first row shown
    public void paintGridItems(javax.microedition.lcdui.Graphics g) { paintCells(g, 0, items.size()); }
    // the equipment tab: the player's equipped items in their slots' cells (drawFrame); the cells' centres are the
    // slot frames' of drawGrid (two columns of five, 21 px apart)
    public void paintOverviewPanel(javax.microedition.lcdui.Graphics g) {
        // The cell centres are built once, from the cellWidth at the first call, and stay until
        // clears() sets them to null. Worked: cellWidth 97 puts cell 3 at x 3 + 97 + 8 = 108, y 3
        // + 21 + 8 = 32.
        if (cellXs == null) {
            cellXs = new int[10];
            cellYs = new int[10];
            for (int i = 0; i < 10; i++) {
                cellXs[i] = 3 + i % 2 * cellWidth + 8;
                cellYs[i] = 3 + i / 2 * 21 + 8;
            }
        }
        drawFrame(g);
    }
    // the bag's page (42 cells a page): each entry draws itself (icon, count) in its cell
    public void paintPagedItems(javax.microedition.lcdui.Graphics g) { paintCells(g, rowOffset * 42, 42); }

    /**
     * first is the offset into items, and max caps the cell numbers. Only cells from the scrolled
     * row down are painted: firstCell = scrollY / cellHeight * columns, and lastCell adds
     * viewWidth / cellHeight + 1 rows. Worked: scrollY 36, cellHeight 18 and 7 columns paint cells
     * 14 up to 70, or fewer when max is lower.
     */
    private void paintCells(Graphics g, int first, int max) {
        int firstCell = scrollY / cellHeight * columns;
        int lastCell = firstCell + columns * (viewWidth / cellHeight + 1);
        if (lastCell > max) {
            lastCell = max;
        }
        for (int i = firstCell; i < lastCell && first + i < items.size(); i++) {
            ((MenuItem) items.elementAt(first + i)).paint(g, i % columns * cellWidth + cellWidth / 2, i / columns * cellHeight + cellHeight / 2);
        }
    }
    // the shop's page (tab 20): a cell for each item on it (buildLevelButtons)
    public void prepareNameField() { buildLevelButtons(); }
    public void refill(int value) {}
    public int refresh() { return 0; }
    // the item page's put (a number typed) and take back: the 92 request (useItem) under the name its callers use
    public void renderItem(Unit2 item, short id, int value, boolean flag) { useItem(item, id, value, flag); }
    public void resetState() {}
    public void setState(int value) {}
    public int spend(int value) { return 0; }
    public int takeFunds(int value) { return 0; }
    /**
     * A non-zero value means true for the boolean form of showButtonAt.
     */
    public static void showButtonAt(ItemGridScreen2 screen, Unit2 item, int value, int value2, int value3) { showButtonAt(screen, item, value != 0, value2, value3); }
}
