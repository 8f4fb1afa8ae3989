/*
 * Shows a pop-up menu over the play screen: a scrollable panel of labelled rows that is either the
 * top level or one opened submenu, driven by keys and pointer drags. Each frame, handleInput moves
 * the selection or the drag target, onHide eases scrollOffset toward scrollTarget, and paint draws
 * the rows clipped to the panel. Choosing a top-level row either runs an action at once or swaps
 * the panel to that row's submenu. Choosing a submenu row dispatches on the pair of submenu and
 * row, opening other screens or sending packets. activate resets the selection, rebuilds the
 * player-dependent eighth row and restores the layout.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.crypto2.ChildApp;
import app.sms.MainMidlet;

/**
 * A single shared instance is kept in the static field, built on demand by getInstance and dropped
 * by clears.
 */
public final class MenuScreen extends BaseScreen {
    public static MenuScreen instance;
    /**
     * Nine rows, one per top-level entry. Element 0 of each row is the label shown at the top
     * level. A row longer than one element is a submenu whose entries sit at indexes 1 and up, so
     * submenu entry i is drawn from row[i + 1]. Row 7 is replaced by updateSubMenu, and activate
     * rewrites element 5 of row 1.
     */
    private String[][] menuItems = {
            {MenuScreen2.currentLabel()},
            {CipherWorker.decrypt(""), 
			CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")},
            {CipherWorker.decrypt(""), 
            CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")},
            {CipherWorker.decrypt("")},
            {CipherWorker.decrypt("")},
            {CipherWorker.decrypt("")},
            {CipherWorker.decrypt(""), 
			CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")},
            {""},
            {CipherWorker.decrypt("")}
    };
    /**
     * Index of the highlighted line, counted within whatever is on screen: a top-level row, or a
     * submenu entry starting at 0.
     */
    int selectedIndex = 0;
    /**
     * -1 while the top level is shown; otherwise the menuItems row whose entries are listed.
     */
    int subMenuIndex = -1;
    /**
     * Number of lines paint draws: the row count at the top level, or the submenu row length minus
     * its title.
     */
    int itemCount;
    /**
     * Offset that scrollOffset eases toward. Key input clamps it to 0..maxScroll, while a drag may
     * push it 10 pixels past either end.
     */
    public int scrollTarget;
    /**
     * Current animated scroll offset.
     */
    private int scrollOffset;
    /**
     * Carries the leftover sixteenths of a pixel between frames, so slow approaches still
     * converge.
     */
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * Largest offset at which the last line still fits in the panel.
     */
    public int maxScroll;
    private int panelX;
    private int panelY;
    private int panelWidth;
    public int panelHeight;
    public int itemHeight;
    /**
     * True from the first held-pointer frame inside the panel until the release is handled, so the
     * touched row is picked only once per press.
     */
    private boolean dragging = false;
    /**
     * scrollOffset at the moment the drag began; each held frame's target is measured from it.
     */
    private int dragStartOffset = 0;

    static {
        // Runs before any instance exists; the argument is passed through unchanged.
        Bootstrap.init(46);
        cinitclone();
    }

    public static MenuScreen getInstance() {
        // Lazy creation: the constructor runs onEnter and builds the soft keys, so the first call
        // pays that cost.
        if (instance == null) {
            instance = new MenuScreen();
            return instance;
        }
        return instance;
    }

   public final void updateSubMenu() {
        // A selected index of -1 on the player gives the short three-element row, a title plus two
        // entries.
        if (((Widget2) GameCanvas.playScreen.player).selectedIndex == -1) {
            this.menuItems[7] = new String[]{CipherWorker.decrypt(""), 
			CipherWorker.decrypt(""), CipherWorker.decrypt("")};
            return;
        }
        if (GameCanvas.playScreen.player.mode == 0) {
            this.menuItems[7] = new String[]{CipherWorker.decrypt(""), 
			CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
            // Element 9 is the ninth entry of submenu 7, the one activateSelected handles as row 8
            // when mode is 0, so its label follows the sound flag.
            if (Actor.soundOn) {
                this.menuItems[7][9] = CipherWorker.decrypt("");
            }
        } else {
            this.menuItems[7] = new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")};
        }
    }

    public final void onEnter() {
        // Key-only devices get a 128x83 panel with 18-pixel lines; pointer devices get 170x130
        // with 24-pixel lines.
        this.panelWidth = 128;
        this.panelHeight = 83;
        this.itemHeight = 18;
        if (GameCanvas.instance.hasPointerEvents()) {
            this.panelWidth = 170;
            this.panelHeight = 130;
            this.itemHeight = 24;
        }
        // Centres the panel. For example, on a 240x320 touch screen panelX = (240 - 170) / 2 = 35
        // and panelY = (320 - 130) / 2 = 95.
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        this.scrollOffset = 0;
        // Uses the full top-level row count. For example, 9 * 24 - 130 = 86 on pointer devices,
        // and 9 * 18 - 83 = 79 otherwise.
        this.maxScroll = this.menuItems.length * this.itemHeight - this.panelHeight;
    }

    private MenuScreen() {
        // Layout must be known before anything reads the panel fields.
        onEnter();


        this.leftItem = new MenuItem(CipherWorker.decrypt(""), new ReportThread(this));
        this.rightItem = new MenuItem(CipherWorker.decrypt(""), new RecalcLayoutCommand(this));
    }

    public final void paint(Graphics graphics) {
        // The play screen and its banner are drawn first, so the menu appears as an overlay on the
        // live game view.
        GameCanvas.playScreen.paint(graphics);
        GameCanvas.playScreen.drawBanner(graphics);
        // The tiled frame extends 5 pixels beyond the panel sideways and 10 pixels above and
        // below.
        GameAssets.drawTiledPanel(graphics, this.panelX - 5, this.panelY - 10, this.panelWidth + 10, this.panelHeight + 20);
        // Clipping keeps scrolled lines from drawing outside the panel; the 2-pixel margins leave
        // room for the highlight edge.
        graphics.setClip(this.panelX, this.panelY - 2, this.panelWidth + 2, this.panelHeight + 4);
        int y = this.panelY;
        // Shifting the origin up by scrollOffset lets the loop lay out rows from panelY as if
        // unscrolled.
        graphics.translate(0, -this.scrollOffset);
        for (int index = 0; index < this.itemCount; ++index) {
            if (index == this.selectedIndex) {
                GameAssets.drawHighlightBox(graphics, this.panelX, y, this.panelWidth, this.itemHeight);
                // Both fonts are centred vertically with the height of fonts[0], so the
                // highlighted and plain lines share a baseline.
                Fonts.fonts[0].drawString(graphics, this.subMenuIndex == -1 ? this.menuItems[index][0] : this.menuItems[this.subMenuIndex][index + 1], GameCanvas.centerX, y + this.itemHeight / 2 - Fonts.fonts[0].getHeight() / 2, 2);
            } else {
                Fonts.font.drawString(graphics, this.subMenuIndex == -1 ? this.menuItems[index][0] : this.menuItems[this.subMenuIndex][index + 1], GameCanvas.centerX, y + this.itemHeight / 2 - Fonts.fonts[0].getHeight() / 2, 2);
            }
            y += this.itemHeight;
        }
        super.paint(graphics);
    }

    /**
     * Per-frame update - animate scroll position and clamp bounds.
     */
    public final void onHide() {
        // The play screen keeps updating underneath while the menu is open.
        GameCanvas.playScreen.onHide();
        if (this.scrollOffset != this.scrollTarget) {
            // Shift binds looser than minus, so this is four times the remaining distance. With
            // velocity kept in sixteenths, each frame moves about a quarter of the gap. For
            // example, with target 100 and offset 0: the delta is 400 and the offset moves by 400
            // >> 4 = 25. Next frame the delta is 75 << 2 = 300, the offset moves by 18 to 43, and
            // the remainder 300 & 15 = 12 carries over.
            this.scrollDelta = this.scrollTarget - this.scrollOffset << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollOffset += this.scrollVelocity >> 4;
            // Keeping only the low four bits leaves the fraction that >> 4 dropped. For negative
            // values, >> 4 rounds down and & 15 gives the matching positive remainder, so -300
            // moves by -19 and keeps 4.
            this.scrollVelocity &= 15;
        }
        // When a drag has pulled the list above the top and the ease is nearly done, the target is
        // pulled back to 0 for a rubber-band return.
        if (Math.abs(this.scrollTarget - this.scrollOffset) < 15 && this.scrollOffset < 0) {
            this.scrollTarget = 0;
        }
        // Same rebound at the bottom, with a tighter 10-pixel window.
        if (Math.abs(this.scrollTarget - this.scrollOffset) < 10 && this.scrollOffset > this.maxScroll) {
            this.scrollTarget = this.maxScroll;
        }
    }

    public final void handleInput() {
        if (GameCanvas.isTouchIn(this.panelX, this.panelY, this.panelWidth, this.panelHeight)) {
            // Positive when the finger has moved down since the press; it feeds the tap test
            // below.
            int dragDelta = GameCanvas.pointerY - GameCanvas.pressY;
            if (GameCanvas.pointerHeld) {
                if (!dragging) {
                    dragStartOffset = scrollOffset;
                    dragging = true;
                    int idx;
                    // Maps the press point to a row through the scroll target. For example, with
                    // target 0, panelY 95, pressY 150 and 24-pixel lines, (0 + 150 - 95) / 24 = 2.
                    // Pressing the row that is already selected activates it.
                    if ((idx = (this.scrollTarget + GameCanvas.pressY - this.panelY) / this.itemHeight) == this.selectedIndex) {
                        activateSelected();
                    }
                    this.selectedIndex = idx;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = 0;
                    }
                    // The clamp uses the top-level row count even while a submenu is shown.
                    if (this.selectedIndex >= this.menuItems.length) {
                        this.selectedIndex = this.menuItems.length - 1;
                    }
                    // Centres the chosen row. This target only lasts until the drag line below
                    // replaces it in the same frame.
                    this.scrollTarget = this.selectedIndex * this.itemHeight - this.panelHeight / 2;
                    if (this.scrollTarget < 0) {
                        this.scrollTarget = 0;
                    }
                }
                // Each held frame sets the target to the offset at press time plus the finger's
                // total travel, so the list follows the drag 1:1 while onHide smooths it.
                scrollTarget = dragStartOffset + (GameCanvas.pointerY - GameCanvas.pressY);
                if (scrollTarget < -10) {
                    scrollTarget = -10;
                }
                // Allows 10 pixels of overscroll at each end; onHide's snap rules pull it back
                // after release.
                if (scrollTarget > maxScroll + 10) {
                    scrollTarget = maxScroll + 10;
                }
            }
            if (GameCanvas.pointerTapped) {
                // The tap flag is consumed here so other input handlers do not act on the same
                // release.
                GameCanvas.pointerTapped = false;
                dragging = false;
                int idx;
                // Moves under 5 pixels count as a tap rather than a drag. The row is recomputed
                // from the current target and compared with the selection before activating.
                if (Math.abs(dragDelta) < 5 && (idx = (this.scrollTarget + this.panelY) / this.itemHeight) == this.selectedIndex) {
                    activateSelected();
                }
            }
        }
        if (GameCanvas.isKeyPressed(8)) {
            ++this.selectedIndex;
            if (this.selectedIndex >= this.itemCount) {
                this.selectedIndex = 0;
            }
            this.scrollTarget = this.selectedIndex * this.itemHeight - this.panelHeight / 2;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
        // Key code 2 steps backward, wrapping to the last drawn line, with the same centring and
        // clamping.
        if (GameCanvas.isKeyPressed(2)) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.itemCount - 1;
            }
            this.scrollTarget = this.selectedIndex * this.itemHeight - this.panelHeight / 2;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }
            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }
        // The base handler runs after the menu's own keys, so soft-key items still respond.
        super.handleInput();
    }

    /**
     * Two stages: at the top level it either runs a one-element row's action or enters that row's
     * submenu; inside a submenu it dispatches on the selected entry and then on which submenu is
     * open.
     */
    private void activateSelected() {
        if (this.subMenuIndex == -1) {
            // Only one-element rows can act directly; longer rows skip the switch and open as
            // submenus.
            if (this.menuItems[this.selectedIndex].length == 1) {
                switch (this.selectedIndex) {
                    case 0:
                        MenuScreen2.open();
                        return;
                    case 3:
                        GameCanvas.playScreen.openSubMenu();
                        // Unlike the other cases this one breaks instead of returning, so the
                        // submenu setup below also runs for row 3.
                        break;
                    case 4:
                        MenuScreen.openScreen(6);
                        return;
                    case 5:
                        GameCanvas.playScreen.activate();
                        GameCanvas.playScreen.octree.close();
                        return;
                    case 8: {
                        // The slot count is one more than the largest tintRed in the list, and
                        // stays 0 for an empty list. For example, values 2 and 5 give six slots,
                        // each filled with 20 below.
                        int slotCount = 0;
                        for (int index = 0; index < GameAssets.itemList.size(); ++index) {
                            Palette slot;
                            if ((slot = (Palette) GameAssets.itemList.elementAt(index)).tintRed + 1 > slotCount) {
                                slotCount = slot.tintRed + 1;
                            }
                        }
                        byte[] statusItems = new byte[slotCount];
                        for (int index = 0; index < statusItems.length; ++index) {
                            statusItems[index] = 20;
                        }
                        ItemGridScreen2.getInstance().open(0, true, statusItems);
                        ItemGridScreen2.getInstance().activate();
                        return;
                    }
                    default:
                        break;
                }
            }
            // Entering a submenu: only entries after the title are counted. maxScroll uses the
            // full row length with the title, floored at 0. For example, a 10-element row with
            // 18-pixel lines and an 83-pixel panel gives 180 - 83 = 97.
            this.subMenuIndex = this.selectedIndex;
            this.itemCount = this.menuItems[this.selectedIndex].length - 1;
            this.maxScroll = this.menuItems[this.selectedIndex].length * this.itemHeight - this.panelHeight;
            if (this.maxScroll < 0) {
                this.maxScroll = 0;
            }
            // Selection and both scroll values restart at the top, so the old top-level position
            // does not carry into the submenu.
            this.selectedIndex = 0;
            this.scrollTarget = 0;
            this.scrollOffset = 0;
            return;
        }
        // Here selectedIndex is the 0-based entry within the open submenu, so case n handles
        // element n + 1 of that row.
        switch (this.selectedIndex) {
            case 0:
                if (this.subMenuIndex == 1) {
                    GameCanvas.playScreen.refreshStatus();
                    GameCanvas.playScreen.activate();
                    return;
                }
                if (this.subMenuIndex == 2) {
                    MenuScreen.openScreen(0);
                    return;
                }
                if (this.subMenuIndex == 6) {
                    GameCanvas.playScreen.activate();
                    ChatPanel.getInstance().activate();
                    return;
                }
                if (this.subMenuIndex == 7) {
                    GameCanvas.playScreen.activate();
                    PacketSender.getInstance().sendTwoBytesReset(5, 0);
                    return;
                }
                break;
            case 1:
                if (this.subMenuIndex == 1) {
                    GameCanvas.playScreen.activate();
                    short[][] areaTiles = {};
                    // If the current area is not in this list, frameIndex stays 0 and the first
                    // frame's label is used. For example, area 110 is at position 12.
                    short[] areaIds = new short[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104};
                    // find the frame that belongs to the current area
                    int frameIndex = 0;
                    for (int index = 0; index < areaIds.length; ++index) {
                        if (GameCanvas.playScreen.areaId == areaIds[index]) {
                            frameIndex = index;
                            break;
                        }
                    }
                    // A 197x168 dialog placed around the screen centre, raised by the base
                    // screen's top margin.
                    DialogScreen.getInstance().init(GameCanvas.centerX - 94, GameCanvas.centerY - 84 - BaseScreen.topMargin, 197, 168, GameAssets.dialogLabels[frameIndex], null);
                    DialogScreen.getInstance().mode = 1;
                    ((BaseScreen2) DialogScreen.getInstance()).centerItem = new MenuItem(Strings.get(""), new RefreshAction2(this));
                    // The overlay gets an empty tile grid along with the frame index found above.
                    DialogScreen.getInstance().overlay = new MapTile(this, areaTiles, frameIndex);
                    DialogScreen.getInstance().activate();
                    return;
                }
                if (this.subMenuIndex == 2) {
                    MenuScreen.openScreen(3);
                    return;
                }
                if (this.subMenuIndex == 6) {
                    MenuScreen.openScreen(5);
                    return;
                }
                if (this.subMenuIndex == 7) {
                    GameCanvas.playScreen.activate();
                    GameCanvas.clearOverlay();
                    if (((Widget2) GameCanvas.playScreen.player).selectedIndex == -1) {
                        PacketSender.getInstance().sendCode82();
                        return;
                    }
                    PacketSender.getInstance().sendByte37(0);
                    BattleScreen.sendAction(0, false, new byte[]{27});
                    GameCanvas.clearOverlay();
                    return;
                }
                break;
            case 2:
                if (this.subMenuIndex == 1) {
                    GameCanvas.playScreen.activate();
                    // Cycles phase2 through 0, 1 and 2, then back to 0.
                    GameCanvas.playScreen.phase2 += 1;
                    if (GameCanvas.playScreen.phase2 > 2) {
                        GameCanvas.playScreen.phase2 = 0;
                        return;
                    }
                } else {
                    if (this.subMenuIndex == 2) {
                        MenuScreen.openScreen(2);
                        return;
                    }
                    if (this.subMenuIndex == 6) {
                        GameCanvas.playScreen.activate();
                        // A missing or empty option list shows a message instead of opening the
                        // list.
                        if (ListMenu.getInstance().options == null || ListMenu.getInstance().options.size() == 0) {
                            GameCanvas.showDialogSafe(Strings.get(""));
                            return;
                        }
                        Vector itemList = new Vector();
                        // Copies the options into a new Vector, so setItems receives its own list.
                        for (int index = 0; index < ListMenu.getInstance().options.size(); ++index) {
                            itemList.addElement((Actor) ListMenu.getInstance().options.elementAt(index));
                        }
                        ListMenu.getInstance().setItems(itemList, 0, Strings.get(""));
                        ListMenu.getInstance().activate();
                        return;
                    }
                    if (this.subMenuIndex == 7) {
                        GameCanvas.clearOverlay();
                        PacketSender.getInstance().sendShortByteSwap(((Widget2) GameCanvas.playScreen.player).selectedIndex, (byte) 0);
                        return;
                    }
                }
                break;
            case 3:
                if (this.subMenuIndex == 1) {
                    GameCanvas.playScreen.activate();
                    TextViewScreen.getInstance().activate();
                    return;
                }
                if (this.subMenuIndex == 2) {
                    MenuScreen.openScreen(1);
                    return;
                }
                if (this.subMenuIndex == 6) {
                    PacketSender.getInstance().sendTwoBytesReset(4, 0);
                    return;
                }
                if (this.subMenuIndex == 7) {
                    GameCanvas.clearOverlay();
                    PacketSender.getInstance().sendShortAfterReset(((Widget2) GameCanvas.playScreen.player).selectedIndex);
                    return;
                }
                break;
            case 4:
                if (this.subMenuIndex == 1) {
                    // Flips the setting between 0 and 1. activate reads the same value to choose
                    // the label at element 5 of row 1, which is entry 4 of this submenu.
                    if (SettingsHolder.instance != null) {
                        if (SettingsHolder.instance.selectedIndex != 0) {
                            SettingsHolder.instance.selectedIndex = 0;
                            GameCanvas.playScreen.activate();
                            return;
                        }
                        SettingsHolder.instance.selectedIndex = 1;
                        GameCanvas.playScreen.activate();
                        return;
                    }
                } else {
                    if (this.subMenuIndex == 2) {
                        MenuScreen.openScreen(4);
                        return;
                    }
                    if (this.subMenuIndex == 6) {
                        GameCanvas.playScreen.activate();
                        PacketSender.getInstance().sendTwoBytesReset(3, 0);
                        return;
                    }
                    if (this.subMenuIndex == 7) {
                        GameCanvas.playScreen.activate();
                        PacketSender.getInstance().sendStringOrInt(null, (byte) 1, 0);
                        return;
                    }
                }
                break;
            case 5:
                if (this.subMenuIndex == 7) {
                    BattleScreen.sendAction(0, true, new byte[]{29, 30});
                    return;
                }
                if (this.subMenuIndex == 2) {
                    MenuScreen.openScreen(7);
                    return;
                }
                if (this.subMenuIndex == 6) {
                    PacketSender.getInstance().sendTwoBytesReset(7, 0);
                    return;
                }
                if (this.subMenuIndex == 1) {
                    // The packet value follows the new state: 4 when sound is back on, 5 when
                    // muted.
                    GameCanvas.playScreen.muted = !GameCanvas.playScreen.muted;
                    PacketSender.getInstance().sendSmall(!GameCanvas.playScreen.muted ? 4 : 5);
                    GameCanvas.playScreen.activate();
                    GameCanvas.showDialogSafe(!GameCanvas.playScreen.muted ? Strings.get("") : Strings.get(""));
                    return;
                }
                break;
            case 6:
                if (this.subMenuIndex == 7) {
                    GameCanvas.playScreen.activate();
                    ChatPanel.getInstance().appendMessage("", Strings.get(""));
                    ChatPanel.getInstance().selectTab(Strings.get(""));
                    ChatPanel.getInstance().activate();
                    return;
                }
                if (this.subMenuIndex == 1) {
                    GameCanvas.config.activate();
                    return;
                }
                if (this.subMenuIndex == 6) {
                    (ScrollableListScreen.instance == null ? (ScrollableListScreen.instance = new ScrollableListScreen()) : ScrollableListScreen.instance).activate();
                    return;
                }
                if (this.subMenuIndex == 2) {
                    ItemMenu2.getInstance().switchTo(GameCanvas.playScreen);
                    return;
                }
                break;
            case 7:
                if (this.subMenuIndex == 7) {
                    // The number entry is opened with 1 and 100 as bounds and installed as the
                    // canvas overlay, so input goes to it.
                    GameCanvas.shop.open(Strings.get(""), new SubmitNumberAction2(this), 1, 100, false);
                    GameCanvas.overlay = GameCanvas.shop;
                    return;
                }
                if (this.subMenuIndex == 6) {
                    // Any failure from the platform request is printed and the menu stays as it
                    // is.
                    try {
                        if (MainMidlet.emptyText != "") {
                            ((ChildApp) MainMidlet.instance).platformRequest(MainMidlet.emptyText);
                        }
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
                if (this.subMenuIndex == 2) {
                    ItemMenuScreen2.getInstance().switchTo(GameCanvas.playScreen);
                    return;
                }
                if (this.subMenuIndex == 1) {
                    GameCanvas.config.activate();
                    // The config screen is activated before its fields are set and its page menu
                    // is rebuilt from them.
                    GameCanvas.config.dialogShown = true;
                    GameCanvas.config.loader = BattleScreen.phase;
                    GameCanvas.config.buildPageMenu();
                    return;
                }
                break;
            case 8:
                if (this.subMenuIndex == 2) {
                    PacketSender.getInstance().sendReset();
                    return;
                }
                // Matches updateSubMenu: without a selected index on the player, this entry shows
                // a message instead.
                if (((Widget2) GameCanvas.playScreen.player).selectedIndex == -1) {
                    GameCanvas.showDialogSafe(Strings.get(""));
                    return;
                }
                // With mode 0 the choice text follows the sound flag, as the entry's label does in
                // updateSubMenu.
                if (GameCanvas.playScreen.player.mode == 0) {
                    GameCanvas.showChoice(Actor.soundOn ? Strings.get("") : Strings.get(""), new ToggleCommand(this));
                    return;
                }
                GameCanvas.showChoice(Strings.get(""), new DisconnectCommand(this));
                return;
            default:
                break;
        }
    }

    /**
     * Shared entry to the item grid; mode chooses the page.
     */
    public static void openScreen(int mode) {
        ItemGridScreen2.getInstance().activate();
        ItemGridScreen2 gridScreen = ItemGridScreen2.getInstance();
        boolean hasData = ItemGridScreen2.getInstance().hasData;
        // Without loaded data the grid gets the default tab list; otherwise it reuses its own data
        // array.
        byte[] tabs = !ItemGridScreen2.getInstance().hasData ? new byte[]{0, 1, 2, 3, 4, 5, 6, 31} : ItemGridScreen2.getInstance().data;
        gridScreen.open(mode, hasData, tabs);
        // The player is set as the active overlay before refresh, so the grid refreshes against
        // it.
        ItemGridScreen2.activeOverlay = GameCanvas.playScreen.player;
        ItemGridScreen2.getInstance().refresh();
    }

    public final void activate() {
        // Always returns to the top level with all nine rows, whichever submenu was open before.
        this.itemCount = this.menuItems.length;
        this.selectedIndex = 0;
        this.subMenuIndex = -1;
        // Provisional value; the onEnter call at the end recomputes maxScroll from the current
        // line height and also resets scrollOffset.
        this.maxScroll = this.itemCount * 18 - this.panelHeight;
        this.scrollOffset = 0;
        this.scrollTarget = 0;
        if (SettingsHolder.instance != null) {
            if (SettingsHolder.instance.selectedIndex == 1) {
                menuItems[1][5] = LabelText.get("");
            } else {
                menuItems[1][5] = LabelText.get("");
            }
        }
        // the eighth entry's rows follow the player's state (nothing else builds them)
        updateSubMenu();
        // the bag's price choices (sell) last from the shop's page until the menu opens again
        ItemGridScreen2.getInstance().gridVisible = false;
        // The base activation runs before onEnter, so the layout is restored last and the menu
        // shows from its top.
        super.activate();
        this.onEnter();
    }

    /**
     * Gives other classes in the package a way to trigger the private activation on a given
     * screen.
     */
    static void activateSelectedOf(MenuScreen screen) {
        screen.activateSelected();
    }

    /**
     * Returns the live array, so changes made through it show in the next paint.
     */
    static String[][] menuItemsOf(MenuScreen screen) {
        return screen.menuItems;
    }

    public static void cinitclone() {}

    /**
     * The next getInstance call builds a new menu with default fields.
     */
    public static void clears() {
        instance = null;
    }
}
