/*
 * Runs a six-tab item menu. Shared static tables hold the tab names, the form captions, the option
 * labels and the codes to send; cinitclone fills them when the class loads. Each instance appends
 * six item vectors to the shared itemLists, and tabIndex picks the vector to show. onEnter sets
 * the layout and creates the scrollers and soft keys. handleInput and onExit turn keys and taps
 * into tab and row changes, and each change calls rebuildButtons to choose the left soft key. On
 * tab 1, activateSelected opens the option menus that fill a form, and confirmAction sends that
 * form through PacketSender.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * On tab 1, while showingList is true, the screen shows a form of option rows rather than items;
 * the other tabs, and tab 1 after confirmAction, show the item vector for that tab.
 */
public final class ItemMenuScreen extends BaseScreen {
    /**
     * Holds one Vector of Item2 per tab, indexed by tabIndex. It is shared by every instance, and
     * refreshAvailableItems replaces element 3 outright.
     */
    public static Vector itemLists;
    /**
     * Its length of six sets the wrap point when handleInput moves past the last or first tab.
     */
    private static String[] categoryNames;
    public static short[] slotCounts;
    public static short[] slotLimits;
    /**
     * Form captions indexed by subTab: row 0 has five captions, row 1 has one (replaced on pointer
     * devices in onEnter) and row 2 has none.
     */
    private static String[][] rowLabels;
    /**
     * The 19 choices for form row 0. labelIndex indexes this array and codeIds in step.
     */
    private static String[] actionLabels;
    /**
     * Parallel to actionLabels. confirmAction sends the entry at labelIndex rather than the index
     * itself, and 13 is absent, so indices 13 to 18 send 14 to 19.
     */
    private static byte[] codeIds;
    /**
     * Five choices for form row 2. confirmAction sends subIndex + 1, so the first choice goes out
     * as 1.
     */
    private static String[] subLabels;
    /**
     * Four choices for form row 3. modeIndex also chooses the font in which paint draws that row.
     */
    private static String[] modeNames;
    /**
     * The widest row-0 caption in font 0, plus padding. paint and the tab-0 tap test place the
     * value column just past it.
     */
    private static short maxTextWidth;
    /**
     * Holds -1 when nothing is selected. In the tab 1 form it is a form row; elsewhere it is an
     * index into the current tab's item vector.
     */
    public int selectedIndex;
    /**
     * The single form value for subTab 1, sent as-is by confirmAction. When it is empty, paint
     * shows a placeholder.
     */
    public String customText;
    /**
     * While true, paint overlays the description box, and the up and down keys and touch scroll
     * its lines instead of moving the item selection.
     */
    public boolean showingDesc;
    /**
     * Drawn in the panel's bottom-right corner. On tab 4, a nonzero amount keeps the left soft key
     * active even when the list is empty.
     */
    public static long gold;
    /**
     * Set by showNext. paint draws it first so the panel appears over it, and onExit forwards to
     * it first.
     */
    public BaseScreen parentScreen;
    private KineticScroller itemList;
    private KineticScroller descList;
    /**
     * confirmAction clears it, which switches tab 1 from the form to tab 1's item list.
     */
    boolean showingList;
    /**
     * While true, the sideways keys change tabs. It starts true only on devices without a pointer,
     * so key users begin on the tab bar.
     */
    private boolean tabFocused;
    /**
     * Chooses which rowLabels row and which values row the form shows; confirmAction also branches
     * on it.
     */
    private byte subTab;
    /**
     * Stays within 0 to 5, because every change to it wraps by categoryNames.length.
     */
    private int tabIndex;
    int labelIndex;
    private int levelValue;
    int subIndex;
    private int modeIndex;
    private int countValue;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int textX;
    private int textY;
    private int textWidth;
    private int textHeight;
    /**
     * Nudge offsets for the title arrows. handleInput sets them to -5 or 5, and onExit moves each
     * one step back to 0 per call.
     */
    private int leftArrowOffset;
    private int rightArrowOffset;
    /**
     * Sideways bob of the selected form row's arrows, cycled by onExit.
     */
    private int arrowOffset;
    /**
     * Wrapped description text. A leading digit on a line chooses the font and is not drawn.
     */
    private String[] descLines;
    /**
     * One entry per socket slot of the described item, holding the icon code or -1 for an empty
     * slot. It is null when the item has no slots.
     */
    private byte[] iconBytes;
    private int lineIndex;
    /**
     * Loaded at most once, in onEnter. Items whose count is above 0 get this badge in
     * drawItemList.
     */
    private Image badgeImage;
    private MenuItem2 closeCommand;
    private MenuItem2 useCommand;
    private MenuItem2 infoCommand;

    /**
     * Requires the static tables from cinitclone, which the static initializer runs before any
     * constructor.
     */
    public ItemMenuScreen() {
        this.levelValue = 1;
        this.countValue = 0;
        this.showingList = true;
        this.subTab = 0;
        this.customText = "";
        this.descLines = new String[]{""};
        this.badgeImage = null;
        // Built once per instance and reused by rebuildButtons as the tab-2 left soft key.
        this.closeCommand = new MenuItem2("", new NoopAction3(this));
        // Appends one vector per tab. paint, handleInput and rebuildButtons look up itemLists by
        // tabIndex from 0 to 5, so each of those indices needs an entry.
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
        itemLists.addElement(new Vector());
    }

