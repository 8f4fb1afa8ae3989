/*
 * Runs a modal menu that is painted over an optional parent screen. It shows a dialog with a
 * horizontal strip of item cells, a group of square slots around a centre slot, and a popup of
 * wrapped description text. The constructor fixes the shared dialog geometry from the canvas size.
 * open() places the slots, then restart() and refreshItems() rebuild the filtered profile list and
 * the item strip from the board's profile lists. Each frame, onExit() advances beams, effects and
 * line effects, counts down the dwell and spawn timers, and routes touch input to three scrollers,
 * while handleInput() does key navigation. paint() then draws the parent, the dialog, the slots,
 * the animations and the popup in that order, so later layers cover earlier ones. Geometry, the
 * two item lists, the selected profiles and equippedA are static and shared by every instance;
 * clears() and cinitclone() reset them.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Per-instance state covers scrolling, animation and the slot contents; anything marked static
 * outlives a single screen instance.
 */
public final class MenuScreen3 extends BaseScreen {

    /**
     * Dialog width in pixels, capped at 176, or forced to 300 on touch screens at least 320 wide;
     * shared by all instances and zeroed by clears().
     */
    private static int menuWidth;
    private static int menuHeight;
    /**
     * Left edge that centres the dialog horizontally, never less than 5.
     */
    private static int menuLeft;
    /**
     * Top edge that centres the dialog in the height above one text line, never less than 5.
     */
    private static int menuTop;
    /**
     * Profiles that pass the current mode's kind filter; centerScroll indices are checked against
     * its size. It must be non-null (cinitclone() creates it) before resetState() or
     * refreshItems() run, because clears() sets it to null.
     */
    private static Vector filteredItems;
    /**
     * Drives the item strip; its touch selection becomes selectedIndex.
     */
    private KineticScroller leftScroll;
    /**
     * Scrolls the text inside the info popup; handleInput moves its offset in steps of 50 within
     * 0..maxOffset.
     */
    public KineticScroller paintSlots;
    /**
     * Second list scroller; its selections are stored in rightIndex and rightSaved.
     */
    private KineticScroller centerScroll;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Pixel width of one cell in the item strip; cell n starts at menuLeft + 28 * n.
     */
    private int cellWidth;
    /**
     * Index into displayItems of the highlighted cell; readers check it against the list bounds
     * before use.
     */
    public int selectedIndex;
    /**
     * Last strip index picked by touch; -1 on pointer devices means nothing picked yet.
     */
    private int leftIndex;
    /**
     * Vertical distance from the dialog top to the item strip, menuHeight - 54, so the strip sits
     * near the dialog bottom.
     */
    private int scrollOffsetY;
    private int rightIndex;
    private int rightSaved;
    public BaseScreen parentScreen;
    /**
     * Wrapped popup lines; a line starting with a digit 0 to 4 is drawn in that font with the
     * digit removed.
     */
    public String[] textLines;
    private String titleText;
    private Vector lineEffects;
    public boolean popupVisible;
    /**
     * Screen mode: 5 is the single-slot layout set up by open(), 6 the multi-slot layout, and 0, 2
     * and 3 select which sprite kind refreshItems keeps.
     */
    public byte menuMode;
    /**
     * Overlay animation frame, cycled 0, 1, 2 once per onExit call.
     */
    private byte animFrame;
    public boolean scrolling;
    /**
     * Set when a beam reports selected; in mode 5 it starts the dwell countdown that ends in
     * restart().
     */
    private boolean finishing;
    /**
     * Set by buildLayout and cleared when the finishing countdown completes.
     */
    public boolean animating;
    /**
     * Lets onExit spawn waves of line effects in mode 6; cleared by resetSlots().
     */
    public boolean spawning;
    /**
     * Asks onExit to run resetSlots() in mode 6 once the dwell countdown ends and no beams remain.
     */
    public boolean resetPending;
    /**
     * Y of the centre slot as laid out before any compact adjustment; beams and effects aim at
     * slot 2's X with this Y.
     */
    private int topRow;
    /**
     * Counts down from slotSize to 0 while scrolling, one step every second frame; it slides the
     * clip window over the slot-4 tile.
     */
    public int scrollDistance;
    /**
     * Counts up as scrollDistance counts down, and moves the clip window over equippedA in mode 5.
     */
    public int scrollSteps;
    /**
     * Side length in pixels of each slot square.
     */
    public int slotSize;
    private MenuItem2 toggleItem;
    MenuItem2 showMenuItem;
    MenuItem2 confirmItem;
    private MenuItem2 noOpItem;
    MenuItem2 readyItem;
    /**
     * One flag per slot content; drawSlots sets them when it draws an item, and allSlotsFilled
     * requires all six.
     */
    private boolean[] slotFilled;
    /**
     * Index 1 tells drawSlots to draw previewProfile's sprite in slot 2.
     */
    public boolean[] slotKnown;
    /**
     * Collects non-null equipped items each time key 2 or 8 changes the selected slot; emptied by
     * resetState and resetSlots.
     */
    private Vector equipQueue;
    /**
     * Tile index given to buildLayout; drawn in slot 4 either as a board tile icon or as sprite
     * tileIndex + 6500.
     */
    private short tileIndex;
    /**
     * 0 draws the board tile icon; any other value draws the sprite together with tileCount.
     */
    private byte tileKind;
    private byte tileCount;
    /**
     * Short-lived effects; onExit updates them and removes each one once done.
     */
    private Vector effects;
    /**
     * Beams in flight; onExit ticks them and removes a beam when it reports selected.
     */
    private Vector beams;
    /**
     * Static item shown in the main slot; refreshItems picks the first level-0 item for it, and
     * several resets set it to null.
     */
    static Item2 equippedA;
    public Item2 equippedB;
    public Item2 equippedC;
    public Item2 equippedD;
    public Item2 equippedE;
    private static Profile selectedProfileA;
    private static Profile selectedProfileB;
    private static Profile selectedProfileC;
    /**
     * Profile shown in slot 2 and described in the popup when slot 2 is selected in mode 6.
     */
    static Profile previewProfile;
    /**
     * Slot positions: index 0 is the centre slot, with 1 left, 3 right, 2 above and 4 below, all
     * filled by open().
     */
    private int[] slotX;
    private int[] slotY;
    /**
     * Copies of slots 0 to 3 taken before the compact adjustment moves slot 2.
     */
    private int[] slotXBackup;
    private int[] slotYBackup;
    boolean drawFlag;
    boolean busy;
    /**
     * X just left of the centre of the 88-pixel slot block computed in open().
     */
    private int dialogX;
    private String hintText;
    /**
     * Line effects that finished this frame; they are removed only after the update loop so the
     * list being walked is not changed during the walk.
     */
    private Vector doneEffects;
    /**
     * Frames to wait before a reset; reloaded with 15 after each countdown.
     */
    private int dwellTicks;
    /**
     * Frames before line effects may spawn; -1 means no wait.
     */
    private int spawnDelay;
    /**
     * Waves of line effects spawned so far; spawning stops at 3.
     */
    private int spawnCount;
    /**
     * Which scroller holds focus: 1 for the strip, 0 for the centre list, -1 for none on pointer
     * devices.
     */
    public byte activeSide;
    /**
     * Frames during which strip and centre taps are ignored; onExit counts it down to 0.
     */
    public byte cooldown;
    /**
     * Selected slot, 1 to 6 with wrap-around on keys; it defaults to 5.
     */
    public byte selectedSlot;
    /**
     * Items shown in the strip; refreshItems replaces the whole Vector with a category query.
     */
    public static Vector displayItems;
    public static boolean ready;
    private static short savedCodeA;
    private static short savedCodeB;
    private static short savedCodeC;
    private static byte sortKey;
    private static byte category;

