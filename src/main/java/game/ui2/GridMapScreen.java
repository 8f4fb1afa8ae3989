/*
 * A singleton screen that draws a scrollable grid panel over the play screen and switches between
 * many layouts chosen by a state code, states[stateIndex]. loadState stores the codes, resets the
 * panel and, per code, sets the cell layout through setCellLayout and setItems and installs the
 * soft-key MenuItems; rebuildMenu refreshes the centre item and per-state detail data whenever the
 * cursor moves. handleInput turns keys, drags and taps into cursor moves and scroll targets,
 * onHide eases scrollX, scrollY and the popup scroll toward those targets, and paint draws the
 * frame, title bar, cells, highlight, buttons and info popup. The scroll and state statics are
 * shared with the action classes through the static helpers and are reset by clears, so loadState
 * has to run before handleInput, rebuildMenu or paint index states.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridMapScreen extends BaseScreen
{

    /**
     * Lazily built by getInstance and dropped by clears, so the next getInstance after clears
     * builds a fresh screen.
     */
    private static GridMapScreen instance;
    /**
     * Top-left corner of the panel on the canvas, set by onEnter to 64 left and 77 up from the
     * canvas centre; every draw and hit test is relative to it.
     */
    private int originX;
    private int originY;
    public int viewWidth;
    public int viewHeight;
    /**
     * Linear cell index, row = cursor / columns and column = cursor % columns, so any change to
     * columns changes which cell the same value points at.
     */
    public int cursor;
    public int columns = 7;
    /**
     * Number of grid rows; together with columns it bounds the cursor and sets the vertical scroll
     * range in recalcScroll.
     */
    private int rowCount;
    /**
     * Screen rectangle of the info popup, worked out in openPopup and used by drawInfoPanel and
     * the popup hit tests in handleInput.
     */
    private int popupX;
    private int popupY;
    private int popupW;
    private int popupH;
    public int cellWidth;
    public int cellHeight;
    /**
     * Grid origin relative to originX/originY; loadState resets it to (1, 35) and each state code
     * nudges it.
     */
    private int offsetX;
    private int offsetY;
    private static String[] tmpStrings;
    /**
     * Frame lists for the two animation variants; onHide wraps frameIndex at the length of the
     * chosen list (3 or 2).
     */
    private int[][] frameCounts;
    private int frameIndex;
    /**
     * Title text for each state code, indexed directly by the byte in states[stateIndex].
     */
    private String[] stateNames;
    private String[] popupLines;
    public String titleText;
    /**
     * Title shown before the last switch, drawn sliding out while shakeX is not 0.
     */
    private String prevTitleText;
    /**
     * MenuItems drawn one per cell in cursor order; in the default rebuildMenu case the item under
     * the cursor becomes the centre soft key.
     */
    public Vector buttons;
    private Vector detailVec;
    /**
     * Operations gathered by the actions and sent in one message by commitPending; isPendingFull
     * refuses more than 100.
     */
    public Vector pendingOps;
    public boolean popupOpen;
    public boolean showDetails;
    /**
     * When true the title bar has focus: paint uses the other bar colour and skips the cursor
     * highlight, rebuildMenu's default case leaves no centre item, and a down key hands focus back
     * to the grid.
     */
    public boolean redraw;
    /**
     * Turns on the gold, points and bonus counters that paint draws under the grid.
     */
    private boolean showPanel;
    private boolean dragging;
    /**
     * Scroll values captured on the first frame of a drag, so each later frame sets the target to
     * start plus the pointer offset rather than adding deltas.
     */
    private int dragStartScrollY;
    /**
     * Also reused as the popup drag start for popupScroll while the popup is open.
     */
    private int dragStartScrollX;
    /**
     * Scroll the grid is easing toward; handleInput sets it and onHide moves scrollY toward it.
     */
    private static int targetY;
    public static int scrollY;
    /**
     * Fixed-point velocity and force of the vertical easing; only the low 4 bits of velocity
     * survive between steps.
     */
    private static int springVelY;
    private static int springForceY;
    /**
     * Largest valid scrollY, content height minus view height, never below 0.
     */
    private static int maxScrollY;
    /**
     * Popup scroll target, easing state and limit, handled like the grid scroll but clamped to
     * 0..popupMaxScroll.
     */
    private static int popupTargetScroll;
    private static int popupScroll;
    private static int popupVel;
    private static int popupForce;
    private static int popupMaxScroll;
    public static int targetX;
    public static int scrollX;
    private static int springVelX;
    private static int springForceX;
    public static int maxScrollX;
    public static int stateIndex;
    /**
     * Horizontal offset of the title text, halved toward 0 by each onHide step; shakeDir gives the
     * side on which the previous title is drawn.
     */
    private static int shakeX;
    private static int shakeDir;
    public static byte[] states;
    private Vector messageLines;
    /**
     * Zero or negative count of popup lines still hidden: openPopup sets it to minus (lines - 1)
     * and each drawInfoPanel call adds one, so the box grows one 15-pixel line per paint.
     */
    private int popupExtra;
    public Vector gridEntries;
    public Vector bagItems;
    public Vector inventory;
    public Vector unitsShown;
    /**
     * Five equipment slots filled by the actions, cleared when state 32 is loaded; a null entry is
     * a free slot.
     */
    private Unit2[] equipped;
    /**
     * Five (x, y) cell positions inside the grid for states 26 and 32, laid out as two on top, one
     * in the middle and two below; also used as hit boxes.
     */
    private short[][] slotPoints;
    /**
     * Pixel offsets of the two title arrows, decreased by one per paint until 0.
     */
    private static byte cornerShift;
    private static byte titleShift;
    public static Actor selectedActor;
    /**
     * Face codes for the icon row of the popup, -1 meaning an empty frame; null when the popup has
     * no icons.
     */
    private byte[] popupIcons;
    private static boolean disposed;
    boolean selectionLocked;
    int lastSelected;
    /**
     * End index used by drawItems when fewer than 42 buttons were counted; both are set by onHide
     * in state 0.
     */
    private int drawStart;
    private int drawCount;
    public Vector unitList;
    private int lastIndex;
    public byte[] rawData;
    int lastCell;
    public static String blankText;
    // names the watch thread (WatchdogThread) stops on
    public static Vector watchedNames;
    /**
     * Reset to -20 on every tap and up or down key.
     */
    int yOffset;
    Image cellImage;
    /**
     * Index into unitList of the unit picked for trading, or -1 for none; read and written by the
     * static helpers.
     */
    private int selectedSlot;
    boolean menuActive;
    private String[] detailLines;
    /**
     * Set while a grid drag is in progress so that the detail-area drag of state 3 does not start
     * from the same press; cleared when the press ends.
     */
    private boolean ignoreDrag;
    private boolean wasDragging;
    /**
     * Saved vertical scroll of the other list in states 22 and 23; shiftPage swaps it with the
     * current scrollY when the cursor crosses the middle column.
     */
    private int savedSelection;
    /**
     * Horizontal swing of the title text in pixels and its direction, +1 or -1.
     */
    int bannerX;
    int bannerDir;
    public static String infoText;
    public short pendingGoldDelta;
    /**
     * Kind code expected for each preview slot index in openPreviewSlot.
     */
    private static byte[] slotTypes;
    private static byte[] targetKinds;
    /**
     * Per-slot (x, y) anchors used to place preview popups.
     */
    private static byte[][] slotPositions;

    static {
        // Registers the class with the id 117, then sets the static defaults through cinitclone.
        ClassRegistry.register(117);
        cinitclone();
    }

    /**
     * Restores every static default; clears sets the same fields to 0 or null, so defaults like
     * shakeDir = 1 and the empty texts come back only through this method.
     */
    public static void cinitclone() {
        tmpStrings = null;
        shakeDir = 1;
        disposed = false;
        blankText = "";
        watchedNames = new Vector();
        infoText = "";
        int[] emptyRow = {};
        int[] emptyColumn = {};
        // Ten kind codes matched against unit templates by openPreviewSlot; the entry left unset
        // keeps the default 0.
        byte[] bs = new byte[10];
        bs[0] = 12;
        bs[1] = -1;
        bs[3] = 9;
        bs[4] = 2;
        bs[5] = 8;
        bs[6] = 1;
        bs[7] = 8;
        bs[8] = 10;
        bs[9] = 11;
        slotTypes = bs;
        targetKinds = new byte[]{};
        slotPositions = new byte[][]{};
    }

    /**
     * Creates the screen on first use and returns the same object afterwards until clears drops
     * it.
     */
    public static GridMapScreen getInstance() {
        if (instance == null) {
            return instance = new GridMapScreen();
        }
        return instance;
    }

    @Override
    public final void activate() {
        super.activate();
        onEnter();
        redraw = true;
    }

    /**
     * With centerX 120 and centerY 160 the panel starts at (56, 83); recalcScroll then refreshes
     * the scroll limits for the current layout.
     */
    public final void onEnter() {
        originX = GameCanvas.centerX - 64;
        originY = GameCanvas.centerY - 77;
        recalcScroll();
    }

    /**
     * Does not load a state; states stays as it was until loadState is called. The onEnter call
     * runs while the cell sizes are still 0, so recalcScroll clamps both limits to 0.
     */
    public GridMapScreen() {
        this.frameCounts = new int[][]{new int[]{0, 1, 2}, new int[]{0, 1}};
        this.stateNames = new String[]{Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text(""), Strings.text("")};
        titleText = "";
        prevTitleText = "";
        buttons = new Vector<>();
        pendingOps = new Vector<>();
        popupOpen = false;
        showDetails = false;
        redraw = false;
        showPanel = false;
        gridEntries = new Vector<>();
        bagItems = new Vector<>();
        unitsShown = new Vector<>();
        equipped = new Unit2[5];
        selectionLocked = false;
        unitList = new Vector<>();
        lastIndex = 0;
        yOffset = -20;
        selectedSlot = -1;
        menuActive = false;
        savedSelection = 0;
        bannerDir = 1;
        String[] tabLabels = {Strings.text(""), Strings.text(""), Strings.text(""), Strings.text("")};
        new Vector<>();
        this.onEnter();

        // The right soft key is fixed for the whole life of the screen; loadState only replaces
        // the left and centre keys.
        this.rightItem = new MenuItem(Strings.text(""), new ResetGameAction(this));
        this.cursor = 0;
        GridMapScreen.stateIndex = 0;
        this.bannerX = 0;
        this.bannerDir = 1;
    }

    /**
     * Sets the rows from the item count at seven per row, rounded up and raised to at least 5; 23
     * items give 4 rows, raised to 5, while 40 give 6. State 0 caps at 6 rows, so 50 items there
     * still give 6. The columns value of 7 is usually replaced by the setCellLayout call that
     * follows.
     */
    private void setItems(final Vector list) {
        this.buttons = list;
        this.columns = 7;
        this.rowCount = list.size() / this.columns;
        if (list.size() % this.columns != 0) {
            ++this.rowCount;
        }
        if (this.rowCount < 5) {
            this.rowCount = 5;
        }
        // Reads states[stateIndex], so it can only run after loadState has stored the state.
        if (GridMapScreen.states[GridMapScreen.stateIndex] == 0 && this.rowCount > 6) {
            this.rowCount = 6;
        }
        this.recalcScroll();
        this.redraw = true;
        // Rebuilt last so that the centre key matches the new button list.
        this.rebuildMenu();
    }

    /**
     * Each limit is content size minus view size, floored at 0; 6 rows of 18 in a 90-high view
     * give 108 - 90 = 18, while 7 columns of 18 in a 126-wide view give 0.
     */
    private void recalcScroll() {
        GridMapScreen.maxScrollX = this.columns * this.cellWidth - this.viewWidth;
        GridMapScreen.maxScrollY = this.rowCount * this.cellHeight - this.viewHeight;
        if (GridMapScreen.maxScrollX < 0) {
            GridMapScreen.maxScrollX = 0;
        }
        if (GridMapScreen.maxScrollY < 0) {
            GridMapScreen.maxScrollY = 0;
        }
    }

    /**
     * Stores the state list and current index, clears the panel back to its base (no left key, no
     * panel counters, offset (1, 35), empty buttons), then applies the layout of the selected
     * code. The trailing check puts the cursor back on cell 0 when it lands at or beyond the last
     * cell index.
     */
    public final void loadState(final int stateIdx, final boolean detailMode, final byte[] data) {
        this.showDetails = detailMode;
        if (detailMode) {
            // rawData is replaced only in detail mode; otherwise it keeps the previous array while
            // states takes the new one.
            this.rawData = data;
        }
        GridMapScreen.states = data;
        GridMapScreen.stateIndex = stateIdx;
        this.cursor = 0;
        // Runs before the switch so the centre key exists even for codes whose case sets none;
        // cases that change the layout call it again.
        this.rebuildMenu();

        GridMapScreen.shakeX = 0;
        this.leftItem = null;
        this.showPanel = false;
        this.detailVec = null;
        this.slotPoints = null;
        // Cases below that pass this.buttons to setItems work on this emptied list plus whatever
        // their own builder adds.
        this.buttons.removeAllElements();
        this.offsetX = 1;
        this.offsetY = 35;
        // The title changes only when there is more than one state to switch between; the old
        // title is kept for the slide-out drawing in paint.
        if (GridMapScreen.states.length > 1) {
            this.prevTitleText = this.titleText;
            this.titleText = this.stateNames[GridMapScreen.states[GridMapScreen.stateIndex]];
        }
        this.lastIndex = 0;
        // Remembers the index of the last state whose code is not 0.
        if (GridMapScreen.states[GridMapScreen.stateIndex] != 0) {
            this.lastCell = GridMapScreen.stateIndex;
        }
        new StringBuffer(Strings.text("")).append(GridMapScreen.states[GridMapScreen.stateIndex]).toString();
        switch (GridMapScreen.states[GridMapScreen.stateIndex]) {
            // Item grid: setItems runs first so that the freshly computed rowCount is the one
            // passed to setCellLayout, 7 columns of 18x18 in a 126x90 view.
            case 0: {
                this.showPanel = true;
                this.setItems(this.getSpellMenu());
                this.setCellLayout(126, 90, 7, this.rowCount, 18, 18);
                this.leftItem = new MenuItem(Strings.text(""), new MenuSelectAction(this, 0));
                break;
            }
            // One column of ten 50x12 rows. rebuildMenu for code 4 had already set rowCount to 18
            // at the start of loadState; this layout replaces it until the next rebuildMenu call.
            case 4: {
                this.centerItem = null;
                this.showPanel = true;
                this.offsetX -= 4;
                this.offsetY -= 2;
                this.setCellLayout(134, 95, 1, 10, 50, 12);
                break;
            }
            // One 130x32 row per actor.
            case 5: {
                this.showPanel = true;
                this.offsetX -= 4;
                this.offsetY -= 2;
                this.setCellLayout(134, 95, 1, Actor.actors.size(), 130, 32);
                break;
            }
            // The row count comes from the message lines gathered by loadMessages, and the vector
            // is emptied right after the layout uses its size.
            case 6: {
                this.showPanel = true;
                this.offsetX -= 4;
                this.offsetY -= 2;
                this.loadMessages();
                this.setCellLayout(134, 95, 1, this.messageLines.size(), 130, 15);
                this.messageLines.removeAllElements();
                break;
            }
            // No setCellLayout here, so the previous cell layout and scroll stay in place; only
            // the offsets, title and both soft keys change.
            case 8: {
                this.offsetX += 9;
                this.offsetY -= 5;
                this.titleText = Strings.text("");
                this.centerItem = new MenuItem(Strings.text(""), new SkillSelectAction(this));
                this.leftItem = new MenuItem(Strings.text(""), new StartGameAction(this));
                break;
            }
            // The layout is set first with the old rowCount and then setItems recomputes rowCount
            // and the scroll limits from the grid entries.
            case 24: {
                this.showPanel = true;
                this.setCellLayout(126, 90, 7, this.rowCount, 18, 18);
                this.setItems(this.buildGridPoints());
                this.leftItem = new MenuItem(Strings.text(""), new ShowConfirmAction(this));
                break;
            }
            // A row of five 20x18 cells plus five slot positions placed around the view centre;
            // with viewWidth 126 the x values are 19, 89 and 53. populateSlots then fills bagItems
            // with tier-1 entries of the primary list.
            case 26: {
                ++this.offsetX;
                this.offsetY -= 4;
                this.setCellLayout(126, 108, 5, 1, 20, 18);
                this.slotPoints = new short[][]{{(short)(this.viewWidth / 2 - 44), 20}, {(short)(this.viewWidth / 2 + 26), 20}, {(short)(this.viewWidth / 2 - 10), 43}, {(short)(this.viewWidth / 2 - 44), 65}, {(short)(this.viewWidth / 2 + 26), 65}};
                this.populateSlots(true, 1, 0);
                this.inventory = new Vector<>();
                this.centerItem = new MenuItem(Strings.text(""), new DispatchAction(this));
                this.leftItem = new MenuItem(Strings.text(""), new ShowStatsAction(this));
                break;
            }
            // Keeps the previous layout; rebuildMenu for code 7 then builds the details of record
            // 0, since the cursor was reset to 0.
            case 7: {
                this.offsetX += 5;
                this.offsetY += 7;
                this.leftItem = null;
                this.rebuildMenu();
                break;
            }
            // One row per non-empty storage entry and per non-empty bonus, at least 5; with 3
            // storage and 1 bonus entries that is 4, raised to 5.
            case 29: {
                this.setItems(this.buildUnitButtons());
                int n = 0;
                for (int i = 0; i < GameCanvas.playScreen.storage.length; ++i) {
                    if (GameCanvas.playScreen.storage[i].count > 0) {
                        ++n;
                    }
                }
                for (int i = 0; i < GameCanvas.playScreen.bonuses.length; ++i) {
                    if (GameCanvas.playScreen.bonuses[i].count > 0) {
                        ++n;
                    }
                }
                if (n < 5) {
                    n = 5;
                }
                this.setCellLayout(126, 100, 1, n, 126, 20);
                this.redraw = true;
                break;
            }
            // Reuses whatever message lines are left from before, or an empty list, to size the
            // rows.
            case 27: {
                this.showPanel = true;
                this.offsetX -= 4;
                this.offsetY -= 2;
                if (this.messageLines == null) {
                    this.messageLines = new Vector<>();
                }
                this.setCellLayout(134, 95, 1, this.messageLines.size(), 130, 15);
                this.leftItem = new MenuItem(Strings.text(""), new MaterialConfirmAction(this));
                break;
            }
            // Three rows whose width is half the inventory size, at least 6; 15 inventory entries
            // give 7 columns.
            case 28: {
                ++this.offsetX;
                this.offsetY -= 4;
                int n;
                if ((n = this.inventory.size() / 2) < 6) {
                    n = 6;
                }
                this.setCellLayout(126, 108, n, 3, 20, 18);
                this.centerItem = new MenuItem(Strings.text(""), new CancelAction2(this));
                this.leftItem = new MenuItem(Strings.text(""), new RefreshCommand(this));
                break;
            }
            // Three columns of five 20x23 rows; the widened bag row is set up later by
            // moveColumnForList.
            case 21: {
                ++this.offsetX;
                this.offsetY -= 6;
                this.setItems(this.buttons);
                this.setCellLayout(126, 110, 3, 5, 20, 23);
                this.rebuildMenu();
                this.setRecycleCommand();
                break;
            }
            case 25: {
                this.redraw = false;
                ++this.offsetX;
                this.offsetY -= 4;
                this.setItems(this.buttons);
                this.setCellLayout(126, 110, 3, 5, 20, 23);
                this.titleText = Strings.text("");
                this.populateSlots(false, 2, 0);
                this.centerItem = new MenuItem("", new ReleaseAction(this));
                this.setRecycleCommand();
                break;
            }
            // shiftPage(0) never takes its list-swap branch, so here it only recomputes rowCount
            // from the longer list and the vertical limit; setCellLayout then uses that rowCount
            // with six 18x18 columns.
            case 22:
            case 23: {
                this.showPanel = true;
                this.offsetX += 9;
                this.offsetY = this.offsetY;
                this.cursor = 0;
                this.shiftPage(0);
                this.setCellLayout(108, 90, 6, this.rowCount, 18, 18);
                this.rebuildMenu();
                break;
            }
            // The title gets stateIndex + 1 appended, the one-based position of the current state.
            case 20: {
                this.showPanel = true;
                this.setCellLayout(126, 90, 1, 1, 18, 18);
                this.setItems(this.buttons);
                this.leftItem = new MenuItem(Strings.text(""), new SellMenuAction(this));
                final String titleText = this.titleText;
                this.titleText = new StringBuffer(String.valueOf(titleText)).append(Strings.text("")).append(GridMapScreen.stateIndex + 1).toString();
                break;
            }
            case 19: {
                this.showPanel = true;
                this.setCellLayout(126, 90, 1, 1, 18, 18);
                this.rebuildButtons();
                this.setItems(this.buttons);
                break;
            }
            // Kind filter is code - 11, so codes 11 to 13 list items of kinds 0 to 2.
            case 11:
            case 12:
            case 13: {
                this.showPanel = true;
                this.setCellLayout(126, 90, 1, 1, 18, 18);
                this.buildList(GameCanvas.playScreen.items, GridMapScreen.states[GridMapScreen.stateIndex] - 11);
                this.setItems(this.buttons);
                this.setSlotCommand(GridMapScreen.states[GridMapScreen.stateIndex] - 11);
                break;
            }
            // Kind filter is code - 6, so codes 14 to 18 list item kinds 8 to 12.
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                this.showPanel = true;
                this.setCellLayout(126, 90, 1, 1, 18, 18);
                this.buildList(GameCanvas.playScreen.items, GridMapScreen.states[GridMapScreen.stateIndex] - 6);
                this.setItems(this.buttons);
                this.setSlotCommand(GridMapScreen.states[GridMapScreen.stateIndex] - 6);
                break;
            }
            // A filter of -1 lists every item.
            case 9: {
                this.showPanel = true;
                this.setCellLayout(126, 90, 1, 1, 18, 18);
                this.buildList(GameCanvas.playScreen.items, -1);
                this.setItems(this.buttons);
                this.setSlotCommand(-1);
                break;
            }
            // The entries here are read as Palette records, and only visible ones become buttons.
            case 10: {
                this.showPanel = true;
                this.setCellLayout(126, 90, 1, 1, 18, 18);
                this.showItemLabel(GameCanvas.playScreen.items);
                this.setItems(this.buttons);
                this.leftItem = new MenuItem(Strings.text(""), new UseItemCommand2(this));
                break;
            }
            case 31: {
                this.offsetX += 5;
                this.offsetY -= 2;
                this.setCellLayout(117, 104, 2, 5, 97, 21);
                break;
            }
            // Gathers at most two left-key options: with exactly one it becomes the left key, with
            // two they go into a submenu opened by ShowListAction, and with none the left key
            // stays null from the reset above.
            case 1: {
                this.offsetX += 5;
                this.offsetY -= 2;
                this.setCellLayout(117, 104, 3, 5, 97, 21);
                final Vector direct = new Vector<>();
                if (GameCanvas.playScreen.state.menuId != -1) {
                    direct.addElement(new MenuItem(Strings.text(""), new ShowHelpAction(this)));
                }
                if (GameCanvas.playScreen.player.specialMode) {
                    direct.addElement(new MenuItem(Strings.text(""), new ConfirmQuitAction(this)));
                }
                if (direct.size() == 1) {
                    this.leftItem = (MenuItem) direct.elementAt(0);
                    break;
                }
                if (direct.size() == 2) {
                    this.leftItem = new MenuItem(Strings.text(""), new ShowListAction(this, direct));
                }
                break;
            }
            // One row with one cell per slot of the current play state.
            case 3: {
                this.leftItem = null;
                this.offsetX += 5;
                this.offsetY += 7;
                this.cursor = 0;
                this.setCellLayout(114, 30, GameCanvas.playScreen.state.getSlotCount(), 1, 23, 20);
                break;
            }
            case 2: {
                this.offsetY += 13;
                this.setCellLayout(124, 94, 1, 5, 125, 19);
                break;
            }
            // Like 29 but with a fixed 6 rows.
            case 30: {
                this.setItems(this.buildUnitButtons());
                this.setCellLayout(126, 100, 1, 6, 126, 20);
                this.redraw = true;
                break;
            }
            // Same five-slot shape as 26 but 20 pixels higher; the equipment slots are emptied and
            // unitsShown is rebuilt before the keys are set.
            case 32: {
                ++this.offsetX;
                this.offsetY -= 4;
                this.setCellLayout(126, 108, 5, 1, 20, 18);
                this.slotPoints = new short[][]{{(short)(this.viewWidth / 2 - 44), 0}, {(short)(this.viewWidth / 2 + 26), 0}, {(short)(this.viewWidth / 2 - 10), 20}, {(short)(this.viewWidth / 2 - 44), 42}, {(short)(this.viewWidth / 2 + 26), 42}};
                for (int i = 0; i < this.equipped.length; ++i) {
                    this.equipped[i] = null;
                }
                this.collectUnitsShown();
                this.inventory = new Vector<>();
                this.centerItem = new MenuItem("", new RemoveCommand(this));
                this.leftItem = new MenuItem(Strings.text(""), new CraftAction(this));
                break;
            }
            // Same as 9 except that the left key gets its SlotClickAction2 directly.
            case 127: {
                this.showPanel = true;
                this.setCellLayout(126, 90, 1, 1, 18, 18);
                this.buildList(GameCanvas.playScreen.items, -1);
                this.setItems(this.buttons);
                int n = -1;
                this.leftItem = new MenuItem(Strings.text(""), new SlotClickAction2(this, -1));
                break;
            }
            default:
                break;
        }
        // With 5 rows of 7 columns the limit is 34, so a cursor of 34 or more goes back to 0.
        if (this.cursor >= this.rowCount * this.columns - 1) {
            this.cursor = 0;
        }
    }

    /**
     * Sets the view and cell geometry, recomputes the limits and jumps both scroll axes to 0 at
     * once, with no easing.
     */
    private void setCellLayout(final int viewWidth, final int viewHeight, final int columns, final int rowCount, final int cellWidth, final int cellHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.columns = columns;
        this.rowCount = rowCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.recalcScroll();
        GridMapScreen.targetY = 0;
        GridMapScreen.targetX = 0;
        GridMapScreen.scrollY = 0;
        GridMapScreen.scrollX = 0;
    }

    @Override
    public final void handleInput() {
        // Up and down scroll the popup 10 pixels only when its height sits at the 100-pixel cap
        // set by openPopup, meaning the text is taller than the box; in a smaller popup either key
        // closes it.
        if (this.popupOpen) {
            if (GameCanvas.keysHeld[2]) {
                if (this.popupH >= 100) {
                    GridMapScreen.popupTargetScroll -= 10;
                    if (GridMapScreen.popupTargetScroll < 0) {
                        GridMapScreen.popupTargetScroll = 0;
                    }
                } else {
                    this.closePopup();
                }
                // Cleared so the same press is not taken again as a grid move further down.
                GameCanvas.keysPressed[2] = false;
            }
            else if (GameCanvas.keysHeld[8]) {
                if (this.popupH >= 100) {
                    GridMapScreen.popupTargetScroll += 10;
                    if (GridMapScreen.popupTargetScroll > GridMapScreen.popupMaxScroll) {
                        GridMapScreen.popupTargetScroll = GridMapScreen.popupMaxScroll;
                    }
                } else {
                    this.closePopup();
                }
                GameCanvas.keysPressed[8] = false;
            }
            GameCanvas.consumeKey(2);
            GameCanvas.consumeKey(8);
            // Dragging inside the popup moves its text with the pointer; pressing at y 150 and
            // dragging to 130 sets the target 20 above the start scroll, clamped to
            // 0..popupMaxScroll.
            if (GameCanvas.pressHeld && GameCanvas.isTouchIn(this.popupX, this.popupY, this.popupW - 1, this.popupH - 1 + this.popupExtra * 15)) {
                if (!this.dragging) {
                    this.dragStartScrollX = GridMapScreen.popupScroll;
                    this.dragging = true;
                }
                GridMapScreen.popupTargetScroll = this.dragStartScrollX + (GameCanvas.pressY - GameCanvas.pointerY);
                if (GridMapScreen.popupTargetScroll < 0) {
                    GridMapScreen.popupTargetScroll = 0;
                }
                if (GridMapScreen.popupTargetScroll > GridMapScreen.popupMaxScroll) {
                    GridMapScreen.popupTargetScroll = GridMapScreen.popupMaxScroll;
                }
            }
            // A release ends the drag; a release outside the popup that moved less than 10 pixels
            // from the press point closes the popup.
            if (GameCanvas.pointerTapped) {
                this.dragging = false;
                GameCanvas.pointerTapped = false;
                if (!GameCanvas.isTouchIn(this.popupX, this.popupY, this.popupW - 1, this.popupH - 1 + this.popupExtra * 15) && Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                    this.closePopup();
                }
            }
        }
        // keysPressed is only read here, not cleared, so the grid code below still reacts to the
        // same left or right press.
        if (GameCanvas.keysPressed[4] || GameCanvas.keysPressed[6]) {
            this.closePopup();
        }
        // a tap on the left or right title arrow acts like the matching key
        if (GameCanvas.pointerTapped && Math.abs(GameCanvas.pointerY - GameCanvas.pressY) <= 10 && Math.abs(GameCanvas.pointerX - GameCanvas.pressX) <= 10) {
            if (GameCanvas.isTouchIn(this.originX - 5, this.originY, 30, 35)) {
                this.redraw = true;
                GameCanvas.keysPressed[4] = true;
            }
            if (GameCanvas.isTouchIn(this.originX + 104, this.originY, 30, 35)) {
                this.redraw = true;
                GameCanvas.keysPressed[6] = true;
            }
        }
        // While the title has focus, down gives focus back to the grid (cursor to 0 in state 1);
        // left and right are taken here so the grid's own checks below no longer see them.
        if (this.redraw) {
            if (GameCanvas.consumeKey(8)) {
                this.redraw = false;
                this.rebuildMenu();
                GameCanvas.keysHeld[8] = false;
                if (GridMapScreen.states[GridMapScreen.stateIndex] == 1) {
                    this.cursor = 0;
                }
            }
            else if (!GameCanvas.consumeKey(4)) {
                GameCanvas.consumeKey(6);
            }
        }
        else if (GridMapScreen.states[GridMapScreen.stateIndex] != 26 && GridMapScreen.scrollY == 0 && this.columns != 0 && this.cursor / this.columns == 0 && GameCanvas.consumeKey(2) && GridMapScreen.states[GridMapScreen.stateIndex] != 32) {
            this.redraw = true;
            this.centerItem = null;
        }
        // Set when the cursor moved in a way that should bring it into view at the end.
        boolean b = false;
        // Pointer inside the visible grid area.
        if (GameCanvas.isTouchIn(this.originX + this.offsetX, this.originY + this.offsetY, this.viewWidth, this.viewHeight)) {
            // State 26: a tap within a 23x23 box starting 3 pixels before a slot position picks
            // that slot and, if the bag row was showing, switches back to the one-row slot layout.
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 26) {
                if (GameCanvas.pointerTapped) {
                    for (int length = this.slotPoints.length, i = 0; i < length; ++i) {
                        if (GameCanvas.isTouchIn(this.originX + this.offsetX + this.slotPoints[i][0] - 3, this.originY + this.offsetY + this.slotPoints[i][1] - 3, 23, 23)) {
                            GameCanvas.pointerTapped = false;
                            this.cursor = i;
                            if (this.rowCount != 1) {
                                this.rowCount = 1;
                                this.columns = 5;
                                GridMapScreen.targetY = 0;
                                GridMapScreen.targetX = 0;
                                GridMapScreen.scrollY = 0;
                                GridMapScreen.scrollX = 0;
                            }
                        }
                    }
                }
            }
            // State 32: taps in the band of the lower slot positions pick a slot and open its
            // menu; otherwise a tap on the inventory strip starting 5 pixels above row 4 picks one
            // of cursors 6 to 11.
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 32) {
                if (GameCanvas.pointerY >= this.originY + this.offsetY + this.slotPoints[1][1] && GameCanvas.pointerY <= this.slotPoints[1][1] + 65 + this.originY + this.offsetY) {
                    if (GameCanvas.pointerTapped) {
                        for (int length2 = this.slotPoints.length, n = 0; n < length2; ++n) {
                            if (GameCanvas.isTouchIn(this.originX + this.offsetX + this.slotPoints[n][0] - 3, this.originY + this.offsetY + this.slotPoints[n][1] - 3, 23, 23)) {
                                GameCanvas.pointerTapped = false;
                                this.cursor = n;
                                if (this.rowCount != 1) {
                                    this.rowCount = 1;
                                    this.columns = 5;
                                    GridMapScreen.targetY = 0;
                                    GridMapScreen.targetX = 0;
                                    GridMapScreen.scrollY = 0;
                                    GridMapScreen.scrollX = 0;
                                }
                                this.openActionMenu();
                            }
                        }
                    }
                }
                else if (GameCanvas.isTouchIn(this.offsetX + this.originX, this.originY + this.offsetY + 4 * this.cellHeight - 5, 120, 20)) {
                    GameCanvas.pointerTapped = false;
                    // The strip is 20 high, so the first term adds 0 or 6; a tap 5 pixels down and
                    // 45 pixels right of the strip start plus 5 gives 0 + 2 + 6 = 8.
                    this.cursor = (GameCanvas.pointerY - (this.originY + this.offsetY + 4 * this.cellHeight - 5)) / this.cellHeight * 6 + (GameCanvas.pointerX - (this.offsetX + this.originX + 5)) / 20 + 6;
                    if (this.cursor < 6) {
                        this.cursor = 6;
                    }
                    else if (this.cursor > 11) {
                        this.cursor = 11;
                    }
                    if (this.rowCount != 1) {
                        this.rowCount = 1;
                        this.columns = 6;
                        GridMapScreen.targetY = 0;
                        GridMapScreen.targetX = 0;
                        GridMapScreen.scrollY = 0;
                        GridMapScreen.scrollX = 0;
                    }
                    this.openActionMenu();
                }
            }
            // First frame of a press picks the cell under the pointer; later frames turn the drag
            // into scroll targets. State 1 and an open popup are left out.
            if (GameCanvas.pressHeld && GridMapScreen.states[GridMapScreen.stateIndex] != 1 && !this.popupOpen) {
                if (!this.dragging) {
                    this.dragStartScrollY = GridMapScreen.scrollY;
                    this.dragStartScrollX = GridMapScreen.scrollX;
                    this.dragging = true;
                    // The cell is found with the scroll target rather than the current scroll, so
                    // a drag that starts while the view is still easing uses where it will end up.
                    final int row = (GridMapScreen.targetY + GameCanvas.pointerY - (this.originY + this.offsetY)) / this.cellHeight;
                    final int col = (GridMapScreen.targetX + GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth;
                    if (GridMapScreen.states[GridMapScreen.stateIndex] != 3) {
                        if (GridMapScreen.states[GridMapScreen.stateIndex] != 32) {
                            b = true;
                        }
                        this.rebuildMenu();
                        // State 26 has a bag row at row 5; cursor 3 makes moveSelection switch to
                        // it.
                        if (row == 5 && this.rowCount != 5 && GridMapScreen.states[GridMapScreen.stateIndex] == 26) {
                            this.cursor = 3;
                            this.moveSelection(1, false);
                        }
                        else if (row != 4 && (GridMapScreen.states[GridMapScreen.stateIndex] == 21 || GridMapScreen.states[GridMapScreen.stateIndex] == 25)) {
                            int column = col;
                            if (column > 0 && column < 5) {
                                this.cursor = 1;
                            }
                            else {
                                if (column == 5) {
                                    column = 2;
                                }
                                this.cursor = row * this.columns + column;
                            }
                        }
                        else if (row == 5 && this.rowCount != 5 && GridMapScreen.states[GridMapScreen.stateIndex] == 32) {
                            this.cursor = 3;
                            this.moveSelection(1, true);
                        }
                        else {
                            // Reaching row 4 from another row first widens the grid into the bag
                            // row through moveColumnForList, then the tapped cell is picked with
                            // the new column count.
                            if ((GridMapScreen.states[GridMapScreen.stateIndex] == 21 || GridMapScreen.states[GridMapScreen.stateIndex] == 25) && row == 4 && this.cursor / this.columns != 4) {
                                this.cursor = 10;
                                this.moveColumnForList(1);
                            }
                            if (GridMapScreen.states[GridMapScreen.stateIndex] != 32) {
                                this.cursor = row * this.columns + col;
                            }
                        }
                    }
                }
                // Targets follow the pointer and may go up to 10 pixels past either end; onHide
                // pulls them back once the scroll comes close.
                this.wasDragging = true;
                this.ignoreDrag = true;
                GridMapScreen.targetY = this.dragStartScrollY + (GameCanvas.pressY - GameCanvas.pointerY);
                // In state 32 the slot area does not scroll sideways; only drags below it move
                // targetX.
                if (GridMapScreen.states[GridMapScreen.stateIndex] != 32 || GameCanvas.pointerY >= this.slotPoints[1][1] + 70 + this.originY + this.offsetY) {
                    GridMapScreen.targetX = this.dragStartScrollX + (GameCanvas.pressX - GameCanvas.pointerX);
                }
                if (GridMapScreen.targetY < -10) {
                    GridMapScreen.targetY = -10;
                }
                if (GridMapScreen.targetY > GridMapScreen.maxScrollY + 10) {
                    GridMapScreen.targetY = GridMapScreen.maxScrollY + 10;
                }
                if (GridMapScreen.targetX < -10) {
                    GridMapScreen.targetX = -10;
                }
                if (GridMapScreen.targetX > GridMapScreen.maxScrollX + 10) {
                    GridMapScreen.targetX = GridMapScreen.maxScrollX + 10;
                }
            }
            // A tap in the grid selects and activates: outside states 1, 3 and 32 the centre key
            // is rebuilt for the new cursor and run at once.
            if (GameCanvas.pointerTapped) {
                this.yOffset = -20;
                this.redraw = false;
                GameCanvas.pointerTapped = false;
                this.dragging = false;
                if (GridMapScreen.states[GridMapScreen.stateIndex] != 1) {
                    if (GridMapScreen.states[GridMapScreen.stateIndex] != 3) {
                        if (GridMapScreen.states[GridMapScreen.stateIndex] != 32) {
                            this.rebuildMenu();
                            if (this.centerItem != null) {
                                this.centerItem.action.execute();
                            }
                        }
                        else if (GameCanvas.pointerY >= this.slotPoints[1][1] + 90 + this.originY + this.offsetY && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) <= 10) {
                            final int n3 = (GridMapScreen.targetY + GameCanvas.pointerY - (this.originY + this.offsetY)) / this.cellHeight;
                            final int n4 = (GridMapScreen.targetX + GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth;
                            this.columns = this.unitsShown.size() + this.bagItems.size();
                            if (this.columns < 6) {
                                this.columns = 6;
                            }
                            this.rowCount = 5;
                            GridMapScreen.maxScrollX = this.columns * 20 - (this.viewWidth - 8);
                            if (GridMapScreen.maxScrollX < 0) {
                                GridMapScreen.maxScrollX = 0;
                            }
                            this.cursor = (n3 - 1) * this.columns + n4;
                            if (this.centerItem != null) {
                                this.centerItem.action.execute();
                            }
                        }
                    }
                    else {
                        // State 3: the tapped column is clamped to the label row of the player's
                        // class; the first tap only moves the cursor and a second tap on the same
                        // column runs the centre key.
                        int n5;
                        if ((n5 = (GridMapScreen.targetX + GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth) < 0) {
                            n5 = 0;
                        }
                        else if (n5 > CodeTables.altStringTable[GameCanvas.playScreen.player.classIndex].length - 1) {
                            n5 = CodeTables.altStringTable[GameCanvas.playScreen.player.classIndex].length - 1;
                        }
                        if (this.cursor != n5) {
                            this.cursor = n5;
                        }
                        else {
                            this.rebuildMenu();
                            if (this.centerItem != null) {
                                this.centerItem.action.execute();
                            }
                        }
                    }
                }
                else if (GameCanvas.pointerX >= this.originX + 33 && GameCanvas.pointerX <= this.originX + 53) {
                    this.cursor = 4;
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        this.rebuildMenu();
                        if (this.centerItem != null) {
                            this.centerItem.action.execute();
                        }
                    }
                }
                else if (GameCanvas.pointerX > this.originX + 80 && GameCanvas.pointerX <= this.originX + 96) {
                    this.cursor = 1;
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        this.rebuildMenu();
                        if (this.centerItem != null) {
                            this.centerItem.action.execute();
                        }
                    }
                }
                else if (GameCanvas.pointerX > this.originX && GameCanvas.pointerX <= this.originX + 30) {
                    // The left band maps rows to cursors through the grid, capped at 12; the right
                    // band adds 1 and is capped at 14.
                    final int n6 = (GameCanvas.pointerY - (this.originY + this.offsetY)) / this.cellHeight;
                    final int n7 = (GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth;
                    this.cursor = n6 * this.columns + n7;
                    if (this.cursor > 12) {
                        this.cursor = 12;
                    }
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        this.rebuildMenu();
                        if (this.centerItem != null) {
                            this.centerItem.action.execute();
                        }
                    }
                }
                else if (GameCanvas.pointerX > this.originX + 100 && GameCanvas.pointerX <= this.originX + 120) {
                    final int n8 = (GameCanvas.pointerY - (this.originY + this.offsetY)) / this.cellHeight;
                    final int n9 = (GameCanvas.pointerX - (this.originX + this.offsetX)) / this.cellWidth;
                    this.cursor = n8 * this.columns + n9 + 1;
                    if (this.cursor > 14) {
                        this.cursor = 14;
                    }
                    if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10 && Math.abs(GameCanvas.pressX - GameCanvas.pointerX) < 10) {
                        this.rebuildMenu();
                        if (this.centerItem != null) {
                            this.centerItem.action.execute();
                        }
                    }
                }
            }
        }
        else {
            // Outside the grid: state 3 lets the player drag the detail text below the slot row to
            // scroll it, unless a grid drag is still in progress.
            this.dragging = false;
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 3 && !this.ignoreDrag && GameCanvas.isTouchIn(this.originX + this.offsetX, this.originY + this.offsetY + 30, this.viewWidth, 65)) {
                if (GameCanvas.pressHeld) {
                    if (!this.wasDragging) {
                        this.dragStartScrollY = GridMapScreen.scrollY;
                        this.wasDragging = true;
                        this.rebuildMenu();
                    }
                    GridMapScreen.targetY = this.dragStartScrollY + (GameCanvas.pressY - GameCanvas.pointerY);
                    if (GridMapScreen.targetY < -10) {
                        GridMapScreen.targetY = -10;
                    }
                    if (GridMapScreen.targetY > GridMapScreen.maxScrollY + 10) {
                        GridMapScreen.targetY = GridMapScreen.maxScrollY + 10;
                    }
                }
                if (GameCanvas.pointerTapped) {
                    GameCanvas.pointerTapped = false;
                    this.wasDragging = false;
                }
            }
        }
        // Releasing ends the grid drag's hold on the state 3 detail drag.
        if (!GameCanvas.pressHeld) {
            this.ignoreDrag = false;
        }
        // Up: states 32 and 26 move between slots and rows through moveSelection; state 8 and
        // states 21 and 25 first rebuild the column layout, then the cursor steps up one row if
        // not already on the top row.
        if (GameCanvas.consumeKey(2)) {
            this.yOffset = -20;
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 32) {
                this.moveSelection(-1, true);
            }
            else if (GridMapScreen.states[GridMapScreen.stateIndex] == 26) {
                this.moveSelection(-1, false);
            }
            else {
                if (GridMapScreen.states[GridMapScreen.stateIndex] == 8) {
                    this.moveColumn(-1);
                }
                else if (GridMapScreen.states[GridMapScreen.stateIndex] == 21 || GridMapScreen.states[GridMapScreen.stateIndex] == 25) {
                    this.moveColumnForList(-1);
                }
                if (GridMapScreen.states[GridMapScreen.stateIndex] != 1) {
                    if (this.cursor / this.columns > 0) {
                        b = true;
                        this.cursor -= this.columns;
                        this.rebuildMenu();
                    }
                }
                else {
                    // fixed cursor jumps on the status layout
                    this.cursor = new byte[] { 0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11 }[this.cursor];
                    b = true;
                    this.rebuildMenu();
                }
            }
        }
        else if (GameCanvas.consumeKey(4)) {
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 32) {
                --this.cursor;
                b = true;
                if (this.cursor < 0) {
                    this.cursor = 0;
                }
                if (this.cursor == 5) {
                    this.cursor = 6;
                }
                if (this.cursor > 12 && this.cursor < this.cursor % this.columns) {
                    this.cursor = this.rowCount * this.columns - 1;
                }
            }
            else if (GridMapScreen.states[GridMapScreen.stateIndex] != 1) {
                if (this.columns > 1 && this.cursor % this.columns > 0) {
                    if (GridMapScreen.states[GridMapScreen.stateIndex] != 22 && GridMapScreen.states[GridMapScreen.stateIndex] != 23 || !this.shiftPage(-1)) {
                        b = true;
                    }
                    this.cursor--;
                    this.rebuildMenu();
                }
            }
            else {
                b = true;
                this.cursor = new byte[] { 0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1 }[this.cursor];
                this.rebuildMenu();
            }
        }
        else if (GameCanvas.consumeKey(6)) {
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 32) {
                ++this.cursor;
                b = true;
                if (this.cursor == 12) {
                    this.cursor = 11;
                }
                if (this.cursor == 5) {
                    this.cursor = 4;
                }
                if (this.cursor > 12 && this.cursor > this.rowCount * this.columns - 1) {
                    this.cursor = (this.rowCount - 1) * this.columns;
                }
            }
            else if (GridMapScreen.states[GridMapScreen.stateIndex] != 1) {
                // Other states stop only at the last cell overall, so right at the end of a row
                // moves on to the first cell of the next row.
                if (this.columns > 1 && this.cursor < this.rowCount * this.columns - 1) {
                    if (GridMapScreen.states[GridMapScreen.stateIndex] != 22 && GridMapScreen.states[GridMapScreen.stateIndex] != 23 || !this.shiftPage(1)) {
                        b = true;
                    }
                    this.cursor++;
                    this.rebuildMenu();
                }
            }
            else {
                byte[] jumps = {};
                b = true;
                this.cursor = jumps[this.cursor];
                this.rebuildMenu();
            }
        }
        else if (GameCanvas.consumeKey(8)) {
            this.yOffset = -20;
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 32) {
                this.moveSelection(1, true);
            }
            else if (GridMapScreen.states[GridMapScreen.stateIndex] == 26) {
                this.moveSelection(1, false);
            }
            else {
                if (GridMapScreen.states[GridMapScreen.stateIndex] == 8) {
                    this.moveColumn(1);
                }
                if (GridMapScreen.states[GridMapScreen.stateIndex] != 1) {
                    if (this.cursor / this.columns < this.rowCount - 1) {
                        if (GridMapScreen.states[GridMapScreen.stateIndex] == 21 || GridMapScreen.states[GridMapScreen.stateIndex] == 25) {
                            this.moveColumnForList(1);
                        }
                        b = true;
                        this.cursor += this.columns;
                        this.rebuildMenu();
                    }
                }
                else {
                    this.cursor = new byte[] {}[this.cursor];
                    b = true;
                    this.rebuildMenu();
                }
            }
        }
        // With no buttons the content is text, and held up or down scrolls it 10 pixels per call
        // between 0 and the limit; the flag is cleared so centring does not undo that.
        if (this.buttons.size() == 0 && GridMapScreen.states[GridMapScreen.stateIndex] != 22 && GridMapScreen.states[GridMapScreen.stateIndex] != 23) {
            if (GameCanvas.keysHeld[2]) {
                b = false;
                GridMapScreen.targetY -= 10;
                if (GridMapScreen.targetY < 0) {
                    GridMapScreen.targetY = 0;
                }
            }
            else if (GameCanvas.keysHeld[8]) {
                b = false;
                GridMapScreen.targetY += 10;
                if (GridMapScreen.targetY > GridMapScreen.maxScrollY) {
                    GridMapScreen.targetY = GridMapScreen.maxScrollY;
                }
            }
        }
        // keep the cursor cell centred in view
        if (b) {
            // With 7 columns of 18 and a 90-high view, cursor 20 is on row 2, giving 36 - 45 = -9,
            // clamped to 0.
            GridMapScreen.targetY = this.cursor / this.columns * this.cellHeight - this.viewHeight / 2;
            if (GridMapScreen.targetY < 0) {
                GridMapScreen.targetY = 0;
            }
            if (GridMapScreen.targetY > GridMapScreen.maxScrollY) {
                GridMapScreen.targetY = GridMapScreen.maxScrollY;
            }
            // In state 32 only cursors above 4, the inventory and bag cells, move the view
            // sideways.
            if (GridMapScreen.states[GridMapScreen.stateIndex] != 32) {
                GridMapScreen.targetX = this.cursor % this.columns * this.cellWidth - this.viewWidth / 2;
            }
            else if (this.cursor > 4) {
                GridMapScreen.targetX = this.cursor % this.columns * this.cellWidth - this.viewWidth / 2;
            }
            if (GridMapScreen.targetX < 0) {
                GridMapScreen.targetX = 0;
            }
            if (GridMapScreen.targetX > GridMapScreen.maxScrollX) {
                GridMapScreen.targetX = GridMapScreen.maxScrollX;
            }
        }
        super.handleInput();
    }

    /**
     * Fills unitsShown with the units whose template kind is 14 to 18 and whose groupId is 0.
     */
    private void collectUnitsShown() {
        this.unitsShown = new Vector<>();
        for (int size = this.unitList.size(), i = 0; i < size; ++i) {
            final Unit2 item = (Unit2) this.unitList.elementAt(i);
            final ItemData2 template = GameAssets.findUnitTemplate(item.templateId);
            if ((template.kindCode == 14 || template.kindCode == 15 || template.kindCode == 16 || template.kindCode == 17 || template.kindCode == 18) && item.groupId == 0) {
                this.unitsShown.addElement(item);
            }
        }
    }

    /**
     * One button per non-empty storage entry, then one per non-empty bonus; each gets its source
     * index and a running position, so storage 0 and 2 plus bonus 1 get positions 0, 1 and 2.
     */
    private Vector buildUnitButtons() {
        final Vector v = new Vector<>();
        int length = 0;
        for (int i = 0, length2 = GameCanvas.playScreen.storage.length; i < length2; ++i) {
            if (GameCanvas.playScreen.storage[i].count > 0) {
                v.addElement(new ScrollingLabel(this, "", new ConsumableAction(this), i, length));
                ++length;
            }
        }
        for (int j = 0, length3 = GameCanvas.playScreen.bonuses.length; j < length3; ++j) {
            if (GameCanvas.playScreen.bonuses[j].count > 0) {
                v.addElement(new ScrollingLabel(this, "", new MaterialAction(this), j, length));
                ++length;
            }
        }
        return v;
    }

    protected final void sendChunks() {
        if (this.inventory.size() == 0) return;
        Vector gv = null;
        byte[][] matrix = new byte[gv.size()][6];
        int total = this.inventory.size();
        for (int j = 0; j < total; j++) {
            ItemRecord ent = (ItemRecord) this.inventory.elementAt(j);
            int len = gv.size();
            for (int i = 0; i < len; i++) {
                ParsedRecord rec = (ParsedRecord) gv.elementAt(i);
                int diff;
                if ((diff = ent.id - rec.level) <= 5) { matrix[i][diff] = (byte) ent.count; break; }
            }
        }
        GameCanvas.showChoice(Strings.text(""), new ChunkSender(this, matrix));
    }

    /**
     * Rows 0 and 1 show inventory entries by linear cursor, and other rows show the bag by column.
     * The two options are a production check and a place action that gets the cell position.
     */
    protected final void openItemMenu() {
        boolean isInv = this.cursor / this.columns < 2;
        ItemRecord target = null;
        if (isInv) {
            if (this.cursor < this.inventory.size()) {
                target = (ItemRecord) this.inventory.elementAt(this.cursor);
            }
        } else if (this.cursor % this.columns < this.bagItems.size()) {
            target = (ItemRecord) this.bagItems.elementAt(this.cursor % this.columns);
        }
        if (target == null) return;
        int btnX = this.cursor % this.columns * this.cellWidth - GridMapScreen.scrollX;
        int btnY = this.cursor / this.columns * this.cellWidth;
        final short idx = target.id;
        Vector action;
        (action = new Vector<>()).addElement(new MenuItem(!isInv ? LabelText.get("") : LabelText.get(""), new ProductionCheck(this, isInv, target)));
        action.addElement(new MenuItem(LabelText.get(""), new PlaceAction(this, idx, btnX, btnY)));
        GameCanvas.board.setItems(action, 2);
    }

    public final void refreshAll() {
        for (int size = GridMapScreen.selectedActor.units.size(), i = 0; i < size; ++i) {
            final Unit2 item = (Unit2) GridMapScreen.selectedActor.units.elementAt(i);
            GameAssets.findUnitTemplate(item.templateId);
        }
    }

    /**
     * A move option for one stack, carrying the pixel position its popup should use.
     */
    private MenuItem itemButton(final ItemRecord stack, final int n, final int n2) {
        return new MenuItem(Strings.text(""), new MoveAction(this, stack, n, n2));
    }

    /**
     * One marker per grid entry; each captures its own index for GridCellAction.
     */
    private Vector buildGridPoints() {
        final Vector v = new Vector<>();
        for (int size = this.gridEntries.size(), i = 0; i < size; ++i) {
            final int index = i;
            v.addElement(new MarkerOverlay(this, "", new GridCellAction(this, index), index));
        }
        return v;
    }

    /**
     * Refills bagItems from the primary list when n2 is 0 or the secondary list otherwise, keeping
     * entries whose skill tier (byGrade) or tintGreen equals n; an empty result shows a prompt
     * with a stop action.
     */
    private void populateSlots(final boolean byGrade, final int n, final int n2) {
        this.bagItems.removeAllElements();
        final Vector vector = (n2 == 0) ? PathFollower.primaryList : PathFollower.secondaryList;
        for (int size = vector.size(), i = 0; i < size; ++i) {
            final ItemRecord stack = (ItemRecord) vector.elementAt(i);
            final Palette info = GameAssets.findSkill(stack.id);
            if (!byGrade) {
                if (info.tintGreen == n) {
                    this.bagItems.addElement(stack);
                }
            }
            else if (info.tier == n) {
                this.bagItems.addElement(stack);
            }
        }
        if (this.bagItems.size() == 0) {
            GameCanvas.showPrompt(StringTable.get(""), new StopGameAction(this));
        }
    }

    /**
     * Label depends on whether the state is 21 or 25; both use StartGameAction2.
     */
    private void setRecycleCommand() {
        this.leftItem = new MenuItem(GridMapScreen.states[GridMapScreen.stateIndex] == 21 ? LabelText.get("") : LabelText.get(""), new StartGameAction2(this));
    }

    /**
     * Row 4 is the trade strip: unit columns come first, then bag items, each opening its own
     * popup. Column 1 of other rows shows the selected unit, and the remaining cells map to cache
     * entry row * 2 + column / 2, so row 2 column 3 reads entry 5.
     */
    public final void update() {
        int n = this.cursor / this.columns;
        int n2 = this.cursor % this.columns;

        if (n == 4) {
            if (n2 < this.unitList.size()) {
                this.showUnitInfo((Unit2) this.unitList.elementAt(n2), this.showDetails, n2 * this.cellWidth, 4 * this.cellWidth);
                return;
            }
            for (int size = this.bagItems.size(), i = 0; i < size; ++i) {
                if (i == n2 - this.unitList.size()) {
                    final ItemRecord stack = (ItemRecord) this.bagItems.elementAt(i);
                    final Palette f = GameAssets.findSkill(stack.id);
                    this.openPopup(Unit2.joinWithPrefix(f.label, StringTable.get("")) + Unit2.joinWithPrefix(f.caption, StringTable.get("")), n2 * this.cellWidth - GridMapScreen.scrollX, 4 * this.cellWidth);
                }
            }
            return;
        }
        if (n2 == 1) {
            this.openPopup(((Unit2) this.unitList.elementAt(this.selectedSlot)).describe(this.showDetails), 50, 2 * this.cellWidth);
            return;
        }
        final int n3 = (n << 1) + n2 / 2;
        final GridPoint entry = (GridPoint) PathFollower.cache.elementAt(n3);
        final Palette f2 = GameAssets.findSkill(entry.posY);
        this.openPopup(Unit2.joinWithPrefix(f2.label, StringTable.get("")) + Unit2.joinWithPrefix(f2.caption, StringTable.get("")), n2 * 50, n * this.cellWidth);
    }

    private boolean hasSpecialTerrain() {
        byte[][] table = new byte[][]{};
        for (int i = 0, length = table[GameCanvas.playScreen.player.classIndex].length; i < length; ++i) {
            if (this.cursor == table[GameCanvas.playScreen.player.classIndex][i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three options labelled with 1, 3 and 5 (1 + 2i); ApplyTileAction receives i.
     */
    protected final void showNumberMenu(final int state, final boolean enabled) {
        final Vector v = new Vector<>();
        for (int i = 0; i < 3; ++i) {
            v.addElement(new MenuItem(new StringBuffer(StringTable.get("")).append(1 + (i << 1)).toString(), new ApplyTileAction(this, i, state, enabled)));
        }
        GameCanvas.board.setItems(v, 2);
    }

    /**
     * With b set, two options are offered; otherwise the request is sent at once and the board
     * gets an empty option list.
     */
    public final void showActionMenu(final PathFollower player, final Widget2 entity, final int n, final boolean b) {
        final Vector v = new Vector<>();
        if (b) {
            v.addElement(new MenuItem(Strings.text(""), new PurchaseAction4(this, player, n)));
            v.addElement(new MenuItem(Strings.text(""), new EntityItemAction(this, entity, n)));
        }
        else {
            PacketSender.getInstance().sendFourFields(player.id, (byte) 0, (byte) n, (short) 0);
        }
        GameCanvas.board.setItems(v, 2);
    }

    /**
     * Rebuilds the centre soft key and per-state detail data for the current cursor. detailLines
     * is cleared first, so only state 4 leaves it set.
     */
    private void rebuildMenu() {
        this.detailLines = null;
        switch (GridMapScreen.states[GridMapScreen.stateIndex]) {
            case 1: {
                this.centerItem = new MenuItem("", new AdvanceAction(this));
                return;
            }
            case 2: {
                this.centerItem = new MenuItem("", new ListSelectAction(this));
                return;
            }
            // The detail text scrolls: with 8 labels, (8 + 1) * 12 - 72 gives a limit of 36.
            case 3: {
                if ((GridMapScreen.maxScrollY = (GameCanvas.playScreen.player.buildLabels(this.cursor).length + 1) * 12 - 72) < 0) {
                    GridMapScreen.maxScrollY = 0;
                }
                this.centerItem = new MenuItem("", new ReturnAction(this));
                return;
            }
            // Seventeen stat lines for the player; rowCount becomes 18 so the text area fits them
            // all.
            case 4: {
                this.detailLines = new String[17];
                final PathFollower jobClass = GameCanvas.playScreen.player;
                this.detailLines[0] = new StringBuffer(LabelText.get("")).append(jobClass.name).toString();
                this.detailLines[1] = new StringBuffer(LabelText.get("")).append(jobClass.level).append(LabelText.get("")).append(jobClass.getVersionString()).toString();
                this.detailLines[2] = new StringBuffer(LabelText.get("")).append(jobClass.currentPoints).append(LabelText.get("")).append(jobClass.maxPoints).toString();
                this.detailLines[3] = new StringBuffer(LabelText.get("")).append(jobClass.attack).append(LabelText.get("")).append(jobClass.defense).toString();
                this.detailLines[4] = new StringBuffer(LabelText.get("")).append(jobClass.combatPower()).toString();
                this.detailLines[5] = new StringBuffer(LabelText.get("")).append(jobClass.defense).toString();
                this.detailLines[6] = new StringBuffer(LabelText.get("")).append(jobClass.gold).toString();
                this.detailLines[7] = new StringBuffer(LabelText.get("")).append(jobClass.attackRange).toString();
                this.detailLines[8] = new StringBuffer(LabelText.get("")).append(jobClass.moveRange).toString();
                // Rank is shown as two parts, rank / 10 and rank % 10, so 37 gives 3 and 7; 0 or
                // less uses a separate label.
                this.detailLines[9] = new StringBuffer(LabelText.get("")).append(((Actor) jobClass).rank > 0 ? new StringBuffer(String.valueOf(((Actor) jobClass).rank / 10)).append(LabelText.get("")).append(((Actor) jobClass).rank % 10).toString() : LabelText.get("")).append(LabelText.get("")).toString();
                this.detailLines[10] = new StringBuffer(LabelText.get("")).append(jobClass.cost).toString();
                this.detailLines[11] = new StringBuffer(LabelText.get("")).append(jobClass.weight).append(LabelText.get("")).toString();
                this.detailLines[12] = new StringBuffer(LabelText.get("")).append(jobClass.speedStat).append(LabelText.get("")).toString();
                this.detailLines[13] = new StringBuffer(LabelText.get("")).append(jobClass.power).append(LabelText.get("")).toString();
                this.detailLines[14] = new StringBuffer(LabelText.get("")).append(jobClass.agility).append(LabelText.get("")).toString();
                this.detailLines[15] = new StringBuffer(LabelText.get("")).append(jobClass.stamina).append(LabelText.get("")).toString();
                this.detailLines[16] = jobClass.title.equals("") ? LabelText.get("") : jobClass.title;
                this.rowCount = this.detailLines.length + 1;
                this.recalcScroll();
                return;
            }
            case 5: {
                this.centerItem = new MenuItem("", new CloseAction(this));
                return;
            }
            case 6: {
                this.centerItem = new MenuItem("", new MessageSelectAction(this));
                return;
            }
            // The cursor indexes the player's class list in BattleScreen.pending; a skill level of
            // -1 adds an extra-value line, and the description is wrapped to 130 pixels.
            // setCellLayout here makes the columns match the list and resets the scroll before the
            // text limit is set.
            case 7: {
                this.detailVec = new Vector<>();
                final Vector vector2 = (Vector) BattleScreen.pending.elementAt(GameCanvas.playScreen.player.classIndex);
                final byte unitType = (byte) Actor.skillLevels[((RecordInfo) vector2.elementAt(this.cursor)).typeIndex];
                this.detailVec.addElement(new StringBuffer(LabelText.get("")).append(((RecordInfo) vector2.elementAt(this.cursor)).name).toString());
                if (unitType == -1) {
                    this.detailVec.addElement(new StringBuffer(LabelText.get("")).append(((RecordInfo) vector2.elementAt(this.cursor)).extraValue).append(LabelText.get("")).toString());
                }
                final String[] lines = Fonts.smallFont.wrap(((RecordInfo) vector2.elementAt(this.cursor)).description, 130);
                for (int i = 0; i < lines.length; i++) {
                    this.detailVec.addElement(lines[i]);
                }
                this.setCellLayout(114, 30, vector2.size(), 1, 23, 20);
                if ((GridMapScreen.maxScrollY = this.detailVec.size() * 12 - 72) < 0) {
                    GridMapScreen.maxScrollY = 0;
                }
                this.centerItem = new MenuItem("", new ItemInfoAction(this, vector2));
                return;
            }
            case 8:
                return;
            case 21:
            case 25: {
                this.centerItem = new MenuItem("", new ReleaseAction(this));
                return;
            }
            case 22:
            case 23: {
                this.centerItem = new MenuItem("", new GridDrawAction(this));
                return;
            }
            case 26:
            case 27:
                return;
            case 28: {
                this.clampLayout();
                return;
            }
            case 29:
            case 30:
                return;
            case 31: {
                this.centerItem = new MenuItem("", new RetryConnectionAction(this));
                return;
            }
            case 32:
                return;
            // Other states use the button under the cursor as the centre key, except while the
            // title has focus or the cursor is past the last button.
            default: {
                final int index = this.cursor;
                this.centerItem = null;
                if (!this.redraw && index < this.buttons.size()) {
                    this.centerItem = (MenuItem) this.buttons.elementAt(index);
                }
                return;
            }
        }
    }

    /**
     * State 28 has rows of different widths: row 1 is half the inventory size wide and row 2 the
     * bag size, each at least 6. The column is kept and clamped; cursor 9 in 6 columns is row 1
     * column 3, and with 16 inventory entries that becomes 8 + 3 = 11.
     */
    private void clampLayout() {
        final int n = this.cursor % this.columns;
        if (this.cursor / this.columns == 1) {
            int b;
            if ((b = this.inventory.size() / 2) < 6) {
                b = 6;
            }
            this.columns = b;
            if (this.columns < 6) {
                this.columns = 6;
            }
            int i = n;
            if (i >= this.columns) {
                i = this.columns - 1;
            }
            this.cursor = this.columns + i;
        }
        else if (this.cursor / this.columns == 2) {
            this.columns = this.bagItems.size();
            if (this.columns < 6) {
                this.columns = 6;
            }
            int j = n;
            if (j >= this.columns) {
                j = this.columns - 1;
            }
            this.cursor = 2 * this.columns + j;
        }
        this.recalcScroll();
        // After narrowing, the scroll is pulled back so it does not sit past the new limit.
        if (GridMapScreen.scrollX > GridMapScreen.maxScrollX) {
            GridMapScreen.scrollX = (GridMapScreen.targetX = GridMapScreen.maxScrollX);
        }
    }

    /**
     * A second call closes an open popup. On the last row, a unit column offers equip (only when
     * no worn unit shares its xPos) and info, and a later column picks the matching free, enabled
     * tile. Other rows show worn units in columns 0 to 2 and the extra list in columns 3 and up,
     * three per row.
     */
    protected final void openEquipMenu() {
        if (this.popupOpen) {
            this.closePopup();
            return;
        }
        if (this.cursor / this.columns + 1 == this.rowCount) {
            final Vector direct = new Vector<>();
            if (this.cursor % this.columns < this.unitList.size()) {
                boolean worn = false;
                final Unit2 item = (Unit2) this.unitList.elementAt(this.cursor % this.columns);
                final Vector wornItems = GameCanvas.playScreen.player.unitList;
                for (int size = wornItems.size(), i = 0; i < size; ++i) {
                    if (wornItems.elementAt(i) instanceof Unit2 && ((Unit2) wornItems.elementAt(i)).xPos == item.xPos) {
                        worn = true;
                        break;
                    }
                }
                if (!worn) {
                    direct.addElement(new MenuItem(StringTable.get(""), new AddItemAction2(this, item)));
                }
                direct.addElement(new MenuItem(StringTable.get(""), new GridTileAction(this, item)));
            }
            else {
                // Counts only tiles with free capacity that are enabled, so the nth such tile is
                // the one drawn in that column.
                final int n = this.cursor % this.columns - this.unitList.size();
                int n2 = 0;
                for (int j = 0, length = PathFollower.tiles.length; j < length; ++j) {
                    if (PathFollower.tiles[j].capacity - PathFollower.tiles[j].used > 0 && PathFollower.tiles[j].enabled) {
                        final int slotOrder = n2;
                        if (n2 == n) {
                            direct.addElement(new MenuItem(StringTable.get(""), new SlotOpenAction(this, j)));
                            direct.addElement(new MenuItem(StringTable.get(""), new SlotInfoAction(this, j, slotOrder)));
                            break;
                        }
                        ++n2;
                    }
                }
            }
            GameCanvas.board.setItems(direct, 3);
            return;
        }
        final Vector direct2 = new Vector<>();
        Object selected = null;
        int i2;
        if ((i2 = this.cursor % this.columns) <= 2) {
            final int n3 = this.cursor / this.columns * 3 + i2;
            final Vector wornItems = GameCanvas.playScreen.player.unitList;
            if (n3 < wornItems.size()) {
                final Object elementAt = selected = wornItems.elementAt(n3);
                direct2.addElement(new MenuItem(StringTable.get(""), new UnequipAction(this, wornItems, n3, elementAt)));
            }
        }
        else {
            final int n4 = this.cursor / this.columns * 3 + (i2 - 3);
            if (n4 < GameCanvas.playScreen.player.extraList.size()) {
                selected = GameCanvas.playScreen.player.extraList.elementAt(n4);
            }
        }
        if (selected != null) {
            final int n5 = i2 * 18;
            final int n6 = this.cursor / this.columns * 18;
            direct2.addElement(new MenuItem(StringTable.get(""), new EquippedInfoAction(this, selected, n5, n6)));
        }
        GameCanvas.board.setItems(direct2, 3);
    }

    protected final void onNoop() {
    }

    /**
     * The player whose id equals topIndex gets two options; any other player gets one.
     */
    protected final void openOptions() {
        if (Actor.actors.size() > 0) {
            final Widget2 entity = GameCanvas.playScreen.player;
            final Vector direct = new Vector<>();
            if (entity.id == entity.topIndex) {
                direct.addElement(new MenuItem(LabelText.get(""), new ItemUseAction(this)));
                direct.addElement(new MenuItem(LabelText.get(""), new ItemActionB(this)));
            }
            else {
                direct.addElement(new MenuItem(LabelText.get(""), new OpenInventoryAction(this)));
            }
            GameCanvas.board.setItems(direct, 2);
        }
    }

    /**
     * Navigation for states 26 and 32. The slot layout has 0 and 1 on top, 2 in the middle and 3
     * and 4 below: up goes 2→0, 3→2, 4→1 and 6..11→4, down goes 0→2, 2→3 and 1→4. Down from 3 or 4
     * opens the inventory row (b true) or the bag row (b false), and down from the inventory goes
     * to the bag.
     */
    private void moveSelection(final int direction, final boolean b) {
        if (direction == -1) {
            // Up from the bag row goes back to the one-row slot layout at cursor 6 and resets the
            // scroll.
            if (this.rowCount != 1) {
                this.rowCount = 1;
                this.cursor = 6;
                this.columns = 5;
                GridMapScreen.targetY = 0;
                GridMapScreen.targetX = 0;
                GridMapScreen.scrollY = 0;
                GridMapScreen.scrollX = 0;
            }
            else {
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
                if (this.cursor >= 6 && this.cursor < 12) {
                    this.cursor = 4;
                    return;
                }
            }
        }
        else if (this.cursor == 3 || this.cursor == 4) {
            if (b) {
                this.cursor = 6;
                this.columns = 6;
                GridMapScreen.targetY = 0;
                GridMapScreen.targetX = 0;
                GridMapScreen.scrollY = 0;
                GridMapScreen.scrollX = 0;
            }
            else {
                // Bag row as the fifth of 5 rows, width the bag size (at least 6), cursor on its
                // first cell; 10 items in a 126-wide view give 200 - 118 = 82.
                this.columns = this.bagItems.size();
                if (this.columns < 6) {
                    this.columns = 6;
                }
                this.rowCount = 5;
                this.cursor = (this.rowCount - 1) * this.columns;
                GridMapScreen.maxScrollX = this.columns * 20 - (this.viewWidth - 8);
                if (GridMapScreen.maxScrollX < 0) {
                    GridMapScreen.maxScrollX = 0;
                }
                GridMapScreen.targetY = 0;
                GridMapScreen.targetX = 0;
                GridMapScreen.scrollY = 0;
                GridMapScreen.scrollX = 0;
            }
        }
        else {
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
                this.resetLayout(-1);
            }
        }
    }

    /**
     * Sizes the grid for states 22 and 23 from the longer of the two lists, three per row plus
     * one, at least 5. Crossing between column 2 and 3 swaps the list: the scroll jumps to the
     * saved value, the cursor keeps its row offset within the view, and true is returned.
     */
    private boolean shiftPage(final int direction) {
        final int scrollY = GridMapScreen.scrollY;
        int size;
        if (GridMapScreen.states[GridMapScreen.stateIndex] == 22) {
            size = Actor.allActors.size();
        }
        else {
            size = this.gridEntries.size();
        }
        if (this.unitList.size() + PathFollower.primaryList.size() < size) {
            this.rowCount = size / 3 + 1;
        }
        else {
            this.rowCount = (this.unitList.size() + PathFollower.primaryList.size()) / 3 + 1;
        }
        if (this.rowCount < 5) {
            this.rowCount = 5;
        }
        // crossing the middle column swaps between the two lists and their saved scroll
        if ((this.cursor % this.columns == 2 && direction == 1) || (this.cursor % this.columns == 3 && direction == -1)) {
            if (direction == -1) {
                GridMapScreen.maxScrollY = ((this.unitList.size() + PathFollower.primaryList.size()) / 3 + 1) * this.cellWidth - this.viewHeight;
            }
            else {
                GridMapScreen.maxScrollY = (size / 3 + 1) * this.cellWidth - this.viewHeight;
            }
            if (GridMapScreen.maxScrollY < 0) {
                GridMapScreen.maxScrollY = 0;
            }
            // Row offset of the cursor inside the view; with cursor row 7, scroll 72 and cells of
            // 18 it is 3, so after restoring a scroll of 36 the cursor lands on row 2 + 3 = 5.
            final int n2 = this.cursor / this.columns - GridMapScreen.scrollY / this.cellWidth;
            GridMapScreen.scrollY = (GridMapScreen.targetY = this.savedSelection);
            this.cursor = (GridMapScreen.scrollY / this.cellWidth + n2) * this.columns + this.cursor % this.columns;
            this.savedSelection = scrollY;
            return true;
        }
        if ((GridMapScreen.maxScrollY = this.rowCount * this.cellWidth - this.viewHeight) < 0) {
            GridMapScreen.maxScrollY = 0;
        }
        return false;
    }

    /**
     * State 8: moving down from the second-to-last row widens the grid to units plus free enabled
     * tiles at 18 pixels each, at least 6; any other move goes back to 6 fixed columns. The
     * visible column is kept and the scroll is reset.
     */
    private void moveColumn(final int direction) {
        int col;
        if ((col = this.cursor % this.columns - GridMapScreen.scrollX / 18) < 0) {
            col = 0;
        }
        final int n2 = this.cursor / this.columns;
        if (this.cursor / this.columns + 2 == this.rowCount && direction == 1) {
            int n3 = 0;
            for (int i = 0; i < PathFollower.tiles.length; ++i) {
                if (PathFollower.tiles[i].capacity - PathFollower.tiles[i].used > 0 && PathFollower.tiles[i].enabled) {
                    ++n3;
                }
            }
            this.columns = this.unitList.size() + n3;
            if (this.columns < 6) {
                this.columns = 6;
            }
            GridMapScreen.maxScrollX = this.columns * 18 - this.viewWidth;
        }
        else {
            this.columns = 6;
            GridMapScreen.maxScrollX = 0;
        }
        if (col >= this.columns) {
            col = this.columns - 1;
        }
        this.cursor = n2 * this.columns + col;
        GridMapScreen.targetY = 0;
        GridMapScreen.targetX = 0;
        GridMapScreen.scrollY = 0;
        GridMapScreen.scrollX = 0;
    }

    /**
     * States 21 and 25: moving down from row 3 widens the grid to units plus bag items at 20
     * pixels each, at least 6; other moves go back to 3 columns. The visible column is kept,
     * clamped, and the scroll is reset.
     */
    private void moveColumnForList(final int direction) {
        int col;
        if ((col = this.cursor % this.columns - GridMapScreen.scrollX / 20) < 0) {
            col = 0;
        }
        final int row;
        if ((row = this.cursor / this.columns) + 2 == 5 && direction == 1) {
            this.columns = this.unitList.size() + this.bagItems.size();
            if (this.columns < 6) {
                this.columns = 6;
            }
            if ((GridMapScreen.maxScrollX = this.columns * 20 - this.viewWidth + 6) < 0) {
                GridMapScreen.maxScrollX = 0;
            }
        }
        else {
            this.columns = 3;
            GridMapScreen.maxScrollX = 0;
        }
        if (col >= this.columns) {
            col = this.columns - 1;
        }
        this.cursor = row * this.columns + col;
        GridMapScreen.targetY = 0;
        GridMapScreen.targetX = 0;
        GridMapScreen.scrollY = 0;
        GridMapScreen.scrollX = 0;
    }

    /**
     * Advances one easing step for both grid axes, the title slide and the popup scroll, and also
     * advances the state 31 animation and refreshes the state 0 drawing range.
     */
    public final void onHide() {
        GameCanvas.playScreen.onHide();
        // eased scrolling towards the targets, fixed point with 4 fraction bits
        if (GridMapScreen.scrollY != GridMapScreen.targetY) {
            // Target 100 from 0: force 400, velocity 400, scroll moves 25 and keeps the remainder
            // 0; the next step has 75 left, force 300, so it moves 18 and keeps 12, giving about a
            // quarter of the gap per step.
            GridMapScreen.springForceY = GridMapScreen.targetY - GridMapScreen.scrollY << 2;
            GridMapScreen.springVelY += GridMapScreen.springForceY;
            GridMapScreen.scrollY += GridMapScreen.springVelY >> 4;
            GridMapScreen.springVelY &= 0xF;
        }
        if (GridMapScreen.scrollX != GridMapScreen.targetX) {
            GridMapScreen.springForceX = GridMapScreen.targetX - GridMapScreen.scrollX << 2;
            GridMapScreen.springVelX += GridMapScreen.springForceX;
            GridMapScreen.scrollX += GridMapScreen.springVelX >> 4;
            GridMapScreen.springVelX &= 0xF;
        }
        // Once the scroll is within 15 pixels of an overscroll target above the top, or 10 pixels
        // of one past the end, the target snaps back to the valid edge.
        if (Math.abs(GridMapScreen.targetY - GridMapScreen.scrollY) < 15 && GridMapScreen.scrollY < 0) {
            GridMapScreen.targetY = 0;
        }
        if (Math.abs(GridMapScreen.targetY - GridMapScreen.scrollY) < 10 && GridMapScreen.scrollY > GridMapScreen.maxScrollY) {
            GridMapScreen.targetY = GridMapScreen.maxScrollY;
        }
        // The title slide halves toward 0 and snaps to 0 at 1 pixel or less.
        if (0 != GridMapScreen.shakeX && MathUtil.abs(GridMapScreen.shakeX += (0 - GridMapScreen.shakeX) / 2) <= 1) {
            GridMapScreen.shakeX = 0;
        }
        if (GridMapScreen.popupScroll != GridMapScreen.popupTargetScroll) {
            GridMapScreen.popupForce = GridMapScreen.popupTargetScroll - GridMapScreen.popupScroll << 2;
            GridMapScreen.popupVel += GridMapScreen.popupForce;
            GridMapScreen.popupScroll += GridMapScreen.popupVel >> 4;
            GridMapScreen.popupVel &= 0xF;
        }
        // State 31 animates the selected actor every frameDelay frames, cycling 3 frames for
        // variant 3 and 2 otherwise.
        if (GridMapScreen.states[GridMapScreen.stateIndex] == 31 && GridMapScreen.selectedActor != null && GridMapScreen.selectedActor.animation != null && GameCanvas.frameCount % GridMapScreen.selectedActor.frameDelay == 0) {
            ++this.frameIndex;
            if (this.frameIndex > this.frameCounts[(GridMapScreen.selectedActor.variant == 3) ? 0 : 1].length - 1) {
                this.frameIndex = 0;
            }
        }
        // A popup never stays open under an active option board.
        if (GameCanvas.board.active) {
            this.closePopup();
        }
        // The drawing range in state 0 comes from the button count modulo 42, the most cells the
        // grid draws.
        if (GridMapScreen.states[GridMapScreen.stateIndex] == 0 && this.buttons != null && this.buttons.size() > 0) {
            this.lastSelected = GameCanvas.playScreen.player.moves - 1;
            if (this.lastSelected <= 0) {
                this.lastSelected = 0;
            }
            this.drawStart = this.buttons.size() % 42;
            this.drawCount = this.buttons.size();
        }
    }

    @Override
    public final void paint(final Graphics graphics) {
        GameCanvas.playScreen.paint(graphics);
        graphics.translate(this.originX, this.originY);
        GameAssets.drawFrame(graphics, -10, -10);
        if (this.showPanel) {
            // Counters go lower on screens at least 196 high; the bonus counter moves to the
            // top-left on screens 190 or lower.
            int n = 139;
            if (GameCanvas.screenHeight < 196) {
                n = 126;
            }
            Fonts.numberFonts[0].drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.gold)).append(LabelText.get("")).toString(), 122, n, 1);
            Fonts.numberFonts[1].drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.points)).append(LabelText.get("")).toString(), 5, n, 0);
            if (GameCanvas.playScreen.player.bonusCount > -1) {
                if (GameCanvas.screenHeight > 190) {
                    Fonts.numberFonts[1].drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.bonusCount)).append(LabelText.get("")).toString(), 63, 130, 2);
                }
                else {
                    Fonts.numberFonts[1].drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.playScreen.player.bonusCount)).append(LabelText.get("")).toString(), 5, 28, 0);
                }
            }
        }
        // The left arrow is the image itself and the right arrow a mirrored 11x7 region of it
        // (transform 2 is Sprite.TRANS_MIRROR), both centred by anchor 3.
        graphics.drawImage(GameAssets.arrowImage, 6 - GridMapScreen.titleShift, 18, 3);
        graphics.drawRegion(GameAssets.arrowImage, 0, 0, 11, 7, 2, 122 + GridMapScreen.cornerShift, 19, 3);
        if (GridMapScreen.titleShift > 0) {
            GridMapScreen.titleShift--;
        }
        if (GridMapScreen.cornerShift > 0) {
            GridMapScreen.cornerShift--;
        }
        graphics.setColor(7961465);
        graphics.fillRect(21, 11, 88, 16);
        graphics.fillRect(20, 12, 90, 14);
        // The bar colour shows whether the title has focus.
        graphics.setColor(this.redraw ? 30611 : 2368548);
        graphics.fillRect(21, 12, 88, 14);
        // The title is clipped to the bar and shifted by the slide offset; the previous title is
        // drawn 100 pixels off to the side while the slide lasts.
        graphics.setClip(21, 11, 88, 16);
        graphics.translate(-GridMapScreen.shakeX, 0);
        final int width;
        // titles wider than the bar swing back and forth
        if ((width = Fonts.textFonts[0].stringWidth(this.titleText)) > 88) {
            this.bannerX -= this.bannerDir;
            // A 120-pixel title swings until it is 21 pixels off centre, (120 - 88) / 2 + 5, then
            // turns back.
            if (MathUtil.abs(this.bannerX) > (width - 88) / 2 + 5) {
                this.bannerDir = -this.bannerDir;
            }
        }
        Fonts.textFonts[0].drawString(graphics, GridMapScreen.infoText, 66 + this.bannerX, 12, 2);
        if (GridMapScreen.shakeX != 0) {
            Fonts.textFonts[0].drawString(graphics, this.prevTitleText, 66 + 100 * GridMapScreen.shakeDir, 12, 2);
        }
        graphics.translate(GridMapScreen.shakeX, 0);
        // The grid is clipped to its columns and 5 rows, then moved up by the scroll so row
        // coordinates can be used as they are.
        graphics.translate(this.offsetX, this.offsetY);
        graphics.setClip(-100, -100, 300, 300);
        graphics.setClip(0, 0, this.columns * this.cellWidth + 1, 5 * this.cellHeight + 1);
        graphics.translate(0, -GridMapScreen.scrollY);
        int n2;
        if ((n2 = GridMapScreen.scrollY / this.cellHeight) < 0) {
            n2 = 0;
        }
        // Rows drawn start at the first visible row; state 0 stops at row 42.
        int n3 = n2 + this.viewWidth / this.cellHeight;
        if (GridMapScreen.states[GridMapScreen.stateIndex] == 0 && n3 > 42) {
            n3 = 42;
        }
        for (int i = n2; i < n3; ++i) {
            for (int j = 0; j < this.columns; ++j) {
                final int x = j * this.cellWidth;
                final int y = i * this.cellHeight;
                graphics.setColor(6513507);
                graphics.drawRect(x, y, this.cellWidth, this.cellHeight);
                graphics.setColor(8684162);
                graphics.drawRect(x + 1, y + 1, this.cellWidth - 2, this.cellHeight - 2);
            }
        }
        // The cursor highlight is drawn only while the grid has focus.
        if (!this.redraw) {
            graphics.setColor(10595790);
            graphics.fillRect(this.cursor % this.columns * this.cellWidth + 1, this.cursor / this.columns * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
        }
        this.drawItems(graphics);
        // The popup goes over a shade so the grid behind it looks inactive.
        if (this.popupOpen) {
            GameCanvas.drawShade(graphics);
            this.drawInfoPanel(graphics);
        }
        super.paint(graphics);
    }

    /**
     * Starts at -1, so the result is one less than the number of free slots; openActionMenu offers
     * equipping when it is above -1, that is when a slot is free.
     */
    private int countFreeSlots() {
        int n = -1;
        for (int i = 0; i < this.equipped.length; ++i) {
            if (this.equipped[i] == null) {
                ++n;
            }
        }
        return n;
    }

    /**
     * Bag row layout for states 26 and 32: width units shown plus bag items, at least 6, cursor on
     * row 4. With -1 the cursor goes to the first bag cell and the scroll resets; otherwise the
     * cursor moves back rowCount cells, is kept inside row 4 and the view centres on it.
     */
    public final void resetLayout(final int direction) {
        this.columns = this.unitsShown.size() + this.bagItems.size();
        if (this.columns < 6) {
            this.columns = 6;
        }
        this.rowCount = 5;
        if (direction == -1) {
            this.cursor = (this.rowCount - 1) * this.columns;
        }
        else {
            this.cursor -= this.rowCount;
            if (this.cursor > this.rowCount * this.columns - 1) {
                this.cursor = this.rowCount * this.columns - 1;
            }
            if (this.cursor < (this.rowCount - 1) * this.columns) {
                this.cursor = (this.rowCount - 1) * this.columns;
            }
            if ((GridMapScreen.targetX = this.cursor % this.columns * this.cellWidth - this.viewWidth / 2) < 0) {
                GridMapScreen.targetX = 0;
            }
            if (GridMapScreen.targetX > GridMapScreen.maxScrollX) {
                GridMapScreen.targetX = GridMapScreen.maxScrollX;
            }
            GridMapScreen.scrollX = GridMapScreen.targetX;
        }
        if ((GridMapScreen.maxScrollX = this.columns * 20 - (this.viewWidth - 8)) < 0) {
            GridMapScreen.maxScrollX = 0;
        }
        if (direction == -1) {
            GridMapScreen.targetY = 0;
            GridMapScreen.targetX = 0;
            GridMapScreen.scrollY = 0;
            GridMapScreen.scrollX = 0;
        }
    }

    /**
     * The popup anchor is the column times 20 plus 4, at y 86.
     */
    public final void openSelectedUnit() {
        this.showUnitInfo((Unit2) this.unitsShown.elementAt(this.cursor % this.columns), false, this.cursor % this.columns * 20 + 4, 86);
    }

    /**
     * With the bag row open (rowCount not 1) the cursor column selects a unit, then a bag item. In
     * the slot layout a cursor above 5 selects inventory cell cursor % 6, and 0 to 4 selects an
     * equipment slot. Empty cells give an empty option list.
     */
    void openActionMenu() {
        if (this.popupOpen) {
            return;
        }
        final Vector direct = new Vector<>();
        if (this.rowCount != 1) {
            if (this.cursor % this.columns >= 0 && this.cursor % this.columns < this.unitsShown.size()) {
                final Unit2 item = (Unit2) this.unitsShown.elementAt(this.cursor % this.columns);
                if (this.countFreeSlots() > -1) {
                    direct.addElement(new MenuItem(Strings.text(""), new EquipItemAction(this, item)));
                }
                direct.addElement(new MenuItem(Strings.text(""), new GearInfoAction(this)));
            }
            else if ((this.cursor - this.unitsShown.size()) % this.columns >= 0 && (this.cursor - this.unitsShown.size()) % this.columns < this.bagItems.size()) {
                final ItemRecord stack = (ItemRecord) this.bagItems.elementAt((this.cursor - this.unitsShown.size()) % this.columns);
                direct.addElement(new MenuItem(Strings.text(""), new AddItemAction(this, stack)));
                direct.addElement(this.itemButton(stack, this.cursor % this.columns * 20 + 4, 86));
            }
        }
        else if (this.cursor > 5) {
            final ItemRecord stack2;
            if (this.cursor % 6 >= 0 && this.cursor % 6 < this.inventory.size() && (stack2 = (ItemRecord) this.inventory.elementAt(this.cursor % 6)) != null) {
                direct.addElement(new MenuItem(Strings.text(""), new DecrementCountAction(this, stack2)));
            }
        }
        else {
            final Unit2 item2;
            if (this.cursor >= 0 && this.cursor < this.equipped.length && (item2 = this.equipped[this.cursor]) != null) {
                direct.addElement(new MenuItem(Strings.text(""), new ReturnItemAction(this, item2)));
            }
        }
        GameCanvas.board.setItems(direct, 2);
    }

    /**
     * With b set, counts filled equipment slots; otherwise sums the counts of all inventory
     * stacks.
     */
    final int countUnits(final boolean b) {
        int n = 0;
        if (b) {
            for (int i = 0; i < this.equipped.length; ++i) {
                if (this.equipped[i] != null) {
                    ++n;
                }
            }
            return n;
        }
        for (int size = this.inventory.size(), j = 0; j < size; ++j) {
            n += ((ItemRecord) this.inventory.elementAt(j)).count;
        }
        return n;
    }

    /**
     * Returns the summary of the primary, secondary or tertiary animation for 0, 1 or 2, with Â
     * and Ô turned into â and ô, or an empty string when that animation is null. Exceptions are
     * dropped for 1, printed for 2 and passed on for 0.
     */
    static String readText(final int which) {
        String text = "";
        if (which == 0 && BattleScreen.animationPrimary != null) {
            text = BattleScreen.animationPrimary.buildSummary();
            text = text.replace('Â', 'â');
            text = text.replace('Ô', 'ô');
        }
        if (BattleScreen.animationSecondary != null && which == 1) {
            try {
                text = BattleScreen.animationSecondary.buildSummary();
                text = text.replace('Â', 'â');
                text = text.replace('Ô', 'ô');
            }
            catch (Exception ex) {}
        }
        if (BattleScreen.animationTertiary != null && which == 2) {
            try {
                text = BattleScreen.animationTertiary.buildSummary();
                text = text.replace('Â', 'â');
                text = text.replace('Ô', 'ô');
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        return text;
    }

    private void drawInfoPanel(final Graphics graphics) {
        graphics.setColor(25695);
        graphics.fillRect(this.popupX, this.popupY, this.popupW, this.popupH + this.popupExtra * 15);
        graphics.setColor(16774720);
        graphics.drawRect(this.popupX, this.popupY, this.popupW - 1, this.popupH - 1 + this.popupExtra * 15);
        int n = 0;
        graphics.setClip(this.popupX, this.popupY, this.popupW, this.popupH + this.popupExtra * 15 - 2);
        graphics.translate(0, -GridMapScreen.popupScroll);
        for (int i = 0; i < this.popupLines.length + this.popupExtra; ++i) {
            if (i == 1 && this.popupIcons != null && this.popupIcons.length > 0) {
                for (int j = 0; j < this.popupIcons.length; ++j) {
                    graphics.drawImage(GameAssets.wallImage, this.popupX + 12 + j * 20, this.popupY + 12 + n, 3);
                    if (this.popupIcons[j] != -1) {
                        GameAssets.drawFace(graphics, this.popupIcons[j], this.popupX + 12 + j * 20, this.popupY + 12 + n);
                    }
                }
                n += 18;
            }
            if (!this.popupLines[i].equals("")) {
                // a leading digit selects the font for the line
                byte b = (byte)(this.popupLines[i].charAt(0) - '0');
                boolean b2 = false;
                final char char1;
                if ((char1 = this.popupLines[i].charAt(0)) >= '0' && char1 <= '9') {
                    b2 = true;
                }
                if (!b2) {
                    b = 0;
                }
                // Only fonts 0 to 5 exist for this, so digits 6 to 9 use font 0.
                if (b >= 6) {
                    b = 0;
                }
                Fonts.textFonts[b].drawString(graphics, this.popupLines[i].substring(b2 ? 1 : 0), this.popupX + 4, this.popupY + 4 + n, 0);
                n += 15;
            }
        }
        // One more line is uncovered on each paint until the whole text shows.
        if (this.popupExtra < 0) {
            this.popupExtra++;
        }
    }

    /**
     * Draws the buttons from the first visible row, each at its cell centre, stopping at 42 or at
     * drawStart when fewer than 42 were counted. Any exception ends the pass quietly so a partly
     * built list does not stop paint.
     */
    private void drawItems(final Graphics graphics) {
        try {
            int first;
            if ((first = GridMapScreen.scrollY / this.cellHeight * this.columns) < 0) {
                first = 0;
            }
            int n;
            if ((n = first + this.columns * this.rowCount) > 42) {
                n = 42;
            }
            if (42 > this.drawCount) {
                n = this.drawStart;
            }
            for (int i = first; i < n; ++i) {
                final MenuItem item;
                if (i < this.buttons.size() && (item = (MenuItem) this.buttons.elementAt(i)) != null) {
                    item.paint(graphics, i % this.columns * this.cellWidth + this.cellWidth / 2, i / this.columns * this.cellHeight + this.cellHeight / 2);
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Icons are dropped with the popup so that the next popup opens without them unless
     * showUnitInfo sets them again.
     */
    public final void closePopup() {
        this.popupOpen = false;
        this.popupIcons = null;
    }

    /**
     * Toggles the popup: a call while it is open closes it. Opening wraps the text to 115 pixels,
     * centres the box under the given cell with 18 pixels down, and keeps it on screen. The height
     * is 15 per line plus 8, plus 16 with icons; 9 lines give 143, shown as 100 with 43 pixels to
     * scroll.
     */
    private void openPopup(final String tip, final int x, final int y) {
        if (!this.popupOpen) {
            this.popupOpen = true;
            final String text = tip.replace('Â', 'â');
            this.popupW = 125;
            this.popupX = x + this.originX + this.offsetX - this.popupW / 2 + 9;
            this.popupY = y + this.originY + this.offsetY + 18;
            this.popupLines = Fonts.popupFont.wrap(text, this.popupW - 10);
            this.popupH = this.popupLines.length * 15 + 8 + ((this.popupIcons != null) ? 16 : 0);
            this.popupX -= GridMapScreen.scrollX;
            if (1 + this.popupX + this.popupW > GameCanvas.screenWidth) {
                this.popupX = GameCanvas.screenWidth - this.popupW - 1;
            }
            else if (1 + this.popupX < 0) {
                this.popupX = -1;
            }
            this.popupY -= GridMapScreen.scrollY;
            // Only a popup that is not still unfolding starts a new unfold.
            if (this.popupExtra == 0) {
                this.popupExtra = -(this.popupLines.length - 1);
            }
            GridMapScreen.popupTargetScroll = 0;
            GridMapScreen.popupScroll = 0;
            GridMapScreen.popupMaxScroll = 0;
            if (this.popupH > 100) {
                if ((GridMapScreen.popupMaxScroll = this.popupH - 100) < 0) {
                    GridMapScreen.popupMaxScroll = 0;
                }
                this.popupH = 100;
            }
            // Keeps 20 pixels clear at the bottom of the screen.
            if (this.popupY + this.popupH > GameCanvas.screenHeight - 20) {
                this.popupY = GameCanvas.screenHeight - 20 - this.popupH;
            }
            return;
        }
        this.popupExtra = 0;
        this.closePopup();
    }

    /**
     * One icon button per unit in unitList, each remembering its position.
     */
    private Vector getSpellMenu() {
        final Vector v = new Vector<>();
        int length = 0;
        for (int size = this.unitList.size(), i = 0; i < size; ++i) {
            final int index = length;
            final Unit2 item = (Unit2) this.unitList.elementAt(i);
            v.addElement(new ItemIcon(this, "", new PlaceItemAction(this, item, index), item));
            ++length;
        }
        return v;
    }

    /**
     * Skill popup text; detail mode adds costValue / 5.
     */
    protected final void showLabel(final short skillId, final int x, final int y) {
        final Palette f = GameAssets.findSkill(skillId);
        String text = Unit2.joinWithPrefix(f.label, StringTable.get("")) + Unit2.joinWithPrefix(f.caption, StringTable.get(""));
        if (this.showDetails) {
            text = text + Unit2.joinWithPrefix(new StringBuffer(StringTable.get("")).append(f.costValue / 5).toString(), StringTable.get(""));
        }
        this.openPopup(text, x, y);
    }

    /**
     * Like showLabel but for a grid entry; detail mode adds the entry count.
     */
    protected final void showEntryLabel(final GridPoint entry, final int n, final int n2) {
        final Palette info = GameAssets.findSkill(entry.posY);
        String s = Unit2.joinWithPrefix(info.label, StringTable.get("")) + Unit2.joinWithPrefix(info.caption, StringTable.get(""));
        if (this.showDetails) {
            s = s + Unit2.joinWithPrefix(new StringBuffer(StringTable.get("")).append(entry.count).toString(), StringTable.get(""));
        }
        this.openPopup(s, n, n2);
    }

    /**
     * Builds the icon row for units with slots, every slot empty (-1) except the first child of
     * kind 3, which fills slotWidth icons from iconMap at its code minus 10. Opens the popup, then
     * sends a request once per unit, guarded by its initialized flag, with the selected actor's id
     * or else the player's.
     */
    private void showUnitInfo(final Unit2 item, final boolean b, final int n, final int n2) {
        this.popupIcons = null;
        if (item.slotCount > 0) {
            this.popupIcons = new byte[item.slotCount];
            for (int i = 0; i < item.slotCount; ++i) {
                this.popupIcons[i] = -1;
            }
            byte b2 = 0;
            for (int j = 0; j < item.children.size(); ++j) {
                final ItemSlot attribute;
                if ((attribute = (ItemSlot) item.children.elementAt(j)).getKind(false) == 3) {
                    for (int k = 0; k < item.slotWidth; ++k) {
                        this.popupIcons[b2++] = GameAssets.iconMap[attribute.getItemCode() - 10];
                    }
                    break;
                }
            }
        }
        this.openPopup(item.describe(b), n, n2);
        if (!item.initialized) {
            item.initialized = true;
            PacketSender.getInstance().sendTwoShorts(item.xPos, (GridMapScreen.selectedActor == null) ? GameCanvas.playScreen.player.id : GridMapScreen.selectedActor.id);
        }
    }

    /**
     * Every caller in this class passes GameCanvas.playScreen.items, which is also the list read
     * inside the loop. Each kept item gets a running index used by PlaceItemAction.
     */
    private void buildList(final Vector items, final int kind) {
        this.buttons.removeAllElements();
        int length = 0;
        for (int size = items.size(), i = 0; i < size; ++i) {
            final Unit2 item = (Unit2) GameCanvas.playScreen.items.elementAt(i);
            if (GameAssets.findUnitTemplate(item.templateId).kindCode == kind || kind == -1) {
                final int index = length;
                ++length;
                this.buttons.addElement(new CommandButton(this, "", new PlaceItemAction(this, item, index), item));
            }
        }
    }

    /**
     * The left key passes the kind filter on to SlotClickAction2.
     */
    private void setSlotCommand(final int filterType) {
        this.leftItem = new MenuItem(LabelText.get(""), new SlotClickAction2(this, filterType));
    }

    /**
     * Keeps only visible entries, but each button gets its position in the source list.
     */
    private void showItemLabel(final Vector materials) {
        this.buttons.removeAllElements();
        for (int size = materials.size(), i = 0; i < size; ++i) {
            final Palette f = (Palette) materials.elementAt(i);
            final int index = i;
            if (f.visible) {
                this.buttons.addElement(new LabelButton(this, "", new MaterialListAction(this, f, index), f));
            }
        }
    }

    /**
     * One tile button for every item, with no filter.
     */
    private void rebuildButtons() {
        this.buttons.removeAllElements();
        for (int size = GameCanvas.playScreen.items.size(), i = 0; i < size; ++i) {
            final Unit2 item = (Unit2) GameCanvas.playScreen.items.elementAt(i);
            this.buttons.addElement(new CommandButton(this, "", new GridTileAction(this, item), item));
        }
    }

    /**
     * Sends the queued operations in the message that fits the state (10, 19 or other), then
     * empties the queue. States 21 and 25 also send a closing byte, add one back to the first
     * cache entry that has a matching stack, clear the cache and drop the selected slot.
     */
    public final void commitPending() {
        if (this.pendingOps.size() > 0) {
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 10) {
                Network.getInstance().sendStackList(this.pendingOps);
            }
            else if (GridMapScreen.states[GridMapScreen.stateIndex] == 19) {
                Network.getInstance().sendItemCoordList(this.pendingOps);
            }
            else {
                Network.getInstance().sendItemList(this.pendingOps);
            }
            this.pendingOps.removeAllElements();
        }
        if (GridMapScreen.states[GridMapScreen.stateIndex] == 21 || GridMapScreen.states[GridMapScreen.stateIndex] == 25) {
            if (GridMapScreen.states[GridMapScreen.stateIndex] == 21) {
                Network.getInstance().sendByteFlush2(-1);
            }
            else {
                Network.getInstance().sendByteOnly2(-1);
            }
            for (int size = PathFollower.cache.size(), i = 0; i < size; ++i) {
                final ItemRecord stack;
                if ((stack = ItemRecord.findById(((GridPoint) PathFollower.cache.elementAt(i)).posY)) != null) {
                    ++stack.count;
                    break;
                }
            }
            PathFollower.cache.removeAllElements();
            GameCanvas.playScreen.commandMenu.selection = null;
            this.selectedSlot = -1;
        }
        else if (GridMapScreen.states[GridMapScreen.stateIndex] == 22) {
            GameCanvas.playScreen.board.clearPopup();
        }
        else if (GridMapScreen.states[GridMapScreen.stateIndex] == 8) {
            GameCanvas.playScreen.network.sendType3(GameCanvas.playScreen.player.subtype);
            GameCanvas.playScreen.player.dirty = false;
        }
    }

    private void loadMessages() {
        this.messageLines = new Vector<>();
        final String b = readText(0);
        final String b2 = readText(1);
        final String b3 = readText(2);
        if (!b.equals("")) {
            final String[] parts = MathUtil.split(b, StringTable.get(""));
            this.messageLines.addElement(BattleScreen.animationPrimary.title);
            for (int i = 0; i < parts.length; ++i) {
                this.messageLines.addElement(parts[i]);
            }
        }
        if (!b2.equals("")) {
            final String[] parts2 = MathUtil.split(b2, StringTable.get(""));
            this.messageLines.addElement(BattleScreen.animationSecondary.title);
            for (int j = 0; j < parts2.length; ++j) {
                this.messageLines.addElement(parts2[j]);
            }
        }
        if (!b3.equals("")) {
            final String[] parts3 = MathUtil.split(b3, StringTable.get(""));
            this.messageLines.addElement(BattleScreen.animationTertiary.title);
            for (int k = 0; k < parts3.length; ++k) {
                this.messageLines.addElement(parts3[k]);
            }
        }
    }

    static void clearDetailLines(GridMapScreen screen, String[] lines) {
        screen.detailLines = null;
    }

    static void clearMessageLines(GridMapScreen screen, Vector vector) {
        screen.messageLines = null;
    }

    /**
     * Trade grid: row 4 holds units, column 1 of other rows is the picked slot, and other cells
     * map to cache entry row * 2 + column / 2, so row 1 column 2 is entry 3. The pick option and
     * the update option each appear only when the cell has something to act on.
     */
    static void openTradeMenu(GridMapScreen screen) {
        Vector vector = new Vector<>();
        int row = screen.cursor / screen.columns;
        int col = screen.cursor % screen.columns;
        int index = (row << 1) + col / 2;
        if (row == 4 && (screen.selectedSlot == -1 || col >= screen.unitList.size())
                || row != 4 && (col == 1 && screen.selectedSlot != -1 || col != 1 && index < PathFollower.cache.size())) {
            vector.addElement(new MenuItem(row != 4 ? Strings.text("") : Strings.text(""), new TradePickAction(screen, row, col)));
        }
        if (row == 4 || col != 1 && index < PathFollower.cache.size() || screen.selectedSlot != -1 && col == 1) {
            vector.addElement(new MenuItem(Strings.text(""), new InvokeUpdateAction(screen)));
        }
        GameCanvas.board.setItems(vector, 3);
    }

    /**
     * With the bag row open, the cursor column selects a bag stack to collect or move. In the slot
     * layout, the cursor selects an inventory entry to remove or move, using a temporary stack
     * with the entry's id placed at its slot position.
     */
    static void openStackMenu(GridMapScreen screen) {
        Vector vector = new Vector<>();
        if (screen.rowCount != 1) {
            if (screen.cursor % screen.columns < screen.bagItems.size()) {
                ItemRecord stack = (ItemRecord) screen.bagItems.elementAt(screen.cursor % screen.columns);
                vector.addElement(new MenuItem(Strings.text(""), new CollectItem(screen, stack)));
                vector.addElement(screen.itemButton(stack, screen.cursor % screen.columns * 20 + 4, 86));
            }
        } else if (screen.cursor < screen.inventory.size()) {
            GridPoint entry = (GridPoint) screen.inventory.elementAt(screen.cursor);
            vector.addElement(new MenuItem(Strings.text(""), new RemoveItemCommand(screen, entry)));
            ItemRecord stack = new ItemRecord();
            stack.id = entry.posY;
            vector.addElement(screen.itemButton(stack, screen.slotPoints[screen.cursor][0], screen.slotPoints[screen.cursor][1]));
        }
        GameCanvas.board.setItems(vector, 2);
    }

    static void openGearMenu(GridMapScreen screen) {
        screen.openActionMenu();
    }

    /**
     * Moves one unit from an inventory stack back to the bag: the stack drops one and leaves the
     * inventory at 0; the bag entry with the same id gains one, or a copy with count 1 is added.
     */
    static void returnStack(GridMapScreen screen, ItemRecord stack) {
        stack.count--;
        if (stack.count <= 0) {
            screen.inventory.removeElement(stack);
        }
        boolean merged = false;
        int size = screen.bagItems.size();
        for (int i = 0; i < size; i++) {
            ItemRecord other;
            if ((other = (ItemRecord) screen.bagItems.elementAt(i)).itemId == stack.id) {
                other.count++;
                merged = true;
                break;
            }
        }
        if (!merged) {
            ItemRecord copy = new ItemRecord(stack.id);
            ItemRecord.copyInto(stack, copy);
            copy.count = 1;
            screen.bagItems.addElement(copy);
        }
    }

    static void clampLayout(GridMapScreen screen) {
        screen.clampLayout();
    }

    static void openPopup(GridMapScreen screen, String s, int x, int y) {
        screen.openPopup(s, x, y);
    }

    static void showUnitInfo(GridMapScreen screen, Unit2 item, boolean details, int x, int y) {
        screen.showUnitInfo(item, details, x, y);
    }

    static void setSelectedSlot(GridMapScreen screen, int slot) {
        screen.selectedSlot = slot;
    }

    static int getSelectedSlot(GridMapScreen screen) {
        return screen.selectedSlot;
    }

    /**
     * The preview grid has 3 columns; column 1 gives menus or the kind 19 unit in slot 9. Side
     * columns map to slot row * 2 plus 0 or 1, so cursor 5 (row 1, column 2) is slot 3. They show
     * the first unit whose kind fits that slot's type, except slot 7, which skips the first match
     * and shows the second.
     */
    static void openPreviewSlot(GridMapScreen screen) {
        int found = 0;
        if (screen.cursor % 3 == 1) {
            if (selectedActor.specialMode && screen.cursor != 4) {
                int index = (screen.cursor / 3 << 1) + (screen.cursor % 3 - (screen.cursor % 3 > 0 ? 1 : 0));
                int size = selectedActor.units.size();
                for (int i = 0; i < size; i++) {
                    Unit2 item = (Unit2) selectedActor.units.elementAt(i);
                    if (GameAssets.findUnitTemplate(item.templateId).kindCode == 13) {
                        screen.showUnitInfo(item, false, slotPositions[index][0] + 5, slotPositions[index][1] - 2);
                    }
                }
                return;
            }
            if (states.length == 1) {
                if (screen.cursor != 4) {
                    Vector vector;
                    (vector = new Vector<>()).addElement(new MenuItem(LabelText.get(""), new ShowStatusAction(screen)));
                    vector.addElement(new MenuItem(LabelText.get(""), new BackAction3(screen)));
                    GameCanvas.board.setItems(vector, 3);
                    return;
                }
                int size = selectedActor.units.size();
                for (int i = 0; i < size; i++) {
                    Unit2 item = (Unit2) selectedActor.units.elementAt(i);
                    if (GameAssets.findUnitTemplate(item.templateId).kindCode == 19) {
                        screen.showUnitInfo(item, false, slotPositions[9][0] + 5, slotPositions[9][1] - 2);
                        return;
                    }
                }
                return;
            }
            if (screen.cursor != 4) {
                Vector vector;
                (vector = new Vector<>()).addElement(new MenuItem(LabelText.get(""), new DrawAction(screen)));
                vector.addElement(new MenuItem(LabelText.get(""), new CooldownDisplayAction(screen)));
                GameCanvas.board.setItems(vector, 3);
                return;
            }
            int size = selectedActor.units.size();
            for (int i = 0; i < size; i++) {
                Unit2 item = (Unit2) selectedActor.units.elementAt(i);
                if (GameAssets.findUnitTemplate(item.templateId).kindCode == 19) {
                    screen.showUnitInfo(item, false, slotPositions[9][0] + 5, slotPositions[9][1] - 2);
                    return;
                }
            }
            return;
        }
        int index = (screen.cursor / 3 << 1) + (screen.cursor % 3 - (screen.cursor % 3 > 0 ? 1 : 0));
        int size = selectedActor.units.size();
        for (int i = 0; i < size; i++) {
            Unit2 item = (Unit2) selectedActor.units.elementAt(i);
            ItemData2 template = GameAssets.findUnitTemplate(item.templateId);
            // slot type -1 accepts any of the types 3 to 7
            if (template.kindCode == slotTypes[index]
                    || slotTypes[index] == -1 && template.kindCode > 2 && template.kindCode < 8) {
                found++;
                if (index != 7 || found != 1) {
                    screen.showUnitInfo(item, false, slotPositions[index][0] + 5, slotPositions[index][1] - 2);
                    return;
                }
            }
        }
    }

    /**
     * With nothing available a dialog is shown; otherwise a number input from 1 to 10 opens and
     * becomes the overlay.
     */
    static void openInputDialog(GridMapScreen screen) {
        if (GameCanvas.playScreen.commandMenu.availableCount == 0) {
            GameCanvas.showDialogSafe(StringTable.get(""));
            return;
        }
        GameCanvas.shop.open(StringTable.get(""), new ParseValueCommand(screen), 1, 10, true);
        GameCanvas.overlay = GameCanvas.shop;
    }

    /**
     * A skill level of -1 shows a dialog instead. A special cell is locked when its rowTable entry
     * at cursor - 4 is -1; assign is offered only for unlocked special cells, apply for any
     * unlocked cell, and the last option is always added.
     */
    static void openSkillMenu(GridMapScreen screen) {
        if (Actor.skillLevels[screen.cursor] == -1) {
            GameCanvas.showDialogSafe(Strings.text(""));
            return;
        }
        Vector vector = new Vector<>();
        boolean locked = false;
        boolean special;
        if (special = screen.hasSpecialTerrain()) {
            locked = CodeTables.rowTable[GameCanvas.playScreen.player.classIndex][screen.cursor - 4] == -1;
        }
        if (special && !locked) {
            vector.addElement(new MenuItem(Strings.text(""), new SkillAssignAction(screen, special)));
        }
        if (!locked) {
            vector.addElement(new MenuItem(Strings.text(""), new SkillApplyAction(screen, special)));
        }
        vector.addElement(new MenuItem(Strings.text(""), new NoopAction5(screen)));
        GameCanvas.board.setItems(vector, 2);
    }

    /**
     * Shows the first reserve unit whose kind equals the kind for this cursor, at slot 0's
     * position.
     */
    static void openCostumeInfo(GridMapScreen screen) {
        if (selectedActor.reserveUnits != null && selectedActor.reserveUnits.size() > 0) {
            int size = selectedActor.reserveUnits.size();
            for (int i = 0; i < size; i++) {
                Unit2 item = (Unit2) selectedActor.reserveUnits.elementAt(i);
                if (GameAssets.findUnitTemplate(item.templateId).kindCode == targetKinds[screen.cursor]) {
                    screen.showUnitInfo(item, false, slotPositions[0][0] + 5, slotPositions[0][1] - 2);
                    return;
                }
            }
        }
    }

    static String emptyText(GridMapScreen screen, int index) {
        return "";
    }

    static Unit2[] getEquipped(GridMapScreen screen) {
        return screen.equipped;
    }

    /**
     * Caps the queue at 100 operations and tells the player when it is full.
     */
    static boolean isPendingFull(GridMapScreen screen) {
        if (screen.pendingOps.size() >= 100) {
            GameCanvas.showDialogSafe(LabelText.get(""));
            return true;
        }
        return false;
    }

    /**
     * Resets every static to 0 or null, so cinitclone has to run again before the default texts,
     * lists and slide direction exist.
     */
    public static void clears() {
        GridMapScreen.instance = null;
        GridMapScreen.tmpStrings = null;
        GridMapScreen.targetY = 0;
        GridMapScreen.scrollY = 0;
        GridMapScreen.springVelY = 0;
        GridMapScreen.springForceY = 0;
        GridMapScreen.maxScrollY = 0;
        GridMapScreen.popupTargetScroll = 0;
        GridMapScreen.popupScroll = 0;
        GridMapScreen.popupVel = 0;
        GridMapScreen.popupForce = 0;
        GridMapScreen.popupMaxScroll = 0;
        GridMapScreen.targetX = 0;
        GridMapScreen.scrollX = 0;
        GridMapScreen.springVelX = 0;
        GridMapScreen.springForceX = 0;
        GridMapScreen.maxScrollX = 0;
        GridMapScreen.stateIndex = 0;
        GridMapScreen.shakeX = 0;
        GridMapScreen.shakeDir = 0;
        GridMapScreen.states = null;
        GridMapScreen.cornerShift = 0;
        GridMapScreen.titleShift = 0;
        GridMapScreen.selectedActor = null;
        GridMapScreen.disposed = false;
        GridMapScreen.blankText = null;
        GridMapScreen.infoText = null;
        GridMapScreen.slotTypes = null;
        GridMapScreen.targetKinds = null;
        GridMapScreen.slotPositions = null;
    }
}