    /**
     * Rebuilds every static table. Because itemLists is recreated empty, vectors appended by
     * earlier constructors are lost. clears() nulls these tables, and this method must run again
     * before the class is used after that.
     */
    public static void cinitclone() {
        itemLists = new Vector();
        String[] categoryNamesTmp = new String[6];
        categoryNamesTmp[0] = CipherWorker.decrypt("");
        categoryNamesTmp[1] = CipherWorker.decrypt("");
        categoryNamesTmp[2] = CipherWorker.decrypt("");
        categoryNamesTmp[3] = CipherWorker.decrypt("");
        categoryNamesTmp[4] = CipherWorker.decrypt("");
        categoryNamesTmp[5] = CipherWorker.decrypt("");
        categoryNames = categoryNamesTmp;
        slotCounts = new short[6];
        slotLimits = new short[6];
        String[][] rowLabelsTmp = new String[3][];
        String[] rowLabelsRow0 = new String[5];
        rowLabelsRow0[0] = CipherWorker.decrypt("");
        rowLabelsRow0[1] = CipherWorker.decrypt("");
        rowLabelsRow0[2] = CipherWorker.decrypt("");
        rowLabelsRow0[3] = CipherWorker.decrypt("");
        rowLabelsRow0[4] = CipherWorker.decrypt("");
        rowLabelsTmp[0] = rowLabelsRow0;
        String[] rowLabelsRow1 = new String[1];
        rowLabelsRow1[0] = CipherWorker.decrypt("");
        rowLabelsTmp[1] = rowLabelsRow1;
        rowLabelsTmp[2] = new String[0];
        rowLabels = rowLabelsTmp;
        String[] actionLabelsTmp = new String[19];
        actionLabelsTmp[0] = CipherWorker.decrypt("");
        actionLabelsTmp[1] = CipherWorker.decrypt("");
        actionLabelsTmp[2] = CipherWorker.decrypt("");
        actionLabelsTmp[3] = CipherWorker.decrypt("");
        actionLabelsTmp[4] = CipherWorker.decrypt("");
        actionLabelsTmp[5] = CipherWorker.decrypt("");
        actionLabelsTmp[6] = CipherWorker.decrypt("");
        actionLabelsTmp[7] = CipherWorker.decrypt("");
        actionLabelsTmp[8] = CipherWorker.decrypt("");
        actionLabelsTmp[9] = CipherWorker.decrypt("");
        actionLabelsTmp[10] = CipherWorker.decrypt("");
        actionLabelsTmp[11] = CipherWorker.decrypt("");
        actionLabelsTmp[12] = CipherWorker.decrypt("");
        actionLabelsTmp[13] = CipherWorker.decrypt("");
        actionLabelsTmp[14] = CipherWorker.decrypt("");
        actionLabelsTmp[15] = CipherWorker.decrypt("");
        actionLabelsTmp[16] = CipherWorker.decrypt("");
        actionLabelsTmp[17] = CipherWorker.decrypt("");
        actionLabelsTmp[18] = CipherWorker.decrypt("");
        actionLabels = actionLabelsTmp;
        // Nineteen codes, one per actionLabels entry. The value 13 is skipped, so the
        // index-to-code mapping shifts by one from index 13 onward.
        codeIds = new byte[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 14, 15, 16, 17, 18, 19
        };
        subLabels = new String[]{
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt("")
        };
        modeNames = new String[]{
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt(""),
            CipherWorker.decrypt("")
        };
        gold = 0L;
    }

    /**
     * Returns to tab 1 with nothing selected and clears the form values and description. It calls
     * reset on both scrollers, so onEnter must have created them first.
     */
    public final void reset() {
        this.selectedIndex = -1;
        this.lineIndex = 0;
        this.tabIndex = 1;
        this.showingList = true;
        // A key device starts with the tab bar focused; a pointer device starts with rows active.
        this.tabFocused = !MainCanvas.pointerCapable;
        this.labelIndex = 0;
        this.subIndex = 0;
        this.modeIndex = 0;
        this.levelValue = 1;
        this.showingDesc = false;
        this.descLines = new String[]{""};
        this.itemList.reset();
        this.descList.reset();
        this.rebuildButtons();
    }

    /**
     * onEnter runs before super.show so the layout, scrollers and soft keys exist before the
     * screen appears.
     */
    public final void show() {
        this.onEnter();
        super.show();
    }

    /**
     * Records next so that paint draws it behind this panel and onExit forwards to it.
     */
    public final void showNext(final BaseScreen next) {
        this.parentScreen = next;
        this.onEnter();
        super.showNext(next);
    }