    /**
     * Computes the shared dialog geometry, the popup placement and the soft-key items. For
     * example, with a 240-pixel-wide non-touch screen, menuWidth is 230 clamped to 176 and
     * menuLeft = 120 - 88 = 32. On a 360-wide touch screen, menuWidth becomes 300, menuLeft = 30,
     * and the popup takes the right half at x 180 with width 142.
     */
    public MenuScreen3() {
        leftScroll = new KineticScroller();
        paintSlots = new KineticScroller();
        centerScroll = new KineticScroller();
        cellWidth = 28;
        slotSize = 22;
        slotFilled = new boolean[6];
        slotKnown = new boolean[6];
        equipQueue = new Vector();
        lineEffects = new Vector();
        tileKind = 0;
        tileCount = 1;
        effects = new Vector();
        beams = new Vector();
        hintText = Strings.lookup("");
        titleText = Strings.lookup("");
        doneEffects = new Vector();
        dwellTicks = 15;
        spawnDelay = -1;
        selectedSlot = 5;
        textLines = new String[]{""};
        menuWidth = MainCanvas.screenWidth - 10;
        menuHeight = MainCanvas.screenHeight - BaseScreen.lineHeight - 10;
        if (menuWidth > 176)
            menuWidth = 176;
        if (menuHeight > 220)
            menuHeight = 220;
        // Applied after the 176 cap, so wide touch screens get 300 even though that is larger.
        if (MainCanvas.screenWidth >= 320 && MainCanvas.pointerCapable)
            menuWidth = 300;
        menuLeft = MainCanvas.screenWidth / 2 - menuWidth / 2;
        menuTop = (MainCanvas.screenHeight - BaseScreen.lineHeight) / 2 - menuHeight / 2;
        if (menuTop < 5)
            menuTop = 5;
        if (menuLeft < 5)
            menuLeft = 5;
        popupWidth = menuWidth;
        // On wide touch screens the popup fills the right half below the header, leaving the left
        // half for the slots.
        if (MainCanvas.pointerCapable && menuWidth == 300) {
            popupX = menuLeft + menuWidth / 2;
            popupY = menuTop + 55;
            popupWidth = menuWidth / 2 - 8;
            popupHeight = menuHeight - 54;
        }
        scrollOffsetY = menuHeight - 54;
        readyItem = new MenuItem2(Strings.lookup(""), new ToggleReadyAction(this));
        noOpItem = new MenuItem2(Strings.lookup(""), new NoOpTask(this));
        confirmItem = new MenuItem2(Strings.lookup(""), new ConfirmTask(this));
        toggleItem = new MenuItem2(Strings.lookup(""), new ToggleAction4(this));
        boolean flag = MainCanvas.pointerCapable;
        // The centre soft key opens the item menu; leftItem and centerItem are the soft-key fields
        // declared at the end of the class.
        showMenuItem = new MenuItem2("", new ShowMenuAction4(this));
        leftItem = toggleItem;
        centerItem = showMenuItem;
        leftIndex = 0;
        // Pointer devices start with no strip index and no focused side, so the first tap makes
        // the choice.
        if (MainCanvas.pointerCapable) {
            leftIndex = -1;
            activeSide = -1;
            rightSaved = -1;
        }
        rightSaved = 0;
        if (MainCanvas.pointerCapable)
            rightSaved = -1;

    }

    /**
     * Empties every queue and effect list and rewinds the three scrollers, then restores the
     * initial selection indices. On pointer devices the focus and strip index go back to -1 as in
     * the constructor.
     */
    public final void resetState() {
        leftScroll.reset();
        equipQueue.removeAllElements();
        centerScroll.reset();
        paintSlots.reset();
        effects.removeAllElements();
        beams.removeAllElements();
        lineEffects.removeAllElements();
        // Requires the static list to exist; after clears() it is null until cinitclone() runs
        // again.
        filteredItems.removeAllElements();
        selectedIndex = 0;
        rightIndex = 0;
        busy = false;
        scrolling = false;
        activeSide = 0;
        leftIndex = 0;
        rightSaved = 0;
        if (MainCanvas.pointerCapable) {
            activeSide = -1;
            leftIndex = -1;
            rightSaved = -1;
        }
        rightSaved = 0;
        if (MainCanvas.pointerCapable)
            rightSaved = -1;
    }

    /**
     * Switches to mode 5 and lays out five slots around a centre slot inside the area between the
     * header and the strip. It saves the pre-compact positions, sets the clip-scroll start values,
     * then restart() clears the equipment and refreshItems() rebuilds the lists. The parameters
     * are not read.
     */
    public final void open(byte byte0, boolean flag) {
        menuMode = 5;
        // Left edge of an 88-pixel block centred in the dialog, or centred in the left quarter on
        // touch screens where the popup takes the right half.
        int i = menuLeft + menuWidth / 2 - 44;
        if (MainCanvas.pointerCapable)
            i = menuLeft + menuWidth / 4 - 44;
        // Vertical middle of the band from menuTop + 27 to the top of the strip.
        int j = (menuTop + 27) + (scrollOffsetY - 28) / 2;
        confirmItem.label = Strings.lookup("");
        titleText = Strings.lookup("");
        activeSide = 1;
        slotX = new int[5];
        slotXBackup = new int[4];
        slotYBackup = new int[4];
        slotY = new int[5];
        slotX[0] = i + 44 - 11;
        slotX[1] = slotX[0] - 48;
        slotX[3] = slotX[0] + 48;
        slotX[2] = slotX[0];
        // If the slot above would rise past the header, the centre slot is pushed down so slot 2
        // lands exactly at menuTop + 27. For example, with menuTop 5, slotSize 22 and j 50,
        // slotY[0] = 42, which would put slot 2 at -2, so slotY[0] becomes 32 + 44 = 76 and slot 2
        // sits at 32.
        slotY[0] = j - slotSize / 2 + 3;
        if (slotY[0] - slotSize * 2 < menuTop + 27)
            slotY[0] = menuTop + 27 + slotSize * 2;
        slotY[2] = slotY[0] - slotSize * 2;
        slotY[1] = slotY[0] + 28;
        slotY[3] = slotY[0] + 28;
        // The backup is taken here, before the compact branch moves slot 2, so topRow and later
        // aiming use the unadjusted layout.
        slotXBackup[0] = slotX[0];
        slotXBackup[1] = slotX[1];
        slotXBackup[2] = slotX[2];
        slotXBackup[3] = slotX[3];
        slotYBackup[0] = slotY[0];
        slotYBackup[1] = slotY[1];
        slotYBackup[2] = slotY[2];
        slotYBackup[3] = slotY[3];
        dialogX = (i + 44) - 1;
        // Compact screens pull slot 2 down by 4 and place slot 4 only 40 below the centre instead
        // of 50.
        if (MainCanvas.compact) {
            slotY[2] = slotY[0] - slotSize * 2 + 4;
            slotX[4] = slotX[0];
            slotY[4] = slotY[0] + 40;
        } else {
            slotX[4] = slotX[0];
            slotY[4] = slotY[0] + 50;
        }
        topRow = slotYBackup[0];
        // The slot-4 clip window starts one full slot lower and slides up as onExit decrements
        // this.
        scrollDistance = slotSize;
        scrollSteps = 0;
        (new StringBuffer(Strings.lookup(""))).append(5).toString();
        drawFlag = false;
        rightItem = confirmItem;
        // restart() must run before the refresh: it clears the selected profiles and equipment
        // that refreshItems would otherwise rebind.
        restart();
        refreshItems(true, false);
    }

