/*
 * Runs a multi-page menu screen held as one shared instance: the byte array cellKinds gives each
 * tab a page kind, and currentTab picks the page shown. rebuildLayout calls layoutForCell, which
 * for that kind sets the grid through setGrid, fills the item vectors from battle screen, board
 * and actor lists, and picks the soft-key items. refreshSelection then asks updateMenu for the
 * entry under the cursor. Each frame, handleInput turns keys and pointer into moves of selected
 * and of the scroll targets, onExit eases scrollX and scrollY toward those targets, and paint
 * draws the frame, the title bar and the page's own panel. Because most scroll, tab and table
 * fields are static, setData or rebuildLayout must run after cellKinds is set and before input or
 * painting reads cellKinds[currentTab].
 */
package game.ui;

import java.util.Vector;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

/**
 * The disabled flag marks that focus sits on the tab bar instead of the grid. While it is true,
 * left and right switch tabs and down moves into the grid. The painters also hide the cell cursor
 * and tint the title bar with a different colour.
 */
public final class MenuScreen4 extends BaseScreen {
    /**
     * Shared single instance. The scroll, tab and animation fields below are static, so every
     * instance shares them.
     */
    // --- Runtime layout ---
    public static MenuScreen4 instance;
    /**
     * Frame-relative origin of the grid. onEnter first sets it from the screen size, then
     * layoutForCell overwrites it with 1, 35 plus a per-kind nudge. rebuildLayout copies it into
     * offsetX and offsetY, which the hit tests and paint read.
     */
    private int panelX;
    private int panelY;
    public int width;
    public int height;
    /**
     * Cursor index in row-major order: row is selected / columns and column is selected % columns,
     * so with 7 columns index 16 is row 2, column 2. Some pages also use fixed indices, such as 0
     * to 4 for the five slots and 6 to 11 for the stack row of kind 32.
     */
    public int selected;
    /**
     * Starting column count. setItems resets it to 7, and setGrid, relayoutList,
     * relayoutInventory, navigate, adjustPage and layoutEntries change it per page.
     */
    public int columns = 7;
    public int rows;
    public int cellWidth;
    public int cellHeight;
    public static int gapX;
    private int anchorX;
    private int pressedIndex;
    private static int lastIndex;
    private int focusRow;
    public static String[] labels;
    /**
     * Frame sequences for the kind 31 page. onExit steps frameIndex through the first row when the
     * controller faces 3 and through the second row otherwise, and stores the current entry in
     * frameValue.
     */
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
    // --- Shared item arrays ---
    public Vector items = new Vector();
    private Vector visibleItems;
    public Vector pendingItems = new Vector();
    public boolean needsRelayout;
    public boolean hasRawData;
    public boolean disabled;
    public static boolean ready;
    private int lastFrame;
    static int pageIndex;
    private static int frameCount;
    public static int baseScrollX;
    private static int scrollAnim;
    private static int lastTick;
    private static int maxScrollY;
    private static int animStep;
    static int modeIndex;
    private static int pageSize;
    private static int lastEvent;
    static int rowOffset;
    public static int pointerX;
    public static int scrollX;
    private static int selectionCount;
    private static int maxItems;
    public static int maxScrollX;
    public static int currentTab;
    private static int tabCount;
    private static int stateCode;
    /**
     * Page kind of each tab, indexed by currentTab and installed by setData. Input, layout and
     * painting switch on cellKinds[currentTab], so the array must be non-null and currentTab
     * inside its length before any of them runs.
     */
    public static byte[] cellKinds;
    public Vector pending;
    public static int pageCount;
    public short flags;
    public Vector bagItems = new Vector();
    public Vector altItems = new Vector();
    public Vector extraItems;
    public Vector actions;
    public Vector pendingList = new Vector();
    /**
     * The five slots of the kind 32 page. layoutForCell clears them, drawSlotsPanel draws the
     * filled ones at positions, showActionChoices offers removal of a filled one, and countItems
     * or countEmptySlots count them.
     */
    private Item2[] slots = new Item2[5];
    /**
     * Per-slot x and y offsets of the five slot cells on pages 26 and 32, relative to the grid
     * origin. The tap hit tests widen each by 3 px into a 23 px box, and the painters draw the
     * slot frame at the point.
     */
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
    public static boolean refreshPending;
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
    public static int startY;
    public int originY;
    public int choice;
    int highlight = -1;
    boolean pagingEnabled;
    private String[] names;
    private boolean cacheValid;
    private boolean animating;
    private boolean touchActive;
    public static int itemCount = 0;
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
        Bootstrap.init(131);
        initStatics();
    }
    /**
     * Gives the static tables and flags their starting values. animBytes has ten entries, which
     * buildSlotMenu indexes by its side slot index 0 to 9; the other tables start empty.
     */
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
    /**
     * Builds the screen on the first call and returns the same object afterwards. clears sets
     * instance back to null, so the next call builds a fresh one.
     */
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
    /**
     * Anchors the panel relative to the canvas size: on a 176 by 208 screen panelX becomes 112 and
     * panelY 131. It then recomputes the scroll limits from the current grid size.
     */
    public final void onEnter() {
        panelX = MainCanvas.screenWidth - 64;
        panelY = MainCanvas.screenHeight - 77;
        updateScrollLimits();
    }
    /**
     * onEnter runs here while width, height and the cell sizes are still 0, so both scroll limits
     * come out 0. The cancelItem built here becomes the right soft key in each rebuildLayout.
     */
    public MenuScreen4() {
        onEnter();
        cancelItem = new MenuItem2(Strings.WK(""), new ResetAction3(this));
        selected = 0;
        currentTab = 0;
        autoRepeat = 0;
        iconCode = 1;
    }
    /**
     * Installs a list and sizes the grid for 7 columns. rows is the ceiling of size / 7, raised to
     * at least 5 and, on kind 0 pages, capped at 6: 37 entries give 5 with remainder 2, so 6 rows,
     * and 60 entries give 9, cut to 6 on kind 0. Six rows of 7 is the 42-entry page that
     * updateMenu and paintPageItems step by. Focus returns to the tab bar and the select key is
     * refreshed; cellKinds must already be set.
     */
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
        this.refreshSelection();
    }
    /**
     * Returns the kind of the tab shown; cellKinds must be set.
     */
    public static int getMode() {
        return cellKinds[currentTab];
    }
    /**
     * Each limit is how far the content extends past the viewport, floored at 0. For example, 7
     * columns of 18 px inside a 126 px width give maxScrollX 0, and 8 rows of 18 px in a 90 px
     * height give maxScrollY 54.
     */
    private void updateScrollLimits() {
        maxScrollX = columns * cellWidth - width;
        maxScrollY = rows * cellHeight - height;
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
    }
    /**
     * Rebuilds only when this singleton is the screen on display and the first tab is shown, then
     * puts focus in the grid.
     */
    public final void refreshIfCurrent() {
        if (MainCanvas.currentScreen == getInstance() && currentTab == 0) {
            rebuildLayout();
            this.disabled = false;
        }
    }
    /**
     * rawData keeps its previous array when hasData is false, but cellKinds always takes data, so
     * data must be non-null and index must be a valid tab. refreshSelection runs before
     * rebuildLayout, reading the new cellKinds[currentTab] with the old grid. rebuildLayout then
     * lays out the page and refreshes the selection again.
     */
    public final void setData(int index, boolean hasData, byte[] data) {
        hasRawData = hasData;
        if (hasData) {
            rawData = data;
        }
        cellKinds = data;
        currentTab = index;
        selected = 0;
        refreshSelection();
        rebuildLayout();
    }
    /**
     * Sets the viewport, column and row counts and cell steps, and recomputes the scroll limits.
     * It zeroes the horizontal scroll target pointerX, the shown position scrollX and baseScrollX,
     * so each page starts at its left edge. scrollOffsetX and scrollY are left as they were.
     */
    public final void setGrid(int w, int h, int cols, int rowCount, int stepX, int stepY) {
        width = w;
        height = h;
        columns = cols;
        rows = rowCount;
        cellWidth = stepX;
        cellHeight = stepY;
        updateScrollLimits();
        frameCount = 0;
        pointerX = 0;
        baseScrollX = 0;
        scrollX = 0;
    }
    /**
     * Frame origin on the canvas. paint translates by it, and the hit tests in handleInput and the
     * tooltip placement add it to grid coordinates.
     */
    private int baseX;
    private int baseY;
    /**
     * Grid origin inside the frame, copied from panelX and panelY by rebuildLayout; paint
     * translates by it after drawing the title bar.
     */
    private int offsetX;
    private int offsetY;
    /**
     * True from the first pointerDown frame of a press until the release, so the start values
     * below are captured only once per press.
     */
    private boolean dragging;
    /**
     * Scroll values at the start of a press. A drag sets the new scroll to this start plus the
     * distance the pointer moved since pressY or pressX.
     */
    private int dragStartScroll;
    private int dragStartX;
    /**
     * Vertical offset of the grid content driven by drags, held keys and re-centring. A drag
     * clamps it to -10 .. maxScrollOffsetX + 10, while key scrolling and re-centring clamp it to 0
     * .. maxScrollOffsetX.
     */
    private static int scrollOffsetX;
    private static int maxScrollOffsetX;
    private static int animTarget;
    private static int animDir;
    public Vector mainItems;
    private static byte animFrameCount;
    private static byte animLength;
    int slideOffset;
    /**
     * dragMoved is set on the frames of a press after the first and cleared when the view
     * re-centres. pressActive is set while a press that began inside the grid is held, so the kind
     * 3 details scroller outside the grid ignores that press.
     */
    private boolean dragMoved;
    private boolean pressActive;
    private boolean scrollDragging;
    public Image image;
    /**
     * Per-frame input handler. An open tooltip takes the vertical keys and pointer first. Then
     * come the tab-bar arrows and focus switch, presses and releases on the grid (the cell they
     * hit depends on the page kind), key navigation, free scrolling of empty pages, and finally
     * re-centring on the selection. Most branches consume the key or tapReleased they use, so the
     * order of the blocks decides which handler sees an event.
     */
    public final void handleInput() {
        // A tooltip capped at the 100 px height that showTooltip enforces scrolls 10 px per frame
        // while up or down is held, clamped to 0 .. tipScrollMax; a shorter one closes instead.
        // Clearing keysPressed keeps the same press from also moving the grid below.
        if (tooltipShown) {
            if (MainCanvas.keysHeld[2]) {
                if (tipHeight >= 100) {
                    tipScrollStep -= 10;
                    if (tipScrollStep < 0) {
                        tipScrollStep = 0;
                    }
                } else {
                    clearTooltip();
                }
                MainCanvas.keysPressed[2] = false;
            } else if (MainCanvas.keysHeld[8]) {
                if (tipHeight >= 100) {
                    tipScrollStep += 10;
                    if (tipScrollStep > tipScrollMax) {
                        tipScrollStep = tipScrollMax;
                    }
                } else {
                    clearTooltip();
                }
                MainCanvas.keysPressed[8] = false;
            }

            // Any queued up or down press is dropped while the tooltip is open, so the key
            // navigation further down sees none this frame.
            MainCanvas.consumeKey(2);
            MainCanvas.consumeKey(8);

            // The hit area grows by 15 px for every tipScroll.
            if (MainCanvas.pointerDown && MainCanvas.isPointerInRect(tooltipX, tooltipY, tooltipWidth - 1, ((tipHeight - 1) + (tipScroll * 15)))) {
                // The drag starts from the eased offset currently shown rather than from the
                // target, so the text does not jump when the press begins.
                if (!dragging) {
                    dragStartX = tipScrollOffset;
                    dragging = true;
                }

                // Dragging upward raises tipScrollStep. The result is clamped to 0 through tipScrollMax.
                tipScrollStep = dragStartX + (MainCanvas.pressY - MainCanvas.pointerY);
                if (tipScrollStep < 0) {
                    tipScrollStep = 0;
                }
                if (tipScrollStep > tipScrollMax) {
                    tipScrollStep = tipScrollMax;
                }
            }

            // On release the drag ends and the release is consumed. A release outside the tooltip
            // box that stayed within 10 px of the press counts as a tap away and closes the
            // tooltip. Consuming tapReleased here keeps the grid's release handler from acting on
            // the same tap.
            if (MainCanvas.tapReleased) {
                dragging = false;
                MainCanvas.tapReleased = false;

                if (!MainCanvas.isPointerInRect(tooltipX, tooltipY, tooltipWidth - 1, ((tipHeight - 1) + (tipScroll * 15)))
                        && Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10 && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                    clearTooltip();
                }
            }
        }

        // Left or right closes any tooltip. The key itself is not consumed, so it still switches
        // tabs or moves the cursor below.
        if (MainCanvas.keysPressed[4] || MainCanvas.keysPressed[6]) {
            clearTooltip();
        }

        // a tap on the left or right arrow of the tab bar acts like the matching key
        if (MainCanvas.tapReleased
                && Math.abs(MainCanvas.pointerY - MainCanvas.pressY) <= 10
                && Math.abs(MainCanvas.pointerX - MainCanvas.pressX) <= 10) {
            // Each arrow's hit box is 30 by 35 px, the left one at baseX - 5 and the right one at
            // baseX + 104. Setting disabled first puts focus on the tab bar, so the tab switch
            // just below reads the injected key press in the same frame.
            if (MainCanvas.isPointerInRect(baseX - 5, baseY, 30, 35)) {
                disabled = true;
                MainCanvas.keysPressed[4] = true;
            }
            if (MainCanvas.isPointerInRect(baseX + 104, baseY, 30, 35)) {
                disabled = true;
                MainCanvas.keysPressed[6] = true;
            }
        }

        // With focus on the tab bar, down enters the grid and, on kind 1 pages, puts the cursor on
        // index 0. Left and right step currentTab and wrap, so with 3 tabs, left from tab 0 lands
        // on tab 2. The slide fields are only set when there is more than one tab, and each switch
        // rebuilds the new page before refreshing the select key.
        if (disabled) {
            if (MainCanvas.consumeKey(8)) {
                disabled = false;
                refreshSelection();
                // Clearing the held flag stops the free-scroll block further down from moving the
                // view on this same frame.
                MainCanvas.keysHeld[8] = false;
                if (cellKinds[currentTab] == 1) {
                    selected = 0;
                }
            } else if (MainCanvas.consumeKey(4)) {
                currentTab--;
                if (currentTab < 0) {
                    currentTab = cellKinds.length - 1;
                }
                if (cellKinds.length > 1) {
                    animLength = 5;
                    animTarget = 100;
                    animDir = 1;
                }
                rebuildLayout();
                refreshSelection();
            } else if (MainCanvas.consumeKey(6)) {
                currentTab++;
                if (currentTab >= cellKinds.length) {
                    currentTab = 0;
                }
                if (cellKinds.length > 1) {
                    animFrameCount = 5;
                    animDir = -1;
                    animTarget = -100;
                }
                rebuildLayout();
                refreshSelection();
            }
        } else if (cellKinds[currentTab] != 26
                && baseScrollX == 0
                && columns != 0
                && selected / columns == 0
                && MainCanvas.consumeKey(2)
                && cellKinds[currentTab] != 32) {
            // Reached when focus is in the grid, the page is not 26 or 32, baseScrollX is 0 and
            // the cursor is on the first row; up then returns focus to the tab bar and clears the
            // tapped entry. consumeKey(2) sits after the row test in the && chain, so the up press
            // is only consumed when it leaves the grid and otherwise stays for the navigation
            // below. The columns != 0 test guards the division.
            disabled = true;
            activeItem = null;
        }

        // Set by any branch that moves the cursor in a way that should bring it into view; the
        // block at the end of the method acts on it.
        boolean scrollToSelection = false;
        // Pointer handling inside the grid rectangle. When the pointer is elsewhere, the else
        // branch further down handles the kind 3 details area.
        if (MainCanvas.isPointerInRect(baseX + offsetX, baseY + offsetY, width, height)) {
            // On kind 26, a tap on one of the five slot boxes selects it and, if the page was
            // expanded, collapses it to the single-row slot layout with 5 columns and no scroll.
            // The loop does not stop at the first hit, so where boxes overlap the later slot wins.
            if (cellKinds[currentTab] == 26
                    && MainCanvas.tapReleased) {
                int length = positions.length;
                for (int i = 0; i < length; i++) {
                    if (MainCanvas.isPointerInRect(baseX + offsetX + positions[i][0] - 3, baseY + offsetY + positions[i][1] - 3, 23, 23)) {
                        MainCanvas.tapReleased = false;
                        selected = i;
                        if (rows != 1) {
                            rows = 1;
                            columns = 5;
                            scrollOffsetX = 0;
                            pointerX = 0;
                            baseScrollX = 0;
                            scrollX = 0;
                        }
                    }
                }
            }

            // On kind 32, the band from the top of slot 1 down 65 px holds the slot cells; a tap
            // there selects a slot as on kind 26 and opens its action menu. Below it, a 120 by 20
            // px strip at 4 * cellHeight - 5 holds the six stack cells, indices 6 to 11.
            if (cellKinds[currentTab] == 32) {
                if (MainCanvas.pointerY >= baseY + offsetY + positions[1][1]
                        && MainCanvas.pointerY <= 65 + positions[1][1] + baseY + offsetY) {
                    if (MainCanvas.tapReleased) {
                        int length = positions.length;
                        for (int i = 0; i < length; i++) {
                            if (MainCanvas.isPointerInRect(baseX + offsetX + positions[i][0] - 3, baseY + offsetY + positions[i][1] - 3, 23, 23)) {
                                MainCanvas.tapReleased = false;
                                selected = i;
                                if (rows != 1) {
                                    rows = 1;
                                    columns = 5;
                                    scrollOffsetX = 0;
                                    pointerX = 0;
                                    baseScrollX = 0;
                                    scrollX = 0;
                                }

                                showActionChoices();
                            }
                        }
                    }
                } else if (MainCanvas.isPointerInRect(offsetX + baseX, baseY + offsetY + (4 * cellHeight) - 5, 120, 20)) {
                    MainCanvas.tapReleased = false;

                    // The column is (x - 5) / 20 inside the strip, shifted by 6 into the stack
                    // indices, plus 6 more when the tap falls into a second cellHeight band. The
                    // result is clamped to 6 .. 11. A tap 45 px in and 3 px down gives 0 * 6 + 40
                    // / 20 + 6 = 8.
                    selected = ((MainCanvas.pointerY - (baseY + offsetY + (4 * cellHeight) - 5)) / cellHeight * 6 + (MainCanvas.pointerX - (offsetX + baseX + 5)) / 20 + 6);

                    if (selected < 6) {
                        selected = 6;
                    } else if (selected > 11) {
                        selected = 11;
                    }

                    // As in the slot branch, the page switches to the collapsed layout (rows 1)
                    // with its scroll reset, here with 6 columns, before the menu opens.
                    if (rows != 1) {
                        rows = 1;
                        columns = 6;
                        scrollOffsetX = 0;
                        pointerX = 0;
                        baseScrollX = 0;
                        scrollX = 0;
                    }

                    showActionChoices();
                }
            }

            // Handles a press on any page except kind 1 while no tooltip is open. The first frame
            // records the start scroll and maps the pointer to a cell, adding the current scroll:
            // the row uses the vertical offset scrollOffsetX and the column uses the horizontal
            // target pointerX. With 18 px cells, no scroll and the pointer 40 px down and 30 px
            // right of the grid origin, that is row 2, column 1.
            if (MainCanvas.pointerDown && cellKinds[currentTab] != 1 && !tooltipShown) {
                if (!dragging) {
                    dragStartScroll = baseScrollX;
                    dragStartX = scrollX;
                    dragging = true;

                    int selectedRow = (scrollOffsetX + MainCanvas.pointerY - (baseY + offsetY)) / cellHeight;
                    int selectedCol = (pointerX + MainCanvas.pointerX - (baseX + offsetX)) / cellWidth;

                    // Kind 3 selects only on release, so a press leaves selected alone. Kind 32
                    // does not request re-centring, and on press it only moves the cursor in the
                    // collapsed row-5 case below.
                    if (cellKinds[currentTab] != 3) {
                        if (cellKinds[currentTab] != 32) {
                            scrollToSelection = true;
                        }

                        refreshSelection();

                        // On kind 26, a press on row 5 while the page is collapsed reaches the
                        // last else: the cursor goes to slot 3 and navigate(1, false) expands the
                        // page with the cursor at the start of its bottom row. Kind 32 follows the
                        // same rule one branch down, using navigate(1, true).
                        if (selectedRow != 5 || rows == 5 || cellKinds[currentTab] != 26) {
                            // Rows 0 to 3 of the board pages 21 and 25 have three logical columns
                            // on a 20 px grid. Pixel columns 1 to 4 are the wide centre cell
                            // (index 1), column 5 is the right cell (index 2) and column 0 is the
                            // left cell. A press 110 px in on row 2 gives pixel column 5, so
                            // selected = 2 * 3 + 2 = 8.
                            if (selectedRow != 4 && (cellKinds[currentTab] == 21 || cellKinds[currentTab] == 25)) {
                                int newCol = selectedCol;
                                if (newCol > 0 && newCol < 5) {
                                    selected = 1;
                                } else {
                                    if (newCol == 5) {
                                        newCol = 2;
                                    }

                                    selected = selectedRow * columns + newCol;
                                }
                            } else if (selectedRow != 5 || rows == 5 || cellKinds[currentTab] != 32) {
                                // Pressing row 4 of a board page while the cursor is on another
                                // row first widens the grid with relayoutList(1), so the index
                                // computed next is measured against the long bottom row.
                                if ((cellKinds[currentTab] == 21 || cellKinds[currentTab] == 25) && selectedRow == 4 && selected / columns != 4) {
                                    selected = 10;
                                    relayoutList(1);
                                }

                                if (cellKinds[currentTab] != 32) {
                                    selected = selectedRow * columns + selectedCol;
                                }
                            } else {
                                selected = 3;
                                navigate(1, true);
                            }
                        } else {
                            selected = 3;
                            navigate(1, false);
                        }
                    }
                } else {
                    // Later frames of the same press only mark that the pointer has moved.
                    dragMoved = true;
                }

                // The drag moves the vertical offset by how far the pointer travelled up since the
                // press, and moves the horizontal target the same way sideways. On kind 32 the
                // horizontal part only follows when the pointer is at least 70 px below the top of
                // slot 1, so dragging over the fixed slots does not scroll the bottom row. Both
                // values may overshoot each end by 10 px.
                scrollDragging = true;
                pressActive = true;

                scrollOffsetX = dragStartScroll + (MainCanvas.pressY - MainCanvas.pointerY);
                if (cellKinds[currentTab] != 32 || MainCanvas.pointerY >= 70 + positions[1][1] + baseY + offsetY) {
                    pointerX = dragStartX + (MainCanvas.pressX - MainCanvas.pointerX);
                }

                if (scrollOffsetX < -10) {
                    scrollOffsetX = -10;
                }
                if (scrollOffsetX > maxScrollOffsetX + 10) {
                    scrollOffsetX = maxScrollOffsetX + 10;
                }
                if (pointerX < -10) {
                    pointerX = -10;
                }
                if (pointerX > maxScrollX + 10) {
                    pointerX = maxScrollX + 10;
                }
            }

            // A release inside the grid. Focus moves into the grid and the release is consumed so
            // later handlers do not see it; what the tap activates depends on the page kind.
            if (MainCanvas.tapReleased) {
                int col;
                int row;
                dragOffset = -20;
                disabled = false;
                MainCanvas.tapReleased = false;

                dragging = false;
                // On most pages the press already moved the cursor, so the release re-reads the
                // entry under it and runs its action.
                if (cellKinds[currentTab] != 1) {
                    if (cellKinds[currentTab] != 3) {
                        if (cellKinds[currentTab] != 32) {
                            refreshSelection();
                            if (activeItem != null) {
                                activeItem.action.execute();
                            }
                        } else if (MainCanvas.pointerY >= 90 + positions[1][1] + baseY + offsetY
                                && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) <= 10) {
                            row = (scrollOffsetX + MainCanvas.pointerY - (baseY + offsetY)) / cellHeight;
                            col = (pointerX + MainCanvas.pointerX - (baseX + offsetX)) / cellWidth;

                            columns = mainItems.size() + altItems.size();
                            if (columns < 6) {
                                columns = 6;
                            }

                            rows = 5;
                            maxScrollX = columns * 20 - (width - 8);
                            if (maxScrollX < 0) {
                                maxScrollX = 0;
                            }
                            selected = (row - 1) * columns + col;

                            if (activeItem != null) {
                                activeItem.action.execute();
                            }
                        }
                    } else {
                        // Kind 3 card strip. The column is clamped to the number of labels for the
                        // board's index; the first tap on a card selects it, and a second tap on
                        // the card already selected runs its action.
                        col = (pointerX + MainCanvas.pointerX - (baseX + offsetX)) / cellWidth;
                        if (col < 0) {
                            col = 0;
                        } else if (col > (CodeTables.labels[MainCanvas.battleScreen.board.boardIndex]).length - 1) {
                            col = (CodeTables.labels[MainCanvas.battleScreen.board.boardIndex]).length - 1;
                        }

                        if (selected != col) {
                            selected = col;
                        } else {
                            refreshSelection();
                            if (activeItem != null) {
                                activeItem.action.execute();
                            }
                        }
                    }
                } else if (MainCanvas.pointerX >= 33 + baseX && MainCanvas.pointerX <= 53 + baseX) {
                    selected = 4;

                    if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10 && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                        refreshSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (MainCanvas.pointerX > 80 + baseX && MainCanvas.pointerX <= 96 + baseX) {
                    selected = 1;

                    if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10 && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                        refreshSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (MainCanvas.pointerX > baseX && MainCanvas.pointerX <= 30 + baseX) {
                    // Left column: kind 1 cells step 97 px across and 21 px down with offsetX 6,
                    // so the pixel column is 0 and the index is row * 3, from 0 to 12. A tap 45 px
                    // below the grid top gives 45 / 21 = 2, which is index 6.
                    selected = ((MainCanvas.pointerY - (baseY + offsetY)) / cellHeight * columns + (MainCanvas.pointerX - (baseX + offsetX)) / cellWidth);

                    if (selected > 12) {
                        selected = 12;
                    }

                    if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10 && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                        refreshSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (MainCanvas.pointerX > 100 + baseX && MainCanvas.pointerX <= 120 + baseX) {
                    // From 103 px on, the pixel column is 1 and the added 1 gives the row's third
                    // index, so row 2 gives 2 * 3 + 1 + 1 = 8. At 100 to 102 px the pixel column
                    // is still 0. The result is capped at 14.
                    selected = (1 + ((MainCanvas.pointerY - (baseY + offsetY)) / cellHeight * columns + (MainCanvas.pointerX - (baseX + offsetX)) / cellWidth));

                    if (selected > 14) {
                        selected = 14;
                    }

                    if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10 && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                        refreshSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                }
            }
        } else {
            dragging = false;

            if (cellKinds[currentTab] == 3
                    && !pressActive
                    && MainCanvas.isPointerInRect(offsetX + baseX, baseY + offsetY + 30, width, 65)) {
                dragMoved = false;
                if (MainCanvas.pointerDown) {
                    if (!scrollDragging) {
                        dragStartScroll = baseScrollX;
                        scrollDragging = true;
                        refreshSelection();
                    }

                    scrollOffsetX = dragStartScroll + (MainCanvas.pressY - MainCanvas.pointerY);

                    if (scrollOffsetX < -10) {
                        scrollOffsetX = -10;
                    }

                    if (scrollOffsetX > maxScrollOffsetX + 10) {
                        scrollOffsetX = maxScrollOffsetX + 10;
                    }
                }

                if (MainCanvas.tapReleased) {
                    MainCanvas.tapReleased = false;
                    scrollDragging = false;
                }
            }
        }

        // Only once the pointer is up can a new press count as starting outside the grid.
        if (!MainCanvas.pointerDown) {
            pressActive = false;
        }

        // the lookup tables below give the next index for the fixed layout of tab kind 1
        if (MainCanvas.consumeKey(2)) {
            // Up key. Pages 26 and 32 move between their slot and stack layouts through navigate.
            // Pages 8, 21 and 25 first rebuild their column layout for the row being left; then
            // the cursor rises one row if it is not already on the first.
            dragOffset = -20;

            if (cellKinds[currentTab] == 32) {
                navigate(-1, true);
            } else if (cellKinds[currentTab] == 26) {
                navigate(-1, false);
            } else {
                if (cellKinds[currentTab] == 8) {
                    relayoutInventory(-1);
                } else if (cellKinds[currentTab] == 21
                        || cellKinds[currentTab] == 25) {
                    relayoutList(-1);
                }

                if (cellKinds[currentTab] != 1) {
                    if (selected / columns > 0) {
                        scrollToSelection = true;
                        selected -= columns;
                        refreshSelection();
                    }
                } else {
                    // The table has 15 entries, one per kind 1 index, so selected must be 0 to 14
                    // here.
                    selected = (new byte[]{0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11})[selected];
                    scrollToSelection = true;
                    refreshSelection();
                }
            }
        } else if (MainCanvas.consumeKey(4)) {
            // Left key on kind 32. Index 5 lies between the slots 0..4 and the stack row 6..11 and
            // is not a cell, so a step onto it is pushed back to 6.
            if (cellKinds[currentTab] == 32) {
                selected--;
                scrollToSelection = true;

                if (selected < 0) {
                    selected = 0;
                }

                if (selected == 5) {
                    selected = 6;
                }

                if (selected > 12 && selected < selected % columns) {
                    selected = rows * columns - 1;
                }
            } else if (cellKinds[currentTab] != 1) {
                // Other pages move left only when not already in the first column. On the bag
                // pages 22 and 23, moveByPage(-1) switches to the left panel when the cursor is in
                // column 3, and if it did, the view is not re-centred. The decrement still applies
                // after the switch and lands on column 2.
                if (columns > 1 && selected % columns > 0) {
                    if ((cellKinds[currentTab] != 22 && cellKinds[currentTab] != 23) || !moveByPage(-1)) {
                        scrollToSelection = true;
                    }

                    selected--;
                    refreshSelection();
                }
            } else {
                scrollToSelection = true;
                selected = (new byte[]{0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1})[selected];
                refreshSelection();
            }
        } else if (MainCanvas.consumeKey(6)) {
            // Right key on kind 32. A step onto 12 falls back to 11, the last stack cell, and a
            // step onto 5 falls back to 4, the last slot, so the cursor does not leave either
            // group.
            if (cellKinds[currentTab] == 32) {
                selected++;
                scrollToSelection = true;

                if (selected == 12) {
                    selected = 11;
                }

                if (selected == 5) {
                    selected = 4;
                }

                if (selected > 12 && selected > rows * columns - 1) {
                    selected = (rows - 1) * columns;
                }
            } else if (cellKinds[currentTab] != 1) {
                // The last valid index is rows * columns -
                // 1; moving down below stops at row rows - 1 for the same reason.
                if (columns > 1 && selected < rows * columns - 1) {
                    // On the bag pages, moveByPage(1) switches to the right panel from column 2,
                    // and the increment then lands on column 3.
                    if ((cellKinds[currentTab] != 22 && cellKinds[currentTab] != 23) || !moveByPage(1)) {
                        scrollToSelection = true;
                    }

                    selected++;
                    refreshSelection();
                }
            } else {
                scrollToSelection = true;
                selected = (new byte[]{4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14})[selected];
                refreshSelection();
            }
        } else if (MainCanvas.consumeKey(8)) {
            // Down key, mirroring the up key. On the board pages 21 and 25, relayoutList(1) only
            // runs when a step down is possible, so that leaving row 3 widens the bottom row
            // before selected += columns uses the new count.
            dragOffset = -20;

            if (cellKinds[currentTab] == 32) {
                navigate(1, true);
            } else if (cellKinds[currentTab] == 26) {
                navigate(1, false);
            } else {
                if (cellKinds[currentTab] == 8) {
                    relayoutInventory(1);
                }

                if (cellKinds[currentTab] != 1) {
                    if (selected / columns < rows - 1) {
                        if (cellKinds[currentTab] == 21
                                || cellKinds[currentTab] == 25) {
                            // With 8 entries in the bottom row, row 3 column 2 becomes 3 * 8 + 2 =
                            // 26, and the step below gives 34, which is row 4 column 2.
                            relayoutList(1);
                        }

                        scrollToSelection = true;
                        selected += columns;
                        refreshSelection();
                    }
                } else {
                    selected = (new byte[]{3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14})[selected];
                    scrollToSelection = true;

                    refreshSelection();
                }
            }
        }

        // Pages with no entries, other than the bag pages, scroll by 10 px per frame while up or
        // down is held, between 0 and maxScrollOffsetX. Re-centring is cancelled so it does not
        // undo the move.
        if (items.size() == 0 && cellKinds[currentTab] != 22 && cellKinds[currentTab] != 23) {
            if (MainCanvas.keysHeld[2]) {
                scrollToSelection = false;
                scrollOffsetX -= 10;
                if (scrollOffsetX < 0) {
                    scrollOffsetX = 0;
                }
            } else if (MainCanvas.keysHeld[8]) {
                scrollToSelection = false;
                scrollOffsetX += 10;
                if (scrollOffsetX > maxScrollOffsetX) {
                    scrollOffsetX = maxScrollOffsetX;
                }
            }
        }

        // keep the selected cell centred in the visible area
        if (scrollToSelection) {
            dragMoved = false;

            // The vertical offset puts the cursor's row at mid-height: selected 20 with 7 columns,
            // 18 px cells and a 90 px view gives 2 * 18 - 45 = -9, clamped to 0. The horizontal
            // target is computed the same way from the column and the width.
            scrollOffsetX = selected / columns * cellHeight - height / 2;
            if (scrollOffsetX < 0) {
                scrollOffsetX = 0;
            }

            if (scrollOffsetX > maxScrollOffsetX) {
                scrollOffsetX = maxScrollOffsetX;
            }

            // On kind 32 the slots 0 to 4 sit outside the scrolling row, so only higher indices
            // move the horizontal target.
            if (cellKinds[currentTab] != 32) {
                pointerX = selected % columns * cellWidth - width / 2;
            } else if (selected > 4) {
                pointerX = selected % columns * cellWidth - width / 2;
            }

            if (pointerX < 0) {
                pointerX = 0;
            }

            if (pointerX > maxScrollX) {
                pointerX = maxScrollX;
            }
        }
        // The base screen's input runs last, so it only sees the keys and taps not consumed above.
        super.handleInput();
    }
    public String currentLabel;
    private String previousLabel;
    private Vector cachedList;
    private boolean showPreview;
    public Vector filteredItems;
    public static byte category;
    public static boolean useAltList;
    public static byte altKind;
    public int originX;
    /**
     * Collects into a new vector the items of Actor.allItems whose template type code is 14 to 18
     * and whose category equals the static category. Kind 32 draws them at the start of its bottom
     * row, and showActionChoices indexes them by column.
     */
    private void refreshFilteredItems() {
        filteredItems = new Vector();
        int total = Actor.allItems.size();
        for (int i = 0; i < total; i++) {
            Item2 item = (Item2) Actor.allItems.elementAt(i);
            StringTable info = GameAssets.findTemplate(item.templateId);
            if ((info.typeCode == 14 || info.typeCode == 15 || info.typeCode == 16
                    || info.typeCode == 17 || info.typeCode == 18)
                    && item.category == category) {
                filteredItems.addElement(item);
            }
        }
    }
    /**
     * Builds the page for cellKinds[currentTab]. It first clears the left soft key, the cached
     * list, the slot positions and items, and puts panelX and panelY at 1, 35; each case then
     * nudges that origin, sets the grid and fills the page's lists and soft keys. Cases that call
     * setItems after setGrid end with 7 columns and rows from setItems. Cases that call setGrid
     * after setItems keep setGrid's columns and rows.
     */
    private void layoutForCell() {
        pageIndex = 0;
        super.primaryItem = null;
        showPreview = false;
        cachedList = null;
        positions = null;
        items.removeAllElements();
        panelX = 1;
        panelY = 35;
        // The tab title only changes when there are several tabs; previousLabel keeps the old one.
        if (cellKinds.length > 1) {
            previousLabel = currentLabel;
            currentLabel = labels[cellKinds[currentTab]];
        }
        rowOffset = 0;
        // Tabs of kind 0 do not overwrite lastStateIndex, so it holds the last tab of another kind
        // built.
        if (cellKinds[currentTab] != 0) {
            lastStateIndex = currentTab;
        }
        // Builds a label for the current state; the result is not used.
        new StringBuffer(CipherWorker.decrypt("")).append(cellKinds[currentTab]).toString();
        switch (cellKinds[currentTab]) {
            // Kind 1 uses 3 columns with a 97 px step and 21 px rows. The left soft key is the one
            // extra action when only one is available, a list of both when the player has two, and
            // nothing otherwise.
            case 1: {
                panelX += 5;
                panelY -= 2;
                setGrid(117, 104, 3, 5, 97, 21);
                Vector v = new Vector();
                if (MainCanvas.battleScreen.player.secondSlot != -1) {
                    v.addElement(new MenuItem2(CipherWorker.decrypt(""), new OpenMenuAction2(this)));
                }
                if (MainCanvas.battleScreen.player.hasExtraAction) {
                    v.addElement(new MenuItem2(CipherWorker.decrypt(""), new OpenDialogTask(this)));
                }
                if (v.size() == 1) {
                    super.primaryItem = (MenuItem2) v.elementAt(0);
                } else if (v.size() == 2) {
                    super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new ShowListAction2(this, v));
                }
                break;
            }
            case 2: {
                panelY += 13;
                setGrid(124, 94, 1, 5, 125, 19);
                break;
            }
            // Kind 3 shows one row of cards, one per player.maxCount(), 23 px apart as
            // paintDetails draws them; the cursor starts on the first card.
            case 3: {
                super.primaryItem = null;
                panelX += 5;
                panelY += 7;
                selected = 0;
                setGrid(114, 30, MainCanvas.battleScreen.player.maxCount(), 1, 23, 20);
                break;
            }
            // Kind 4 is a 10-row list of 12 px text lines.
            case 4: {
                secondaryItem = null;
                showPreview = true;
                panelX -= 4;
                panelY -= 2;
                setGrid(134, 95, 1, 10, 50, 12);
                break;
            }
            // Kind 5 has one 32 px row per actor in Actor.actorList, matching paintEntries'
            // highlight at selected << 5.
            case 5:
                showPreview = true;
                panelX -= 4;
                panelY -= 2;
                setGrid(134, 95, 1, Actor.actorList.size(), 130, 32);
                break;
            // Kind 6: clearList fills pending with the three effects' lines, the grid gets one 15
            // px row per line, and pending is then emptied. The row count is taken before the
            // removal.
            case 6:
                showPreview = true;
                panelX -= 4;
                panelY -= 2;
                clearList();
                setGrid(134, 95, 1, pending.size(), 130, 15);
                pending.removeAllElements();
                break;
            // Kind 0: setItems sizes the rows from the entry count (5 to 6 rows of 7), and setGrid
            // after it keeps those rows. The left soft key depends on whether the player's stage
            // is at most 1.
            case 0:
                showPreview = true;
                setItems(buildEntries());
                setGrid(126, 90, 7, rows, 18, 18);
                if (MainCanvas.battleScreen.player.stage <= 1) {
                    super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new RedrawTask(this));
                } else {
                    super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new BuildMenuTask(this));
                }
                break;
            // Kind 7 keeps the grid of the previous page until updateMenu sets it to one row of
            // cards.
            case 7:
                panelX += 5;
                panelY += 7;
                super.primaryItem = null;
                refreshSelection();
                break;
            // Kind 8 keeps the previous grid; relayoutInventory sizes its columns during
            // navigation.
            case 8:
                panelX += 9;
                panelY -= 5;
                currentLabel = CipherWorker.decrypt("");
                secondaryItem = new MenuItem2(CipherWorker.decrypt(""), new ResetAction7(this));
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new InitMenuTask(this));
                break;
            // Kinds 9 to 18 and 127 list inventory items. fillItems keeps those whose template
            // kindCode equals the filter, with -1 keeping all, and setItems then replaces
            // setGrid's single column with 7 columns.
            case 9:
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                fillItems(MainCanvas.battleScreen.inventoryItems, -1);
                setItems(items);
                setTitleItem(-1);
                break;
            case 10:
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                fillVisible(MainCanvas.battleScreen.items);
                setItems(items);
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new TileClickAction(this));
                break;
            // Kinds 11 to 13 filter on kindCode 0 to 2, and kinds 14 to 18 on kindCode 8 to 12.
            // Kind 15, for example, shows kindCode 9 and passes 9 to the left soft key.
            case 11:
            case 12:
            case 13:
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                fillItems(MainCanvas.battleScreen.inventoryItems, cellKinds[currentTab] - 11);
                setItems(items);
                setTitleItem(cellKinds[currentTab] - 11);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                fillItems(MainCanvas.battleScreen.inventoryItems, cellKinds[currentTab] - 6);
                setItems(items);
                setTitleItem(cellKinds[currentTab] - 6);
                break;
            // Kind 19 lists every inventory item with no filter.
            case 19: {
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                buildIconItems();
                setItems(items);
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new BuildAction(this));
                break;
            }
            // Kind 20 lists the visible itemList entries whose stage equals the tab index, and
            // appends the 1-based tab number to the title.
            case 20: {
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                rebuildStageList();
                setItems(items);
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new SelectTargetTask(this));
                String s2 = currentLabel;
                currentLabel = new StringBuffer(String.valueOf(s2)).append(CipherWorker.decrypt("")).append(currentTab + 1).toString();
                break;
            }
            // Kind 21: setItems runs before setGrid, so the grid ends at 3 columns by 5 rows of 20
            // by 23 px cells. relayoutList widens the bottom row later during navigation.
            case 21:
                panelX++;
                panelY -= 6;
                setItems(items);
                setGrid(126, 110, 3, 5, 20, 23);
                refreshSelection();
                initIcon();
                break;
            // Kinds 22 and 23: moveByPage(0) computes rows from the bag sizes without switching
            // panels, and setGrid then uses those rows with 6 columns of 18 px, three per panel.
            case 22:
            case 23: {
                showPreview = true;
                panelX += 9;
                panelY = panelY;
                selected = 0;
                moveByPage(0);
                setGrid(108, 90, 6, rows, 18, 18);
                refreshSelection();
                super.primaryItem = new MenuItem2(cellKinds[currentTab] == 22 ? CipherWorker.decrypt("") : CipherWorker.decrypt(""), new SelectAction5(this));
                break;
            }
            // Kind 24: setGrid comes first here, so setItems' 7 columns and computed rows win.
            case 24: {
                showPreview = true;
                setGrid(126, 90, 7, rows, 18, 18);
                setItems(buildEquipmentList());
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new OptionsThread(this, 1999));
                break;
            }
            // Kind 25 fills altItems from side altKind with the profiles whose sprite kind is 1
            // when useAltList is set, and 2 otherwise.
            case 25: {
                disabled = false;
                panelX++;
                panelY -= 4;
                setItems(items);
                setGrid(126, 110, 3, 5, 20, 23);
                if (useAltList) {
                    filterVisibleItems(false, 1, altKind);
                } else {
                    currentLabel = CipherWorker.decrypt("");
                    filterVisibleItems(false, 2, altKind);
                }
                secondaryItem = new MenuItem2("", new CallbackTask(this));
                initIcon();
                break;
            }
            // Kind 26 starts collapsed, as one row of the five slot cells around the centre. With
            // width 126 the x positions are 19, 89 and 53, and the y positions are 20, 43 and 65.
            case 26:
                panelX++;
                panelY -= 4;
                setGrid(126, 108, 5, 1, 20, 18);
                positions = new short[][]{{(short) (width / 2 - 44), 20}, {(short) (width / 2 + 26), 20}, {(short) (width / 2 - 10), 43}, {(short) (width / 2 - 44), 65}, {(short) (width / 2 + 26), 65}};
                filterVisibleItems(true, 1, 0);
                extraItems = new Vector();
                // the select key (read as currentAction; updateMenu leaves it on this page): the stack's menu, as the twin
                // unnamed's page 26 centre key
                currentAction = secondaryItem = new MenuItem2(CipherWorker.decrypt(""), new ItemMenuAction(this));
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new SendCheckAction(this));
                break;
            // Kind 27 shows the pending lines, one 15 px row each. An empty vector is created when
            // none is set, so the row count is 0.
            case 27: {
                showPreview = true;
                panelX -= 4;
                panelY -= 2;
                if (pending == null) {
                    pending = new Vector();
                }
                setGrid(134, 95, 1, pending.size(), 130, 15);
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new ResumeAction8(this));
                break;
            }
            // Kind 28 has three rows whose width is half the extra stacks, at least 6, matching
            // drawListPanel's two stack rows and the alt row.
            case 28: {
                panelX++;
                panelY -= 4;
                int size = extraItems.size() / 2;
                if (size < 6) {
                    size = 6;
                }
                setGrid(126, 108, size, 3, 20, 18);
                secondaryItem = new MenuItem2(CipherWorker.decrypt(""), new ResumeAction3(this));
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new UpdateMenuAction(this));
                break;
            }
            // Kind 29 has one 20 px row per stock or reserve slot with a positive count, at least
            // 5, matching the entries buildSlotList creates.
            case 29: {
                setItems(buildSlotList());
                int count = 0;
                for (int slot = 0; slot < MainCanvas.battleScreen.stockSlots.length; slot++) {
                    if (MainCanvas.battleScreen.stockSlots[slot].count > 0) {
                        count++;
                    }
                }
                for (int res = 0; res < MainCanvas.battleScreen.reserveSlots.length; res++) {
                    if (MainCanvas.battleScreen.reserveSlots[res].count > 0) {
                        count++;
                    }
                }
                if (count < 5) {
                    count = 5;
                }
                setGrid(126, 100, 1, count, 126, 20);
                disabled = true;
                break;
            }
            // Kind 30 uses the same slot list with a fixed 6 rows.
            case 30: {
                setItems(buildSlotList());
                setGrid(126, 100, 1, 6, 126, 20);
                disabled = true;
                break;
            }
            // Kind 127 lists all inventory items.
            case 127: {
                showPreview = true;
                setGrid(126, 90, 1, 1, 18, 18);
                int total = -1;
                fillItems(MainCanvas.battleScreen.inventoryItems, total);
                setItems(items);
                total = -1;
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new InitMenuTask(this));
                break;
            }
            // Kind 31 is laid out like kind 1 but with 2 columns; paintGrid draws its ten slots.
            case 31:
                panelX += 5;
                panelY -= 2;
                setGrid(117, 104, 2, 5, 97, 21);
                break;
            // Kind 32 uses the same five-slot arrangement as kind 26 with the block placed higher:
            // slots 0 and 1 at y 0, slot 2 at 20, and slots 3 and 4 at 42. The slots are emptied
            // and the filtered item row is refilled.
            case 32: {
                panelX++;
                panelY -= 4;
                setGrid(126, 108, 5, 1, 20, 18);
                short[][] pos = new short[5][];
                short[] p1 = new short[2];
                p1[0] = (short) (width / 2 - 44);
                pos[0] = p1;
                short[] p2 = new short[2];
                p2[0] = (short) (width / 2 + 26);
                pos[1] = p2;
                pos[2] = new short[]{(short) (width / 2 - 10), 20};
                pos[3] = new short[]{(short) (width / 2 - 44), 42};
                pos[4] = new short[]{(short) (width / 2 + 26), 42};
                positions = pos;
                for (int i = 0; i < slots.length; i++) {
                    slots[i] = null;
                }
                refreshFilteredItems();
                extraItems = new Vector();
                secondaryItem = new MenuItem2("", new ConfirmAction(this));
                super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new CollectItemsTask(this));
                break;
            }
        }
        // A cursor left on or past the last cell of the new grid restarts at 0; with 3 columns by
        // 5 rows that includes index 14 itself.
        if (selected >= rows * columns - 1) {
            selected = 0;
        }
    }
    /**
     * Lists the non-empty stock slots, then the non-empty reserve slots. Each entry gets its index
     * in its own array and its running position in the combined list: stock counts 0, 3, 1 and
     * reserve count 2 give (stock 1, 0), (stock 2, 1) and (reserve 0, 2).
     */
    private Vector buildSlotList() {
        Vector list = new Vector();
        int index = 0;
        int total = MainCanvas.battleScreen.stockSlots.length;
        int i = 0;
        while (i < total) {
            int slot = i;
            if (MainCanvas.battleScreen.stockSlots[i].count > 0) {
                list.addElement(new ScrollLabel(this, "", new NoOpAction3(this), slot, index));
                index++;
            }
            i++;
        }
        int res = MainCanvas.battleScreen.reserveSlots.length;
        for (int j = 0; j < res; j++) {
            int slot = j;
            if (MainCanvas.battleScreen.reserveSlots[j].count > 0) {
                list.addElement(new ScrollingItem2(this, "", new EmptyAction4(this), slot, index));
                index++;
            }
        }
        return list;
    }
    /**
     * Builds a table with one 6-byte row per record in actions and places each extra profile in
     * it. The first record for which code minus level is at most 5 gets the profile's slotValue at
     * that offset: a profile with code 12 against a record of level 10 lands at column 2. The
     * table goes to a ProfileSaveTask behind a choice prompt.
     */
    protected final void submitRecords() {
        if (extraItems.size() == 0) {
        }
        byte[][] table = new byte[actions.size()][6];
        int totalMembers = extraItems.size();
        for (int i = 0; i < totalMembers; i++) {
            Profile profile = (Profile) extraItems.elementAt(i);
            int count = actions.size();
            for (int j = 0; j < count; j++) {
                RecordData2 record = (RecordData2) actions.elementAt(j);
                int offset;
                if ((offset = profile.code - record.level) > 5) {
                    continue;
                }
                table[j][offset] = (byte) profile.slotValue;
                break;
            }
        }
        MainCanvas.showChoice(CipherWorker.decrypt(""), new ProfileSaveTask(this, table));
    }
    /**
     * Rows 0 and 1 index extraItems by the whole index; lower rows index altItems by column alone.
     * The two entries opened get the cell's pixel offset: column times cellWidth minus the scroll,
     * and row times cellWidth.
     */
    protected final void openItemActions() {
        boolean flag = selected / columns < 2;
        Profile object = null;
        if (flag) {
            if (selected < extraItems.size()) {
                object = (Profile) extraItems.elementAt(selected);
            }
        } else if (selected % columns < altItems.size()) {
            object = (Profile) altItems.elementAt(selected % columns);
        }
        if (object == null) {
            return;
        }
        int px1 = selected % columns * cellWidth - scrollX;
        int py1 = selected / columns * cellWidth;
        short code1 = object.code;
        Vector items = new Vector();
        items.addElement(new MenuItem2(!flag ? CipherWorker.decrypt("") : CipherWorker.decrypt(""), new HitResolver(this, flag, object)));
        items.addElement(new MenuItem2(CipherWorker.decrypt(""), new CommandTask2(this, code1, px1, py1)));
        MainCanvas.loader.open(items, 2);
    }
    public final void refreshIcons() {
        int total = controller.actorItems.size();
        for (int i = 0; i < total; i++) {
            Item2 item = (Item2) controller.actorItems.elementAt(i);
            GameAssets.findTemplate(item.templateId);
        }
    }
    /**
     * Wraps a profile and a pixel position into a SelectItemAction6 entry; callers pass the
     * position of the cell they show.
     */
    private MenuItem2 createSlotButton(Profile profile, int px1, int py1) {
        return new MenuItem2(CipherWorker.decrypt(""), new SelectItemAction6(this, profile, px1, py1));
    }
    /**
     * Creates one IconItem per bag entry, each carrying its index.
     */
    public final Vector buildEquipmentList() {
        Vector list = new Vector();
        int total = bagItems.size();
        for (int i = 0; i < total; i++) {
            list.addElement(new IconItem(this, "", new SlotDrawCommand(this, i), i));
        }
        return list;
    }
    /**
     * Recomputes the frame origin, opens the message box with a NumberInputAction2 bound to the
     * item and id, then makes the box MainCanvas.activeLayer.
     */
    protected final void openItemMenu(Item2 item, short itemId) {
        onEnter();
        MainCanvas.messageBox.show(CipherWorker.decrypt(""), new NumberInputAction2(this, item, itemId), 1, 10, true);
        MessageBox box = MainCanvas.messageBox;
        MainCanvas.activeLayer = box;
    }
    /**
     * Sends the item use through PacketSender with originX and originY as the position.
     */
    public final void renderItem(Item2 item, short units, int gridX, boolean facing) {
        PacketSender.getInstance().sendItemUse(originX, originY, item, units, gridX, facing);
    }
    /**
     * Rebuilds altItems from the home slots for side 0 and from the away slots otherwise, keeping
     * profiles whose sprite kind (or group, when useGroup is set) equals kind. When nothing
     * matches, a prompt with OpenDialogAction2 is shown and altItems stays empty.
     */
    public final void filterVisibleItems(boolean useGroup, int kind, int side) {
        altItems.removeAllElements();
        Vector source = side == 0 ? BoardView.homeSlots : BoardView.awaySlots;
        int count = source.size();
        for (int i = 0; i < count; i++) {
            Profile profile = (Profile) source.elementAt(i);
            GameConstants sprite = GameAssets.findSprite(profile.code);
            if (!useGroup) {
                if (sprite.kind == kind) {
                    altItems.addElement(profile);
                }
            } else if (sprite.group == kind) {
                altItems.addElement(profile);
            }
        }
        if (altItems.size() == 0) {
            MainCanvas.showPrompt(CipherWorker.decrypt(""), new OpenDialogAction2(this));
        }
    }
    public int rowCount;
    private Vector tipLines;
    public static byte suffixFlagA;
    public static byte suffixFlagB;
    private String[] infoLines;
    private boolean entriesDirty;
    private static byte[][] byteRows;
    /**
     * Sets the left soft key to a CheckPurchaseAction, with a label chosen by whether the page is
     * kind 21 or 25.
     */
    private void initIcon()
    {
        super.primaryItem = new MenuItem2(cellKinds[currentTab] == 21 ? CipherWorker.decrypt("") : CipherWorker.decrypt(""), new CheckPurchaseAction(this));
    }
    /**
     * Shows the tooltip for the board cell under the cursor on pages 21 and 25. Row 4 holds
     * Actor.allItems first and altItems after them; rows 0 to 3 hold the focused item in column 1
     * and cached board entries in columns 0 and 2.
     */
    public final void drawCell()
    {
        int i = this.selected / this.columns, j = this.selected % this.columns;

        if (i == 4)
        {
            if (j < Actor.allItems.size())
            {
            	// Items go through drawSprite, which also fills the tooltip's icon row; x and y
            	// both use cellWidth as the step.
            	drawSprite((Item2)Actor.allItems.elementAt(j), this.hasRawData, j * this.cellWidth, 4 * this.cellWidth);
            }
            else
            {
                // Past the items, the column indexes altItems at j - allItems.size(): with 3
                // items, column 5 shows altItems[2].
                int k = this.altItems.size();

                for (int l = 0; l < k; ++l)
                {
                    if (l == j - Actor.allItems.size())
                    {
                        Profile profile = (Profile)this.altItems.elementAt(l);
                        GameConstants sprite = GameAssets.findSprite(profile.code);
                        String s2 = Item2.joinParts(sprite.prefix, TextTable.lookup(""));
                        if ((suffixFlagA == 1 && cellKinds[currentTab] == 21) || (suffixFlagB == 1 && cellKinds[currentTab] == 25)){
                        	s2 += TextTable.lookup("");
                        }
                        showTooltip(s2+Item2.joinParts(sprite.suffix, TextTable.lookup("")), j * this.cellWidth - scrollX, 4 * this.cellWidth);
                    }
                }
            }

            return;
        }

        if (j == 1)
        {
            showTooltip(((Item2)Actor.allItems.elementAt(this.focusIndex)).describe(this.hasRawData), 50, 2 * this.cellWidth);
        }
        else
        {
            // Two cached entries per row, left then right: row 3 column 2 gives 3 * 2 + 1 = 7.
            // This matches paintBoard, which draws cache entry x in side x % 2 and row x / 2.
            int l2 = (i << 1) + j / 2;
            Coord2 c = (Coord2)BoardView.cache.elementAt(l2);
            GameConstants sprite = GameAssets.findSprite(c.y);
            String s3 = Item2.joinParts(sprite.prefix, TextTable.lookup(""));
            if ((suffixFlagA == 1 && cellKinds[currentTab] == 21) || (suffixFlagB == 1 && cellKinds[currentTab] == 25))
            {
            	s3 += TextTable.lookup("");
            }
            showTooltip(s3+Item2.joinParts(sprite.suffix, TextTable.lookup("")), j * 50, i * this.cellWidth);
        }
    }
    public final boolean isSelectedMarked()
    {
        byte[][] a = new byte[][]{};

        for (int k = a[MainCanvas.battleScreen.board.selectedRegion].length, i = 0; i < k; ++i)
        {
            if (this.selected == a[MainCanvas.battleScreen.board.selectedRegion][i])
            {
                return true;
            }
        }

        return false;
    }
    /**
     * Offers five entries labelled 1, 3, 5, 7 and 9 (1 + 2j), each passing j and the caller's
     * arguments to LogStateAction.
     */
    protected final void buildLevelMenu(int i, boolean b)
    {
        Vector v = new Vector();

        for (int j = 0; j < 5; ++j)
        {
            v.addElement(new MenuItem2(CipherWorker.decrypt("") + (1 + (j << 1)), new LogStateAction(this, j, i, b)));
        }

        MainCanvas.loader.showItems(v, 2);
    }
    /**
     * With b2 set, two choices are offered for slot i. Otherwise the command is sent at once, and
     * showItems receives the empty vector.
     */
    public final void showUnitMenu(BoardView b, Widget m, int i, boolean b2)
    {
        Vector v = new Vector();

        if (b2)
        {
            v.addElement(new MenuItem2(CipherWorker.decrypt(""), new SelectSlotTask(this, b, i)));
            v.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendCommandAction(this, m, i)));
        }
        else
        {
            PacketSender.getInstance().sendFourFields(b.boardCode, (byte)0, (byte)i, (short)0);
        }

        MainCanvas.loader.showItems(v, 2);
    }
    
    /**
     * Picks currentAction for the page. Most kinds bind a fixed action, the default binds the grid
     * entry under the cursor, and some kinds instead rebuild page text or scroll limits.
     * refreshSelection calls it and copies the result into the select key.
     */
    public final void updateMenu()
    {
        this.infoLines = null;
        byte kind = cellKinds[currentTab];
        switch (kind)
        {
            // On kind 0 the entry index adds 42 per page, so selected 5 on page 1 is entry 47.
            // With focus on the tab bar or past the last entry there is no action.
            default:
            {
                int i = this.selected + (cellKinds[currentTab] == 0 ? this.pageIndex * 42 : 0);
                currentAction = null;

                if (!this.disabled && i < items.size())
                {
                    currentAction = (MenuItem2)items.elementAt(i);
                }

                return;
            }

            case 1:
            {
                currentAction = new MenuItem2("", new RefreshAction14(this));
                return;
            }

            case 2:
            {
                currentAction = new MenuItem2("", new CommandAction(this));
                return;
            }

            // The details text scrolls by its line count: 8 label lines plus the title at 12 px
            // each give 108 - 72 = 36 px of scroll.
            case 3:
            {
                maxScrollY = (MainCanvas.battleScreen.board.buildLabels(this.selected).length + 1) * 12 - 72;

                if (maxScrollY < 0)
                {
                    maxScrollY = 0;
                }

                currentAction = new MenuItem2("", new DismissAction(this));
                return;
            }

            // Builds 17 status lines for the board. rowCount adds one spare line plus the label
            // lines, matching paintLines, which draws the labels one line below the texts.
            case 4:
            {
                this.infoLines = new String[17];
                BoardView b = MainCanvas.battleScreen.board;
                this.infoLines[0] = new StringBuffer(CipherWorker.decrypt("")).append(b.levelName).toString();
                this.infoLines[1] = new StringBuffer(CipherWorker.decrypt("")).append(b.itemCount).append(CipherWorker.decrypt("")).append(b.maxExperience()).toString();
                this.infoLines[2] = new StringBuffer(CipherWorker.decrypt("")).append(b.rows).append(CipherWorker.decrypt("")).append(b.cols).toString();
                this.infoLines[3] = new StringBuffer(CipherWorker.decrypt("")).append(b.hitPoints).append(CipherWorker.decrypt("")).append(b.maxHitPoints).toString();
                this.infoLines[4] = new StringBuffer(CipherWorker.decrypt("")).append(b.attack()).toString();
                this.infoLines[5] = new StringBuffer(CipherWorker.decrypt("")).append(b.armor).toString();
                this.infoLines[6] = new StringBuffer(CipherWorker.decrypt("")).append(b.power).toString();
                this.infoLines[7] = new StringBuffer(CipherWorker.decrypt("")).append(b.speed).toString();
                this.infoLines[8] = new StringBuffer(CipherWorker.decrypt("")).append(b.range).toString();
                this.infoLines[9] = new StringBuffer(CipherWorker.decrypt("")).append((((Actor) b).rank > 0) ? new StringBuffer( String.valueOf( ((Actor) b).rank / 10)).append( CipherWorker.decrypt("")).append( ((Actor) b).rank % 10).toString() : CipherWorker.decrypt("")).append( CipherWorker.decrypt("")).toString();
                this.infoLines[10] = new StringBuffer(CipherWorker.decrypt("")).append(b.stamina).toString();
                this.infoLines[11] = new StringBuffer(CipherWorker.decrypt("")).append(b.gold).append(CipherWorker.decrypt("")).toString();
                this.infoLines[12] = new StringBuffer(CipherWorker.decrypt("")).append(b.energy).append(CipherWorker.decrypt("")).toString();
                this.infoLines[13] = new StringBuffer(CipherWorker.decrypt("")).append(b.hp).append(CipherWorker.decrypt("")).toString();
                this.infoLines[14] = new StringBuffer(CipherWorker.decrypt("")).append(b.moves).append(CipherWorker.decrypt("")).toString();
                this.infoLines[15] = new StringBuffer(CipherWorker.decrypt("")).append(b.notes).append(CipherWorker.decrypt("")).toString();
                this.infoLines[16] = b.comment.equals("") ? CipherWorker.decrypt("") : b.comment;
                // the page's painter (paintLines) draws texts
                this.texts = this.infoLines;
                this.rowCount = this.infoLines.length + 1;

                if (labels != null)
                {
                    this.rowCount += labels.length;
                }

                buildEntries();
                return;
            }

            case 5:
            {
                currentAction = new MenuItem2("", new PanelAction(this));
                return;
            }

            case 6:
            {
                currentAction = new MenuItem2("", new ReturnCommand(this));
                return;
            }

            // Builds the detail lines of the card under the cursor: its name, a detail line only
            // when its category type is -1, then its description wrapped at 130 px. The grid
            // becomes one row with a card per entry, and the scroll limit is 12 px per line beyond
            // 72 px.
            case 7:
            {
                tipLines = new Vector();
                Vector v = (Vector)BattleScreen.cachedItems.elementAt(MainCanvas.battleScreen.board.selectedRegion);
                byte realType = Actor.categoryTypes[((ItemInfo2)v.elementAt(this.selected)).categoryIndex];

                this.tipLines.addElement(new StringBuffer(CipherWorker.decrypt("")).append(((ItemInfo2)v.elementAt(this.selected)).name).toString());

                if (realType == -1)
                {
                    this.tipLines.addElement(new StringBuffer(CipherWorker.decrypt("")).append(((ItemInfo2)v.elementAt(this.selected)).detail).append(CipherWorker.decrypt("")).toString());
                }

                String[] as = Fonts.fonts[0].wrapText(((ItemInfo2)v.elementAt(this.selected)).description, 130);

                for (int i = 0; i < as.length; ++i)
                {
                    this.tipLines.addElement(as[i]);
                }

                setGrid(114, 30, v.size(), 1, 23, 20);
                maxScrollY = this.tipLines.size() * 12 - 72;

                if (maxScrollY < 0)
                {
                    maxScrollY = 0;
                }

                currentAction = new MenuItem2("", new EntryDetailCommand(this, v));
                return;
            }

            case 8:
            {
                return;
            }

            case 21:
            case 25:
            {
                currentAction = new MenuItem2("", new RestartAction(this));
                return;
            }

            case 22:
            case 23:
            {
                currentAction = new MenuItem2("", new PointerAction(this));
                return;
            }

            case 26:
            {
                return;
            }

            case 27:
            {
                return;
            }

            // Kind 28 resizes its columns to the row under the cursor.
            case 28:
            {
            	adjustPage();
            	return;
            }

            case 29:
            {
                return;
            }

            case 30:
            {
                return;
            }

            case 31:
            {
                currentAction = new MenuItem2("", new OwnerRefresher(this));
                return;
            }

            case 32:
            {
                return;
            }
        }
    }
    // Resizes the column count to the page's item list (at least 6) and keeps the selection inside it.
    private void adjustPage(){
    	// Row 1 gets half the extra stacks as columns and row 2 gets the alt stacks, each at least
    	// 6, and the old column is clamped into the new width. With 14 stacks, row 1 has 7
    	// columns, so column 8 becomes 6 and selected becomes 13.
    	int n = this.selected % this.columns;
    	if (this.selected / this.columns == 1) {
    		columns = extraItems.size() / 2;
    		columns = columns < 6 ? 6 : columns;
            columns = columns < 6 ? 6 : columns;
            if (n >= columns) {
                n = columns - 1;
            }
            selected = columns + n;
    	}
    	else if (this.selected / this.columns == 2)
        {
            columns = altItems.size();
            columns = columns < 6 ? 6 : columns;
            if (n >= columns)
            {
                n = columns - 1;
            }

            selected = 2 * columns + n;
        }
        buildEntries();

        // A view scrolled past the new limit jumps to it without easing.
        if (scrollX > maxScrollX)
        {
            scrollX = pointerX = maxScrollX;
        }
    }
    /**
     * Select-key handler for a page of rowCount rows; an open tooltip just closes. On the last
     * row, item columns offer buy and slot entries and the columns after them offer open tiles. On
     * other rows, columns 0 to 2 index boardItems and columns 3 onward index boardExtras, three
     * per row.
     */
    protected final void handleAction()
    {
        if (this.tooltipShown)
        {
            clearTooltip();
            return;
        }

        if (this.selected / this.columns + 1 == this.rowCount)
        {
            Vector v = new Vector();

            if (this.selected % this.columns < Actor.allItems.size())
            {
                int ii  = 0;
				Item2 s = (Item2)Actor.allItems.elementAt(this.selected % this.columns);

                Vector vi = MainCanvas.battleScreen.board.boardItems;
                int nvi = vi.size();
                // Looks for a board item of the same level as the chosen one; finding one drops
                // the buy entry.
                nvi: {
	                for (int cn = 0;cn < nvi;cn++)
	                {
	                	Object o = vi.elementAt(cn);
	                    if(!(o instanceof Item2))
	                    	continue;
	                    Item2 svi = (Item2)o;
	                    if(svi.level == s.level)
	                    {
	                    	ii = 1;
	                    	break nvi;
	                    }
	                }
                }
                
                if (ii == 0){
                	v.addElement(new MenuItem2(CipherWorker.decrypt(""), new BuyAction2(this, s)));
                }

                v.addElement(new MenuItem2(CipherWorker.decrypt(""), new SlotSelectTask(this, s)));
            }
            else
            {
            	int target = this.selected % this.columns - Actor.allItems.size();
            	int o = 0;
            	// Find the target-th tile that still has room and is unlocked.
                for (int i = 0, l = BoardView.tiles.length; i < l; ++i){
                	int j = i;
                    if (BoardView.tiles[j].capacity - BoardView.tiles[j].used > 0 && BoardView.tiles[j].unlocked){
                    	int p = o;
                        if (o == target){
                        	v.addElement(new MenuItem2(CipherWorker.decrypt(""), new LevelAction(this, j)));
                        	v.addElement(new MenuItem2(CipherWorker.decrypt(""), new GridCellAction2(this, j, p)));
                        	break;
                        }
                        ++o;
                    }
                }
            }
            MainCanvas.loader.showItems(v, 3);
        }
        else
        {
            Vector v = new Vector();
            Object obj = null;
            int n = this.selected % this.columns;

            if (n <= 2)
            {
                // Three board items per row: selected 8 with 6 columns is row 1, column 2, so
                // index 1 * 3 + 2 = 5.
                int l = this.selected / this.columns * 3 + n;
                Vector boardItems = MainCanvas.battleScreen.board.boardItems;

                if (l < boardItems.size())
                {
                    obj = boardItems.elementAt(l);
                    v.addElement(new MenuItem2(CipherWorker.decrypt(""), new ShowEffectTask(this, boardItems, l, obj)));
                }
            }
            else
            {
                // Extras also go three per row: selected 10 with 6 columns is row 1, column 4, so
                // boardExtras index 1 * 3 + 1 = 4.
                int k = this.selected / this.columns * 3 + (n - 3);

                if (k < MainCanvas.battleScreen.board.boardExtras.size())
                {
                    obj = MainCanvas.battleScreen.board.boardExtras.elementAt(k);
                }
            }

            if (obj != null)
            {
                // The place action gets the cell's pixel position on an 18 px grid.
                int i = n * 18;
                int j = this.selected / this.columns * 18;
                v.addElement(new MenuItem2(CipherWorker.decrypt(""), new PlaceItemAction2(this, obj, i, j)));
            }

            MainCanvas.loader.showItems(v, 3);
        }
    }
    protected final void onIdle()
    {
    }
    public static byte tabIndex;
    public static byte coins;
    public static byte equipFlag;
    public static byte selectFlag;
    public static byte moveFlag;
    public static byte useFlag;
    private int bagScrollY;
    /**
     * Builds the action menu for the kind 32 cell under the cursor, unless a tooltip is open.
     * Expanded, the bottom row lists filteredItems first and altItems after them; collapsed, 6 to
     * 11 are stack cells and 0 to 4 are the slots. The menu is shown even when it stays empty.
     */
    private void showActionChoices() {
  if (!tooltipShown) {
   Vector menu = new Vector();
   if (rows != 1) {
    if (selected % columns >= 0 && selected % columns < filteredItems.size()) {
     Item2 item = (Item2)filteredItems.elementAt((selected) % columns);
     // countEmptySlots returns the number of empty slots minus one, so the equip entry appears
     // only when at least one of the five slots is free.
     if (countEmptySlots() > -1) {
      menu.addElement(new MenuItem2(CipherWorker.decrypt(""),new EquipItemAction(this, item)));
     }               
     menu.addElement(new MenuItem2(CipherWorker.decrypt(""),new RefreshAction7(this)));

    } else if ((selected - filteredItems.size()) % columns >= 0 && (selected - filteredItems.size()) % columns < altItems.size()) {
     Profile stack = (Profile)altItems.elementAt((selected - filteredItems.size()) % columns);
     menu.addElement(new MenuItem2(CipherWorker.decrypt(""),new RecruitAction(this, stack)));
     // The slot button sits at the cell's pixel x, 20 px per column plus 4, on the bottom row at y
     // 86.
     menu.addElement(this.createSlotButton(stack, 4 + (selected % columns) * 20, 86));
    }
   } else {
    if (selected > 5) {
     if (selected % 6 >= 0 && selected % 6 < extraItems.size()) {
      Profile stack = (Profile)extraItems.elementAt((selected) % 6);
      if (stack != null) {     
       menu.addElement(new MenuItem2(CipherWorker.decrypt(""),new StackItemAction(this,stack)));
      }  
     } 
    } else if(selected >= 0 && selected < slots.length && slots[selected] != null) {
     Item2 item = slots[selected];
     menu.addElement(new MenuItem2(CipherWorker.decrypt(""),new RemoveItemAction6(this, item)));

    }
   }
   MainCanvas.loader.showMenu(menu, 2);
  }
 }
    /**
     * Counts filled slots when slots is true; otherwise sums the counts of all extra stacks.
     */
    final int countItems(boolean slots) {
  int total = 0;
  if (slots) {
   for(int i = 0; i < this.slots.length; i++) {
    if (this.slots[i] != null) {
     total++;
    }
   }
  } else {
   int size = this.extraItems.size();
   for(int i = 0; i < size; i++) {
    Profile stack = (Profile)this.extraItems.elementAt(i);
    total += stack.count;
   }
  }
  return total;
 }
    /**
     * Draws altItems left to right from startColumn on a 20 px step. Each gets a background when
     * selectFlag is 1, the cursor on the expanded bottom row, the frame, the icon, the level digit
     * and the count.
     */
    private void drawItemRow(Graphics g, int startColumn, int baseY) {
        int itemCount = altItems.size();
        for (int i = 0; i < itemCount; i++) {
            Profile stack = (Profile)altItems.elementAt(i);
            if (selectFlag == 1) {
                g.setColor(0x320033);
                g.fillRect(startColumn * 20, baseY, 17, 17);
            }
            if (rows != 1 && selected % columns == startColumn && selectFlag == 1) {
                g.setColor(0xA1ADCE);
                g.fillRect((selected % columns) * 20, cellHeight*5+1, 17, 16);
            }
            g.drawImage(GameAssets.boardImage, startColumn * 20, baseY, 0);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, startColumn * 20 + 10,  baseY + 10);
            // the last character of the sprite name is its level digit
            GameConstants def = GameAssets.findSprite(stack.code);
            // When the last character is not a digit, parseInt throws and only the digit is
            // skipped.
            String code = def.name.substring(def.name.length() - 1);
            int level;
            try {
                level = Integer.parseInt(code);
                Fonts.fonts[3].drawText(g, "" + level, startColumn*20, baseY - 2, 0);
            } catch (Exception ex) { 
            }
            Fonts.fonts[3].drawText(g, "" + stack.count, startColumn * 20 + 14, baseY + 15, 1);
            startColumn++;
        }
    }
    /**
     * Paints kind 32: the five slot frames, the cursor on a slot in the collapsed layout, the
     * filled slots, a caption chosen by tabIndex, the coin count and the six-cell stack row. Then,
     * shifted by scrollX, it draws the bottom row of filteredItems and altItems padded to six
     * frames.
     */
    private void drawSlotsPanel(Graphics g) {
        g.setClip(0, 0, this.width - 4, this.height + 4);
        for(int i = 0; i < 5; i++) {
            g.drawImage(GameAssets.boardImage, this.positions[i][0], positions[i][1], 0);
        }
        g.setColor(0xA1ADCE);
        if (this.rows == 1 && this.selected < 5) {
            g.fillRect(1 + positions[this.selected][0], 1 + positions[this.selected][1], 16, 16);
        }
        for(int i = 0; i < this.slots.length; i++) {
            if (this.slots[i] != null) {
                drawItem(g, this.slots[i], positions[i][0] + 10,  positions[i][1] + 10);
            }
        }
        // The font and label index is 2 for tabIndex 3, 1 for tabIndex 2, and 3 otherwise.
        int num = 3;
        if (this.tabIndex == 3) {
            num = 2;
        } else if (this.tabIndex == 2) {
            num = 1;
        }
        Fonts.fonts[num].drawText(g, new StringBuffer().append(this.labels[num]).toString(), positions[2][0]+10, this.positions[1][1] , 2);
        Fonts.fonts[0].drawText(g, new StringBuffer(CipherWorker.decrypt("")).append(this.coins).toString(), positions[2][0]+10, 3*cellHeight, 2);

        if (this.rows == 1 && this.selected >= 6 && this.selected < 12) {
            g.fillRect((this.selected%6)*20 + 5, 4*cellHeight-4, 16, 16);
        }

        for(int i = 0; i < 6; i++) {
            g.drawImage(GameAssets.boardImage, 4 + i * 20, 4*cellHeight - 5,0);
        }

        int size = this.extraItems.size();

        for(int i = 0; i < size; ++i) {
            Profile stack = (Profile)this.extraItems.elementAt(i);
            GameConstants def = GameAssets.findSprite(stack.code);
            String code = def.name.substring(def.name.length() - 1);
            int ilevel = Integer.parseInt(code);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, 3 + (i % 6)*20 + this.cellWidth/2,  3+4*cellHeight+0);
            Fonts.fonts[3].drawText(g, "" + ilevel, 5 + (i % 6)*20, 4*cellHeight-7, 0);
            Fonts.fonts[3].drawText(g, "" + stack.count, 10 + (i % 6)*20 + this.cellWidth/2, 4*cellHeight+8, 1);
   }
 // Only what follows scrolls sideways; the slots and stack row above stay fixed.
 g.translate(-this.scrollX, 0);
 if (this.rows != 1) {
  g.fillRect((this.selected%this.columns)*20, 5*cellHeight + 1, 17, 16);
 }
 int itemCount = 0;
 int i;
 Item2 item;
 for(i = 0; i < this.filteredItems.size(); ++i) {
  item = (Item2)this.filteredItems.elementAt(i);
  g.drawImage(GameAssets.boardImage, 0 + itemCount*20, 5*cellHeight,0);
  item.drawItem(g, 8 + itemCount*20, 8+cellHeight*5);
  itemCount++;
 } 

 this.drawItemRow(g, itemCount, 5*cellHeight);
 // Pads the bottom row with empty frames until six cells are shown.
 for(itemCount += this.altItems.size(), i = itemCount; i < 6; ++i) {
  g.drawImage(GameAssets.boardImage, i*20, 5*this.cellHeight, 0);
 }
    }
    /**
     * Paints kind 28: one 13 px text line per action record, two rules framing the stack area, and
     * the extra stacks in rows of at least six, padded to 12 frames. The alt row follows at 5 *
     * cellHeight. The stack area shifts down by the record lines: with 3 records the first row
     * starts at 3 * 13 + 13 = 52 px.
     */
    private void drawListPanel(Graphics g) {
        g.setClip(0, 0, this.width, this.height);
        int skipped = 0;
        int lineY = 2;

        for(int i = 0; i < this.actions.size(); ++i) {
            RecordData2 rec = (RecordData2)this.actions.elementAt(i);
            String decoded = CipherWorker.decrypt("");
            Fonts.fonts[0].drawText(g, new StringBuffer(String.valueOf(rec.text)).append(decoded).append(rec.detail).append(CipherWorker.decrypt("")).toString(), 0, lineY + i * 13,0); 
        }

        skipped += this.actions.size();
        g.setColor(0xffd622);
        g.fillRect(0, 4 + skipped * 13, this.width, 2);
        g.fillRect(0, (4 + this.cellHeight*3) + skipped*13, this.width, 2);

        g.setColor(0xA1ADCE);
        // For rows 0 and 1 the translate is undone after the stack rows, so only those rows
        // scroll; on rows 2 and below only the alt row scrolls.
        if (this.selected / this.columns < 2) {
            g.translate(-this.scrollX, 0);
            g.fillRect(4 + 
               this.selected % this.columns * this.cellWidth,  
               skipped * 13 + 13 + (this.selected / this.columns) * this.cellWidth, 
               17, 17);
        }
        int filled = 0;
        int half = this.extraItems.size() / 2;
        int i;
 if(half < 6) {
  half = 6;
 }

 for(i = 0; i < this.extraItems.size(); i++) {
  Profile stack = (Profile)this.extraItems.elementAt(i);
  g.drawImage(GameAssets.boardImage, 4 + (i % half)*this.cellWidth, skipped*13 + 13 + (i / half)*this.cellWidth, 0);
  GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, 4+(i%half)*this.cellWidth+this.cellWidth/2, skipped*13+13+(i/half)*this.cellWidth+this.cellWidth/2);
  Fonts.fonts[3].drawText(g, "" + stack.count, 4 + (i % half)*this.cellWidth+this.cellWidth/2, skipped*13+13+(i/half)*this.cellWidth+this.cellWidth/2, 1);
  ++filled;
 }

 for(i = filled; i < 12; ++i) {
  g.drawImage(GameAssets.boardImage, 4 + (i % 6)*this.cellWidth, 13 + skipped*13 + (i / 6)*this.cellWidth, 0);
 }

 if(this.selected / this.columns < 2) {
  g.translate(this.scrollX, 0);
 }

 if(this.selected / this.columns >= 2) {
  g.translate(-this.scrollX, 0);
  g.fillRect(4 + this.selected % this.columns*this.cellWidth, this.cellHeight*5, 17, 17);
 }

 this.drawRowItems(g, 0, this.cellHeight*5);
 for(i = 0 + this.altItems.size(); i < 6; ++i) {
  g.drawImage(GameAssets.boardImage, 4 + i * 20, 5 * this.cellHeight, 0);
 }
    }
    private static void drawCursor(Graphics g, int x, int y) {
     g.setColor(0xA1ADCE);
        g.fillRect(x, y, 16, 16);
    }
    /**
     * Paints the bag pages. The left 3-column panel holds Actor.items then BoardView.stacks; the
     * right panel, from x 54, holds storedItems on kind 22 or bagItems otherwise. The panel
     * holding the cursor scrolls by baseScrollX and the other by bagScrollY.
     */
    private void drawBagPanel(Graphics g) {
     g.setClip(0, 0, this.width, this.height);
     int count;
     int idx;
        if(this.selected % this.columns < 3) {
         g.translate(0, -baseScrollX);
            if (!this.disabled) {
                MenuScreen4.drawCursor(g, 1 + (this.selected % this.columns) * 18, 1 + (this.selected / this.columns) * 18);
            }
        } else {
         g.translate(0, -this.bagScrollY);
        }
        for(int i = 0; i < this.rows; ++i) {
            for(idx = 0; idx < 3; ++idx) {
                g.drawImage(GameAssets.boardImage, 0 + idx * 18, i * 18, 0);
            }
        }

        for (count = 0; count < Actor.items.size(); ++count) {
            idx = 0 + (count % 3)*18;
            int yPos = (count / 3)*18;
            Item2 item = (Item2)Actor.items.elementAt(count);
            if (item.marked) {
                g.setColor(0x7596F0);
                g.fillRect(idx + 2, yPos + 2, 14, 14);
            }

            item.drawItem(g, 9 + idx, 9 + yPos);
        }

        count = Actor.items.size();

        // Stacks continue the numbering after the items: with 4 items, the first stack sits at
        // cell 4, which is column 1 of row 1.
        for(int i = 0; i < BoardView.stacks.size(); i++) {
            idx = count % 3 * 18;
            int yPos = count / 3 * 18;
            Profile stack = (Profile)BoardView.stacks.elementAt(i);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, 9 + idx, 9+yPos);
            Fonts.fonts[3].drawText(g, "" + stack.count, 18 + idx, 18+yPos - Fonts.fonts[3].getHeight(), 1);
            ++count;
        }
 // Swaps the vertical offsets so the right panel is drawn with the scroll the left one did not
 // use.
 if(this.selected % this.columns > 2) {
  g.translate(0, this.bagScrollY);
  g.translate(0, -baseScrollX);
 } else {
  g.translate(0, baseScrollX);
  g.translate(0, -this.bagScrollY);
 }

        for(count = 0; count < this.rows; ++count) {
            for(idx = 0; idx < 3; ++idx) {
                g.setColor(0x643A01);
                g.fillRect(54 + idx * 18, count * 18, 18, 18);
            g.drawImage(GameAssets.boardImage, 0 + idx * 18 + 54, count * 18, 0);
            }
        }

 if(this.selected % this.columns > 2 && !this.disabled) {
  drawCursor(g, 1 + this.selected % this.columns*18, 1 + (this.selected / this.columns)*18);
 }

 Object items = null;
 if(MenuScreen4.cellKinds[MenuScreen4.currentTab] == 22) {
  items = Actor.storedItems;
 } else {
  items = this.bagItems;
 }

 // Item2 entries draw themselves; any other entry is read as a Coord2 and drawn with the sprite
 // icon for its y value.
 for(count = 0; count < ((Vector)items).size(); ++count) {
  Object  object =  ((Vector)items).elementAt(count);
  if ( object instanceof Item2 ) {
   Item2 item = (Item2)((Vector)items).elementAt(count);
   item.drawItem(g, 54 + count%3*18 + 9, 9+count/3*18);
   continue;
  } else {
   GameAssets.drawSpecialB(g, GameAssets.findSprite(((Coord2)((Vector)items).elementAt(count)).y).icon, 54 + count % 3 * 18 + 9, 9 + count / 3 * 18);

   continue;
  }

 }
    }
    /**
     * Paints kind 26: the five slot frames, the cursor on a slot in the collapsed layout, and each
     * extra entry's icon at the slot with the same index. Then it draws the scrolled bottom row of
     * alt stacks padded to six frames.
     */
    private void drawEquipPanel(Graphics g) {
     g.setClip(4, 0, this.width - 8, this.height);
     int i;
        for(i = 0; i < 5; i++) {
            g.drawImage(GameAssets.boardImage, positions[i][0], positions[i][1], 0);
        }
        g.setColor(0xA1ADCE);
        if(rows == 1 && selected < 5) {
            g.fillRect(1 + positions[selected][0],1 + positions[selected][1], 16, 16);
        }
        for(i = 0; i < this.extraItems.size(); i++) {
            Coord2 coord = (Coord2)this.extraItems.elementAt(i);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(coord.y).icon, positions[i][0] + 10,  positions[i][1] + 10);
        }
 g.translate(-this.scrollX, 0);
 if(this.rows != 1) {
  g.fillRect(4 + this.selected % this.columns*20, cellHeight*5+1, 16, 16);
 }

 this.drawRowItems(g, 0, this.cellHeight*5);

        for(i = 0 + this.altItems.size(); i < 6; i++) {
            g.drawImage(GameAssets.boardImage,4+i*20, cellHeight*5,0);
        }

    }
    /**
     * Draws the alt stacks of pages 21, 25 and 28 from startColumn on a 20 px step. Each gets a
     * background when the page's flag is 1, the cursor where the flag and the cursor row call for
     * it, and the level digit except on kind 21.
     */
    private void drawRowItems(Graphics g, int startColumn, int baseY) {
        int itemCount = this.altItems.size();
        for (int i = 0; i < itemCount; i++) {
            Profile stack = (Profile)this.altItems.elementAt(i);
            if ((equipFlag == 1 && cellKinds[currentTab] == 28)
                    || (moveFlag == 1 && cellKinds[currentTab] == 21)
                    || (useFlag == 1 && cellKinds[currentTab] == 25)) {
                g.setColor(0x320033);
                g.fillRect(4 + startColumn * 20, baseY, 17, 17);
            }
            if ((equipFlag == 1) && ((this.selected / this.columns) >= 2)
                    && (this.selected % this.columns == startColumn)) {
                g.setColor(0xA1ADCE);
                g.fillRect(4 + 
           this.selected % this.columns * this.cellWidth, 
                 this.cellHeight*5, 
                 17, 17);
            }
            if (((this.selected / this.columns) == 4)
                    && (moveFlag == 1)
                    && (cellKinds[currentTab] == 21)
                    && (this.selected % this.columns == startColumn)) {
                g.setColor(0xA1ADCE);
                g.fillRect(4 + 
           this.selected % this.columns * this.cellWidth, 
                 cellHeight*4 + 1, 
                 17, 17);
            }

            if (((this.selected / this.columns) == 4)
                    && (useFlag == 1)
                    && (cellKinds[currentTab] == 25)
                    && (this.selected % this.columns == startColumn)) {
                g.setColor(0xA1ADCE);
                g.fillRect(4 + 
           this.selected % this.columns * this.cellWidth, 
                 cellHeight*4 + 1, 
                 17, 17);
            }

            g.drawImage(GameAssets.boardImage, 4 + startColumn * 20, baseY, 0);
            GameAssets.drawSpecialB(g, GameAssets.findSprite(stack.code).icon, 10 + startColumn * 20 + 4, baseY + 8);
            if (cellKinds[currentTab] != 21) {
                GameConstants def = GameAssets.findSprite(stack.code);
                String code = def.name.substring(def.name.length() - 1);
                int level;
                try {
                    level = Integer.parseInt(code);
                    Fonts.fonts[3].drawText(g, "" + level, 4 + startColumn * 20, baseY, 0);
                } catch (Exception e) { 
                }
            }
   Fonts.fonts[3].drawText(g, "" + stack.count, 4 + startColumn * 20 + 16, baseY + 10, 1);
   startColumn++;
  }
 }
    public int visibleRows;
    // --- Tooltip ---
    private int tooltipX;
    private int tooltipY;
    private int tooltipWidth;
    private int tipHeight;
    private int animFrame;
    private String[] lines;
    public boolean tooltipShown;
    public static int scrollY;
    private static int tipScrollStep;
    private static int tipScrollOffset;
    private static int tipScrollMax;
    public int tipScroll;
    public Vector entries;
    public boolean aborted;
    private int lastRowLimit;
    private int itemTotal;
    private static int[] cellOffsetX;
    private static byte[][] layoutData;
    /**
     * Paints kind 1: the controller figure, the banner (shown for 8 of every 16 frames), the frame
     * and logo, the cursor, the carried items at positions chosen by template kind, and the target
     * tile.
     */
    private void paintItems(Graphics g) {
        controller.draw(g, (short) 58, (short) 90);

        if (banner != null && (MainCanvas.frameCount % 16) >= 8) {
            g.drawImage(banner, width / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }

        // Border
        g.drawImage(GameAssets.pressImages[0], 0, 0, 0);
        g.drawImage(GameAssets.logoImage, 25, 83, 0);

        // Selection cursor
        if (!disabled && (MainCanvas.frameCount % 10) > 3) {
            g.setColor(10595790);
            // The cursor shows for 6 of every 10 frames. Side columns 0 and 2 map to drawn columns
            // 0 and 1, so index 8 draws at x 100, y 45. Index 4 uses the fixed spot 26, 84, and
            // the other centre indices use cellWidth - 23, 84.
            if (selected % 3 != 1 && selected != 4) {
                g.fillRect(3 + ((selected % columns) - (selected % columns > 0 ? 1 : 0)) * cellWidth, 3 + (selected / columns) * 21, 16, 16);
            } else if (selected == 4) {
                g.fillRect(26, 84, 16, 16);
            } else {
                g.fillRect(cellWidth - 23, 84, 16, 16);
            }
        }

        if (controller.carriedItems != null) {
            int numButtons = controller.carriedItems.size();
            for (int i = 0; i < numButtons; i += 1) {
                Item2 item = (Item2) controller.carriedItems.elementAt(i);
                StringTable template = GameAssets.findTemplate(item.itemId);
                // Templates of kind 8 go to one of two fixed spots chosen by the item's option;
                // the rest use the per-kind offset tables.
                if (template.kind == 8) {
                    if (item.option == 1) {
                        paintItem(g, item, 107, 52);
                    } else {
                        paintItem(g, item, 107, 73);
                    }
                } else {
                    paintItem(g, item, cellOffsetX[template.kind], cellOffsetY[template.kind]);
                }
            }
        }

        if (controller.targetId > -1 && !aborted) {
            SpriteCache.drawItem(g, (short) (controller.tileId + 7500), 82, 92);
        }
    }
    /**
     * Paints kind 31: the controller's current animation frame centred on the frame image, ten
     * slot backgrounds in two columns 21 px apart, the cursor, the equipped items and the target
     * tile.
     */
    private void paintGrid(Graphics g) {
        if (controller != null && controller.image != null && (controller.selectedSlot != -1 || controller.focusSlot > -1)) {
            g.drawRegion(controller.image, 0, controller.frameHeight * animFrame, controller.frameWidth, controller.frameHeight, 0,
                    GameAssets.pressImages[0].getWidth() / 2, GameAssets.pressImages[0].getHeight() / 2, 3);
        }

        g.drawImage(GameAssets.pressImages[0], 0, 0, 0);

        // Slot backgrounds
        g.setColor(2368548);
        for (int i = 0; i < 10; i += 1) {
            g.fillRect(3 + (i % 2) * cellWidth, 3 + (i / 2) * 21, 16, 16);
        }

        // Selection cursor
        if (!disabled && (MainCanvas.frameCount % 10) > 3) {
            g.setColor(10595790);
            g.fillRect(3 + (selected % columns) * cellWidth, 3 + (selected / columns) * 21, 16, 16);
        }

        if (controller != null) {
            if (controller.equippedItems != null && (controller.selectedSlot != -1 || controller.focusSlot > -1)) {
                int numButtons = controller.equippedItems.size();
                for (int i = 0; i < numButtons; i += 1) {
                    Item2 item = (Item2) controller.equippedItems.elementAt(i);
                    if (item != null) {
                        StringTable template = GameAssets.findTemplate(item.itemId);
                        if (template != null) {
                            paintItem(g, item, cellOffsetX[template.kind], cellOffsetY[template.kind]);
                        }
                    }
                }
            }

            if (controller.targetId > -1 && controller != null && (controller.selectedSlot != -1 || controller.focusSlot > -1)) {
                SpriteCache.drawItem(g, (short) (controller.tileId + 7500), 82, 92);
            }
        }
    }
    private static void paintItem(Graphics g, Item2 item, int x, int y) {
        SpriteCache.drawItem(g, GameAssets.findTemplate(item.itemId).spriteId, x, y);
    }
    // ====================== Tooltip ======================
    private void paintTooltip(Graphics g) {
        g.setColor(25695);
        g.fillRect(tooltipX, tooltipY, tooltipWidth, tipHeight + tipScroll * 15);
        g.setColor(16774720);
        g.drawRect(tooltipX, tooltipY, tooltipWidth - 1, tipHeight - 1 + tipScroll * 15);
        int yOff = 0;
        g.setClip(tooltipX, tooltipY, tooltipWidth, tipHeight + tipScroll * 15 - 2);
        g.translate(0, -tipScrollOffset);
        for (int i = 0; i < lines.length + tipScroll; i += 1) {
            // Icon row is drawn below the first text line
            if (i == 1 && rawBytes != null && rawBytes.length > 0) {
                for (int j = 0; j < rawBytes.length; j += 1) {
                    g.drawImage(GameAssets.gaugeImage, tooltipX + 12 + j * 20, tooltipY + 12 + yOff, 3);
                    if (rawBytes[j] != -1) {
                        GameAssets.drawSpecialB(g, rawBytes[j], tooltipX + 12 + j * 20, tooltipY + 12 + yOff);
                    }
                }
                yOff += 18;
            }
            // For "2abc", font 2 draws "abc"; digits 6 to 9 use font 0 and are still stripped.
            if (!lines[i].equals("")) {
                // A leading digit selects the font colour
                byte colorIndex = (byte) (lines[i].charAt(0) - 48);
                int linePrefix = 1;
                if (!isDigit(lines[i].charAt(0))) {
                    colorIndex = 0;
                    linePrefix = 0;
                }
                if (colorIndex >= 6) {
                    colorIndex = 0;
                }
                Fonts.fonts[colorIndex].drawText(g, lines[i].substring(linePrefix), tooltipX + 4, tooltipY + 4 + yOff, 0);
                yOff += 15;
            }
        }
        if (tipScroll < 0) {
            tipScroll += 1;
        }
    }
    public static boolean isDigit(char ch) {
        if (ch >= '0' && ch <= '9') {
            return true;
        }
        return false;
    }
    /**
     * Draws the visible part of the current 42-entry page on kind 0. On the last page the end is
     * lastRowLimit, the number of entries left on it: 100 entries on page 2 give 100 - 84 = 16.
     * Any exception stops drawing for that frame.
     */
    private void paintPageItems(Graphics g) {
        try {
            int firstSlot = scrollY / cellHeight * columns;
            if (firstSlot < 0) {
                firstSlot = 0;
            }
            int lastSlot = firstSlot + columns * visibleRows;
            if (lastSlot > 42) {
                lastSlot = 42;
            }
            if ((pageIndex * 42) + 42 > itemTotal) {
                lastSlot = lastRowLimit;
            }
            for (int i = firstSlot; i < lastSlot; i += 1) {
                if (aborted) {
                    return;
                }
                int itemIndex = i + pageIndex * 42;
                if (itemIndex < items.size()) {
                    MenuItem2 item = (MenuItem2) items.elementAt(itemIndex);
                    if (item != null) {
                        int cellX = (i % columns) * cellWidth + cellWidth / 2;
                        int cellY = (i / columns) * cellHeight + cellHeight / 2;
                        item.draw(g, cellX, cellY);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
    /**
     * Draws the visible entries of grids without paging, starting at the first row under scrollY;
     * an exception stops drawing for that frame.
     */
    private void paintAllItems(Graphics g) {
        try {
            int firstSlot = scrollY / cellHeight * columns;
            if (firstSlot < 0) {
                firstSlot = 0;
            }
            int lastSlot = firstSlot + columns * visibleRows;
            if (lastSlot > items.size()) {
                lastSlot = items.size();
            }
            for (int i = firstSlot; i < lastSlot; i += 1) {
                if (aborted) {
                    return;
                }
                MenuItem2 item = (MenuItem2) items.elementAt(i);
                int cellX = (i % columns) * cellWidth + cellWidth / 2;
                int cellY = (i / columns) * cellHeight + cellHeight / 2;
                item.draw(g, cellX, cellY);
            }
        } catch (Exception ex) {
        }
    }
    // ====================== Stage List ======================
    private void rebuildStageList() {
        // Lists the visible itemList entries whose stage equals the current tab index.
        items.removeAllElements();

        int total = GameAssets.itemList.size();
        for (int i = 0; i < total; i++) {
            GameConstants slot = (GameConstants) GameAssets.itemList.elementAt(i);

            if (slot.stage != currentTab) continue;
            if (!slot.visible) continue;

            items.addElement(
                    new LevelItem(this, "",
                            new PlayerInfoAction(this, slot, i),
                            slot)
            );
        }
    }
    /**
     * rawBytes is cleared with the tooltip, so the next tooltip has no icon row unless drawSprite
     * sets one again.
     */
    public final void clearTooltip() {
        tooltipShown = false;
        rawBytes = null;
    }
    /**
     * Opens the tooltip, or closes it when one is already open. The 125 px box is centred on the
     * cell, kept on screen horizontally and at least 20 px above the bottom. Text taller than 100
     * px is capped at 100 and made scrollable by the excess: eight lines make 8 * 15 + 8 = 128 px,
     * so tipScrollMax is 28.
     */
    private void showTooltip(String descText, int itemX, int itemY) {
        if (!tooltipShown) {
            tooltipShown = true;
            String text = descText.replace('\u00c2', '\u00e2');
            tooltipWidth = 125;
            tooltipX = itemX + baseX + offsetX - tooltipWidth / 2 + 9;
            tooltipY = itemY + baseY + offsetY + 18;
            lines = Fonts.fonts[0].wrapText(text, tooltipWidth - 10);
            tipHeight = lines.length * 15 + 8 + ((rawBytes != null) ? 16 : 0);
            tooltipX -= scrollX;
            if (1 + tooltipX + tooltipWidth > MainCanvas.screenWidth) {
                tooltipX = MainCanvas.screenWidth - tooltipWidth - 1;
            } else if ((1 + tooltipX) < 0) {
                tooltipX = -1;
            }
            tooltipY -= scrollY;
            // The grow-in effect only starts from a resting tipScroll of 0.
            if (tipScroll == 0) {
                tipScroll = -(lines.length - 1);
            }
            tipScrollStep = 0;
            tipScrollOffset = 0;
            tipScrollMax = 0;
            if (tipHeight > 100) {
                tipScrollMax = tipHeight - 100;
                if (tipScrollMax < 0) {
                    tipScrollMax = 0;
                }
                tipHeight = 100;
            }
            if (tooltipY + tipHeight > MainCanvas.screenHeight - 20) {
                tooltipY = MainCanvas.screenHeight - 20 - tipHeight;
            }
        } else {
            tipScroll = 0;
            clearTooltip();
        }
    }
    /**
     * Reads the player's count for index directly; index must be inside counts.
     */
    public static int getItemCount(int index) {
        return MainCanvas.battleScreen.player.counts[index];
    }
    /**
     * Builds the kind 0 entry list in a fixed order. Tile kinds with a positive count come first
     * (tile 0 is skipped), then pending, placed and equipped profiles, item kinds, carried items,
     * and stats with a positive height. Each entry's action gets its running position.
     */
    private Vector buildEntries() {
        Vector results = new Vector();
        int idx = 0;
        int tileCount = BoardView.tiles.length;
        for (int i = 1; i < tileCount; i++) {
            final int tileId = i;
            if (getItemCount(i) > 0) {
                results.addElement(new ItemLabel(this, "", new TileCommand(this, tileId, idx), tileId));
                idx++;
            }
        }
        int pendingCount = BoardView.pendingList.size();
        for (int i = 0; i < pendingCount; i++) {
            Profile shapeState = (Profile) BoardView.pendingList.elementAt(i);
            results.addElement(new StatItem(this, "", new SetSlotAction(this, shapeState, idx), shapeState));
            idx++;
        }
        int placedCount = BoardView.placedList.size();
        for (int i = 0; i < placedCount; i++) {
            final int listIdx = idx;
            Profile shapeState = (Profile) BoardView.placedList.elementAt(i);
            GameConstants itemInfo = GameAssets.findSprite(shapeState.code);
            results.addElement(new ItemSlotView(this, "",
                    new PlaceItemAction(this, shapeState, listIdx),
                    shapeState, listIdx, itemInfo));
            idx++;
        }
        int equippedCount = BoardView.equipList.size();
        for (int i = 0; i < equippedCount; i++) {
            final int listIdx = idx;
            Profile shapeState = (Profile) BoardView.equipList.elementAt(i);
            GameConstants itemInfo = GameAssets.findSprite(shapeState.code);
            results.addElement(new AnimatedItem(this, "",
                    new PlaceItemAction3(this, shapeState, listIdx),
                    shapeState, itemInfo));
            idx++;
        }
        int kindCount = Actor.kinds.size();
        for (int i = 0; i < kindCount; i++) {
            final int listIdx = idx;
            ItemInfo kind = (ItemInfo) Actor.kinds.elementAt(i);
            results.addElement(new RendererItem(this, "", new StatusDrawer(this, kind, listIdx), kind));
            idx++;
        }
        int carriedCount = Actor.carried.size();
        for (int i = 0; i < carriedCount; i++) {
            final int listIdx = idx;
            Item2 item = (Item2) Actor.carried.elementAt(i);
            results.addElement(new HighlightedItem(this, "", new PlaceAction(this, item, listIdx), item));
            idx++;
        }

        if (BoardView.heights != null) {
            int length = BoardView.heights.length;
            for (int i = 0; i < length; i++) {
                final int statId = i;
                if (BoardView.heights[i] > 0) {
                    // Stat entries use the stat's offset plus 8000 as the item id and the height
                    // as text.
                    int footerItemId = GraphicsLabel.offsets[i] + 8000;
                    final String footerText = String.valueOf(BoardView.heights[i]);

                    results.addElement(new TextMenuItem(this, "",
                            new GridCellAction2(this, statId, idx),
                            footerItemId, footerText));
                }
            }
        }

        return results;
    }
    /**
     * Builds a sprite tooltip from name and description, plus rank / 5 when hasRawData is set.
     */
    protected final void showItemTip(short tileId, int x, int y) {
        GameConstants spriteInfo = GameAssets.findSprite(tileId);
        String tip = Item2.joinParts(spriteInfo.name, CipherWorker.decrypt(""))
                + Item2.joinParts(spriteInfo.description, CipherWorker.decrypt(""));
        if (hasRawData) {
            tip = tip + Item2.joinParts(CipherWorker.decrypt("") + (spriteInfo.rank / 5),
                    CipherWorker.decrypt(""));
        }
        showTooltip(tip, x, y);
    }
    /**
     * Works like showItemTip, with an extra separator piece between name and description.
     */
    protected final void showItemInfo(short tileId, int x, int y) {
        GameConstants spriteInfo = GameAssets.findSprite(tileId);
        String info = Item2.joinParts(spriteInfo.name, CipherWorker.decrypt(""))
                + CipherWorker.decrypt("")
                + Item2.joinParts(spriteInfo.description, CipherWorker.decrypt(""));
        if (hasRawData) {
            info = info + Item2.joinParts(CipherWorker.decrypt("") + (spriteInfo.rank / 5),
                    CipherWorker.decrypt(""));
        }
        showTooltip(info, x, y);
    }
    /**
     * Builds the tooltip of a coordinate entry, using its weight in place of the rank.
     */
    protected final void showSlotTip(Coord2 coord, int x, int y) {
        GameConstants spriteInfo = GameAssets.findSprite(coord.y);
        String tip = Item2.joinParts(spriteInfo.name, CipherWorker.decrypt(""))
                + Item2.joinParts(spriteInfo.description, CipherWorker.decrypt(""));
        if (hasRawData) {
            tip = tip + Item2.joinParts(CipherWorker.decrypt("") + coord.weight,
                    CipherWorker.decrypt(""));
        }
        showTooltip(tip, x, y);
    }
    /**
     * Places the tooltip over cell index on an 18 px grid: index 9 with 7 columns is at 36, 18.
     */
    protected final void showTip(short itemId, int index) {
        GameConstants itemInfo = GameAssets.findItem(itemId);
        String tip = Item2.joinParts(itemInfo.name, CipherWorker.decrypt("")) + Item2.joinParts(itemInfo.description, CipherWorker.decrypt(""));
        if (hasRawData) {
            tip = tip + Item2.joinParts(CipherWorker.decrypt("") + MainCanvas.formatNumber(itemInfo.rank / 5), CipherWorker.decrypt(""));
        }
        showTooltip(tip, (index % columns) * 18, (index / columns) * 18);
    }
    public static String describeItem(int statId) {
        String desc = CipherWorker.decrypt("") + GraphicsLabel.texts[statId];
        desc = desc + CipherWorker.decrypt("") + BoardView.heights[statId];
        return desc;
    }
    public int offset;
    private int[][] grid;
    public boolean showPrices;
    public static byte[] tabModes;
    private short[][] slotTable;
    public int column;
	/**
	 * Select-key handler of kind 0. The index adds the kind 0 page offset, then walks these
	 * sections in order: player count types with a positive count, item slots, equipment slots,
	 * skill slots, recipes and inventory. Each section's size is subtracted before the next is
	 * tried: with 3 non-empty types and index 4, idx is 1 and item slot 1 is chosen.
	 */
	public final void buildMenu() {
		if (!disabled) {
			refreshSelection();

			int index = selected + (cellKinds[currentTab] == 0 ? pageIndex * 42 : 0);

			// Индексы вкладок
			int sum = 0;
			for (int typeId = 1, cnt = MainCanvas.battleScreen.player.counts.length; typeId < cnt; typeId++) {
				int tabCount = MainCanvas.battleScreen.player.counts[typeId];
				if (tabCount > 0) {
					if (index == sum) {
						final int it = typeId;
						Vector ncur = new Vector();


						// Types 14 to 18 get a TimeoutAction while the team is not empty, and
						// types 14 to 20 get no build entry.
						if (it >= 14 && it <= 18 && MainCanvas.battleScreen.player.teamSize > 0) {
							ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new TimeoutAction(this)));
						} else {
							ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new StepAction(this, it)));
						}

						if (!(it >= 14 && it < 21)) ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new BuildItemListAction(this, it)));
						ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new ShowMessageAction2(this, it)));

						MainCanvas.loader.openMenu(ncur, 2);
						return;
					}
					sum++;
				}
			}

			// Слоты панели предметов
			int idx = index - sum;
			if (idx < BoardView.itemSlots.size()) {
				final Profile mitem = (Profile) BoardView.itemSlots.elementAt(idx);


				Vector ncur = new Vector();
				ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new SaveItemAction(this, mitem)));
				ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new HistoryMenuThread(mitem, 2000)));
				ncur.addElement(this.createActionItem(mitem, 1, (byte) 0));

				MainCanvas.loader.openMenu(ncur, 2);
				return;
			}

			// Слоты экипировки
			idx = idx - BoardView.itemSlots.size();
			if (idx < BoardView.equipSlots.size()) {
				final Profile mitem = (Profile) BoardView.equipSlots.elementAt(idx);

				// With showPrices set, a choice prompt quoting the sprite price / 5 replaces the
				// menu.
				if (showPrices) {
					GameConstants cs = GameAssets.findSprite(mitem.code);


					MainCanvas.showChoice(CipherWorker.decrypt("") + (cs.price / 5) + CipherWorker.decrypt("")
					, new RemoveSlotAction(this, mitem, index));
					return;
				}

				Vector ncur = new Vector();

				GameConstants cs;
				if ((cs = GameAssets.findSprite(mitem.code)) != null && cs.kind == 4) {

					ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendPacketAction2(this, mitem)));
				}

				ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new HistoryMenuThread(mitem, 2000)));
				ncur.addElement(this.createActionItem(mitem, 0, (byte) 1));

				MainCanvas.loader.openMenu(ncur, 2);
				return;
			}

			// Слоты скилов/пассивных умений
			idx = idx - BoardView.equipSlots.size();
			if (idx < BoardView.skillSlots.size()) {
				final Profile mitem = (Profile) BoardView.skillSlots.elementAt(idx);

				if (showPrices) {
					GameConstants cs = GameAssets.findSprite(mitem.code);


					MainCanvas.showChoice(CipherWorker.decrypt("") + (cs.price / 5) + CipherWorker.decrypt("")
					, new RemoveItemAction4(this, mitem, index));
					return;
				}

				Vector ncur = new Vector();

				GameConstants cs;
				if ((cs = GameAssets.findSprite(mitem.code)) != null && cs.kind == 4) {

					ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new PrintAction(this, mitem)));
				}

				ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new HistoryMenuThread(mitem, 2000)));
				ncur.addElement(this.createActionItem(mitem, 0, (byte) 0));

				MainCanvas.loader.openMenu(ncur, 2);
				return;
			}

			// Элементы на панели строительства
			idx = idx - BoardView.skillSlots.size();

			if (idx < Actor.recipes.size()) {
				final ItemInfo mitem = (ItemInfo) Actor.recipes.elementAt(idx);


				Vector ncur = new Vector();
				ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new ItemListAction(this, mitem)));

				MainCanvas.loader.openMenu(ncur, 2);
				return;
			}

			// Предметы в рюкзаке
			idx = idx - Actor.recipes.size();

			if (idx < Actor.inventory.size()) {
				// The inventory index is passed to TaskWorker before the item's menu is built.
				TaskWorker.setCurrentIndex(idx);

				final Item2 mitem = (Item2) Actor.inventory.elementAt(idx);

				if (showPrices) {
					StringTable is = GameAssets.findTemplate(mitem.itemId);

					final MenuScreen4 rmenu = this;

					MainCanvas.showChoice(CipherWorker.decrypt("") + (is.price / 5) + CipherWorker.decrypt("")
					, new RemoveItemAction(rmenu, mitem, index));
					return;
				} else {
					Vector ncur = new Vector();

					ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new SelectAction(this, mitem)));

					// Adds an extra entry for rarity 1 items with durability of at least 50 whose
					// template is not a basic type.
					if (mitem.rarity == 1 && mitem.durability >= 50 && !Item2.isBasicType(mitem.getTemplate().kindCode)) {
						ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new ShowPromptTask(this, mitem)));
					}

					ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new TimedAction(mitem, 2000)));
					ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new OpenScreenAction2(this, mitem)));

					// Rarity 0 and 4 items get only the entries added above.
					if (mitem.rarity != 0 && mitem.rarity != 4) {
						if (mitem.rarity == 1) {
							ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new BuyAction3(this, mitem)));
							ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new ShowDialogTask(this, mitem)));
						}

						if (mitem.label.equals("")) {
							ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendCommandTask(this, mitem)));

						}

						if (mitem.label.toLowerCase().equals(MainCanvas.battleScreen.player.playerName.toLowerCase())) {
							StringTable it = GameAssets.findTemplate(mitem.itemId);

							if (it.kindCode >= 3 && it.kindCode <= 7 || it.kindCode == 8 || it.kindCode == 9) ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendItemAction(this, mitem)));
						} else {
							ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new PlayEffectAction(this, mitem)));
						}

						if (mitem.state == 0) {
							ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendItemCommandAction(this, mitem)));
						}

						if (mitem.state == 1) {
							ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new UseItemAction(this, mitem)));
						}

						ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendItemAction2(this, mitem)));
						ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new ActionThread3(mitem, 1999)));
						ncur.addElement(new MenuItem2(CipherWorker.decrypt(""), new TaskWorker(this, 0)));
					}			

					MainCanvas.loader.openMenu(ncur, 2);		
					return;
				}
			}
		}
	}
	private MenuItem2 createActionItem(final Profile mitem, final int selected2, final byte b) {

		return new MenuItem2(CipherWorker.decrypt(""), new DebugPrintAction(this, mitem, selected2, b));
	}
	/**
	 * Checks, in order, the slot width, the board group for kindCodes 3 to 7, and the carry limit.
	 * The first failing check shows its message and nothing is sent; otherwise the item's level
	 * goes out through sendShort29.
	 */
	protected final void showStatus(Item2 item) {
		StringTable it = GameAssets.findTemplate(item.itemId);

		if (it.width != 0 && it.width != MainCanvas.battleScreen.player.currentSlot) {
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + GameAssets.widthLabels[it.width] + CipherWorker.decrypt(""));
		} else if (it.group != -1 && it.group != MainCanvas.battleScreen.player.currentBoard && (it.kindCode >= 3 && it.kindCode <= 7)) {
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + OptionsScreen2.items[it.group][OptionsScreen2.variant].label + CipherWorker.decrypt(""));
		} else if (it.count > MainCanvas.battleScreen.player.maxCarry) {
			MainCanvas.showTextIfAllowed(CipherWorker.decrypt("") + it.count + CipherWorker.decrypt(""));
		} else {
			PacketSender.getInstance().sendShort29(item.level);
		}
	}
	/**
	 * Builds the tooltip's icon row before the tooltip, since showTooltip adds 16 px for it.
	 * slotCount entries start at -1, and the first modifier of type 3 fills extraCount of them
	 * with its stat icon: slotCount 3 and extraCount 2 give icon, icon, -1. The sent flag makes
	 * the item get reported only once.
	 */
	private void drawSprite(Item2 item, boolean f, int x, int y) {
		rawBytes = null;

		if (item.slotCount > 0) {
			rawBytes = new byte[item.slotCount];

			for (int i = 0; i < item.slotCount; i++) {
				rawBytes[i] = -1;
			}

			int index = 0;

			for (int i = 0; i < item.modifiers.size(); i++) {
				ItemStat is = (ItemStat) item.modifiers.elementAt(i);

				if (is.getType(false) == 3) {
					for (int l = 0; l < item.extraCount; l++) {
						rawBytes[index++] = GameAssets.statIcons[is.getId() - 10];
					}
					break;
				}
			}
		}

		showTooltip(item.describe(f), x, y);

		if (!item.sent) {
			item.sent = true;
			PacketSender.getInstance().sendTwoShorts(item.level, controller == null ? MainCanvas.battleScreen.player.playerId : controller.ownerId);
		}
	}
	/**
	 * Refills items from v, keeping items whose template kindCode equals t, or all items when t is
	 * -1. cnt counts only kept items, so each action gets its position in the list.
	 */
	private void fillItems(Vector v, int t) {
		items.removeAllElements();

		int cnt = 0;
		for (int i = 0, cs = v.size(); i < cs; i++) {
			Item2 item = (Item2) v.elementAt(i);

			StringTable it = GameAssets.findTemplate(item.itemId);
			if (it.kindCode == t || t == -1) {

				items.addElement(new IconItem3(this, "", new BoardItemSlotAction(this, item, cnt++), item));
			}
		}
	}
	private void setTitleItem(int i) {
		super.primaryItem = new MenuItem2(CipherWorker.decrypt(""), new TitleAction(this, i));
	}
	/**
	 * Keeps only visible entries, but each action gets i, the index in v including hidden ones.
	 */
	private void fillVisible(Vector v) {
		items.removeAllElements();

		for (int i = 0, cs = v.size(); i < cs; i++) {
			GameConstants cs2 = (GameConstants) v.elementAt(i);

			if (cs2.visible) {

				items.addElement(new SpriteButton(this, "", new LabelPainter(this, cs2, i), cs2));
			}
		}
	}
	/**
	 * Adds one entry per inventory item, unfiltered.
	 */
	private void buildIconItems() {
		items.removeAllElements();

		for (int i = 0, cs = MainCanvas.battleScreen.inventoryItems.size(); i < cs; i++) {
			Item2 item = (Item2) MainCanvas.battleScreen.inventoryItems.elementAt(i);
			items.addElement(new IconItem2(this, "", new SelectItemAction4(this, item), item));
		}
	}
    public int cursor;
    public int pageKind;
    private int spareIndex;
    private Vector spareItems;
    public Vector outgoing;
    public Vector shownItems;
    private Item2[] slotItems;
    private short[][] filteredPositions;
    private int focusIndex;
    private String[] labelTexts;
    /**
     * Sends and clears the queued outgoing commands, choosing the packet by page kind, then undoes
     * page state. On 21 and 25 it sends -1, gives one count back to the first cached coordinate
     * whose profile exists, empties the cache, and drops the icon and the focused item.
     */
    public final void clearCommands() {
        if (outgoing.size() > 0) {
            if (cellKinds[currentTab] == 10)
                PacketSender.getInstance().sendDamageList(outgoing);
            else if (cellKinds[currentTab] == 19)
                PacketSender.getInstance().sendItemPairList(outgoing);
            else
                PacketSender.getInstance().sendItemList(outgoing);
            outgoing.removeAllElements();
        }
        if (cellKinds[currentTab] == 21 || cellKinds[currentTab] == 25) {
            if (cellKinds[currentTab] == 21)
                PacketSender.getInstance().sendByteCommand(-1);
            else
                PacketSender.getInstance().sendByteRaw(-1);
            for (int i = 0; i < ItemGrid.cache.size(); i++) {
                Coord2 coord = (Coord2) ItemGrid.cache.elementAt(i);
                Profile profile = Profile.findByCode(coord.y);
                if (profile != null) { profile.count++; break; }
            }
            ItemGrid.cache.removeAllElements();
            MainCanvas.battleScreen.currentScreen.pendingMenu = null;
            icon = null;
            focusIndex = -1;
        } else if (cellKinds[currentTab] == 22)
            MainCanvas.battleScreen.loader.reset();
        else if (cellKinds[currentTab] == 8) {
            MainCanvas.battleScreen.loader.sendShortType3(MainCanvas.battleScreen.currentScreen.typeCode);
            MainCanvas.battleScreen.currentScreen.animating = false;
        }
    }
    public static void clearCache() { ItemGrid.cache.removeAllElements(); }
    /**
     * Fills pending, for each non-empty effect text in source order, with its caption followed by
     * its parts split on the separator.
     */
    private void buildTextLines() {
        pending = new Vector();
        String txt1 = readText(0);
        String txt2 = readText(1);
        String txt3 = readText(2);
        if (!txt1.equals("")) {
            String[] s1 = GeoMath.split(txt1, CipherWorker.decrypt(""));
            pending.addElement(BattleScreen.effectA.caption);
            for (int i = 0; i < s1.length; i++)
                pending.addElement(s1[i]);
        }
        if (!txt2.equals("")) {
            String[] s2 = GeoMath.split(txt2, CipherWorker.decrypt(""));
            pending.addElement(BattleScreen.battleHandler.caption);
            for (int j = 0; j < s2.length; j++)
                pending.addElement(s2[j]);
        }
        if (!txt3.equals("")) {
            String[] s3 = GeoMath.split(txt3, CipherWorker.decrypt(""));
            pending.addElement(BattleScreen.effectC.caption);
            for (int k = 0; k < s3.length; k++)
                pending.addElement(s3[k]);
        }
    }
    /**
     * Wraps str at 100 px into a new pending vector and asks the canvas to refresh.
     */
    public final void loadText(String str) {
        pending = new Vector();
        String[] lines = TextFont.fonts[0].wrap(str, 100);
        for (int i = 0; i < lines.length; i++)
            pending.addElement(lines[i]);
        MainCanvas.refresh();
    }
    static void clearLabelTexts(MenuScreen4 screen, String[] texts) { screen.labelTexts = null; }
    static void clearLines(MenuScreen4 screen, Vector lines) { screen.pending = null; }
    /**
     * Builds the popup for the board cell under the cursor; bagX is the cache index of a side
     * cell, two per row. The first entry needs something to act on: on row 4, no focused item or a
     * column past the items; elsewhere, a focused centre or a cached side entry. The second entry
     * needs row 4 or content in the cell.
     */
    static void buildCommandMenu(MenuScreen4 screen) {
        Vector menuItems = new Vector();
        int rowIdx = screen.selected / screen.columns;
        int col = screen.selected % screen.columns;
        int bagX = (rowIdx << 1) + col / 2;
        if ((rowIdx == 4 && (screen.focusIndex == -1 || col >= Actor.allItems.size()))
                || (rowIdx != 4 && ((col == 1 && screen.focusIndex != -1)
                    || (col != 1 && bagX < ItemGrid.cache.size()))))
            menuItems.addElement(new MenuItem2(rowIdx != 4 ? CipherWorker.decrypt("")
                    : CipherWorker.decrypt(""), new SlotClickAction(screen, rowIdx, col)));
        if (rowIdx == 4 || (col != 1 && bagX < ItemGrid.cache.size())
                || (screen.focusIndex != -1 && col == 1))
            menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""), new CallbackAction(screen)));
        MainCanvas.popupMenu.showMenuItems(menuItems, 3);
    }
    /**
     * Popup for a profile cell. When pageKind is not 1, the column indexes altItems. When it is 1,
     * the index picks an extra coordinate entry, and a new Profile carrying its y value feeds the
     * slot button at the filtered position.
     */
    static void buildItemMenu(MenuScreen4 screen) {
        Vector menuItems = new Vector();
        if (screen.pageKind != 1) {
            if (screen.selected % screen.columns
                < screen.altItems.size()) {
                Profile pf = (Profile) screen.altItems
                    .elementAt(screen.selected % screen.columns);
                menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                        new RefreshSlotAction(screen, pf)));
                menuItems.addElement(screen.createSlotButton(pf,
                            screen.selected % screen.columns * 20 + 4, 86));
            }
        } else if (screen.selected < screen.extraItems.size()) {
            Coord2 pair = (Coord2) screen.extraItems.elementAt(screen.selected);
            menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                    new RemoveEntryAction(screen, pair)));
            Profile pf = new Profile();
            pf.code = pair.y;
            menuItems.addElement(screen.createSlotButton(pf,
                        screen.filteredPositions[screen.selected][0],
                        screen.filteredPositions[screen.selected][1]));
        }
        MainCanvas.popupMenu.showMenuItems(menuItems, 2);
    }
    static void repaintCurrent(MenuScreen4 screen) { screen.showActionChoices(); }
    /**
     * Moves one unit from pf into altItems; pf leaves extraItems once its count reaches 0. The
     * unit joins an alt stack of the same code, or a new copy with count 1: a stack of 1 moved
     * onto an alt stack of 3 leaves 4 there and drops pf.
     */
    static void equipItem(MenuScreen4 screen, Profile pf) {
        pf.count--;
        if (pf.count <= 0) screen.extraItems.removeElement(pf);
        int found = 0;
        for (int i = 0; i < screen.altItems.size(); i++) {
            Profile held = (Profile) screen.altItems.elementAt(i);
            if (held.code == pf.code) { held.count++; found = 1; break; }
        }
        if (found == 0) {
            Profile alt = new Profile(pf.code);
            Profile.copyInto(pf, alt);
            alt.count = 1;
            screen.altItems.addElement(alt);
        }
    }
    static void reloadMenu(MenuScreen4 screen) { screen.adjustPage(); }
    /**
     * Static forwarders to the private showTooltip and drawSprite of the given screen.
     */
    static void showTooltip(MenuScreen4 screen, String text, int x, int y) { screen.showTooltip(text, x, y); }
    static void drawSprite(MenuScreen4 screen, Item2 item, boolean check, int x, int y) { screen.drawSprite(item, check, x, y); }
    // the pointer handler hands the highlighted index: an item is drawn checked while one is highlighted
    static void drawSprite(MenuScreen4 screen, Item2 item, int highlight, int x, int y) { screen.drawSprite(item, highlight >= 0, x, y); }
    static void setFocusIndex(MenuScreen4 screen, int index) { screen.focusIndex = index; }
    static int getFocusIndex(MenuScreen4 screen) { return screen.focusIndex; }
    /**
     * Select key of kind 1. bagIdx maps an index to a side slot, two per row: selected 8 is row 2,
     * column 2, giving 2 * 2 + 1 = 5. Centre cells open popups or show a matching item's tooltip.
     * Side cells show the tooltip of a controller item whose template kind matches animBytes for
     * that slot, where -1 matches kinds 3 to 7.
     */
    static void buildSlotMenu(MenuScreen4 screen) {
        int bagIdx = 0;
        int skip = 0;
        if (screen.selected % 3 == 1) {
            if (controller.equippedSecondary && screen.selected != 4) {
                bagIdx = (screen.selected / 3 << 1)
                    + (screen.selected % 3
                       - (screen.selected % 3 > 0 ? 1 : 0));
                for (int i = 0; i < controller.items.size(); i++) {
                    Item2 it = (Item2) controller.items.elementAt(i);
                    StringTable cas = GameAssets.findTemplate(it.templateId);
                    if (cas.kind == 13)
                        screen.drawSprite(it, false,
                                animFrames[bagIdx][0] + 5, animFrames[bagIdx][1] - 2);
                }
            } else if (cellKinds.length == 1) {
                Vector menuItems;
                Item2 it;
                StringTable cas;
                int i;
                if (screen.selected != 4) {
                    menuItems = new Vector();
                    menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                                new ShowResultAction(screen)));
                    menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                                new InteractAction(screen)));
                    MainCanvas.popupMenu.showMenuItems(menuItems, 3);
                    return;
                }
                i = 0;
                while (i < controller.items.size()) {
                    it = (Item2) controller.items.elementAt(i);
                    cas = GameAssets.findTemplate(it.templateId);
                    if (cas.kind == 19) {
                        screen.drawSprite(it, false,
                                animFrames[9][0] + 5, animFrames[9][1] - 2);
                        break;
                    }
                    i++;
                }
            } else if (screen.selected != 4) {
                Vector menuItems2 = new Vector();
                menuItems2.addElement(new MenuItem2(CipherWorker.decrypt(""),
                            new RenderAction(screen)));
                menuItems2.addElement(new MenuItem2(CipherWorker.decrypt(""),
                            new TimerDisplayAction(screen)));
                MainCanvas.popupMenu.showMenuItems(menuItems2, 3);
                return;
            } else {
                for (int i = 0; i < controller.items.size(); i++) {
                    Item2 it = (Item2) controller.items.elementAt(i);
                    StringTable cas = GameAssets.findTemplate(it.templateId);
                    if (cas.kind == 19) {
                        screen.drawSprite(it, false,
                                animFrames[9][0] + 5, animFrames[9][1] - 2);
                        break;
                    }
                }
            }
            return;
        }
        bagIdx = (screen.selected / 3 << 1)
                + (screen.selected % 3
                   - (screen.selected % 3 > 0 ? 1 : 0));
        for (int i = 0; i < controller.items.size(); i++) {
            Item2 it = (Item2) controller.items.elementAt(i);
            StringTable cas = GameAssets.findTemplate(it.templateId);
            if (cas.kind == animBytes[bagIdx]
                    || (animBytes[bagIdx] == -1 && cas.kind > 2 && cas.kind < 8)) {
                skip++;
                // slot 7 takes the second matching item
                if (bagIdx == 7 && skip == 1) continue;
                screen.drawSprite(it, false, animFrames[bagIdx][0] + 5, animFrames[bagIdx][1] - 2);
                break;
            }
        }
    }
    /**
     * On difficulty 0 only a message is shown. Otherwise the map screen opens for input with a
     * QuantityInputAction and becomes the active layer.
     */
    static void openTradeMenu(MenuScreen4 screen) {
        if (MainCanvas.battleScreen.currentScreen.difficulty == 0) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            return;
        }
        MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new QuantityInputAction(screen), 1, 10, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }
    /**
     * Builds the menu for the entry under the cursor; when Actor.levels at the cursor is -1, only
     * a message shows. isTradeable returns false, so the dungeon lookup is skipped and the menu
     * holds the upgrade entry and the two ActionThread entries.
     */
    static void buildActionMenu(MenuScreen4 screen) {
        Vector menuItems;
        boolean tradeable;
        boolean safe;
        if (Actor.levels[screen.selected] == -1) {
            MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
            return;
        }
        menuItems = new Vector();
        safe = false;
        if (tradeable = screen.isTradeable())
            safe = GameTables.dungeonTable[MainCanvas.battleScreen.currentScreen.dungeonIndex][screen.selected - 4] == -1;
        if (tradeable && !safe)
            menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                        new AttackAction(screen, tradeable)));
        if (!safe)
            menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                        new UpgradeAction2(screen, tradeable)));
        menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                    new ActionThread(screen, 0)));
        menuItems.addElement(new MenuItem2(CipherWorker.decrypt(""),
                    new ActionThread(screen, 1)));
        MainCanvas.popupMenu.showMenuItems(menuItems, 2);
    }
    /**
     * Shows the tooltip of the first secondary status item whose template kind equals borderData
     * at the cursor.
     */
    static void selectTarget(MenuScreen4 screen) {
        if (controller.secondaryStatus != null && controller.secondaryStatus.size() > 0) {
            for (int i = 0; i < controller.secondaryStatus.size(); i++) {
                Item2 it = (Item2) controller.secondaryStatus.elementAt(i);
                StringTable cas = GameAssets.findTemplate(it.templateId);
                if (cas.kind == borderData[screen.selected]) {
                    screen.drawSprite(it, false,
                            animFrames[0][0] + 5, animFrames[0][1] - 2);
                    break;
                }
            }
        }
    }
    private String[] textLines;
    private static int selectedRow;
    private static int selectedCol;
    static int slotCount;
    private static int lineHeight;
    private static int lineCount;
    private static int startX;
    private short[][] valueGrid;
    public static byte tileFlag;
    private static byte alignX;
    public static byte alignY;
    public static byte borderWidth;
    public static byte borderHeight;
    public static short gapY;
    public static short extraW;
    public static byte levelMin;
    public static byte levelMax;
    public static byte hintIndex;
    public static byte rawFlag;
    public Vector itemIds;
    /**
     * Builds the label for a tile index; indices 7 to 13 get prefix and name only. Others also get
     * a raw-data part and then either an itemList name, looked up by slotId = index - 19 and left
     * out for 69 to 77, or a value text from itemData. That value is read at index below 19 and at
     * index - 19 from there, so index 25 looks for slotId 6.
     */
    static String buildLabel(MenuScreen4 menu, int index) {
        if (index < 7 || index >= 14) {
            String prefix = CipherWorker.decrypt("");
            prefix = new StringBuffer(String.valueOf(prefix)).append(BoardView.tiles[index].prefix).toString();
            String suffix = CipherWorker.decrypt("");
            String label = new StringBuffer(String.valueOf(prefix))
                    .append(suffix)
                    .append(MainCanvas.game.assets.stringTable2[index]).toString();
            if (menu.hasRawData) {
                label = new StringBuffer(String.valueOf(label))
                        .append(CipherWorker.decrypt(""))
                        .toString();
            }
            if (menu.itemIds.contains(new StringBuffer(String.valueOf(index)).toString())) {
                GameConstants slot = null;
                int size = GameAssets.itemList.size();
                for (int j = 0; j < size; j++) {
                    if (((GameConstants) GameAssets.itemList.elementAt(j)).slotId == index - 19) {
                        slot = (GameConstants) GameAssets.itemList.elementAt(j);
                        break;
                    }
                }
                if (slot != null) {
                    if (index < 69 || index > 77) {
                        label = new StringBuffer(String.valueOf(label))
                                .append(Item2.joinParts(slot.name, CipherWorker.decrypt(""))).toString();
                    }
                }
            } else {
                String labelText = "";
                if (index - 19 < 0) {
                    labelText = new StringBuffer(CipherWorker.decrypt(""))
                            .append(GameAssets.itemData[index].value)
                            .append(CipherWorker.decrypt("")).toString();
                    labelText = new StringBuffer(String.valueOf(labelText))
                            .append(BoardView.tiles[index].suffix)
                            .toString();
                } else {
                    labelText = new StringBuffer(CipherWorker.decrypt(""))
                            .append(GameAssets.itemData[index - 19].value)
                            .append(CipherWorker.decrypt("")).toString();
                    labelText = new StringBuffer(String.valueOf(labelText))
                            .append(BoardView.tiles[index].suffix)
                            .toString();
                }
                label = new StringBuffer(String.valueOf(label))
                        .append(Item2.joinParts(labelText, CipherWorker.decrypt(""))).toString();
            }
            return label;
        }
        String label = "";
        if (index >= 7 && index < 14) {
            String prefix = CipherWorker.decrypt("");
            prefix = new StringBuffer(String.valueOf(prefix)).append(BoardView.tiles[index].prefix).toString();
            String suffix = CipherWorker.decrypt("");
            return new StringBuffer(String.valueOf(prefix))
                    .append(suffix)
                    .append(MainCanvas.game.assets.stringTable2[index]).toString();
        }
        label = new StringBuffer(String.valueOf(String.valueOf(GameAssets.subtitleText)))
                .append(CipherWorker.decrypt(""))
                .append(MainCanvas.game.assets.stringTable2[index]).toString();
        return label;
    }
    static Item2[] getSlots(MenuScreen4 menu) {
        return menu.slots;
    }
    // Shows a notice and reports true once 100 items are pending.
    static boolean isFull(MenuScreen4 menu) {
        if (menu.pendingItems.size() < 100) {
            return false;
        }
        MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
        return true;
    }
    /**
     * Drops the singleton and resets the statics, nulling the cell tables, so getInstance then
     * builds a new screen. The tables stay null until initStatics runs again.
     */
    public static void clears() {
        instance = null;
        labels = null;
        lastIndex = 0;
        baseScrollX = 0;
        selectedRow = 0;
        selectedCol = 0;
        tabCount = 0;
        pageCount = 0;
        modeIndex = 0;
        pageSize = 0;
        itemCount = 0;
        slotCount = 0;
        pointerX = 0;
        scrollX = 0;
        lineHeight = 0;
        lineCount = 0;
        maxScrollX = 0;
        currentTab = 0;
        startX = 0;
        startY = 0;
        cellKinds = null;
        tileFlag = 0;
        fontStyle = 0;
        alignX = 0;
        alignY = 0;
        layoutMode = 0;
        borderWidth = 0;
        borderHeight = 0;
        gapX = 0;
        gapY = 0;
        extraW = 0;
        controller = null;
        ready = false;
        levelMin = 0;
        levelMax = 0;
        hintIndex = 0;
        rawFlag = 0;
        cacheStyle = 0;
        cellOffsetX = null;
        cellOffsetY = null;
        animBytes = null;
        borderData = null;
        animFrames = null;
    }
	/**
	 * Opens the action menu when something is selected; the actions offered depend on
	 * whether the player's current value has reached its maximum.
	 */
	protected final void showActionMenu() {
		if (Actor.selection.size() > 0) {
			Widget widget = MainCanvas.battleScreen.player;
			Vector availableActions = new Vector();
			if (widget.currentValue == widget.maxValue) {
				availableActions.addElement(new MenuItem2(CipherWorker.decrypt(""), new SelectAction3(this)));
				availableActions.addElement(new MenuItem2(CipherWorker.decrypt(""), new ClearSlotAction(this)));
			} else {
				availableActions.addElement(new MenuItem2(CipherWorker.decrypt(""), new SendCommandAction2(this)));
			}
			MainCanvas.loader.showMenu(availableActions, 2);
		}
	}
	/**
	 * Moves between the two layouts of pages 26 and 32. Up from the expanded layout collapses to
	 * the slot row with the cursor at 6; in the slot row, up goes 2 to 0, 3 to 2, 4 to 1, and any
	 * stack cell to 4. Down goes 0 to 2, 2 to 3 and 1 to 4. From 3 or 4 it moves to the stack row
	 * (forward) or expands to five rows at the start of the bottom row; from a stack cell,
	 * layoutEntries expands.
	 */
	private void navigate(int direction, boolean forward) {
		if (direction == -1) {
			if (rows != 1) {
				rows = 1;
				selected = 6;
				columns = 5;
				targetScrollY = 0;
				pointerX = 0;
				scrollY = 0;
				scrollX = 0;
			} else {
				if (selected == 2) {
					selected = 0;
				} else if (selected == 3) {
					selected = 2;
				} else if (selected == 4) {
					selected = 1;
				} else if ((selected >= 6) && (selected < 12)) {
					selected = 4;
				}
			}
		} else {
			if ((selected == 3) || (selected == 4)) {
				if (forward) {
					selected = 6;
					columns = 6;
					targetScrollY = 0;
					pointerX = 0;
					scrollY = 0;
					scrollX = 0;
				} else {
					columns = altItems.size();
					if (columns < 6) {
						columns = 6;
					}
					rows = 5;
					selected = (rows - 1) * columns;
					maxScrollX = columns * 20 - (width - 8);
					if (maxScrollX < 0) {
						maxScrollX = 0;
					}
					targetScrollY = 0;
					pointerX = 0;
					scrollY = 0;
					scrollX = 0;
				}
			} else {
				if (selected == 2) {
					selected = 3;
				} else if (selected == 0) {
					selected = 2;
				} else if (selected == 1) {
					selected = 4;
				} else if ((selected >= 6) && (selected < 12)) {
					layoutEntries(-1);
				}
			}
		}
	}
	/**
	 * Sizes the bag pages and switches panels at their border. rows is the larger list split into
	 * 3-wide rows plus one, at least 5: 10 entries give 4, raised to 5. Moving right from column 2
	 * or left from column 3 swaps panels: the other panel's scroll comes back from savedCursor,
	 * the current one is saved, and the cursor keeps its row offset within the view.
	 */
	public final boolean moveByPage(int direction) {
		int preservedScroll = scrollY;
		int totalItems ;
		if(cellKinds[currentTab]==22){
			totalItems = Actor.bagContents.size();
		}else{
			totalItems=bagItems.size();
		}
		if ((Actor.ownedItems.size() + Profile.extraStacks.size()) < totalItems) {
			rows = (totalItems / 3) + 1;
		} else {
			rows = ((Actor.ownedItems.size() + Profile.extraStacks.size()) / 3) + 1;
		}
		if (rows < 5) {
			rows = 5;
		}
		if (((selected % columns) == 2) && (direction == 1) || ((selected % columns) == 3) && (direction == -1)) {
			int currentRowOffset;
			if (direction == -1) {
				maxScrollY = (((Actor.ownedItems.size() + Profile.extraStacks.size()) / 3) + 1) * cellWidth - height;
			} else {
				maxScrollY = ((totalItems / 3) + 1) * cellWidth - height;
			}
			if (maxScrollY < 0) {
				maxScrollY = 0;
			}
			currentRowOffset = (selected / columns) - (scrollY / cellWidth);
			// switch to the other page, restoring the scroll it had and keeping the cursor's row offset
			scrollY = targetScrollY = savedCursor;
			// With 6 columns, selected 14 (row 2, column 2), scrollY 18 and 18 px rows, the offset
			// is 1. A saved scroll of 36 then puts the cursor at (2 + 1) * 6 + 2 = 20, and
			// handleInput's step moves it to column 3.
			selected = ((scrollY / cellWidth + currentRowOffset) * columns) + (selected % columns);
			savedCursor = preservedScroll;
			return true;
		}
		maxScrollY = rows * cellWidth - height;
		if (maxScrollY < 0) {
			maxScrollY = 0;
		}
		return false;
	}
	/**
	 * Resizes kind 8 before a vertical step. Moving down from the second-to-last row gives the
	 * last row one column per owned item and per enabled tile with room, at least 6; any other
	 * move uses 6 columns. The column is kept as seen on screen, column - scrollX / 18 clamped to
	 * the new width, the row is kept, and scrolling resets.
	 */
	private void relayoutInventory(int direction) {
		int col = selected % columns;
		int currentRowIndex;
		if ((currentRowIndex = col - (scrollX / 18)) < 0) {
			currentRowIndex = 0;
		}
		int currentRowOffset;
		currentRowOffset = selected / columns;
		if (((selected / columns) + 2 == rows) && (direction == 1)) {
			int nonSubss = 0;
			for (int i = 0; i < BoardView.tiles.length; i++) {
				if (BoardView.tiles[i].total - BoardView.tiles[i].used > 0 && BoardView.tiles[i].enabled) {
					nonSubss++;
				}
			}
			columns = Actor.ownedItems.size() + nonSubss;
			if (columns < 6) {
				columns = 6;
			}
			maxScrollX = columns * 18 - width;
		} else {
			columns = 6;
			maxScrollX = 0;
		}
		col = currentRowIndex ;
		if(col >= columns) col = columns-1;
		selected = currentRowOffset * columns + col;
		targetScrollY = 0;
		pointerX = 0;
		scrollY = 0;
		scrollX = 0;
	}
	/**
	 * Works the same for the board pages 21 and 25. Moving down from row 3 makes row 4 as wide as
	 * owned items plus alt stacks, at least 6, with 20 px cells; any other move returns to 3
	 * columns. Column 4 with scrollX 40 is kept as column 2.
	 */
	private void relayoutList(int direction) {
		int col = selected % columns;
		int currentRowOffset;
		int currentRowIndex;
		if ((currentRowIndex = col - (scrollX / 20)) < 0) {
			currentRowIndex = 0;
		}
		currentRowOffset = selected / columns;
		if (((selected / columns) + 2 == 5) && (direction == 1)) {
			columns = Actor.ownedItems.size() + altItems.size();
			if (columns < 6) {
				columns = 6;
			}
			maxScrollX = columns * 20 - width + 6;
			if (maxScrollX < 0) {
				maxScrollX = 0;
			}
		} else {
			columns = 3;
			maxScrollX = 0;
		}
		col = currentRowIndex ;
		if(col >= columns) col = columns-1;
		selected = currentRowOffset * columns + col;
		targetScrollY = 0;
		pointerX = 0;
		scrollY = 0;
		scrollX = 0;
	}
	/**
	 * Per-frame update, run after the battle screen's own. It eases the scroll positions, snaps
	 * overscroll back, settles the slide and tooltip scroll, and advances the kind 31 animation.
	 * It also closes the tooltip while the loader is active and, on kind 0 with pending lines,
	 * records the stage and page remainder.
	 */
	public final void onExit() {
		MainCanvas.battleScreen.onExit();
		// ease the scroll positions toward their targets in 1/16 steps
		if (scrollY != targetScrollY) {
			// Each step adds four times the gap to a velocity, moves by velocity / 16 and keeps
			// the low 4 bits as a remainder, so about a quarter of the gap per frame. A gap of 40
			// moves 10; a following gap of 30 gives 120, a move of 7 and a remainder of 8.
			scrollDeltaY = ((targetScrollY - scrollY) << 2);
			scrollVelY += scrollDeltaY;
			scrollY += scrollVelY >> 4;
			scrollVelY &= 0x0F;
		}
		if (scrollX != pointerX) {
			scrollDeltaX = ((pointerX - scrollX) << 2);
			scrollVelX += scrollDeltaX;
			scrollX += scrollVelX >> 4;
			scrollVelX &= 0x0F;
		}
		int minimalDelta = 15;
		int maximalDelta = 10;
		// A position scrolled before 0 and within 15 px of its target gets target 0; a position
		// past maxScrollY and within 10 px gets target maxScrollY.
		if ((Math.abs(targetScrollY - scrollY) < minimalDelta) && (scrollY < 0)) {
			targetScrollY = 0;
		}
		if ((Math.abs(targetScrollY - scrollY) < maximalDelta) && (scrollY > maxScrollY)) {
			targetScrollY = maxScrollY;
		}
		// The slide offset halves toward 0 each frame and snaps to 0 once within 1 px: 40 goes 20,
		// 10, 5, 3, 2, then 0.
		if ((0 != shakeOffset) && ((GeoMath.abs(shakeOffset += (0 - shakeOffset) / 2)) <= 1)) {
			shakeOffset = 0;
		}
		if (tipScrollOffset != tipScrollStep) {
			animDelta = ((tipScrollStep - tipScrollOffset) << 2);
			animVel += animDelta;
			tipScrollOffset += animVel >> 4;
			animVel &= 0x0F;
		}
		// The kind 31 animation advances one cell every frameDelay frames and wraps within the
		// sequence for the controller's facing.
		if (cellKinds[currentTab] == 31 ) {
			if (controller != null && controller.sprite != null) {
				if (MainCanvas.frameCount % controller.frameDelay == 0) {
					frameIndex++;
					if (frameIndex > (cells[controller.facing == 3 ? 0 : 1].length - 1)) {
						frameIndex = 0;
					}
				}
				frameValue = cells[controller.facing == 3 ? 0 : 1][frameIndex];
			}
		}
		if (MainCanvas.loader.active) {
			clearTooltip();
		}
		if (cellKinds[currentTab] != 0 || pending == null || pending.size() <= 0) {
			return;
		}
		// Records the stage before the current one, at least 0, and how many pending lines fill
		// the last 42-line page: 100 lines leave 16.
		lastStage = MainCanvas.battleScreen.player.stageNumber - 1;
		if (lastStage <= 0) {
			lastStage = 0;
		}
		pageRemainder = pending.size() % 42;
		pendingCount = pending.size();
	}
	/**
	 * Paint order is: battle screen, frame, stage text on kind 0, counters, title bar, the page's
	 * panel at the grid origin, the tooltip, and last the base screen's paint on top.
	 */
	public final void paint(Graphics g) {
		MainCanvas.battleScreen.paint(g);
		g.translate(baseX, baseY);
		GameAssets.drawFrame(g, -10, -10);
		
		if( cellKinds[currentTab]==0){
			Fonts.fonts[0].drawText(g, ""+(stageIndex+1)+CipherWorker.decrypt("")+MainCanvas.battleScreen.player.stageNumber, 64,28, 2);
		}
		
		if(statsShown){
			int y=139;
			// Screens under 196 px tall draw the counters higher, at y 126.
			if(MainCanvas.screenHeight<176+20){
				y=126;
			}
			Fonts.fonts[0].drawText(g, ""+MainCanvas.battleScreen.player.rightCounter+CipherWorker.decrypt(""), 126-4, y, 1);
			Fonts.fonts[1].drawText(g, ""+MainCanvas.battleScreen.player.leftCounter+CipherWorker.decrypt(""), 5, y, 0);
			if(MainCanvas.battleScreen.player.extraCounter>-1){
				if(MainCanvas.screenHeight>190){
					Fonts.fonts[1].drawText(g, ""+MainCanvas.battleScreen.player.extraCounter+CipherWorker.decrypt(""), 63, 130, 2);
				}else{
					Fonts.fonts[1].drawText(g, ""+MainCanvas.battleScreen.player.extraCounter+CipherWorker.decrypt(""), 5, 28, 0);
				}
			}
		}
		// The title image is nudged left by shakeX and the marker right by fontStyle; both count
		// down by one per frame back to rest.
		g.drawImage(GameAssets.titleImage, 6 - shakeX, 18, 1 | 2);
		g.drawRegion(GameAssets.titleImage, 0, 0, 11, 7, 2, 122 + fontStyle, 19, 1 | 2);
		if (shakeX > 0) {
			shakeX--;
		}
		if (fontStyle > 0) {
			fontStyle--;
		}
		g.setColor(0x797B79);
		g.fillRect(21, 11, 88, 16);
		g.fillRect(20, 12, 90, 14);
		g.setColor(disabled ? 0x7793 : 0x242424);
		g.fillRect(21, 12, 88, 14);
		g.setClip(21, 11, 88, 16);
		g.translate(-shakeOffset, 0);
		// A title wider than the 88 px bar slides back and forth by titleStep and turns around
		// once the offset passes half the excess plus 5: a 120 px title turns at 21 px.
		int w = Fonts.fonts[0].stringWidth(titleText);
		if (w > 88) {
			titleOffset -= titleStep;
			if (GeoMath.abs(titleOffset) > (w - 88) / 2 + 5) {
				titleStep = -titleStep;
			}
		}
		Fonts.fonts[0].drawText(g, titleText, 66 + titleOffset, 12, 2);
		// While the slide runs, the neighbouring title is drawn 100 px to the side, in the
		// direction sideIndex gives.
		if (shakeOffset != 0) {
			Fonts.fonts[0].drawText(g, subtitleText, 66 + (100 * sideIndex), 12, 2);
		}
		g.translate(shakeOffset, 0);
		g.translate(offsetX, offsetY);
		g.setClip(-100, -100, 300, 300);
		switch (cellKinds[currentTab]) {
		case 1: {
			paintItems(g);
			break;
		}
		case 2: {
			
			if (!disabled) {
				g.setColor(0x6F1112);
				g.fillRect(5, selected * 19, 119, 18);
			}
			g.drawImage(GameAssets.pressImages[1], 0, -20, 0);
			Fonts.fonts[0].drawText(g, "" +MainCanvas.battleScreen.player.firstStat, 107, -11, 2);
			Fonts.fonts[0].drawText(g, ""+MainCanvas.battleScreen.player.secondStat, 107, 8, 2);
			Fonts.fonts[0].drawText(g, ""+((Actor)MainCanvas.battleScreen.player).thirdStat, 107, 27, 2);
			Fonts.fonts[0].drawText(g, ""+MainCanvas.battleScreen.player.fourthStat, 107, 46, 2);
			Fonts.fonts[0].drawText(g, ""+MainCanvas.battleScreen.player.fifthStat, 107, 65, 2);
			Fonts.fonts[0].drawText(g, ""+MainCanvas.battleScreen.player.sixthStat, 107, 84, 2);
			
			
			break;
		}
		case 3: {
			paintDetails(g);
			break;
		}
		case 4: {
			paintLines(g);
			break;
		}
		case 5: {
			paintEntries(g);
			break;
		}
		case 6: {
			paintTexts(g);
			break;
		}
		case 7: {
			paintTitledList(g);
			break;
		}
		case 8: {
			paintInventory(g);
			break;
		}
		case 21:
		case 25:{
			paintBoard(g);
			break;
		}
		case 22:
		case 23:
		{
			
			drawBagPanel(g);
			break;
		}
		
		case 26:{
			drawEquipPanel(g);
			break;
		}
		case 27:{
			paintTextList(g);
			break;
		}
		case 28: {
			
			drawListPanel(g);
			break;
		}
		case 31:{
			paintGrid(g);
			break;
		}
		
		case 32: { 
			
			drawSlotsPanel(g);
			break;
		}
		
		// Grid pages draw cell borders for the visible rows, the cursor cell, then the entries.
		// The visible row count uses width / cellHeight, and kind 0 caps the row loop at 42.
		default: {
			g.setClip(0, 0, columns * cellWidth + 1, 5 * cellHeight + 1);
			g.translate(0, -scrollY);
			int start;
			if ((start = scrollY / cellHeight) < 0) {
				start = 0;
			}
			int end = start + (width / cellHeight);
			if ((cellKinds[currentTab] == 0)&&(end > 42)) {
				end = 42;
			}
			for (int j = start; j < end; j++) {
				for (int i = 0; i < columns; i++) {
					int startx = i * cellWidth;
					int starty = j * cellHeight;
					
					g.setColor(0x636363);
					g.drawRect(startx, starty, cellWidth, cellHeight);
					g.setColor(0x848282);
					g.drawRect(startx + 1, starty + 1, cellWidth - 2, cellHeight - 2);
					
				}
			}
			if (!disabled) {
				g.setColor(0xA1ADCE);
				g.fillRect((selected % columns) * cellWidth + 1, (selected / columns) * cellHeight + 1, cellWidth - 2, cellHeight - 2);
			}
			if (cellKinds[currentTab] != 0) {
				paintAllItems(g);
				break;
			}
			paintPageItems(g);
		}
		}
		// The tooltip is drawn after every panel, so it lies on top of the grid.
		if (tooltipShown) {
			MainCanvas.setupClip(g);
			paintTooltip(g);
		}
		super.paint(g);
	}
	
	/**
	 * Counts empty slots starting from -1, so five empty slots give 4 and none give -1.
	 */
	private int countEmptySlots(){
		int emptySlots = -1;
		for(int k=0;k<slots.length;k++){
			if(slots[k]==null) emptySlots++;
		}
		return emptySlots;
	}
	
	
	/**
	 * Expands pages 26 and 32 to five rows whose width is the entries plus the alt stacks, at
	 * least 6. With anchor -1 the cursor goes to the first bottom cell and scrolling resets.
	 * Otherwise the cursor moves back by 5, is kept within the bottom row, and the view jumps
	 * straight to it.
	 */
	public final void layoutEntries(int anchor) {
		columns = entries.size() + altItems.size();
		if (columns < 6) {
			columns = 6;
		}
		rows = 5;
		if (anchor == -1) {
			selected = (rows - 1) * columns;
		} else {
			selected -= rows;
			if (selected > rows * columns - 1) {
				selected = rows * columns - 1;
			}
			if (selected < (rows - 1) * columns) {
				selected = (rows - 1) * columns;
			}
			pointerX = selected % columns * cellWidth - width / 2;
			if (pointerX < 0) {
				pointerX = 0;
			}
			if (pointerX > maxScrollX) {
				pointerX = maxScrollX;
			}
			scrollX = pointerX;
		}
		maxScrollX = columns * 20 - (width - 8);
		if (maxScrollX < 0) {
			maxScrollX = 0;
		}
		if (anchor == -1) {
			targetScrollY = 0;
			pointerX = 0;
			scrollY = 0;
			scrollX = 0;
		}
	}
	/**
	 * Shows the tooltip of the entry in the cursor's column at its bottom-row cell.
	 */
	public final void selectCurrentEntry() {
		drawSprite((Item2) entries.elementAt(selected % columns), false, selected % columns * 20 + 4, 86);
	}
    private static int targetScrollY;
    private static int scrollVelY;
    private static int scrollDeltaY;
    private static int animVel;
    private static int animDelta;
    private static int scrollVelX;
    private static int scrollDeltaX;
    private static int shakeOffset;
    private static int sideIndex;
    private int frameValue;
    public int frameIndex;
    public String titleText;
    private String subtitleText;
    private short[][] slotCodes;
    public int stageNumber;
    int lastStage;
    int pendingCount;
    private int pageRemainder;
    int stageIndex;
    int titleOffset;
    int titleStep;
    private int savedCursor;
    private static byte shakeX;
    private boolean statsShown;
    private Vector detailLines;
    private Vector textLineList;
    private String[] texts;
    private boolean shifted;
	/**
	 * Paints kinds 21 and 25: the cursor on rows 0 to 3 (the wide centre box for column 1), eight
	 * side frames, the centre icon and the cached board entries. Then it draws the scrolled bottom
	 * row of equipped items and alt stacks.
	 */
	private void paintBoard(final Graphics graphics) {
		if ((!this.disabled) && MainCanvas.frameCount % 10 > 3 && this.selected / this.columns < 4) {
			graphics.setColor(10595790);
			if (this.selected % this.columns == 1 && this.selected / this.columns != 4) {
				graphics.fillRect(25, 0, 75, 86);
			}
			else {
				graphics.fillRect(this.selected % this.columns * 50 + 4, this.selected / this.columns * this.cellHeight + 1, 17, 17);
			}
		}
		// Frames x 0 to 3 form the left column, and frames 4 to 7 the right column at 5 *
		// cellWidth + 4, which is 104 px with 20 px cells; x % 4 is the row.
		for (int x = 0; x < 8; ++x) {
			graphics.drawImage(GameAssets.boardImage, x / 4 * (5 * this.cellWidth) + 4, x % 4 * this.cellHeight, 0);
		}
		graphics.setColor(10595790);
		graphics.drawRect(25, 0, 75, 86);
		graphics.setClip(4, 0, width - 8, height);
		if (icon != null) {
			graphics.drawImage(icon, 63, 43, 3);
		}
		// Cache entries alternate left and right: entry 3 draws at x 113 on row 1.
		for (int x = 0; x < BoardView.cache.size(); ++x) {
			final Coord2 effItem = (Coord2) BoardView.cache.elementAt(x);
			final GameConstants tObj = GameAssets.findSprite(effItem.y);
			GameAssets.drawSpecialB(graphics, tObj.tint, x % 2 * 100 + 10 + 3, x / 2 * cellHeight + cellHeight / 2);
		}
		graphics.translate(-scrollX, 0);
		if (selected / columns == 4) {
			graphics.fillRect(selected % columns * cellWidth + 4, 4 * cellHeight + 1, 17, 17);
		}
		int c = 0;
		for (int x = 0; x < Actor.equipped.size(); ++x) {
			graphics.drawImage(GameAssets.boardImage, c * cellWidth + 4, 4 * cellHeight, 0);
			final Item2 item = (Item2) Actor.equipped.elementAt(x);
			item.drawItem(graphics, c * 20 + 10 + 4, 4 * cellHeight + 8);
			++c;
		}
		drawRowItems(graphics, c, 4 * cellHeight);
		// Pads the bottom row with empty frames up to column 6.
		for (int x2 = c + altItems.size(); x2 <= 6; ++x2) {
			graphics.drawImage(GameAssets.boardImage, x2 * 20 + 4, 4 * cellHeight, 0);
		}
	}
	/**
	 * Paints kind 8: a 5 by 6 grid with the right three columns shaded, and the scrolled bottom
	 * row at y 90 of equipped items then tiles with a spare amount, padded to six cells. Then it
	 * draws the player's inventory on the left and the equipment from x 54.
	 */
	private void paintInventory(final Graphics graphics) {
		graphics.setClip(0, 0, width, height + 18);
		for (int x = 0; x < 5; ++x) {
			for (int b = 0; b < 6; ++b) {
				if (b > 2) {
					graphics.setColor(6568449);
					graphics.fillRect(b * 18, x * 18, 18, 18);
				}
				graphics.drawImage(GameAssets.boardImage, b * 18, x * 18, 0);
			}
		}
		int i = 0;
		graphics.translate(-scrollX, 0);
		if (!disabled) {
			graphics.setColor(10595790);
			graphics.fillRect(selected % columns * 18 + 1, selected / columns * 18 + 1, 16, 16);
		}
		for (int x = 0; x < Actor.equipped.size(); ++x) {
			final Item2 item = (Item2) Actor.equipped.elementAt(x);
			final StringTable tpl = GameAssets.findTemplate(item.templateId);
			graphics.drawImage(GameAssets.boardImage, i, 90, 0);
			if (item.marked) {
				graphics.setColor(7706352);
				graphics.fillRect(i + 2, 92, 14, 14);
			}
			SpriteCache.drawItem(graphics, tpl.iconIndex, i + 9, 99);
			i += 18;
		}
		for (int x = 0; x < BoardView.tiles.length; ++x) {
			if (BoardView.tiles[x].total - BoardView.tiles[x].amount > 0 && BoardView.tiles[x].visible) {
				graphics.drawImage(GameAssets.boardImage, i, 90, 0);
				SpriteCache.drawItem(graphics, (short)(BoardView.tiles[x].posY + 5500), i + 9, 98);
				Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(BoardView.tiles[x].total - BoardView.tiles[x].amount)).toString(), i + 9, 99, 1);
				i += 18;
			}
		}
		if (i / 18 < 6) {
			for (int j = 0; j < 6 - i / 18; ++j) {
				graphics.drawImage(GameAssets.boardImage, i + j * 18, 90, 0);
			}
		}
		graphics.translate(scrollX, 0);
		final Vector inv = MainCanvas.battleScreen.player.inventory;
		final Vector eq = MainCanvas.battleScreen.player.equipment;
		final int is = inv.size();
		for (int j = 0; j < is; ++j) {
			drawItem(graphics, inv.elementAt(j), j % 3 * 18, j / 3 * 18);
		}
		final int es = eq.size();
		for (int x6 = 0; x6 < es; ++x6) {
			drawItem(graphics, eq.elementAt(x6), 54 + x6 % 3 * 18, x6 / 3 * 18);
		}
	}
	/**
	 * Item2 entries draw themselves. Other entries are treated as a DataRecord, drawn with sprite
	 * posY + 5500 and its index as a number.
	 */
	private static void drawItem(final Graphics graphics, final Object obj, final int x, final int y) {
		if (obj instanceof Item2) {
			final Item2 item = (Item2)obj;
			item.drawItem(graphics, x + 9, y + 9);
		}
		else {
			final DataRecord inv = (DataRecord)obj;
			SpriteCache.drawItem(graphics, (short)(inv.posY + 5500), x + 9, y + 9);
			Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(inv.index)).toString(), x + 17, y + 9, 1);
		}
	}
	/**
	 * Paints kind 7: the title chosen by the player's tabIndex, two rules, one card per column 23
	 * px apart and the blinking cursor. With focus in the grid it also draws the detail lines,
	 * scrolled by baseScrollX.
	 */
	private void paintTitledList(final Graphics graphics) {
		final String[] titles = {
				CipherWorker.decrypt(""),
				CipherWorker.decrypt(""),
				CipherWorker.decrypt(""),
				CipherWorker.decrypt(""),
				CipherWorker.decrypt("")
		};
		Fonts.fonts[0].drawText(graphics, titles[MainCanvas.battleScreen.player.tabIndex], 60, -14, 2);
		graphics.setColor(11908533);
		graphics.fillRect(-8, 0, 133, 1);
		graphics.fillRect(-8, 30, 133, 1);
		graphics.setClip(0, 0, width, height);
		graphics.translate(-scrollX, 0);
		for (int x = 0; x < columns; ++x) {
			final int id = ((CardInfo)((Vector)BattleScreen.cachedItems.elementAt(MainCanvas.battleScreen.player.tabIndex)).elementAt(x)).iconId;
			SpriteCache.cursor.drawSpriteAt(id, x * 23 + cellWidth / 2, height / 2, 0, 3, graphics);
			graphics.drawImage(GameAssets.cardImage, x * 23 + cellWidth / 2, height / 2, 3);
		}
		if ((!disabled) && MainCanvas.frameCount % 10 > 3) {
			graphics.setColor(14139920);
			graphics.drawRect(selected * cellWidth, 5, cellWidth - 2, 20);
		}
		if (!disabled) {
			graphics.translate(scrollX, 0);
			graphics.setClip(-10, 28, 133, 72);
			graphics.translate(0, -baseScrollX);
			if (detailLines != null) {
				for (int h = 0; h < detailLines.size(); ++h) {
					final String line = (String) detailLines.elementAt(h);
					final String head = line.substring(0, 1);
					// lines starting with the marker are drawn as headings
					if (head.equals(CipherWorker.decrypt(""))) {
						Fonts.fonts[0].drawText(graphics, line.substring(1, line.length()), -5, 30 + h * 12, 0);
					}
					else {
						Fonts.fonts[0].drawText(graphics, line, -5, 30 + h * 12, 0);
					}
				}
			}
		}
	}
	/**
	 * Frame shared by the text pages: a border, a clip to the page, and a vertical shift of 1 -
	 * baseScrollX for the lines drawn after it.
	 */
	private void paintFrame(final Graphics graphics) {
		graphics.setColor(11908533);
		graphics.drawRect(0, 0, width, height + 1);
		graphics.setClip(0, 0, width, height + 1);
		graphics.translate(0, 1 - baseScrollX);
	}
	private void paintTextList(final Graphics graphics) {
		paintFrame(graphics);
		for (int x = 0; x < textLineList.size(); ++x) {
			final String line = (String) textLineList.elementAt(x);
			if (line.length() >= 2 && line.substring(0, 1).equals(CipherWorker.decrypt(""))) {
				final String trimmed = line.substring(1, line.length());
				Fonts.fonts[0].drawText(graphics, trimmed, 4, x * 15, 0);
			}
			else {
				Fonts.fonts[0].drawText(graphics, line, 4, x * 15, 0);
			}
		}
	}
	private static String readText(final int x) {
		// Returns the text of source x (0, 1 or 2), or an empty string when that source is null or
		// its describe call throws.
		String str = "";
		// upper-case circumflex letters are mapped to their lower-case forms
		if (x == 0 && BattleScreen.effectA != null) {
			final String s = BattleScreen.effectA.describe();
			final String h = s.replace('\u00c2', '\u00e2');
			final String j = h.replace('\u00d4', '\u00f4');
			str = j;
		}
		if (BattleScreen.battleHandler != null && x == 1) {
			try {
				final String s2 = BattleScreen.battleHandler.describe();
				final String h2 = s2.replace('\u00c2', '\u00e2');
				final String j2 = h2.replace('\u00d4', '\u00f4');
				str = j2;
			}
			catch (Exception ex) {}
		}
		if (BattleScreen.effectC != null && x == 2) {
			try {
				final String s3 = BattleScreen.effectC.describe();
				final String h3 = s3.replace('\u00c2', '\u00e2');
				final String j3 = h3.replace('\u00d4', '\u00f4');
				str = j3;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}
	/**
	 * Stacks the three effect texts 15 px per line, each as a caption followed by its parts: when
	 * the first has 2 parts it takes rows 0 to 2 and the second starts at 45 px. With no text at
	 * all, a single placeholder line is drawn.
	 */
	private void paintTexts(final Graphics graphics) {
		String[] stringsA = null;
		String[] stringsB = null;
		String[] stringsC = null;

		paintFrame(graphics);
		final String str = readText(0);
		final String strb = readText(1);
		final String stc = readText(2);
		if (str.equals("") && strb.equals("") && stc.equals("")) {
			Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), 8, 1, 0);
			return;
		}
		if (!str.equals("")) {
			final String[] texts = GeoMath.split(str, CipherWorker.decrypt(""));
			stringsA = new String[texts.length + 1];
			stringsA[0] = BattleScreen.effectA.caption;
			for (int h = 0; h < texts.length; ++h) {
				stringsA[h + 1] = texts[h];
			}
		}
		int hadLines = 0;
		if (stringsA != null) {
			Fonts.fonts[0].drawText(graphics, stringsA[0], 4, 0, 0);
			for (int m = 1; m < stringsA.length; ++m) {
				Fonts.fonts[0].drawText(graphics, stringsA[m], 4, m * 15, 0);
			}
			hadLines = stringsA.length;
		}
		if (!strb.equals("")) {
			final String[] texts = GeoMath.split(strb, CipherWorker.decrypt(""));
			stringsB = new String[texts.length + 1];
			stringsB[0] = BattleScreen.battleHandler.caption;
			for (int m2 = 0; m2 < texts.length; ++m2) {
				stringsB[m2 + 1] = texts[m2];
			}
		}
		if (stringsB != null) {
			Fonts.fonts[0].drawText(graphics, stringsB[0], 4, hadLines * 15, 0);
			for (int m2 = 1; m2 < stringsB.length; ++m2) {
				Fonts.fonts[0].drawText(graphics, stringsB[m2], 4, (m2 + hadLines) * 15, 0);
			}
			hadLines += stringsB.length;
		}
		if (!stc.equals("")) {
			final String[] texts = GeoMath.split(stc, CipherWorker.decrypt(""));
			stringsC = new String[texts.length + 1];
			stringsC[0] = BattleScreen.effectC.caption;
			for (int m3 = 0; m3 < texts.length; ++m3) {
				stringsC[m3 + 1] = texts[m3];
			}
		}
		if (stringsC != null) {
			Fonts.fonts[0].drawText(graphics, stringsC[0], 4, hadLines * 15, 0);
			for (int m3 = 1; m3 < stringsC.length; ++m3) {
				Fonts.fonts[0].drawText(graphics, stringsC[m3], 4, (m3 + hadLines) * 15, 0);
			}
		}
	}
	/**
	 * Two lines per entry on a 32 px pitch: the label at i * 33, the value at 32 * i + 16 and a
	 * rule at 32 * i + 31, so entry 2 has its value at 80 and its rule at 95.
	 */
	private void paintEntries(final Graphics graphics) {
		paintFrame(graphics);
		final int x8 = Actor.menuEntries.size();
		if (x8 > 0) {
			if (!disabled) {
				graphics.setColor(6448384);
				graphics.fillRect(2, selected << 5, 131, 32);
			}
			for (int i = 0; i < x8; ++i) {
				final MenuEntry2 entry = (MenuEntry2) Actor.menuEntries.elementAt(i);
				Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherWorker.decrypt("")).append(entry.label).toString(), 8, i * 33, 0);
				Fonts.fonts[0].drawText(graphics, new StringBuffer(CipherWorker.decrypt("")).append(entry.value).toString(), 8, (i << 1) + 1 << 4, 0);
				graphics.setColor(16777215);
				graphics.fillRect(2, ((i << 1) + 1 << 4) + 15, 131, 1);
			}
		}
		else {
			Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), 8, 5, 0);
		}
	}
	/**
	 * Draws the texts 12 px apart from y 5, then the labels after one blank line: with 17 texts
	 * the first label is at 5 + 18 * 12 = 221.
	 */
	private void paintLines(final Graphics graphics) {
		paintFrame(graphics);
		if (texts != null) {
			for (int x = 0; x < texts.length; ++x) {
				Fonts.fonts[0].drawText(graphics, texts[x], 4, 5 + x * 12, 0);
			}
		}
		if (labels != null) {
			for (int x = 0; x < labels.length; ++x) {
				Fonts.fonts[0].drawText(graphics, labels[x], 4, 5 + (x + texts.length + 1) * 12, 0);
			}
		}
	}
	/**
	 * Paints kind 3: points, title, rules, one card per column with its level, and the cursor.
	 * With focus in the grid it also draws the name and label lines of the selected card; the
	 * cursor is clamped to the entry names here, during painting.
	 */
	private void paintDetails(final Graphics graphics) {
		Fonts.fonts[0].drawText(graphics, new StringBuffer(String.valueOf(((Actor)MainCanvas.battleScreen.player).points)).toString(), 105, -8, 2);
		Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), 60, -14, 2);
		graphics.setColor(11908533);
		graphics.fillRect(-8, 0, 133, 1);
		graphics.fillRect(-8, 30, 133, 1);
		graphics.setClip(-3, 0, width + 6, height);
		graphics.translate(-scrollX, 0);
		for (int k2 = 0; k2 < columns; ++k2) {
			SpriteCache.cursor.drawSpriteAt(k2, k2 * 23 + cellWidth / 2, height / 2, 0, 3, graphics);
			graphics.drawImage(GameAssets.cardImage, k2 * 23 + cellWidth / 2, height / 2, 3);
			Fonts.fonts[1].drawText(graphics, new StringBuffer(String.valueOf(Actor.levels[k2])).toString(), k2 * 23 + cellWidth - 4, height / 2 + 5, 1);
		}
		if ((!disabled) && MainCanvas.frameCount % 10 > 3) {
			graphics.setColor(14139920);
			graphics.drawRect(selected * cellWidth, 5, cellWidth - 2, cellHeight + 1);
		}
		if (!disabled) {
			if (selected < 0) {
				selected = 0;
			}
			else if (selected > BattleScreen.entryNames[MainCanvas.battleScreen.player.tabIndex].length - 1) {
				selected = BattleScreen.entryNames[MainCanvas.battleScreen.player.tabIndex].length - 1;
			}
			graphics.translate(scrollX, 0);
			graphics.setClip(-11, 32, 138, 68);
			final String spellName = BattleScreen.entryNames[MainCanvas.battleScreen.player.tabIndex][selected];
			final byte level = Actor.levels[selected];
			String title = spellName;
			// Level 9 and levels 1 to 8 append the level with different separators; levels below 1
			// append nothing.
			if (level == 9) {
				title = new StringBuffer(String.valueOf(title)).append(CipherWorker.decrypt("")).append(level).toString();
			}
			else if (level >= 1) {
				title = new StringBuffer(String.valueOf(title)).append(CipherWorker.decrypt("")).append(level).toString();
			}
			final String[] cardInfo = MainCanvas.battleScreen.player.buildLabels(selected);
			graphics.translate(0, -baseScrollX);
			Fonts.fonts[0].drawText(graphics, title, -5, 29 + (shifted ? baseScrollX : 0), 0);
			int y = 40;
			for (int x = 0; x < cardInfo.length; ++x) {
				Fonts.fonts[0].drawText(graphics, cardInfo[x], -5, y + (shifted ? baseScrollX : 0), 0);
				y += 12;
			}
		}
	}

    public static byte activePosition;
    public static short gridCode;
    public static short gridSize;
    public static short gridStyle;
    public static short gridType;
    public static short gridWidth;
    public static java.util.Vector itemList = new java.util.Vector();
    public static int maxCount;
    public static int pendingKind;
    public static boolean refreshNeeded;
    public static int requiredCount;
    public static short selectedIndex;
    public ActionMenu actionMenu;
    public MenuItem2 activeItem;
    public MenuItem2 cancelItem;
    public Object currentAction;
    public int cursorY;
    public int entriesPerRow;
    public int focusedSlot;
    public int labelY;
    public MenuItem2 leftItem;
    // the five-slot page and its confirm, which the add-on's shop script runs after sending the layout (twins: game.ui2
    // ItemGridScreen2.popup.runner, unnamed InventoryScreen.panel.refresher): nothing sets them
    public MenuScreen4 panel;
    public Command2 confirmCommand;
    public java.util.Vector pendingIds = new java.util.Vector();
    public java.util.Vector placedProfiles = new java.util.Vector();
    public int player;
    public short posX;
    public short posY;
    public java.util.Vector profiles = new java.util.Vector();
    public String prompt = "";
    public MenuItem2 refresher;
    public java.util.Vector returnedItems = new java.util.Vector();
    public MenuItem2 secondaryItem;
    public java.util.Vector spare = new java.util.Vector();
    public String statusText = "";
    public int tabState;
    public int targetRow;
    // the effects page's lines (the three effects' texts), before the page sizes its grid by them
    public void clearList() {
        buildTextLines();
    }
    public boolean isOpen() {
        return false;
    }
    public boolean isTradeable() {
        return false;
    }
    // the page of the tab shown: its grid and entries (layoutForCell), the cell size the painter reads (the grid's
    // steps), the place of the grid, the soft keys (the page's action on the left, back on the right)
    public void rebuildLayout() {
        if (labels == null) {
            // the tabs' titles: hidden texts the first commit holds no table of
            labels = new String[33];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = CipherWorker.decrypt("");
            }
        }
        layoutForCell();
        // the grid's place in the frame (layoutForCell's panelX/panelY, GridScreen's contentX/contentY), which the
        // keys, the pointer, the painter and the details box read; panelX/panelY is also the frame's origin that
        // show's onEnter sets (GridScreen's offsetX/offsetY, read as baseX/baseY), after this on the server's pages
        offsetX = panelX;
        offsetY = panelY;
        // Adds one row for a partly shown one: 90 / 18 + 1 = 6. It is 0 when no cell height is
        // set.
        visibleRows = cellHeight > 0 ? height / cellHeight + 1 : 0;
        itemTotal = items.size();
        // Number of entries on the last 42-entry page; paintPageItems uses it as its end.
        lastRowLimit = itemTotal - pageIndex * 42;
        leftButton = primaryItem;
        rightButton = cancelItem;
        refreshSelection();
    }
    // the entry under the cursor is the select key's (updateMenu picks it)
    public void refreshSelection() {
        updateMenu();
        // The same entry becomes the centre soft key.
        activeItem = (MenuItem2) currentAction;
        centerButton = activeItem;
    }
    public void reload() {
    }
}