    /**
     * Sets the layout from the screen size, resets the selection and form state, and creates new
     * soft keys and scrollers, so no scroll position survives a re-entry.
     */
    public final void onEnter() {
        if (MainCanvas.pointerCapable) {
            // Pointer devices get a different caption for the single subTab-1 form row.
            rowLabels[1][0] = Strings.lookup("");
        }
        // The badge is loaded once. If loading fails it stays null and is tried again on the next
        // entry.
        if (this.badgeImage == null) {
            try {
                this.badgeImage = Image.createImage(Strings.lookup(""));
            } catch (Exception e) {
            }
        }
        // For example, on a 240x320 screen: width 234, height 290 capped to 240, panelX = 120 -
        // 117 = 3, and panelY = 160 - 120 - 10 = 30, which is kept because it is at least 8.
        int width = MainCanvas.screenWidth - 6;
        int height = MainCanvas.screenHeight - 30;
        if (width > 320) {
            width = 320;
        }
        if (height > 240) {
            height = 240;
        }
        this.panelWidth = width;
        this.panelHeight = height;
        this.panelX = MainCanvas.screenWidth / 2 - this.panelWidth / 2;
        this.panelY = MainCanvas.screenHeight / 2 - this.panelHeight / 2 - 10;
        if (this.panelY < 8) {
            this.panelY = 8;
        }
        // With the same 240x320 screen: textWidth is 200 (cap), textHeight is 240 capped to 180,
        // textX = 120 - 100 = 20 and textY = 160 - 90 = 70.
        this.textWidth = MainCanvas.screenWidth - 40;
        if (this.textWidth > 200) {
            this.textWidth = 200;
        }
        this.textHeight = MainCanvas.screenHeight - 80;
        if (this.textHeight > 180) {
            this.textHeight = 180;
        }
        this.textX = MainCanvas.screenWidth / 2 - this.textWidth / 2;
        this.textY = MainCanvas.screenHeight / 2 - this.textHeight / 2;
        if (this.textY < 5) {
            this.textY = 5;
        }
        // Measures every row-0 caption in font 0 and keeps the widest. paint then sets the value
        // column at the greater of that edge and 40 pixels left of centre.
        int index = 0;
        while (index < rowLabels[0].length) {
            if (maxTextWidth < Fonts.fonts[0].stringWidth(rowLabels[0][index])) {
                maxTextWidth = (short)Fonts.fonts[0].stringWidth(rowLabels[0][index]);
            }
            ++index;
        }
        maxTextWidth += 5;
        this.selectedIndex = -1;
        this.tabFocused = !MainCanvas.pointerCapable;
        this.showingDesc = false;
        this.labelIndex = 0;
        this.subIndex = 0;
        this.modeIndex = 0;
        this.levelValue = 1;
        // On pointer devices the centre soft key has an empty label but keeps its action, which
        // onExit and taps still run.
        this.centerButton = new MenuItem2(MainCanvas.pointerCapable ? "" : Strings.lookup(""), new RefreshAction9(this));
        this.rightButton = new MenuItem2(Strings.lookup(""), new ResumeAction2(this));
        this.useCommand = new MenuItem2(Strings.lookup(""), new CollectAction(this));
        this.infoCommand = new MenuItem2(Strings.lookup(""), new RefreshAction6(this));
        this.itemList = new KineticScroller();
        this.itemList.reset();
        this.descList = new KineticScroller();
        this.descList.reset();
        // On pointer devices the buttons are rebuilt again after super.onEnter, and the panel is
        // shortened by 10 pixels.
        this.rebuildButtons();
        super.onEnter();
        if (MainCanvas.pointerCapable) {
            this.rebuildButtons();
            this.panelHeight -= 10;
        }
    }

    /**
     * Adds nothing while the tab bar has focus. Otherwise it closes any open description and adds
     * two entries.
     */
    public final void addMenuEntries(final Vector entries) {
        if (this.tabFocused) {
            return;
        }
        this.showingDesc = false;
        entries.addElement(new MenuItem2(CipherWorker.decrypt(""), new SchedulerStartAction(this)));
        entries.addElement(new MenuItem2(CipherWorker.decrypt(""), new RefreshAction3(this)));
    }

    /**
     * An item whose name matches the player's own name only shows a message. Any other item asks
     * for confirmation, and the row index is carried into the confirm action.
     */
    public final void onItemClicked(final int index, final Item2 item) {
        if (item.name.equals(MainCanvas.battleScreen.player.playerName)) {
            MainCanvas.showTextIfAllowed(Strings.lookup(""));
        } else {
            MainCanvas.showChoice(Strings.lookup(""), new ConfirmAction2(this, index));
        }
    }

    /**
     * Shows nothing on a key device while the tab bar has focus, or when the current tab is empty.
     * If selectedIndex is out of range, the overlay still opens, with one blank line.
     */
    protected final void showItemDescription() {
        Vector items = (Vector)itemLists.elementAt(this.tabIndex);
        if (this.tabFocused && !MainCanvas.pointerCapable || items.size() == 0) {
            return;
        }
        this.lineIndex = 0;
        Item2 item = null;
        if (this.selectedIndex >= 0 && this.selectedIndex < items.size()) {
            item = (Item2)items.elementAt(this.selectedIndex);
            // The sent flag makes a request go out once per item: its level and the player id are
            // sent the first time it is described.
            if (!item.sent) {
                item.sent = true;
                PacketSender.getInstance().sendTwoShorts(item.level, MainCanvas.battleScreen.player.id);
            }
        }
        String[] lines = new String[]{""};
        if (item != null) {
            this.iconBytes = null;
            // Slots start at -1 (empty). The first modifier of type 3 fills slotsPerModifier slots
            // with the icon code at its id minus 10, then the search stops. For example, a stat
            // with id 12 uses statIconCodes[2].
            if (item.iconCount > 0) {
                this.iconBytes = new byte[item.iconCount];
                int i = 0;
                while (i < item.iconCount) {
                    this.iconBytes[i] = -1;
                    ++i;
                }
                byte slot = 0;
                i = 0;
                while (i < item.modifiers.size()) {
                    ItemStat stat;
                    if ((stat = (ItemStat)item.modifiers.elementAt(i)).getType(false) == 3) {
                        int j = 0;
                        while (j < item.slotsPerModifier) {
                            this.iconBytes[slot++] = GameAssets.statIconCodes[stat.getId() - 10];
                            ++j;
                        }
                        break;
                    }
                    ++i;
                }
            }
            // Wraps to 10 pixels narrower than the box, so 190 pixels for a 200-pixel box.
            lines = Fonts.fonts[0].wrapText(item.describe(false), this.textWidth - 10);
        }
        this.descLines = new String[]{""};
        this.descLines = lines;
        this.showingDesc = true;
    }

