package unnamed;

import java.util.Vector;

/** Scrollable grid menu driven by keys and pointer. */
public final class InventoryScreen extends BaseScreen {

    public static InventoryScreen instance;

    // ── Rectangle / layout ────────────────────────────────────
    private int x;
    private int y;

    /** Pixel width and height of the menu grid. */
    public int width;
    public int height;

    public int cursor;
    /**
     * Divisor for every row and column computation below, so it must not be zero.
     */
    public int columns = 7;
    /**
     * Used as the row count when bounding cursor moves.
     */
    public int mode;

    private int areaX;
    private int areaY;
    private int areaWidth;
    private int areaHeight;

    public int colWidth;
    public int rowHeight;

    private int offsetX;
    private int offsetY;

    // ── Item data ─────────────────────────────────────────────
    /** Currently displayed list of item IDs. */
    public Vector items;

    public boolean touchEnabled;
    public boolean choosing;

    // ── Drag state ────────────────────────────────────────────
    private boolean dragStarted;

    /** Vertical scroll saved when a drag starts. */
    private int savedCount;

    /** Horizontal scroll saved when a drag starts. */
    private int dragBase;

    // ── Scroll accumulators ───────────────────────────────────
    private static int scrollPos;
    /**
     * When nonzero, keeps key 2 on the top row from entering choosing.
     */
    public static int count;
    private static int scrollLimit;
    private static int dragStart;
    private static int dragAnchor;
    private static int dragLimit;
    public static int mouseX;
    public static int scrollX;

    /** Largest horizontal scroll offset. */
    public static int maxScroll;

    public static int stateIndex;
    private static int scrollStep;
    private static int scrollDir;

    /** Page type of each selectable page. */
    public static byte[] cellTypes;

    private Vector pendingItems;

    public int rowIndex;

    public Vector fileItems;

    public Vector carriedItems;

    private Unit[] slots;

    /** Cell-position table for the layout-select grid. */
    private short[][] cellOffsets;

    // ── Page-switch animation ─────────────────────────────────
    private static byte scrollFramesLeft;
    private static byte scrollFramesRight;

    // ── Miscellaneous ─────────────────────────────────────────
    int lastIndex;
    int cursorDelay;

    // ── Menu-label resources ──────────────────────────────────
    private String[] labels;

    private boolean redrawNeeded;
    private boolean pressHeld;
    private boolean holdStarted;

    // Processes key and pointer input for the current page, then defers to the base screen.
    public final void handleInput() {
        // In touch mode keys 2 and 8 scroll by 10 px per frame instead of moving the cursor, but
        // only when the area is at least 100 px tall. A shorter area cancels the drag.
        if (touchEnabled) {
            if (GameCanvas.keysHeld[2]) {
                if (areaHeight >= 100) {
                    dragStart -= 10;
                    if (dragStart < 0) {
                        dragStart = 0;
                    }
                } else {
                    cancelDrag();
                }
                GameCanvas.keysPressed[2] = false;
            } else if (GameCanvas.keysHeld[8]) {
                if (areaHeight >= 100) {
                    dragStart += 10;
                    if (dragStart > dragLimit) {
                        dragStart = dragLimit;
                    }
                } else {
                    cancelDrag();
                }
                GameCanvas.keysPressed[8] = false;
            }

            // Consumed here so the cursor-move code further down never sees up or down in touch
            // mode.
            GameCanvas.consumeKey(2);
            GameCanvas.consumeKey(8);
            if (GameCanvas.pointerDown && GameCanvas.isPointerInRect(areaX, areaY, areaWidth - 1, areaHeight
                    - 1 + rowIndex * 15)) {
                if (!dragStarted) {
                    dragBase = dragAnchor;
                    dragStarted = true;
                }
                // Dragging up makes pressY exceed pointerY and so increases dragStart. For
                // example, base 20, press at 100 and pointer now at 70 give 50, then clamped to
                // [0, dragLimit].
                dragStart = dragBase + (GameCanvas.pressY - GameCanvas.pointerY);
                if (dragStart < 0) {
                    dragStart = 0;
                }
                if (dragStart > dragLimit) {
                    dragStart = dragLimit;
                }
            }
            if (GameCanvas.pointerReleased) {
                dragStarted = false;
                GameCanvas.pointerReleased = false;
                // A release outside the area counts as a tap only if the pointer moved under 10 px
                // in both axes, and only such a tap cancels.
                if (!GameCanvas.isPointerInRect(areaX, areaY, areaWidth - 1, areaHeight - 1 + rowIndex * 15)) {
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10
                            && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        cancelDrag();
                    }
                }
            }
        }

        if (GameCanvas.keysPressed[4]
                || GameCanvas.keysPressed[6]) {
            cancelDrag();
        }