    /**
     * Starts the mode-5 animation: it stores the tile to show in slot 4, swaps the centre soft key
     * for the no-op item, and fires beams from the side slots toward slot 2. Pending key events
     * are cleared first so presses made before the animation cannot act during it.
     */
    public final void buildLayout(int i, int j, int k) {
        MainCanvas.clearKeyEvents();
        tileIndex = (short)i;
        tileKind = (byte)j;
        tileCount = (byte)k;
        // Half the width of overlay frame 10, used to aim at the middle of the drawn overlay
        // rather than its corner.
        int l = Projectile4.frameSizes[0][10] / 2;
        this.centerItem = this.noOpItem;
        this.confirmItem.label = "";
        Effect3 effect3 = new Effect3(this.slotX[2] + l - 4, this.topRow + this.slotSize / 2 - 10, 54);
        this.effects.addElement(effect3);
        Beam beam = null;
        // The modulo skips slots 0 and 4. With the five slots from open(), beams start from slots
        // 1, 2 and 3, and all converge on slot 2 at topRow.
        for (int i1 = 0; i1 < this.slotX.length; i1++)
            if (i1 % 4 != 0) {
                Beam beam1 = new Beam(this.slotX[i1] + l - 4, this.slotY[i1] + l - 10, this.slotX[2] + l - 4, this.topRow + this.slotSize / 2 - 10, 40, 2);
                this.beams.addElement(beam1);
            }

        animating = true;
    }

    /**
     * Draws every active beam in list order.
     */
    private void paintItems(Graphics g) {
        for (int i = 0; i < beams.size(); i++) {
            Beam beam;
            (beam = (Beam) beams.elementAt(i)).paint(g);
        }

    }

    /**
     * Resets the clip to the full canvas first so effects are not cut off by an earlier strip
     * clip.
     */
    private void drawEffects(Graphics g) {
        MainCanvas.setupClip(g);
        for (int i = 0; i < effects.size(); i++) {
            Effect3 effect3;
            (effect3 = (Effect3) effects.elementAt(i)).paint(g);
        }

    }

    /**
     * Rebuilds textLines for the current selection and, on key devices, sizes and shows the popup.
     * In mode 6 with slot 2 selected it describes previewProfile's sprite; otherwise it describes
     * the highlighted item. It returns early when there are no actors or the index is out of
     * range.
     */
    protected final void updateInfoText() {
        if (menuMode == 6) {
            if (Actor.actors.size() == 0)
                return;
            if (selectedIndex < 0 || selectedIndex > displayItems.size() - 1)
                return;
            if (selectedSlot == 2) {
                if (previewProfile == null)
                    return;
                GameConstants l1 = GameAssets.findSprite(previewProfile.code);
                String s2 = Item2.joinParts(l1.name, Strings.lookup(""));
                s2 = (new StringBuffer(String.valueOf(s2))).append(Item2.joinParts(l1.suffix, Strings.lookup(""))).toString();
                textLines = Fonts.fonts[0].wrapText(s2, popupWidth - 10);
            }
            if (selectedSlot != 2) {
                Item2 item2;
                // detailsLoaded is set before the request goes out, so each item asks the server
                // for details only once, even though touch devices call this every frame.
                if (!(item2 = (Item2) displayItems.elementAt(selectedIndex)).detailsLoaded) {
                    item2.detailsLoaded = true;
                    PacketSender.getInstance().sendTwoShorts(item2.level, MainCanvas.battleScreen.player.playerCode);
                }
                textLines = Fonts.fonts[0].wrapText(item2.describe(false), popupWidth - 10);
            }
        }
        if (menuMode == 5) {
            if (Actor.actors.size() == 0)
                return;
            if (selectedIndex < 0 || selectedIndex > displayItems.size() - 1)
                return;
            Item2 item1;
            if (!(item1 = (Item2) displayItems.elementAt(selectedIndex)).detailsLoaded) {
                item1.detailsLoaded = true;
                PacketSender.getInstance().sendTwoShorts(item1.level, MainCanvas.battleScreen.player.playerCode);
            }
            textLines = Fonts.fonts[0].wrapText(item1.describe(false), popupWidth - 10);
        }
        // Sizes the key-device popup to its text. For example, 3 lines with lineHeight 16 give
        // popupHeight 3 * 16 + 8 = 56 and popupY = screenHeight / 2 - (3 * 13) / 2 = screenHeight
        // / 2 - 19. A single line gets a fixed height of 35, and the height is capped at 150.
        if (!MainCanvas.pointerCapable && displayItems.size() > 0) {
            if (textLines.length == 1) {
                popupHeight = 35;
                popupY = MainCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
            } else {
                popupHeight = textLines.length * BaseScreen.lineHeight + 8;
                popupY = MainCanvas.screenHeight / 2 - (textLines.length * (BaseScreen.lineHeight - 3)) / 2;
            }
            if (popupY < menuTop)
                popupY = menuTop;
            if (popupHeight > 150)
                popupHeight = 150;
            popupX = menuLeft;
        }
        // On key devices the popup takes over and the centre and right soft keys are removed while
        // it shows.
        if (!MainCanvas.pointerCapable) {
            popupVisible = true;
            centerItem = null;
            rightItem = null;
        }

    }

    /**
     * Fills the popup box and outlines it; it sits 27 pixels higher on touch screens and 10 lower
     * on key screens, and its height is 8 less than popupHeight.
     */
    private void drawPopup(Graphics g) {
        g.setColor(25695);
        int i = MainCanvas.pointerCapable ? -27 : 10;
        g.fillRect(popupX + 2, popupY + i, popupWidth, popupHeight - 8);
        g.setColor(16774720);
        g.drawRect(popupX + 2, popupY + i, popupWidth, popupHeight - 8);
    }

    /**
     * Draws the popup frame and then its text through paintSlots' scrolling clip. On 300-wide
     * dialogs the frame is always drawn; on narrower ones it is drawn only when the popup is
     * visible or the device has a pointer. Empty lines are skipped.
     */
    private void drawInfoPopup(Graphics g) {
        MainCanvas.setupClip(g);
        if (menuWidth >= 300) {
            drawPopup(g);
            if (!popupVisible && !MainCanvas.pointerCapable)
                return;
        } else {
            if (!popupVisible && !MainCanvas.pointerCapable)
                return;
            drawPopup(g);
        }
        int i = MainCanvas.pointerCapable ? 24 : 0;
        // The popup's scroll range is set up again every paint from the current line count, so new
        // text changes the limit at once.
        paintSlots.configure(textLines.length, BaseScreen.lineHeight - 2, popupX, popupY - i, popupWidth - 2, popupHeight - 10, true, 0);
        paintSlots.applyClip(g, popupX, (popupY + (MainCanvas.pointerCapable ? 2 : 10)) - i, popupWidth - 2, popupHeight - 15);
        for (int j = 0; j < textLines.length; j++)
            if (!textLines[j].equals("")) {
                // a leading digit selects the font for the line
                byte byte0 = (byte)(textLines[j].charAt(0) - 48);
                boolean flag = true;
                if (MenuScreen4.isDigit(textLines[j].charAt(0))) {
                    flag = true;
                } else {
                    byte0 = 0;
                    flag = false;
                }
                // Fonts 0 to 4 are valid, and a larger digit falls back to font 0. For example,
                // "3Gold" is drawn as "Gold" in font 3, and a line with no leading digit is drawn
                // whole in font 0.
                Fonts.fonts[byte0 < 5 ? byte0 : 0].drawText(g, textLines[j].substring(flag ? 1 : 0), popupX + 8, (popupY + j * (BaseScreen.lineHeight - 3) + (MainCanvas.pointerCapable ? 6 : 14)) - (i + (MainCanvas.pointerCapable ? 2 : 0)), 0);
            }

    }