    /**
     * Opens a dialog with two three-character fields for the selected item. Items flagged in
     * template field 9, or with a duration, get a message instead.
     */
    protected final void openCountInput() {
        final Vector items = (Vector)itemLists.elementAt(this.tabIndex);
        if (this.selectedIndex >= 0 && this.selectedIndex < items.size()) {
            Item2 item;
            if (Item2.isMarked((item = (Item2)items.elementAt(this.selectedIndex)).getTemplate().fields[9]) || item.durationMinutes > 0) {
                MainCanvas.showTextIfAllowed(CipherWorker.decrypt(""));
                return;
            }
            TextField2 firstField;
            (firstField = new TextField2(10, 40, 120, rowHeight)).setMaxLength(3);
            firstField.focused = true;
            firstField.setText(CipherWorker.decrypt(""));
            ((ActionMenu)DialogScreen.getInstance()).rightButton = firstField.popup;
            TextField2 secondField;
            (secondField = new TextField2(10, 75, 120, rowHeight)).setMaxLength(3);
            secondField.setText(CipherWorker.decrypt(""));
            // The dialog is 140x100, placed 70 pixels left of rightX and rowHeight + 120 pixels
            // above the bottom. RangeCheckAction receives both fields and the item, to check them
            // when confirmed.
            DialogScreen.getInstance().open(MainCanvas.rightX - 70, MainCanvas.screenHeight - rowHeight - 120, 140, 100, CipherWorker.decrypt(""), new MenuItem2(CipherWorker.decrypt(""), new RangeCheckAction(firstField, secondField, item)));
            DialogScreen.getInstance().content = new ToggleRow(firstField, secondField);
            // Shown over the HUD rather than over this screen.
            DialogScreen.getInstance().showNext(MainCanvas.hud);
        }
    }

    /**
     * Draws a one-pixel rule two pixels wider than the panel, starting at x.
     */
    private void drawDivider(final Graphics g, final int x, final int y) {
        g.setColor(9605778);
        g.fillRect(x, y, this.panelWidth + 2, 1);
    }

    /**
     * Draws in this order: the parent screen, the panel, the title bar, the gold amount, then the
     * form or item rows, then the description overlay, and last the base screen.
     */
    public final void paint(final Graphics g) {
        if (this.parentScreen != null) {
            this.parentScreen.paint(g);
        }
        MainCanvas.setupClip(g);
        GameAssets.drawTiledPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        g.setColor(7961465);
        g.fillRect(MainCanvas.rightX - 51, this.panelY + 7, 102, 22);
        // The title fill colour changes while the tab bar has focus.
        g.setColor(!this.tabFocused ? 2368548 : 30611);
        g.fillRect(MainCanvas.rightX - 50, this.panelY + 8, 100, 20);
        Fonts.fonts[0].drawText(g, categoryNames[this.tabIndex], MainCanvas.screenWidth / 2, this.panelY + 10, 2);
        // The same arrow image is drawn as-is on the left and with drawRegion transform 2 (mirror)
        // on the right, 40 pixels each side of rightX, both centred (anchor 3).
        g.drawImage(GameAssets.titleImage, MainCanvas.rightX - 40 + this.leftArrowOffset, this.panelY + 17, 3);
        g.drawRegion(GameAssets.titleImage, 0, 0, 11, 7, 2, MainCanvas.rightX + 40 + this.rightArrowOffset, this.panelY + 17, 3);
        Fonts.fonts[0].drawText(g, gold + CipherWorker.decrypt(""), this.panelX + this.panelWidth - 4, this.panelY + this.panelHeight - 12, 1);
        if (this.tabIndex == 1) {
            int rowStep = lineHeight + 10;
            int top = this.panelY + 40;
            if (this.showingList) {
                // The scroll range is set from the five row-0 rows, at lineHeight + 10 each.
                this.itemList.configure(rowLabels[0].length, rowStep, this.panelX + 6, this.panelY + 40, this.panelWidth, this.panelHeight - 40, true, 0);
                this.itemList.applyClip(g, this.panelX + 6, this.panelY + 40, this.panelWidth - 12, this.panelHeight - 55);
                int row = 0;
                while (row < rowLabels[this.subTab].length) {
                    Fonts.fonts[0].drawText(g, rowLabels[this.subTab][row], this.panelX + 6, top + row * rowStep, 0);
                    ++row;
                }
                // Row 0 pairs with the five captions: action label, level, sub label, mode name,
                // count. Row 1 holds the custom text.
                String[][] values = new String[][]{
                    {actionLabels[this.labelIndex], new StringBuffer(String.valueOf(this.levelValue)).toString(), subLabels[this.subIndex], modeNames[this.modeIndex], new StringBuffer(String.valueOf(this.countValue)).toString()},
                    {this.customText.equals("") ? CipherWorker.decrypt("") : this.customText}
                };
                // The mode row is drawn in a font picked by the mode, with fonts 1 and 3 swapped
                int modeFont = this.modeIndex;
                if (this.modeIndex == 1) {
                    modeFont = 3;
                } else if (this.modeIndex == 3) {
                    modeFont = 1;
                }
                row = 0;
                while (row < values[this.subTab].length) {
                    // Uses the greater of panelX + 6 + maxTextWidth and centre - 40. For example,
                    // with panelX 3 and width 60 on a 240-wide screen, 69 loses to 80. The
                    // selected row's two arrows move out by arrowOffset.
                    int arrowX = MainCanvas.screenWidth / 2 - 40 <= this.panelX + 6 + maxTextWidth ? this.panelX + 6 + maxTextWidth : MainCanvas.screenWidth / 2 - 40;
                    String text = values[this.subTab][row];
                    Fonts font = Fonts.fonts[row == 3 ? modeFont : 0];
                    int y = top + row * rowStep;
                    g.drawImage(GameAssets.titleImage, arrowX + 100 + (this.selectedIndex == row ? this.arrowOffset : 0), y + 7, 3);
                    g.drawRegion(GameAssets.titleImage, 0, 0, 11, 7, 2, arrowX - (this.selectedIndex == row ? this.arrowOffset : 0), y + 7, 3);
                    font.drawText(g, text, arrowX + 50, y, 2);
                    ++row;
                }
            } else {
                // After confirmAction, tab 1 shows its own item vector.
                this.drawItemList(g, (Vector)itemLists.elementAt(1), true);
            }
        } else {
            this.drawItemList(g, (Vector)itemLists.elementAt(this.tabIndex), false);
        }
        if (this.showingDesc) {
            this.drawDescription(g);
        }
        super.paint(g);
    }