        // A tap on either arrow box fakes a left or right key press and enters choosing, so the
        // page switch below handles it the same way as a key.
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

        if (choosing) {
            if (GameCanvas.consumeKey(8)) {
                choosing = false;
                updateSelection();
                GameCanvas.keysHeld[8] = false;
                if (cellTypes[stateIndex] == 1) {
                    cursor = 0;
                }
            } else if (GameCanvas.consumeKey(4)) {
                // Pages wrap at both ends, e.g. with 3 pages left from page 0 goes to page 2. The
                // slide animation runs only when there is more than one page.
                stateIndex--;
                if (stateIndex < 0) {
                    stateIndex = cellTypes.length - 1;
                }
                if (cellTypes.length > 1) {
                    scrollFramesRight = 5;
                    scrollStep = 100;
                    scrollDir = 1;
                }
                resetScrollState();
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
                resetScrollState();
                updateSelection();
            }
        } else if (cellTypes[stateIndex] != 26
                && count == 0
                && columns != 0
                && cursor / columns == 0
                && GameCanvas.consumeKey(2) && cellTypes[stateIndex] != 32) {
            choosing = true;
            activeMenu = null;
        }

        boolean recenter = false;
        int col;
        if (GameCanvas.isPointerInRect(x + offsetX, y + offsetY, width, height)) {
            int row;
            // Hit boxes are 23x23, starting 3 px before each cell's position. The loop does not
            // stop at a match, so where boxes overlap the later cell wins. The first hit switches
            // to mode 1 with 5 columns and resets all scroll.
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

            // Page type 32 has two tap targets: the cell-table band, which commits at once, and a
            // strip at row 4 with 6 columns.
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

                                commitSelection();
                            }
                        }
                    }
                } else if (GameCanvas.isPointerInRect(offsetX + x, y + offsetY + 4 * rowHeight - 5, 120, 20)) {
                    GameCanvas.pointerReleased = false;
                    // Maps a tap in the 120x20 strip onto cursors 6–11 in 20 px columns starting 5
                    // px in. For example, a tap 45 px right of the grid's left edge on the strip's
                    // first row gives (45-5)/20 + 6 = 8.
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

                    commitSelection();
                }
            }

            if (GameCanvas.pointerDown && cellTypes[stateIndex] != 1 && !touchEnabled) {
                if (!dragStarted) {
                    savedCount = count;
                    dragBase = scrollX;
                    dragStarted = true;
                    // Grid row and column under the pointer, including the current scroll. For
                    // example, scrollPos 30 with the pointer 50 px below the grid top and
                    // rowHeight 20 gives row 4.
                    row = (scrollPos + GameCanvas.pointerY - (y + offsetY)) / rowHeight;
                    col = (mouseX + GameCanvas.pointerX - (x + offsetX)) / colWidth;
                    if (cellTypes[stateIndex] != 3) {
                        if (cellTypes[stateIndex] != 32) {
                            recenter = true;
                        }

                        updateSelection();
                        if (row == 5 && mode != 5 && cellTypes[stateIndex] == 26) {
                            cursor = 3;
                            moveCursor(1, false);
                        } else if (row != 4 && (cellTypes[stateIndex] == 21 || cellTypes[stateIndex] == 25)) {
                            int pickedRow = row;
                            int pickedCol = col;
                            InventoryScreen screen = this;
                            // On types 21 and 25, every row except row 4 collapses columns 1–4 to
                            // cursor 1 and treats column 5 as column 2.
                            if (col > 0 && col < 5) {
                                screen.cursor = 1;
                            } else {
                                if (pickedCol == 5) {
                                    pickedCol = 2;
                                }

                                screen.cursor = pickedRow * screen.columns + pickedCol;
                            }
                        } else if (row == 5 && mode != 5 && cellTypes[stateIndex] == 32) {
                            cursor = 3;
                            moveCursor(1, true);
                        } else {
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
                    redrawNeeded = true;
                }

                holdStarted = true;
                pressHeld = true;
                // While dragging, the scroll may run up to 10 px past either end. The keyed and
                // recentered paths clamp strictly to [0, limit].
                scrollPos = savedCount + (GameCanvas.pressY - GameCanvas.pointerY);
                // On page type 32, horizontal drag applies only below the cell band, so dragging
                // inside the band scrolls vertically only.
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
                                activeMenu.action.activate();
                            }
                        } else {
                            // A tap low enough on page type 32, moving at most 10 px sideways,
                            // switches to the combined list with one column per item, minimum 6.
                            // The row is offset by one because this list begins one row down.
                            if (GameCanvas.pointerY >= cellOffsets[1][1] + 90 + y + offsetY
                                    && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) <= 10) {
                                tappedRow = (scrollPos + GameCanvas.pointerY - (y + offsetY)) / rowHeight;
                                col = (mouseX + GameCanvas.pointerX - (x + offsetX)) / colWidth;
                                columns = carriedItems.size() + fileItems.size();
                                if (columns < 6) {
                                    columns = 6;
                                }

                                mode = 5;
                                // Horizontal scroll range when the combined list is shown 20 px
                                // per column. For example, 10 items and width 128 give 10*20 - 120
                                // = 80, and a list of six or fewer items scrolls not at all.
                                maxScroll = columns * 20 - (width - 8);
                                if (maxScroll < 0) {
                                    maxScroll = 0;
                                }

                                cursor = (tappedRow - 1) * columns + col;
                                if (activeMenu != null) {
                                    activeMenu.action.activate();
                                }
                            }
                        }
                    } else {
                        // On page type 3, the column is clamped to the current label row. The
                        // first tap on a column only moves the cursor, and a second tap on the
                        // same column activates it.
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
                                activeMenu.action.activate();
                            }
                        }
                    }
                } else if (GameCanvas.pointerX >= 33 + x && GameCanvas.pointerX <= 53 + x) {
                    cursor = 4;
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10
                            && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        updateSelection();
                        if (activeMenu != null) {
                            activeMenu.action.activate();
                        }
                    }
                } else if (GameCanvas.pointerX > 80 + x && GameCanvas.pointerX <= 96 + x) {
                    cursor = 1;
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10
                            && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        updateSelection();
                        if (activeMenu != null) {
                            activeMenu.action.activate();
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
                            activeMenu.action.activate();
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
                            activeMenu.action.activate();
                        }
                    }
                }
            }
        } else {
            dragStarted = false;
            // Outside the grid on page type 3, a 65 px strip scrolls vertically. It is skipped
            // while pressHeld is set, so a press that began on the grid and wandered out does not
            // start it.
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

        // pressHeld is cleared only once the pointer is up, which is what makes the guard above
        // last for the whole press.
        if (!GameCanvas.pointerDown) {
            pressHeld = false;
        }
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
                    // Up-move lookup for page type 1: the index is the current cursor and the
                    // value is the new one, e.g. up from cursor 4 goes to 12. All three tables
                    // have 15 entries, so on this page the cursor must stay in 0–14, which the tap
                    // caps of 12 and 14 below respect.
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

                if (cursor == 5) {
                    cursor = 6;
                }

                if (cursor > 12 && cursor < cursor % columns) {
                    cursor = mode * columns - 1;
                }
            } else if (cellTypes[stateIndex] != 1) {
                if (columns > 1 && cursor % columns > 0) {
                    // On types 22 and 23, a successful scrollPage replaces recentering, but the
                    // cursor still moves.
                    if (cellTypes[stateIndex] != 22 && cellTypes[stateIndex] != 23 || !scrollPage(-1)) {
                        recenter = true;
                    }

                    --cursor;
                    updateSelection();
                }
            } else {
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
                // On page type 32, cursors 5 and 12 are never landed on. Right from 4 returns to 4
                // and right from 11 returns to 11, so 0–4 and 6–11 behave as separate rows that
                // left and right do not cross.
                if (cursor == 12) {
                    cursor = 11;
                }

                if (cursor == 5) {
                    cursor = 4;
                }

                // Past the end of the last row, the cursor wraps to that row's first cell.
                if (cursor > 12 && cursor > mode * columns - 1) {
                    cursor = (mode - 1) * columns;
                }
            } else if (cellTypes[stateIndex] != 1) {
                // mode acts as the row count here: the cursor may not pass the last cell of row
                // mode-1.
                if (columns > 1 && cursor < mode * columns - 1) {
                    if (cellTypes[stateIndex] != 22 && cellTypes[stateIndex] != 23 || !scrollPage(1)) {
                        recenter = true;
                    }

                    ++cursor;
                    updateSelection();
                }
            } else {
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
                    if (cursor / columns < mode - 1) {
                        if (cellTypes[stateIndex] == 21 || cellTypes[stateIndex] == 25) {
                            clampToPageStart(1);
                        }

                        recenter = true;
                        cursor += columns;
                        updateSelection();
                    }
                } else {
                    byte[] moveTable = new byte[]{3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                    cursor = moveTable[cursor];
                    recenter = true;
                    updateSelection();
                }
            }
        }

        // With an empty list, held up or down scrolls by 10 px per frame and overrides any
        // recenter from the key handling above.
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

        if (recenter) {
            redrawNeeded = false;
            // Centers the cursor's row, e.g. cursor 15 with 7 columns, rowHeight 20 and height 100
            // gives 40 - 50 = -10, clamped to 0.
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

        // Runs last so the base screen sees only keys this page did not consume.
        super.handleInput();
    }
}
