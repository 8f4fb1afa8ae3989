package game.ui2;

import java.util.Vector;

// Grid screen that handles pointer and key input.
public final class ItemGridScreen2 extends BaseScreen {

    public static ItemGridScreen2 instance;

    private int panelX;
    private int panelY;
    public int viewWidth;
    public int height;
    public int cursor;
    public int columnCount = 7;
    public int viewMode;
    private int touchX;
    private int touchY;
    private int touchWidth;
    private int touchHeight;
    public int cellWidth;
    public int rowHeight;
    private int labelX;
    private int labelY;
    public Vector items;

    public boolean pointerEnabled;

    public boolean cursorHidden;

    private boolean dragging;

    private int dragStartScrollY;

    private int dragStartScrollX;

    private static int hitY;

    public static int scrollY;

    private static int maxScrollY;

    private static int bgTarget;
    private static int baseScrollX;
    private static int bgTargetMax;
    public static int hitX;
    public static int scrollX;
    public static int maxPanX;
    public static int currentCategory;
    private static int slideTarget;
    private static int slideDir;
    public static byte[] imageData;

    private Vector pendingItems;

    public int rowOffset;
    public Vector columnItems;
    public Vector extraItems;
    private Unit2[] slots;
    private short[][] cellFlags;

    private static byte anchor;
    private static byte slideFrames;

    int focusRow;
    int repeatDelay;
    private String[] labels;

    private boolean needsRefresh;
    private boolean touchHeld;

    private boolean dragActive;

