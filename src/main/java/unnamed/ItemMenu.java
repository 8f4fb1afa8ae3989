/*
 * Shows a framed panel with a row of item stacks above a row of units, a set of slot boxes showing
 * the current picks, and a scrollable detail box of wrapped text. setMode fixes how many slots
 * there are and where they sit, then rebuildLists refills the static records and units vectors and
 * re-points the static selections (selectedItem, selectedItemRecord, secondRecord, compareRecord)
 * at the fresh objects. Each frame handleInput counts down the blink cooldown, slides the slots
 * and routes touch input through three ScrollControllers, while onEnter handles key presses and
 * paint draws everything from the same indices. Most state is static: cinitclone seeds it when the
 * class loads and clears sets it back to null or zero.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A single shared screen. setMode, either directly or through reset, must run before handleInput
 * or paint, because the slot arrays they read are only created there.
 */
public final class ItemMenu extends BaseScreen {



    /**
     * Created lazily by getInstance and dropped by clears, so the next getInstance lays the panel
     * out again for the current screen size.
     */
    private static ItemMenu instance;

    /**
     * The screen width minus 10, capped at 176, or forced to 300 on wide screens at least 320
     * pixels wide. Being static, it keeps the last instance's value.
     */
    public static int panelWidth;

    private static int panelHeight;

    private static int panelX;

    private static int panelY;

    /**
     * ItemStacks shown in the item row. rebuildLists adds the unequipped stacks first and the
     * equipped ones after them.
     */
    public static Vector records;

    /**
     * Drives the unit row. On wide screens the three scrollers' selectionMade flags are reduced to
     * one per frame in handleInput.
     */
    private ScrollController unitScroller = new ScrollController();

    public ScrollController detailScroller = new ScrollController();

    /**
     * Drives the item row. Its cell positions come from the same cellSize as the unit row.
     */
    private ScrollController recordScroller = new ScrollController();

    private int detailX;

    private int detailY;

    private int detailWidth;

    /**
     * Height of the detail box. It is fixed at panelHeight - 54 on a 300-wide panel, and otherwise
     * recomputed by showDetail and capped at 150.
     */
    private int textHeight;

    /**
     * Width of one cell in both rows. Key navigation centres on index * cellSize, while the
     * non-wide touch path centres on index * (cellSize + 2).
     */
    private int cellSize = 28;

    public int unitIndex;

    /**
     * Index from the last touch selection. -1 on wide screens means nothing has been touched, and
     * handleInput copies it into unitIndex only when it is not -1.
     */
    private int touchedUnitIndex;

    /**
     * Vertical offset, panelHeight - 54, of the unit row inside the panel. The item row is drawn
     * 28 pixels above it.
     */
    private int scrollOffset;

    public int recordIndex;

    private int touchedRecordIndex;

    /**
     * Screen handed to switchTo. It is painted underneath this one and given input before it.
     */
    public BaseScreen detailTitle;

    /**
     * Wrapped lines for the detail box. A line may begin with a font digit, which drawDetail
     * strips.
     */
    public String[] detailText = {""};

    public String titleText = Messages.translate("");

    /**
     * True while the detail box is open. Keys then scroll its text instead of moving through the
     * rows, and on narrow screens touch input goes only to the detail scroller.
     */
    public boolean detailBusy;

    /**
     * Chooses both the slot layout in setMode and the item-kind filter in rebuildLists. Modes 0,
     * 2, 3 and 4 each filter on one kind or a pair of kinds, and every other value lists kind 0.
     */
    public byte mode;

    private MenuItem backItem;

    /**
     * Soft key put in place of the right key (and, on narrow screens, the centre key) while the
     * detail box is open.
     */
    private MenuItem bottomY;

    MenuItem centerX;

    MenuItem rightY;

    MenuItem menuEquipPos;

    /**
     * Frame counter set to 10 by resetHighlight. While it is above zero the slots do not slide,
     * and on odd values drawSlots skips their inner fill, so the slots blink.
     */
    private int refreshCooldown;

    /**
     * Unit drawn in slot 0 and outlined in the unit row. Entries are matched by rowIndex, and
     * after each rebuild the reference is re-pointed through lastSelectedSlot.
     */
    static Unit selectedItem;

    /**
     * First picked stack. It is outlined in the item row only where both itemId and the equipped
     * flag match, so the same item in the equipped part of the row stays unmarked.
     */
    static ItemStack selectedItemRecord;

    static ItemStack secondRecord;

    static ItemStack compareRecord;

    /**
     * Current x of each slot box. Only indices 0 and 1 slide towards slotTargetX; the others stay
     * where setMode put them.
     */
    private int[] itemSlots;

    private int[] slotY;

    private int[] slotTargetX;

    boolean needsRefresh;

    boolean hintVisible;

    private int hintX;

    String hintText = Messages.translate("");

    /**
     * Which row has focus: 0 for items, 1 for units. On wide screens -1 means none, and key
     * presses for left or right then move slotCursor instead.
     */
    public byte menuEquipFocus;

    /**
     * Frames during which wide-screen touch selections are ignored. handleInput counts it down to
     * zero.
     */
    public byte inputDelay;

    private int slotCursor;

    public static Vector units;

    /**
     * Tells rebuildLists which pass may supply the default for slot 1 (defaultIdA). When true,
     * only an equipped stack qualifies; when false, only an unequipped one.
     */
    public static boolean equippedSlot1;
    public static boolean equippedSlot3;
    public static boolean equippedSlot2;

    public static boolean enabledFlag;

    /**
     * Item ids that reloadWithDefaults picks automatically when the matching selection is null.
     * cinitclone sets them to -1.
     */
    public static short defaultIdA;
    public static short defaultIdC;
    public static short defaultIdB;

    /**
     * rowIndex of the unit that rebuildLists re-selects as selectedItem.
     */
    public static short lastSelectedSlot;

    private static byte subCategory;

    /**
     * Category passed to the Unit list queries in modes 0, 2 and 4. cinitclone sets it to 1.
     */
    private static byte category;