    /**
     * Paints the parent screen first so this menu overlays it. It then draws the dialog and the
     * strip for the current mode, the slots, beams and effects, the mode-5 tile window, line
     * effects and the popup, and super.paint runs last.
     */
    public final void paint(Graphics g) {
        if (parentScreen != null)
            parentScreen.paint(g);
        if (menuMode == 5) {
            Graphics g1 = g;
            GameAssets.drawDialog(g1, this.menuLeft, this.menuTop, this.menuWidth, this.menuHeight, 25, this.titleText, false, this.scrollOffsetY - 28);
            MainCanvas.setupClip(g1);
            // The strip is a horizontal scroller with one cell per item, clipped to the band just
            // above the dialog bottom.
            this.leftScroll.configure(MenuScreen3.displayItems.size(), this.cellWidth, this.menuLeft, this.menuTop + 28 + this.scrollOffsetY, this.menuWidth - 2, 27, false, 0);
            this.leftScroll.applyClip(g1, this.menuLeft + 2, (this.menuTop + 23) + this.scrollOffsetY, this.menuWidth - 4, 31);
            for (int i1 = 0; i1 < MenuScreen3.displayItems.size(); i1++) {
                if (selectedIndex == i1) {
                    g1.setColor(6513507);
                    g1.fillRect(menuLeft + cellWidth * i1, (menuTop + 23) + scrollOffsetY, cellWidth, 28);
                }
                Item2 item2 = (Item2) MenuScreen3.displayItems.elementAt(i1);
                item2.drawItem(g1, (menuLeft + cellWidth * i1) + cellWidth / 2, (menuTop + 36) + scrollOffsetY);
                g1.setColor(14527502);
                g1.fillRect(menuLeft + cellWidth * i1, (menuTop + 22) + scrollOffsetY, 1, 29);
                // Items matching equippedA by level get a double outline, showing which strip item
                // sits in the main slot.
                if (equippedA != null && equippedA.level == item2.level) {
                    g1.setColor(3268607);
                    g1.drawRect((menuLeft + cellWidth * i1) + 1, (menuTop + 23) + scrollOffsetY, cellWidth - 2, 28);
                    g1.drawRect((menuLeft + cellWidth * i1) + 2, (menuTop + 24) + scrollOffsetY, cellWidth - 4, 26);
                }
            }

            g1.setColor(14527502);
            // Closing divider after the last cell.
            g1.fillRect(menuLeft + cellWidth * MenuScreen3.displayItems.size(), (menuTop + 22) + scrollOffsetY, 1, 29);
            MainCanvas.setupClip(g1);
        }
        else if (menuMode == 6) {
            Graphics g1 = g;
            GameAssets.drawDialog(g1, this.menuLeft, this.menuTop, this.menuWidth, this.menuHeight, 25, this.titleText, false, this.scrollOffsetY - 28);
            MainCanvas.setupClip(g1);
            // With slot 2 selected, the strip is replaced by a single cell showing previewProfile
            // and its amount.
            if (this.selectedSlot != 2) {
                this.leftScroll.configure(MenuScreen3.displayItems.size(), this.cellWidth, this.menuLeft, this.menuTop + 28 + this.scrollOffsetY, this.menuWidth - 2, 27, false, 0);
                this.leftScroll.applyClip(g1, this.menuLeft + 2, (this.menuTop + 23) + this.scrollOffsetY, this.menuWidth - 4, 31);
                for (int i1 = 0; i1 < MenuScreen3.displayItems.size(); i1++) {
                    if (selectedIndex == i1) {
                        g1.setColor(6513507);
                        g1.fillRect(menuLeft + cellWidth * i1, (menuTop + 23) + scrollOffsetY, cellWidth, 28);
                    }
                    Item2 item2 = (Item2) MenuScreen3.displayItems.elementAt(i1);
                    item2.drawItem(g1, (menuLeft + cellWidth * i1) + cellWidth / 2, (menuTop + 36) + scrollOffsetY);
                    g1.setColor(14527502);
                    g1.fillRect(menuLeft + cellWidth * i1, (menuTop + 22) + scrollOffsetY, 1, 29);
                }

                g1.setColor(14527502);
                g1.fillRect(menuLeft + cellWidth * MenuScreen3.displayItems.size(), (menuTop + 22) + scrollOffsetY, 1, 29);
            }
            if (previewProfile != null && selectedSlot == 2) {
                g1.setColor(6513507);
                g1.fillRect(menuLeft + 3, (menuTop + 23) + scrollOffsetY, cellWidth - 3, 28);
                GameConstants l2 = GameAssets.findSprite(previewProfile.code);
                GameAssets.drawSpecialB(g1, l2.imageIndex, menuLeft + cellWidth / 2, (menuTop + 36) + scrollOffsetY);
                Fonts.fonts[3].drawText(g1, (new StringBuffer(String.valueOf(previewProfile.amount))).toString(), (menuLeft + cellWidth / 2) + slotSize / 2, ((menuTop + 50) + scrollOffsetY) - Fonts.fonts[3].getHeight(), 1);
                g1.setColor(14527502);
                g1.fillRect(menuLeft + cellWidth, (menuTop + 22) + scrollOffsetY, 1, 29);
            }
            MainCanvas.setupClip(g1);
            g1.setColor(15338765);
            // Highlight square behind the selected slot, one pixel larger than the slot on each
            // side.
            g1.fillRect(slotX[selectedSlot] - 1, slotY[selectedSlot] - 11, slotSize + 2, slotSize + 2);
        }
        MainCanvas.setupClip(g);
        drawSlots(g);
        paintItems(g);
        drawEffects(g);
        // The mode-5 tile is clipped to a slot-sized window whose top moves with scrollDistance,
        // so it appears to slide in as onExit counts that value down.
        if (menuMode == 5) {
            paintItems(g);
            Graphics g1 = g;
            g1.setClip(this.slotX[4] + 4, (this.slotY[4] - 15 + this.scrollDistance) + 3, this.slotSize, this.slotSize);
            if (this.tileKind == 0) {
                GameAssets.drawSpecialA(g1, BoardView.tiles[this.tileIndex].iconIndex, this.slotX[4] + 4, this.slotY[4] - 6, 0);
            } else {
                SpriteCache.drawItemAnchored(g1, (short)(this.tileIndex + 6500), this.slotX[4] + 12, this.slotY[4] + 2, 3);
                Fonts.fonts[3].drawText(g1, (new StringBuffer(String.valueOf(this.tileCount))).toString(), this.slotX[4] + 18, this.slotY[4] + 2, 1);
            }
        }
        for (int i = 0; i < lineEffects.size(); i++) {
            Effect3 effect3;
            (effect3 = (Effect3) lineEffects.elementAt(i)).paint(g);
        }

        drawInfoPopup(g);
        super.paint(g);
    }