    /**
     * Handles one frame of key and pointer input. Handled keys and releases are consumed so later
     * steps and the base screen do not act on them again. The steps run in order: background
     * panning, category switching, pointer hits and drags, key navigation, then scroll-following.
     */
    public final void handleInput() {
        if (pointerEnabled) {
            if (GameCanvas.keysHeld[2]) {
                if (touchHeight >= 100) {
                    bgTarget -= 10;
                    if (bgTarget < 0) {
                        bgTarget = 0;
                    }
                } else {
                    resetSlide();
                }
                GameCanvas.keysPressed[2] = false;
            } else if (GameCanvas.keysHeld[8]) {
                if (touchHeight >= 100) {
                    bgTarget += 10;
                    if (bgTarget > bgTargetMax) {
                        bgTarget = bgTargetMax;
                    }
                } else {
                    resetSlide();
                }
                GameCanvas.keysPressed[8] = false;
            }
            // Both vertical keys are always taken in this mode, so the grid cursor never moves up
            // or down while pointerEnabled is set.
            GameCanvas.consumeKey(2);
            GameCanvas.consumeKey(8);
            // The drag area grows by 15 px for each rowOffset. The background target follows the
            // finger from baseScrollX and is clamped to 0..bgTargetMax.
            if (GameCanvas.pointerDown && GameCanvas.isTouchIn(touchX, touchY, touchWidth - 1, (touchHeight - 1) + rowOffset * 15)) {
                if (!dragging) {
                    dragStartScrollX = baseScrollX;
                    dragging = true;
                }
                bgTarget = dragStartScrollX + (GameCanvas.pressX - GameCanvas.pointerX);
                if (bgTarget < 0) {
                    bgTarget = 0;
                }
                if (bgTarget > bgTargetMax) {
                    bgTarget = bgTargetMax;
                }
            }
            if (GameCanvas.pointerReleased) {
                dragging = false;
                GameCanvas.pointerReleased = false;
                // A near-still tap (under 10 px each way) outside the drag area resets the slide.
                if (!GameCanvas.isTouchIn(touchX, touchY, touchWidth - 1, (touchHeight - 1) + rowOffset * 15) &&
                        Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 &&
                        Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                    resetSlide();
                }
            }
        }
        // Checked before the arrow-zone taps below set these keys, so a tapped arrow does not
        // reset the slide in the same frame.
        if (GameCanvas.keysPressed[4] || GameCanvas.keysPressed[6]) {
            resetSlide();
        }
        if (GameCanvas.pointerReleased &&
                Math.abs(GameCanvas.pointerX - GameCanvas.pressX) <= 10 &&
                Math.abs(GameCanvas.pointerY - GameCanvas.pressY) <= 10) {
            // Taps on the two arrow zones hide the cursor and fake a left or right press. The
            // cursorHidden branch below then switches category in this same frame.
            if (GameCanvas.isTouchIn((panelX - 5), panelY, 30, 35)) {
                cursorHidden = true;
                GameCanvas.keysPressed[4] = true;
            }
            if (GameCanvas.isTouchIn((panelX + 104), panelY, 30, 35)) {
                cursorHidden = true;
                GameCanvas.keysPressed[6] = true;
            }
        }
        if (cursorHidden) {
            if (GameCanvas.consumeKey(8)) {
                cursorHidden = false;
                clearSelection();
                GameCanvas.keysHeld[8] = false;
                if (imageData[currentCategory] == 1) {
                    cursor = 0;
                }
            } else if (GameCanvas.consumeKey(4)) {
                // Categories wrap at both ends. With three categories, left from 0 goes to 2. The
                // slide only plays when there is more than one category.
                currentCategory--;
                if (currentCategory < 0) {
                    currentCategory = imageData.length - 1;
                }
                if (imageData.length > 1) {
                    slideFrames = 5;
                    slideTarget = 100;
                    slideDir = 1;
                }
                reloadCategory();
                clearSelection();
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
                reloadCategory();
                clearSelection();
            }
        } else if (imageData[currentCategory] != 26 && scrollY == 0 && columnCount != 0 &&
                cursor / columnCount == 0 && GameCanvas.consumeKey(2)) {
            if (imageData[currentCategory] != 32) {
                cursorHidden = true;
                activeItem = null;
            }
        }
        // set when the view should scroll to keep the cursor visible
        boolean dpadMoved = false;
        if (GameCanvas.isTouchIn(panelX + labelX, panelY + labelY, viewWidth, height)) {
            if (imageData[currentCategory] == 26 && GameCanvas.pointerReleased) {
                // Each cell is hit-tested as a 23x23 box starting 3 px before its cellFlags
                // offset. If boxes overlap, the last match wins.
                int j = cellFlags.length;
                for (int k = 0; k < j; k++) {
                    if (GameCanvas.isTouchIn((panelX + labelX + cellFlags[k][0]) - 3, (panelY + labelY + cellFlags[k][1]) - 3, 23, 23)) {
                        GameCanvas.pointerReleased = false;
                        cursor = k;
                        if (viewMode != 1) {
                            // Entering viewMode 1 resets both scroll positions so the new layout
                            // starts at the origin.
                            viewMode = 1;
                            columnCount = 5;
                            hitY = hitX = scrollY = scrollX = 0;
                        }
                    }
                }
            }
            if (imageData[currentCategory] == 32) {
                if (GameCanvas.pointerX >= panelY + labelY + cellFlags[1][1] &&
                        GameCanvas.pointerX <= cellFlags[1][1] + 65 + panelY + labelY) {
                    if (GameCanvas.pointerReleased) {
                        int j = cellFlags.length;
                        for (int k = 0; k < j; k++) {
                            if (GameCanvas.isTouchIn((panelX + labelX + cellFlags[k][0]) - 3, (panelY + labelY + cellFlags[k][1]) - 3, 23, 23)) {
                                GameCanvas.pointerReleased = false;
                                cursor = k;
                                if (viewMode != 1) {
                                    viewMode = 1;
                                    columnCount = 5;
                                    hitY = hitX = scrollY = scrollX = 0;
                                }
                                refreshPage();
                            }
                        }

                    }
                } else if (GameCanvas.isTouchIn(labelX + panelX, panelY + labelY + 4 * rowHeight - 5, 120, 20)) {
                    GameCanvas.pointerReleased = false;
                    // Maps a tap in the strip below row 4 to cursors 6..11, rows from pointerX and
                    // columns from pointerY in 20 px steps. With rowHeight 20, a tap 10 px into
                    // the strip and 45 px past labelX + panelX + 5 gives 0 * 6 + 2 + 6 = 8.
                    cursor = (GameCanvas.pointerX - (panelY + labelY + 4 * rowHeight - 5)) / rowHeight * 6
                            + (GameCanvas.pointerY - (labelX + panelX + 5)) / 20 + 6;
                    if (cursor < 6) {
                        cursor = 6;
                    } else if (cursor > 11) {
                        cursor = 11;
                    }
                    if (viewMode != 1) {
                        viewMode = 1;
                        columnCount = 6;
                        hitY = hitX = scrollY = scrollX = 0;
                    }
                    refreshPage();
                }
            }
            if (GameCanvas.pointerDown && imageData[currentCategory] != 1 && !pointerEnabled) {
                if (!dragging) {
                    dragStartScrollY = scrollY;
                    dragStartScrollX = scrollX;
                    dragging = true;

                    // Row and column of the first touch, including the current scroll. Rows come
                    // from pointerX plus hitY, columns from pointerY plus hitX.
                    int k = (hitY + GameCanvas.pointerX - (panelY + labelY)) / rowHeight;
                    int i1 = (hitX + GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                    if (imageData[currentCategory] != 3) {
                        if (imageData[currentCategory] != 32) {
                            dpadMoved = true;
                        }
                        clearSelection();
                        if (k == 5 && viewMode != 5 && imageData[currentCategory] == 26) {
                            cursor = 3;
                            advanceState(1, false);
                        } else if (k != 4 && (imageData[currentCategory] == 21 || imageData[currentCategory] == 25)) {
                            if (i1 > 0 && i1 < 5) {
                                cursor = 1;
                            } else {
                                if (i1 == 5) {
                                    i1 = 2;
                                }
                                // Columns 1..4 collapse to cursor 1 and column 5 is treated as
                                // column 2, except on row 4.
                                cursor = k * columnCount + i1;
                            }
                        } else if (k == 5 && viewMode != 5 && imageData[currentCategory] == 32) {
                            cursor = 3;
                            advanceState(1, true);
                        } else {
                            if ((imageData[currentCategory] == 21 || imageData[currentCategory] == 25) &&
                                    k == 4 && cursor / columnCount != 4) {
                                cursor = 10;
                                layoutRowsAlt(1);
                            }
                            if (imageData[currentCategory] != 32) {
                                cursor = k * columnCount + i1;
                            }
                        }
                    }
                } else {
                    // Set on every drag frame after the first.
                    needsRefresh = true;
                }

                dragActive = true;
                touchHeld = true;
                // The drag may overscroll by up to 10 px past either end. For type 32, horizontal
                // panning only happens past cellFlags[1][1] + 70.
                hitY = dragStartScrollY + (GameCanvas.pressX - GameCanvas.pointerX);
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
            if (GameCanvas.pointerReleased) {
                // The negative repeatDelay after a release or vertical key keeps the next repeat
                // from firing at once.
                repeatDelay = -20;
                cursorHidden = false;
                GameCanvas.pointerReleased = false;

                dragging = false;
                if (imageData[currentCategory] != 1) {
                    if (imageData[currentCategory] != 3) {
                        if (imageData[currentCategory] != 32) {
                            clearSelection();
                            if (activeItem != null) {
                                activeItem.action.execute();
                            }
                        } else if (GameCanvas.pointerX >= cellFlags[1][1] + 90 + panelY + labelY
                                && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) <= 10) {
                            int k = (hitY + GameCanvas.pointerX - (panelY + labelY)) / rowHeight;
                            int i1 = (hitX + GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                            // At least 6 columns, each 20 px wide. With 10 items and viewWidth
                            // 128, maxPanX = 200 - 120 = 80, and it never goes below 0.
                            columnCount = extraItems.size() + columnItems.size();
                            if (columnCount < 6) {
                                columnCount = 6;
                            }
                            viewMode = 5;
                            if ((maxPanX = columnCount * 20 - (viewWidth - 8)) < 0) {
                                maxPanX = 0;
                            }
                            // The k - 1 skips the row above the scrolling strip.
                            cursor = (k - 1) * columnCount + i1;
                            if (activeItem != null) {
                                activeItem.action.execute();
                            }
                        }
                    } else {
                        // The column is clamped to the entries of altStringTable for the current
                        // type. A first tap moves the cursor, and a tap on the already selected
                        // column runs its action.
                        int i = (hitX + GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                        if (i < 0) {
                            i = 0;
                        } else if (i > TextTables.altStringTable[GameCanvas.playScreen.state.typeIndex].length - 1) {
                            i = TextTables.altStringTable[GameCanvas.playScreen.state.typeIndex].length - 1;
                        }

                        if (cursor != i) {
                            cursor = i;
                        } else {
                            clearSelection();
                            if (activeItem != null) {
                                activeItem.action.execute();
                            }
                        }
                    }
                } else if (GameCanvas.pointerY >= panelX + 33 && GameCanvas.pointerY <= panelX + 53) {
                    cursor = 4;
                    if (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                        clearSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (GameCanvas.pointerY > panelX + 80 && GameCanvas.pointerY <= panelX + 96) {
                    cursor = 1;
                    if (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                        clearSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (GameCanvas.pointerY > panelX && GameCanvas.pointerY <= panelX + 30) {
                    int k = (GameCanvas.pointerX - (panelY + labelY)) / rowHeight;
                    int i1 = (GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                    cursor = k * columnCount + i1;
                    // The cap keeps the cursor inside the 15-entry direction tables below.
                    if (cursor > 12) {
                        cursor = 12;
                    }
                    if (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                        clearSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (GameCanvas.pointerY > panelX + 100 && GameCanvas.pointerY <= panelX + 120) {
                    int k = (GameCanvas.pointerX - (panelY + labelY)) / rowHeight;
                    int i1 = (GameCanvas.pointerY - (panelX + labelX)) / cellWidth;
                    // The second band is offset by one and capped at 14, the last table index.
                    cursor = k * columnCount + i1 + 1;
                    if (cursor > 14) {
                        cursor = 14;
                    }
                    if (Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10 && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                        clearSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                }
            }
        } else {
            dragging = false;
            // Outside the view, type 3 still allows a vertical drag in a 65 px strip. touchHeld
            // blocks this when the press began inside the view.
            if (imageData[currentCategory] == 3 &&
                    !touchHeld &&
                    GameCanvas.isTouchIn((panelX + labelX), (panelY + labelY + 30), viewWidth, 65)) {
                needsRefresh = false;
                if (GameCanvas.pointerDown) {
                    if (!dragActive) {
                        dragStartScrollY = scrollY;
                        dragActive = true;
                        clearSelection();
                    }
                    hitY = dragStartScrollY + (GameCanvas.pressX - GameCanvas.pointerX);
                    if (hitY < -10) {
                        hitY = -10;
                    }
                    if (hitY > maxScrollY + 10) {
                        hitY = maxScrollY + 10;
                    }
                }
                if (GameCanvas.pointerReleased) {
                    GameCanvas.pointerReleased = false;
                    dragActive = false;
                }
            }
        }
        // touchHeld lasts until the pointer lifts, so a drag leaving the view does not start a new
        // drag outside it.
        if (!GameCanvas.pointerDown) {
            touchHeld = false;
        }
        // Only one direction key is handled per frame, in the order up, left, right, down.
        if (GameCanvas.consumeKey(2)) {
            repeatDelay = -20;
            if (imageData[currentCategory] == 32) {
                advanceState(-1, true);
            } else if (imageData[currentCategory] == 26) {
                advanceState(-1, false);
            } else {
                if (imageData[currentCategory] == 8) {
                    layoutRows(-1);
                } else if (imageData[currentCategory] == 21 || imageData[currentCategory] == 25) {
                    layoutRowsAlt(-1);
                }
                if (imageData[currentCategory] != 1) {
                    if (cursor / columnCount > 0) {
                        dpadMoved = true;
                        cursor -= columnCount;
                        clearSelection();
                    }
                } else {
                    // cursor targets of the fixed layout when moving up
                    byte[] upTargets = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6,
                            6, 8, 9, 9, 11};
                    // Indexed by cursor, so on the fixed layout the cursor must stay within 0..14.
                    cursor = upTargets[cursor];
                    dpadMoved = true;
                    clearSelection();
                }
            }
        } else if (GameCanvas.consumeKey(4)) {
            if (imageData[currentCategory] == 32) {
                cursor--;
                dpadMoved = true;
                if (cursor < 0) {
                    cursor = 0;
                }
                if (cursor == 5) {
                    cursor = 6;
                }
                if (cursor > 12 && cursor < cursor % columnCount) {
                    cursor = viewMode * columnCount - 1;
                }
            } else if (imageData[currentCategory] != 1) {
                // Left moves only when the cursor is not in the first column. For types 22 and 23,
                // the view is not recentred when pageCursor returns true.
                if (columnCount > 1 && cursor % columnCount > 0) {
                    if (imageData[currentCategory] != 22 && imageData[currentCategory] != 23 ||
                            !pageCursor(-1)) {
                        dpadMoved = true;
                    }
                    cursor--;
                    clearSelection();
                }
            } else {
                // cursor targets of the fixed layout when moving left
                byte[] leftTargets = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9,
                        9, 1, 12, 12, 1};
                dpadMoved = true;
                cursor = leftTargets[cursor];
                clearSelection();
            }
        } else if (GameCanvas.consumeKey(6)) {
            if (imageData[currentCategory] == 32) {
                cursor++;
                dpadMoved = true;
                if (cursor == 12) {
                    cursor = 11;
                }
                if (cursor == 5) {
                    cursor = 4;
                }
                if (cursor > 12 && cursor > viewMode * columnCount - 1) {
                    cursor = (viewMode - 1) * columnCount;
                }
            } else if (imageData[currentCategory] != 1) {
                // Here viewMode serves as the row count, so viewMode * columnCount - 1 is the last
                // cursor.
                if (columnCount > 1 && cursor < viewMode * columnCount - 1) {
                    if (imageData[currentCategory] != 22 && imageData[currentCategory] != 23 ||
                            !pageCursor(1)) {
                        dpadMoved = true;
                    }
                    cursor++;
                    clearSelection();
                }
            } else {
                // cursor targets of the fixed layout when moving right
                byte[] rightTargets = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4,
                        9, 11, 4, 12, 14};
                dpadMoved = true;
                cursor = rightTargets[cursor];
                clearSelection();
            }
        } else if (GameCanvas.consumeKey(8)) {
            repeatDelay = -20;
            if (imageData[currentCategory] == 32) {
                advanceState(1, true);
            } else if (imageData[currentCategory] == 26) {
                advanceState(1, false);
            } else {
                if (imageData[currentCategory] == 8) {
                    layoutRows(1);
                }
                if (imageData[currentCategory] != 1) {
                    // Down stops on the last of viewMode rows.
                    if (cursor / columnCount < viewMode - 1) {
                        if (imageData[currentCategory] == 21 || imageData[currentCategory] == 25) {
                            layoutRowsAlt(1);
                        }
                        dpadMoved = true;
                        cursor += columnCount;
                        clearSelection();
                    }
                } else {
                    // cursor targets of the fixed layout when moving down
                    byte[] downTargets = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12,
                            14, 14, 4, 13, 14};
                    cursor = downTargets[cursor];
                    dpadMoved = true;
                    clearSelection();
                }
            }
        }
        // With no items, held up or down keys scroll 10 px per frame within 0..maxScrollY.
        // Clearing dpadMoved stops the recentring below from undoing this.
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
            // Centres the cursor row. With cursor 15, columnCount 7, rowHeight 20 and height 60,
            // hitY = 2 * 20 - 30 = 10, then it is clamped to 0..maxScrollY.
            hitY = (cursor / columnCount) * rowHeight - (height / 2);
            if (hitY < 0) {
                hitY = 0;
            }
            if (hitY > maxScrollY) {
                hitY = maxScrollY;
            }
            if (imageData[currentCategory] != 32) {
                hitX = (cursor % columnCount) * cellWidth - (viewWidth / 2);
            } else if (cursor > 4) {
                hitX = (cursor % columnCount) * cellWidth - (viewWidth / 2);
            }
            if (hitX < 0) {
                hitX = 0;
            }
            if (hitX > maxPanX) {
                hitX = maxPanX;
            }
        }
        // The base screen's input handling runs after this screen has taken the keys and pointer
        // events it uses.
        super.handleInput();
    }


}
