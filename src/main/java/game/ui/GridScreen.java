/*
 * Shows a modal grid of cells over the battle screen, with a different layout for each page code
 * in stageData[stageIndex]. setStage chooses the layout: it sets the view size, columns, rows and
 * cell size, fills cellItems and sets the soft-key commands. refreshSelection then rebinds
 * selectCommand to whatever the cursor is on. Each frame, handleInput turns keys and pointer drags
 * into cursor moves, scroll targets and actions, and update eases the shared static scroll values
 * toward those targets. paint then draws the frame, the animated title, the grid, the highlight,
 * the cell items and any tooltip. stageData must be set through setStage before input or painting,
 * because almost every branch indexes it.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One shared instance comes from getInstance. Many fields are public or package-visible because
 * action objects built with this screen read and change them. The cursor is always read as row *
 * columns + column, so any code that changes columns also has to rebuild the cursor.
 */
public final class GridScreen extends BaseScreen {

    /**
     * Created lazily by getInstance and set back to null by clears, so the next getInstance builds
     * a new screen.
     */
    private static GridScreen instance;
    /**
     * Screen position of the frame's top-left corner. paint translates by it, and every pointer
     * hit test adds it back.
     */
    private int offsetX;
    private int offsetY;
    public int viewWidth;
    public int viewHeight;
    public int cursor;
    /**
     * Starts at 7 but is rewritten by setupFrame, setCellItems and the movement helpers. Some
     * layouts give different rows different widths, so the value can change while the cursor stays
     * in place.
     */
    public int columns = 7;
    private int rows;
    /**
     * Tooltip rectangle in screen coordinates, worked out by showTooltip. tipHeight is capped at
     * 100 px, and anything beyond that becomes tooltip scroll range.
     */
    private int tipX;
    private int tipY;
    private int tipWidth;
    private int tipHeight;
    public int cellWidth;
    public int cellHeight;
    /**
     * Grid origin relative to offsetX/offsetY. setStage resets it to (1, 35) and then nudges it
     * for each page, e.g. page 1 moves it to (6, 33).
     */
    private int contentX;
    private int contentY;
    private static String[] gridCaptions;
    /**
     * Only the lengths of these rows are used: they set how many animation frames page 31 cycles
     * through (3 for body type 3, otherwise 2).
     */
    private int[][] gridSizes;
    private int frameIndex;
    /**
     * Indexed by page code in setStage to get the caption. It has 33 entries, one for each code
     * from 0 to 32.
     */
    private String[] menuLabels;
    private String[] tooltipLines;
    public String caption;
    /**
     * Caption of the page that was left. paint slides it beside the new title while shakeStep is
     * nonzero.
     */
    private String previousCaption;
    /**
     * One MenuItem per cell. The default branch of refreshSelection turns the element at the
     * cursor index into the select command.
     */
    public Vector cellItems;
    private Vector infoLines;
    /**
     * Changes queued while a page is open. commitChanges sends and clears them, and isPendingFull
     * refuses new ones once there are 100.
     */
    public Vector pendingItems;
    public boolean tooltipShowing;
    public boolean inPicker;
    /**
     * When true, the title bar has focus instead of the grid. The bar is drawn in the highlight
     * colour, the cursor cell is not highlighted, and the default select command is null. The down
     * key gives focus back to the grid.
     */
    public boolean dirty;
    /**
     * Turns on the line of gold, coins and points that paint draws under the grid.
     */
    private boolean showCounter;
    /**
     * Set on the first frame of a press so the drag anchors are recorded only once, and cleared on
     * release. The tooltip drag uses it too.
     */
    private boolean selectionLatched;
    /**
     * Scroll positions captured when a drag starts. Each drag frame adds the pointer's distance
     * from the press point to them. While a tooltip is being dragged, anchorScrollX holds
     * tipScroll instead.
     */
    private int anchorScrollY;
    private int anchorScrollX;
    /**
     * The scroll state is static, so it is shared by every instance. For each axis there is a
     * target, an eased current value, a fractional remainder in the low 4 bits, the last step, and
     * a maximum that is never below 0.
     */
    private static int targetScrollY;
    public static int scrollY;
    private static int scrollYFraction;
    private static int scrollYStep;
    private static int maxScrollY;
    private static int tipTargetScroll;
    private static int tipScroll;
    private static int tipScrollFraction;
    private static int tipScrollStep;
    private static int tipMaxScroll;
    public static int targetScrollX;
    public static int scrollX;
    private static int scrollXFraction;
    private static int scrollXStep;
    public static int maxScrollX;
    /**
     * Index into stageData of the page being shown.
     */
    public static int stageIndex;
    /**
     * Title shake amount. update halves it toward zero each frame, and paint offsets the title by
     * it.
     */
    private static int shakeStep;
    /**
     * Sign of the horizontal position of the previous caption: it is drawn 100 px times this value
     * from the title centre.
     */
    private static int shakeX;
    /**
     * Page codes, one per page. The code at stageIndex picks the layout, the input rules and the
     * commit behaviour.
     */
    public static byte[] stageData;
    private Vector noticeLines;
    /**
     * Zero or a negative line count. showTooltip starts it at minus (lines - 1), paintTooltip adds
     * it to the line count and box height and steps it toward zero each frame. This opens the
     * tooltip one 15 px line per frame.
     */
    private int tipRevealLines;
    public Vector stageList;
    public Vector materialItems;
    public Vector itemSlots;
    public Vector gemItems;
    /**
     * Five slots, matching the five pick positions on pages 26 and 32. A null entry is a free
     * slot.
     */
    private Item2[] slotItems;
    /**
     * Five (x, y) pairs relative to the content origin. Set only for pages 26 and 32; otherwise it
     * is null.
     */
    private short[][] pickPositions;
    /**
     * Small pixel offsets for the title arrows. paint lowers each by 1 per frame until it reaches
     * 0.
     */
    private static byte rightArrowOffset;
    private static byte leftArrowOffset;
    /**
     * The actor whose equipment the slot tooltips read. showCellTooltip reports item views with
     * its id, or with the player's id when it is null.
     */
    public static Creature focusActor;
    /**
     * One gem icon index per socket of the item in the tooltip, with -1 for an empty socket. When
     * it is set, the tooltip grows by 16 px.
     */
    private byte[] tooltipBytes;
    private static boolean mapOpen;
    boolean scrollLocked;
    /**
     * Refreshed by update on page 0. paintCellItems uses cellRemainder as the last index when the
     * list has fewer than 42 entries.
     */
    private int cursorHold;
    private int cellRemainder;
    private int cellTotal;
    public Vector entryList;
    int pageIndex;
    public byte[] stageDataCopy;
    int lastStageIndex;
    public static String statusText;
    /**
     * Reset to -20 on every up/down key and on every release inside the grid.
     */
    int tooltipTimer;
    Image cardImage;
    /**
     * Index into entryList of the chosen entry, or -1 when there is none. paintCellTip and
     * showRecipeMenu treat column 1 as that entry.
     */
    int selectedIndex;
    boolean inputLocked;
    private String[] statusLines;
    private boolean scrollDragging;
    private boolean listDragging;
    private int savedScrollY;
    /**
     * Horizontal offset and per-frame step of the scrolling title. paint reverses the step at the
     * edges of its range.
     */
    int marqueeOffset;
    int marqueeStep;
    public static String titleText;
    public short actionCode;
    /**
     * Template type required by each equipment slot, in slot order. -1 accepts any type from 3 to
     * 7.
     */
    private static byte[] slotTypes;
    private static byte[] viewTypes;
    /**
     * Per-slot anchor points for equipment tooltips, indexed by slot number.
     */
    private static byte[][] slotPositions;

    static {
        // Bootstrap runs before the static defaults are applied.
        Bootstrap.init(117);
        cinitclone();
    }

    /**
     * Public, so these static defaults can be applied again after clears has set the arrays and
     * strings to null.
     */
    public static void cinitclone() {
        gridCaptions = null;
        shakeX = 1;
        mapOpen = false;
        statusText = "";
        titleText = "";
        slotTypes = new byte[] { 12, -1, 0, 9, 2, 8, 1, 8, 10, 11 };
        viewTypes = new byte[] {};
        slotPositions = new byte[][] {};
    }

    /**
     * Not synchronized. The first call runs the constructor, which already lays out the frame
     * through updateOrigin.
     */
    public static GridScreen getInstance() {
        if (instance == null) {
            return instance = new GridScreen();
        }
        return instance;
    }

    /**
     * The frame is re-centred on the canvas each time the screen is shown. Setting dirty puts
     * focus on the title bar first.
     */
    @Override
    public final void show() {
        super.show();
        updateOrigin();
        this.dirty = true;
    }

    /**
     * Centres a frame about 128 px wide on the canvas centre, then recomputes the scroll limits.
     * For example, centre (120, 160) gives origin (56, 83).
     */
    public final void updateOrigin() {
        this.offsetX = MainCanvas.centerX - 64;
        this.offsetY = MainCanvas.centerY - 77;
        updateDimensions();
    }