    /**
     * Draws the slot backgrounds and the items in them. In mode 5, slots 0 and 4 are plain boxes
     * and the others show animated overlay frame 10; in mode 6 every slot is a box. Each mode-6
     * item drawn also marks its slotFilled flag.
     */
    private void drawSlots(Graphics g) {
        byte byte0 = 10;
        if (menuMode == 5) {
            for (int i = 0; i < slotX.length; i++)
                if (i % 4 == 0) {
                    g.setColor(16777215);
                    g.fillRect(slotX[i], slotY[i] - 10, slotSize, slotSize);
                    g.setColor(6513507);
                    g.fillRect(slotX[i] + 1, (slotY[i] - 10) + 1, slotSize - 2, slotSize - 2);
                } else if (GameAssets.getOverlayImage(byte0) != null)
                    g.drawRegion(GameAssets.getOverlayImage(byte0), 0, animFrame * Projectile4.frameSizes[1][byte0], Projectile4.frameSizes[0][byte0], Projectile4.frameSizes[1][byte0], 0, slotX[i] - 3, slotY[i] - 10, 0);

        } else if (menuMode == 6) {
            for (int j = 0; j < slotX.length; j++) {
                g.setColor(16777215);
                g.fillRect(slotX[j], slotY[j] - 10, slotSize, slotSize);
                g.setColor(6513507);
                g.fillRect(slotX[j] + 1, (slotY[j] - 10) + 1, slotSize - 2, slotSize - 2);
            }

        }
        if (menuMode != 1) {
            if (equippedA != null && menuMode != 5 && menuMode != 6)
                equippedA.drawItem(g, slotX[0] + 10, slotY[0]);
            if (menuMode == 6) {
                if (equippedA != null) {
                    equippedA.drawItem(g, slotX[5] + slotSize / 2, slotY[5] + 1);
                    slotFilled[5] = true;
                }
                if (equippedB != null) {
                    equippedB.drawItem(g, slotX[1] + slotSize / 2, slotY[1] + 1);
                    slotFilled[0] = true;
                }
                // Slot 2 shows previewProfile once slotKnown[1] is set, so previewProfile must be
                // non-null by then.
                if (slotKnown[1]) {
                    GameConstants l = GameAssets.findSprite(previewProfile.code);
                    GameAssets.drawSpecialB(g, l.imageIndex, slotX[2] + slotSize / 2, slotY[2]);
                    slotFilled[1] = true;
                }
                if (equippedC != null) {
                    equippedC.drawItem(g, slotX[3] + slotSize / 2, slotY[3] + 1);
                    slotFilled[2] = true;
                }
                if (equippedD != null) {
                    equippedD.drawItem(g, slotX[4] + slotSize / 2, slotY[4] + 1);
                    slotFilled[3] = true;
                }
                if (equippedE != null) {
                    equippedE.drawItem(g, slotX[6] + slotSize / 2, slotY[6] + 1);
                    slotFilled[4] = true;
                }
            }
            // In mode 5 the centre item is clipped to a window that shifts with scrollSteps,
            // matching the slide of the tile window in paint.
            if (equippedA != null && menuMode == 5) {
                MainCanvas.setupClip(g);
                g.setClip(slotX[0], (slotY[0] - slotSize / 4 + scrollSteps) - 5, slotSize, slotSize);
                equippedA.drawItem(g, slotX[0] + 11, slotY[0] + 1);
            }
        }
    }