    /**
     * The first call builds the layout from the current GameCanvas size. Later calls return the
     * same object until clears nulls it.
     */
    public static ItemMenu getInstance() {
        if (instance == null) {
            instance = new ItemMenu();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Empties all three scrollers, gives records a new vector and puts both indices back to 0.
     * Then it reapplies the current mode so the slots and both rows are rebuilt without losing the
     * static selections.
     */
    public final void reset() {
        this.unitScroller.reset();
        this.recordScroller.reset();
        this.detailScroller.reset();
        records = new Vector();
        this.unitIndex = 0;
        this.recordIndex = 0;
        this.hintVisible = false;
        setMode(mode, false);
        menuEquipFocus = 0;
        this.touchedUnitIndex = 0;
        this.touchedRecordIndex = 0;
        // On wide screens -1 marks focus and touch indices as unset, so nothing is highlighted
        // until the user touches a row.
        if (GameCanvas.wideScreen) {
            menuEquipFocus = -1;
            this.touchedUnitIndex = -1;
            this.touchedRecordIndex = -1;
        }

        this.touchedRecordIndex = 0;
        if (GameCanvas.wideScreen) {
            this.touchedRecordIndex = -1;
        }
    }

    /**
     * Lays out the slot boxes around a hub point, resets the cooldown, restores the right soft
     * key, then stores the mode and rebuilds both lists. For example, with panelX 5 and panelWidth
     * 176 on a narrow screen, hubX = 5 + 88 - 44 = 49.
     */
    public final void setMode(byte newMode, boolean resetFocus) {
        // On wide screens the hub moves to the left quarter of the panel, clear of the detail box
        // on the right half.
        int hubX = panelX + panelWidth / 2 - 44;
        int hubY = panelY + panelHeight / 2 - 35;
        if (GameCanvas.wideScreen) {
            hubX = panelX + panelWidth / 4 - 44;
        }
        // slot layout depends on the mode
        if (newMode == 0) {
            // Two slots side by side at the hub's y. With hubX 49 they sit at x 49 and 49 + 66 =
            // 115.
            this.itemSlots = new int[2];
            this.slotTargetX = new int[2];
            this.slotY = new int[2];
            this.itemSlots[0] = hubX;
            this.itemSlots[1] = hubX + 44 + 22;
            this.slotY[0] = hubY;
            this.slotY[1] = hubY;
            this.slotTargetX[0] = this.itemSlots[0];
            this.slotTargetX[1] = this.itemSlots[1];
        } else if (newMode == 1) {
            this.rightY.label = Strings.decrypt("");
            // Four slots: slot 0 sits above at hubX + 33, and slots 1 to 3 sit 29 pixels lower at
            // hubX - 22, hubX + 33 and hubX + 88. With hubX 49 those are x 27, 82 and 137.
            this.itemSlots = new int[4];
            this.slotTargetX = new int[4];
            this.slotY = new int[4];
            this.itemSlots[1] = hubX - 22;
            this.itemSlots[2] = hubX + 44 - 11;
            this.itemSlots[3] = hubX + 44 + 22 + 22;
            this.itemSlots[0] = hubX + 44 - 11;
            this.slotY[1] = hubY + 11;
            this.slotY[2] = hubY + 11;
            this.slotY[3] = hubY + 11;
            this.slotY[0] = hubY - 18;
            this.slotTargetX[0] = this.itemSlots[0];
            this.slotTargetX[1] = this.itemSlots[1];
            this.slotTargetX[2] = this.itemSlots[2];
            this.slotTargetX[3] = this.itemSlots[3];
            this.hintX = hubX + 44 - 1;
        } else if (newMode == 4) {
            this.rightY.label = Strings.decrypt("");
            // Three slots: slot 0 at the top centre, with slot 1 to the right and slot 2 to the
            // left 33 pixels lower.
            this.itemSlots = new int[3];
            this.slotTargetX = new int[3];
            this.slotY = new int[3];
            this.itemSlots[1] = hubX + 44 + 20;
            this.itemSlots[0] = hubX + 44 - 11;
            this.itemSlots[2] = hubX + 44 - 42;
            this.slotY[1] = hubY + 22;
            this.slotY[0] = hubY - 11;
            this.slotY[2] = hubY + 22;
            this.slotTargetX[0] = this.itemSlots[0];
            this.slotTargetX[1] = this.itemSlots[1];
            this.slotTargetX[2] = this.itemSlots[1];
            this.hintX = hubX + 44 - 1;
        } else {
            // Two slots stacked at the same x, hubX + 33, with slot 0 29 pixels above slot 1.
            this.rightY.label = Strings.decrypt("");
            this.itemSlots = new int[2];
            this.slotTargetX = new int[2];
            this.slotY = new int[2];
            this.itemSlots[1] = hubX + 44 - 11;
            this.itemSlots[0] = hubX + 44 - 11;
            this.slotY[1] = hubY + 11;
            this.slotY[0] = hubY - 18;
            this.slotTargetX[0] = this.itemSlots[0];
            this.slotTargetX[1] = this.itemSlots[1];
            this.hintX = hubX + 44 - 1;
        }

        String label = Strings.decrypt("") + newMode;
        this.refreshCooldown = 0;
        // A focus reset also closes the detail box and rewinds its scroll. Either way, the right
        // soft key goes back to rightY.
        if (resetFocus) {
            menuEquipFocus = 0;
            if (GameCanvas.wideScreen) {
                menuEquipFocus = -1;
            }

            this.rightItem = this.rightY;
            this.detailBusy = false;
            this.detailScroller.reset();
            this.needsRefresh = false;
        } else {
            this.needsRefresh = false;
            this.rightItem = this.rightY;
        }

        // mode must be stored before rebuildLists, which filters on it. Passing true also empties
        // units before the list is replaced.
        this.mode = newMode;
        rebuildLists(true, false);
    }

    /**
     * Sizes and centres the panel, keeping it at least 5 pixels from the top-left corner. For
     * example, a 240-pixel-wide screen gives width 230, capped to 176, and panelX = 120 - 88 = 32.
     */
    public ItemMenu() {
        panelWidth = GameCanvas.screenWidth - 10;
        panelHeight = GameCanvas.screenHeight - BaseScreen.lineHeight - 10;
        if (panelWidth > 176) {
            panelWidth = 176;
        }

        if (panelHeight > 220) {
            panelHeight = 220;
        }

        // On wide screens at least 320 pixels across, the 300 width overrides the 176 cap.
        if (GameCanvas.screenWidth >= 320 && GameCanvas.wideScreen) {
            panelWidth = 300;
        }

        panelX = GameCanvas.screenWidth / 2 - panelWidth / 2;
        panelY = (GameCanvas.screenHeight - BaseScreen.lineHeight) / 2 - panelHeight / 2;
        if (panelY < 5) {
            panelY = 5;
        }

        if (panelX < 5) {
            panelX = 5;
        }

        // The detail box spans the whole panel width unless the wide layout below narrows it.
        this.detailWidth = panelWidth;
        if (GameCanvas.wideScreen) {
            // wide layout shows the detail box beside the lists
            if (panelWidth == 300) {
                this.detailX = panelX + panelWidth / 2;
                this.detailY = panelY + 55;
                this.detailWidth = panelWidth / 2 - 8;
                this.textHeight = panelHeight - 54;
            }
        }

        this.scrollOffset = panelHeight - 54;
        // Soft key items. Each action receives this screen. rightItem is only assigned later, in
        // setMode.
        this.backItem = new MenuItem(Messages.translate(""), new ResetAction4(this));
        this.centerX = new MenuItem("", new ShowShopMenuAction(this));
        this.rightY = new MenuItem(Messages.translate(""), new MenuTask2(this));
        this.menuEquipPos = new MenuItem(Messages.translate(""), new ToggleAction(this));
        this.bottomY = new MenuItem("", new NoopAction2(this));
        this.leftItem = this.backItem;
        this.centerItem = this.centerX;
        this.touchedUnitIndex = 0;
        if (GameCanvas.wideScreen) {
            this.touchedUnitIndex = -1;
            this.menuEquipFocus = -1;
            this.touchedRecordIndex = -1;
        }

        this.touchedRecordIndex = 0;
        if (GameCanvas.wideScreen) {
            this.touchedRecordIndex = -1;
        }

    }

    /**
     * Sends the first two slots towards the shared column at hubX + 33, where the stacked layouts
     * place slot 0. They start sliding once the 10-frame blink ends.
     */
    protected final void resetHighlight() {
        int x = panelX + panelWidth / 2 - 44;
        if (GameCanvas.wideScreen) {
            x = panelX + panelWidth / 4 - 44;
        }

        this.slotTargetX[0] = this.slotTargetX[1] = x + 44 - 11;
        this.refreshCooldown = 10;
        this.needsRefresh = true;
    }

    /**
     * Opens the detail box for the focused row. With unit focus it uses the unit's description;
     * with item focus it uses the stack's label and suffix. With any other focus it opens the box
     * with the text already held.
     */
    protected final void showDetail() {
        if (menuEquipFocus == 1) {
            if (GameState.stateList.size() == 0) {
                return;
            }

            if (this.unitIndex < 0 || this.unitIndex > units.size() - 1) {
                return;
            }

            Unit unit = (Unit) units.elementAt(this.unitIndex);
            // The first time a unit is viewed it is marked seen, and its rowIndex is sent with the
            // current screen's serverId, so the send happens at most once per unit object.
            if (!unit.seen) {
                unit.seen = true;
                PacketSender.getInstance().sendShortPairCommand(unit.rowIndex, GameCanvas.gameScreen.currentScreen.serverId);
            }

            // Wraps 10 pixels narrower than the box, which matches the 8-pixel text inset in
            // drawDetail.
            this.detailText = Fonts.fonts[0].wrapText(unit.describe(false), this.detailWidth - 10);
        } else if (menuEquipFocus == 0) {
            // An empty item row leaves the box closed. Otherwise recordIndex selects the stack
            // whose item description is shown.
            if (records.size() > 0) {
                Animation item = GameResources.findItemByKey(((ItemStack) records.elementAt(this.recordIndex)).itemId);
                String statsText = Unit.formatParts(item.label, Strings.decrypt(""));
                statsText += Unit.formatParts(item.suffix, Strings.decrypt(""));
                this.detailText = Fonts.fonts[0].wrapText(statsText, this.detailWidth - 10);
            } else {
                return;
            }
        }

        // On narrow screens the box is sized and centred vertically to fit the text. On wide
        // screens it keeps the fixed place set in the constructor.
        if (!GameCanvas.wideScreen) {
            // A single line gets a 35-pixel box centred on the font height.
            if (this.detailText.length == 1) {
                this.textHeight = 35;
                this.detailY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
            } else {
                // For example, 4 lines with lineHeight 15 give a height of 68, and detailY =
                // screenHeight/2 - 4 * 12 / 2 = screenHeight/2 - 24.
                this.textHeight = this.detailText.length * BaseScreen.lineHeight + 8;
                this.detailY = GameCanvas.screenHeight / 2 - this.detailText.length * (BaseScreen.lineHeight - 3) / 2;
            }

            if (this.detailY < panelY) {
                this.detailY = panelY;
            }

            if (this.textHeight > 150) {
                this.textHeight = 150;
            }

            this.detailX = panelX;
        }

        // From here the soft keys swap to bottomY. On wide screens the centre key keeps its
        // action, because the lists stay usable beside the box.
        this.detailBusy = true;
        if (!GameCanvas.wideScreen) {
            this.centerItem = this.bottomY;
        }

        this.rightItem = this.bottomY;
    }

    private void drawDetailBackground(Graphics g) {
        g.setColor(25695);
        // The box's top edge is 10 pixels below detailY normally, or 27 pixels above it in the
        // wide layout.
        int yOffset = 10;
        if (GameCanvas.wideScreen) {
            yOffset = -27;
        }

        g.fillRect(this.detailX + 2, this.detailY + yOffset, this.detailWidth, this.textHeight - 8);
        g.setColor(16774720);
        g.drawRect(this.detailX + 2, this.detailY + yOffset, this.detailWidth, this.textHeight - 8);
    }

    /**
     * Draws the box and its text lines through the detail scroller's clip. It is called every
     * frame from paint.
     */
    private void drawDetail(Graphics g) {
        GameCanvas.resetGraphics(g);
        // A 300-wide panel always shows the empty box beside the lists. Narrower panels draw
        // nothing until detailBusy is set.
        if (panelWidth >= 300) {
            drawDetailBackground(g);
            if (!this.detailBusy) {
                return;
            }
        } else {
            if (!this.detailBusy) {
                return;
            }

            drawDetailBackground(g);
        }

        int labelOffset = 0;
        if (GameCanvas.wideScreen) {
            labelOffset = 24;
        }

        // Reconfiguring every frame keeps the scroll range in step with the current line count,
        // using a row height of lineHeight - 2.
        this.detailScroller.configure(this.detailText.length, BaseScreen.lineHeight - 2, this.detailX, this.detailY - labelOffset, this.detailWidth - 2, this.textHeight - 10, true, 0);
        this.detailScroller.applyClipAndOrigin(g, this.detailX, this.detailY + (GameCanvas.wideScreen ? 2 : 10) - labelOffset, this.detailWidth - 2, this.textHeight - 15);

        for (int i = 0; i < this.detailText.length; ++i) {
            if (!this.detailText[i].equals("")) {
                // a leading digit selects the font for the line
                byte fontIndex = (byte) (this.detailText[i].charAt(0) - 48);
                int textStart = 1;
                // When the first character is not a digit, the whole line is drawn in font 0.
                if (!InventoryScreen.isDigit(this.detailText[i].charAt(0))) {
                    fontIndex = 0;
                    textStart = 0;
                }

                // Font indices of 5 or more fall back to font 0. Lines are spaced lineHeight - 3
                // apart, so "2Attack" draws "Attack" in font 2 on its row.
                Fonts.fonts[fontIndex >= 5 ? (byte) 0 : fontIndex].drawText(g, this.detailText[i].substring(textStart), this.detailX + 8, this.detailY + i * (BaseScreen.lineHeight - 3) + (GameCanvas.wideScreen ? 6 : 14) - (labelOffset + (GameCanvas.wideScreen ? 2 : 0)), 0);
            }
        }

    }

    @Override
    public final void paint(Graphics g) {
        // The screen given to switchTo is painted first, so this panel covers it.
        if (this.detailTitle != null) {
            this.detailTitle.paint(g);
        }

        // Draws in order: the panel frame, the unit row, the item row, the slots and the detail
        // box, then the base screen's own painting on top.
        GameResources.drawFramedPanel(g, panelX, panelY, panelWidth, panelHeight, 25, this.titleText, true, this.scrollOffset - 28);
        GameCanvas.resetGraphics(g);
        this.unitScroller.configure(GameState.stateList.size(), this.cellSize, panelX, panelY + 28 + this.scrollOffset, panelWidth - 2, 27, false, 0);
        this.unitScroller.applyClipAndOrigin(g, panelX + 2, panelY + 23 + this.scrollOffset, panelWidth - 4, 31);

        for (int i = 0; i < units.size(); ++i) {
            // The focus fill goes down before the icon, so the icon stays visible on top of it.
            if (this.unitIndex == i && menuEquipFocus == 1) {
                g.setColor(6513507);
                g.fillRect(panelX + this.cellSize * i, panelY + 23 + this.scrollOffset, this.cellSize, 28);
            }

            Unit unit = (Unit) units.elementAt(i);
            unit.drawIcon(g, panelX + this.cellSize * i + this.cellSize / 2, panelY + 36 + this.scrollOffset);
            g.setColor(14527502);
            g.fillRect(panelX + this.cellSize * i, panelY + 22 + this.scrollOffset, 1, 29);
            // The selected unit gets a double outline, 1 and 2 pixels inside its cell.
            if (selectedItem != null && selectedItem.rowIndex == unit.rowIndex) {
                g.setColor(3268607);
                g.drawRect(panelX + this.cellSize * i + 1, panelY + 23 + this.scrollOffset, this.cellSize - 2, 28);
                g.drawRect(panelX + this.cellSize * i + 2, panelY + 24 + this.scrollOffset, this.cellSize - 4, 26);
            }
        }

        g.setColor(14527502);
        g.fillRect(panelX + this.cellSize * units.size(), panelY + 22 + this.scrollOffset, 1, 29);
        GameCanvas.resetGraphics(g);
        // On wide screens the item row is narrowed by detailWidth so it does not run under the
        // detail box.
        int listWidth = !GameCanvas.wideScreen ? panelWidth - 2 : panelWidth - 2 - this.detailWidth;
        this.recordScroller.configure(records.size(), this.cellSize + 2, panelX, panelY + this.scrollOffset, listWidth, 27, false, 0);
        this.recordScroller.applyClipAndOrigin(g, panelX + 2, panelY + 23 + this.scrollOffset - 28, listWidth - 2, 31);

        Animation itemInfo;
        for (int i = 0; i < records.size(); ++i) {
            if (this.recordIndex == i && menuEquipFocus == 0) {
                g.setColor(6513507);
                g.fillRect(panelX + this.cellSize * i, panelY + 24 + this.scrollOffset - 28, this.cellSize, 26);
            }

            ItemStack record = (ItemStack) records.elementAt(i);
            // Equipped stacks get their own background. The focus fill is then painted again so
            // the focused cell still looks focused.
            if (record.equipped) {
                g.setColor(3276851);
                g.fillRect(panelX + this.cellSize * i, panelY + 24 + this.scrollOffset - 28, this.cellSize, 26);
                if (this.recordIndex == i && menuEquipFocus == 0) {
                    g.setColor(6513507);
                    g.fillRect(panelX + this.cellSize * i, panelY + 24 + this.scrollOffset - 28, this.cellSize, 26);
                }
            }

            // Each of the three selections is outlined only where both itemId and the equipped
            // flag match this stack.
            if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && selectedItemRecord.equipped == record.equipped) {
                g.setColor(3268607);
                g.drawRect(panelX + this.cellSize * i + 1, panelY + 24 + this.scrollOffset - 28, this.cellSize - 2, 25);
                g.drawRect(panelX + this.cellSize * i + 2, panelY + 24 + this.scrollOffset - 27, this.cellSize - 4, 23);
            }

            if (secondRecord != null && secondRecord.itemId == record.itemId && secondRecord.equipped == record.equipped) {
                g.setColor(238149631);
                g.drawRect(panelX + this.cellSize * i + 1, panelY + 24 + this.scrollOffset - 28, this.cellSize - 2, 25);
                g.drawRect(panelX + this.cellSize * i + 2, panelY + 24 + this.scrollOffset - 27, this.cellSize - 4, 23);
            }

            if (compareRecord != null && compareRecord.itemId == record.itemId && compareRecord.equipped == record.equipped) {
                g.setColor(238149631);
                g.drawRect(panelX + this.cellSize * i + 1, panelY + 24 + this.scrollOffset - 28, this.cellSize - 2, 25);
                g.drawRect(panelX + this.cellSize * i + 2, panelY + 24 + this.scrollOffset - 27, this.cellSize - 4, 23);
            }

            itemInfo = GameResources.findItemByKey(record.itemId);
            GameResources.drawIconImage(g, itemInfo.iconId, panelX + this.cellSize * i + this.cellSize / 2, panelY + 24 + this.scrollOffset - 28 + 13);
            // Stack quantity is drawn in font 3 near the right edge of the cell, just above the
            // row.
            Fonts.fonts[3].drawText(g, String.valueOf(record.quantity), panelX + this.cellSize * i + this.cellSize - 1, panelY + 22 + this.scrollOffset - Fonts.fonts[3].getHeight(), 1);
            g.setColor(14527502);
            g.fillRect(panelX + this.cellSize * i, panelY + 22 + this.scrollOffset - 28, 1, 29);
        }

        g.fillRect(panelX + this.cellSize * records.size(), panelY + 22 + this.scrollOffset - 28, 1, 28);
        GameCanvas.resetGraphics(g);
        // Slots and detail are drawn after both rows, so they sit on top of the rows.
        drawSlots(g);
        drawDetail(g);
        super.paint(g);
    }

    /**
     * Draws each slot as a 22x22 white box with a 20x20 inner fill, then the selection icons
     * centred 10 pixels inside. A final step adds the hint label.
     */
    private void drawSlots(Graphics g) {
        Animation itemInfo;
        for (int i = 0; i < this.itemSlots.length; ++i) {
            g.setColor(16777215);
            g.fillRect(this.itemSlots[i], this.slotY[i], 22, 22);
            // the inner fill blinks while the highlight counter is odd
            if (this.refreshCooldown % 2 == 0) {
                g.setColor(6513507);
                g.fillRect(this.itemSlots[i] + 1, this.slotY[i] + 1, 20, 20);
            }
        }

        // Outside mode 1, slot 0 holds the unit and slot 1 the first stack. Mode 4 also puts the
        // second stack in slot 2.
        if (mode != 1) {
            if (selectedItemRecord != null) {
                itemInfo = GameResources.findItemByKey(selectedItemRecord.itemId);
                GameResources.drawIconImage(g, itemInfo.iconId, this.itemSlots[1] + 10, this.slotY[1] + 10);
            }

            if (selectedItem != null) {
                selectedItem.drawIcon(g, this.itemSlots[0] + 10, this.slotY[0] + 10);
            }

            if (mode == 4 && secondRecord != null) {
                itemInfo = GameResources.findItemByKey(secondRecord.itemId);
                GameResources.drawIconImage(g, itemInfo.iconId, this.itemSlots[2] + 10, this.slotY[2] + 10);
            }
        } else if (mode == 1) {
            if (selectedItemRecord != null) {
                itemInfo = GameResources.findItemByKey(selectedItemRecord.itemId);
                GameResources.drawIconImage(g, itemInfo.iconId, this.itemSlots[2] + 10, this.slotY[2] + 10);
            }

            if (secondRecord != null) {
                itemInfo = GameResources.findItemByKey(secondRecord.itemId);
                GameResources.drawIconImage(g, itemInfo.iconId, this.itemSlots[1] + 10, this.slotY[1] + 10);
            }

            if (compareRecord != null) {
                itemInfo = GameResources.findItemByKey(compareRecord.itemId);
                GameResources.drawIconImage(g, itemInfo.iconId, this.itemSlots[3] + 10, this.slotY[3] + 10);
            }

            if (selectedItem != null) {
                selectedItem.drawIcon(g, this.itemSlots[0] + 10, this.slotY[0] + 10);
            }
        }

        // The hint box is 120x20, centred on hintX, and is only shown outside mode 0 when
        // hintVisible is set and the text is not empty.
        if (mode != 0 && this.hintVisible && !this.hintText.equals("")) {
            int y = panelY + this.scrollOffset - 24;
            g.setColor(16777215);
            g.fillRect(this.hintX - 60, y - 3, 120, 20);
            g.setColor(3222312);
            g.fillRect(this.hintX - 59, y - 2, 118, 18);
            Fonts.fonts[0].drawText(g, this.hintText, this.hintX, y, 2);
        }
    }

    /**
     * Runs once per frame. It forwards input to the screen from switchTo, then counts down the
     * timers, slides the slots, handles touch selections and finishes with the base handling.
     */
    @Override
    public final void handleInput() {
        if (this.detailTitle != null) {
            this.detailTitle.handleInput();
        }

        int slotSelected = 0;
        int syncPacket = 0;
        // The cooldown stays clamped at zero, so one resetHighlight gives exactly 10 blinking
        // frames before sliding starts.
        --this.refreshCooldown;
        if (this.refreshCooldown < 0) {
            this.refreshCooldown = 0;
        }

        // slide the first two slots halfway towards their targets each frame
        if (this.refreshCooldown <= 0) {
            if (this.itemSlots[0] != this.slotTargetX[0]) {
                this.itemSlots[0] = this.slotTargetX[0] - this.itemSlots[0] >> 1 == 0 ? this.slotTargetX[0] : this.itemSlots[0] + (this.slotTargetX[0] - this.itemSlots[0] >> 1);
            }

            if (this.itemSlots[1] != this.slotTargetX[1]) {
                this.itemSlots[1] = this.slotTargetX[1] - this.itemSlots[1] >> 1 == 0 ? this.slotTargetX[1] : this.itemSlots[1] + (this.slotTargetX[1] - this.itemSlots[1] >> 1);
            }
        }

        if (this.inputDelay > 0) {
            --this.inputDelay;
        }

        if (this.inputDelay <= 0) {
            this.inputDelay = 0;
        }

        // All touch and scroll handling is skipped while a GameCanvas overlay is up.
        if (GameCanvas.overlay == null) {
            SelectionState currentState;
            if (GameCanvas.wideScreen) {
                // Only one scroller keeps its selection per frame, with detail first, then units,
                // then items.
                if (this.detailScroller.selectionMade) {
                    this.unitScroller.selectionMade = false;
                    this.recordScroller.selectionMade = false;
                } else if (this.unitScroller.selectionMade) {
                    this.detailScroller.selectionMade = false;
                    this.recordScroller.selectionMade = false;
                } else if (this.recordScroller.selectionMade) {
                    this.unitScroller.selectionMade = false;
                    this.detailScroller.selectionMade = false;
                }

                // A unit touch is ignored while the music player is playing or the input delay is
                // counting. An accepted one sets focus to 1 and raises this frame's slotSelected
                // flag.
                if (this.unitScroller.selectionMade && !GameCanvas.musicPlayer.playing && this.inputDelay == 0) {
                    menuEquipFocus = 1;
                    currentState = this.unitScroller.update();
                    if (currentState.selected || currentState.locked) {
                        this.unitIndex = currentState.index;
                        this.touchedUnitIndex = currentState.index;
                        slotSelected = 1;
                        // If a detail box is open and the tap was near, the left soft key's action
                        // runs.
                        if (this.leftItem != null && this.detailBusy && GameCanvas.isTapNear()) {
                            this.leftItem.action.execute();
                        }
                    }
                }

                // Each scroller is ticked every frame whether or not it was touched.
                this.unitScroller.tick();
                if (this.recordScroller.selectionMade && !GameCanvas.musicPlayer.playing && this.inputDelay == 0) {
                    menuEquipFocus = 0;
                    currentState = this.recordScroller.update();
                    if (currentState.selected || currentState.locked) {
                        this.recordIndex = currentState.index;
                        this.touchedRecordIndex = currentState.index;
                        syncPacket = 1;
                        if (this.leftItem != null && this.detailBusy && GameCanvas.isTapNear()) {
                            this.leftItem.action.execute();
                        }
                    }
                }

                this.recordScroller.tick();
                if (this.detailScroller.selectionMade && !GameCanvas.musicPlayer.playing) {
                    this.detailScroller.update();
                }

                this.detailScroller.tick();
                // Selections are only acted on when GameCanvas is not busy; otherwise the flags
                // carry over to the next frame. An in-range touched index is copied in, and the
                // centre soft key's action runs.
                if (!GameCanvas.isBusy) {
                    if (this.unitScroller.selectionMade && slotSelected != 0) {
                        if (this.unitIndex > -1 && this.unitIndex <= units.size() - 1) {
                            if (this.touchedUnitIndex != -1) {
                                this.unitIndex = this.touchedUnitIndex;
                            }

                            this.centerX.action.execute();
                            System.out.println(Messages.translate(""));
                        }
                    } else if (this.recordScroller.selectionMade && syncPacket != 0) {
                        if (this.recordIndex > -1 && this.recordIndex <= records.size() - 1) {
                            if (this.touchedRecordIndex != -1) {
                                this.recordIndex = this.touchedRecordIndex;
                            }

                            this.centerX.action.execute();
                            System.out.println(Messages.translate(""));
                        }
                    }

                    // Clearing all three flags makes each touch act once.
                    this.detailScroller.selectionMade = false;
                    this.unitScroller.selectionMade = false;
                    this.recordScroller.selectionMade = false;
                }
            } else {
                // On narrow screens both rows take input until the detail box opens, and after
                // that only the detail text scrolls.
                if (!this.detailBusy) {
                    currentState = this.unitScroller.update();
                    if (currentState.selected || currentState.locked) {
                        this.unitIndex = currentState.index;
                        // The touch path centres on index * (cellSize + 2), the row step its
                        // scroller was given.
                        this.unitScroller.centerOn(this.unitIndex * (this.cellSize + 2));
                    }

                    this.unitScroller.tick();
                    SelectionState state = this.recordScroller.update();
                    if (state.selected || state.locked) {
                        this.recordIndex = state.index;
                        this.recordScroller.centerOn(this.recordIndex * (this.cellSize + 2));
                    }

                    this.recordScroller.tick();
                } else {
                    this.detailScroller.update();
                    this.detailScroller.tick();
                }
            }
        }

        super.handleInput();
    }

    /**
     * Key handling for this screen. Each handled flag in GameCanvas.keysPressed is cleared so one
     * press acts once, and the base handling runs afterwards.
     */
    @Override
    public final void onEnter() {
        // While the detail box is open, keys 2 and 8 scroll its text by 50, clamped between 0 and
        // maxScrollX.
        if (this.detailBusy) {
            if (GameCanvas.keysPressed[2]) {
                GameCanvas.keysPressed[2] = false;
                this.detailScroller.posX -= 50;
                if (this.detailScroller.posX < 0) {
                    this.detailScroller.posX = 0;
                }
            } else if (GameCanvas.keysPressed[8]) {
                GameCanvas.keysPressed[8] = false;
                this.detailScroller.posX += 50;
                if (this.detailScroller.posX > this.detailScroller.maxScrollX) {
                    this.detailScroller.posX = this.detailScroller.maxScrollX;
                }
            }
        } else {
            // Keys 2 and 8 move focus between the item row (0) and the unit row (1), clamped to
            // that range.
            if (GameCanvas.keysPressed[2]) {
                GameCanvas.keysPressed[2] = false;
                --menuEquipFocus;
                if (menuEquipFocus < 0) {
                    menuEquipFocus = 0;
                }
            } else if (GameCanvas.keysPressed[8]) {
                GameCanvas.keysPressed[8] = false;
                ++menuEquipFocus;
                if (menuEquipFocus > 1) {
                    menuEquipFocus = 1;
                }
            }

            if (GameCanvas.keysPressed[4]) {
                GameCanvas.keysPressed[4] = false;
                if (menuEquipFocus == 1) {
                    // Stepping wraps around. With 5 units, going back from 0 gives 4; with no
                    // units the index becomes -1, which the range check in showDetail rejects.
                    --this.unitIndex;
                    if (this.unitIndex < 0) {
                        this.unitIndex = units.size() - 1;
                    }

                    this.unitScroller.centerOn(this.unitIndex * this.cellSize);
                } else if (menuEquipFocus == 0) {
                    --this.recordIndex;
                    if (this.recordIndex < 0) {
                        this.recordIndex = records.size() - 1;
                    }

                    this.recordScroller.centerOn(this.recordIndex * this.cellSize);
                } else {
                    // Without row focus, left or right keys cycle slotCursor through the slot
                    // indices.
                    --this.slotCursor;
                    if (this.slotCursor < 0) {
                        this.slotCursor = this.itemSlots.length - 1;
                    }
                }
            } else if (GameCanvas.keysPressed[6]) {
                GameCanvas.keysPressed[6] = false;
                if (menuEquipFocus == 1) {
                    ++this.unitIndex;
                    if (this.unitIndex > units.size() - 1) {
                        this.unitIndex = 0;
                    }

                    this.unitScroller.centerOn(this.unitIndex * this.cellSize);
                } else if (menuEquipFocus == 0) {
                    ++this.recordIndex;
                    if (this.recordIndex > records.size() - 1) {
                        this.recordIndex = 0;
                    }

                    this.recordScroller.centerOn(this.recordIndex * this.cellSize);
                } else {
                    --this.slotCursor;
                    if (this.slotCursor < 0) {
                        this.slotCursor = this.itemSlots.length - 1;
                    }
                }
            }
        }

        super.onEnter();
    }

    /**
     * Tests an item kind against the weapon kind, which mode 4 lists together with armor.
     */
    public static boolean isWeaponType(int kind) {
        return kind == Animation.KIND_WEAPON;
    }

    public static boolean isArmorType(int kind) {
        return kind == Animation.KIND_ARMOR;
    }

    /**
     * Codes 0 to 4 inclusive.
     */
    public static boolean isNavKey(int keyCode) {
        return keyCode >= 0 && keyCode <= 4;
    }

    /**
     * Codes 5 to 7, plus 155 and 156.
     */
    public static boolean isActionKey(int keyCode) {
        return keyCode >= 5 && keyCode <= 7 || keyCode == 155 || keyCode == 156;
    }

    /**
     * Codes 8 to 11, plus 66, 157, 158 and 245.
     */
    public static boolean isMenuKey(int keyCode) {
        return keyCode >= 8 && keyCode <= 11 || keyCode == 66 || keyCode == 245 || keyCode == 157 || keyCode == 158;
    }

    /**
     * Rebuilds records in two passes: unequipped stacks from BattleCanvas.records, then equipped
     * ones from BattleCanvas.extraRecords. It keeps only the kinds the mode allows and re-points
     * each matching selection at the freshly listed object.
     */
    private void rebuildLists(boolean clearUnits, boolean applyDefaults) {
        records.removeAllElements();
        if (clearUnits) {
            units.removeAllElements();
        }

        // Selections are re-pointed rather than copied, so fields read later, such as quantity,
        // come from the current list object.
        Vector itemRecords = BattleCanvas.records;
        int itemRecordCount = itemRecords.size();
        boolean foundFirst = false;
        boolean foundSecond = false;
        boolean foundHighlight = false;

        ItemStack record;
        Animation item;
        for (int i = 0; i < itemRecordCount; ++i) {
            record = (ItemStack) itemRecords.elementAt(i);
            item = GameResources.findItemByKey(record.itemId);
            if (mode == 0) {
                if (item.kind == Animation.KIND_SHIELD) {
                    // When several stacks share an itemId, the selection ends on the last matching
                    // one, because every match reassigns it.
                    if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && !selectedItemRecord.equipped) {
                        selectedItemRecord = record;
                        foundFirst = true;
                    }

                    records.addElement(record);
                }
            } else if (mode == 2) {
                if (item.kind == Animation.KIND_RING) {
                    if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && !selectedItemRecord.equipped) {
                        selectedItemRecord = record;
                    }

                    records.addElement(record);
                }
            } else if (mode == 3) {
                if (item.kind == Animation.KIND_CHARM) {
                    if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && !selectedItemRecord.equipped) {
                        selectedItemRecord = record;
                    }

                    records.addElement(record);
                }
            } else if (mode == 4) {
                if (item.kind == Animation.KIND_WEAPON || item.kind == Animation.KIND_ARMOR) {
                    if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && !selectedItemRecord.equipped && item.kind == Animation.KIND_WEAPON) {
                        selectedItemRecord = record;
                        foundFirst = true;
                    }

                    if (secondRecord != null && secondRecord.itemId == record.itemId && !secondRecord.equipped && item.kind == Animation.KIND_ARMOR) {
                        secondRecord = record;
                        foundSecond = true;
                    }

                    records.addElement(record);
                }
            } else if (item.kind == 0) {
                if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && !selectedItemRecord.equipped) {
                    selectedItemRecord = record;
                    foundFirst = true;
                } else if (selectedItemRecord == null && applyDefaults && defaultIdA == record.itemId && !equippedSlot1) {
                    // Defaults apply only in the catch-all mode, only when applyDefaults is true
                    // and the slot is empty. For example, with defaultIdA 7 and equippedSlot1
                    // false, an unequipped stack with itemId 7 becomes selectedItemRecord.
                    selectedItemRecord = record;
                    foundFirst = true;
                }

                if (secondRecord != null && secondRecord.itemId == record.itemId && !secondRecord.equipped) {
                    secondRecord = record;
                    foundSecond = true;
                } else if (secondRecord == null && applyDefaults && defaultIdB == record.itemId && !equippedSlot2) {
                    secondRecord = record;
                    foundSecond = true;
                }

                if (compareRecord != null && compareRecord.itemId == record.itemId && !compareRecord.equipped) {
                    compareRecord = record;
                    foundHighlight = true;
                } else if (compareRecord == null && applyDefaults && defaultIdC == record.itemId && !equippedSlot3) {
                    compareRecord = record;
                    foundHighlight = true;
                }

                // In the catch-all mode every kind-0 stack is listed, whether or not it was
                // picked.
                records.addElement(record);
            }
        }

        // equipped items come second and are flagged as equipped
        Vector extraItemRecords = BattleCanvas.extraRecords;
        // Counts reuse the same variables. The found flags for this pass are kept separately, so
        // the mode-0 cleanup can tell whether either pass found each selection.
        itemRecordCount = extraItemRecords.size();
        boolean foundFirstEquipped = false;
        boolean foundSecondEquipped = false;
        boolean foundHighlightEquipped = false;

        for (int i = 0; i < itemRecordCount; ++i) {
            record = (ItemStack) extraItemRecords.elementAt(i);
            item = GameResources.findItemByKey(record.itemId);
            if (mode == 0) {
                if (item.kind == Animation.KIND_SHIELD) {
                    if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && selectedItemRecord.equipped) {
                        selectedItemRecord = record;
                        foundFirstEquipped = true;
                    }

                    records.addElement(record);
                    // The flag is set on the shared stack object itself, and it is set after the
                    // match check, which compares against the selection's own flag.
                    record.equipped = true;
                }
            } else if (mode == 2) {
                if (item.kind == Animation.KIND_RING) {
                    if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && selectedItemRecord.equipped) {
                        selectedItemRecord = record;
                    }

                    records.addElement(record);
                    record.equipped = true;
                }
            } else if (mode == 3) {
                if (item.kind == Animation.KIND_CHARM) {
                    if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && selectedItemRecord.equipped) {
                        selectedItemRecord = record;
                    }

                    records.addElement(record);
                    record.equipped = true;
                }
            } else if (mode == 4) {
                if (item.kind == Animation.KIND_WEAPON || item.kind == Animation.KIND_ARMOR) {
                    if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && selectedItemRecord.equipped && item.kind == Animation.KIND_WEAPON) {
                        selectedItemRecord = record;
                        foundFirstEquipped = true;
                    }

                    if (secondRecord != null && secondRecord.itemId == record.itemId && secondRecord.equipped && item.kind == Animation.KIND_ARMOR) {
                        secondRecord = record;
                        foundSecondEquipped = true;
                    }

                    records.addElement(record);
                    record.equipped = true;
                }
            } else if (item.kind == 0) {
                if (selectedItemRecord != null && selectedItemRecord.itemId == record.itemId && selectedItemRecord.equipped) {
                    selectedItemRecord = record;
                    foundFirstEquipped = true;
                } else if (selectedItemRecord == null && applyDefaults && defaultIdA == record.itemId && equippedSlot1) {
                    selectedItemRecord = record;
                    foundFirstEquipped = true;
                }

                if (secondRecord != null && secondRecord.itemId == record.itemId && secondRecord.equipped) {
                    secondRecord = record;
                    foundSecondEquipped = true;
                } else if (secondRecord == null && applyDefaults && defaultIdB == record.itemId && equippedSlot2) {
                    secondRecord = record;
                    foundSecondEquipped = true;
                }

                if (compareRecord != null && compareRecord.itemId == record.itemId && compareRecord.equipped) {
                    compareRecord = record;
                    foundHighlightEquipped = true;
                } else if (compareRecord == null && applyDefaults && defaultIdC == record.itemId && equippedSlot3) {
                    compareRecord = record;
                    foundHighlightEquipped = true;
                }

                records.addElement(record);
                record.equipped = true;
            }
        }

        // Only mode 0 drops selections that neither pass found. Other modes keep them even if
        // their stack has left the lists.
        if (mode == 0) {
            if (!foundFirst && !foundFirstEquipped) {
                selectedItemRecord = null;
            }

            if (!foundSecond && !foundSecondEquipped) {
                secondRecord = null;
            }

            if (!foundHighlight && !foundHighlightEquipped) {
                compareRecord = null;
            }
        }

        // The unit source depends on mode: category lists for modes 0 and 4, category with mode 1
        // for mode 2, the other-category list for mode 3, and visible units otherwise.
        units = mode != 0 && mode != 4 ? (mode == 2 ? Unit.listByCategoryAndMode(category, 1) : (mode == 3 ? Unit.listOtherCategory(0) : Unit.listVisible())) : Unit.listByCategory(category);
        // The first unit whose rowIndex equals lastSelectedSlot becomes selectedItem. If none
        // matches, the previous reference is left as it was.
        for (int i = 0; i < units.size(); ++i) {
            Unit unit = (Unit) units.elementAt(i);
            if (lastSelectedSlot == unit.rowIndex) {
                selectedItem = unit;
                break;
            }
        }

    }

    /**
     * Rewraps the detail text only when the focused unit's rowIndex equals unitId, so an update
     * for any other unit changes nothing.
     */
    public final void refreshSlot(int unitId) {
        Unit unit;
        if (this.unitIndex < units.size() && (unit = (Unit) units.elementAt(this.unitIndex)) != null && unit.rowIndex == unitId) {
            this.detailText = Fonts.fonts[0].wrapText(unit.describe(false), this.detailWidth - 10);
        }
    }

    /**
     * Rebuilds the items with defaults applied and keeps the unit list's contents, then turns the
     * hint label on.
     */
    public final void reloadWithDefaults() {
        rebuildLists(false, true);
        this.hintVisible = true;
    }

    /**
     * Drops all four selections, then rebuilds both rows without defaults.
     */
    public final void clearSelection() {
        selectedItemRecord = null;
        secondRecord = null;
        compareRecord = null;
        selectedItem = null;
        rebuildLists(true, false);
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * Remembered so paint and handleInput can forward to it.
     */
    @Override
    public final void switchTo(BaseScreen screen) {
        this.detailTitle = screen;
        super.switchTo(screen);
    }

    /**
     * Initial static state. The default ids are -1 and category is 1; the vectors are empty and
     * the selections null.
     */
    public static void cinitclone() {
        records = new Vector();
        selectedItemRecord = null;
        secondRecord = null;
        compareRecord = null;
        units = new Vector();
        enabledFlag = true;
        defaultIdA = -1;
        defaultIdC = -1;
        defaultIdB = -1;
        subCategory = 0;
        category = 1;
    }

    /**
     * Puts every static back to null, zero or false and forgets the instance.
     */
    public static void clears() {
        instance = null;
        panelWidth = 0;
        panelHeight = 0;
        panelX = 0;
        panelY = 0;
        records = null;
        selectedItem = null;
        selectedItemRecord = null;
        secondRecord = null;
        compareRecord = null;
        units = null;
        equippedSlot1 = false;
        equippedSlot3 = false;
        equippedSlot2 = false;
        enabledFlag = false;
        defaultIdA = 0;
        defaultIdC = 0;
        defaultIdB = 0;
        lastSelectedSlot = 0;
        subCategory = 0;
        category = 0;
    }

    static {
        // Runs Bootstrap.init before cinitclone sets up the static state.
        Bootstrap.init(61);
        cinitclone();
    }
   public MenuItem actionButton;
   public static boolean active;
   public static boolean autoSelectedA;
   public static boolean autoSelectedB;
   public static boolean autoSelectedC;
   public MenuItem cancelButton;
   public MenuItem cancelTarget;
   public static boolean cancelled;
   public static ItemStack compareItem;
   public static boolean confirmReady;
   public int cooldown;
   /**
    * Source text that refreshDescription wraps into detailText.
    */
   public String description;
   public Vector detailLines;
   public boolean dropActive;
   public MenuItem dropButton;
   public FlagRunnable equipNavigator;
   public int focus;
   public static ItemStack highlightItem;
   public int inventoryIndex;
   public BaseScreen parentScreen;
   public boolean refreshRequested;
   public int savedState;
   public int selectedIndex;
   public static Unit selectedSlot;
   public static int selectedSlotId;
   public static Unit selectedUnit;
   public int slotIndex;
   public int state;
   public String title;
   // a status message's text (readGameStatus) shown in the detail box, as showDetail shows an item's
   public void openDescription() {
      refreshDescription();
      // Opens the box the way showDetail ends, except that the centre soft key is left unchanged
      // on every screen width.
      this.detailBusy = true;
      this.rightItem = this.bottomY;
   }
   public void refresh() {
   }
   // the detail box's lines from the status message's text, as refreshSlot rewraps a unit's
   public void refreshDescription() {
      this.detailText = Fonts.fonts[0].wrapText(this.description, this.detailWidth - 10);
   }
   public void refreshView() {
   }
   public void updateButtons() {
   }
}