    /**
     * The fields are initialised before updateOrigin because updateDimensions reads columns, rows
     * and cell sizes. At that point the cell sizes are still 0, so both scroll limits start at 0.
     */
    public GridScreen() {
        this.gridSizes = new int[][] { { 0, 1, 2 }, { 0, 1 } };
        this.menuLabels = new String[] { CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt("") };
        this.caption = "";
        this.previousCaption = "";
        this.cellItems = new Vector();
        this.pendingItems = new Vector();
        this.tooltipShowing = false;
        this.inPicker = false;
        this.dirty = false;
        this.showCounter = false;
        this.stageList = new Vector();
        this.materialItems = new Vector();
        this.gemItems = new Vector();
        this.slotItems = new Item2[5];
        this.scrollLocked = false;
        this.entryList = new Vector();
        this.pageIndex = 0;
        // -20 is the same reset value handleInput writes to tooltipTimer.
        this.tooltipTimer = -20;
        this.selectedIndex = -1;
        this.inputLocked = false;
        this.savedScrollY = 0;
        this.marqueeStep = 1;
        String[] labels = { CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""),
                CipherWorker.decrypt("") };
        new Vector();
        updateOrigin();
        // The back command resets this screen through ResetAction, which is given this instance.
        this.backCommand = new MenuItem(CipherWorker.decrypt(""), new ResetAction(this));
        this.cursor = 0;
        stageIndex = 0;
        this.marqueeOffset = 0;
        this.marqueeStep = 1;
    }

    /**
     * Installs a new cell list and derives the row count as a ceiling over 7 columns, with at
     * least 5 rows and at most 6 on page 0. For example, 23 items give 3 full rows plus a partial
     * one, so 4, which is raised to 5. Page 0 with 50 items gives 8, cut to 6. It reads stageData,
     * so setStage must have set it first. It ends with refreshSelection so the select command
     * matches the new list.
     */
    private void setCellItems(final Vector v) {
        this.cellItems = v;
        columns = 7;
        rows = v.size() / columns;
        if (v.size() % columns != 0) {
            ++rows;
        }
        if (rows < 5) {
            rows = 5;
        }
        if (stageData[stageIndex] == 0 && rows > 6) {
            rows = 6;
        }
        this.updateDimensions();
        this.dirty = true;
        this.refreshSelection();
    }

    /**
     * Scroll range is content size minus view size, clamped at 0. For example, 7 columns of 18 px
     * in a 126 px view gives maxScrollX 0, and 8 rows of 18 px in a 90 px view gives maxScrollY
     * 54.
     */
    private void updateDimensions() {
        maxScrollX = this.columns * this.cellWidth - this.viewWidth;
        maxScrollY = this.rows * this.cellHeight - this.viewHeight;
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
    }

    /**
     * Switches to page n of data. It clears the commands, cell list, info lines and pick
     * positions, resets the content origin and cursor, and then lays out the page for its code.
     * inPicker is kept for tooltips, which then add rank or weight lines. The early
     * refreshSelection call runs before the page-specific setup, so some pages call it again once
     * their layout exists.
     */
    public final void setStage(final int n, final boolean inPicker, final byte[] data) {
        this.inPicker = inPicker;
        if (inPicker) {
            this.stageDataCopy = data;
        }
        stageData = data;
        stageIndex = n;
        this.cursor = 0;
        this.refreshSelection();
        shakeStep = 0;
        this.leftCommand = null;
        this.showCounter = false;
        this.infoLines = null;
        this.pickPositions = null;
        this.cellItems.removeAllElements();
        this.contentX = 1;
        this.contentY = 35;
        // Captions only change when there is more than one page. The old caption is kept so paint
        // can slide it out.
        if (stageData.length > 1) {
            this.previousCaption = this.caption;
            this.caption = this.menuLabels[stageData[stageIndex]];
        }
        this.pageIndex = 0;
        // Code 0 pages are not remembered in lastStageIndex.
        if (stageData[stageIndex] != 0) {
            this.lastStageIndex = stageIndex;
        }
        new StringBuffer(Labels.get("")).append(stageData[stageIndex]).toString();
        switch (stageData[stageIndex]) {
            // Builds the list before the frame, so setupFrame receives the row count setCellItems
            // just derived. setupFrame then resets both scroll positions.
            case 0: {
                this.showCounter = true;
                this.setCellItems(this.buildMenuList());
                this.setupFrame(126, 90, 7, this.rows, 18, 18);
                this.leftCommand = new MenuItem(Labels.get(""), new MainMenuAction(this, 0));
                break;
            }
            // The left command depends on what the player has. With only a partner or only a
            // companion, that single command is used directly. With both, the two commands are
            // handed together to one command.
            case 1: {
                this.contentX += 5;
                this.contentY -= 2;
                this.setupFrame(117, 104, 3, 5, 97, 21);
                final Vector v = new Vector();
                if (MainCanvas.battleScreen.player.partnerId != -1) {
                    v.addElement(new MenuItem(Labels.get(""), new HelpAction(this)));
                }
                if (MainCanvas.battleScreen.player.hasCompanion) {
                    v.addElement(new MenuItem(Labels.get(""), new ae(this)));
                }
                if (v.size() == 1) {
                    this.leftCommand = (MenuItem) v.elementAt(0);
                    break;
                }
                if (v.size() == 2) {
                    this.leftCommand = new MenuItem(Labels.get(""), new aj(this, v));
                }
                break;
            }
            case 2: {
                this.contentY += 13;
                this.setupFrame(124, 94, 1, 5, 125, 19);
                break;
            }
            case 3: {
                this.leftCommand = null;
                this.contentX += 5;
                this.contentY += 7;
                this.cursor = 0;
                // One column per countable entry of the player and a single row, so only
                // horizontal movement applies.
                this.setupFrame(114, 30, MainCanvas.battleScreen.player.maxCount(), 1, 23, 20);
                break;
            }
            case 4: {
                this.selectCommand = null;
                this.showCounter = true;
                this.contentX -= 4;
                this.contentY -= 2;
                // The early refreshSelection already built statusLines and set 18 rows. This
                // resets rows to 10 until refreshSelection runs again.
                this.setupFrame(134, 95, 1, 10, 50, 12);
                break;
            }
            case 5: {
                this.showCounter = true;
                this.contentX -= 4;
                this.contentY -= 2;
                // One 32 px row per party member, so an empty party gives zero rows.
                this.setupFrame(134, 95, 1, Creature.members.size(), 130, 32);
                break;
            }
            case 6: {
                this.showCounter = true;
                this.contentX -= 4;
                this.contentY -= 2;
                // The frame height comes from the notice line count before the lines are cleared
                // again.
                this.loadNotices();
                this.setupFrame(134, 95, 1, this.noticeLines.size(), 130, 15);
                this.noticeLines.removeAllElements();
                break;
            }
            case 7: {
                this.contentX += 5;
                this.contentY += 7;
                this.leftCommand = null;
                // refreshSelection builds the skill text and calls setupFrame itself, so no frame
                // is set here.
                this.refreshSelection();
                break;
            }
            case 8: {
                this.contentX += 9;
                this.contentY -= 5;
                this.caption = Labels.get("");
                this.selectCommand = new MenuItem(Labels.get(""), new ResetAction2(this));
                this.leftCommand = new MenuItem(Labels.get(""), new ShowMenuAction(this));
                break;
            }
            case 9: {
                this.showCounter = true;
                this.setupFrame(126, 90, 1, 1, 18, 18);
                // Type -1 lets fillCellsByType take every item. setupFrame's 1x1 size is then
                // replaced by setCellItems' 7-column count.
                this.fillCellsByType(MainCanvas.battleScreen.items, -1);
                this.setCellItems(this.cellItems);
                this.setSortCommand(-1);
                break;
            }
            case 10: {
                this.showCounter = true;
                this.setupFrame(126, 90, 1, 1, 18, 18);
                this.fillSlotCells(MainCanvas.battleScreen.items);
                this.setCellItems(this.cellItems);
                this.leftCommand = new MenuItem(Labels.get(""), new SlotClickHandler(this));
                break;
            }
            case 11:
            case 12:
            case 13: {
                this.showCounter = true;
                this.setupFrame(126, 90, 1, 1, 18, 18);
                // Codes 11 to 13 select template types 0 to 2. The same value goes into the sort
                // command.
                this.fillCellsByType(MainCanvas.battleScreen.items, stageData[stageIndex] - 11);
                this.setCellItems(this.cellItems);
                this.setSortCommand(stageData[stageIndex] - 11);
                break;
            }
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                this.showCounter = true;
                this.setupFrame(126, 90, 1, 1, 18, 18);
                // Codes 14 to 18 select template types 8 to 12. For example, code 15 filters type
                // 9.
                this.fillCellsByType(MainCanvas.battleScreen.items, stageData[stageIndex] - 6);
                this.setCellItems(this.cellItems);
                this.setSortCommand(stageData[stageIndex] - 6);
                break;
            }
            case 19: {
                this.showCounter = true;
                this.setupFrame(126, 90, 1, 1, 18, 18);
                this.fillAllCells();
                this.setCellItems(this.cellItems);
                break;
            }
            case 20: {
                this.showCounter = true;
                this.setupFrame(126, 90, 1, 1, 18, 18);
                this.setCellItems(this.cellItems);
                this.leftCommand = new MenuItem(Labels.get(""), new ag(this));
                final String s = this.caption;
                // Adds a 1-based page number to the caption. For example, stageIndex 2 appends 3.
                this.caption = new StringBuffer(String.valueOf(s)).append(Labels.get("")).append(stageIndex + 1).toString();
                break;
            }
            case 21: {
                this.contentX++;
                this.contentY -= 6;
                this.setCellItems(this.cellItems);
                // 3 columns by 5 rows of 20x23 px cells. moveDown later widens the bottom row on
                // demand.
                this.setupFrame(126, 110, 3, 5, 20, 23);
                this.refreshSelection();
                this.updateBuildSlots();
                break;
            }
            case 22:
            case 23: {
                this.showCounter = true;
                this.contentX += 9;
                this.cursor = 0;
                // Direction 0 never crosses between the two lists. It only computes rows from the
                // list lengths for setupFrame to use.
                this.moveSelectionX(0);
                this.setupFrame(108, 90, 6, this.rows, 18, 18);
                this.refreshSelection();
                break;
            }
            case 24: {
                this.showCounter = true;
                this.setupFrame(126, 90, 7, this.rows, 18, 18);
                // setupFrame runs first here, and setCellItems then replaces the columns with 7
                // and recomputes rows from the new list.
                this.setCellItems(this.fillItemsFromInventory());
                this.leftCommand = new MenuItem(Labels.get(""), new ShowNextPageAction(this));
                break;
            }
            case 25: {
                // dirty is cleared so the grid, not the title, has focus. The bag items of
                // category 2 are loaded into materialItems.
                this.dirty = false;
                this.contentX++;
                this.contentY -= 4;
                this.setCellItems(this.cellItems);
                this.setupFrame(126, 110, 3, 5, 20, 23);
                this.caption = Labels.get("");
                this.addItems(false, 2, 0);
                this.selectCommand = new MenuItem("", new BoundAction(this));
                this.updateBuildSlots();
                break;
            }
            case 26: {
                this.contentX++;
                this.contentY -= 4;
                this.setupFrame(126, 108, 5, 1, 20, 18);
                // The five picks sit symmetrically about the view centre: two at the top, one in
                // the middle and two at the bottom. For example, viewWidth 126 gives x = 19, 89
                // and 53.
                this.pickPositions = new short[][] { { (short) (this.viewWidth / 2 - 44), 20 },
                        { (short) (this.viewWidth / 2 + 26), 20 }, { (short) (this.viewWidth / 2 - 10), 43 },
                        { (short) (this.viewWidth / 2 - 44), 65 }, { (short) (this.viewWidth / 2 + 26), 65 } };
                // Loads bag items whose group, not category, is 1.
                this.addItems(true, 1, 0);
                this.itemSlots = new Vector();
                this.selectCommand = new MenuItem(Labels.get(""), new g(this));
                this.leftCommand = new MenuItem(Labels.get(""), new WarnAction(this));
                break;
            }
            case 27: {
                this.showCounter = true;
                this.contentX -= 4;
                this.contentY -= 2;
                // clearNoticeLines may have set the list to null, and the frame height needs its
                // size.
                if (this.noticeLines == null) {
                    this.noticeLines = new Vector();
                }
                this.setupFrame(134, 95, 1, this.noticeLines.size(), 130, 15);
                this.leftCommand = new MenuItem(Labels.get(""), new ReturnToMenuAction(this));
                break;
            }
            case 28: {
                this.contentX++;
                this.contentY -= 4;
                int columnCount;
                // Width is half the slot count, but never less than 6. For example, 14 slots give
                // 7 columns.
                if ((columnCount = this.itemSlots.size() / 2) < 6) {
                    columnCount = 6;
                }
                this.setupFrame(126, 108, columnCount, 3, 20, 18);
                this.selectCommand = new MenuItem(Labels.get(""), new u2c82u308(this));
                this.leftCommand = new MenuItem(Labels.get(""), new RefreshAction2(this));
                break;
            }
            case 29: {
                // Counts consumables and specials with a positive count, the same entries
                // buildSlotList creates. At least 5 rows are used.
                this.setCellItems(this.buildSlotList());
                int count = 0;
                for (int k = 0; k < MainCanvas.battleScreen.consumables.length; ++k) {
                    if (MainCanvas.battleScreen.consumables[k].count > 0) {
                        ++count;
                    }
                }
                for (int l = 0; l < MainCanvas.battleScreen.specials.length; ++l) {
                    if (MainCanvas.battleScreen.specials[l].count > 0) {
                        ++count;
                    }
                }
                if (count < 5) {
                    count = 5;
                }
                this.setupFrame(126, 100, 1, count, 126, 20);
                this.dirty = true;
                break;
            }
            case 30: {
                this.setCellItems(this.buildSlotList());
                this.setupFrame(126, 100, 1, 6, 126, 20);
                this.dirty = true;
                break;
            }
            case 31: {
                this.contentX += 5;
                this.contentY -= 2;
                this.setupFrame(117, 104, 2, 5, 97, 21);
                break;
            }
            case 32: {
                this.contentX++;
                this.contentY -= 4;
                this.setupFrame(126, 108, 5, 1, 20, 18);
                // Same five-pick layout as page 26, moved 20 px higher. All slots are emptied and
                // gems collected before the command is bound.
                this.pickPositions = new short[][] { { (short) (this.viewWidth / 2 - 44), 0 },
                        { (short) (this.viewWidth / 2 + 26), 0 }, { (short) (this.viewWidth / 2 - 10), 20 },
                        { (short) (this.viewWidth / 2 - 44), 42 }, { (short) (this.viewWidth / 2 + 26), 42 } };
                for (int n4 = 0; n4 < this.slotItems.length; ++n4) {
                    this.slotItems[n4] = null;
                }
                this.collectGemItems();
                this.itemSlots = new Vector();
                this.selectCommand = new MenuItem("", new DeleteAction(this));
                this.leftCommand = new MenuItem(Labels.get(""), new ab(this));
                break;
            }
            case 127: {
                this.showCounter = true;
                this.setupFrame(126, 90, 1, 1, 18, 18);
                this.fillCellsByType(MainCanvas.battleScreen.items, -1);
                this.setCellItems(this.cellItems);
                this.leftCommand = new MenuItem(Labels.get(""), new SlotAction(this, -1));
                break;
            }
            default:
                break;
        }
        // Puts the cursor back at 0 if it lands on or past the last cell index of the new layout,
        // e.g. at 14 or more for 3 columns and 5 rows.
        if (this.cursor >= this.rows * this.columns - 1) {
            this.cursor = 0;
        }
    }

    /**
     * Stores the frame geometry, recomputes the scroll limits and snaps both scroll axes straight
     * to 0. The fractional remainders are not reset, so any leftover carries into the next easing.
     */
    private void setupFrame(final int width, final int height, final int columns, final int rows, final int cellWidth,
            final int cellHeight) {
        this.viewWidth = width;
        this.viewHeight = height;
        this.columns = columns;
        this.rows = rows;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.updateDimensions();
        targetScrollY = 0;
        targetScrollX = 0;
        scrollY = 0;
        scrollX = 0;
    }

    /**
     * Order matters. Tooltip input is handled first and consumes up/down, so the grid does not
     * move under an open tooltip. Title taps are turned into key presses before the title-focus
     * branch reads them. Pointer handling can set the cursor before key handling, and the
     * auto-scroll step uses whatever cursor results. BaseScreen gets the remaining input last.
     */
    @Override
    public final void handleInput() {
        // Up/down scroll the tooltip by 10 px only when its height was capped at 100. A shorter
        // tooltip closes on either key instead.
        if (tooltipShowing) {
            if (MainCanvas.keysHeld[2]) {
                if (tipHeight >= 100) {
                    if ((tipTargetScroll -= 10) < 0) {
                        tipTargetScroll = 0;
                    }
                } else {
                    hideTooltip();
                }
                MainCanvas.keysPressed[2] = false;
            } else if (MainCanvas.keysHeld[8]) {
                if (tipHeight >= 100) {
                    if ((tipTargetScroll += 10) > tipMaxScroll) {
                        tipTargetScroll = tipMaxScroll;
                    }
                } else {
                    hideTooltip();
                }
                MainCanvas.keysPressed[8] = false;
            }
            MainCanvas.consumeKey(2);
            MainCanvas.consumeKey(8);
            // Dragging inside the tooltip scrolls it opposite to the pointer. For example,
            // pressing at y 100 and moving to y 70 adds 30 to the anchor, clamped to [0,
            // tipMaxScroll].
            if (MainCanvas.pointerDown
                    && MainCanvas.isPointerInRect(tipX, tipY, tipWidth - 1, tipHeight - 1 + tipRevealLines * 15)) {
                if (!selectionLatched) {
                    anchorScrollX = tipScroll;
                    selectionLatched = true;
                }
                if ((tipTargetScroll = anchorScrollX + (MainCanvas.pressY - MainCanvas.pointerY)) < 0) {
                    tipTargetScroll = 0;
                }
                if (tipTargetScroll > tipMaxScroll) {
                    tipTargetScroll = tipMaxScroll;
                }
            }
            // A tap that ends outside the tooltip and moved under 10 px on both axes closes it.
            // Dragging out of the box does not.
            if (MainCanvas.tapReleased) {
                selectionLatched = false;
                MainCanvas.tapReleased = false;
                if (!MainCanvas.isPointerInRect(tipX, tipY, tipWidth - 1, tipHeight - 1 + tipRevealLines * 15)
                        && Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10
                        && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                    hideTooltip();
                }
            }
        }
        if (MainCanvas.keysPressed[4] || MainCanvas.keysPressed[6]) {
            hideTooltip();
        }
        // a tap on the title arrows acts like the left/right keys
        if (MainCanvas.tapReleased && Math.abs(MainCanvas.pointerY - MainCanvas.pressY) <= 10
                && Math.abs(MainCanvas.pointerX - MainCanvas.pressX) <= 10) {
            // Two 30x35 px zones at the left and right ends of the title bar.
            if (MainCanvas.isPointerInRect(offsetX - 5, offsetY, 30, 35)) {
                dirty = true;
                MainCanvas.keysPressed[4] = true;
            }
            if (MainCanvas.isPointerInRect(offsetX + 104, offsetY, 30, 35)) {
                dirty = true;
                MainCanvas.keysPressed[6] = true;
            }
        }
        // While the title has focus, down hands focus to the grid and rebinds the command. Left
        // and right are consumed here so the grid code below does not also see them.
        if (dirty) {
            if (MainCanvas.consumeKey(8)) {
                dirty = false;
                refreshSelection();
                MainCanvas.keysHeld[8] = false;
                if (stageData[stageIndex] == 1) {
                    cursor = 0;
                }
            } else if (!MainCanvas.consumeKey(4)) {
                MainCanvas.consumeKey(6);
            }
        } else if (stageData[stageIndex] != 26 && scrollY == 0 && columns != 0 && cursor / columns == 0
                && MainCanvas.consumeKey(2) && stageData[stageIndex] != 32) {
            dirty = true;
            selectCommand = null;
        }
        boolean moved = false;
        if (MainCanvas.isPointerInRect(offsetX + contentX, offsetY + contentY, viewWidth, viewHeight)) {
            // A tap in one of the five 23x23 px boxes (3 px margin around each pick) selects that
            // pick. It also collapses the layout back to one row of 5 with the scroll reset.
            if (stageData[stageIndex] == 26) {
                if (MainCanvas.tapReleased) {
                    int length = pickPositions.length;
                    for (int i = 0; i < length; i++) {
                        if (MainCanvas.isPointerInRect(offsetX + contentX + pickPositions[i][0] - 3,
                                offsetY + contentY + pickPositions[i][1] - 3, 23, 23)) {
                            MainCanvas.tapReleased = false;
                            cursor = i;
                            if (rows != 1) {
                                rows = 1;
                                columns = 5;
                                targetScrollY = 0;
                                targetScrollX = 0;
                                scrollY = 0;
                                scrollX = 0;
                            }
                        }
                    }
                }
            }
            // On page 32 the band from the picks' top edge to 65 px below hits the picks. A tap
            // there also opens the gem menu.
            if (stageData[stageIndex] == 32) {
                if (MainCanvas.pointerY >= offsetY + contentY + pickPositions[1][1]
                        && MainCanvas.pointerY <= pickPositions[1][1] + 65 + offsetY + contentY) {
                    if (MainCanvas.tapReleased) {
                        int length = pickPositions.length;
                        for (int i = 0; i < length; i++) {
                            if (MainCanvas.isPointerInRect(offsetX + contentX + pickPositions[i][0] - 3,
                                    offsetY + contentY + pickPositions[i][1] - 3, 23, 23)) {
                                MainCanvas.tapReleased = false;
                                cursor = i;
                                if (rows != 1) {
                                    rows = 1;
                                    columns = 5;
                                    targetScrollY = 0;
                                    targetScrollX = 0;
                                    scrollY = 0;
                                    scrollX = 0;
                                }
                                showGemMenu();
                            }
                        }
                    }
                } else if (MainCanvas.isPointerInRect(contentX + offsetX, offsetY + contentY + 4 * cellHeight - 5,
                        120, 20)) {
                    MainCanvas.tapReleased = false;
                    // Maps the tap into the 6-wide strip, whose indices run from 6 to 11. For
                    // example, a tap in the first strip row 45 px right of the strip's left inset
                    // gives 45 / 20 = 2, so cursor 8.
                    cursor = (MainCanvas.pointerY - (offsetY + contentY + 4 * cellHeight - 5)) / cellHeight * 6
                            + (MainCanvas.pointerX - (contentX + offsetX + 5)) / 20 + 6;
                    if (cursor < 6) {
                        cursor = 6;
                    } else if (cursor > 11) {
                        cursor = 11;
                    }
                    if (rows != 1) {
                        rows = 1;
                        columns = 6;
                        targetScrollY = 0;
                        targetScrollX = 0;
                        scrollY = 0;
                        scrollX = 0;
                    }
                    showGemMenu();
                }
            }
            // A press starts a drag, except on page 1 or while a tooltip is open. On the first
            // frame it records anchors and moves the cursor to the pressed cell.
            if (MainCanvas.pointerDown && stageData[stageIndex] != 1 && !tooltipShowing) {
                if (!selectionLatched) {
                    anchorScrollY = scrollY;
                    anchorScrollX = scrollX;
                    selectionLatched = true;
                    // cell under the pointer
                    int row = (targetScrollY + MainCanvas.pointerY - (offsetY + contentY)) / cellHeight;
                    int column = (targetScrollX + MainCanvas.pointerX - (offsetX + contentX)) / cellWidth;
                    // Page 3 moves its cursor on release instead, and page 32 never marks the
                    // press as a move, so it does not auto-scroll.
                    if (stageData[stageIndex] != 3) {
                        if (stageData[stageIndex] != 32) {
                            moved = true;
                        }
                        refreshSelection();
                        // Pressing row 5 of page 26's material layout sets cursor 3 and steps
                        // down, so moveSelection rebuilds the strip layout.
                        if (row == 5 && rows != 5 && stageData[stageIndex] == 26) {
                            cursor = 3;
                            moveSelection(1, false);
                        } else if (row != 4 && (stageData[stageIndex] == 21 || stageData[stageIndex] == 25)) {
                            if (column > 0 && column < 5) {
                                cursor = 1;
                            } else {
                                if (column == 5) {
                                    column = 2;
                                }
                                cursor = row * columns + column;
                            }
                        } else if (row == 5 && rows != 5 && stageData[stageIndex] == 32) {
                            cursor = 3;
                            moveSelection(1, true);
                        } else {
                            // Entering the bottom row from above first switches to its wide layout
                            // through moveDown, before the cursor is placed from the press.
                            if ((stageData[stageIndex] == 21 || stageData[stageIndex] == 25) && row == 4
                                    && cursor / columns != 4) {
                                cursor = 10;
                                moveDown(1);
                            }
                            if (stageData[stageIndex] != 32) {
                                cursor = row * columns + column;
                            }
                        }
                    }
                }
                // Dragging up raises the target. The target may go 10 px past either end, and
                // update springs it back once it is near.
                listDragging = true;
                scrollDragging = true;
                targetScrollY = anchorScrollY + (MainCanvas.pressY - MainCanvas.pointerY);
                // Page 32 allows horizontal dragging only below the picks, where the scrolling
                // strip is.
                if (stageData[stageIndex] != 32
                        || MainCanvas.pointerY >= pickPositions[1][1] + 70 + offsetY + contentY) {
                    targetScrollX = anchorScrollX + (MainCanvas.pressX - MainCanvas.pointerX);
                }
                if (targetScrollY < -10) {
                    targetScrollY = -10;
                }
                if (targetScrollY > maxScrollY + 10) {
                    targetScrollY = maxScrollY + 10;
                }
                if (targetScrollX < -10) {
                    targetScrollX = -10;
                }
                if (targetScrollX > maxScrollX + 10) {
                    targetScrollX = maxScrollX + 10;
                }
            }
            // A release clears the drag latch and title focus, then acts on the layout. Most pages
            // rebind and run the select command. Page 32 acts only on taps at least 90 px below
            // the picks, page 3 acts on a second tap, and page 1 uses fixed x bands.
            if (MainCanvas.tapReleased) {
                tooltipTimer = -20;
                dirty = false;
                MainCanvas.tapReleased = false;
                selectionLatched = false;
                if (stageData[stageIndex] != 1) {
                    if (stageData[stageIndex] != 3) {
                        if (stageData[stageIndex] != 32) {
                            refreshSelection();
                            if (selectCommand != null) {
                                selectCommand.action.execute();
                            }
                        } else if (MainCanvas.pointerY >= pickPositions[1][1] + 90 + offsetY + contentY
                                && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) <= 10) {
                            int row = (targetScrollY + MainCanvas.pointerY - (offsetY + contentY)) / cellHeight;
                            int column = (targetScrollX + MainCanvas.pointerX - (offsetX + contentX)) / cellWidth;
                            // Rebuilds the 5-row strip layout, gems then materials, at least 6
                            // columns of 20 px with an 8 px inset. The cursor counts rows from the
                            // strip's first row.
                            columns = gemItems.size() + materialItems.size();
                            if (columns < 6) {
                                columns = 6;
                            }
                            rows = 5;
                            if ((maxScrollX = columns * 20 - (viewWidth - 8)) < 0) {
                                maxScrollX = 0;
                            }
                            cursor = (row - 1) * columns + column;
                            if (selectCommand != null) {
                                selectCommand.action.execute();
                            }
                        }
                    } else {
                        // The column is clamped to the class's skill count. The first tap on a
                        // column selects it, and a second tap on the same column runs the command.
                        int column;
                        if ((column = (targetScrollX + MainCanvas.pointerX - (offsetX + contentX)) / cellWidth) < 0) {
                            column = 0;
                        } else if (column > ClassTables.skillColumns[MainCanvas.battleScreen.player.classIndex].length - 1) {
                            column = ClassTables.skillColumns[MainCanvas.battleScreen.player.classIndex].length - 1;
                        }
                        if (cursor != column) {
                            cursor = column;
                        } else {
                            refreshSelection();
                            if (selectCommand != null) {
                                selectCommand.action.execute();
                            }
                        }
                    }
                } else if (MainCanvas.pointerX >= offsetX + 33 && MainCanvas.pointerX <= offsetX + 53) {
                    cursor = 4;
                    if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10
                            && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                        refreshSelection();
                        if (selectCommand != null) {
                            selectCommand.action.execute();
                        }
                    }
                } else if (MainCanvas.pointerX > offsetX + 80 && MainCanvas.pointerX <= offsetX + 96) {
                    cursor = 1;
                    if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10
                            && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                        refreshSelection();
                        if (selectCommand != null) {
                            selectCommand.action.execute();
                        }
                    }
                } else if (MainCanvas.pointerX > offsetX && MainCanvas.pointerX <= offsetX + 30) {
                    // Left column: the cell comes from the pressed row and column, capped at 12.
                    int row = (MainCanvas.pointerY - (offsetY + contentY)) / cellHeight;
                    int column = (MainCanvas.pointerX - (offsetX + contentX)) / cellWidth;
                    cursor = row * columns + column;
                    if (cursor > 12) {
                        cursor = 12;
                    }
                    if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10
                            && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                        refreshSelection();
                        if (selectCommand != null) {
                            selectCommand.action.execute();
                        }
                    }
                } else if (MainCanvas.pointerX > offsetX + 100 && MainCanvas.pointerX <= offsetX + 120) {
                    int row = (MainCanvas.pointerY - (offsetY + contentY)) / cellHeight;
                    int column = (MainCanvas.pointerX - (offsetX + contentX)) / cellWidth;
                    // Right column is offset by one. For example, with 3 columns of 97 px and
                    // contentX 6, a pointer 110 px in gives column 1, so row 2 yields 2 * 3 + 1 +
                    // 1 = 8, capped at 14.
                    cursor = row * columns + column + 1;
                    if (cursor > 14) {
                        cursor = 14;
                    }
                    if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10
                            && Math.abs(MainCanvas.pressX - MainCanvas.pointerX) < 10) {
                        refreshSelection();
                        if (selectCommand != null) {
                            selectCommand.action.execute();
                        }
                    }
                }
            }
        } else {
            selectionLatched = false;
            // Outside the grid, page 3 has a separate text area starting 30 px below the content
            // top and 65 px tall. It drags vertically within the range refreshSelection computed.
            if (stageData[stageIndex] == 3 && !scrollDragging
                    && MainCanvas.isPointerInRect(offsetX + contentX, offsetY + contentY + 30, viewWidth, 65)) {
                if (MainCanvas.pointerDown) {
                    if (!listDragging) {
                        anchorScrollY = scrollY;
                        listDragging = true;
                        refreshSelection();
                    }
                    if ((targetScrollY = anchorScrollY + (MainCanvas.pressY - MainCanvas.pointerY)) < -10) {
                        targetScrollY = -10;
                    }
                    if (targetScrollY > maxScrollY + 10) {
                        targetScrollY = maxScrollY + 10;
                    }
                }
                if (MainCanvas.tapReleased) {
                    MainCanvas.tapReleased = false;
                    listDragging = false;
                }
            }
        }
        if (!MainCanvas.pointerDown) {
            scrollDragging = false;
        }
        // Up: pages 32 and 26 use the pick navigation, page 8 and pages 21/25 first re-lay their
        // wide row, and the cursor then moves one row up if it can.
        if (MainCanvas.consumeKey(2)) {
            tooltipTimer = -20;
            if (stageData[stageIndex] == 32) {
                moveSelection(-1, true);
            } else if (stageData[stageIndex] == 26) {
                moveSelection(-1, false);
            } else {
                if (stageData[stageIndex] == 8) {
                    moveAcross(-1);
                } else if (stageData[stageIndex] == 21 || stageData[stageIndex] == 25) {
                    moveDown(-1);
                }
                if (stageData[stageIndex] != 1) {
                    if (cursor / columns > 0) {
                        moved = true;
                        cursor -= columns;
                        refreshSelection();
                    }
                } else {
                    // Page 1 cells have no regular grid, so each cursor index from 0 to 14 maps to
                    // its upward neighbour. For example, from 4 the cursor goes to 12.
                    final byte[] upMap = { 0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11 };
                    cursor = upMap[cursor];
                    moved = true;
                    refreshSelection();
                }
            }
        } else if (MainCanvas.consumeKey(4)) {
            // On page 32, left steps back and skips index 5, the gap between the picks and the
            // strip, so from 6 the cursor goes to 4.
            if (stageData[stageIndex] == 32) {
                cursor--;
                moved = true;
                if (cursor < 0) {
                    cursor = 0;
                }
                if (cursor == 5) {
                    cursor = 6;
                }
                if (cursor > 12 && cursor < cursor % columns) {
                    cursor = rows * columns - 1;
                }
            } else if (stageData[stageIndex] != 1) {
                if (columns > 1 && cursor % columns > 0) {
                    // On pages 22/23 a left move that crosses lists has already placed the scroll
                    // through moveSelectionX, so no auto-scroll is requested.
                    if (stageData[stageIndex] != 22 && stageData[stageIndex] != 23 || !moveSelectionX(-1)) {
                        moved = true;
                    }
                    cursor--;
                    refreshSelection();
                }
            } else {
                // Leftward neighbour for each page-1 cell index, e.g. from 2 the cursor goes to 1.
                final byte[] leftMap = { 0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1 };
                moved = true;
                cursor = leftMap[cursor];
                refreshSelection();
            }
        } else if (MainCanvas.consumeKey(6)) {
            // On page 32, right stops at 11 at the end of the strip and at 4 at the last pick.
            if (stageData[stageIndex] == 32) {
                cursor++;
                moved = true;
                if (cursor == 12) {
                    cursor = 11;
                }
                if (cursor == 5) {
                    cursor = 4;
                }
                if (cursor > 12 && cursor > rows * columns - 1) {
                    cursor = (rows - 1) * columns;
                }
            } else if (stageData[stageIndex] != 1) {
                if (columns > 1 && cursor < rows * columns - 1) {
                    // Same list-crossing rule as the left key, with the swap done before the
                    // cursor steps into the other list.
                    if (stageData[stageIndex] != 22 && stageData[stageIndex] != 23 || !moveSelectionX(1)) {
                        moved = true;
                    }
                    cursor++;
                    refreshSelection();
                }
            } else {
                final byte[] rightMap = {};
                moved = true;
                cursor = rightMap[cursor];
                refreshSelection();
            }
        } else if (MainCanvas.consumeKey(8)) {
            tooltipTimer = -20;
            if (stageData[stageIndex] == 32) {
                moveSelection(1, true);
            } else if (stageData[stageIndex] == 26) {
                moveSelection(1, false);
            } else {
                if (stageData[stageIndex] == 8) {
                    moveAcross(1);
                }
                if (stageData[stageIndex] != 1) {
                    // Down only moves when a row exists below. moveDown may change columns, and
                    // the step then adds the new width.
                    if (cursor / columns < rows - 1) {
                        if (stageData[stageIndex] == 21 || stageData[stageIndex] == 25) {
                            moveDown(1);
                        }
                        moved = true;
                        cursor += columns;
                        refreshSelection();
                    }
                } else {
                    cursor = (new byte[] {})[cursor];
                    moved = true;
                    refreshSelection();
                }
            }
        }
        // With an empty grid, holding up or down scrolls the view 10 px per frame and cancels any
        // cursor-driven scroll.
        if (cellItems.size() == 0 && stageData[stageIndex] != 22 && stageData[stageIndex] != 23) {
            if (MainCanvas.keysHeld[2]) {
                moved = false;
                if ((targetScrollY -= 10) < 0) {
                    targetScrollY = 0;
                }
            } else if (MainCanvas.keysHeld[8]) {
                moved = false;
                if ((targetScrollY += 10) > maxScrollY) {
                    targetScrollY = maxScrollY;
                }
            }
        }
        // keep the cursor cell in view
        if (moved) {
            // Centres the cursor's row and column in the view, clamped to the scroll range. For
            // example, cursor 20 with 7 columns, 18 px rows and a 90 px view gives 36 - 45 = -9,
            // which clamps to 0.
            if ((targetScrollY = cursor / columns * cellHeight - viewHeight / 2) < 0) {
                targetScrollY = 0;
            }
            if (targetScrollY > maxScrollY) {
                targetScrollY = maxScrollY;
            }
            if (stageData[stageIndex] != 32) {
                targetScrollX = cursor % columns * cellWidth - viewWidth / 2;
            } else if (cursor > 4) {
                targetScrollX = cursor % columns * cellWidth - viewWidth / 2;
            }
            if (targetScrollX < 0) {
                targetScrollX = 0;
            }
            if (targetScrollX > maxScrollX) {
                targetScrollX = maxScrollX;
            }
        }
        // Runs after this screen's handling, so BaseScreen sees only the keys not consumed above.
        super.handleInput();
    }

    /**
     * Keeps entries of template types 14 to 18 whose slotIndex is 0.
     */
    private void collectGemItems() {
        this.gemItems = new Vector();
        int size = this.entryList.size();
        for (int i = 0; i < size; ++i) {
            final Item2 item = (Item2) this.entryList.elementAt(i);
            final StringTable template = GameAssets.findTemplate(item.templateId);
            if ((template.type == 14 || template.type == 15 || template.type == 16 || template.type == 17
                    || template.type == 18) && item.slotIndex == 0) {
                this.gemItems.addElement(item);
            }
        }
    }

    /**
     * Lists consumables first, then specials, skipping entries with no count. j and k index each
     * source array, while position counts across both. For example, consumables at 0 and 2 and a
     * special at 1 give positions 0, 1 and 2.
     */
    private Vector buildSlotList() {
        final Vector vector = new Vector();
        int position = 0;
        int length = MainCanvas.battleScreen.consumables.length;
        for (int j = 0; j < length; ++j) {
            if (MainCanvas.battleScreen.consumables[j].count > 0) {
                vector.addElement(new SlotView(this, "", new NoopAction2(this), j, position));
                ++position;
            }
        }
        int length2 = MainCanvas.battleScreen.specials.length;
        for (int k = 0; k < length2; ++k) {
            if (MainCanvas.battleScreen.specials[k].count > 0) {
                vector.addElement(new SlotView(this, "", new NoopAction2(this), k, position));
                ++position;
            }
        }
        return vector;
    }

    /**
     * Returns without prompting when no slots are filled.
     */
    protected final void submitSynthesis() {
        if (this.itemSlots.size() == 0) {
            return;
        }
        final byte[][] array = new byte[((Vector) null).size()][6];
        int size = this.itemSlots.size();
        for (int i = 0; i < size; ++i) {
            final Profile stack = (Profile) this.itemSlots.elementAt(i);
            int size2 = ((Vector) null).size();
            for (int j = 0; j < size2; ++j) {
                final ItemRange range = (ItemRange) ((Vector) null).elementAt(j);
                int offset;
                // A range takes the stack when itemId - startId is at most 5, matching the six
                // columns of each row. For example, startId 40 and itemId 43 store the count at
                // column 3. The inner loop stops at the first such range.
                if ((offset = stack.itemId - range.startId) <= 5) {
                    array[j][offset] = (byte) stack.count;
                    break;
                }
            }
        }
        // The packet arrays are sent only if the player confirms the choice.
        MainCanvas.showChoice(Strings.decode(""), new SendPacketsTask(this, array));
    }

    /**
     * The first two rows show itemSlots by cursor index, and lower rows show materialItems by
     * column. It returns quietly on an empty cell.
     */
    protected final void showMaterialMenu() {
        final boolean fromSlots = this.cursor / this.columns < 2;
        Profile stack = null;
        if (fromSlots) {
            if (this.cursor < this.itemSlots.size()) {
                stack = (Profile) this.itemSlots.elementAt(this.cursor);
            }
        } else if (this.cursor % this.columns < this.materialItems.size()) {
            stack = (Profile) this.materialItems.elementAt(this.cursor % this.columns);
        }
        if (stack == null) {
            return;
        }
        final int x = this.cursor % this.columns * this.cellWidth - scrollX;
        // The row offset uses cellWidth as the row height.
        final int y = this.cursor / this.columns * this.cellWidth;
        final short itemId = stack.itemId;
        final Vector vector = new Vector();
        vector.addElement(new MenuItem(!fromSlots ? Strings.decode("") : Strings.decode(""),
                new BuildTask(this, fromSlots, stack)));
        vector.addElement(new MenuItem(Strings.decode(""), new CellActionTask(this, itemId, x, y)));
        MainCanvas.popupMenu.show(vector, 2);
    }

    /**
     * Looks up the template of each equipped item and discards the result. Any effect comes from
     * the lookup itself.
     */
    public final void preloadActorItems() {
        int size = focusActor.equipment.size();
        for (int i = 0; i < size; ++i) {
            final Item2 item = (Item2) focusActor.equipment.elementAt(i);
            GameAssets.findTemplate(item.templateId);
        }
    }

    private MenuItem createInfoCommand(final Profile stack, final int x, final int y) {
        return new MenuItem(Labels.get(""), new ReportAction(this, stack, x, y));
    }

    /**
     * One marker per stageList entry, whose action receives the entry's index.
     */
    private Vector fillItemsFromInventory() {
        final Vector vector = new Vector();
        int size = this.stageList.size();
        for (int i = 0; i < size; ++i) {
            vector.addElement(new MarkerSprite(this, "", new CellAction(this, i), i));
        }
        return vector;
    }

    /**
     * Copies bag items (source 0) or store items (any other source) into materialItems. It matches
     * info.group when byGroup is set and info.category otherwise. An empty result shows a prompt
     * whose action closes the page.
     */
    private void addItems(final boolean byGroup, final int value, final int source) {
        this.materialItems.removeAllElements();
        final Vector vector = (source == 0) ? Profile.bagItems : Profile.storeItems;
        int size = vector.size();
        for (int i = 0; i < size; ++i) {
            final Profile stack = (Profile) vector.elementAt(i);
            final GameConstants info = GameAssets.findItem(stack.itemId);
            if (!byGroup) {
                if (info.category == value) {
                    this.materialItems.addElement(stack);
                }
            } else if (info.group == value) {
                this.materialItems.addElement(stack);
            }
        }
        if (this.materialItems.size() == 0) {
            MainCanvas.showPrompt(Strings.decode(""), new CloseAction3(this));
        }
    }

    private void updateBuildSlots() {
        // Page 21 gets one label and any other page gets the other. The same start action is used
        // for both.
        this.leftCommand = new MenuItem(stageData[stageIndex] == 21 ? Strings.decode("") : Strings.decode(""),
                new StartAction2(this));
    }

    /**
     * Row 4 is the bottom strip: entryList items come first, then materials. For example, 2
     * entries and column 3 give material 1. Column 1 of the upper rows is the chosen entry, which
     * needs selectedIndex set. The other upper cells map to recipe materials two per row.
     */
    public final void paintCellTip() {
        final int row = this.cursor / this.columns;
        final int column = this.cursor % this.columns;
        if (row == 4) {
            if (column < this.entryList.size()) {
                this.showCellTooltip((Item2) this.entryList.elementAt(column), this.inPicker,
                        column * this.cellWidth, 4 * this.cellWidth);
                return;
            }
            int size = this.materialItems.size();
            for (int i = 0; i < size; ++i) {
                if (i == column - this.entryList.size()) {
                    final Profile stack = (Profile) this.materialItems.elementAt(i);
                    final GameConstants info = GameAssets.findItem(stack.itemId);
                    final String name = Item2.joinParts(info.name, Strings.decode(""));
                    this.showTooltip(new StringBuffer(String.valueOf(name))
                            .append(Item2.joinParts(info.description, Strings.decode(""))).toString(),
                            column * this.cellWidth - scrollX, 4 * this.cellWidth);
                }
            }
            return;
        }
        if (column == 1) {
            this.showTooltip(((Item2) this.entryList.elementAt(this.selectedIndex)).describe(this.inPicker), 50,
                    2 * this.cellWidth);
            return;
        }
        // Two materials per row, with column pairs merged. For example, row 1, column 2 gives 2 +
        // 1 = 3.
        final int index = (row << 1) + column / 2;
        final Coord2 entry = (Coord2) Profile.recipeMaterials.elementAt(index);
        final GameConstants info = GameAssets.findItem(entry.y);
        final String name = Item2.joinParts(info.name, Strings.decode(""));
        this.showTooltip(new StringBuffer(String.valueOf(name))
                .append(Item2.joinParts(info.description, Strings.decode(""))).toString(), column * 50,
                row * this.cellWidth);
    }

    /**
     * True when the cursor equals any entry in the player's class row of the table.
     */
    private boolean isCursorOnBoundary() {
        final byte[][] array = new byte[][] {};
        int length = array[MainCanvas.battleScreen.player.classIndex].length;
        for (int i = 0; i < length; ++i) {
            if (this.cursor == array[MainCanvas.battleScreen.player.classIndex][i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three commands whose labels end in 1, 3 and 5. Each passes its index, the state and the
     * enabled flag to ApplyAction.
     */
    protected final void showActionMenu(final int state, final boolean enabled) {
        final Vector vector = new Vector();
        for (int i = 0; i < 3; ++i) {
            vector.addElement(new MenuItem(new StringBuffer(Labels.get("")).append(1 + (i << 1)).toString(),
                    new ApplyAction(this, i, state, enabled)));
        }
        MainCanvas.popupMenu.show(vector, 2);
    }

    /**
     * With b set, two item commands are offered. Otherwise a four-field packet is sent at once and
     * the popup opens with an empty list.
     */
    public final void showTradeMenu(final BoardView profile, final Actor actor, final int n, final boolean b) {
        final Vector vector = new Vector();
        if (b) {
            vector.addElement(new MenuItem(Labels.get(""), new UseItemAction2(this, profile, n)));
            vector.addElement(new MenuItem(Labels.get(""), new ua006u309(this, actor, n)));
        } else {
            PacketSender.getInstance().sendFourFields(profile.id, (byte) 0, (byte) n, (short) 0);
        }
        MainCanvas.popupMenu.show(vector, 2);
    }

    /**
     * Rebinds selectCommand for the current page and cursor. statusLines is cleared first so only
     * page 4 keeps them. Pages 3 and 7 also recompute their text scroll range, and page 28 refits
     * its row width.
     */
    private void refreshSelection() {
        this.statusLines = null;
        switch (stageData[stageIndex]) {
            case 1:
                this.selectCommand = new MenuItem("", new ua005u309(this));
                return;
            case 2:
                this.selectCommand = new MenuItem("", new ua007u309(this));
                return;
            case 3:
                // The range comes from the number of labels plus one, at 12 px each, minus a 72 px
                // view. For example, 7 labels give 96 - 72 = 24.
                if ((maxScrollY = (MainCanvas.battleScreen.player.buildLabels(this.cursor).length + 1) * 12 - 72) < 0) {
                    maxScrollY = 0;
                }
                this.selectCommand = new MenuItem("", new ua00du309(this));
                return;
            case 4: {
                // Seventeen status lines. rows is set to one more so the list can scroll past the
                // last line.
                this.statusLines = new String[17];
                final Actor profile = MainCanvas.battleScreen.player;
                this.statusLines[0] = new StringBuffer(Strings.decode("")).append(profile.name).toString();
                this.statusLines[1] = new StringBuffer(Strings.decode("")).append(profile.experience)
                        .append(Strings.decode("")).append(profile.maxExperience()).toString();
                this.statusLines[2] = new StringBuffer(Strings.decode("")).append(profile.hp)
                        .append(Strings.decode("")).append(profile.maxHp).toString();
                this.statusLines[3] = new StringBuffer(Strings.decode("")).append(profile.mp)
                        .append(Strings.decode("")).append(profile.maxMp).toString();
                this.statusLines[4] = new StringBuffer(Strings.decode("")).append(profile.attack()).toString();
                this.statusLines[5] = new StringBuffer(Strings.decode("")).append(profile.defense).toString();
                this.statusLines[6] = new StringBuffer(Strings.decode("")).append(profile.agility).toString();
                this.statusLines[7] = new StringBuffer(Strings.decode("")).append(profile.accuracy).toString();
                this.statusLines[8] = new StringBuffer(Strings.decode("")).append(profile.dodge).toString();
                // Critical is shown in tenths. For example, 125 prints 12, a separator, then 5.
                // Zero or less uses a fixed string.
                this.statusLines[9] = new StringBuffer(Strings.decode(""))
                        .append(((Creature) profile).critical > 0
                                ? new StringBuffer(String.valueOf(((Creature) profile).critical / 10))
                                        .append(Strings.decode("")).append(((Creature) profile).critical % 10)
                                        .toString()
                                : Strings.decode(""))
                        .append(Strings.decode("")).toString();
                this.statusLines[10] = new StringBuffer(Strings.decode("")).append(profile.luck).toString();
                this.statusLines[11] = new StringBuffer(Strings.decode("")).append(profile.fireResist)
                        .append(Strings.decode("")).toString();
                this.statusLines[12] = new StringBuffer(Strings.decode("")).append(profile.iceResist)
                        .append(Strings.decode("")).toString();
                this.statusLines[13] = new StringBuffer(Strings.decode("")).append(profile.windResist)
                        .append(Strings.decode("")).toString();
                this.statusLines[14] = new StringBuffer(Strings.decode("")).append(profile.earthResist)
                        .append(Strings.decode("")).toString();
                this.statusLines[15] = new StringBuffer(Strings.decode("")).append(profile.darkResist)
                        .append(Strings.decode("")).toString();
                this.statusLines[16] = profile.guildName.equals("") ? CipherWorker.decrypt("") : profile.guildName;
                this.rows = this.statusLines.length + 1;
                this.updateDimensions();
                return;
            }
            case 5:
                this.selectCommand = new MenuItem("", new ua00cu309(this));
                return;
            case 6:
                this.selectCommand = new MenuItem("", new ua00fu309(this));
                return;
            case 7: {
                // Builds the skill text under the cursor: the name, a detail line only when the
                // skill's level is -1, then the description wrapped to 130 px. The frame becomes
                // one row with one 23 px column per skill.
                this.infoLines = new Vector();
                final Vector skills = (Vector) GameData.skillLists.elementAt(MainCanvas.battleScreen.player.classIndex);
                final ItemInfo2 skill = (ItemInfo2) skills.elementAt(this.cursor);
                final byte state = Actor.levels[skill.categoryIndex];
                this.infoLines.addElement(new StringBuffer(Strings.decode("")).append(skill.name).toString());
                if (state == -1) {
                    this.infoLines.addElement(new StringBuffer(Strings.decode("")).append(skill.detail)
                            .append(Strings.decode("")).toString());
                }
                final String[] lines = Fonts.fonts[0].wrapText(skill.description, 130);
                for (int i = 0; i < lines.length; ++i) {
                    this.infoLines.addElement(lines[i]);
                }
                this.setupFrame(114, 30, skills.size(), 1, 23, 20);
                if ((maxScrollY = this.infoLines.size() * 12 - 72) < 0) {
                    maxScrollY = 0;
                }
                this.selectCommand = new MenuItem("", new InfoAction2(this, skills));
                return;
            }
            case 8:
                return;
            case 21:
            case 25:
                this.selectCommand = new MenuItem("", new u2c80u309(this));
                return;
            case 22:
            case 23:
                this.selectCommand = new MenuItem("", new GridCellAction(this));
                return;
            case 26:
                return;
            case 27:
                return;
            case 28:
                this.fixColumns();
                return;
            case 29:
                return;
            case 30:
                return;
            case 31:
                this.selectCommand = new MenuItem("", new ReconnectAction(this));
                return;
            case 32:
                return;
            // Cell pages: the select command is the cell's own item. It is null while the title
            // has focus or when the cursor is past the end of the list.
            default: {
                final int index = this.cursor;
                this.selectCommand = null;
                if (!this.dirty && index < this.cellItems.size()) {
                    this.selectCommand = (MenuItem) this.cellItems.elementAt(index);
                }
                return;
            }
        }
    }

    /**
     * Rows on page 28 have their own widths: row 1 fits half the slot count and row 2 the material
     * count, each at least 6. The cursor keeps its column, clamped to the new width. For example,
     * 14 slots give 7 columns, and column 8 clamps to 6, so cursor 13. scrollX is clamped at once,
     * with no easing.
     */
    private void fixColumns() {
        int column = this.cursor % this.columns;
        if (this.cursor / this.columns == 1) {
            int count;
            if ((count = this.itemSlots.size() / 2) < 6) {
                count = 6;
            }
            this.columns = count;
            if (this.columns < 6) {
                this.columns = 6;
            }
            if (column >= this.columns) {
                column = this.columns - 1;
            }
            this.cursor = this.columns + column;
        } else if (this.cursor / this.columns == 2) {
            this.columns = this.materialItems.size();
            if (this.columns < 6) {
                this.columns = 6;
            }
            if (column >= this.columns) {
                column = this.columns - 1;
            }
            this.cursor = 2 * this.columns + column;
        }
        this.updateDimensions();
        if (scrollX > maxScrollX) {
            scrollX = targetScrollX = maxScrollX;
        }
    }

    /**
     * With a tooltip open, this only closes it. The last row lists entries and then placeable
     * tiles. The upper rows are two 3-wide blocks: quick slots in columns 0 to 2 and quick skills
     * in columns 3 and up.
     */
    protected final void showItemMenu() {
        if (this.tooltipShowing) {
            this.hideTooltip();
            return;
        }
        if (this.cursor / this.columns + 1 == this.rows) {
            final Vector vector = new Vector();
            if (this.cursor % this.columns < this.entryList.size()) {
                boolean found = false;
                final Item2 item = (Item2) this.entryList.elementAt(this.cursor % this.columns);
                final Vector quickSlots = MainCanvas.battleScreen.player.quickSlots;
                int size = quickSlots.size();
                for (int i = 0; i < size; ++i) {
                    // The add command is offered only if no quick slot already holds an item with
                    // the same uid.
                    if (quickSlots.elementAt(i) instanceof Item2
                            && ((Item2) quickSlots.elementAt(i)).uid == item.uid) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    vector.addElement(new MenuItem(CipherWorker.decrypt(""), new BuyAction(this, item)));
                }
                vector.addElement(new MenuItem(CipherWorker.decrypt(""), new PaintCellAction(this, item)));
            } else {
                // Tiles count only when they have spare capacity (total above used) and are
                // enabled. The strip column after the entries picks the nth such tile.
                final int target = this.cursor % this.columns - this.entryList.size();
                int count = 0;
                int length = BoardView.tiles.length;
                for (int j = 0; j < length; ++j) {
                    if (BoardView.tiles[j].total - BoardView.tiles[j].used > 0 && BoardView.tiles[j].enabled) {
                        if (count == target) {
                            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new LevelAction(null, j)));
                            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new PlaceCellAction(this, j, count)));
                            break;
                        }
                        ++count;
                    }
                }
            }
            MainCanvas.popupMenu.show(vector, 3);
            return;
        }
        final Vector vector = new Vector();
        Object selected = null;
        final int column;
        if ((column = this.cursor % this.columns) <= 2) {
            final int index = this.cursor / this.columns * 3 + column;
            final Vector quickSlots = MainCanvas.battleScreen.player.quickSlots;
            if (index < quickSlots.size()) {
                selected = quickSlots.elementAt(index);
                vector.addElement(new MenuItem(CipherWorker.decrypt(""), new SelectHandler(this, quickSlots, index, selected)));
            }
        } else {
            // For example, cursor 9 with 6 columns is row 1, column 3, so quick skill 3.
            final int index = this.cursor / this.columns * 3 + (column - 3);
            if (index < MainCanvas.battleScreen.player.quickSkills.size()) {
                selected = MainCanvas.battleScreen.player.quickSkills.elementAt(index);
            }
        }
        if (selected != null) {
            // Menu anchor uses fixed 18 px cells.
            final int x = column * 18;
            final int y = this.cursor / this.columns * 18;
            vector.addElement(new MenuItem(CipherWorker.decrypt(""), new DropAction(this, selected, x, y)));
        }
        MainCanvas.popupMenu.show(vector, 3);
    }

    protected final void handleExtraAction() {
    }

    /**
     * Does nothing with no party members. The party leader gets two commands, anyone else gets
     * one.
     */
    protected final void showPartyMenu() {
        if (Creature.members.size() > 0) {
            final Actor player = MainCanvas.battleScreen.player;
            final Vector vector = new Vector();
            if (player.id == player.leaderId) {
                vector.addElement(new MenuItem(Labels.get(""), new L(this)));
                vector.addElement(new MenuItem(Labels.get(""), new RefreshAction(this)));
            } else {
                vector.addElement(new MenuItem(Labels.get(""), new PlayMusicAction(this)));
            }
            MainCanvas.popupMenu.show(vector, 2);
        }
    }

    /**
     * Moves among the five picks laid out by pick position: 0 and 1 on top, 2 in the centre, 3 and
     * 4 at the bottom, with the strip at 6 to 11. Up from a multi-row layout first collapses to
     * one row at cursor 6. Down from 3 or 4 enters the materials layout (b false) or the strip (b
     * true). Down from the strip loads the caption layout.
     */
    private void moveSelection(final int direction, final boolean b) {
        if (direction == -1) {
            if (this.rows != 1) {
                this.rows = 1;
                this.cursor = 6;
                this.columns = 5;
                targetScrollY = 0;
                targetScrollX = 0;
                scrollY = 0;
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
            // Any strip cell goes up to pick 4. Picks 0 and 1 have nothing above, so up leaves
            // them in place.
            if (this.cursor >= 6 && this.cursor < 12) {
                this.cursor = 4;
                return;
            }
        } else {
            if (this.cursor == 3 || this.cursor == 4) {
                if (!b) {
                    this.columns = this.materialItems.size();
                    if (this.columns < 6) {
                        this.columns = 6;
                    }
                    this.rows = 5;
                    // Enters the bottom row at its first column, at least 6 columns of 20 px with
                    // an 8 px inset.
                    this.cursor = (this.rows - 1) * this.columns;
                    if ((maxScrollX = this.columns * 20 - (this.viewWidth - 8)) < 0) {
                        maxScrollX = 0;
                    }
                    targetScrollY = 0;
                    targetScrollX = 0;
                    scrollY = 0;
                    scrollX = 0;
                    return;
                }
                this.cursor = 6;
                this.columns = 6;
                targetScrollY = 0;
                targetScrollX = 0;
                scrollY = 0;
                scrollX = 0;
                return;
            }
            if (this.cursor == 2) {
                this.cursor = 3;
                return;
            }
            if (this.cursor == 0) {
                this.cursor = 2;
                return;
            }
            if (this.cursor == 1) {
                this.cursor = 4;
                return;
            }
            if (this.cursor >= 6 && this.cursor < 12) {
                this.loadCaption(-1);
            }
        }
    }

    /**
     * Pages 22/23 show two 3-column lists side by side. Columns 0 to 2 are entryList plus bag
     * items, and columns 3 to 5 are loot (page 22) or stageList. rows fits the longer list, at
     * least 5. Each list keeps its own vertical scroll: crossing swaps scrollY with savedScrollY
     * and keeps the cursor on the same visible row. It returns true only on a crossing.
     */
    private boolean moveSelectionX(final int direction) {
        final int previousScroll = scrollY;
        int size;
        if (stageData[stageIndex] == 22) {
            size = Creature.lootItems.size();
        } else {
            size = this.stageList.size();
        }
        if (this.entryList.size() + Profile.bagItems.size() < size) {
            this.rows = size / 3 + 1;
        } else {
            this.rows = (this.entryList.size() + Profile.bagItems.size()) / 3 + 1;
        }
        if (this.rows < 5) {
            this.rows = 5;
        }
        // crossing between the two three-column lists swaps their scroll positions
        if (this.cursor % this.columns == 2 && direction == 1 || this.cursor % this.columns == 3 && direction == -1) {
            if (direction == -1) {
                maxScrollY = ((this.entryList.size() + Profile.bagItems.size()) / 3 + 1) * this.cellWidth
                        - this.viewHeight;
            } else {
                maxScrollY = (size / 3 + 1) * this.cellWidth - this.viewHeight;
            }
            if (maxScrollY < 0) {
                maxScrollY = 0;
            }
            // For example, 18 px cells, scrollY 36 and cursor row 4, column 2 give visible row 2.
            // With 0 saved, scrollY becomes 0 and the cursor (0 + 2) * 6 + 2 = 14, which the
            // caller then steps to 15.
            final int visibleRow = this.cursor / this.columns - scrollY / this.cellWidth;
            scrollY = targetScrollY = this.savedScrollY;
            this.cursor = (scrollY / this.cellWidth + visibleRow) * this.columns + this.cursor % this.columns;
            this.savedScrollY = previousScroll;
            return true;
        }
        if ((maxScrollY = this.rows * this.cellWidth - this.viewHeight) < 0) {
            maxScrollY = 0;
        }
        return false;
    }

    /**
     * Page 8 with 18 px cells: moving down into the last row widens that row to the entries plus
     * tiles with spare capacity, at least 6. Other rows use 6 columns. The column is taken
     * relative to the visible scroll so the highlight keeps its on-screen column, and both scroll
     * axes reset.
     */
    private void moveAcross(final int direction) {
        int column;
        if ((column = this.cursor % this.columns - scrollX / 18) < 0) {
            column = 0;
        }
        final int row = this.cursor / this.columns;
        if (this.cursor / this.columns + 2 == this.rows && direction == 1) {
            int count = 0;
            for (int i = 0; i < BoardView.tiles.length; ++i) {
                if (BoardView.tiles[i].total - BoardView.tiles[i].used > 0 && BoardView.tiles[i].enabled) {
                    ++count;
                }
            }
            this.columns = this.entryList.size() + count;
            if (this.columns < 6) {
                this.columns = 6;
            }
            maxScrollX = this.columns * 18 - this.viewWidth;
        } else {
            this.columns = 6;
            maxScrollX = 0;
        }
        if (column >= this.columns) {
            column = this.columns - 1;
        }
        this.cursor = row * this.columns + column;
        targetScrollY = 0;
        targetScrollX = 0;
        scrollY = 0;
        scrollX = 0;
    }

    /**
     * Pages 21/25: stepping down from row 3 widens bottom row 4 to entries plus materials, at
     * least 6 columns of 20 px, and grows maxScrollX by 6 px. Any other move returns to 3 columns.
     * The caller then adds the new column count to the cursor.
     */
    private void moveDown(final int direction) {
        int column;
        if ((column = this.cursor % this.columns - scrollX / 20) < 0) {
            column = 0;
        }
        final int row;
        if ((row = this.cursor / this.columns) + 2 == 5 && direction == 1) {
            this.columns = this.entryList.size() + this.materialItems.size();
            if (this.columns < 6) {
                this.columns = 6;
            }
            if ((maxScrollX = this.columns * 20 - this.viewWidth + 6) < 0) {
                maxScrollX = 0;
            }
        } else {
            this.columns = 3;
            maxScrollX = 0;
        }
        if (column >= this.columns) {
            column = this.columns - 1;
        }
        this.cursor = row * this.columns + column;
        targetScrollY = 0;
        targetScrollX = 0;
        scrollY = 0;
        scrollX = 0;
    }

    /**
     * Runs once per frame after the battle screen updates.
     */
    public final void update() {
        MainCanvas.battleScreen.update();
        // eased scrolling in 1/16 steps
        if (scrollY != targetScrollY) {
            // Each frame adds about a quarter of the remaining distance, keeping the remainder in
            // 4 fractional bits. For example, 0 toward 100 gives a step of 400, +25 and remainder
            // 0. Next, 75 left gives 300, +18 and remainder 12.
            scrollYStep = targetScrollY - scrollY << 2;
            scrollYFraction += scrollYStep;
            scrollY += scrollYFraction >> 4;
            scrollYFraction &= 0xf;
        }
        if (scrollX != targetScrollX) {
            scrollXStep = targetScrollX - scrollX << 2;
            scrollXFraction += scrollXStep;
            scrollX += scrollXFraction >> 4;
            scrollXFraction &= 0xf;
        }
        // Once the eased value is close and still beyond an edge, the target snaps to that edge,
        // giving the bounce-back after an overscroll drag.
        if (Math.abs(targetScrollY - scrollY) < 15 && scrollY < 0) {
            targetScrollY = 0;
        }
        if (Math.abs(targetScrollY - scrollY) < 10 && scrollY > maxScrollY) {
            targetScrollY = maxScrollY;
        }
        // Halves toward zero and stops at magnitude 1. For example, 40 becomes 20, 10, 5, 3, 2,
        // then 1, which is zeroed.
        if (0 != shakeStep && MainCanvas.abs(shakeStep += (0 - shakeStep) / 2) <= 1) {
            shakeStep = 0;
        }
        if (tipScroll != tipTargetScroll) {
            tipScrollStep = tipTargetScroll - tipScroll << 2;
            tipScrollFraction += tipScrollStep;
            tipScroll += tipScrollFraction >> 4;
            tipScrollFraction &= 0xf;
        }
        // Only page 31 animates. frameIndex advances every frameDelay frames and wraps at 3 frames
        // for body type 3 and at 2 otherwise.
        if (stageData[stageIndex] == 31 && focusActor != null && focusActor.sprite != null
                && MainCanvas.frameCount % focusActor.frameDelay == 0) {
            this.frameIndex++;
            if (this.frameIndex > this.gridSizes[focusActor.bodyType == 3 ? 0 : 1].length - 1) {
                this.frameIndex = 0;
            }
        }
        // An open popup menu always closes the tooltip.
        if (MainCanvas.popupMenu.visible) {
            this.hideTooltip();
        }
        // On page 0 with cells, this caches the level-based hold (level - 1, floored at 0), the
        // list size and its remainder modulo 42, which paintCellItems reads.
        if (stageData[stageIndex] == 0 && this.cellItems != null && this.cellItems.size() > 0) {
            this.cursorHold = MainCanvas.battleScreen.player.level - 1;
            if (this.cursorHold <= 0) {
                this.cursorHold = 0;
            }
            this.cellRemainder = this.cellItems.size() % 42;
            this.cellTotal = this.cellItems.size();
        }
    }

    /**
     * Draws the battle screen, then the frame at the screen origin, then the title bar, grid,
     * highlight, items and tooltip, with BaseScreen's commands last on top.
     */
    @Override
    public final void paint(final Graphics graphics) {
        MainCanvas.battleScreen.paint(graphics);
        graphics.translate(this.offsetX, this.offsetY);
        GameAssets.drawFrame(graphics, -10, -10);
        if (this.showCounter) {
            // On screens under 196 px tall the counter moves up to y 126.
            int y = 139;
            if (MainCanvas.screenHeight < 196) {
                y = 126;
            }
            Fonts.fonts[0].drawText(graphics, new StringBuffer(String.valueOf(MainCanvas.battleScreen.player.gold))
                    .append(Labels.get("")).toString(), 122, y, 1);
            Fonts.fonts[1].drawText(graphics, new StringBuffer(String.valueOf(MainCanvas.battleScreen.player.coins))
                    .append(Labels.get("")).toString(), 5, y, 0);
            if (MainCanvas.battleScreen.player.points > -1) {
                if (MainCanvas.screenHeight > 190) {
                    Fonts.fonts[1].drawText(graphics,
                            new StringBuffer(String.valueOf(MainCanvas.battleScreen.player.points))
                                    .append(Labels.get("")).toString(), 63, 130, 2);
                } else {
                    Fonts.fonts[1].drawText(graphics,
                            new StringBuffer(String.valueOf(MainCanvas.battleScreen.player.points))
                                    .append(Labels.get("")).toString(), 5, 28, 0);
                }
            }
        }
        // Title arrows: the left image slides left by leftArrowOffset, and the right one is the
        // same image drawn mirrored (transform 2), sliding right by rightArrowOffset. Both are
        // anchored at their centres (anchor 3).
        graphics.drawImage(GameAssets.titleImage, 6 - leftArrowOffset, 18, 3);
        graphics.drawRegion(GameAssets.titleImage, 0, 0, 11, 7, 2, 122 + rightArrowOffset, 19, 3);
        if (leftArrowOffset > 0) {
            --leftArrowOffset;
        }
        if (rightArrowOffset > 0) {
            --rightArrowOffset;
        }
        graphics.setColor(7961465);
        // Two overlapping rectangles give the title box cut corners. The fill then shows whether
        // the title has focus.
        graphics.fillRect(21, 11, 88, 16);
        graphics.fillRect(20, 12, 90, 14);
        graphics.setColor(this.dirty ? 30611 : 2368548);
        graphics.fillRect(21, 12, 88, 14);
        graphics.setClip(21, 11, 88, 16);
        graphics.translate(-shakeStep, 0);
        final int width;
        // long titles scroll back and forth
        if ((width = Fonts.fonts[0].stringWidth(this.caption)) > 88) {
            this.marqueeOffset -= this.marqueeStep;
            // The bounce limit is half the overflow plus 5 px. For example, a 120 px caption
            // swings within ±21 px.
            if (MainCanvas.abs(this.marqueeOffset) > (width - 88) / 2 + 5) {
                this.marqueeStep = -this.marqueeStep;
            }
        }
        Fonts.fonts[0].drawText(graphics, titleText, 66 + this.marqueeOffset, 12, 2);
        if (shakeStep != 0) {
            // During a shake the old caption is drawn 100 px to one side of centre, depending on
            // shakeX.
            Fonts.fonts[0].drawText(graphics, this.previousCaption, 66 + 100 * shakeX, 12, 2);
        }
        graphics.translate(shakeStep, 0);
        graphics.translate(this.contentX, this.contentY);
        graphics.setClip(-100, -100, 300, 300);
        // Clips to the grid's full width and five rows, after moving to the content origin.
        graphics.setClip(0, 0, this.columns * this.cellWidth + 1, 5 * this.cellHeight + 1);
        graphics.translate(0, -scrollY);
        int firstRow;
        // Draws borders only for rows near the scroll position. The number of rows is viewWidth /
        // cellHeight, e.g. 126 / 18 = 7. Page 0 stops at row 42.
        if ((firstRow = scrollY / this.cellHeight) < 0) {
            firstRow = 0;
        }
        int lastRow = firstRow + this.viewWidth / this.cellHeight;
        if (stageData[stageIndex] == 0 && lastRow > 42) {
            lastRow = 42;
        }
        for (int j = firstRow; j < lastRow; ++j) {
            for (int k = 0; k < this.columns; ++k) {
                final int x = k * this.cellWidth;
                final int y = j * this.cellHeight;
                graphics.setColor(6513507);
                graphics.drawRect(x, y, this.cellWidth, this.cellHeight);
                graphics.setColor(8684162);
                graphics.drawRect(x + 1, y + 1, this.cellWidth - 2, this.cellHeight - 2);
            }
        }
        // The highlighted cell is drawn only while the grid has focus.
        if (!this.dirty) {
            graphics.setColor(10595790);
            graphics.fillRect(this.cursor % this.columns * this.cellWidth + 1,
                    this.cursor / this.columns * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
        }
        this.paintCellItems(graphics);
        if (this.tooltipShowing) {
            // The clip is reset before the tooltip, which may extend past the grid.
            MainCanvas.setupClip(graphics);
            this.paintTooltip(graphics);
        }
        super.paint(graphics);
    }

    /**
     * Counts free slots and subtracts one, so -1 means none are free and 0 means one is.
     */
    private int countFreeSlots() {
        int n = -1;
        for (int i = 0; i < this.slotItems.length; ++i) {
            if (this.slotItems[i] == null) {
                ++n;
            }
        }
        return n;
    }

    /**
     * Lays out the gem-and-material strip as row 4 of 5. Direction -1 enters at its first cell
     * with scroll reset. Any other direction pulls the cursor back by 5, clamps it into the strip
     * and snaps scrollX to centre it.
     */
    public final void loadCaption(final int direction) {
        this.columns = this.gemItems.size() + this.materialItems.size();
        if (this.columns < 6) {
            this.columns = 6;
        }
        this.rows = 5;
        if (direction == -1) {
            this.cursor = (this.rows - 1) * this.columns;
        } else {
            this.cursor -= this.rows;
            if (this.cursor > this.rows * this.columns - 1) {
                this.cursor = this.rows * this.columns - 1;
            }
            if (this.cursor < (this.rows - 1) * this.columns) {
                this.cursor = (this.rows - 1) * this.columns;
            }
            if ((targetScrollX = this.cursor % this.columns * this.cellWidth - this.viewWidth / 2) < 0) {
                targetScrollX = 0;
            }
            if (targetScrollX > maxScrollX) {
                targetScrollX = maxScrollX;
            }
            scrollX = targetScrollX;
        }
        if ((maxScrollX = this.columns * 20 - (this.viewWidth - 8)) < 0) {
            maxScrollX = 0;
        }
        if (direction == -1) {
            targetScrollY = 0;
            targetScrollX = 0;
            scrollY = 0;
            scrollX = 0;
        }
    }

    /**
     * Tooltip for the gem in the cursor's column, placed at that 20 px column plus 4, and 86 px
     * down.
     */
    public final void showGemTooltip() {
        this.showCellTooltip((Item2) this.gemItems.elementAt(this.cursor % this.columns), false,
                this.cursor % this.columns * 20 + 4, 86);
    }

    /**
     * Ignored while a tooltip is open. In the 5-row layout, gem columns come first and then
     * materials. In the one-row layout, indices above 5 are strip slots and the rest are picks.
     */
    private void showGemMenu() {
        if (this.tooltipShowing) {
            return;
        }
        final Vector vector = new Vector();
        if (this.rows != 1) {
            if (this.cursor % this.columns >= 0 && this.cursor % this.columns < this.gemItems.size()) {
                final Item2 item = (Item2) this.gemItems.elementAt(this.cursor % this.columns);
                // The fill command is offered only when a slot is free.
                if (this.countFreeSlots() > -1) {
                    vector.addElement(new MenuItem(Labels.get(""), new SlotFillAction(this, item)));
                }
                vector.addElement(new MenuItem(Labels.get(""), new EndTurnAction(this)));
            } else if ((this.cursor - this.gemItems.size()) % this.columns >= 0
                    && (this.cursor - this.gemItems.size()) % this.columns < this.materialItems.size()) {
                final Profile stack = (Profile) this.materialItems
                        .elementAt((this.cursor - this.gemItems.size()) % this.columns);
                vector.addElement(new MenuItem(Labels.get(""), new BuyItemAction(this, stack)));
                vector.addElement(this.createInfoCommand(stack, this.cursor % this.columns * 20 + 4, 86));
            }
        } else if (this.cursor > 5) {
            Profile stack;
            if (this.cursor % 6 >= 0 && this.cursor % 6 < this.itemSlots.size()
                    && (stack = (Profile) this.itemSlots.elementAt(this.cursor % 6)) != null) {
                vector.addElement(new MenuItem(Labels.get(""), new ReturnItemAction(this, stack)));
            }
        } else {
            Item2 item;
            if (this.cursor >= 0 && this.cursor < this.slotItems.length
                    && (item = this.slotItems[this.cursor]) != null) {
                vector.addElement(new MenuItem(Labels.get(""), new ad(this, item)));
            }
        }
        MainCanvas.popupMenu.show(vector, 2);
    }

    /**
     * With b set, counts occupied slots. Otherwise it sums the counts of all stacks in itemSlots.
     */
    final int countItems(final boolean b) {
        int n = 0;
        if (b) {
            for (int i = 0; i < this.slotItems.length; ++i) {
                if (this.slotItems[i] != null) {
                    ++n;
                }
            }
            return n;
        }
        int size = this.itemSlots.size();
        for (int j = 0; j < size; ++j) {
            n += ((Profile) this.itemSlots.elementAt(j)).count;
        }
        return n;
    }

    /**
     * which picks the source: 0, 1 or 2. It returns an empty string when that source is null.
     * Capital A and O with circumflex become lowercase. Exceptions from sources 1 and 2 are caught
     * and give an empty string.
     */
    static String readNotice(final int which) {
        String text = "";
        if (which == 0 && BattleScreen.effectA != null) {
            text = BattleScreen.effectA.describe().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
        }
        if (BattleScreen.battleHandler != null && which == 1) {
            try {
                text = BattleScreen.battleHandler.describe().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
            } catch (Exception ex) {
            }
        }
        if (BattleScreen.effectC != null && which == 2) {
            try {
                text = BattleScreen.effectC.describe().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return text;
    }

    /**
     * The box height grows with tipRevealLines. The contents are clipped to the box and shifted up
     * by tipScroll, and n accumulates each drawn line's y offset.
     */
    private void paintTooltip(final Graphics graphics) {
        graphics.setColor(25695);
        graphics.fillRect(this.tipX, this.tipY, this.tipWidth, this.tipHeight + this.tipRevealLines * 15);
        graphics.setColor(16774720);
        graphics.drawRect(this.tipX, this.tipY, this.tipWidth - 1, this.tipHeight - 1 + this.tipRevealLines * 15);
        int n = 0;
        graphics.setClip(this.tipX, this.tipY, this.tipWidth, this.tipHeight + this.tipRevealLines * 15 - 2);
        graphics.translate(0, -tipScroll);
        for (int i = 0; i < this.tooltipLines.length + this.tipRevealLines; ++i) {
            // gem sockets are drawn after the first line
            if (i == 1 && this.tooltipBytes != null && this.tooltipBytes.length > 0) {
                for (int j = 0; j < this.tooltipBytes.length; ++j) {
                    // Each socket draws the gauge image at 20 px spacing, with its gem icon on top
                    // when filled. The sockets take 18 px before the next line.
                    graphics.drawImage(GameAssets.gaugeImage, this.tipX + 12 + j * 20, this.tipY + 12 + n, 3);
                    if (this.tooltipBytes[j] != -1) {
                        GameAssets.drawSpecialB(graphics, this.tooltipBytes[j], this.tipX + 12 + j * 20,
                                this.tipY + 12 + n);
                    }
                }
                n += 18;
            }
            if (!this.tooltipLines[i].equals("")) {
                // a leading digit selects the font
                byte b = (byte) (this.tooltipLines[i].charAt(0) - 48);
                int start = 1;
                final char first;
                if (!((first = this.tooltipLines[i].charAt(0)) >= '0' && first <= '9')) {
                    b = 0;
                    start = 0;
                }
                // Fonts 6 and up fall back to font 0. For example, "3abc" draws "abc" in font 3,
                // and "7x" draws "x" in font 0.
                Fonts.fonts[(b >= 6) ? (byte) 0 : b].drawText(graphics, this.tooltipLines[i].substring(start),
                        this.tipX + 4, this.tipY + 4 + n, 0);
                n += 15;
            }
        }
        if (this.tipRevealLines < 0) {
            ++this.tipRevealLines;
        }
    }

    /**
     * Draws cells from the first visible row, capped at index 42. When the list is shorter than
     * 42, the last index is the cached remainder instead. Any exception stops the drawing
     * silently.
     */
    private void paintCellItems(final Graphics graphics) {
        try {
            int first;
            if ((first = scrollY / this.cellHeight * this.columns) < 0) {
                first = 0;
            }
            int last;
            if ((last = first + this.columns * this.rows) > 42) {
                last = 42;
            }
            if (42 > this.cellTotal) {
                last = this.cellRemainder;
            }
            for (int i = first; i < last; ++i) {
                MenuItem item;
                if (i < this.cellItems.size() && (item = (MenuItem) this.cellItems.elementAt(i)) != null) {
                    // Each item is drawn at its cell's centre.
                    item.draw(graphics, i % this.columns * this.cellWidth + this.cellWidth / 2,
                            i / this.columns * this.cellHeight + this.cellHeight / 2);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Also drops the socket icons so a later text-only tooltip does not show them.
     */
    public final void hideTooltip() {
        this.tooltipShowing = false;
        this.tooltipBytes = null;
    }

    /**
     * Toggles the tooltip. A call while one is open closes it and resets the reveal. Otherwise the
     * box is 125 px wide and centred 9 px right of the cell's x (half an 18 px cell), 18 px below
     * it, and shifted by scroll. It is kept on screen horizontally and at least 20 px above the
     * bottom.
     */
    private void showTooltip(final String tip, final int x, final int y) {
        if (!this.tooltipShowing) {
            this.tooltipShowing = true;
            final String text = tip.replace('\u00c2', '\u00e2');
            this.tipWidth = 125;
            this.tipX = x + this.offsetX + this.contentX - this.tipWidth / 2 + 9;
            this.tipY = y + this.offsetY + this.contentY + 18;
            this.tooltipLines = Fonts.fonts[0].wrapText(text, this.tipWidth - 10);
            // 15 px per line plus 8 px padding, plus 16 px when sockets are shown. For example, 10
            // lines give 158, which is capped at 100 with 58 px of tooltip scroll.
            this.tipHeight = this.tooltipLines.length * 15 + 8 + ((this.tooltipBytes != null) ? 16 : 0);
            this.tipX -= scrollX;
            if (1 + this.tipX + this.tipWidth > MainCanvas.screenWidth) {
                this.tipX = MainCanvas.screenWidth - this.tipWidth - 1;
            } else if (1 + this.tipX < 0) {
                this.tipX = -1;
            }
            this.tipY -= scrollY;
            if (this.tipRevealLines == 0) {
                this.tipRevealLines = -(this.tooltipLines.length - 1);
            }
            tipTargetScroll = 0;
            tipScroll = 0;
            tipMaxScroll = 0;
            if (this.tipHeight > 100) {
                if ((tipMaxScroll = this.tipHeight - 100) < 0) {
                    tipMaxScroll = 0;
                }
                this.tipHeight = 100;
            }
            if (this.tipY + this.tipHeight > MainCanvas.screenHeight - 20) {
                this.tipY = MainCanvas.screenHeight - 20 - this.tipHeight;
            }
            return;
        }
        this.tipRevealLines = 0;
        this.hideTooltip();
    }

    /**
     * One icon cell per entry, whose action receives the item and its index.
     */
    private Vector buildMenuList() {
        final Vector vector = new Vector();
        int position = 0;
        int size = this.entryList.size();
        for (int j = 0; j < size; ++j) {
            final Item2 item = (Item2) this.entryList.elementAt(j);
            vector.addElement(new IconWidget(this, "", new CellAction2(this, item, position), item));
            ++position;
        }
        return vector;
    }

    /**
     * Name and description. In the picker a rank line (rank / 5) is added, e.g. rank 12 shows 2.
     */
    protected final void showItemTooltip(final short id, final int x, final int y) {
        final GameConstants info = GameAssets.findItem(id);
        final String name = Item2.joinParts(info.name, CipherWorker.decrypt(""));
        String text = new StringBuffer(String.valueOf(name))
                .append(Item2.joinParts(info.description, CipherWorker.decrypt(""))).toString();
        if (this.inPicker) {
            text = new StringBuffer(String.valueOf(text))
                    .append(Item2.joinParts(new StringBuffer(CipherWorker.decrypt("")).append(info.rank / 5)
                            .toString(), CipherWorker.decrypt("")))
                    .toString();
        }
        this.showTooltip(text, x, y);
    }

    /**
     * Same layout as the item tooltip, but in the picker it adds the recipe entry's weight.
     */
    protected final void showRecipeTooltip(final Coord2 entry, final int x, final int y) {
        final GameConstants info = GameAssets.findItem(entry.y);
        final String name = Item2.joinParts(info.name, Strings.decode(""));
        String text = new StringBuffer(String.valueOf(name))
                .append(Item2.joinParts(info.description, Strings.decode(""))).toString();
        if (this.inPicker) {
            text = new StringBuffer(String.valueOf(text))
                    .append(Item2.joinParts(new StringBuffer(Strings.decode("")).append(entry.weight).toString(),
                            Strings.decode("")))
                    .toString();
        }
        this.showTooltip(text, x, y);
    }

    /**
     * All sockets start empty. The first modifier of type 3 fills gemCount sockets with the icon
     * for its id minus 10. The sockets are set before showTooltip because the box height depends
     * on them. An item not yet viewed is marked and reported once.
     */
    private void showCellTooltip(final Item2 item, final boolean b, final int x, final int y) {
        this.tooltipBytes = null;
        if (item.socketCount > 0) {
            this.tooltipBytes = new byte[item.socketCount];
            for (int i = 0; i < item.socketCount; ++i) {
                this.tooltipBytes[i] = -1;
            }
            byte filled = 0;
            for (int j = 0; j < item.modifiers.size(); ++j) {
                final ItemStat stat;
                if ((stat = (ItemStat) item.modifiers.elementAt(j)).getType(false) == 3) {
                    for (int k = 0; k < item.gemCount; ++k) {
                        this.tooltipBytes[filled] = GameAssets.gemIcons[stat.getId() - 10];
                        filled++;
                    }
                    break;
                }
            }
        }
        this.showTooltip(item.describe(b), x, y);
        if (!item.viewed) {
            item.viewed = true;
            PacketSender.getInstance().sendTwoShorts((short) item.uid,
                    (short) ((focusActor == null) ? MainCanvas.battleScreen.player.id : focusActor.id));
        }
    }

    /**
     * The size comes from the argument, but elements are read from the battle screen's list, so
     * callers pass that list. position counts only the matches, so cell actions get their index in
     * the filtered list.
     */
    private void fillCellsByType(final Vector items, final int type) {
        this.cellItems.removeAllElements();
        int position = 0;
        int size = items.size();
        for (int j = 0; j < size; ++j) {
            final Item2 item = (Item2) MainCanvas.battleScreen.items.elementAt(j);
            final StringTable template = GameAssets.findTemplate(item.templateId);
            if (template.type == type || type == -1) {
                final int n = position;
                ++position;
                this.cellItems.addElement(new CustomMenuItem(this, "", new CellAction2(this, item, n), item));
            }
        }
    }

    private void setSortCommand(final int filter) {
        this.leftCommand = new MenuItem(Labels.get(""), new SelectItemAction(this, filter));
    }

    /**
     * Only visible entries get cells, but each action gets the entry's index in the full list.
     */
    private void fillSlotCells(final Vector infos) {
        this.cellItems.removeAllElements();
        int size = infos.size();
        for (int i = 0; i < size; ++i) {
            final GameConstants info = (GameConstants) infos.elementAt(i);
            if (info.visible) {
                this.cellItems.addElement(new LabeledButton(this, "", new ItemInfoAction(this, info, i), info));
            }
        }
    }

    private void fillAllCells() {
        this.cellItems.removeAllElements();
        int size = MainCanvas.battleScreen.items.size();
        for (int i = 0; i < size; ++i) {
            final Item2 item = (Item2) MainCanvas.battleScreen.items.elementAt(i);
            this.cellItems.addElement(new CustomMenuItem(this, "", new PaintCellAction(this, item), item));
        }
    }

    /**
     * Sends queued changes in the format for the page: page 10, page 19 and all others each use
     * their own send. Then page 22 refreshes the panel and page 8 reloads it and closes the shop.
     * Pages 21/25 send -1, return one unit to the first recipe material still found in the bag,
     * and clear the recipe and selection.
     */
    public final void commitChanges() {
        if (this.pendingItems.size() > 0) {
            if (stageData[stageIndex] == 10) {
                PacketSender.getInstance().sendDamageList(this.pendingItems);
            } else if (stageData[stageIndex] == 19) {
                PacketSender.getInstance().sendItemPairList(this.pendingItems);
            } else {
                PacketSender.getInstance().sendItemList(this.pendingItems);
            }
            this.pendingItems.removeAllElements();
        }
        if (stageData[stageIndex] != 21 && stageData[stageIndex] != 25) {
            if (stageData[stageIndex] == 22) {
                MainCanvas.battleScreen.panel.refresh();
                return;
            }
            if (stageData[stageIndex] == 8) {
                MainCanvas.battleScreen.panel.reload(MainCanvas.battleScreen.player.id);
                MainCanvas.battleScreen.player.shopOpen = false;
            }
            return;
        }
        if (stageData[stageIndex] == 21) {
            PacketSender.getInstance().sendByteCommand(-1);
        } else {
            PacketSender.getInstance().sendByteRaw(-1);
        }
        int size = Profile.recipeMaterials.size();
        for (int i = 0; i < size; ++i) {
            final Coord2 entry = (Coord2) Profile.recipeMaterials.elementAt(i);
            final Profile stack;
            if ((stack = Profile.findByCode(entry.y)) != null) {
                stack.count++;
                break;
            }
        }
        Profile.recipeMaterials.removeAllElements();
        MainCanvas.battleScreen.player.currentRecipe = null;
        this.selectedIndex = -1;
    }

    /**
     * Each non-empty notice adds its source's caption, then its text split on a separator.
     */
    private void loadNotices() {
        this.noticeLines = new Vector();
        final String first = readNotice(0);
        final String second = readNotice(1);
        final String third = readNotice(2);
        if (!first.equals("")) {
            final String[] parts = GeoMath.split(first, CipherWorker.decrypt(""));
            this.noticeLines.addElement(BattleScreen.effectA.caption);
            for (int i = 0; i < parts.length; ++i) {
                this.noticeLines.addElement(parts[i]);
            }
        }
        if (!second.equals("")) {
            final String[] parts = GeoMath.split(second, CipherWorker.decrypt(""));
            this.noticeLines.addElement(BattleScreen.battleHandler.caption);
            for (int j = 0; j < parts.length; ++j) {
                this.noticeLines.addElement(parts[j]);
            }
        }
        if (!third.equals("")) {
            final String[] parts = GeoMath.split(third, CipherWorker.decrypt(""));
            this.noticeLines.addElement(BattleScreen.effectC.caption);
            for (int k = 0; k < parts.length; ++k) {
                this.noticeLines.addElement(parts[k]);
            }
        }
    }

    /**
     * Only the screen's copy is cleared. The lines argument is not read.
     */
    static void clearStatusLines(final GridScreen screen, final String[] lines) {
        screen.statusLines = null;
    }

    static void clearNoticeLines(final GridScreen screen, final Vector lines) {
        screen.noticeLines = null;
    }

    /**
     * Row 4 is the bottom strip and column 1 of the rows above is the chosen entry. The first
     * command is offered on the strip when nothing is chosen or the cell is a material, or above
     * on a filled cell. The second is offered on any strip cell or any filled cell above.
     */
    static void showRecipeMenu(final GridScreen screen) {
        final Vector vector = new Vector();
        final int row = screen.cursor / screen.columns;
        final int column = screen.cursor % screen.columns;
        final int index = (row << 1) + column / 2;
        if (row == 4 && (screen.selectedIndex == -1 || column >= screen.entryList.size())
                || row != 4 && (column == 1 && screen.selectedIndex != -1
                        || column != 1 && index < Profile.recipeMaterials.size())) {
            vector.addElement(new MenuItem(row != 4 ? Labels.get("") : Labels.get(""),
                    new SlotClickAction2(screen, row, column)));
        }
        if (row == 4 || column != 1 && index < Profile.recipeMaterials.size()
                || screen.selectedIndex != -1 && column == 1) {
            vector.addElement(new MenuItem(Labels.get(""), new RefreshAction13(screen)));
        }
        MainCanvas.popupMenu.show(vector, 3);
    }

    /**
     * The 5-row layout offers material commands by column. The one-row layout reads the slot at
     * the cursor as a recipe entry and anchors its info tooltip at the matching pick position.
     */
    static void showSynthesisMenu(final GridScreen screen) {
        final Vector vector = new Vector();
        if (screen.rows != 1) {
            if (screen.cursor % screen.columns < screen.materialItems.size()) {
                final Profile stack = (Profile) screen.materialItems.elementAt(screen.cursor % screen.columns);
                vector.addElement(new MenuItem(Labels.get(""), new u1d94u308(screen, stack)));
                vector.addElement(screen.createInfoCommand(stack, screen.cursor % screen.columns * 20 + 4, 86));
            }
        } else if (screen.cursor < screen.itemSlots.size()) {
            final Coord2 entry = (Coord2) screen.itemSlots.elementAt(screen.cursor);
            vector.addElement(new MenuItem(Labels.get(""), new SellAction(screen, entry)));
            final Profile stack = new Profile();
            stack.itemId = entry.y;
            vector.addElement(screen.createInfoCommand(stack, screen.pickPositions[screen.cursor][0],
                    screen.pickPositions[screen.cursor][1]));
        }
        MainCanvas.popupMenu.show(vector, 2);
    }

    static void openGemMenu(final GridScreen screen) {
        screen.showGemMenu();
    }

    /**
     * Moves one unit from a slot stack back to the materials. The slot is removed when it reaches
     * zero, and the unit merges into a material with the same itemId or is added as a new copy.
     * For example, a slot of 2 becomes 1, and a matching material of 3 becomes 4.
     */
    static void moveToMaterials(final GridScreen screen, final Profile stack) {
        stack.count--;
        if (stack.count <= 0) {
            screen.itemSlots.removeElement(stack);
        }
        boolean found = false;
        int size = screen.materialItems.size();
        for (int i = 0; i < size; ++i) {
            final Profile other;
            if ((other = (Profile) screen.materialItems.elementAt(i)).itemId == stack.itemId) {
                other.count++;
                found = true;
                break;
            }
        }
        if (!found) {
            final Profile copy = new Profile(stack.itemId);
            Profile.copyInto(stack, copy);
            copy.count = 1;
            screen.materialItems.addElement(copy);
        }
    }

    static void fixColumnsOf(final GridScreen screen) {
        screen.fixColumns();
    }

    static void showTooltipOn(final GridScreen screen, final String s, final int x, final int y) {
        screen.showTooltip(s, x, y);
    }

    static void showCellTooltipOn(final GridScreen screen, final Item2 item, final boolean b, final int x,
            final int y) {
        screen.showCellTooltip(item, b, x, y);
    }

    static void setSelectedIndex(final GridScreen screen, final int index) {
        screen.selectedIndex = index;
    }

    static int getSelectedIndex(final GridScreen screen) {
        return screen.selectedIndex;
    }

    /**
     * Equipment grid of 3 columns with the middle column handled apart. The slot is twice the row
     * plus the column, with columns 1 and 2 merged. For example, cursor 5 gives 2 + 1 = 3, and
     * cursor 3 gives 2.
     */
    static void showEquipSlot(final GridScreen screen) {
        int matched = 0;
        if (screen.cursor % 3 == 1) {
            // With a companion, middle cells other than 4 show items of template type 13.
            if (focusActor.hasCompanion && screen.cursor != 4) {
                final int slot = (screen.cursor / 3 << 1) + (screen.cursor % 3 - (screen.cursor % 3 > 0 ? 1 : 0));
                int size = focusActor.equipment.size();
                for (int i = 0; i < size; ++i) {
                    final Item2 item = (Item2) focusActor.equipment.elementAt(i);
                    if (GameAssets.findTemplate(item.templateId).type == 13) {
                        screen.showCellTooltip(item, false, slotPositions[slot][0] + 5, slotPositions[slot][1] - 2);
                    }
                }
                return;
            }
            // With a single page, cell 4 shows the type-19 item at slot anchor 9, and other middle
            // cells open a two-command menu.
            if (stageData.length == 1) {
                if (screen.cursor != 4) {
                    final Vector vector = new Vector();
                    vector.addElement(new MenuItem(Strings.decode(""), new InfoCommand(screen)));
                    vector.addElement(new MenuItem(Strings.decode(""), new ResumeAction6(screen)));
                    MainCanvas.popupMenu.show(vector, 3);
                    return;
                }
                int size = focusActor.equipment.size();
                for (int i = 0; i < size; ++i) {
                    final Item2 item = (Item2) focusActor.equipment.elementAt(i);
                    if (GameAssets.findTemplate(item.templateId).type == 19) {
                        screen.showCellTooltip(item, false, slotPositions[9][0] + 5, slotPositions[9][1] - 2);
                        return;
                    }
                }
                return;
            }
            if (screen.cursor != 4) {
                final Vector vector = new Vector();
                vector.addElement(new MenuItem(Strings.decode(""), new u2c98u309(screen)));
                vector.addElement(new MenuItem(Strings.decode(""), new TimerHintCommand(screen)));
                MainCanvas.popupMenu.show(vector, 3);
                return;
            }
            int size = focusActor.equipment.size();
            for (int i = 0; i < size; ++i) {
                final Item2 item = (Item2) focusActor.equipment.elementAt(i);
                if (GameAssets.findTemplate(item.templateId).type == 19) {
                    screen.showCellTooltip(item, false, slotPositions[9][0] + 5, slotPositions[9][1] - 2);
                    return;
                }
            }
            return;
        }
        final int slot = (screen.cursor / 3 << 1) + (screen.cursor % 3 - (screen.cursor % 3 > 0 ? 1 : 0));
        int size = focusActor.equipment.size();
        for (int i = 0; i < size; ++i) {
            final Item2 item = (Item2) focusActor.equipment.elementAt(i);
            final StringTable template = GameAssets.findTemplate(item.templateId);
            // Slot 1's type is -1, so it accepts types 3 to 7. Slot 7 skips the first match and
            // shows the second, e.g. cursor 11 gives slot 7.
            if (template.type == slotTypes[slot]
                    || slotTypes[slot] == -1 && template.type > 2 && template.type < 8) {
                ++matched;
                if (slot != 7 || matched != 1) {
                    screen.showCellTooltip(item, false, slotPositions[slot][0] + 5, slotPositions[slot][1] - 2);
                    return;
                }
            }
        }
    }

    /**
     * With zero stamina only a message is shown. Otherwise the map screen's input opens with
     * ValueInputAction and becomes the active layer.
     */
    static void openTraining(final GridScreen screen) {
        if (MainCanvas.battleScreen.player.stamina == 0) {
            MainCanvas.showTextIfAllowed(Strings.decode(""));
            return;
        }
        MainCanvas.mapScreen.show(Strings.decode(""), new ValueInputAction(screen), 1, 10, true);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }

    /**
     * A skill at level -1 only shows a message. For cells in the class table, the lock is read at
     * cursor - 4. Locked skills get only the last command.
     */
    static void showSkillMenu(final GridScreen screen) {
        if (Actor.levels[screen.cursor] == -1) {
            MainCanvas.showTextIfAllowed(Strings.decode(""));
            return;
        }
        final Vector vector = new Vector();
        boolean locked = false;
        final boolean onBoundary;
        if (onBoundary = screen.isCursorOnBoundary()) {
            locked = ClassTables.skillLocks[MainCanvas.battleScreen.player.classIndex][screen.cursor - 4] == -1;
        }
        if (onBoundary && !locked) {
            vector.addElement(new MenuItem(Strings.decode(""), new AttackAction2(screen, onBoundary)));
        }
        if (!locked) {
            vector.addElement(new MenuItem(Strings.decode(""), new ToggleAction3(screen, onBoundary)));
        }
        vector.addElement(new MenuItem(Strings.decode(""), new ConnectAction(screen)));
        MainCanvas.popupMenu.show(vector, 2);
    }

    /**
     * Shows the first view item whose template type matches the cursor's entry, anchored at slot
     * 0.
     */
    static void showViewSlot(final GridScreen screen) {
        if (focusActor.viewItems != null && focusActor.viewItems.size() > 0) {
            int size = focusActor.viewItems.size();
            for (int i = 0; i < size; ++i) {
                final Item2 item = (Item2) focusActor.viewItems.elementAt(i);
                if (GameAssets.findTemplate(item.templateId).type == viewTypes[screen.cursor]) {
                    screen.showCellTooltip(item, false, slotPositions[0][0] + 5, slotPositions[0][1] - 2);
                    return;
                }
            }
        }
    }

    static String getEmptyText(final GridScreen screen, final int n) {
        return "";
    }

    static Item2[] getSlotItems(final GridScreen screen) {
        return screen.slotItems;
    }

    /**
     * Past 100 queued entries a message is shown and true is returned, so callers stop adding.
     */
    static boolean isPendingFull(final GridScreen screen) {
        if (screen.pendingItems.size() >= 100) {
            MainCanvas.showTextIfAllowed(Labels.get(""));
            return true;
        }
        return false;
    }

    /**
     * Resets every static to its zero value, or null for references, so a new session starts
     * clean. The static arrays stay null until cinitclone runs again.
     */
    public static void clears() {
        instance = null;
        gridCaptions = null;
        targetScrollY = 0;
        scrollY = 0;
        scrollYFraction = 0;
        scrollYStep = 0;
        maxScrollY = 0;
        tipTargetScroll = 0;
        tipScroll = 0;
        tipScrollFraction = 0;
        tipScrollStep = 0;
        tipMaxScroll = 0;
        targetScrollX = 0;
        scrollX = 0;
        scrollXFraction = 0;
        scrollXStep = 0;
        maxScrollX = 0;
        stageIndex = 0;
        shakeStep = 0;
        shakeX = 0;
        stageData = null;
        rightArrowOffset = 0;
        leftArrowOffset = 0;
        focusActor = null;
        mapOpen = false;
        statusText = null;
        titleText = null;
        slotTypes = null;
        viewTypes = null;
        slotPositions = null;
    }

    public static java.util.Vector bagList = new java.util.Vector();
    public static BattleScreen battleScreen;
    public static boolean busy;
    public static GridScreen current;
    public static int currentLabel;
    public static int maxScroll;
    public static java.util.Vector ownedItems = new java.util.Vector();
    public static java.util.Vector pending = new java.util.Vector();
    public static int scrollOffset;
    public static int scrollTarget;
    public static java.util.Vector slots = new java.util.Vector();
    public MenuItem backCommand;
    public int c;
    public int cellIndex;
    public int cellSize;
    public String details;
    public java.util.Vector extraItems = new java.util.Vector();
    public int height;
    public java.util.Vector items = new java.util.Vector();
    public int labelScroll;
    public MenuItem2 leftCommand;
    public int limitX;
    public java.util.Vector messages = new java.util.Vector();
    public java.util.Vector pageItems = new java.util.Vector();
    public java.util.Vector pages = new java.util.Vector();
    public java.util.Vector profiles = new java.util.Vector();
    public int regionId;
    public MenuItem2 selectCommand;
    public int selectedRow;
    public int slot;
    public ActionUnit target;
    public boolean warned;
    /**
     * Delegates to showRecipeMenu.
     */
    public static void buildBagList(GridScreen gridScreen) {
        showRecipeMenu(gridScreen);
    }
    /**
     * Shows the item's cell tooltip, using the picker flag for detail. It always returns 0.
     */
    public static int drawCell(GridScreen gridScreen, Item2 item, int value, int value2, int value3) {
        gridScreen.showCellTooltip(item, gridScreen.inPicker, value2, value3);
        return 0;
    }
    // an item's tip on the picker's page (DropAction, the twin of MenuScreen4's PlaceItemAction2), with its details on the
    // picker's page (the twin game.ui2 passes GridMapScreen.showDetails)
    public static void dropItem(GridScreen gridScreen, Item2 item, boolean details, int x, int y) {
        gridScreen.showCellTooltip(item, details, x, y);
    }
    /**
     * Returns the shared static flag; the screen argument is not read.
     */
    public static boolean isBusy(GridScreen gridScreen) {
        return busy;
    }
    public static void removeItem(GridScreen gridScreen, Profile profile) {
        moveToMaterials(gridScreen, profile);
    }
    /**
     * Delegates to showViewSlot.
     */
    public static void resume(GridScreen gridScreen) {
        showViewSlot(gridScreen);
    }
    // an item's tip (name, text and, in the picker, its rank), as MenuScreen4.showItemInfo
    public void showItemInfo(short id, int x, int y) {
        GameConstants info = GameAssets.findSprite(id);
        // Same parts as showItemTooltip but found through findSprite, with an extra piece between
        // name and description.
        String tip = Item2.joinParts(info.name, CipherWorker.decrypt("")) + CipherWorker.decrypt("")
                + Item2.joinParts(info.description, CipherWorker.decrypt(""));
        if (this.inPicker) {
            tip = tip + Item2.joinParts(CipherWorker.decrypt("") + (info.rank / 5), CipherWorker.decrypt(""));
        }
        this.showTooltip(tip, x, y);
    }
    /**
     * Instance form of showItemTooltip that always returns 0.
     */
    public int showProfileTip(short value, int value2, int value3) {
        this.showItemTooltip(value, value2, value3);
        return 0;
    }
    /**
     * Static form for callers outside the class. It always returns 0.
     */
    public static int showTooltip(GridScreen gridScreen, String text, int value, int value2) {
        gridScreen.showTooltip(text, value, value2);
        return 0;
    }
    public static void start(GridScreen gridScreen) {
    }
    public static void tick(GridScreen gridScreen) {
    }
}
