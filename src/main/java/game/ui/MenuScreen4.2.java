package game.ui;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class MenuScreen4 extends BaseScreen {

    /**
     * Shared single instance. The scroll, tab and animation fields below are static, so every
     * instance shares them.
     */
    public static MenuScreen4 instance;

    private int baseX;
    private int baseY;
    public int width;
    public int height;
    public int selected;
    public int columns = 7;
    public int state;

    private int trackX;
    private int trackY;
    private int trackWidth;
    private int trackHeight;

    public int colWidth;
    public int rowHeight;
    private int offsetX;
    private int offsetY;

    public Vector items;
    public boolean touchEnabled;
    public boolean disabled;

    private boolean dragging;
    private int dragStartScroll;
    private int dragStartX;

    private static int scrollOffsetX;

    public static int baseScrollX;

    private static int maxScrollOffsetX;

    private static int sliderPos;
    private static int sliderStart;
    private static int sliderMax;

    public static int pointerX;
    public static int scrollX;
    public static int maxScrollX;
    public static int currentTab;

    private static int animTarget;
    private static int animDir;

    /**
     * One kind code per tab; currentTab indexes this array, and each code selects a layout and
     * navigation rule below.
     */
    public static byte[] cellKinds;

    private Vector pending;

    public int rowIndex;

    public Vector altItems;
    public Vector mainItems;

    private Item2[] slots;

    /**
     * Each entry is an x, y pair relative to the grid origin; kinds 26 and 32 use these to place
     * their icons.
     */
    private short[][] positions;

    private static byte animFrames;
    private static byte animLength;

    int slideOffset;
    int dragOffset;

    private String[] labels;

    private boolean dragMoved;
    private boolean pressActive;
    private boolean scrollDragging;

    public Image image;

    /**
     * Handles keys and the pointer for one frame. It consumes the keys it uses before passing
     * control to the base screen.
     */
    public final void handleInput() {
        if (touchEnabled) {
            if (Game.keysHeld[2]) {
                if (trackHeight >= 100) {
                    sliderPos -= 10;
                    if (sliderPos < 0) {
                        sliderPos = 0;
                    }
                } else {
                    resetDragState();
                }
                // Both the pressed flag and the queued key are cleared, so in touch mode up and
                // down never reach the grid navigation below.
                Game.keysPressed[2] = false;
            } else if (Game.keysHeld[8]) {
                if (trackHeight >= 100) {
                    sliderPos += 10;
                    if (sliderPos > sliderMax) {
                        sliderPos = sliderMax;
                    }
                } else {
                    resetDragState();
                }
                Game.keysPressed[8] = false;
            }

            Game.consumeKey(2);
            Game.consumeKey(8);

            // The hit area grows by 15 px for every rowIndex.
            if (Game.pointerDown && Game.isPointerInRect(trackX, trackY, trackWidth - 1, ((trackHeight - 1) + (rowIndex * 15)))) {
                if (!dragging) {
                    dragStartX = sliderStart;
                    dragging = true;
                }

                // Dragging upward raises sliderPos. The result is clamped to 0 through sliderMax.
                sliderPos = dragStartX + (Game.pressY - Game.currentY);
                if (sliderPos < 0) {
                    sliderPos = 0;
                }
                if (sliderPos > sliderMax) {
                    sliderPos = sliderMax;
                }
            }

            if (Game.released) {
                dragging = false;
                Game.released = false;

                // A release outside the track that moved less than 10 px on both axes counts as a
                // tap.
                if (!Game.isPointerInRect(trackX, trackY, trackWidth - 1, ((trackHeight - 1) + (rowIndex * 15)))
                        && Math.abs(Game.pressY - Game.currentY) < 10 && Math.abs(Game.pressX - Game.currentX) < 10) {
                    resetDragState();
                }
            }
        }

        if (Game.keysPressed[4] || Game.keysPressed[6]) {
            resetDragState();
        }

        // a tap on the left or right arrow of the tab bar acts like the matching key
        if (Game.released
                && Math.abs(Game.currentY - Game.pressY) <= 10
                && Math.abs(Game.currentX - Game.pressX) <= 10) {
            if (Game.isPointerInRect(baseX - 5, baseY, 30, 35)) {
                disabled = true;
                Game.keysPressed[4] = true;
            }
            if (Game.isPointerInRect(baseX + 104, baseY, 30, 35)) {
                disabled = true;
                Game.keysPressed[6] = true;
            }
        }

        if (disabled) {
            if (Game.consumeKey(8)) {
                disabled = false;
                refreshSelection();
                // Clearing the held flag keeps the same press from also scrolling the content
                // further down.
                Game.keysHeld[8] = false;
                // Tab kind 1 always re-enters at index 0.
                if (cellKinds[currentTab] == 1) {
                    selected = 0;
                }
            } else if (Game.consumeKey(4)) {
                currentTab--;
                if (currentTab < 0) {
                    // Tabs wrap around at both ends. The slide animation only runs when there is
                    // more than one tab.
                    currentTab = cellKinds.length - 1;
                }
                if (cellKinds.length > 1) {
                    animLength = 5;
                    animTarget = 100;
                    animDir = 1;
                }
                reloadTab();
                refreshSelection();
            } else if (Game.consumeKey(6)) {
                currentTab++;
                if (currentTab >= cellKinds.length) {
                    currentTab = 0;
                }
                if (cellKinds.length > 1) {
                    animFrames = 5;
                    animDir = -1;
                    animTarget = -100;
                }
                reloadTab();
                refreshSelection();
            }
        } else if (cellKinds[currentTab] != 26
                && baseScrollX == 0
                && columns != 0
                && selected / columns == 0
                && Game.consumeKey(2)
                && cellKinds[currentTab] != 32) {
            disabled = true;
            activeItem = null;
        }

        boolean scrollToSelection = false;
        if (Game.isPointerInRect(baseX + offsetX, baseY + offsetY, width, height)) {
            if (cellKinds[currentTab] == 26
                    && Game.released) {
                int length = positions.length;
                for (int i = 0; i < length; i++) {
                    // The hit box spans 3 px around each 20 px icon. The loop does not stop early,
                    // so the last match wins.
                    if (Game.isPointerInRect(baseX + offsetX + positions[i][0] - 3, baseY + offsetY + positions[i][1] - 3, 23, 23)) {
                        Game.released = false;
                        selected = i;
                        // The first selection in the icon layout resets every scroll offset and
                        // changes the column count.
                        if (state != 1) {
                            state = 1;
                            columns = 5;
                            scrollOffsetX = 0;
                            pointerX = 0;
                            baseScrollX = 0;
                            scrollX = 0;
                        }
                    }
                }
            }

            if (cellKinds[currentTab] == 32) {
                // Kind 32 has a 65 px band of positioned icons, with a 120 x 20 strip of indices 6
                // to 11 below it.
                if (Game.currentY >= baseY + offsetY + positions[1][1]
                        && Game.currentY <= 65 + positions[1][1] + baseY + offsetY) {
                    if (Game.released) {
                        int length = positions.length;
                        for (int i = 0; i < length; i++) {
                            if (Game.isPointerInRect(baseX + offsetX + positions[i][0] - 3, baseY + offsetY + positions[i][1] - 3, 23, 23)) {
                                Game.released = false;
                                selected = i;
                                if (state != 1) {
                                    state = 1;
                                    columns = 5;
                                    scrollOffsetX = 0;
                                    pointerX = 0;
                                    baseScrollX = 0;
                                    scrollX = 0;
                                }

                                updateCursor();
                            }
                        }
                    }
                } else if (Game.isPointerInRect(offsetX + baseX, baseY + offsetY + (4 * rowHeight) - 5, 120, 20)) {
                    Game.released = false;

                    // Six 20 px cells per strip row, offset by 6 so the strip covers indices 6 to
                    // 11. For example, a pointer 45 px right of the strip start in its first row
                    // gives 45 / 20 = 2, so selected = 8.
                    selected = ((Game.currentY - (baseY + offsetY + (4 * rowHeight) - 5)) / rowHeight * 6 + (Game.currentX - (offsetX + baseX + 5)) / 20 + 6);

                    if (selected < 6) {
                        selected = 6;
                    } else if (selected > 11) {
                        selected = 11;
                    }

                    if (state != 1) {
                        state = 1;
                        columns = 6;
                        scrollOffsetX = 0;
                        pointerX = 0;
                        baseScrollX = 0;
                        scrollX = 0;
                    }

                    updateCursor();
                }
            }

            if (Game.pointerDown && cellKinds[currentTab] != 1 && !touchEnabled) {
                if (!dragging) {
                    dragStartScroll = baseScrollX;
                    dragStartX = scrollX;
                    dragging = true;

                    // Row and column under the pointer include the current scroll. For example, a
                    // scroll of 30 and a pointer 50 px below the grid top with 20 px rows give row
                    // 4.
                    int selectedRow = (scrollOffsetX + Game.currentY - (baseY + offsetY)) / rowHeight;
                    int selectedCol = (pointerX + Game.currentX - (baseX + offsetX)) / colWidth;

                    if (cellKinds[currentTab] != 3) {
                        if (cellKinds[currentTab] != 32) {
                            scrollToSelection = true;
                        }

                        refreshSelection();

                        if (selectedRow != 5 || state == 5 || cellKinds[currentTab] != 26) {
                            if (selectedRow != 4 && (cellKinds[currentTab] == 21 || cellKinds[currentTab] == 25)) {
                                int newCol = selectedCol;
                                // On kinds 21 and 25, columns 1 to 4 of any row but row 4 all
                                // select index 1, and column 5 is treated as column 2.
                                if (newCol > 0 && newCol < 5) {
                                    selected = 1;
                                } else {
                                    if (newCol == 5) {
                                        newCol = 2;
                                    }

                                    selected = selectedRow * columns + newCol;
                                }
                            } else if (selectedRow != 5 || state == 5 || cellKinds[currentTab] != 32) {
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
                    dragMoved = true;
                }

                scrollDragging = true;
                pressActive = true;

                // The content moves opposite to the finger. While dragging it may overshoot either
                // end by 10 px; the recentring below and the held-key scroll clamp back to 0 and
                // the maximum.
                scrollOffsetX = dragStartScroll + (Game.pressY - Game.currentY);
                // On tab kind 32 the horizontal offset follows the drag only below the icon band.
                if (cellKinds[currentTab] != 32 || Game.currentY >= 70 + positions[1][1] + baseY + offsetY) {
                    pointerX = dragStartX + (Game.pressX - Game.currentX);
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

            if (Game.released) {
                int col;
                int row;
                dragOffset = -20;
                // Any release inside the grid returns focus from the tab bar to the grid.
                disabled = false;
                Game.released = false;

                dragging = false;
                if (cellKinds[currentTab] != 1) {
                    if (cellKinds[currentTab] != 3) {
                        if (cellKinds[currentTab] != 32) {
                            refreshSelection();
                            if (activeItem != null) {
                                activeItem.action.execute();
                            }
                        } else if (Game.currentY >= 90 + positions[1][1] + baseY + offsetY
                                && Math.abs(Game.pressX - Game.currentX) <= 10) {
                            // Row 1 is the first list row, hence row - 1 below.
                            row = (scrollOffsetX + Game.currentY - (baseY + offsetY)) / rowHeight;
                            col = (pointerX + Game.currentX - (baseX + offsetX)) / colWidth;

                            // The list is one row wide with at least 6 columns.
                            columns = mainItems.size() + altItems.size();
                            if (columns < 6) {
                                columns = 6;
                            }

                            state = 5;
                            // Cells are 20 px wide, and 8 px of the width is not scrolled. For
                            // example, 10 items in a 108 px view give 200 - 100 = 100 px of
                            // scroll. A short list gives a negative value, which is clamped to 0.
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
                        col = (pointerX + Game.currentX - (baseX + offsetX)) / colWidth;
                        if (col < 0) {
                            col = 0;
                        } else if (col > (CodeTables.labels[Game.playerState.board.boardIndex]).length - 1) {
                            col = (CodeTables.labels[Game.playerState.board.boardIndex]).length - 1;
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
                } else if (Game.currentX >= 33 + baseX && Game.currentX <= 53 + baseX) {
                    selected = 4;

                    if (Math.abs(Game.pressY - Game.currentY) < 10 && Math.abs(Game.pressX - Game.currentX) < 10) {
                        refreshSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (Game.currentX > 80 + baseX && Game.currentX <= 96 + baseX) {
                    selected = 1;

                    if (Math.abs(Game.pressY - Game.currentY) < 10 && Math.abs(Game.pressX - Game.currentX) < 10) {
                        refreshSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (Game.currentX > baseX && Game.currentX <= 30 + baseX) {
                    selected = ((Game.currentY - (baseY + offsetY)) / rowHeight * columns + (Game.currentX - (baseX + offsetX)) / colWidth);

                    if (selected > 12) {
                        selected = 12;
                    }

                    if (Math.abs(Game.pressY - Game.currentY) < 10 && Math.abs(Game.pressX - Game.currentX) < 10) {
                        refreshSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                } else if (Game.currentX > 100 + baseX && Game.currentX <= 120 + baseX) {
                    selected = (1 + ((Game.currentY - (baseY + offsetY)) / rowHeight * columns + (Game.currentX - (baseX + offsetX)) / colWidth));

                    if (selected > 14) {
                        selected = 14;
                    }

                    if (Math.abs(Game.pressY - Game.currentY) < 10 && Math.abs(Game.pressX - Game.currentX) < 10) {
                        refreshSelection();
                        if (activeItem != null) {
                            activeItem.action.execute();
                        }
                    }
                }
            }
        } else {
            dragging = false;

            // Outside the grid, kind 3 still lets the pointer scroll a 65 px band, unless the
            // press began inside the grid.
            if (cellKinds[currentTab] == 3
                    && !pressActive
                    && Game.isPointerInRect(offsetX + baseX, baseY + offsetY + 30, width, 65)) {
                dragMoved = false;
                if (Game.pointerDown) {
                    if (!scrollDragging) {
                        dragStartScroll = baseScrollX;
                        scrollDragging = true;
                        refreshSelection();
                    }

                    scrollOffsetX = dragStartScroll + (Game.pressY - Game.currentY);

                    if (scrollOffsetX < -10) {
                        scrollOffsetX = -10;
                    }

                    if (scrollOffsetX > maxScrollOffsetX + 10) {
                        scrollOffsetX = maxScrollOffsetX + 10;
                    }
                }

                if (Game.released) {
                    Game.released = false;
                    scrollDragging = false;
                }
            }
        }

        // pressActive lasts only while the pointer is held down.
        if (!Game.pointerDown) {
            pressActive = false;
        }

        // the lookup tables below give the next index for the fixed layout of tab kind 1
        if (Game.consumeKey(2)) {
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
                    // Each table has 15 entries indexed by selected, so on tab kind 1 selected
                    // must stay within 0 to 14; the caps of 12 and 14 on the pointer paths keep it
                    // in range.
                    selected = (new byte[]{0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11})[selected];
                    scrollToSelection = true;
                    refreshSelection();
                }
            }
        } else if (Game.consumeKey(4)) {
            if (cellKinds[currentTab] == 32) {
                selected--;
                scrollToSelection = true;

                if (selected < 0) {
                    selected = 0;
                }

                // Left and right on tab kind 32 never land on index 5. This keeps the icon band (0
                // to 4) and the strip (6 to 11) separate, and right stops at 11.
                if (selected == 5) {
                    selected = 6;
                }

                if (selected > 12 && selected < selected % columns) {
                    selected = state * columns - 1;
                }
            } else if (cellKinds[currentTab] != 1) {
                if (columns > 1 && selected % columns > 0) {
                    // On kinds 22 and 23 a successful page move skips recentring, but the
                    // selection still steps left.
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
        } else if (Game.consumeKey(6)) {
            if (cellKinds[currentTab] == 32) {
                selected++;
                scrollToSelection = true;

                if (selected == 12) {
                    selected = 11;
                }

                if (selected == 5) {
                    selected = 4;
                }

                if (selected > 12 && selected > state * columns - 1) {
                    selected = (state - 1) * columns;
                }
            } else if (cellKinds[currentTab] != 1) {
                // State serves as the row count here, so the last valid index is state * columns -
                // 1; moving down below stops at row state - 1 for the same reason.
                if (columns > 1 && selected < state * columns - 1) {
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
        } else if (Game.consumeKey(8)) {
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
                    if (selected / columns < state - 1) {
                        if (cellKinds[currentTab] == 21
                                || cellKinds[currentTab] == 25) {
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

        // With no items, held up or down scrolls the content by 10 px per frame, strictly within 0
        // to the maximum, and cancels recentring.
        if (items.size() == 0 && cellKinds[currentTab] != 22 && cellKinds[currentTab] != 23) {
            if (Game.keysHeld[2]) {
                scrollToSelection = false;
                scrollOffsetX -= 10;
                if (scrollOffsetX < 0) {
                    scrollOffsetX = 0;
                }
            } else if (Game.keysHeld[8]) {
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

            // For example, selected 13 with 5 columns is row 2. With 20 px rows and a 60 px view
            // that gives 40 - 30 = 10.
            scrollOffsetX = selected / columns * rowHeight - height / 2;
            if (scrollOffsetX < 0) {
                scrollOffsetX = 0;
            }

            if (scrollOffsetX > maxScrollOffsetX) {
                scrollOffsetX = maxScrollOffsetX;
            }

            if (cellKinds[currentTab] != 32) {
                // Tab kind 32 recentres horizontally only past index 4, so the icon band keeps its
                // horizontal offset.
                pointerX = selected % columns * colWidth - width / 2;
            } else if (selected > 4) {
                pointerX = selected % columns * colWidth - width / 2;
            }

            if (pointerX < 0) {
                pointerX = 0;
            }

            if (pointerX > maxScrollX) {
                pointerX = maxScrollX;
            }
        }
        // Runs after all the keys this screen uses have been consumed.
        super.handleInput();
    }

}