    /**
     * Each item takes three text lines plus 10 pixels. For example, lineHeight 12 gives rowStep
     * 46, so item 2 starts 92 pixels below panelY + 40.
     */
    private void drawItemList(final Graphics g, final Vector items, final boolean alternate) {
        int rowStep = lineHeight * 3 + 10;
        this.itemList.configure(items.size(), rowStep, this.panelX + 6, this.panelY + 40, this.panelWidth, this.panelHeight - 40, true, 0);
        this.itemList.applyClip(g, this.panelX + 6, this.panelY + 40, this.panelWidth - 12, this.panelHeight - 55);
        boolean selectedDrawn = false;
        int index = 0;
        while (index < items.size()) {
            Item2 item = (Item2)items.elementAt(index);
            int top = this.panelY + 40 + index * rowStep;
            StringTable template = GameAssets.findTemplate(item.templateId);
            // Only rows that overlap the visible area after the scroller's displayOffset is
            // subtracted are drawn.
            if (top + rowStep - this.itemList.displayOffset >= this.panelY + 30 && top - this.itemList.displayOffset <= this.panelY + this.panelHeight) {
                if (this.selectedIndex == index) {
                    g.setColor(34949);
                    g.fillRect(this.panelX - 1, top - 5, this.panelWidth - 2, rowStep);
                    selectedDrawn = true;
                }
                if (item.count > 0) {
                    g.drawImage(this.badgeImage, this.panelX + 12, top + 20, 0);
                }
                this.drawDivider(g, this.panelX, top - 5);
                g.drawImage(GameAssets.boardImage, this.panelX + 6, top, 0);
                String[] statLines = item.getStatLines();
                int line = 0;
                while (line < statLines.length) {
                    // A leading digit selects the font and is not drawn
                    byte fontIndex = (byte)(statLines[line].charAt(0) - 48);
                    int start = 1;
                    if (!MenuScreen4.isDigit(statLines[line].charAt(0))) {
                        fontIndex = 0;
                        start = 0;
                    }
                    Fonts.fonts[fontIndex >= 5 ? 0 : fontIndex].drawText(g, statLines[line].substring(start), 30 + this.panelX, top + line * lineHeight + 2, 0);
                    ++line;
                }
                SpriteCache.drawItem(g, template.iconId, 16 + this.panelX, top + 8);
            }
            ++index;
        }
        // Closes the last row with a rule 5 pixels above where the next row would start.
        this.drawDivider(g, this.panelX, this.panelY + 40 + items.size() * rowStep - 5);
        if (selectedDrawn && (this.selectedIndex == 0 || this.selectedIndex == 1)) {
            MainCanvas.setupClip(g);
            items.elementAt(this.selectedIndex);
        }
    }

    /**
     * Draws a one-pixel frame around the text box, then scrolls the lines at lineHeight + 2 each.
     */
    private void drawDescription(final Graphics g) {
        MainCanvas.setupClip(g);
        g.setColor(16774720);
        g.fillRect(this.textX - 1, this.textY - 1, this.textWidth + 2, this.textHeight + 2);
        g.setColor(25695);
        g.fillRect(this.textX, this.textY, this.textWidth, this.textHeight);
        this.descList.configure(this.descLines.length, lineHeight + 2, this.textX, this.textY, this.textWidth, this.textHeight, true, 0);
        this.descList.applyClip(g, this.textX, this.textY, this.textWidth, this.textHeight);
        int iconShift = 0;
        int line = 0;
        while (line < this.descLines.length) {
            // Socket icons go between the first and second line
            if (line == 1 && this.iconBytes != null && this.iconBytes.length > 0) {
                int slot = 0;
                while (slot < this.iconBytes.length) {
                    g.drawImage(GameAssets.gaugeImage, this.textX + 12 + slot * 20, this.textY + 12 + iconShift, 3);
                    if (this.iconBytes[slot] != -1) {
                        GameAssets.drawSpecialB(g, this.iconBytes[slot], this.textX + 12 + slot * 20, this.textY + 12 + iconShift);
                    }
                    ++slot;
                }
                iconShift += 18;
            }
            // Empty lines draw nothing but keep their vertical space.
            if (!this.descLines[line].equals("")) {
                byte fontIndex = (byte)(this.descLines[line].charAt(0) - 48);
                int start = 1;
                if (!MenuScreen4.isDigit(this.descLines[line].charAt(0))) {
                    fontIndex = 0;
                    start = 0;
                }
                Fonts.fonts[fontIndex >= 5 ? 0 : fontIndex].drawText(g, this.descLines[line].substring(start), this.textX + 4, this.textY + 4 + line * (lineHeight + 2) + iconShift, 0);
            }
            ++line;
        }
    }