    /**
     * Runs once per frame: it advances beams, effects and line effects, counts down timers, and
     * finishes the mode-5 animation or the mode-6 reset. It then updates the parent and routes
     * touch input. Touch on the strip or centre list changes the selection and can run the
     * show-menu action; a tap on a mode-6 slot selects that slot.
     */
    public final void onExit() {
        // Steps every second frame, so a scrollDistance of 22 reaches 0 after 44 frames while
        // scrollSteps rises to 22.
        if (scrolling && MainCanvas.frameCount % 2 == 0 && this.scrollDistance > 0) {
            this.scrollDistance--;
            this.scrollSteps++;
        }
        int j = Projectile4.frameSizes[0][10] / 2;
        for (int i1 = 0; i1 < this.beams.size(); i1++) {
            Beam beam;
            if ((beam = (Beam) this.beams.elementAt(i1)) != null && this.menuMode == 5) {
                // While the slide still has more than 4 pixels to go, each beam emits two sparks
                // from slot 2 toward slot 4 on every frame.
                if (this.scrollDistance > 4) {
                    int k = Projectile4.frameSizes[0][10] / 2;
                    for (int j1 = 0; j1 < 2; j1++) {
                        Spark2 spark = new Spark2(this.slotX[2] + k - 4, this.topRow + this.slotSize / 2 - 10, j1 * 2, this.slotY[4] + this.slotSize / 2 - 10, 0);
                        this.effects.addElement(spark);
                    }

                }
                if (MainCanvas.frameCount % 2 == 0) {
                    Effect3 effect3 = new Effect3(this.slotX[2] + j - 4, this.topRow + this.slotSize / 2 - 10, 54);
                    this.effects.addElement(effect3);
                }
            }
            beam.tick();
            if (MainCanvas.frameCount % 2 == 0) {
                Effect3 effect3 = new Effect3(beam.targetX, beam.targetY, 54);
                this.effects.addElement(effect3);
            }
            // A beam that reports selected has arrived; removing it starts the finishing countdown
            // in mode 5 and enables line-effect spawning in mode 6.
            if (beam.selected) {
                this.beams.removeElement(beam);
                this.finishing = true;
                this.spawning = true;
            }
        }

        for (int i2 = 0; i2 < this.effects.size(); i2++) {
            Effect3 effect3;
            if ((effect3 = (Effect3) this.effects.elementAt(i2)) != null)
                effect3.update();
            // An effect that ends with exit code -1 starts the tile slide.
            if (effect3.done && effect3.exitCode == -1) {
                this.scrolling = true;
                this.effects.removeElement(effect3);
            }
            if (effect3.done)
                this.effects.removeElement(effect3);
        }

        // The mode-6 reset waits for the dwell countdown and for all beams to finish. Starting
        // from 15 it needs 16 frames to reach -1, and then resetSlots() clears the slots and
        // reloads the lists.
        if (menuMode == 6 && resetPending) {
            centerItem = noOpItem;
            readyItem.label = "";
            if (dwellTicks >= 0)
                dwellTicks--;
            if (dwellTicks < 0 && beams.size() <= 0) {
                dwellTicks = 15;
                resetSlots();
                resetPending = false;
            }
        }
        // Touch devices have no popup toggle, so the description is refreshed every frame to
        // follow the selection.
        if (MainCanvas.pointerCapable && displayItems.size() > 0)
            updateInfoText();
        if (spawnDelay >= 0)
            spawnDelay--;
        // After spawnDelay runs out, spawns a wave every 15th frame, at most 3 waves. Each wave
        // sends a line effect from every slot except slot 0 to slot 0.
        if (spawnDelay < 0 && spawning && MainCanvas.frameCount % 15 == 0 && spawnCount < 3 && menuMode == 6) {
            Effect3 effect3 = null;
            for (int k1 = 1; k1 < slotX.length; k1++) {
                LineEffect lineeffect = new LineEffect(slotX[k1] + slotSize / 2, slotY[k1], slotX[0] + slotSize / 2, slotY[0]);
                lineEffects.addElement(lineeffect);
            }

            spawnCount++;
        }
        for (int l1 = 0; l1 < lineEffects.size(); l1++) {
            Effect3 lineeffect;
            (lineeffect = (Effect3) lineEffects.elementAt(l1)).update();
            // When a line effect arrives it bursts at slot 0 with 10 sparks and one effect. It is
            // queued in doneEffects so it can be removed after the loop.
            if (lineeffect.done) {
                Spark2 spark = null;
                Effect3 effect3 = null;
                for (int i2 = 0; i2 < 10; i2++) {
                    spark = new Spark2(slotX[0] + slotSize / 2, slotY[0], 0, slotY[0] + 80, -1);
                    effects.addElement(spark);
                }

                effect3 = new Effect3(slotX[0] + slotSize / 2, slotY[0], 50);
                effects.addElement(effect3);
                doneEffects.addElement(lineeffect);
            }
        }

        for (int j2 = 0; j2 < doneEffects.size(); j2++)
            lineEffects.removeElement(doneEffects.elementAt(j2));

        doneEffects.removeAllElements();
        if (menuMode == 5 || menuMode == 6)
            activeSide = 1;
        animFrame++;
        if (animFrame >= 3)
            animFrame = 0;
        // The mode-5 finish also waits for every effect to end, then dwells 16 frames before
        // emptying the main slot, restoring the soft keys and calling restart().
        if (finishing && effects.size() <= 0 && menuMode == 5) {
            if (dwellTicks >= 0)
                dwellTicks--;
            if (dwellTicks < 0) {
                equippedA = null;
                finishing = false;
                animating = false;
                dwellTicks = 15;
                confirmItem.label = TextTable.Decoder.decode("");
                centerItem = showMenuItem;
                restart();
            }
        }
        // Keeps the parent screen animating under the menu.
        if (parentScreen != null)
            parentScreen.onExit();
        if (cooldown > 0)
            cooldown--;
        if (cooldown <= 0)
            cooldown = 0;
        boolean flag = false;
        boolean flag1 = false;
        // Touch is handled only when no other layer is active. Among the three scrollers only one
        // tap is honoured per frame, in priority order popup, strip, centre list.
        if (MainCanvas.activeLayer == null)
            if (MainCanvas.pointerCapable) {
                if (paintSlots.tapped) {
                    leftScroll.tapped = false;
                    centerScroll.tapped = false;
                } else if (leftScroll.tapped) {
                    paintSlots.tapped = false;
                    centerScroll.tapped = false;
                } else if (centerScroll.tapped) {
                    leftScroll.tapped = false;
                    paintSlots.tapped = false;
                }
                // Strip taps are ignored while loading or during cooldown. A drag or commit moves
                // the selection, and a tap near the last one while the popup is open runs the left
                // soft-key action.
                if (leftScroll.tapped && !MainCanvas.loader.loading && cooldown == 0) {
                    activeSide = 1;
                    SelectionState2 selectionstate2;
                    if ((selectionstate2 = leftScroll.processTouch()).dragging || selectionstate2.committed) {
                        selectedIndex = selectionstate2.index;
                        leftIndex = selectionstate2.index;
                        flag = true;
                        if (leftItem != null && popupVisible && MainCanvas.isTapNear())
                            leftItem.action.execute();
                    }
                }
                leftScroll.update();
                if (centerScroll.tapped && !MainCanvas.loader.loading && cooldown == 0) {
                    activeSide = 0;
                    SelectionState2 selectionstate2;
                    if ((selectionstate2 = centerScroll.processTouch()).dragging || selectionstate2.committed) {
                        rightIndex = selectionstate2.index;
                        rightSaved = selectionstate2.index;
                        flag1 = true;
                        if (leftItem != null && popupVisible && MainCanvas.isTapNear())
                            leftItem.action.execute();
                    }
                }
                centerScroll.update();
                if (paintSlots.tapped && !MainCanvas.loader.loading)
                    paintSlots.processTouch();
                paintSlots.update();
                // After the scrollers update, a strip selection within displayItems, or a centre
                // selection within filteredItems, runs the show-menu action. All tapped flags are
                // then cleared so the same tap cannot act twice.
                if (!MainCanvas.inputLocked) {
                    if (leftScroll.tapped && flag) {
                        if (selectedIndex > -1 && selectedIndex <= displayItems.size() - 1) {
                            if (leftIndex != -1)
                                selectedIndex = leftIndex;
                            showMenuItem.action.execute();
                        }
                    } else if (centerScroll.tapped && flag1 && rightIndex > -1 && rightIndex <= filteredItems.size() - 1) {
                        if (rightSaved != -1)
                            rightIndex = rightSaved;
                        showMenuItem.action.execute();
                    }
                    paintSlots.tapped = false;
                    leftScroll.tapped = false;
                    centerScroll.tapped = false;
                }
            } else
            if (!popupVisible) {
                SelectionState2 selectionstate1;
                if ((selectionstate1 = leftScroll.processTouch()).dragging || selectionstate1.committed) {
                    selectedIndex = selectionstate1.index;
                    leftScroll.centerOn(selectedIndex * (cellWidth + 2));
                }
                leftScroll.update();
                SelectionState2 selectionstate2;
                if ((selectionstate2 = centerScroll.processTouch()).dragging || selectionstate2.committed) {
                    rightIndex = selectionstate2.index;
                    centerScroll.centerOn(rightIndex * (cellWidth + 2));
                }
                centerScroll.update();
            } else {
                paintSlots.processTouch();
                paintSlots.update();
            }
        // Hit-tests the tap against every slot except slot 0, using the same square that drawSlots
        // fills. A hit selects that slot and resets the strip to its first item.
        if (MainCanvas.pointerDown && menuMode == 6) {
            MainCanvas.pointerDown = false;
            for (int l2 = 1; l2 < slotX.length; l2++)
                if (MainCanvas.pointerX >= slotX[l2] && MainCanvas.pointerX <= slotX[l2] + slotSize && MainCanvas.pointerY >= slotY[l2] - 10 && MainCanvas.pointerY <= (slotY[l2] - 10) + slotSize) {
                    selectedSlot = (byte)l2;
                    selectedIndex = 0;
                    leftScroll.centerOn(cellWidth);
                }

        }
        super.onExit();
    }

    /**
     * Handles key presses and clears each flag it uses, so one press acts once. With the popup
     * open, keys 2 and 8 scroll its text by 50 pixels within 0..maxOffset. Otherwise keys 2 and 8
     * cycle selectedSlot through 1 to 6, and keys 4 and 6 cycle selectedIndex through the strip.
     */
    public final void handleInput() {
        if (popupVisible) {
            if (MainCanvas.keysPressed[2] && menuMode != 5) {
                MainCanvas.keysPressed[2] = false;
                paintSlots.offset -= 50;
                if (paintSlots.offset < 0)
                    paintSlots.offset = 0;
            } else
            if (MainCanvas.keysPressed[8]) {
                MainCanvas.keysPressed[8] = false;
                paintSlots.offset += 50;
                if (paintSlots.offset > paintSlots.maxOffset)
                    paintSlots.offset = paintSlots.maxOffset;
            }
        } else {
            // Key 2 does nothing to the slot in mode 5. Before moving, every non-null equipped
            // item is queued in the order B, C, D, A, E.
            if (MainCanvas.keysPressed[2] && menuMode != 5) {
                MainCanvas.keysPressed[2] = false;
                selectedSlot--;
                if (equippedB != null)
                    equipQueue.addElement(equippedB);
                if (equippedC != null)
                    equipQueue.addElement(equippedC);
                if (equippedD != null)
                    equipQueue.addElement(equippedD);
                if (equippedA != null)
                    equipQueue.addElement(equippedA);
                if (equippedE != null)
                    equipQueue.addElement(equippedE);
                // Wraps from 1 back to 6, and below from 6 back to 1, so the slot index always
                // stays in 1..6.
                if (selectedSlot < 1)
                    selectedSlot = 6;
                if (menuMode == 6) {
                    selectedIndex = 0;
                    leftScroll.centerOn(cellWidth);
                }
            } else
            if (MainCanvas.keysPressed[8]) {
                MainCanvas.keysPressed[8] = false;
                if (equippedB != null)
                    equipQueue.addElement(equippedB);
                if (equippedC != null)
                    equipQueue.addElement(equippedC);
                if (equippedD != null)
                    equipQueue.addElement(equippedD);
                if (equippedA != null)
                    equipQueue.addElement(equippedA);
                if (equippedE != null)
                    equipQueue.addElement(equippedE);
                selectedSlot++;
                if (selectedSlot > 6)
                    selectedSlot = 1;
                if (menuMode == 6) {
                    selectedIndex = 0;
                    leftScroll.centerOn(cellWidth);
                }
            }
            // Wraps at both ends. With an empty strip, stepping back gives -1 and stepping forward
            // gives 0, so readers still bounds-check selectedIndex.
            if (MainCanvas.keysPressed[4]) {
                MainCanvas.keysPressed[4] = false;
                selectedIndex--;
                if (selectedIndex < 0)
                    selectedIndex = displayItems.size() - 1;
                leftScroll.centerOn(selectedIndex * cellWidth);
            } else
            if (MainCanvas.keysPressed[6]) {
                MainCanvas.keysPressed[6] = false;
                selectedIndex++;
                if (selectedIndex > displayItems.size() - 1)
                    selectedIndex = 0;
                leftScroll.centerOn(selectedIndex * cellWidth);
            }
        }
        super.handleInput();
    }

