/*
 * Draws and animates a panel with three parts: a horizontal strip of unit icons, a cross of item
 * slots, and a wrapped description box. It also runs the animation of arrows, sparks and
 * projectiles that travel between the slots. The constructor fixes the shared panel geometry in
 * static fields, setup switches to mode 5 and lays out the slot coordinates, and reloadItems
 * refills filteredItems and units from the bag and stash lists for the current mode. Each onHide
 * call acts as the update step: it advances effects, counts down timers, reads list focus and
 * handles taps. handleInput moves the column and the strip selection, and paint draws the strip,
 * the slots, the effects and then the text. The layout statics and selection records are shared by
 * every instance; cinitclone sets them and clears empties them.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Modes 0, 2 and 3 only change which records reloadItems keeps and which unit query it uses, while
 * modes 5 and 6 also pick the painting, slot drawing and update paths.
 */
public final class ItemListScreen
extends BaseScreen {
    /**
     * Panel size, capped in the constructor at 176 by 220, or forced to 300 wide on wide screens
     * at least 320 pixels across; being static, each new instance recomputes it for all.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Top-left corner of the centred panel, never less than 5 on either axis.
     */
    private static int panelX;
    private static int panelY;
    /**
     * Records from the bag and stash lists that passed the current mode's filter; thirdList
     * selections are range-checked against its size before buttonB runs.
     */
    private static Vector filteredItems;
    /**
     * itemList scrolls the unit strip, secondList scrolls the description text, and thirdList
     * indexes filteredItems; in the wide layout onHide lets at most one of them keep focus per
     * update.
     */
    private ListScroller itemList = new ListScroller();
    public ListScroller secondList = new ListScroller();
    private ListScroller thirdList = new ListScroller();
    private int textX;
    private int textY;
    private int textWidth;
    private int textHeight;
    /**
     * Width in pixels of one strip cell, so cell i starts at panelX + 28 * i.
     */
    private int slotStep = 28;
    /**
     * Index into units of the highlighted strip cell; refreshSelection ignores values outside 0 to
     * size - 1.
     */
    public int selectedIndex;
    private int lastIndexA;
    /**
     * Offset of the unit strip below the panel top, set to screenHeight - 54, and also used to
     * centre the slot cross vertically.
     */
    private int scrollOffset;
    private int lastIndexB;
    private int lastIndexC;
    /**
     * Screen passed to switchTo; paint draws it before this screen, and onHide forwards its update
     * call after this screen's own work.
     */
    public BaseScreen overlay;
    /**
     * Wrapped description lines; a line may begin with a digit that names the font it is drawn
     * with, as drawItems shows.
     */
    public String[] textLines = new String[]{""};
    private String panelTitle = Strings.localize("");
    private Vector projectileEffects = new Vector();
    public boolean menuActive;
    /**
     * Drives both the record filter in reloadItems and the drawing path in paint and drawSlots;
     * setup sets it to 5.
     */
    public byte mode = 0;
    /**
     * Row of the slot sprite sheet used for the spinning slots, cycled through 0, 1 and 2 by
     * onHide.
     */
    private byte frameIndex;
    /**
     * Set when a finished effect with stage -1 is removed; from then on onHide shrinks slideLeft
     * and grows slideCount on even frames.
     */
    public boolean pulsing;
    /**
     * Set when an arrow completes; in mode 5 it starts the delayed clear once no effects remain.
     */
    private boolean pendingClear;
    public boolean animating;
    public boolean spawnReady;
    public boolean pendingReset;
    private int baseY;
    /**
     * slideLeft starts at cellSize and counts down to 0 while slideCount counts up from 0;
     * together they move the clip windows that reveal the reward in slot 4 and cut off the
     * selected unit in slot 0.
     */
    public int slideLeft;
    public int slideCount;
    /**
     * Side of one slot box in pixels; it is also used to centre icons and to hit-test taps.
     */
    public int cellSize = 22;
    private MenuItem buttonA;
    MenuItem buttonB;
    MenuItem buttonC;
    private MenuItem buttonD;
    MenuItem buttonE;
    /**
     * Mode 6 painting sets revealed[k]: indices 0 to 4 stand for slots 1, 2, 3, 4 and 6, and index
     * 5 for slot 5. isAllRevealed needs all six to be set.
     */
    private boolean[] revealed = new boolean[6];
    /**
     * In this class only shown[1] is read; it gates painting of the lastEntry face in slot 2, and
     * resetSelection clears all entries.
     */
    public boolean[] shown = new boolean[6];
    /**
     * Gets every assigned unit appended on each column key press; only resetState and
     * resetSelection empty it.
     */
    private Vector extraUnits = new Vector();
    /**
     * Reward drawn in slot 4, set by onPointer. With iconMode 0 the tile image at tileIndex is
     * drawn; with any other value, icon tileIndex + 6500 is drawn with amount beside it.
     */
    private short tileIndex = 0;
    private byte iconMode = 0;
    private byte amount = 1;
    /**
     * Short-lived sprites, advanced and removed by onHide once finished.
     */
    private Vector effects = new Vector();
    /**
     * Moving arrows, stepped by onHide and removed once done.
     */
    private Vector arrows = new Vector();
    /**
     * Unit in the centre slot; reloadItems puts the first unit whose xPos is 0 here, and it stays
     * unchanged if there is none.
     */
    static Unit2 selectedItem;
    /**
     * Units in the cross in mode 6: itemA in slot 1, itemB in slot 3, itemC in slot 4 and itemD in
     * slot 6.
     */
    public Unit2 itemA;
    public Unit2 itemB;
    public Unit2 itemC;
    public Unit2 itemD;
    /**
     * Chosen bag or stash records; reloadItems swaps each for the newly listed record that has the
     * same id and the same marked flag.
     */
    private static ItemRecord selectedEntry;
    private static ItemRecord entryB;
    private static ItemRecord entryC;
    /**
     * Record whose skill face and amount mode 6 shows in column 2; in mode 6 reloadItems sets it
     * to the last matching bag record.
     */
    static ItemRecord lastEntry;
    /**
     * Slot centres of the cross: 0 is the centre, 2 is above it, 1 and 3 are lower left and lower
     * right, and 4 is below. The Alt arrays keep copies of the first four.
     */
    private int[] slotX;
    private int[] slotY;
    private int[] slotXAlt;
    private int[] slotYAlt;
    boolean needsRefresh;
    private boolean hasPending;
    private int anchorY;
    private String blankText = Strings.localize("");
    /**
     * Projectile effects that ended during this update; they are removed after the loop so its
     * indices stay valid while it runs.
     */
    private Vector finished = new Vector();
    /**
     * Countdown before a pending reset or clear runs; starting at 15 and ending below 0, it takes
     * 16 updates, then it is set back to 15.
     */
    private int delayTicks = 15;
    /**
     * Holds back projectile waves while it is 0 or above; startArrowChain sets it, and onHide
     * lowers it by one per update.
     */
    private int cooldown = -1;
    /**
     * Number of projectile waves already fired for the current selection, limited to 3.
     */
    private int spawnCount;
    public byte navState;
    /**
     * While above zero, the wide layout ignores selections in itemList and thirdList; onHide
     * lowers it to 0 and holds it there.
     */
    public byte blinkTicks;
    /**
     * Current column of the cross, cycling through 1 to 6 by key, or set by tapping a slot; column
     * 2 shows lastEntry in place of the unit strip.
     */
    public byte columnIndex = (byte)5;
    /**
     * Units shown in the strip; reloadItems replaces the whole Vector with the result of the query
     * for the current mode.
     */
    public static Vector units;
    public static boolean ready;
    private static short shortA;
    private static short shortB;
    private static short shortC;
    private static byte byteA;
    /**
     * Group passed to the unit queries in modes 0 and 2; cinitclone sets it to 1.
     */
    private static byte groupId;

    /**
     * Empties every list and effect queue and rewinds the indices. In the wide layout navState,
     * lastIndexA and lastIndexC end at -1; otherwise all three end at 0. filteredItems is static,
     * so this also empties the list seen by other instances, and cinitclone must have run since
     * the last clears.
     */
    public final void resetState() {
        this.itemList.reset();
        this.extraUnits.removeAllElements();
        this.thirdList.reset();
        this.secondList.reset();
        this.effects.removeAllElements();
        this.arrows.removeAllElements();
        this.projectileEffects.removeAllElements();
        filteredItems.removeAllElements();
        this.selectedIndex = 0;
        this.lastIndexB = 0;
        this.hasPending = false;
        this.pulsing = false;
        this.navState = 0;
        this.lastIndexA = 0;
        this.lastIndexC = 0;
        if (GameCanvas.wideScreen) {
            this.navState = (byte)-1;
            this.lastIndexA = -1;
            this.lastIndexC = -1;
        }
        this.lastIndexC = 0;
        if (GameCanvas.wideScreen) {
            this.lastIndexC = -1;
        }
    }

    /**
     * Enters mode 5 and builds the slot cross around the centre of the panel, or a quarter of the
     * way in from its left edge on wide screens. Example with panelX 32, screenWidth 176 and
     * cellSize 22: n is 76, so slots 0 and 2 sit at x 109, slot 1 at 61 and slot 3 at 157. It ends
     * by resetting the panel and reloading the records, which read the slots laid out here.
     */
    public final void setup(byte b, boolean z) {
        this.mode = 5;
        int n = panelX + screenWidth / 2 - 44;
        if (GameCanvas.wideScreen) {
            n = panelX + screenWidth / 4 - 44;
        }
        // Vertical centre of the cross, halfway down the gap between the 27-pixel title bar and
        // the unit strip.
        int n2 = panelY + 27 + (this.scrollOffset - 28) / 2;
        this.buttonC.label = Strings.localize("");
        this.panelTitle = Strings.localize("");
        this.navState = 1;
        this.slotX = new int[5];
        this.slotXAlt = new int[4];
        this.slotYAlt = new int[4];
        this.slotY = new int[5];
        this.slotX[0] = n + 44 - 11;
        this.slotX[1] = this.slotX[0] - 48;
        this.slotX[3] = this.slotX[0] + 48;
        this.slotX[2] = this.slotX[0];
        this.slotY[0] = n2 - this.cellSize / 2 + 3;
        // keep the top slot inside the panel
        if (this.slotY[0] - 2 * this.cellSize < panelY + 27) {
            // Example: with panelY 5 and slotY[0] at 60, 60 - 44 = 16 is less than 32, so slot 0
            // moves down to 76 and slot 2 ends at 32, just below the title.
            this.slotY[0] = panelY + 27 + 2 * this.cellSize;
        }
        this.slotY[2] = this.slotY[0] - 2 * this.cellSize;
        // Slots 1 and 3 sit one strip cell (28) below the centre, and slot 2 two cells above it.
        this.slotY[1] = this.slotY[0] + 28;
        this.slotY[3] = this.slotY[0] + 28;
        // The Alt arrays keep the first four positions; the compact layout only shifts the live
        // slotY[2].
        this.slotXAlt[0] = this.slotX[0];
        this.slotXAlt[1] = this.slotX[1];
        this.slotXAlt[2] = this.slotX[2];
        this.slotXAlt[3] = this.slotX[3];
        this.slotYAlt[0] = this.slotY[0];
        this.slotYAlt[1] = this.slotY[1];
        this.slotYAlt[2] = this.slotY[2];
        this.slotYAlt[3] = this.slotY[3];
        this.anchorY = n + 44 - 1;
        // The compact layout moves slot 2 down by 4 and puts slot 4 40 below the centre instead of
        // 50.
        if (GameCanvas.compactLayout) {
            this.slotY[2] = this.slotY[0] - 2 * this.cellSize + 4;
            this.slotX[4] = this.slotX[0];
            this.slotY[4] = this.slotY[0] + 40;
        } else {
            this.slotX[4] = this.slotX[0];
            this.slotY[4] = this.slotY[0] + 50;
        }
        // onPointer and onHide aim their arrows and sparks at slot 2's x and this y, which is the
        // centre slot.
        this.baseY = this.slotYAlt[0];
        // A full cell is left to slide; onHide counts it down once pulsing starts.
        this.slideLeft = this.cellSize;
        this.slideCount = 0;
        new StringBuffer(Strings.localize("")).append(5).toString();
        this.needsRefresh = false;
        // The left soft key gets the item button whose label onPointer blanks and the delayed
        // clear restores.
        this.leftItem = this.buttonC;
        this.resetPanel();
        this.reloadItems(true, false);
    }

    /**
     * Computes the shared panel geometry from the canvas size. Example: a 240-pixel-wide canvas
     * gives screenWidth min(230, 176) = 176 and panelX 120 - 88 = 32. On a wide screen at least
     * 320 wide, the width becomes 300 whatever the cap.
     */
    public ItemListScreen() {
        screenWidth = GameCanvas.screenWidth - 10;
        screenHeight = GameCanvas.screenHeight - BaseScreen.contentTop - 10;
        if (screenWidth > 176) {
            screenWidth = 176;
        }
        if (screenHeight > 220) {
            screenHeight = 220;
        }
        if (GameCanvas.screenWidth >= 320 && GameCanvas.wideScreen) {
            screenWidth = 300;
        }
        // Centres the panel on the canvas below the content top, then pushes it back to 5 if it
        // would start nearer the edge.
        panelX = GameCanvas.screenWidth / 2 - screenWidth / 2;
        panelY = (GameCanvas.screenHeight - BaseScreen.contentTop) / 2 - screenHeight / 2;
        if (panelY < 5) {
            panelY = 5;
        }
        if (panelX < 5) {
            panelX = 5;
        }
        this.textWidth = screenWidth;
        // With the 300-wide panel in the wide layout, the text box takes the right half: it starts
        // at the panel centre, is 8 narrower than half, and begins 55 below the panel top.
        if (GameCanvas.wideScreen && screenWidth == 300) {
            this.textX = panelX + screenWidth / 2;
            this.textY = panelY + 55;
            this.textWidth = screenWidth / 2 - 8;
            this.textHeight = screenHeight - 54;
        }
        this.scrollOffset = screenHeight - 54;
        // Each action object receives this screen; the one on buttonB is also run from onHide when
        // a wide-layout list selection lands.
        this.buttonE = new MenuItem(Strings.localize(""), new ToggleReadyAction(this));
        this.buttonD = new MenuItem(Strings.localize(""), new NoOpAction7(this));
        this.buttonC = new MenuItem(Strings.localize(""), new TryUseItemAction(this));
        this.buttonA = new MenuItem(Strings.localize(""), new ToggleCommand2(this));
        this.buttonB = new MenuItem("", new ShowMenuAction2(this));
        // buttonA sits on the right soft key, where taps in the wide layout run it, and buttonB
        // sits on the centre key.
        this.rightItem = this.buttonA;
        this.centerItem = this.buttonB;
        this.lastIndexA = 0;
        if (GameCanvas.wideScreen) {
            this.lastIndexA = -1;
            this.navState = (byte)-1;
            this.lastIndexC = -1;
        }
        // Whatever the branch above did, lastIndexC ends at 0, or at -1 on wide screens.
        this.lastIndexC = 0;
        if (GameCanvas.wideScreen) {
            this.lastIndexC = -1;
        }
    }

    /**
     * Starts the reward animation. It stores what slot 4 will show, swaps the centre button, adds
     * one sprite at the centre slot, and sends arrows toward it from every slot whose index is not
     * a multiple of 4 (slots 1, 2 and 3 in the five-slot cross). The byte casts keep only the low
     * 8 bits, so an amount of 200 is stored as -56.
     */
    public final void onPointer(int tileIndex, int iconMode, int amount) {
        GameCanvas.clearTouch();
        this.tileIndex = (short)tileIndex;
        this.iconMode = (byte)iconMode;
        this.amount = (byte)amount;
        // Half the frame width of sprite sheet 10, used to put the arrow ends on the middle of the
        // slot sprites.
        int n4 = Projectile.frameSizes[0][10] / 2;
        this.centerItem = this.buttonD;
        this.buttonC.label = "";
        this.effects.addElement(new Sprite3(this.slotX[2] + n4 - 4, this.baseY + this.cellSize / 2 - 10, 54));
        // The parameter is reused as the loop counter; by this point the field already holds the
        // caller's value.
        for (tileIndex = 0; tileIndex < this.slotX.length; ++tileIndex) {
            if (tileIndex % 4 == 0) continue;
            this.arrows.addElement(new Arrow(this.slotX[tileIndex] + n4 - 4, this.slotY[tileIndex] + n4 - 10, this.slotX[2] + n4 - 4, this.baseY + this.cellSize / 2 - 10, 40, 2));
        }
        this.animating = true;
    }

    /**
     * Paints the arrows in list order, so later arrows cover earlier ones.
     */
    private void drawTrack(Graphics graphics) {
        int n;
        for (n = 0; n < this.arrows.size(); ++n) {
            Arrow arrow;
            (arrow = (Arrow)this.arrows.elementAt(n)).paint(graphics);
        }
    }

    /**
     * Clears any clip left by earlier drawing before painting the effects, so sparks can cross
     * slot boundaries.
     */
    private void drawSprites(Graphics graphics) {
        GameCanvas.resetClip(graphics);
        for (int i = 0; i < this.effects.size(); ++i) {
            Sprite3 sprite3;
            (sprite3 = (Sprite3)this.effects.elementAt(i)).paint(graphics);
        }
    }

    /**
     * Rebuilds textLines for the current pick: the strip unit in modes 5 and 6, or the lastEntry
     * skill in mode 6 column 2. On narrow screens it then sizes the text box to the line count,
     * and switches to the modal text view.
     */
    protected final void refreshSelection() {
        if (this.mode == 6) {
            // Each guard returns before the box layout below, which leaves the previous textLines
            // and box size in place.
            if (Actor.actors.size() == 0) {
                return;
            }
            if (this.selectedIndex < 0) {
                return;
            }
            if (this.selectedIndex > ItemListScreen.units.size() - 1) {
                return;
            }
            // Column 2 describes the lastEntry skill: its label and its suffix, each joined after
            // a localized prefix and wrapped to textWidth - 10.
            if (this.columnIndex == 2) {
                if (lastEntry == null) {
                    return;
                }
                Palette g;
                String string = Unit2.joinWithPrefix((g = GameAssets.findSkill(ItemListScreen.lastEntry.id)).label, Strings.localize(""));
                string = new StringBuffer(String.valueOf(string)).append(Unit2.joinWithPrefix(g.suffix, Strings.localize(""))).toString();
                this.textLines = Fonts.fonts[0].wrap(string, this.textWidth - 10);
            }
            if (this.columnIndex != 2) {
                Unit2 g;
                // On the first description of a unit, detailsLoaded is set and a request carrying
                // its xPos and the player id is sent, so each unit sends at most one request while
                // the flag stays set.
                if (!((Unit2)ItemListScreen.units.elementAt(this.selectedIndex)).detailsLoaded) {
                    ((Unit2)ItemListScreen.units.elementAt(this.selectedIndex)).detailsLoaded = true;
                    PacketSender.getInstance().sendTwoShorts(((Unit2)ItemListScreen.units.elementAt(this.selectedIndex)).xPos, GameCanvas.playScreen.state.playerId);
                }
                this.textLines = Fonts.fonts[0].wrap((g = (Unit2)ItemListScreen.units.elementAt(this.selectedIndex)).describe(false), this.textWidth - 10);
            }
        }
        if (this.mode == 5) {
            if (Actor.actors.size() == 0) {
                return;
            }
            if (this.selectedIndex < 0) {
                return;
            }
            if (this.selectedIndex > ItemListScreen.units.size() - 1) {
                return;
            }
            Unit2 g;
            if (!((Unit2)ItemListScreen.units.elementAt(this.selectedIndex)).detailsLoaded) {
                ((Unit2)ItemListScreen.units.elementAt(this.selectedIndex)).detailsLoaded = true;
                PacketSender.getInstance().sendTwoShorts(((Unit2)ItemListScreen.units.elementAt(this.selectedIndex)).xPos, GameCanvas.playScreen.state.playerId);
            }
            this.textLines = Fonts.fonts[0].wrap((g = (Unit2)ItemListScreen.units.elementAt(this.selectedIndex)).describe(false), this.textWidth - 10);
        }
        // The narrow layout sizes the box to the text. Example with contentTop 20: four lines give
        // a height of 4 * 20 + 8 = 88 and textY = screenHeight / 2 - 34, while a single line
        // always gets a height of 35.
        if (!(GameCanvas.wideScreen || ItemListScreen.units.size() <= 0)) {
            if (this.textLines.length == 1) {
                this.textHeight = 35;
                this.textY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
            } else {
                this.textHeight = this.textLines.length * BaseScreen.contentTop + 8;
                this.textY = GameCanvas.screenHeight / 2 - this.textLines.length * (BaseScreen.contentTop - 3) / 2;
            }
            // The box never starts above the panel, and its height is capped at 150; secondList
            // scrolls any text beyond that.
            if (this.textY < panelY) {
                this.textY = panelY;
            }
            if (this.textHeight > 150) {
                this.textHeight = 150;
            }
            this.textX = panelX;
        }
        // On narrow screens, showing text makes it modal: menuActive sends keys to text scrolling,
        // and the left and centre soft keys are removed.
        if (!GameCanvas.wideScreen) {
            this.menuActive = true;
            this.centerItem = null;
            this.leftItem = null;
        }
    }

    /**
     * Frame of the text box: the wide layout lifts it 27 above textY, the narrow one lowers it 10,
     * and both draw it 8 shorter than textHeight.
     */
    private void drawPanel(Graphics graphics) {
        graphics.setColor(25695);
        int n = GameCanvas.wideScreen ? -27 : 10;
        graphics.fillRect(this.textX + 2, this.textY + n, this.textWidth, this.textHeight - 8);
        graphics.setColor(16774720);
        graphics.drawRect(this.textX + 2, this.textY + n, this.textWidth, this.textHeight - 8);
    }

    private void drawItems(Graphics graphics) {
        GameCanvas.resetClip(graphics);
        // Below 300 wide, the whole box shows only while menuActive or on wide screens; at 300 the
        // frame is always drawn, but the text only under that same condition.
        if (screenWidth < 300) {
            if (this.menuActive || GameCanvas.wideScreen) {
                this.drawPanel(graphics);
            } else {
                return;
            }
        } else {
            this.drawPanel(graphics);
            if (!(this.menuActive || GameCanvas.wideScreen)) {
                return;
            }
        }
        // The wide layout shifts the list origin and the text rows up by 24 to match the raised
        // frame.
        int n = GameCanvas.wideScreen ? 24 : 0;
        // secondList gets one row per line, contentTop - 2 high, with a viewport 10 shorter than
        // the box.
        this.secondList.configure(this.textLines.length, BaseScreen.contentTop - 2, this.textX, this.textY - n, this.textWidth - 2, this.textHeight - 10, true, 0);
        this.secondList.clipAndTranslate(graphics, this.textX, this.textY + (GameCanvas.wideScreen ? 2 : 10) - n, this.textWidth - 2, this.textHeight - 15);
        for (int i = 0; i < this.textLines.length; ++i) {
            if (this.textLines[i].equals("")) continue;
            // a leading digit selects the font of the line
            byte textColorIndex = (byte)(this.textLines[i].charAt(0) - 48);
            int n2 = 1;
            if (!ItemGridScreen2.isDigit(this.textLines[i].charAt(0))) {
                textColorIndex = 0;
                n2 = 0;
            }
            // Rows step by contentTop - 3; the first row sits 14 below textY on narrow screens and
            // 6 - 26 = -20 from textY on wide ones.
            Fonts.fonts[textColorIndex >= 5 ? 0 : textColorIndex].drawText(graphics, this.textLines[i].substring(n2), this.textX + 8, this.textY + i * (BaseScreen.contentTop - 3) + (GameCanvas.wideScreen ? 6 : 14) - (n + (GameCanvas.wideScreen ? 2 : 0)), 0);
        }
    }

    /**
     * Draws in layers: the overlay first, then the strip for the mode, the slots, the arrows and
     * sprites, the mode 5 reward, the projectiles, the text box, and last the base screen.
     */
    @Override
    public final void paint(Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }
        if (this.mode == 5) {
            Graphics g = graphics;
            ItemListScreen g2 = this;
            GameAssets.drawTitledPanel(g, panelX, panelY, screenWidth, screenHeight, 25, g2.panelTitle, false, g2.scrollOffset - 28);
            GameCanvas.resetClip(g);
            // itemList gets one 28-pixel cell per unit; the clip keeps the strip inside the
            // panel's inner width.
            g2.itemList.configure(ItemListScreen.units.size(), g2.slotStep, panelX, panelY + 28 + g2.scrollOffset, screenWidth - 2, 27, false, 0);
            g2.itemList.clipAndTranslate(g, panelX + 2, panelY + 23 + g2.scrollOffset, screenWidth - 4, 31);
            for (int i = 0; i < ItemListScreen.units.size(); ++i) {
                if (g2.selectedIndex == i) {
                    g.setColor(6513507);
                    // Example: selectedIndex 3 fills x from panelX + 84 to panelX + 112.
                    g.fillRect(panelX + g2.slotStep * i, panelY + 23 + g2.scrollOffset, g2.slotStep, 28);
                }
                Unit2 g3 = (Unit2)ItemListScreen.units.elementAt(i);
                g3.paintIcon(g, panelX + g2.slotStep * i + g2.slotStep / 2, panelY + 36 + g2.scrollOffset);
                g.setColor(14527502);
                // A one-pixel divider at each cell's left edge; the line after the loop closes the
                // last cell.
                g.fillRect(panelX + g2.slotStep * i, panelY + 22 + g2.scrollOffset, 1, 29);
                // Units are matched to selectedItem by xPos, and the matching unit gets a double
                // outline.
                if (ItemListScreen.selectedItem == null || ItemListScreen.selectedItem.xPos != g3.xPos) continue;
                g.setColor(3268607);
                g.drawRect(panelX + g2.slotStep * i + 1, panelY + 23 + g2.scrollOffset, g2.slotStep - 2, 28);
                g.drawRect(panelX + g2.slotStep * i + 2, panelY + 24 + g2.scrollOffset, g2.slotStep - 4, 26);
            }
            g.setColor(14527502);
            g.fillRect(panelX + g2.slotStep * ItemListScreen.units.size(), panelY + 22 + g2.scrollOffset, 1, 29);
            GameCanvas.resetClip(g);
        } else if (this.mode == 6) {
            Graphics g = graphics;
            GameAssets.drawTitledPanel(g, panelX, panelY, screenWidth, screenHeight, 25, this.panelTitle, false, this.scrollOffset - 28);
            GameCanvas.resetClip(g);
            // Column 2 replaces the unit strip with a single cell that shows the lastEntry face
            // and its amount.
            if (this.columnIndex != 2) {
                this.itemList.configure(ItemListScreen.units.size(), this.slotStep, panelX, panelY + 28 + this.scrollOffset, screenWidth - 2, 27, false, 0);
                this.itemList.clipAndTranslate(g, panelX + 2, panelY + 23 + this.scrollOffset, screenWidth - 4, 31);
                for (int i = 0; i < ItemListScreen.units.size(); ++i) {
                    if (this.selectedIndex == i) {
                        g.setColor(6513507);
                        g.fillRect(panelX + this.slotStep * i, panelY + 23 + this.scrollOffset, this.slotStep, 28);
                    }
                    Unit2 g5 = (Unit2)ItemListScreen.units.elementAt(i);
                    g5.paintIcon(g, panelX + this.slotStep * i + this.slotStep / 2, panelY + 36 + this.scrollOffset);
                    g.setColor(14527502);
                    g.fillRect(panelX + this.slotStep * i, panelY + 22 + this.scrollOffset, 1, 29);
                }
                g.setColor(14527502);
                g.fillRect(panelX + this.slotStep * ItemListScreen.units.size(), panelY + 22 + this.scrollOffset, 1, 29);
            }
            if (lastEntry != null && this.columnIndex == 2) {
                g.setColor(6513507);
                g.fillRect(panelX + 3, panelY + 23 + this.scrollOffset, this.slotStep - 3, 28);
                Palette g6 = GameAssets.findSkill(lastEntry.id);
                GameAssets.drawFace(g, g6.imageIndex, panelX + this.slotStep / 2, panelY + 36 + this.scrollOffset);
                // The amount is right-aligned near the cell's lower edge, font height above panelY
                // + 50 + scrollOffset.
                Fonts.fonts[3].drawText(g, new StringBuffer(String.valueOf(lastEntry.amount)).toString(), panelX + this.slotStep / 2 + this.cellSize / 2, panelY + 50 + this.scrollOffset - Fonts.fonts[3].getHeight(), 1);
                g.setColor(14527502);
                g.fillRect(panelX + this.slotStep, panelY + 22 + this.scrollOffset, 1, 29);
            }
            GameCanvas.resetClip(g);
            g.setColor(15338765);
            // A box drawn behind the slot of the current column, one pixel larger on every side
            // than the slot box.
            g.fillRect(this.slotX[this.columnIndex] - 1, this.slotY[this.columnIndex] - 11, this.cellSize + 2, this.cellSize + 2);
        }
        GameCanvas.resetClip(graphics);
        this.drawSlots(graphics);
        this.drawTrack(graphics);
        this.drawSprites(graphics);
        if (this.mode == 5) {
            // Mode 5 paints the arrows a second time, on top of the sprites.
            this.drawTrack(graphics);
            Graphics g = graphics;
            // The reward is drawn through a cell-sized window that starts at slotY[4] - 12 +
            // slideLeft. As slideLeft falls from 22 to 0, the window rises from 10 below slot 4's
            // y to 12 above it.
            g.setClip(this.slotX[4] + 4, this.slotY[4] - 15 + this.slideLeft + 3, this.cellSize, this.cellSize);
            if (this.iconMode == 0) {
                GameAssets.drawSpriteAt(g, PathFollower.tiles[this.tileIndex].imageId, this.slotX[4] + 4, this.slotY[4] - 6, 0);
            } else {
                IconCache.drawIconAligned(g, (short)(this.tileIndex + 6500), this.slotX[4] + 12, this.slotY[4] + 2, 3);
                Fonts.fonts[3].drawText(g, new StringBuffer(String.valueOf(this.amount)).toString(), this.slotX[4] + 18, this.slotY[4] + 2, 1);
            }
        }
        // Projectiles go on top of the slots and the sparks, and under the text box.
        for (int i = 0; i < this.projectileEffects.size(); ++i) {
            Sprite3 sprite3;
            (sprite3 = (Sprite3)this.projectileEffects.elementAt(i)).paint(graphics);
        }
        // The text box is painted after the slots, so it covers them where they overlap.
        this.drawItems(graphics);
        super.paint(graphics);
    }

    /**
     * Draws the slot boxes for the mode, then the icons of the units placed in them.
     */
    private void drawSlots(Graphics graphics) {
        if (this.mode == 5) {
            for (int i = 0; i < this.slotX.length; ++i) {
                // In mode 5, slots 0 and 4 are plain boxes and the rest show the animated frame of
                // sheet 10; the frame is skipped while that image is absent.
                if (i % 4 == 0) {
                    graphics.setColor(16777215);
                    graphics.fillRect(this.slotX[i], this.slotY[i] - 10, this.cellSize, this.cellSize);
                    graphics.setColor(6513507);
                    graphics.fillRect(this.slotX[i] + 1, this.slotY[i] - 9, this.cellSize - 2, this.cellSize - 2);
                    continue;
                }
                if (GameAssets.getExtraImage(10) == null) continue;
                // Source row = frameIndex times the frame height, so each onHide call shows the
                // next of three frames.
                graphics.drawRegion(GameAssets.getExtraImage(10), 0, this.frameIndex * Projectile.frameSizes[1][10], Projectile.frameSizes[0][10], Projectile.frameSizes[1][10], 0, this.slotX[i] - 3, this.slotY[i] - 10, 0);
            }
        } else if (this.mode == 6) {
            for (int i = 0; i < this.slotX.length; ++i) {
                graphics.setColor(16777215);
                graphics.fillRect(this.slotX[i], this.slotY[i] - 10, this.cellSize, this.cellSize);
                graphics.setColor(6513507);
                graphics.fillRect(this.slotX[i] + 1, this.slotY[i] - 9, this.cellSize - 2, this.cellSize - 2);
            }
        }
        if (this.mode != 1) {
            // Outside modes 1, 5 and 6, the selected unit is drawn in slot 0 with no clip.
            if (selectedItem != null && this.mode != 5 && this.mode != 6) {
                selectedItem.paintIcon(graphics, this.slotX[0] + 10, this.slotY[0]);
            }
            // Mode 6 addresses slots up to index 6, so the cross arrays need seven entries in this
            // mode. Each slot it paints sets its revealed flag.
            if (this.mode == 6) {
                if (selectedItem != null) {
                    selectedItem.paintIcon(graphics, this.slotX[5] + this.cellSize / 2, this.slotY[5] + 1);
                    this.revealed[5] = true;
                }
                if (this.itemA != null) {
                    this.itemA.paintIcon(graphics, this.slotX[1] + this.cellSize / 2, this.slotY[1] + 1);
                    this.revealed[0] = true;
                }
                // shown[1] may only be set while lastEntry is not null, since its id is read here.
                if (this.shown[1]) {
                    GameAssets.drawFace(graphics, GameAssets.findSkill(lastEntry.id).imageIndex, this.slotX[2] + this.cellSize / 2, this.slotY[2]);
                    this.revealed[1] = true;
                }
                if (this.itemB != null) {
                    this.itemB.paintIcon(graphics, this.slotX[3] + this.cellSize / 2, this.slotY[3] + 1);
                    this.revealed[2] = true;
                }
                if (this.itemC != null) {
                    this.itemC.paintIcon(graphics, this.slotX[4] + this.cellSize / 2, this.slotY[4] + 1);
                    this.revealed[3] = true;
                }
                if (this.itemD != null) {
                    this.itemD.paintIcon(graphics, this.slotX[6] + this.cellSize / 2, this.slotY[6] + 1);
                    this.revealed[4] = true;
                }
            }
            if (selectedItem != null && this.mode == 5) {
                GameCanvas.resetClip(graphics);
                // The clip moves down one pixel per step of slideCount while the icon stays put,
                // so the icon is cut away from the top.
                graphics.setClip(this.slotX[0], this.slotY[0] - this.cellSize / 4 + this.slideCount - 5, this.cellSize, this.cellSize);
                selectedItem.paintIcon(graphics, this.slotX[0] + 11, this.slotY[0] + 1);
            }
        }
    }

    /**
     * Update step. It slides the reveal, steps arrows and sprites, fires and retires projectiles,
     * and runs the delayed reset or clear. It then forwards to the overlay, resolves list focus
     * and selection, and takes taps on the slots. Timers count in calls, and some steps use
     * GameCanvas.frameCount.
     */
    @Override
    public final void onHide() {
        int n;
        // This runs on even frames only, so the 22-pixel slide takes 22 steps over 44 frames.
        if (this.pulsing && GameCanvas.frameCount % 2 == 0 && this.slideLeft > 0) {
            --this.slideLeft;
            ++this.slideCount;
        }
        int n2 = Projectile.frameSizes[0][10] / 2;
        for (n = 0; n < this.arrows.size(); ++n) {
            Arrow arrow;
            // While more than 4 pixels remain to slide, each arrow adds two sparks per update that
            // fly from the centre toward slot 4.
            if ((arrow = (Arrow)this.arrows.elementAt(n)) != null && this.mode == 5) {
                if (this.slideLeft > 4) {
                    int n3 = Projectile.frameSizes[0][10] / 2;
                    for (int i = 0; i < 2; ++i) {
                        this.effects.addElement(new SparkSprite(this.slotX[2] + n3 - 4, this.baseY + this.cellSize / 2 - 10, i * 2, this.slotY[4] + this.cellSize / 2 - 10, 0));
                    }
                }
                if (GameCanvas.frameCount % 2 == 0) {
                    this.effects.addElement(new Sprite3(this.slotX[2] + n2 - 4, this.baseY + this.cellSize / 2 - 10, 54));
                }
            }
            arrow.step();
            // Each arrow leaves a trail sprite at its current point on even frames.
            if (GameCanvas.frameCount % 2 == 0) {
                this.effects.addElement(new Sprite3(arrow.x, arrow.y, 54));
            }
            // A finished arrow arms both the mode 5 clear and the mode 6 projectile waves.
            if (arrow.done) {
                this.arrows.removeElement(arrow);
                this.pendingClear = true;
                this.spawnReady = true;
            }
        }
        for (n = 0; n < this.effects.size(); ++n) {
            Sprite3 sprite3;
            if ((sprite3 = (Sprite3)this.effects.elementAt(n)) != null) {
                sprite3.advance();
            }
            // A finished sprite with stage -1 starts the reveal slide before it is removed.
            if (sprite3.finished && sprite3.stage == -1) {
                this.pulsing = true;
                this.effects.removeElement(sprite3);
            }
            if (!sprite3.finished) continue;
            this.effects.removeElement(sprite3);
        }
        if (this.mode == 6 && this.pendingReset) {
            this.centerItem = this.buttonD;
            this.buttonE.label = "";
            // Starting at 15, the reset runs on the 16th update, and only once no arrows remain.
            if (this.delayTicks >= 0) {
                --this.delayTicks;
            }
            if (this.delayTicks < 0 && this.arrows.size() <= 0) {
                this.delayTicks = 15;
                this.resetSelection();
                this.pendingReset = false;
            }
        }
        // The wide layout has no modal text view, so the description is rebuilt on every update
        // while units exist.
        if (GameCanvas.wideScreen && ItemListScreen.units.size() > 0) {
            this.refreshSelection();
        }
        if (this.cooldown >= 0) {
            --this.cooldown;
        }
        // At most three waves are fired, on frames divisible by 15, each sending one projectile
        // from every slot but 0 toward slot 0.
        if (this.cooldown < 0 && this.spawnReady && GameCanvas.frameCount % 15 == 0 && this.spawnCount < 3 && this.mode == 6) {
            for (n = 1; n < this.slotX.length; ++n) {
                ProjectileEffect2 projectileEffect2 = new ProjectileEffect2(this.slotX[n] + this.cellSize / 2, this.slotY[n], this.slotX[0] + this.cellSize / 2, this.slotY[0]);
                this.projectileEffects.addElement(projectileEffect2);
            }
            ++this.spawnCount;
        }
        for (n = 0; n < this.projectileEffects.size(); ++n) {
            Sprite3 sprite3;
            (sprite3 = (Sprite3)this.projectileEffects.elementAt(n)).advance();
            if (!sprite3.finished) continue;
            // Each landed projectile makes a burst of ten sparks and a type-50 sprite at slot 0.
            for (int i = 0; i < 10; ++i) {
                this.effects.addElement(new SparkSprite(this.slotX[0] + this.cellSize / 2, this.slotY[0], 0, this.slotY[0] + 80, -1));
            }
            this.effects.addElement(new Sprite3(this.slotX[0] + this.cellSize / 2, this.slotY[0], 50));
            this.finished.addElement(sprite3);
        }
        for (n = 0; n < this.finished.size(); ++n) {
            this.projectileEffects.removeElement(this.finished.elementAt(n));
        }
        this.finished.removeAllElements();
        if (this.mode == 5 || this.mode == 6) {
            this.navState = (byte)1;
        }
        ++this.frameIndex;
        if (this.frameIndex >= 3) {
            this.frameIndex = 0;
        }
        // In mode 5, once an arrow is done and every effect has ended, 16 more updates pass before
        // the selection is cleared and the panel is reset.
        if (this.pendingClear && this.effects.size() <= 0 && this.mode == 5) {
            if (this.delayTicks >= 0) {
                --this.delayTicks;
            }
            if (this.delayTicks < 0) {
                selectedItem = null;
                this.pendingClear = false;
                this.animating = false;
                this.delayTicks = 15;
                // The left soft key regains a label here, after onPointer blanked it.
                this.buttonC.label = TextDecoder.decode("");
                this.centerItem = this.buttonB;
                this.resetPanel();
            }
        }
        if (this.overlay != null) {
            this.overlay.onHide();
        }
        // blinkTicks never stays below 0, so the wide-layout checks of blinkTicks == 0 resume as
        // soon as it runs out.
        if (this.blinkTicks > 0) {
            --this.blinkTicks;
        }
        if (this.blinkTicks <= 0) {
            this.blinkTicks = 0;
        }
        boolean bl = false;
        boolean bl2 = false;
        // Lists take input only while no canvas-wide overlay is open.
        if (GameCanvas.overlay == null) {
            if (GameCanvas.wideScreen) {
                // In the order itemList, secondList, thirdList, the first focused list takes focus
                // away from the others.
                if (this.itemList.focused) {
                    this.secondList.focused = false;
                    this.thirdList.focused = false;
                } else if (this.secondList.focused) {
                    this.itemList.focused = false;
                    this.thirdList.focused = false;
                } else if (this.thirdList.focused) {
                    this.itemList.focused = false;
                    this.secondList.focused = false;
                }
                // An active board or a nonzero blinkTicks blocks selection; the list still
                // animates below.
                if (this.itemList.focused && !GameCanvas.board.active && this.blinkTicks == 0) {
                    this.navState = 1;
                    SelectionState selectionState;
                    if ((selectionState = this.itemList.update()).active || selectionState.changed) {
                        this.selectedIndex = selectionState.selectedIndex;
                        this.lastIndexA = selectionState.selectedIndex;
                        bl = true;
                        // A tap that lands a selection while the text view is active also runs the
                        // right soft key's action.
                        if (this.rightItem != null && this.menuActive && GameCanvas.isTapped()) {
                            this.rightItem.action.execute();
                        }
                    }
                }
                this.itemList.animate();
                if (this.thirdList.focused && !GameCanvas.board.active && this.blinkTicks == 0) {
                    this.navState = (byte)0;
                    SelectionState selectionState;
                    if ((selectionState = this.thirdList.update()).active || selectionState.changed) {
                        this.lastIndexB = selectionState.selectedIndex;
                        this.lastIndexC = selectionState.selectedIndex;
                        bl2 = true;
                        if (this.rightItem != null && this.menuActive && GameCanvas.isTapped()) {
                            this.rightItem.action.execute();
                        }
                    }
                }
                this.thirdList.animate();
                if (this.secondList.focused && !GameCanvas.board.active) {
                    this.secondList.update();
                }
                this.secondList.animate();
                // Unless input is suppressed, a selection landed this update runs buttonB's
                // action, and then all focus is dropped, so each list has to be focused again
                // before its next update.
                if (!GameCanvas.suppressInput) {
                    if (this.itemList.focused && bl) {
                        if (this.selectedIndex > -1 && this.selectedIndex <= ItemListScreen.units.size() - 1) {
                            // lastIndexA was set to the same value above, so the selection is kept
                            // unless it is -1.
                            if (this.lastIndexA != -1) {
                                this.selectedIndex = this.lastIndexA;
                            }
                            this.buttonB.action.execute();
                        }
                    } else if (this.thirdList.focused && bl2 && this.lastIndexB > -1 && this.lastIndexB <= filteredItems.size() - 1) {
                        if (this.lastIndexC != -1) {
                            this.lastIndexB = this.lastIndexC;
                        }
                        this.buttonB.action.execute();
                    }
                    this.secondList.focused = false;
                    this.itemList.focused = false;
                    this.thirdList.focused = false;
                }
            } else if (this.menuActive) {
                this.secondList.update();
                this.secondList.animate();
            } else {
                SelectionState selectionState;
                if ((selectionState = this.itemList.update()).active || selectionState.changed) {
                    this.selectedIndex = selectionState.selectedIndex;
                    // Centres on index * 30; for example, index 3 centres at 90.
                    this.itemList.centerOn(this.selectedIndex * (this.slotStep + 2));
                }
                this.itemList.animate();
                if ((selectionState = this.thirdList.update()).active || selectionState.changed) {
                    this.lastIndexB = selectionState.selectedIndex;
                    this.thirdList.centerOn(this.lastIndexB * (this.slotStep + 2));
                }
                this.thirdList.animate();
            }
        }
        // A finished tap in mode 6 picks the slot under it as the column and moves the strip back
        // to its first unit.
        if (GameCanvas.pointerDone && this.mode == 6) {
            GameCanvas.pointerDone = false;
            for (n = 1; n < this.slotX.length; ++n) {
                // The hit box matches the drawn box: x from slotX to slotX + cellSize, y from
                // slotY - 10 to slotY - 10 + cellSize. Slot 0 is not tested, and if boxes overlap
                // the later slot wins.
                if (GameCanvas.pointerX < this.slotX[n] || GameCanvas.pointerX > this.slotX[n] + this.cellSize || GameCanvas.pointerY < this.slotY[n] - 10 || GameCanvas.pointerY > this.slotY[n] - 10 + this.cellSize) continue;
                this.columnIndex = (byte)n;
                this.selectedIndex = 0;
                this.itemList.centerOn(this.slotStep);
            }
        }
        super.onHide();
    }

    /**
     * When the text view is active, keys 2 and 8 scroll the text; otherwise they step the cross
     * column, and keys 4 and 6 step through the strip. Each handled key flag is cleared so the
     * same press is not handled again.
     */
    @Override
    public final void handleInput() {
        if (this.menuActive) {
            // Each press scrolls the text by 50 pixels, kept within 0 to maxX; key 2 is ignored in
            // mode 5.
            if (GameCanvas.keysPressed[2] && this.mode != 5) {
                GameCanvas.keysPressed[2] = false;
                this.secondList.posX -= 50;
                if (this.secondList.posX < 0) {
                    this.secondList.posX = 0;
                }
            } else if (GameCanvas.keysPressed[8]) {
                GameCanvas.keysPressed[8] = false;
                this.secondList.posX += 50;
                if (this.secondList.posX > this.secondList.maxX) {
                    this.secondList.posX = this.secondList.maxX;
                }
            }
        } else {
            if (GameCanvas.keysPressed[2] && this.mode != 5) {
                GameCanvas.keysPressed[2] = false;
                --this.columnIndex;
                // Each column press appends all assigned units again, so extraUnits can hold
                // repeats until resetSelection clears it.
                if (this.itemA != null) {
                    this.extraUnits.addElement(this.itemA);
                }
                if (this.itemB != null) {
                    this.extraUnits.addElement(this.itemB);
                }
                if (this.itemC != null) {
                    this.extraUnits.addElement(this.itemC);
                }
                if (selectedItem != null) {
                    this.extraUnits.addElement(selectedItem);
                }
                if (this.itemD != null) {
                    this.extraUnits.addElement(this.itemD);
                }
                // Stepping back from column 1 wraps to 6, and stepping forward from 6 wraps to 1.
                if (this.columnIndex < 1) {
                    this.columnIndex = (byte)6;
                }
                // In mode 6 a new column also sends the strip back to its first unit.
                if (this.mode == 6) {
                    this.selectedIndex = 0;
                    this.itemList.centerOn(this.slotStep);
                }
            } else if (GameCanvas.keysPressed[8]) {
                GameCanvas.keysPressed[8] = false;
                if (this.itemA != null) {
                    this.extraUnits.addElement(this.itemA);
                }
                if (this.itemB != null) {
                    this.extraUnits.addElement(this.itemB);
                }
                if (this.itemC != null) {
                    this.extraUnits.addElement(this.itemC);
                }
                if (selectedItem != null) {
                    this.extraUnits.addElement(selectedItem);
                }
                if (this.itemD != null) {
                    this.extraUnits.addElement(this.itemD);
                }
                ++this.columnIndex;
                if (this.columnIndex > 6) {
                    this.columnIndex = (byte)1;
                }
                if (this.mode == 6) {
                    this.selectedIndex = 0;
                    this.itemList.centerOn(this.slotStep);
                }
            }
            // Keys 4 and 6 cycle selectedIndex and wrap: with 5 units, moving left from 0 gives 4.
            // With no units, the index lands on -1 or 0.
            if (GameCanvas.keysPressed[4]) {
                GameCanvas.keysPressed[4] = false;
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = ItemListScreen.units.size() - 1;
                }
                this.itemList.centerOn(this.selectedIndex * this.slotStep);
            } else if (GameCanvas.keysPressed[6]) {
                GameCanvas.keysPressed[6] = false;
                ++this.selectedIndex;
                if (this.selectedIndex > ItemListScreen.units.size() - 1) {
                    this.selectedIndex = 0;
                }
                this.itemList.centerOn(this.selectedIndex * this.slotStep);
            }
        }
        super.handleInput();
    }

    /**
     * Refills filteredItems from the bag, then the stash, using the current mode's tint filter.
     * Along the way it swaps the stored selection records for the records just listed, replaces
     * units with the query for the mode, and picks selectedItem. The two parameters are not read.
     */
    private void reloadItems(boolean bl, boolean bl2) {
        ItemRecord version;
        Palette g;
        filteredItems.removeAllElements();
        units.removeAllElements();
        Vector vector = PathFollower.bagItems;
        int size = vector.size();
        boolean bl3 = false;
        boolean bl4 = false;
        boolean bl5 = false;
        for (int i = 0; i < size; ++i) {
            g = GameAssets.findSkill((version = (ItemRecord)vector.elementAt(i)).id);
            if (this.mode == 0) {
                // Modes 0, 2 and 3 keep only records whose skill tint equals colorSix, colorThree
                // or colorFour; every other mode keeps records with tint 0.
                if (g.tintGreen == Palette.colorSix) {
                    // A bag record takes over a selection only if it has the same id and the
                    // selection is not marked, that is, it came from the bag as well.
                    if (selectedEntry != null && selectedEntry.id == version.id && !selectedEntry.marked) {
                        selectedEntry = version;
                        bl3 = true;
                    }
                    filteredItems.addElement(version);
                }
                continue;
            }
            if (this.mode == 2) {
                if (g.tintGreen == Palette.colorThree) {
                    if (selectedEntry != null && selectedEntry.id == version.id && !selectedEntry.marked) {
                        selectedEntry = version;
                    }
                    filteredItems.addElement(version);
                }
                continue;
            }
            if (this.mode == 3) {
                if (g.tintGreen == Palette.colorFour) {
                    if (selectedEntry != null && selectedEntry.id == version.id && !selectedEntry.marked) {
                        selectedEntry = version;
                    }
                    filteredItems.addElement(version);
                }
                continue;
            }
            // In the tint-0 branch all three selection records are rebound, and in mode 6
            // lastEntry ends as the last matching bag record.
            if (g.tintGreen != 0) continue;
            if (selectedEntry != null && selectedEntry.id == version.id && !selectedEntry.marked) {
                selectedEntry = version;
                bl3 = true;
            }
            if (entryB != null && entryB.id == version.id && !entryB.marked) {
                entryB = version;
                bl4 = true;
            }
            if (entryC != null && entryC.id == version.id && !entryC.marked) {
                entryC = version;
                bl5 = true;
            }
            if (this.mode == 6) {
                lastEntry = version;
            }
            filteredItems.addElement(version);
        }
        // The stash pass mirrors the bag pass, but it rebinds only selections that are marked.
        vector = PathFollower.stashItems;
        size = vector.size();
        boolean bl6 = false;
        boolean bl7 = false;
        boolean bl8 = false;
        for (int i = 0; i < size; ++i) {
            g = GameAssets.findSkill((version = (ItemRecord)vector.elementAt(i)).id);
            if (this.mode == 0) {
                if (g.tintGreen == Palette.colorSix) {
                    if (selectedEntry != null && selectedEntry.id == version.id && selectedEntry.marked) {
                        selectedEntry = version;
                        bl6 = true;
                    }
                    filteredItems.addElement(version);
                    // Every stash record listed gets marked, which is how later rebinding tells
                    // stash records apart from bag ones.
                    version.marked = true;
                }
                continue;
            }
            if (this.mode == 2) {
                if (g.tintGreen == Palette.colorThree) {
                    if (selectedEntry != null && selectedEntry.id == version.id && selectedEntry.marked) {
                        selectedEntry = version;
                    }
                    filteredItems.addElement(version);
                    version.marked = true;
                }
                continue;
            }
            if (this.mode == 3) {
                if (g.tintGreen == Palette.colorFour) {
                    if (selectedEntry != null && selectedEntry.id == version.id && selectedEntry.marked) {
                        selectedEntry = version;
                    }
                    filteredItems.addElement(version);
                    version.marked = true;
                }
                continue;
            }
            if (g.tintGreen != 0) continue;
            if (selectedEntry != null && selectedEntry.id == version.id && selectedEntry.marked) {
                selectedEntry = version;
                bl6 = true;
            }
            if (entryB != null && entryB.id == version.id && entryB.marked) {
                entryB = version;
                bl7 = true;
            }
            if (entryC != null && entryC.id == version.id && entryC.marked) {
                entryC = version;
                bl8 = true;
            }
            filteredItems.addElement(version);
            version.marked = true;
        }
        // In mode 0, any selection with no match in either pass is cleared; entryB and entryC are
        // always cleared here, because only the tint-0 branch sets their flags.
        if (this.mode == 0) {
            if (!bl3 && !bl6) {
                selectedEntry = null;
            }
            if (!bl4 && !bl7) {
                entryB = null;
            }
            if (!bl5 && !bl8) {
                entryC = null;
            }
        }
        // The unit source depends on the mode: the whole group in mode 0, the active units of the
        // group in mode 2, every group but 0 in mode 3, and the basic units otherwise.
        if (this.mode == 0) {
            ItemListScreen.units = Unit2.getUnitsInGroup(groupId);
        } else if (this.mode == 2) {
            ItemListScreen.units = Unit2.getActiveUnitsInGroup(groupId, 1);
        } else if (this.mode == 3) {
            ItemListScreen.units = Unit2.getUnitsExcludingGroup(0);
        } else {
            ItemListScreen.units = Unit2.getBasicUnits();
        }
        // The first unit whose xPos is 0 becomes selectedItem; if none matches, the previous
        // selectedItem stays.
        for (int i = 0; i < ItemListScreen.units.size(); ++i) {
            Unit2 unit;
            if (0 != (unit = (Unit2)ItemListScreen.units.elementAt(i)).xPos) continue;
            ItemListScreen.selectedItem = unit;
            return;
        }
    }

    /**
     * Empties every slot assignment, lastEntry and the reveal flags, stops the projectile waves,
     * and then reloads the records.
     */
    private void resetSelection() {
        selectedEntry = null;
        this.buttonE.label = CipherWorker.decrypt("");
        this.centerItem = this.buttonB;
        this.spawnReady = false;
        this.spawnCount = 0;
        this.itemA = null;
        lastEntry = null;
        this.itemB = null;
        this.itemC = null;
        this.itemD = null;
        this.extraUnits.removeAllElements();
        for (byte b = 0; b < this.revealed.length; ++b) {
            this.revealed[b] = false;
            this.shown[b] = false;
        }
        selectedItem = null;
        this.reloadItems(true, false);
    }

    /**
     * Full reset to the mode 5 start: besides the work of resetSelection, it clears entryB and
     * entryC and returns the column to 5, the slot that isUsedElsewhere ties to selectedItem.
     */
    private void resetPanel() {
        if (this.mode == 5) {
            this.centerItem = this.buttonB;
        }
        this.spawnReady = false;
        this.spawnCount = 0;
        this.pendingReset = false;
        this.resetSelection();
        this.columnIndex = (byte)5;
        this.animating = false;
        entryB = null;
        entryC = null;
        selectedItem = null;
        this.reloadItems(true, false);
    }

    @Override
    public final void activate() {
        super.activate();
    }

    /**
     * Keeps the screen so paint draws it beneath this one and onHide forwards the update to it.
     */
    @Override
    public final void switchTo(BaseScreen baseScreen) {
        this.overlay = baseScreen;
        super.switchTo(baseScreen);
    }

    /**
     * True only once mode 6 painting has set all six flags, that is, once every slot 1 to 6 has
     * shown its content.
     */
    static boolean isAllRevealed(ItemListScreen itemListScreen) {
        for (byte b = 0; b < itemListScreen.revealed.length; ++b) {
            if (itemListScreen.revealed[b]) continue;
            return false;
        }
        return true;
    }

    /**
     * Links the cross into a loop of arrows: slot 6 to slot 1, then each slot i to slot i + 1. The
     * arrays must hold at least seven entries. The last argument grows by 2 for each hop (8, 10,
     * up to 16 for seven slots), and cooldown ends equal to the last one, so the waves wait for
     * the chain.
     */
    static void startArrowChain(ItemListScreen itemListScreen) {
        itemListScreen.arrows.addElement(new Arrow(itemListScreen.slotX[6] + itemListScreen.cellSize / 2, itemListScreen.slotY[6], itemListScreen.slotX[1] + itemListScreen.cellSize / 2, itemListScreen.slotY[1], 100, 3, 3));
        for (int i = 1; i < itemListScreen.slotX.length - 1; ++i) {
            itemListScreen.arrows.addElement(new Arrow(itemListScreen.slotX[i] + itemListScreen.cellSize / 2, itemListScreen.slotY[i], itemListScreen.slotX[i + 1] + itemListScreen.cellSize / 2, itemListScreen.slotY[i + 1], 100, 3, 6 + (i << 1)));
            itemListScreen.cooldown = 6 + (i << 1);
        }
    }

    // true when the unit already sits in a slot other than the current column
    static boolean isUsedElsewhere(ItemListScreen itemListScreen, Unit2 unit) {
        // Columns map to slots as 1 to itemA, 3 to itemB, 4 to itemC, 5 to selectedItem and 6 to
        // itemD; units are compared by xPos, and column 2 or any other value gives false.
        switch (itemListScreen.columnIndex) {
            case 1:
                if (selectedItem != null && selectedItem.xPos == unit.xPos || itemListScreen.itemB != null && itemListScreen.itemB.xPos == unit.xPos
                        || itemListScreen.itemC != null && itemListScreen.itemC.xPos == unit.xPos
                        || itemListScreen.itemD != null && itemListScreen.itemD.xPos == unit.xPos) {
                    return true;
                }
                break;
            case 3:
                if (selectedItem != null && selectedItem.xPos == unit.xPos || itemListScreen.itemA != null && itemListScreen.itemA.xPos == unit.xPos
                        || itemListScreen.itemC != null && itemListScreen.itemC.xPos == unit.xPos
                        || itemListScreen.itemD != null && itemListScreen.itemD.xPos == unit.xPos) {
                    return true;
                }
                break;
            case 4:
                if (selectedItem != null && selectedItem.xPos == unit.xPos || itemListScreen.itemB != null && itemListScreen.itemB.xPos == unit.xPos
                        || itemListScreen.itemA != null && itemListScreen.itemA.xPos == unit.xPos
                        || itemListScreen.itemD != null && itemListScreen.itemD.xPos == unit.xPos) {
                    return true;
                }
                break;
            case 5:
                if (itemListScreen.itemA != null && itemListScreen.itemA.xPos == unit.xPos
                        || itemListScreen.itemB != null && itemListScreen.itemB.xPos == unit.xPos
                        || itemListScreen.itemC != null && itemListScreen.itemC.xPos == unit.xPos
                        || itemListScreen.itemD != null && itemListScreen.itemD.xPos == unit.xPos) {
                    return true;
                }
                break;
            case 6:
                if (selectedItem != null && selectedItem.xPos == unit.xPos || itemListScreen.itemB != null && itemListScreen.itemB.xPos == unit.xPos
                        || itemListScreen.itemC != null && itemListScreen.itemC.xPos == unit.xPos
                        || itemListScreen.itemA != null && itemListScreen.itemA.xPos == unit.xPos) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    static {
        // Loader.init runs before the static defaults are set.
        Loader.init(132);
        cinitclone();
    }

    /**
     * Restores the static defaults: empty shared lists, no selection records, the three shorts at
     * -1 and groupId at 1. It must run again after clears before the screen reloads or resets.
     */
    public static void cinitclone() {
        filteredItems = new Vector();
        selectedEntry = null;
        entryB = null;
        entryC = null;
        lastEntry = null;
        units = new Vector();
        ready = true;
        shortA = (short)-1;
        shortB = (short)-1;
        shortC = (short)-1;
        byteA = (byte)0;
        groupId = (byte)1;
    }

    /**
     * Zeroes every static and nulls the shared lists; reloadItems and resetState need cinitclone
     * to have run since the last call.
     */
    public static void clears() {
        screenWidth = 0;
        screenHeight = 0;
        panelX = 0;
        panelY = 0;
        filteredItems = null;
        selectedItem = null;
        selectedEntry = null;
        entryB = null;
        entryC = null;
        lastEntry = null;
        units = null;
        ready = false;
        shortA = 0;
        shortB = 0;
        shortC = 0;
        byteA = 0;
        groupId = 0;
    }
    public boolean built;
    public boolean busy;
    // StateUpdateCommand's: the next phase (5 once the game asks to quit), the row that picks the focused unit (1),
    // and whether the first mode's question was answered (as their twins in game.ui MenuScreen3, nothing sets them)
    public int phase, autoMove;
    static boolean confirmed;
    public static Vector unitList;
}