    /**
     * Each call forwards to the parent, steps the arrow animations, and then, when no layer is
     * active and the loader is idle, passes touch to the description scroller or the item
     * scroller.
     */
    public final void onExit() {
        SelectionState2 touch;
        if (this.parentScreen != null) {
            this.parentScreen.onExit();
        }
        // Cycles 4, 3, 2, 1, 5: at 1 it drops to 0 and is reset to 5.
        if (this.arrowOffset > 0) {
            --this.arrowOffset;
        }
        if (this.arrowOffset <= 0) {
            this.arrowOffset = 5;
        }
        if (this.leftArrowOffset < 0) {
            ++this.leftArrowOffset;
        }
        if (this.rightArrowOffset > 0) {
            --this.rightArrowOffset;
        }
        if (MainCanvas.activeLayer == null && !MainCanvas.loader.busy) {
            if (this.showingDesc) {
                if ((touch = this.descList.processTouch()).dragging || touch.committed) {
                    this.lineIndex = touch.index;
                }
                this.descList.update();
            } else {
                if ((touch = this.itemList.processTouch()).dragging || touch.committed) {
                    this.selectedIndex = touch.index;
                }
                // A press inside the panel below the title, on a row, runs the centre soft key's
                // action and consumes the press.
                if (MainCanvas.isPointerInRect(this.panelX, this.panelY + 30, this.panelWidth, this.panelHeight - 30) && MainCanvas.pointerDown) {
                    MainCanvas.pointerDown = false;
                    if (touch.index != -1) {
                        if (this.centerButton != null) {
                            this.centerButton.action.execute();
                        }
                    }
                }
                this.itemList.update();
            }
        }
        super.onExit();
    }

