/*
 * Runs a modal screen with two horizontally scrolling strips: board and bag profiles on top,
 * inventory items below. It also shows a row of slots for the chosen profiles and item, and a
 * scrollable description popup. setMode places the slots for the current mode and calls
 * rebuildLists, which refills both strips and re-binds the static selections to the freshly listed
 * Profile objects. paint draws the parent screen, the dialog, both strips, the slots and the popup
 * in that order. onExit does per-frame work: slot easing, cooldown and touch dispatch. handleInput
 * moves focus and indices on key presses. Lists, selections, pinned ids and locks are static and
 * shared through the single getInstance object; clears() wipes them, and the lists must be
 * non-null again before any rebuild or paint.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpellScreen extends BaseScreen {
    /**
     * Single shared screen; null until getInstance first runs or after clears().
     */
    private static SpellScreen instance;
    /**
     * Panel geometry is computed once in the constructor and read by every layout method, so all
     * of them depend on the constructor having run.
     */
    private static int panelWidth;
    private static int panelHeight;
    private static int panelX;
    private static int panelY;
    /**
     * Profiles shown in the upper strip, rebuilt by rebuildLists: board entries first, then bag
     * extras marked inBag.
     */
    public static Vector spellList;
    private KineticScroller itemScroll;
    public KineticScroller pageScroll;
    /**
     * The three scrollers drive the item strip, the upper profile strip (spellScroll) and the
     * description popup (pageScroll).
     */
    private KineticScroller spellScroll;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Width in pixels of one strip cell; cell i starts at panelX + cellWidth * i.
     */
    private int cellWidth;
    public int itemIndex;
    /**
     * Last index picked by touch; on pointer devices -1 means nothing has been tapped yet.
     */
    private int savedItemIndex;
    /**
     * Vertical offset of the strips inside the panel. The item strip sits at listOffsetY plus
     * about 23, and the profile strip 28 pixels above it.
     */
    private int listOffsetY;
    public int spellIndex;
    private int savedSpellIndex;
    public BaseScreen parentScreen;
    /**
     * Wrapped description lines drawn by drawDescription. A leading digit on a line picks its
     * font.
     */
    public String[] lines;
    public String title;
    public boolean popupVisible;
    /**
     * Layout and filter selector read by setMode, drawSlots and rebuildLists. Modes 0, 1, 2, 3 and
     * 4 have dedicated branches, and any other value falls into the last branch of each.
     */
    public byte mode;
    private MenuItem2 primaryButton;
    private MenuItem2 closeButton;
    MenuItem2 confirmButton;
    MenuItem2 useButton;
    MenuItem2 dropButton;
    private int animTick;
    static Item2 selectedItem;
    static Profile selectedSpell;
    static Profile equippedSpell;
    static Profile linkedSpell;
    /**
     * Current slot positions. Only slots 0 and 1 are eased toward slotTargetX by onExit; the
     * others stay where setMode put them.
     */
    private int[] slotX;
    private int[] slotY;
    private int[] slotTargetX;
    boolean layoutDirty;
    boolean descVisible;
    /**
     * Horizontal centre of the description box drawn under the slots in every mode except 0.
     */
    private int textCenterX;
    String description;
    /**
     * 0 focuses the profile strip and 1 the item strip. On pointer devices -1 means neither, and
     * directional keys then cycle slotIndex instead.
     */
    public byte focusArea;
    /**
     * Frames left before strip taps are accepted again; onExit counts it down to 0.
     */
    public byte cooldown;
    private int slotIndex;
    public static Vector itemList;
    public static boolean spellLockA;
    /**
     * Lock flags decide whether a pinned id is taken from the board list (lock false) or the bag
     * extras (lock true) when rebuildLists fills empty selections.
     */
    public static boolean spellLockC;
    public static boolean spellLockB;
    public static boolean loaded;
    /**
     * Item ids to auto-select when rebuildLists is called with its second flag set. cinitclone
     * starts them at -1.
     */
    public static short pinnedSpellA;
    public static short pinnedSpellC;
    public static short pinnedSpellB;
    /**
     * Item level that rebuildLists uses to pick selectedItem from the rebuilt item list.
     */
    public static short pendingId;
    private static byte filterMin;
    /**
     * Category passed to the Item2 list filters in modes 0, 2 and 4.
     */
    private static byte filterMax;

	static {
        // Runs once on class load, before cinitclone gives the static lists and selections their
        // starting values.
        Bootstrap.init(61);
        cinitclone();
    }

    /**
     * Lazily creates the shared screen. After clears() the next call builds a new one, so panel
     * sizes are recomputed from the current screen size.
     */
    public static SpellScreen getInstance() {
        if (SpellScreen.instance == null) {
            SpellScreen.instance = new SpellScreen();
            return SpellScreen.instance;
        }
        return SpellScreen.instance;
    }

    /**
     * Returns the screen to a fresh state while keeping the current mode. All three scrollers go
     * to the top, spellList is replaced and both indices return to 0. setMode(mode, false) re-lays
     * the slots and rebuilds the lists; with false it does not touch focusArea, so focus is set
     * afterwards. Pointer devices then use -1 for "nothing focused" and "no saved tap".
     */
    public final void resetState() {
        this.itemScroll.reset();
        this.spellScroll.reset();
        this.pageScroll.reset();
        SpellScreen.spellList = new Vector();
        this.itemIndex = 0;
        this.spellIndex = 0;
        this.descVisible = false;
        this.setMode(this.mode, false);
        this.focusArea = 0;
        this.savedItemIndex = 0;
        this.savedSpellIndex = 0;
        if (MainCanvas.pointerCapable) {
            this.focusArea = -1;
            this.savedItemIndex = -1;
            this.savedSpellIndex = -1;
        }
        this.savedSpellIndex = 0;
        if (MainCanvas.pointerCapable) {
            this.savedSpellIndex = -1;
        }
    }

    /**
     * Lays out the slots for a mode, stores the mode and rebuilds both lists. n and n2 are the
     * top-left of a 44-pixel-wide block of two 22-pixel slots centred in the panel. For example,
     * panelX 5 and panelWidth 176 give n = 5 + 88 - 44 = 49. On pointer devices the block is
     * centred in the left quarter instead, leaving the right side for the popup pane.
     */
    public final void setMode(final byte mode, final boolean b) {
        int n = SpellScreen.panelX + SpellScreen.panelWidth / 2 - 44;
        int n2 = SpellScreen.panelY + SpellScreen.panelHeight / 2 - 35;
        if (MainCanvas.pointerCapable) {
            n = SpellScreen.panelX + SpellScreen.panelWidth / 4 - 44;
        }
        // Mode 0 uses two slots side by side on one row, 66 pixels apart (at n 49: x 49 and 115).
        // Targets equal the positions, so nothing animates until resetSlotTargets moves them.
        if (mode == 0) {
            this.slotX = new int[2];
            this.slotTargetX = new int[2];
            this.slotY = new int[2];
            final int[] slotX = this.slotX;
            final int n3 = 0;
            slotX[n3] = n;
            this.slotX[1] = n + 44 + 22;
            final int[] slotY = this.slotY;
            final int n6 = 0;
            slotY[n6] = (slotY[1] = n2);
            this.slotTargetX[0] = this.slotX[0];
            this.slotTargetX[1] = this.slotX[1];
        } else if (mode == 1) {
            this.useButton.label = Strings.decode("");
            this.slotX = new int[4];
            this.slotTargetX = new int[4];
            this.slotY = new int[4];
            this.slotX[1] = n - 22;
            this.slotX[2] = n + 44 - 11;
            this.slotX[3] = n + 44 + 22 + 22;
            this.slotX[0] = n + 44 - 11;
            this.slotY[1] = n2 + 11;
            this.slotY[2] = n2 + 11;
            this.slotY[3] = n2 + 11;
            this.slotY[0] = n2 - 18;
            this.slotTargetX[0] = this.slotX[0];
            this.slotTargetX[1] = this.slotX[1];
            this.slotTargetX[2] = this.slotX[2];
            this.slotTargetX[3] = this.slotX[3];
            // n + 43 centres the 120-pixel description box roughly under the middle slot column.
            this.textCenterX = n + 44 - 1;
        } else if (mode == 4) {
            this.useButton.label = Strings.decode("");
            this.slotX = new int[3];
            this.slotTargetX = new int[3];
            this.slotY = new int[3];
            this.slotX[1] = n + 44 + 20;
            this.slotX[0] = n + 44 - 11;
            this.slotX[2] = n + 44 - 42;
            this.slotY[1] = n2 + 22;
            this.slotY[0] = n2 - 11;
            this.slotY[2] = n2 + 22;
            this.slotTargetX[0] = this.slotX[0];
            this.slotTargetX[1] = this.slotX[1];
            this.slotTargetX[2] = this.slotX[1];
            this.textCenterX = n + 44 - 1;
        } else {
            this.useButton.label = Strings.decode("");
            this.slotX = new int[2];
            this.slotTargetX = new int[2];
            this.slotY = new int[2];
            this.slotX[1] = n + 44 - 11;
            this.slotX[0] = n + 44 - 11;
            this.slotY[1] = n2 + 11;
            this.slotY[0] = n2 - 18;
            this.slotTargetX[0] = this.slotX[0];
            this.slotTargetX[1] = this.slotX[1];
            this.textCenterX = n + 44 - 1;
        }
        final String s = Strings.decode("") + mode;
        this.animTick = 0;
        // With b set, the screen is reopened cleanly: focus returns to the first strip (none on
        // pointer devices), the popup closes and its scroller returns to the top.
        if (b) {
            this.focusArea = 0;
            if (MainCanvas.pointerCapable) {
                this.focusArea = -1;
            }
            this.activeButton = this.useButton;
            this.popupVisible = false;
            this.pageScroll.reset();
            this.layoutDirty = false;
        } else {
            this.layoutDirty = false;
            this.activeButton = this.useButton;
        }
        // The mode must be stored before rebuildLists runs, because rebuildLists filters both
        // lists by this.mode.
        this.mode = mode;
        this.rebuildLists(true, false);
    }

    /**
     * Sizes and centres the panel, creates the scrollers and the soft-key buttons, and wires each
     * button's action to this screen.
     */
    public SpellScreen() {
        this.lines = new String[] { "" };
        this.title = CipherWorker.decrypt("");
        this.cellWidth = 28;
        this.description = CipherWorker.decrypt("");
        // The panel is the screen less a 10-pixel margin and one text line for the soft keys,
        // capped at 176 by 220. Screens at least 320 wide with pointer input get a 300-wide panel
        // instead.
        SpellScreen.panelWidth = MainCanvas.screenWidth - 10;
        SpellScreen.panelHeight = MainCanvas.screenHeight - BaseScreen.lineHeight - 10;
        if (SpellScreen.panelWidth > 176) {
            SpellScreen.panelWidth = 176;
        }
        if (SpellScreen.panelHeight > 220) {
            SpellScreen.panelHeight = 220;
        }
        if (MainCanvas.screenWidth >= 320 && MainCanvas.pointerCapable) {
            SpellScreen.panelWidth = 300;
        }
        // Centred above the soft-key line and clamped to at least 5 pixels from the top-left edge.
        // For example, a 240-wide screen gives width 176 and panelX 120 - 88 = 32.
        SpellScreen.panelX = MainCanvas.screenWidth / 2 - SpellScreen.panelWidth / 2;
        SpellScreen.panelY = (MainCanvas.screenHeight - BaseScreen.lineHeight) / 2 - SpellScreen.panelHeight / 2;
        if (SpellScreen.panelY < 5) {
            SpellScreen.panelY = 5;
        }
        if (SpellScreen.panelX < 5) {
            SpellScreen.panelX = 5;
        }
        this.itemScroll = new KineticScroller();
        this.pageScroll = new KineticScroller();
        this.spellScroll = new KineticScroller();
        this.popupWidth = SpellScreen.panelWidth;
        // With the 300-wide pointer layout the popup becomes a fixed pane on the right half: x at
        // panelX + 150, 142 wide, starting 55 pixels below the panel top. Other layouts size the
        // popup later in updateDescription.
        if (MainCanvas.pointerCapable && SpellScreen.panelWidth == 300) {
            this.popupX = SpellScreen.panelX + SpellScreen.panelWidth / 2;
            this.popupY = SpellScreen.panelY + 55;
            this.popupWidth = SpellScreen.panelWidth / 2 - 8;
            this.popupHeight = SpellScreen.panelHeight - 54;
        }
        this.listOffsetY = SpellScreen.panelHeight - 54;
        this.primaryButton = new MenuItem2(CipherWorker.decrypt(""), new ResetTask(this));
        this.confirmButton = new MenuItem2("", new ShowMenuAction2(this));
        this.useButton = new MenuItem2(CipherWorker.decrypt(""), new MenuController(this));
        this.dropButton = new MenuItem2(CipherWorker.decrypt(""), new ToggleAction(this));
        this.closeButton = new MenuItem2("", new NoOpAction2(this));
        // The primary button starts on the left soft key and the confirm button on the right.
        // Touch taps on the strips also run the confirm button's action from onExit.
        this.leftSoftKey = this.primaryButton;
        this.rightSoftKey = this.confirmButton;
        this.savedItemIndex = 0;
        if (MainCanvas.pointerCapable) {
            this.savedItemIndex = -1;
            this.focusArea = -1;
            this.savedSpellIndex = -1;
        }
        this.savedSpellIndex = 0;
        if (MainCanvas.pointerCapable) {
            this.savedSpellIndex = -1;
        }
    }

    /**
     * Sends slots 0 and 1 toward the same centre column (x + 33) and sets animTick to 10. onExit
     * waits for animTick to reach 0 before easing, and drawSlots blinks the slots while it counts
     * down.
     */
    protected final void resetSlotTargets() {
        int x = SpellScreen.panelX + SpellScreen.panelWidth / 2 - 44;
        if (MainCanvas.pointerCapable) {
            x = SpellScreen.panelX + SpellScreen.panelWidth / 4 - 44;
        }
        this.slotTargetX[1] = (this.slotTargetX[0] = x + 44 - 11);
        this.animTick = 10;
        this.layoutDirty = true;
    }

    /**
     * Fills lines with the description of the focused entry and opens the popup. If nothing valid
     * is focused it returns early and leaves the popup as it was.
     */
    protected final void updateDescription() {
        if (this.focusArea == 1) {
            if (Actor.inventory.size() == 0) {
                return;
            }
            if (this.itemIndex < 0 || this.itemIndex > SpellScreen.itemList.size() - 1) {
                return;
            }
            final Item2 item2 = (Item2)SpellScreen.itemList.elementAt(this.itemIndex);
            // Item details are requested from the server only once per item, with the item's level
            // and the player id. refreshItemText re-wraps the text when it is later called with
            // this item's level.
            if (!item2.requested) {
                item2.requested = true;
                final PacketSender instance = PacketSender.getInstance();
                instance.sendTwoShorts(item2.level, MainCanvas.game.player.playerId);
            }
            // Text is wrapped 10 pixels narrower than the popup to leave room for the 8-pixel left
            // inset.
            this.lines = Fonts.fonts[0].wrapText(item2.describe(false), this.popupWidth - 10);
        } else if (this.focusArea == 0) {
            if (SpellScreen.spellList.size() <= 0) {
                return;
            }
            // Profile text is the sprite's header parts followed by its body parts.
            final GameConstants sprite = GameAssets.findSprite(((Profile)SpellScreen.spellList.elementAt(this.spellIndex)).itemId);
            String text = Item2.joinParts(sprite.headerParts, Labels.decode(""));
            text = String.valueOf(text) + Item2.joinParts(sprite.bodyParts, Labels.decode(""));
            this.lines = Fonts.fonts[0].wrapText(text, this.popupWidth - 10);
        }
        // Keypad layouts size the popup to its text. One line gives a 35-pixel box; otherwise the
        // height is lines * lineHeight + 8, capped at 150, and the box is centred vertically but
        // never above the panel top. For example, 4 lines at lineHeight 16 give height 72.
        if (!MainCanvas.pointerCapable) {
            if (this.lines.length == 1) {
                this.popupHeight = 35;
                this.popupY = MainCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
            } else {
                this.popupHeight = this.lines.length * BaseScreen.lineHeight + 8;
                this.popupY = MainCanvas.screenHeight / 2 - this.lines.length * (BaseScreen.lineHeight - 3) / 2;
            }
            if (this.popupY < SpellScreen.panelY) {
                this.popupY = SpellScreen.panelY;
            }
            if (this.popupHeight > 150) {
                this.popupHeight = 150;
            }
            this.popupX = SpellScreen.panelX;
        }
        this.popupVisible = true;
        // On keypad devices the right soft key becomes the close button while the popup is open.
        // Touch devices only switch activeButton.
        if (!MainCanvas.pointerCapable) {
            this.rightSoftKey = this.closeButton;
        }
        this.activeButton = this.closeButton;
    }

    /**
     * Fills then outlines the popup rectangle. The vertical shift is -27 with pointer input and 10
     * without, matching the text offsets in drawDescription.
     */
    private void drawPopupBox(final Graphics graphics) {
        graphics.setColor(25695);
        final int n = MainCanvas.pointerCapable ? -27 : 10;
        graphics.fillRect(this.popupX + 2, this.popupY + n, this.popupWidth, this.popupHeight - 8);
        graphics.setColor(16774720);
        graphics.drawRect(this.popupX + 2, this.popupY + n, this.popupWidth, this.popupHeight - 8);
    }

    /**
     * Draws the popup and its lines through pageScroll so long text can be scrolled.
     */
    private void drawDescription(final Graphics graphics) {
        MainCanvas.setupClip(graphics);
        // In the wide layout the pane's box is drawn even while no description is open. Narrower
        // layouts draw nothing until the popup is visible.
        if (SpellScreen.panelWidth >= 300) {
            this.drawPopupBox(graphics);
            if (!this.popupVisible) {
                return;
            }
        } else {
            if (!this.popupVisible) {
                return;
            }
            this.drawPopupBox(graphics);
        }
        final int n = MainCanvas.pointerCapable ? 24 : 0;
        // Configures pageScroll each frame with the line count and a row height of lineHeight - 2,
        // so its maxOffset follows the current text before handleInput clamps against it.
        this.pageScroll.configure(this.lines.length, BaseScreen.lineHeight - 2, this.popupX, this.popupY - n, this.popupWidth - 2, this.popupHeight - 10, true, 0);
        this.pageScroll.applyClip(graphics, this.popupX, this.popupY + (MainCanvas.pointerCapable ? 2 : 10) - n, this.popupWidth - 2, this.popupHeight - 15);
        for (int i = 0; i < this.lines.length; ++i) {
            if (!this.lines[i].equals("")) {
                // a leading digit selects the font for the line
                byte b = (byte)(this.lines[i].charAt(0) - 48);
                // n2 is how many leading characters to strip: 1 when a font digit is present, 0
                // otherwise.
                int n2 = 1;
                if (!MenuScreen4.isDigit(this.lines[i].charAt(0))) {
                    b = 0;
                    n2 = 0;
                }
                // Digits 5 to 9 fall back to font 0. For example, "2Title" is drawn as "Title" in
                // font 2, while "7Title" is drawn as "Title" in font 0. Rows are spaced lineHeight
                // - 3 pixels apart.
                Fonts.fonts[(b >= 5) ? 0 : b].drawText(graphics, this.lines[i].substring(n2), this.popupX + 8, this.popupY + i * (BaseScreen.lineHeight - 3) + (MainCanvas.pointerCapable ? 6 : 14) - (n + (MainCanvas.pointerCapable ? 2 : 0)), 0);
            }
        }
    }

    @Override
    public final void paint(final Graphics graphics) {
        // The parent is painted first, so this dialog overlays the screen it was opened from.
        if (this.parentScreen != null) {
            this.parentScreen.paint(graphics);
        }
        GameAssets.drawDialog(graphics, SpellScreen.panelX, SpellScreen.panelY, SpellScreen.panelWidth, SpellScreen.panelHeight, 25, this.title, true, this.listOffsetY - 28);
        MainCanvas.setupClip(graphics);
        // Item strip. Each cell is highlighted when focused and outlined twice when its level
        // matches selectedItem. Each cell has a one-pixel separator on its left edge, and a
        // closing separator follows the last cell.
        this.itemScroll.configure(Actor.inventory.size(), this.cellWidth, SpellScreen.panelX, SpellScreen.panelY + 28 + this.listOffsetY, SpellScreen.panelWidth - 2, 27, false, 0);
        this.itemScroll.applyClip(graphics, SpellScreen.panelX + 2, SpellScreen.panelY + 23 + this.listOffsetY, SpellScreen.panelWidth - 4, 31);
        for (int i = 0; i < SpellScreen.itemList.size(); ++i) {
            if (this.itemIndex == i && this.focusArea == 1) {
                graphics.setColor(6513507);
                graphics.fillRect(SpellScreen.panelX + this.cellWidth * i, SpellScreen.panelY + 23 + this.listOffsetY, this.cellWidth, 28);
            }
            final Item2 item2 = (Item2)SpellScreen.itemList.elementAt(i);
            item2.drawItem(graphics, SpellScreen.panelX + this.cellWidth * i + this.cellWidth / 2, SpellScreen.panelY + 36 + this.listOffsetY);
            graphics.setColor(14527502);
            graphics.fillRect(SpellScreen.panelX + this.cellWidth * i, SpellScreen.panelY + 22 + this.listOffsetY, 1, 29);
            if (SpellScreen.selectedItem != null && SpellScreen.selectedItem.level == item2.level) {
                graphics.setColor(3268607);
                graphics.drawRect(SpellScreen.panelX + this.cellWidth * i + 1, SpellScreen.panelY + 23 + this.listOffsetY, this.cellWidth - 2, 28);
                graphics.drawRect(SpellScreen.panelX + this.cellWidth * i + 2, SpellScreen.panelY + 24 + this.listOffsetY, this.cellWidth - 4, 26);
            }
        }
        graphics.setColor(14527502);
        graphics.fillRect(SpellScreen.panelX + this.cellWidth * SpellScreen.itemList.size(), SpellScreen.panelY + 22 + this.listOffsetY, 1, 29);
        MainCanvas.setupClip(graphics);
        int n;
        // On pointer devices the profile strip is narrowed by the popup width, so it ends where
        // the right-hand pane begins.
        if (!MainCanvas.pointerCapable) {
            n = SpellScreen.panelWidth - 2;
        }
        else {
            n = SpellScreen.panelWidth - 2 - this.popupWidth;
        }
        this.spellScroll.configure(SpellScreen.spellList.size(), this.cellWidth + 2, SpellScreen.panelX, SpellScreen.panelY + this.listOffsetY, n, 27, false, 0);
        this.spellScroll.applyClip(graphics, SpellScreen.panelX + 2, SpellScreen.panelY + 23 + this.listOffsetY - 28, n - 2, 31);
        for (int j = 0; j < SpellScreen.spellList.size(); ++j) {
            if (this.spellIndex == j && this.focusArea == 0) {
                graphics.setColor(6513507);
                graphics.fillRect(SpellScreen.panelX + this.cellWidth * j, SpellScreen.panelY + 24 + this.listOffsetY - 28, this.cellWidth, 26);
            }
            final Profile profile = (Profile)SpellScreen.spellList.elementAt(j);
            // Bag entries get a tinted background. The focus highlight is painted again over the
            // tint, so a focused bag entry still shows it.
            if (profile.inBag) {
                graphics.setColor(3276851);
                graphics.fillRect(SpellScreen.panelX + this.cellWidth * j, SpellScreen.panelY + 24 + this.listOffsetY - 28, this.cellWidth, 26);
                if (this.spellIndex == j && this.focusArea == 0) {
                    graphics.setColor(6513507);
                    graphics.fillRect(SpellScreen.panelX + this.cellWidth * j, SpellScreen.panelY + 24 + this.listOffsetY - 28, this.cellWidth, 26);
                }
            }
            // Selection outlines match on both itemId and inBag, so the same id listed from the
            // board and from the bag is outlined separately.
            if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile.itemId && SpellScreen.selectedSpell.inBag == profile.inBag) {
                graphics.setColor(3268607);
                graphics.drawRect(SpellScreen.panelX + this.cellWidth * j + 1, SpellScreen.panelY + 24 + this.listOffsetY - 28, this.cellWidth - 2, 25);
                graphics.drawRect(SpellScreen.panelX + this.cellWidth * j + 2, SpellScreen.panelY + 24 + this.listOffsetY - 27, this.cellWidth - 4, 23);
            }
            if (SpellScreen.equippedSpell != null && SpellScreen.equippedSpell.itemId == profile.itemId && SpellScreen.equippedSpell.inBag == profile.inBag) {
                graphics.setColor(238149631);
                graphics.drawRect(SpellScreen.panelX + this.cellWidth * j + 1, SpellScreen.panelY + 24 + this.listOffsetY - 28, this.cellWidth - 2, 25);
                graphics.drawRect(SpellScreen.panelX + this.cellWidth * j + 2, SpellScreen.panelY + 24 + this.listOffsetY - 27, this.cellWidth - 4, 23);
            }
            if (SpellScreen.linkedSpell != null && SpellScreen.linkedSpell.itemId == profile.itemId && SpellScreen.linkedSpell.inBag == profile.inBag) {
                graphics.setColor(238149631);
                graphics.drawRect(SpellScreen.panelX + this.cellWidth * j + 1, SpellScreen.panelY + 24 + this.listOffsetY - 28, this.cellWidth - 2, 25);
                graphics.drawRect(SpellScreen.panelX + this.cellWidth * j + 2, SpellScreen.panelY + 24 + this.listOffsetY - 27, this.cellWidth - 4, 23);
            }
            GameAssets.drawSpecialB(graphics, GameAssets.findSprite(profile.itemId).spriteId, SpellScreen.panelX + this.cellWidth * j + this.cellWidth / 2, SpellScreen.panelY + 24 + this.listOffsetY - 28 + 13);
            // The profile's count is drawn right-aligned just above its cell.
            Fonts.fonts[3].drawText(graphics, String.valueOf(profile.count), SpellScreen.panelX + this.cellWidth * j + this.cellWidth - 1, SpellScreen.panelY + 22 + this.listOffsetY - Fonts.fonts[3].getHeight(), 1);
            graphics.setColor(14527502);
            graphics.fillRect(SpellScreen.panelX + this.cellWidth * j, SpellScreen.panelY + 22 + this.listOffsetY - 28, 1, 29);
        }
        graphics.fillRect(SpellScreen.panelX + this.cellWidth * SpellScreen.spellList.size(), SpellScreen.panelY + 22 + this.listOffsetY - 28, 1, 28);
        MainCanvas.setupClip(graphics);
        // Slots, then the popup, then the base screen's paint, so the soft keys end up on top.
        this.drawSlots(graphics);
        this.drawDescription(graphics);
        super.paint(graphics);
    }

    /**
     * Draws every slot frame, then the chosen profiles and item into slots whose roles depend on
     * the mode, then the optional description label.
     */
    private void drawSlots(final Graphics graphics) {
        for (int i = 0; i < this.slotX.length; ++i) {
            graphics.setColor(16777215);
            graphics.fillRect(this.slotX[i], this.slotY[i], 22, 22);
            // The inner fill is drawn only on even animTick values, so the slots flash while
            // resetSlotTargets' countdown runs and stay filled once it reaches 0.
            if (this.animTick % 2 == 0) {
                graphics.setColor(6513507);
                graphics.fillRect(this.slotX[i] + 1, this.slotY[i] + 1, 20, 20);
            }
        }
        // Outside mode 1, slot 1 shows selectedSpell and slot 0 shows selectedItem; mode 4 adds
        // equippedSpell in slot 2.
        if (this.mode != 1) {
            if (SpellScreen.selectedSpell != null) {
                GameAssets.drawSpecialB(graphics, GameAssets.findSprite(SpellScreen.selectedSpell.itemId).spriteId, this.slotX[1] + 10, this.slotY[1] + 10);
            }
            if (SpellScreen.selectedItem != null) {
                SpellScreen.selectedItem.drawItem(graphics, this.slotX[0] + 10, this.slotY[0] + 10);
            }
            if (this.mode == 4 && SpellScreen.equippedSpell != null) {
                GameAssets.drawSpecialB(graphics, GameAssets.findSprite(SpellScreen.equippedSpell.itemId).spriteId, this.slotX[2] + 10, this.slotY[2] + 10);
            }
        }
        else if (this.mode == 1) {
            if (SpellScreen.selectedSpell != null) {
                GameAssets.drawSpecialB(graphics, GameAssets.findSprite(SpellScreen.selectedSpell.itemId).spriteId, this.slotX[2] + 10, this.slotY[2] + 10);
            }
            if (SpellScreen.equippedSpell != null) {
                GameAssets.drawSpecialB(graphics, GameAssets.findSprite(SpellScreen.equippedSpell.itemId).spriteId, this.slotX[1] + 10, this.slotY[1] + 10);
            }
            if (SpellScreen.linkedSpell != null) {
                GameAssets.drawSpecialB(graphics, GameAssets.findSprite(SpellScreen.linkedSpell.itemId).spriteId, this.slotX[3] + 10, this.slotY[3] + 10);
            }
            if (SpellScreen.selectedItem != null) {
                SpellScreen.selectedItem.drawItem(graphics, this.slotX[0] + 10, this.slotY[0] + 10);
            }
        }
        // The label is 120 by 20, centred on textCenterX, 24 pixels above the item strip. It is
        // skipped in mode 0, until enterSpellSelection sets descVisible, and whenever description
        // is empty.
        if (this.mode != 0 && this.descVisible && !this.description.equals("")) {
            final int n = SpellScreen.panelY + this.listOffsetY - 24;
            graphics.setColor(16777215);
            graphics.fillRect(this.textCenterX - 60, n - 3, 120, 20);
            graphics.setColor(3222312);
            graphics.fillRect(this.textCenterX - 59, n - 2, 118, 18);
            Fonts.fonts[0].drawText(graphics, this.description, this.textCenterX, n, 2);
        }
    }

    /**
     * Per-frame update: forwards to the parent, advances the slot animation and cooldown, and
     * dispatches touch input to the scrollers when no other layer is active.
     */
    @Override
    public final void onExit() {
        if (this.parentScreen != null) {
            this.parentScreen.onExit();
        }
        --this.animTick;
        if (this.animTick < 0) {
            this.animTick = 0;
        }
        // Each step moves halfway and snaps once half the gap rounds to 0. For example, 49 toward
        // 82 goes 65, 73, 77, 79, 80, 81, 82. Because >> rounds toward negative infinity, a gap of
        // -1 still moves by -1 and reaches the target.
        if (this.animTick <= 0) {
            // ease the first two slots halfway toward their targets each tick
            if (this.slotX[0] != this.slotTargetX[0]) {
                this.slotX[0] = ((this.slotTargetX[0] - this.slotX[0] >> 1 == 0) ? this.slotTargetX[0] : (this.slotX[0] + (this.slotTargetX[0] - this.slotX[0] >> 1)));
            }
            if (this.slotX[1] != this.slotTargetX[1]) {
                this.slotX[1] = ((this.slotTargetX[1] - this.slotX[1] >> 1 == 0) ? this.slotTargetX[1] : (this.slotX[1] + (this.slotTargetX[1] - this.slotX[1] >> 1)));
            }
        }
        // The cooldown stops at 0 and never goes negative.
        if (this.cooldown > 0) {
            --this.cooldown;
        }
        if (this.cooldown <= 0) {
            this.cooldown = 0;
        }
        boolean b = false;
        boolean b2 = false;
        if (MainCanvas.activeLayer == null) {
            if (MainCanvas.pointerCapable) {
                // Only one scroller keeps its tap: the popup first, then the item strip, then the
                // profile strip. This stops a single touch from acting on two areas at once.
                if (this.pageScroll.tapped) {
                    this.itemScroll.tapped = false;
                    this.spellScroll.tapped = false;
                }
                else if (this.itemScroll.tapped) {
                    this.pageScroll.tapped = false;
                    this.spellScroll.tapped = false;
                }
                else if (this.spellScroll.tapped) {
                    this.itemScroll.tapped = false;
                    this.pageScroll.tapped = false;
                }
                // Item-strip taps are ignored while the loader is busy or the cooldown is running.
                // An accepted tap focuses the item strip and records the index. With the popup
                // open, a tap close to its start also runs the left soft key's action.
                if (this.itemScroll.tapped && !MainCanvas.loader.loading && this.cooldown == 0) {
                    this.focusArea = 1;
                    final SelectionState2 processTouch = this.itemScroll.processTouch();
                    if (processTouch.dragging || processTouch.committed) {
                        this.itemIndex = processTouch.index;
                        this.savedItemIndex = processTouch.index;
                        b = true;
                        if (this.leftSoftKey != null && this.popupVisible && MainCanvas.isTapNear()) {
                            this.leftSoftKey.action.execute();
                        }
                    }
                }
                this.itemScroll.update();
                if (this.spellScroll.tapped && !MainCanvas.loader.loading && this.cooldown == 0) {
                    this.focusArea = 0;
                    final SelectionState2 processTouch2 = this.spellScroll.processTouch();
                    if (processTouch2.dragging || processTouch2.committed) {
                        this.spellIndex = processTouch2.index;
                        this.savedSpellIndex = processTouch2.index;
                        b2 = true;
                        if (this.leftSoftKey != null && this.popupVisible && MainCanvas.isTapNear()) {
                            this.leftSoftKey.action.execute();
                        }
                    }
                }
                this.spellScroll.update();
                Object o = null;
                if (this.pageScroll.tapped && !MainCanvas.loader.loading) {
                    this.pageScroll.processTouch();
                }
                this.pageScroll.update();
                // Confirmation waits until the canvas is no longer busy. Until then the tapped
                // flags are kept, so the same tap is confirmed on a later frame.
                if (!MainCanvas.busy) {
                    if (this.itemScroll.tapped && b) {
                        if (this.itemIndex > -1 && this.itemIndex <= SpellScreen.itemList.size() - 1) {
                            // The saved index from the tap is restored before the confirm action
                            // runs, since that action reads itemIndex or spellIndex.
                            if (this.savedItemIndex != -1) {
                                this.itemIndex = this.savedItemIndex;
                            }
                            this.confirmButton.action.execute();
                            System.out.println(CipherWorker.decrypt(""));
                        }
                    }
                    else if (this.spellScroll.tapped && b2) {
                        if (this.spellIndex > -1 && this.spellIndex <= SpellScreen.spellList.size() - 1) {
                            if (this.savedSpellIndex != -1) {
                                this.spellIndex = this.savedSpellIndex;
                            }
                            this.confirmButton.action.execute();
                            System.out.println(CipherWorker.decrypt(""));
                        }
                    }
                    this.pageScroll.tapped = false;
                    this.itemScroll.tapped = false;
                    this.spellScroll.tapped = false;
                }
            }
            else if (!this.popupVisible) {
                final SelectionState2 processTouch3 = this.itemScroll.processTouch();
                if (processTouch3.dragging || processTouch3.committed) {
                    this.itemIndex = processTouch3.index;
                    this.itemScroll.centerOn(this.itemIndex * (this.cellWidth + 2));
                }
                this.itemScroll.update();
                final SelectionState2 processTouch4 = this.spellScroll.processTouch();
                if (processTouch4.dragging || processTouch4.committed) {
                    this.spellIndex = processTouch4.index;
                    this.spellScroll.centerOn(this.spellIndex * (this.cellWidth + 2));
                }
                this.spellScroll.update();
            }
            else {
                this.pageScroll.processTouch();
                this.pageScroll.update();
            }
        }
        super.onExit();
    }

    @Override
    public final void handleInput() {
        // Key flags are cleared as they are read, so each press acts once. While the popup is
        // open, up and down scroll it by 50 pixels, clamped to 0..maxOffset.
        if (this.popupVisible) {
            if (MainCanvas.keysPressed[2]) {
                MainCanvas.keysPressed[2] = false;
                final KineticScroller pageScroll = this.pageScroll;
                pageScroll.offset -= 50;
                if (this.pageScroll.offset < 0) {
                    this.pageScroll.offset = 0;
                }
            }
            else if (MainCanvas.keysPressed[8]) {
                MainCanvas.keysPressed[8] = false;
                final KineticScroller pageScroll2 = this.pageScroll;
                pageScroll2.offset += 50;
                if (this.pageScroll.offset > this.pageScroll.maxOffset) {
                    this.pageScroll.offset = this.pageScroll.maxOffset;
                }
            }
        }
        else {
            // With the popup closed, up and down move focus between the profile strip (0) and the
            // item strip (1), clamped rather than wrapped.
            if (MainCanvas.keysPressed[2]) {
                MainCanvas.keysPressed[2] = false;
                --this.focusArea;
                if (this.focusArea < 0) {
                    this.focusArea = 0;
                }
            }
            else if (MainCanvas.keysPressed[8]) {
                MainCanvas.keysPressed[8] = false;
                ++this.focusArea;
                if (this.focusArea > 1) {
                    this.focusArea = 1;
                }
            }
            // Left and right wrap around the focused strip. For example, with 5 items, left from
            // index 0 gives 4. With an empty list the index becomes -1 on left and 0 on right.
            if (MainCanvas.keysPressed[4]) {
                MainCanvas.keysPressed[4] = false;
                if (this.focusArea == 1) {
                    --this.itemIndex;
                    if (this.itemIndex < 0) {
                        this.itemIndex = SpellScreen.itemList.size() - 1;
                    }
                    // The strip scrolls so the new cell, at index * cellWidth pixels, is centred.
                    this.itemScroll.centerOn(this.itemIndex * this.cellWidth);
                }
                else if (this.focusArea == 0) {
                    --this.spellIndex;
                    if (this.spellIndex < 0) {
                        this.spellIndex = SpellScreen.spellList.size() - 1;
                    }
                    this.spellScroll.centerOn(this.spellIndex * this.cellWidth);
                }
                else {
                    --this.slotIndex;
                    if (this.slotIndex < 0) {
                        this.slotIndex = this.slotX.length - 1;
                    }
                }
            }
            else if (MainCanvas.keysPressed[6]) {
                MainCanvas.keysPressed[6] = false;
                if (this.focusArea == 1) {
                    ++this.itemIndex;
                    if (this.itemIndex > SpellScreen.itemList.size() - 1) {
                        this.itemIndex = 0;
                    }
                    this.itemScroll.centerOn(this.itemIndex * this.cellWidth);
                }
                else if (this.focusArea == 0) {
                    ++this.spellIndex;
                    if (this.spellIndex > SpellScreen.spellList.size() - 1) {
                        this.spellIndex = 0;
                    }
                    this.spellScroll.centerOn(this.spellIndex * this.cellWidth);
                }
                else {
                    --this.slotIndex;
                    if (this.slotIndex < 0) {
                        this.slotIndex = this.slotX.length - 1;
                    }
                }
            }
        }
        super.handleInput();
    }

    /**
     * True for codes 0 to 4 inclusive.
     */
    public static boolean isGroupOneKey(final int code) {
        return code >= 0 && code <= 4;
    }

    public static boolean isActionKey(final int code) {
        // True for codes 5 to 7 and the two extra codes 155 and 156.
        return (code >= 5 && code <= 7) || code == 155 || code == 156;
    }

    public static boolean isNumericKey(final int code) {
        // True for codes 8 to 11 and the four extra codes listed.
        return (code >= 8 && code <= 11) || code == 66 || code == 245 || code == 157 || code == 158;
    }

    public static boolean isFireKey(final int code) {
        // Matches only the single code held in GameConstants.colorD.
        return code == GameConstants.colorD;
    }

    public static boolean isClearKey(final int code) {
        // Matches only the single code held in GameConstants.colorB.
        return code == GameConstants.colorB;
    }

    /**
     * Refills spellList from BoardView.boardItems and then BoardView.boardExtras, filtered by
     * sprite kind for the current mode. It replaces each matching selection with the new Profile
     * object, then rebuilds itemList. The first flag only decides whether itemList is emptied
     * first. The second flag lets empty selections be filled from the pinned ids.
     */
    private void rebuildLists(final boolean b, final boolean b2) {
        SpellScreen.spellList.removeAllElements();
        if (b) {
            SpellScreen.itemList.removeAllElements();
        }
        final Vector boardItems = BoardView.boardItems;
        final int size = boardItems.size();
        int n = 0;
        int n2 = 0;
        int n3 = 0;
        for (int i = 0; i < size; ++i) {
            final Profile profile = (Profile)boardItems.elementAt(i);
            final GameConstants sprite = GameAssets.findSprite(profile.itemId);
            // Mode filters on sprite kind: 0 keeps colorA, 2 colorC, 3 colorE, 4 colorD or colorB,
            // and any other mode kind 0. In mode 4 selectedSpell re-binds only to colorD entries
            // and equippedSpell only to colorB entries.
            if (this.mode == 0) {
                if (sprite.kind == GameConstants.colorA) {
                    // A selection re-binds to a board profile only when the selection is not a bag
                    // entry. The extras pass re-binds only bag selections, so a board entry and a
                    // bag entry with the same id stay distinct.
                    if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile.itemId && !SpellScreen.selectedSpell.inBag) {
                        SpellScreen.selectedSpell = profile;
                        n = 1;
                    }
                    SpellScreen.spellList.addElement(profile);
                }
            }
            else if (this.mode == 2) {
                if (sprite.kind == GameConstants.colorC) {
                    if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile.itemId && !SpellScreen.selectedSpell.inBag) {
                        SpellScreen.selectedSpell = profile;
                    }
                    SpellScreen.spellList.addElement(profile);
                }
            }
            else if (this.mode == 3) {
                if (sprite.kind == GameConstants.colorE) {
                    if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile.itemId && !SpellScreen.selectedSpell.inBag) {
                        SpellScreen.selectedSpell = profile;
                    }
                    SpellScreen.spellList.addElement(profile);
                }
            }
            else if (this.mode == 4) {
                if (sprite.kind == GameConstants.colorD || sprite.kind == GameConstants.colorB) {
                    if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile.itemId && !SpellScreen.selectedSpell.inBag && sprite.kind == GameConstants.colorD) {
                        SpellScreen.selectedSpell = profile;
                        n = 1;
                    }
                    if (SpellScreen.equippedSpell != null && SpellScreen.equippedSpell.itemId == profile.itemId && !SpellScreen.equippedSpell.inBag && sprite.kind == GameConstants.colorB) {
                        SpellScreen.equippedSpell = profile;
                        n2 = 1;
                    }
                    SpellScreen.spellList.addElement(profile);
                }
            }
            else if (sprite.kind == 0) {
                if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile.itemId && !SpellScreen.selectedSpell.inBag) {
                    SpellScreen.selectedSpell = profile;
                    n = 1;
                }
                else if (SpellScreen.selectedSpell == null && b2 && SpellScreen.pinnedSpellA == profile.itemId && !SpellScreen.spellLockA) {
                    SpellScreen.selectedSpell = profile;
                    n = 1;
                }
                if (SpellScreen.equippedSpell != null && SpellScreen.equippedSpell.itemId == profile.itemId && !SpellScreen.equippedSpell.inBag) {
                    SpellScreen.equippedSpell = profile;
                    n2 = 1;
                }
                else if (SpellScreen.equippedSpell == null && b2 && SpellScreen.pinnedSpellB == profile.itemId && !SpellScreen.spellLockB) {
                    SpellScreen.equippedSpell = profile;
                    n2 = 1;
                }
                if (SpellScreen.linkedSpell != null && SpellScreen.linkedSpell.itemId == profile.itemId && !SpellScreen.linkedSpell.inBag) {
                    SpellScreen.linkedSpell = profile;
                    n3 = 1;
                }
                else if (SpellScreen.linkedSpell == null && b2 && SpellScreen.pinnedSpellC == profile.itemId && !SpellScreen.spellLockC) {
                    SpellScreen.linkedSpell = profile;
                    n3 = 1;
                }
                SpellScreen.spellList.addElement(profile);
            }
        }
        final Vector boardExtras = BoardView.boardExtras;
        final int size2 = boardExtras.size();
        // Found flags for the extras pass, matching n, n2 and n3 from the board pass.
        int n4 = 0;
        int n5 = 0;
        int n6 = 0;
        for (int j = 0; j < size2; ++j) {
            final Profile profile2 = (Profile)boardExtras.elementAt(j);
            final GameConstants sprite2 = GameAssets.findSprite(profile2.itemId);
            if (this.mode == 0) {
                if (sprite2.kind == GameConstants.colorA) {
                    if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile2.itemId && SpellScreen.selectedSpell.inBag) {
                        SpellScreen.selectedSpell = profile2;
                        n4 = 1;
                    }
                    SpellScreen.spellList.addElement(profile2);
                    // Every profile listed from the extras is marked as a bag entry, which paint
                    // and the re-binding checks rely on.
                    profile2.inBag = true;
                }
            }
            else if (this.mode == 2) {
                if (sprite2.kind == GameConstants.colorC) {
                    if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile2.itemId && SpellScreen.selectedSpell.inBag) {
                        SpellScreen.selectedSpell = profile2;
                    }
                    SpellScreen.spellList.addElement(profile2);
                    profile2.inBag = true;
                }
            }
            else if (this.mode == 3) {
                if (sprite2.kind == GameConstants.colorE) {
                    if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile2.itemId && SpellScreen.selectedSpell.inBag) {
                        SpellScreen.selectedSpell = profile2;
                    }
                    SpellScreen.spellList.addElement(profile2);
                    profile2.inBag = true;
                }
            }
            else if (this.mode == 4) {
                if (sprite2.kind == GameConstants.colorD || sprite2.kind == GameConstants.colorB) {
                    if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile2.itemId && SpellScreen.selectedSpell.inBag && sprite2.kind == GameConstants.colorD) {
                        SpellScreen.selectedSpell = profile2;
                        n4 = 1;
                    }
                    if (SpellScreen.equippedSpell != null && SpellScreen.equippedSpell.itemId == profile2.itemId && SpellScreen.equippedSpell.inBag && sprite2.kind == GameConstants.colorB) {
                        SpellScreen.equippedSpell = profile2;
                        n5 = 1;
                    }
                    SpellScreen.spellList.addElement(profile2);
                    profile2.inBag = true;
                }
            }
            else if (sprite2.kind == 0) {
                if (SpellScreen.selectedSpell != null && SpellScreen.selectedSpell.itemId == profile2.itemId && SpellScreen.selectedSpell.inBag) {
                    SpellScreen.selectedSpell = profile2;
                    n4 = 1;
                }
                else if (SpellScreen.selectedSpell == null && b2 && profile2.itemId == SpellScreen.pinnedSpellA && SpellScreen.spellLockA) {
                    SpellScreen.selectedSpell = profile2;
                    n4 = 1;
                }
                if (SpellScreen.equippedSpell != null && SpellScreen.equippedSpell.itemId == profile2.itemId && SpellScreen.equippedSpell.inBag) {
                    SpellScreen.equippedSpell = profile2;
                    n5 = 1;
                }
                else if (SpellScreen.equippedSpell == null && b2 && SpellScreen.pinnedSpellB == profile2.itemId && SpellScreen.spellLockB) {
                    SpellScreen.equippedSpell = profile2;
                    n5 = 1;
                }
                if (SpellScreen.linkedSpell != null && SpellScreen.linkedSpell.itemId == profile2.itemId && SpellScreen.linkedSpell.inBag) {
                    SpellScreen.linkedSpell = profile2;
                    n6 = 1;
                }
                else if (SpellScreen.linkedSpell == null && b2 && profile2.itemId == SpellScreen.pinnedSpellC && SpellScreen.spellLockC) {
                    SpellScreen.linkedSpell = profile2;
                    n6 = 1;
                }
                SpellScreen.spellList.addElement(profile2);
                profile2.inBag = true;
            }
        }
        // Only mode 0 drops selections that neither pass found; other modes keep their previous
        // reference. In mode 0 nothing sets the equipped and linked flags, so those two selections
        // are always cleared there.
        if (this.mode == 0) {
            if (n == 0 && n4 == 0) {
                SpellScreen.selectedSpell = null;
            }
            if (n2 == 0 && n5 == 0) {
                SpellScreen.equippedSpell = null;
            }
            if (n3 == 0 && n6 == 0) {
                SpellScreen.linkedSpell = null;
            }
        }
        // The item filter depends on the mode: category lists for 0 and 4, usable items for 2,
        // other categories for 3, and all visible items otherwise.
        SpellScreen.itemList = ((this.mode == 0 || this.mode == 4) ? Item2.listByCategory(SpellScreen.filterMax) : ((this.mode == 2) ? Item2.listUsableByCategory(SpellScreen.filterMax, 1) : ((this.mode == 3) ? Item2.listOtherCategories(0) : Item2.listVisible())));
        for (int k = 0; k < SpellScreen.itemList.size(); ++k) {
            final Item2 selectedItem = (Item2)SpellScreen.itemList.elementAt(k);
            // selectedItem becomes the first item whose level equals pendingId. If no item
            // matches, the previous selectedItem is left in place.
            if (SpellScreen.pendingId == selectedItem.level) {
                SpellScreen.selectedItem = selectedItem;
                return;
            }
        }
    }

    /**
     * Re-wraps the description only when the item at itemIndex has level n. It neither opens the
     * popup nor checks focus.
     */
    public final void refreshItemText(final int n) {
        if (this.itemIndex < SpellScreen.itemList.size()) {
            final Item2 item2 = (Item2)SpellScreen.itemList.elementAt(this.itemIndex);
            if (item2 != null && item2.level == n) {
                this.lines = Fonts.fonts[0].wrapText(item2.describe(false), this.popupWidth - 10);
            }
        }
    }

    /**
     * Rebuilds with pinned-id filling enabled and allows the description label in drawSlots.
     */
    public final void enterSpellSelection() {
        this.rebuildLists(false, true);
        this.descVisible = true;
    }

    /**
     * Clears all four selections and rebuilds without pinned filling. selectedItem can come back
     * straight away if an item's level matches pendingId.
     */
    public final void clearSelection() {
        SpellScreen.selectedSpell = null;
        SpellScreen.equippedSpell = null;
        SpellScreen.linkedSpell = null;
        SpellScreen.selectedItem = null;
        this.rebuildLists(true, false);
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * Stores the screen underneath so paint and onExit can forward to it.
     */
    @Override
    public final void showNext(final BaseScreen parentScreen) {
        this.parentScreen = parentScreen;
        super.showNext(parentScreen);
    }

    /**
     * Sets the static starting state. The lists are empty but non-null, so rebuildLists and paint
     * can use them, and no profile is selected.
     */
    public static void cinitclone() {
        SpellScreen.spellList = new Vector();
        SpellScreen.selectedSpell = null;
        SpellScreen.equippedSpell = null;
        SpellScreen.linkedSpell = null;
        SpellScreen.itemList = new Vector();
        SpellScreen.loaded = true;
        SpellScreen.pinnedSpellA = -1;
        SpellScreen.pinnedSpellC = -1;
        SpellScreen.pinnedSpellB = -1;
        SpellScreen.filterMin = 0;
        SpellScreen.filterMax = 1;
    }

    /**
     * Drops the instance and zeroes every static. The lists become null and the pinned ids become
     * 0 rather than -1, so cinitclone must run again before the screen is rebuilt or painted.
     */
    public static void clears() {
        SpellScreen.instance = null;
        SpellScreen.panelWidth = 0;
        SpellScreen.panelHeight = 0;
        SpellScreen.panelY = (SpellScreen.panelX = 0);
        SpellScreen.spellList = null;
        SpellScreen.selectedItem = null;
        SpellScreen.selectedSpell = null;
        SpellScreen.equippedSpell = null;
        SpellScreen.linkedSpell = null;
        SpellScreen.itemList = null;
        SpellScreen.loaded = false;
        SpellScreen.spellLockA = false;
        SpellScreen.spellLockC = false;
        SpellScreen.spellLockB = false;
        SpellScreen.pinnedSpellA = (SpellScreen.pinnedSpellC = (SpellScreen.pinnedSpellB = (SpellScreen.pendingId = (SpellScreen.filterMin = (SpellScreen.filterMax = 0)))));
    }

    public static boolean stopRequested;
    public static boolean unlocked;
    /**
     * Button that the base screen treats as current; set to the use button by setMode and to the
     * close button when a description opens.
     */
    public MenuItem2 activeButton;
    public int chapter;
    public boolean confirmPending;
    public boolean dropMode;
    /**
     * Soft-key buttons drawn and triggered by the base screen. Touch taps near an open popup also
     * run the left one's action.
     */
    public MenuItem2 leftSoftKey;
    public boolean needsRefresh;
    public MenuItem2 pendingDrop;
    public MenuItem2 rightSoftKey;
    public MenuItem2 savedDrop;
    public int selectedIndex;
    public void refreshLayout() {
    }
}