    /**
     * Rebuilds filteredItems and displayItems for the current mode. Profiles from profileListA are
     * added first and those from profileListB after, with the latter marked owned. Each selected
     * profile is re-pointed to the list entry with the same code and ownership, so the static
     * references follow freshly loaded objects. Finally, the first level-0 item in the strip
     * becomes equippedA. The two parameters are not read.
     */
    private void refreshItems(boolean flag, boolean flag1) {
        filteredItems.removeAllElements();
        displayItems.removeAllElements();
        Vector vector = BoardView.profileListA;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        int i = vector.size();
        for (int j = 0; j < i; j++) {
            Profile profile;
            GameConstants l;
            // The kind filter by mode: 0 keeps colorA, 2 keeps colorB, 3 keeps colorC, and any
            // other mode keeps kind 0.
            if (menuMode == 0) {
                if ((l = GameAssets.findSprite((profile = (Profile)vector.elementAt(j)).code)).kind == GameConstants.colorA) {
                    if (selectedProfileA != null && selectedProfileA.code == profile.code && !selectedProfileA.owned) {
                        selectedProfileA = profile;
                        flag2 = true;
                    }
                    filteredItems.addElement(profile);
                }
            } else if (menuMode == 2) {
                if ((l = GameAssets.findSprite((profile = (Profile)vector.elementAt(j)).code)).kind == GameConstants.colorB) {
                    if (selectedProfileA != null && selectedProfileA.code == profile.code && !selectedProfileA.owned)
                        selectedProfileA = profile;
                    filteredItems.addElement(profile);
                }
            } else if (menuMode == 3) {
                if ((l = GameAssets.findSprite((profile = (Profile)vector.elementAt(j)).code)).kind == GameConstants.colorC) {
                    if (selectedProfileA != null && selectedProfileA.code == profile.code && !selectedProfileA.owned)
                        selectedProfileA = profile;
                    filteredItems.addElement(profile);
                }
            } else if ((l = GameAssets.findSprite((profile = (Profile)vector.elementAt(j)).code)).kind == 0) {
                if (selectedProfileA != null && selectedProfileA.code == profile.code && !selectedProfileA.owned) {
                    selectedProfileA = profile;
                    flag2 = true;
                }
                if (selectedProfileB != null && selectedProfileB.code == profile.code && !selectedProfileB.owned) {
                    selectedProfileB = profile;
                    flag3 = true;
                }
                if (selectedProfileC != null && selectedProfileC.code == profile.code && !selectedProfileC.owned) {
                    selectedProfileC = profile;
                    flag4 = true;
                }
                // In mode 6 this runs for every matching entry, so previewProfile ends up as the
                // last kind-0 profile in profileListA.
                if (menuMode == 6)
                    previewProfile = profile;
                filteredItems.addElement(profile);
            }
        }

        vector = BoardView.profileListB;
        boolean flag5 = false;
        boolean flag6 = false;
        boolean flag7 = false;
        i = vector.size();
        for (int k = 0; k < i; k++) {
            GameConstants l;
            Profile profile;
            if (menuMode == 0) {
                if ((l = GameAssets.findSprite((profile = (Profile)vector.elementAt(k)).code)).kind == GameConstants.colorA) {
                    if (selectedProfileA != null && selectedProfileA.code == profile.code && selectedProfileA.owned) {
                        selectedProfileA = profile;
                        flag5 = true;
                    }
                    filteredItems.addElement(profile);
                    // Everything taken from profileListB is flagged owned, which the matching
                    // checks in this loop rely on.
                    profile.owned = true;
                }
            } else if (menuMode == 2) {
                if ((l = GameAssets.findSprite((profile = (Profile)vector.elementAt(k)).code)).kind == GameConstants.colorB) {
                    if (selectedProfileA != null && selectedProfileA.code == profile.code && selectedProfileA.owned)
                        selectedProfileA = profile;
                    filteredItems.addElement(profile);
                    profile.owned = true;
                }
            } else if (menuMode == 3) {
                if ((l = GameAssets.findSprite((profile = (Profile)vector.elementAt(k)).code)).kind == GameConstants.colorC) {
                    if (selectedProfileA != null && selectedProfileA.code == profile.code && selectedProfileA.owned)
                        selectedProfileA = profile;
                    filteredItems.addElement(profile);
                    profile.owned = true;
                }
            } else if ((l = GameAssets.findSprite((profile = (Profile)vector.elementAt(k)).code)).kind == 0) {
                if (selectedProfileA != null && selectedProfileA.code == profile.code && selectedProfileA.owned) {
                    selectedProfileA = profile;
                    flag5 = true;
                }
                if (selectedProfileB != null && selectedProfileB.code == profile.code && selectedProfileB.owned) {
                    selectedProfileB = profile;
                    flag6 = true;
                }
                if (selectedProfileC != null && selectedProfileC.code == profile.code && selectedProfileC.owned) {
                    selectedProfileC = profile;
                    flag7 = true;
                }
                filteredItems.addElement(profile);
                profile.owned = true;
            }
        }

        // Only mode 0 drops selected profiles that matched nothing in either list; other modes
        // never set the found flags, so this step is skipped for them.
        if (menuMode == 0) {
            if (!flag2 && !flag5)
                selectedProfileA = null;
            if (!flag3 && !flag6)
                selectedProfileB = null;
            if (!flag4 && !flag7)
                selectedProfileC = null;
        }
        // displayItems is replaced by a new Vector rather than refilled, so references to the old
        // list are left with the old items.
        if (menuMode == 0)
            displayItems = Item2.listByCategory(category);
        else if (menuMode == 2)
            displayItems = Item2.listUsableByCategory(category, 1);
        else if (menuMode == 3)
            displayItems = Item2.listOtherCategories(0);
        else
            displayItems = Item2.listBasicItems();
        for (int l1 = 0; l1 < displayItems.size(); l1++) {
            Item2 item1 = (Item2)displayItems.elementAt(l1);
            // Stops at the first match, so when several items have level 0, the earliest in the
            // strip wins.
            if (0 == item1.level) {
                equippedA = item1;
                return;
            }
        }

    }