    /**
     * With the tab bar focused, key 4 goes to the previous tab, key 6 to the next, and key 8 moves
     * focus to row 0. Otherwise keys 2 and 8 move through form rows, item rows or description
     * lines. Taps are handled afterwards.
     */
    public final void handleInput() {
        if (this.tabFocused) {
            if (MainCanvas.keysPressed[4]) {
                MainCanvas.keysPressed[4] = false;
                --this.tabIndex;
                // For example, going back from tab 0 wraps to tab 5; going forward from tab 5
                // wraps to tab 0.
                if (this.tabIndex < 0) {
                    this.tabIndex = categoryNames.length - 1;
                }
                this.leftArrowOffset = -5;
                this.itemList.reset();
                this.selectedIndex = -1;
                this.rebuildButtons();
            } else if (MainCanvas.keysPressed[6]) {
                MainCanvas.keysPressed[6] = false;
                ++this.tabIndex;
                if (this.tabIndex > categoryNames.length - 1) {
                    this.tabIndex = 0;
                }
                this.rightArrowOffset = 5;
                this.itemList.reset();
                this.selectedIndex = -1;
                this.rebuildButtons();
            }
            if (MainCanvas.keysPressed[8]) {
                MainCanvas.keysPressed[8] = false;
                this.selectedIndex = 0;
                this.tabFocused = false;
                this.rebuildButtons();
            }
        } else {
            final Vector items;
            int size = (items = (Vector)itemLists.elementAt(this.tabIndex)).size();
            // In the tab 1 form, moving up past row 0 gives focus back to the tab bar, and moving
            // down past the last caption of the current subTab wraps to row 0.
            if (this.showingList && this.tabIndex == 1) {
                if (MainCanvas.keysPressed[2]) {
                    MainCanvas.keysPressed[2] = false;
                    --this.selectedIndex;
                    if (this.selectedIndex <= -1) {
                        this.selectedIndex = -1;
                        this.tabFocused = true;
                        this.rebuildButtons();
                    }
                    this.itemList.centerOn(this.selectedIndex * this.itemList.cellSize);
                } else if (MainCanvas.keysPressed[8]) {
                    MainCanvas.keysPressed[8] = false;
                    ++this.selectedIndex;
                    if (this.selectedIndex > rowLabels[this.subTab].length - 1) {
                        this.selectedIndex = 0;
                    }
                    this.itemList.centerOn(this.selectedIndex * this.itemList.cellSize);
                }
            } else if (!this.tabFocused) {
                if (MainCanvas.keysPressed[2]) {
                    MainCanvas.keysPressed[2] = false;
                    // Description lines wrap at both ends. Item selection wraps only downward;
                    // moving up past the first item focuses the tab bar.
                    if (this.showingDesc) {
                        --this.lineIndex;
                        if (this.lineIndex < 0) {
                            this.lineIndex = this.descLines.length - 1;
                        }
                        this.descList.centerOn(this.lineIndex * this.descList.cellSize);
                    } else {
                        --this.selectedIndex;
                        if (this.selectedIndex <= -1) {
                            this.selectedIndex = -1;
                            this.tabFocused = true;
                        }
                        this.rebuildButtons();
                        this.itemList.centerOn(this.selectedIndex * this.itemList.cellSize);
                    }
                } else if (MainCanvas.keysPressed[8]) {
                    MainCanvas.keysPressed[8] = false;
                    if (this.showingDesc) {
                        ++this.lineIndex;
                        if (this.lineIndex > this.descLines.length - 1) {
                            this.lineIndex = 0;
                        }
                        this.descList.centerOn(this.lineIndex * this.descList.cellSize);
                    } else {
                        ++this.selectedIndex;
                        if (this.selectedIndex > size - 1) {
                            this.selectedIndex = 0;
                        }
                        this.rebuildButtons();
                        this.itemList.centerOn(this.selectedIndex * this.itemList.cellSize);
                    }
                }
            }
        }
        super.handleInput();
        // Taps are ignored while a layer is active, the loader is busy or the description is open.
        if (MainCanvas.activeLayer == null && !MainCanvas.loader.busy && !this.showingDesc) {
            switch (this.tabIndex) {
                case 0:
                    // On tab 0, a tap in a 100-pixel-wide, four-row strip at the value column
                    // selects a row. For example, with lineHeight 12 and panelY 30, pointerY 100
                    // gives (100 - 60) / 22 = 1.
                    if (MainCanvas.pointerDown
                            && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2 - 40 <= this.panelX + 6 + maxTextWidth ? this.panelX + 6 + maxTextWidth : MainCanvas.screenWidth / 2 - 40, this.panelY + 30, 100, 4 * (lineHeight + 10))) {
                        final int row = (MainCanvas.pointerY - (this.panelY + 30)) / (lineHeight + 10);
                        MainCanvas.pointerDown = false;
                        this.rebuildButtons();
                        if (row >= 0 && row <= 3) {
                            this.selectedIndex = row;
                            if (this.centerButton != null) {
                                this.centerButton.action.execute();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Any remaining tap clears tab focus and is consumed.
            if (MainCanvas.pointerDown) {
                this.tabFocused = false;
                MainCanvas.pointerDown = false;
                // A tap on the title bar switches tabs, left or right of the centre
                if (MainCanvas.pointerY >= this.panelY) {
                    if (MainCanvas.pointerY <= this.panelY + 25) {
                        if (MainCanvas.pointerX < MainCanvas.screenWidth / 2 + this.panelWidth / 2 && MainCanvas.pointerX > MainCanvas.screenWidth / 2) {
                            this.tabIndex++;
                            if (this.tabIndex > categoryNames.length - 1) {
                                this.tabIndex = 0;
                            }
                            this.rightArrowOffset = 5;
                            this.itemList.reset();
                            this.selectedIndex = -1;
                            this.rebuildButtons();
                        } else if (MainCanvas.pointerX > this.panelX && MainCanvas.pointerX < MainCanvas.screenWidth / 2) {
                            --this.tabIndex;
                            if (this.tabIndex < 0) {
                                this.tabIndex = categoryNames.length - 1;
                            }
                            this.leftArrowOffset = -5;
                            this.itemList.reset();
                            this.selectedIndex = -1;
                            this.rebuildButtons();
                        }
                    }
                }
                // After a tap, the first item is selected if the tab has items and nothing is
                // selected yet.
                if (((Vector)itemLists.elementAt(this.tabIndex)).size() > 0) {
                    if (this.selectedIndex == -1) {
                        this.selectedIndex = 0;
                    }
                }
                this.rebuildButtons();
            }
        }
    }

    /**
     * Switches tab 1 to its item list. subTab 0 sends five values: level, code, mode, sub index +
     * 1 and count. For example, labelIndex 13 and subIndex 0 send code 14 and 1. subTab 1 sends
     * the custom text.
     */
    public final void confirmAction() {
        this.showingList = false;
        this.selectedIndex = -1;
        if (this.subTab == 0) {
            PacketSender.getInstance().sendSixBytes(this.levelValue, codeIds[this.labelIndex], this.modeIndex, this.subIndex + 1, this.countValue);
        } else if (this.subTab == 1) {
            PacketSender.getInstance().sendTypeSeven(this.customText);
        }
    }

    /**
     * Does nothing while the dialog screen is current. The menus built here hold actions given
     * this screen; those actions store the chosen value.
     */
    public final void activateSelected() {
        if (MainCanvas.currentScreen == DialogScreen.getInstance()) {
            return;
        }
        if (this.tabIndex == 1) {
            if (!this.showingList) {
                if (MainCanvas.pointerCapable) {
                    final Vector menu;
                    (menu = new Vector()).addElement(this.infoCommand);
                    MainCanvas.loader.showMenu(menu, 2);
                } else {
                    this.showItemDescription();
                }
            } else {
                Vector options = new Vector();
                if (this.subTab == 0) {
                    switch (this.selectedIndex) {
                        case 0:
                            for (int i = 0; i < actionLabels.length; i++) {
                                options.addElement(new MenuItem2(actionLabels[i], new AssignValueAction(this)));
                            }
                            MainCanvas.loader.showMenu(options, 2);
                            break;
                        case 1:
                            // Row 1 opens the input layer with ParseIndexAction and makes it the
                            // active layer, which stops touch and tap handling here until it
                            // closes.
                            MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new ParseIndexAction(this), 3, 3, true);
                            MainCanvas.activeLayer = MainCanvas.mapScreen;
                            break;
                        case 2:
                            for (int i = 0; i < subLabels.length; i++) {
                                options.addElement(new MenuItem2(subLabels[i], new RefreshAction12(this)));
                            }
                            MainCanvas.loader.showMenu(options, 2);
                            break;
                        case 3:
                            for (int i = 0; i < modeNames.length; i++) {
                                options.addElement(new MenuItem2(modeNames[i], new ActionTask(this)));
                            }
                            MainCanvas.loader.showMenu(options, 2);
                            break;
                        case 4:
                            // Row 4 offers 16 entries, each a fixed prefix followed by its number
                            // 0 to 15.
                            for (int i = 0; i < 16; i++) {
                                options.addElement(new MenuItem2(new StringBuffer(String.valueOf(CipherWorker.decrypt(""))).append(i).toString(), new OpenScreenAction(this)));
                            }
                            MainCanvas.loader.showMenu(options, 2);
                            break;
                        default:
                            break;
                    }
                } else if (this.subTab == 1 && this.selectedIndex > -1) {
                    MainCanvas.mapScreen.show(CipherWorker.decrypt(""), new ReadNameAction(this), 0, 25, true);
                    MainCanvas.activeLayer = MainCanvas.mapScreen;
                }
            }
        } else if (MainCanvas.pointerCapable) {
            final Vector menu;
            (menu = new Vector()).addElement(this.infoCommand);
            MainCanvas.loader.showMenu(menu, 2);
        } else {
            this.showItemDescription();
        }
    }

    /**
     * Replaces tab 3's vector with a newly built list. rebuildButtons calls this whenever tab 3 is
     * current, so that tab's contents are rebuilt on each button change.
     */
    public static void refreshAvailableItems() {
        itemLists.setElementAt(Item2.listAvailable(), 3);
    }

    /**
     * True only on tab 0, or on tab 1 after the form is sent, when the tab bar is not focused,
     * selectedIndex is within the list and the selected item's count is above 0. For example,
     * selectedIndex -1 gives false.
     */
    public final boolean canUseSelected() {
        if (this.tabIndex == 0) {
            if (((Vector)itemLists.elementAt(this.tabIndex)).size() > 0 && !this.tabFocused && this.selectedIndex < ((Vector)itemLists.elementAt(this.tabIndex)).size()) {
                if (this.selectedIndex < 0) {
                    return false;
                }
                if (((Item2)((Vector)itemLists.elementAt(this.tabIndex)).elementAt(this.selectedIndex)).count > 0) {
                    return true;
                }
            }
        } else if (this.tabIndex == 1 && !this.showingList && ((Vector)itemLists.elementAt(this.tabIndex)).size() > 0 && !this.tabFocused && this.selectedIndex < ((Vector)itemLists.elementAt(this.tabIndex)).size()) {
            if (this.selectedIndex < 0) {
                return false;
            }
            if (((Item2)((Vector)itemLists.elementAt(this.tabIndex)).elementAt(this.selectedIndex)).count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the left soft key for the current tab. On tab 0, if no branch matches (unfocused
     * with an empty list), the previous left key stays in place.
     */
    public final void rebuildButtons() {
        if (this.tabIndex == 3) {
            refreshAvailableItems();
        }
        if (this.tabIndex == 0) {
            if (this.canUseSelected()) {
                this.leftButton = new MenuItem2(Strings.lookup(""), new OptionsAction2(this));
                return;
            }
            if (this.tabFocused) {
                this.leftButton = new MenuItem2("", new NoOpAction5(this));
                return;
            }
            if (((Vector)itemLists.elementAt(this.tabIndex)).size() > 0) {
                this.leftButton = new MenuItem2(Strings.lookup(""), new SelectItemAction8(this));
                return;
            }
        } else {
            if (this.tabIndex == 1) {
                this.leftButton = new MenuItem2(Strings.lookup(""), new MenuBuilder(this));
                return;
            }
            if (this.tabIndex == 2) {
                this.leftButton = this.closeCommand;
                return;
            }
            if (this.tabIndex == 3) {
                this.leftButton = this.useCommand;
                return;
            }
            if (this.tabIndex == 4) {
                final Vector items;
                // Tab 4 offers its action when it has items or when gold is above 0; otherwise it
                // gets a blank key.
                if ((items = (Vector)itemLists.elementAt(this.tabIndex)).size() > 0 || gold > 0L) {
                    this.leftButton = new MenuItem2(Strings.lookup(""), new ListMenuAction(this, items));
                    return;
                }
                this.leftButton = new MenuItem2("", new EmptyAction(this));
                return;
            }
            if (this.tabIndex == 5) {
                if (((Vector)itemLists.elementAt(this.tabIndex)).size() == 0 || this.tabFocused) {
                    this.leftButton = new MenuItem2("", new NoopAction(this));
                    return;
                }
                this.leftButton = new MenuItem2(Strings.lookup(""), new MenuAction(this));
            }
        }
    }

    /**
     * Rebuilds the lines and socket icons from the current selection, but only while the overlay
     * is open, so a closed overlay stays closed.
     */
    public final void refreshDescription() {
        if (this.showingDesc) {
            this.showItemDescription();
        }
    }

    // Static accessors for this screen's private state
    static int tabIndexOf(final ItemMenuScreen screen) {
        return screen.tabIndex;
    }

    static void setLabelIndex(final ItemMenuScreen screen, final int value) {
        screen.labelIndex = value;
    }

    static void setLevelValue(final ItemMenuScreen screen, final int value) {
        screen.levelValue = value;
    }

    static int levelValueOf(final ItemMenuScreen screen) {
        return screen.levelValue;
    }

    static void setSubIndex(final ItemMenuScreen screen, final int value) {
        screen.subIndex = value;
    }

    static void setModeIndex(final ItemMenuScreen screen, final int value) {
        screen.modeIndex = value;
    }

    static void setCountValue(final ItemMenuScreen screen, final int value) {
        screen.countValue = value;
    }

    static boolean isTabFocused(final ItemMenuScreen screen) {
        return screen.tabFocused;
    }

    static boolean isShowingList(final ItemMenuScreen screen) {
        return screen.showingList;
    }

    static byte subTabOf(final ItemMenuScreen screen) {
        return screen.subTab;
    }

    static void setSubTab(final ItemMenuScreen screen, final byte value) {
        screen.subTab = value;
    }

    static void setShowingList(final ItemMenuScreen screen, final boolean value) {
        screen.showingList = false;
    }

    /**
     * Nulls every static table. Any later construction, paint or input that reaches them fails
     * until cinitclone runs again.
     */
    public static void clears() {
        ItemMenuScreen.itemLists = null;
        ItemMenuScreen.categoryNames = null;
        ItemMenuScreen.slotCounts = null;
        ItemMenuScreen.slotLimits = null;
        ItemMenuScreen.rowLabels = null;
        ItemMenuScreen.actionLabels = null;
        ItemMenuScreen.codeIds = null;
        ItemMenuScreen.subLabels = null;
        ItemMenuScreen.modeNames = null;
        ItemMenuScreen.maxTextWidth = 0;
        ItemMenuScreen.gold = 0L;
    }
    
    static {
        // Tables are filled at class load, before any constructor appends to itemLists.
        Bootstrap.init(125);
        cinitclone();
    }

    public static boolean active;
    public int cursor;
    public Object data;
    public Object entries;
    public short itemIndex;
    public int listIndex;
    public boolean listShown;
    public boolean nestedOpen;
    public BaseScreen owner;
    public BattleScreen parent;
    public int targetId;
    public void closeNested() {
    }
    // the tab shown, under the name the buy key reads it by
    public static int getCategoryIndex(ItemMenuScreen screen) {
        return tabIndexOf(screen);
    }
}