    /**
     * Empties every mode-6 slot, clears the preview, queue and slot flags, stops spawning,
     * restores the centre soft key, and reloads the lists. refreshItems may at once pick a new
     * equippedA.
     */
    private void resetSlots() {
        selectedProfileA = null;
        readyItem.label = Strings.lookup("");
        centerItem = showMenuItem;
        spawning = false;
        spawnCount = 0;
        equippedB = null;
        previewProfile = null;
        equippedC = null;
        equippedD = null;
        equippedE = null;
        equipQueue.removeAllElements();
        for (int i = 0; i < slotFilled.length; i++) {
            slotFilled[i] = false;
            slotKnown[i] = false;
        }

        equippedA = null;
        refreshItems(true, false);
    }

    /**
     * Returns the screen to its start state: it clears spawning and the pending reset, runs
     * resetSlots(), reselects slot 5, drops the other selected profiles and reloads the lists
     * again.
     */
    private void restart() {
        if (menuMode == 5)
            centerItem = showMenuItem;
        spawning = false;
        spawnCount = 0;
        resetPending = false;
        resetSlots();
        selectedSlot = 5;
        animating = false;
        selectedProfileB = null;
        selectedProfileC = null;
        equippedA = null;
        refreshItems(true, false);
    }

    public final void show() {
        super.show();
    }

    /**
     * Keeping the parent lets paint and onExit draw and update it beneath this menu.
     */
    public final void showNext(BaseScreen basescreen) {
        parentScreen = basescreen;
        super.showNext(basescreen);
    }

    /**
     * True only when all six slotFilled flags are set; those flags are set only while drawSlots
     * draws mode-6 items.
     */
    static boolean allSlotsFilled(MenuScreen3 menuScreen3) {
        for (int i = 0; i < menuScreen3.slotFilled.length; i++)
            if (!menuScreen3.slotFilled[i])
                return false;

        return true;
    }

    /**
     * Queues a closed chain of beams: one from slot 6 to slot 1, then one from each slot i to slot
     * i + 1. Each chain beam's last argument is 6 + 2 * i, and spawnDelay keeps the final value.
     * With seven slot entries, i runs 1 to 5, the values are 8, 10, 12, 14 and 16, and spawnDelay
     * ends at 16. Index 6 is read, so the slot arrays need at least seven entries.
     */
    static void buildTrack(MenuScreen3 menuscreen3) {
        Beam beam = null;
        Beam beam1 = new Beam(menuscreen3.slotX[6] + menuscreen3.slotSize / 2, menuscreen3.slotY[6], menuscreen3.slotX[1] + menuscreen3.slotSize / 2, menuscreen3.slotY[1], 100, 3, 3);
        menuscreen3.beams.addElement(beam1);
        for (int i = 1; i < menuscreen3.slotX.length - 1; i++) {
            Beam beam2 = new Beam(menuscreen3.slotX[i] + menuscreen3.slotSize / 2, menuscreen3.slotY[i], menuscreen3.slotX[i + 1] + menuscreen3.slotSize / 2, menuscreen3.slotY[i + 1], 100, 3, 6 + (i << 1));
            menuscreen3.beams.addElement(beam2);
            menuscreen3.spawnDelay = 6 + (i << 1);
        }

    }

    /**
     * Reports whether item2 matches, by level, an item held in a slot other than the selected one.
     * The selected slot's own item is left out: slot 1 skips B, 3 skips C, 4 skips D, 5 skips A
     * and 6 skips E. Any other slot, such as 2, returns false.
     */
    static boolean isEquipped(MenuScreen3 menuscreen3, Item2 item2) {
        switch (menuscreen3.selectedSlot) {
            case 1: // '\001'
                if (equippedA != null && equippedA.level == item2.level || menuscreen3.equippedC != null && menuscreen3.equippedC.level == item2.level || menuscreen3.equippedD != null && menuscreen3.equippedD.level == item2.level || menuscreen3.equippedE != null && menuscreen3.equippedE.level == item2.level)
                    return true;
                break;

            case 3: // '\003'
                if (equippedA != null && equippedA.level == item2.level || menuscreen3.equippedB != null && menuscreen3.equippedB.level == item2.level || menuscreen3.equippedD != null && menuscreen3.equippedD.level == item2.level || menuscreen3.equippedE != null && menuscreen3.equippedE.level == item2.level)
                    return true;
                break;

            case 4: // '\004'
                if (equippedA != null && equippedA.level == item2.level || menuscreen3.equippedC != null && menuscreen3.equippedC.level == item2.level || menuscreen3.equippedB != null && menuscreen3.equippedB.level == item2.level || menuscreen3.equippedE != null && menuscreen3.equippedE.level == item2.level)
                    return true;
                break;

            case 5: // '\005'
                if (menuscreen3.equippedB != null && menuscreen3.equippedB.level == item2.level || menuscreen3.equippedC != null && menuscreen3.equippedC.level == item2.level || menuscreen3.equippedD != null && menuscreen3.equippedD.level == item2.level || menuscreen3.equippedE != null && menuscreen3.equippedE.level == item2.level)
                    return true;
                break;

            case 6: // '\006'
                if (equippedA != null && equippedA.level == item2.level || menuscreen3.equippedC != null && menuscreen3.equippedC.level == item2.level || menuscreen3.equippedD != null && menuscreen3.equippedD.level == item2.level || menuscreen3.equippedB != null && menuscreen3.equippedB.level == item2.level)
                    return true;
                break;
        }
        return false;
    }

    /**
     * Zeroes all static state, including setting both lists to null. cinitclone() must run before
     * this screen builds or resets its lists again.
     */
    public static void clears() {
        menuWidth = 0;
        menuHeight = 0;
        menuLeft = 0;
        menuTop = 0;
        filteredItems = null;
        equippedA = null;
        selectedProfileA = null;
        selectedProfileB = null;
        selectedProfileC = null;
        previewProfile = null;
        displayItems = null;
        ready = false;
        savedCodeA = 0;
        savedCodeB = 0;
        savedCodeC = 0;
        sortKey = 0;
        category = 0;
    }

    static  {
        // Class setup runs the shared bootstrap step and then seeds the statics through
        // cinitclone().
        Bootstrap.init(132);
        cinitclone();
    }

    /**
     * Creates empty lists and sets ready to true. The saved codes are set to -1 and category to 1,
     * which is the category refreshItems passes to the category queries in modes 0 and 2.
     */
    public static void cinitclone() {
        filteredItems = new Vector();
        selectedProfileA = null;
        selectedProfileB = null;
        selectedProfileC = null;
        previewProfile = null;
        displayItems = new Vector();
        ready = true;
        savedCodeA = -1;
        savedCodeB = -1;
        savedCodeC = -1;
        sortKey = 0;
        category = 1;
    }

    public static java.util.Vector basicItems = new java.util.Vector();
    public static Item2 equipped;
    public static java.util.Vector inventory = new java.util.Vector();
    public static java.util.Vector loadedItems = new java.util.Vector();
    public static int mode;
    public static String name;
    public static boolean unlocked;
    public static boolean waiting;
    /**
     * Soft-key item for the centre key; the constructor, buildLayout, restart and the touch code
     * swap it, and key-device popups set it to null.
     */
    public MenuItem2 centerItem;
    public MenuItem2 centerTitle;
    public int countdown;
    public short id;
    /**
     * Soft-key item for the left key; when the popup is open, a tap near the last one runs its
     * action.
     */
    public MenuItem2 leftItem;
    public MenuItem2 leftSource;
    public int pendingState;
    /**
     * Soft-key item for the right key, set to the confirm item by open().
     */
    public MenuItem2 rightItem;
    public boolean sent;
    public MenuItem2 titleBox;
    public void decrease(int value) {
    }
}
