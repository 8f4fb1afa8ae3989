/*
 * Shows a scrollable two-level menu drawn over the battle screen, as a single shared instance. The
 * items table holds one row per top-level entry, and index 0 of each row is that entry's label.
 * Opening a row switches activeMenu to that row, and its remaining strings become the visible
 * list. show resets the menu to the top level and onEnter computes the layout. Each frame,
 * handleInput turns pointer drags and up/down keys into a scrollTarget, onExit eases scrollOffset
 * toward it, and paint draws the visible rows shifted by scrollOffset. activateSelected dispatches
 * a chosen row to the matching screen, packet or setting change.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.crypto2.Settings;
import app.main.GameMidlet;
import app.crypto2.ChildApp;

public final class MainMenuScreen extends BaseScreen {
    /**
     * The single shared instance, created lazily by getInstance and dropped by clears.
     */
    public static MainMenuScreen instance;

    /* each row: [0] is the top-level label, the rest are that entry's submenu items */
    private String[][] items = new String[][]{
        {MenuPage.currentLabel()},
        {CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")},
        {CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")},
        {CipherWorker.decrypt("")},
        {CipherWorker.decrypt("")},
        {CipherWorker.decrypt("")},
        {CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")},
        {""},
        {CipherWorker.decrypt("")}
    };
    /**
     * Index into the rows currently listed, not into items; in a submenu, row i shows
     * items[activeMenu][i + 1].
     */
    int selectedIndex = 0;
    int activeMenu = -1; // -1 = top-level, 0-8 = submenu index
    /**
     * Number of rows drawn and navigated: items.length at the top level, and the row length minus
     * one inside a submenu because index 0 is the label.
     */
    int count;
    /**
     * Scroll position the list is moving toward, in pixels; input sets it and onExit moves
     * scrollOffset toward it a little each frame.
     */
    public int scrollTarget;
    private int scrollOffset;
    /**
     * Carries the sub-pixel remainder of the easing step in sixteenths of a pixel between frames.
     */
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * Largest resting scroll in pixels; drags may overshoot it by 10 before onExit pulls the
     * target back.
     */
    public int maxScroll;
    private int originX;
    private int originY;
    private int menuWidth;
    public int menuHeight;
    public int rowHeight;
    private boolean dragging = false;
    private int dragStartScroll = 0;

    static {
        // Runs once when the class loads, before any instance can be built.
        Bootstrap.init(46);
        cinitclone();
    }

    public static MainMenuScreen getInstance() {
        // Builds the menu on first use; after clears sets instance to null, the next call builds a
        // fresh one with a new items table.
        if (instance == null) {
            instance = new MainMenuScreen();
            return instance;
        } else {
            return instance;
        }
    }

    public final void refreshItems() {
        // Rebuilds the strings of row 7 from the battle screen's current widget; its content
        // depends on whether anything is selected there and on the screen kind.
        if (((Widget)MainCanvas.battleScreen.currentScreen).selectedIndex == -1) {
            // With no selection, row 7 gets only three strings, so its submenu lists two entries.
            items[7] = new String[]{Strings.get(""), Strings.get(""), Strings.get("")};
            return;
        }
        if (MainCanvas.battleScreen.currentScreen.kind == 0) {
            items[7] = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
            // Chat state swaps only the last of the ten strings, so the submenu row at index 8
            // changes label while its position stays the same.
            if (Actor.chatEnabled) {
                items[7][9] = Strings.get("");
            }
        } else {
            items[7] = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
        }
    }

    /**
     * Sets the panel size and centres it on screen; it runs from the constructor and again at the
     * end of show, so layout follows the current screen size.
     */
    public final void onEnter() {
        menuWidth = 128;
        menuHeight = 83;
        rowHeight = 18;
        // Pointer devices get larger rows so they are easier to tap.
        if (((Settings) MainCanvas.instance).hasPointerEvents()) {
            menuWidth = 170;
            menuHeight = 130;
            rowHeight = 24;
        }
        // Example: screenWidth 240 and menuWidth 128 give originX (240 - 128) / 2 = 56.
        originX = (MainCanvas.screenWidth - menuWidth) / 2;
        originY = (MainCanvas.screenHeight - menuHeight) / 2;
        scrollOffset = 0;
        // Example: 9 rows of 18 px in an 83 px panel give maxScroll 162 - 83 = 79; this value is
        // not clamped, so it can be negative when all rows fit.
        maxScroll = (items.length * rowHeight) - menuHeight;
    }

    /**
     * Private, so instances come only through getInstance; onEnter runs first so the layout fields
     * are set before the buttons exist.
     */
    private MainMenuScreen() {
        onEnter();
        centerButton = new MenuItem2(CipherWorker.decrypt(""), new AuthThread(this));
        leftButton = new MenuItem2(CipherWorker.decrypt(""), new ApplyPendingTask(this));
    }

    public final void paint(Graphics g) {
        // The battle screen and its overlay are drawn first so the menu panel appears on top of
        // them.
        MainCanvas.battleScreen.paint(g);
        MainCanvas.battleScreen.paintOverlay(g);
        // The framed panel extends 5 px beyond the list on each side and 10 px above and below it.
        GameAssets.drawTiledPanel(g, originX - 5, originY - 10, menuWidth + 10, menuHeight + 20);
        // The clip keeps scrolled rows from being drawn outside the list area.
        g.setClip(originX, originY - 2, menuWidth + 2, menuHeight + 4);

        int y = originY;
        // Rows are laid out at fixed positions from originY; moving the origin up by scrollOffset
        // scrolls them all together.
        g.translate(0, -scrollOffset);
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                GameAssets.drawBox(g, originX, y, menuWidth, rowHeight);
                // Text is vertically centred in its row. For example, rowHeight 18 and a 12 px
                // font place it at y + 9 - 6 = y + 3.
                Fonts.fonts[0].drawText(g, activeMenu == -1 ? items[i][0] : items[activeMenu][i + 1], MainCanvas.centerX, y + (rowHeight / 2) - (Fonts.fonts[0].getHeight() / 2), 2);
            } else {
                Fonts.fonts[0].drawText(g, activeMenu == -1 ? items[i][0] : items[activeMenu][i + 1], MainCanvas.centerX, y + (rowHeight / 2) - (Fonts.fonts[0].getHeight() / 2), 2);
            }
            y += rowHeight;
        }
        super.paint(g);
    }

    /**
     * Besides forwarding to the battle screen, this method performs one easing step of the scroll
     * animation each time it runs.
     */
    public final void onExit() {
        MainCanvas.battleScreen.onExit();

        if (scrollOffset != scrollTarget) {
            // Fixed-point easing: the gap times 4, over 16, moves about a quarter of the remaining
            // distance. Example: target 100 from 0 gives velocity 400, a step of 25 and remainder
            // 0. The next frame the gap is 75, giving velocity 300, a step of 18 and remainder 12.
            scrollDelta = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            // Keeps only the low four bits, the fractional part, so it adds to the next step and
            // small gaps still close.
            scrollVelocity &= 0xf;
        }
        // Once an overscroll above the top has nearly settled, the target snaps back to 0.
        if (Math.abs(scrollTarget - scrollOffset) < 15 && scrollOffset < 0) {
            scrollTarget = 0;
        }
        // Likewise, an overscroll past the bottom is pulled back to maxScroll once it is within 10
        // px.
        if (Math.abs(scrollTarget - scrollOffset) < 10 && scrollOffset > maxScroll) {
            scrollTarget = maxScroll;
        }
    }

    public final void handleInput() {

        // Pointer input counts only inside the list area; key handling below runs regardless.
        if (MainCanvas.isPointerInRect(originX, originY, menuWidth, menuHeight)) {
            // Total vertical movement since the press, used to tell a tap from a drag on release.
            int dragDelta = MainCanvas.pointerY - MainCanvas.pressY;

            if (MainCanvas.pointerHeld) {
                // The first held frame of a press picks the row under the press point; pressing an
                // already selected row activates it at once.
                if (!dragging) {
                    dragStartScroll = scrollOffset;
                    dragging = true;
                    // Example: pressY 110, originY 50, scrollTarget 0 and rowHeight 24 give row
                    // (110 - 50 + 0) / 24 = 2.
                    int idx = (MainCanvas.pressY - originY + scrollTarget) / rowHeight;
                    if (idx == selectedIndex) activateSelected();
                    selectedIndex = idx;
                    if (selectedIndex < 0) selectedIndex = 0;
                    if (selectedIndex >= items.length) selectedIndex = items.length - 1;
                    // This centring target is replaced by the drag position just below, within the
                    // same frame.
                    scrollTarget = (selectedIndex * rowHeight) - (menuHeight / 2);
                    if (scrollTarget < 0) scrollTarget = 0;
                }
                // Dragging moves the target by the pointer's offset from the press point, starting
                // from the scroll held when the drag began.
                scrollTarget = dragStartScroll + MainCanvas.pointerY - MainCanvas.pressY;
                // Allows 10 px of overshoot at both ends; onExit eases it back.
                if (scrollTarget < -10) scrollTarget = -10;
                if (scrollTarget > maxScroll + 10) scrollTarget = maxScroll + 10;
            }

            if (MainCanvas.tapReleased) {
                // The release flag is cleared here so the same release is not handled again next
                // frame.
                MainCanvas.tapReleased = false;
                dragging = false;
                // Movement under 5 px counts as a tap rather than a drag.
                if (Math.abs(dragDelta) < 5) {
                   int idx = (originY + scrollTarget) / rowHeight;
                   if (idx == selectedIndex) activateSelected();
                }
            }
        }

        // next entry, wrapping to the first
        if (MainCanvas.consumeKey(8)) {
            selectedIndex++;
            if (selectedIndex >= count) selectedIndex = 0;
            // Centres the selected row in the panel, then clamps to the scroll range. Example: row
            // 4, rowHeight 18 and menuHeight 83 give 72 - 41 = 31.
            scrollTarget = (selectedIndex * rowHeight) - (menuHeight / 2);
            if (scrollTarget < 0) scrollTarget = 0;
            if (scrollTarget > maxScroll) scrollTarget = maxScroll;
        }

        // previous entry, wrapping to the last
        if (MainCanvas.consumeKey(2)) {
            selectedIndex--;
            if (selectedIndex < 0) selectedIndex = count - 1;
            scrollTarget = (selectedIndex * rowHeight) - (menuHeight / 2);
            if (scrollTarget < 0) scrollTarget = 0;
            if (scrollTarget > maxScroll) scrollTarget = maxScroll;
        }

        super.handleInput();
    }

    /**
     * Acts on the selected row. At the top level it either handles the entry directly or enters
     * its submenu. Inside a submenu it switches on the row and then on activeMenu, because the
     * same row position means different actions in different submenus.
     */
    private void activateSelected() {
        int i;

        if (activeMenu == -1) {
            // --- TOP LEVEL MENU ---
            if (items[selectedIndex].length == 1) {
                // no submenu, handle directly
                switch (selectedIndex) {
                    // Single-entry rows have no submenu list; cases 0, 4, 5 and 8 act and return.
                    case 0:
                        MenuPage.open();
                        return;
                    // Case 3 refreshes status and then breaks out, so it still reaches the submenu
                    // setup below with a count of 0. A single-entry row not named here does the
                    // same.
                    case 3:
                        MainCanvas.battleScreen.refreshStatus();
                        break;
                    case 4:
                        openScreen(6);
                        return;
                    case 5:
                        MainCanvas.battleScreen.show();
                        MainCanvas.battleScreen.loader.reload();
                        return;
                    case 8:
                        // Sizes the array to one past the highest item index in itemList, so every
                        // listed index fits; an empty list gives a zero-length array.
                        int maxLen = 0;
                        for (i = 0; i < GameAssets.itemList.size(); i++) {
                            GameConstants s = (GameConstants) GameAssets.itemList.elementAt(i);
                            if (s.index + 1 > maxLen) {
                                maxLen = s.index + 1;
                            }
                        }
                        byte[] data = new byte[maxLen];
                        for (i = 0; i < data.length; i++) {
                            // Every slot is set to the same value 20 before the data is handed to
                            // MenuScreen4.
                            data[i] = 20;
                        }
                        MenuScreen4.getInstance().setData(0, true, data);
                        MenuScreen4.getInstance().show();
                        return;
                }
            }
            // enter submenu
            activeMenu = selectedIndex;
            // Rows that reach here become the active submenu; the label at index 0 is excluded
            // from count.
            count = items[selectedIndex].length - 1;
            // Computed from the full row length, label included, and clamped to 0 so short
            // submenus do not scroll.
            maxScroll = (items[selectedIndex].length * rowHeight) - menuHeight;
            if (maxScroll < 0) maxScroll = 0;
            selectedIndex = 0;
            scrollTarget = 0;
            scrollOffset = 0;
        } else {
            // --- SUBMENU ---
            switch (selectedIndex) {
                case 0:
                    if (activeMenu == 1) {
                        MainCanvas.battleScreen.toggleSound();
                        MainCanvas.battleScreen.show();
                        return;
                    } else if (activeMenu == 2) {
                        openScreen(0);
                        return;
                    } else if (activeMenu == 6) {
                        MainCanvas.battleScreen.show();
                        ChatScreen.getInstance().show();
                        return;
                    } else if (activeMenu == 7) {
                        MainCanvas.battleScreen.show();
                        PacketSender.getInstance().sendByteByteReset(5, 0);
                        return;
                    }
                    break;
                case 1:
                    if (activeMenu == 1) {
                        MainCanvas.battleScreen.show();
                        short[][] noRows = {};
                        // Lookup table for avatarId; the matching position picks the dialog title
                        // from numberNames and is passed on to WaypointDrawable.
                        short[] codes = new short[17];
                        codes[1] = 1;
                        codes[2] = 2;
                        codes[3] = 3;
                        codes[4] = 4;
                        codes[5] = 5;
                        codes[6] = 6;
                        codes[7] = 7;
                        codes[8] = 8;
                        codes[9] = 9;
                        codes[10] = 10;
                        codes[11] = 11;
                        codes[12] = 110;
                        codes[13] = 111;
                        codes[14] = 112;
                        codes[15] = 202;
                        codes[16] = 104;
                        // If no code matches, idx stays 0, which also matches codes[0] = 0.
                        int idx = 0;
                        for (i = 0; i < codes.length; i++) {
                            if (MainCanvas.battleScreen.avatarId == codes[i]) {
                                idx = i;
                                break;
                            }
                        }
                        // The dialog is 197 by 168 px, placed near the screen centre and raised by
                        // bannerOffset.
                        DialogScreen.getInstance().open(MainCanvas.centerX - 94, (MainCanvas.centerY - 84) - BaseScreen.bannerOffset, 197, 168, GameAssets.numberNames[idx], null);
                        DialogScreen.getInstance().mode = 1;
                        ((ActionMenu)DialogScreen.getInstance()).leftButton = new MenuItem2(Labels.get(""), new RefreshAction4(this));
                        DialogScreen.getInstance().drawable = new WaypointDrawable(this, noRows, idx);
                        DialogScreen.getInstance().show();
                        return;
                    } else if (activeMenu == 2) {
                        openScreen(3);
                        return;
                    } else if (activeMenu == 6) {
                        openScreen(5);
                        return;
                    } else if (activeMenu == 7) {
                        MainCanvas.battleScreen.show();
                        MainCanvas.clearLayer();
                        if (((Widget)MainCanvas.battleScreen.currentScreen).selectedIndex == -1) {
                            PacketSender.getInstance().sendEmpty();
                            return;
                        }
                        PacketSender.getInstance().sendByteTail(0);
                        BattleScreen.sendCommand(0, false, new byte[]{27});
                        MainCanvas.clearLayer();
                        return;
                    }
                    break;
                case 2:
                    if (activeMenu == 1) {
                        MainCanvas.battleScreen.show();
                        // Cycles frameCount through 0, 1 and 2, then wraps back to 0.
                        MainCanvas.battleScreen.frameCount++;
                        if (MainCanvas.battleScreen.frameCount > 2) MainCanvas.battleScreen.frameCount = 0;
                        break;
                    } else if (activeMenu == 2) {
                        openScreen(2);
                        return;
                    } else if (activeMenu == 6) {
                        MainCanvas.battleScreen.show();
                        // A null or empty selection only shows a message and opens nothing.
                        if (MenuScreen.getInstance().selectedItems == null || MenuScreen.getInstance().selectedItems.size() == 0) {
                            MainCanvas.showTextIfAllowed(Labels.get(""));
                            return;
                        }
                        // Builds a new Vector holding the same elements, so MenuScreen receives a
                        // list separate from its selectedItems vector.
                        Vector v = new Vector();
                        i = 0;
                        while (i < MenuScreen.getInstance().selectedItems.size()) {
                            v.addElement((Actor) MenuScreen.getInstance().selectedItems.elementAt(i));
                            i++;
                        }
                        MenuScreen.getInstance().setItems(v, 0, Labels.get(""));
                        MenuScreen.getInstance().show();
                        return;
                    } else if (activeMenu == 7) {
                        MainCanvas.clearLayer();
                        PacketSender.getInstance().sendIntByte(((Widget)MainCanvas.battleScreen.currentScreen).selectedIndex, (byte)0);
                        return;
                    }
                    break;
                case 3:
                    if (activeMenu == 1) {
                        MainCanvas.battleScreen.show();
                        HelpScreen.getInstance().show();
                        return;
                    } else if (activeMenu == 2) {
                        openScreen(1);
                        return;
                    } else if (activeMenu == 6) {
                        PacketSender.getInstance().sendByteByteReset(4, 0);
                        return;
                    } else if (activeMenu == 7) {
                        MainCanvas.clearLayer();
                        PacketSender.getInstance().sendShortReset(((Widget)MainCanvas.battleScreen.currentScreen).selectedIndex);
                        return;
                    }
                    break;
                case 4:
                    if (activeMenu == 1) {
                        // Flips SelectionState between 0 and 1; any nonzero value becomes 0. show
                        // reads this value to relabel row 1, entry 5.
                        if (SelectionState.instance != null) {
                            if (SelectionState.instance.selectedIndex != 0) {
                                SelectionState.instance.selectedIndex = 0;
                                MainCanvas.battleScreen.show();
                                return;
                            }
                            SelectionState.instance.selectedIndex = 1;
                            MainCanvas.battleScreen.show();
                            return;
                        }
                        break;
                    } else if (activeMenu == 2) {
                        openScreen(4);
                        return;
                    } else if (activeMenu == 6) {
                        MainCanvas.battleScreen.show();
                        PacketSender.getInstance().sendByteByteReset(3, 0);
                        return;
                    } else if (activeMenu == 7) {
                        MainCanvas.battleScreen.show();
                        PacketSender.getInstance().sendStringOrInt(null, (byte)1, 0);
                        return;
                    }
                    break;
                case 5:
                    if (activeMenu == 7) {
                        BattleScreen.sendCommand(0, true, new byte[]{29, 30});
                        return;
                    } else if (activeMenu == 2) {
                        openScreen(7);
                        return;
                    } else if (activeMenu == 6) {
                        PacketSender.getInstance().sendByteByteReset(7, 0);
                        return;
                    } else if (activeMenu == 1) {
                        // Sound is toggled locally first; the byte sent is 4 when sound is now off
                        // and 5 when it is on, and the message shown follows the same state.
                        MainCanvas.battleScreen.soundOn = !MainCanvas.battleScreen.soundOn;
                        PacketSender.getInstance().sendSingleByte(!MainCanvas.battleScreen.soundOn ? 4 : 5);
                        MainCanvas.battleScreen.show();
                        MainCanvas.showTextIfAllowed(!MainCanvas.battleScreen.soundOn ? CipherWorker.decrypt("") : CipherWorker.decrypt(""));
                        return;
                    }
                    break;
                case 6:
                    if (activeMenu == 7) {
                        MainCanvas.battleScreen.show();
                        ChatScreen.getInstance().appendMessage("", Labels.get(""));
                        ChatScreen.getInstance().selectTab(Labels.get(""));
                        ChatScreen.getInstance().show();
                        return;
                    } else if (activeMenu == 1) {
                        MainCanvas.soundPlayer.show();
                        return;
                    } else if (activeMenu == 6) {
                        // Creates ListScreen's shared instance on first use.
                        if (ListScreen.instance == null) {
                            ListScreen.instance = new ListScreen();
                        }
                        ListScreen.instance.show();
                        return;
                    } else if (activeMenu == 2) {
                        ItemMenu3.getInstance().showNext(MainCanvas.battleScreen);
                        return;
                    }
                    break;
                case 7:
                    if (activeMenu == 7) {
                        MainCanvas.mapScreen.show(Labels.get(""), new SubmitNumberAction(this), 1, 100, false);
                        MessageBox box;
                        // The number entry box becomes the active layer so it receives input next.
                        MainCanvas.activeLayer = box = MainCanvas.mapScreen;
                        return;
                    } else if (activeMenu == 6) {
                        try {
                            // An empty titleText breaks out without a request; failures from
                            // platformRequest are printed and the menu returns.
                            if ("".equals(GameMidlet.titleText)) break;
                            ((ChildApp)GameMidlet.instance).platformRequest(GameMidlet.titleText);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            return;
                        }
                    } else if (activeMenu == 2) {
                        ItemMenu.getInstance().showNext(MainCanvas.battleScreen);
                        return;
                    } else if (activeMenu == 1) {
                        MainCanvas.soundPlayer.show();
                        MainCanvas.soundPlayer.looping = true;
                        MainCanvas.soundPlayer.difficulty = BattleScreen.difficulty2;
                        MainCanvas.soundPlayer.play();
                        return;
                    }
                    break;
                case 8:
                    if (activeMenu == 2) {
                        PacketSender.getInstance().sendFlush();
                        return;
                    } else if (((Widget)MainCanvas.battleScreen.currentScreen).selectedIndex == -1) {
                        MainCanvas.showTextIfAllowed(Labels.get(""));
                        return;
                    } else if (MainCanvas.battleScreen.currentScreen.kind == 0) {
                        MainCanvas.showChoice(Actor.chatEnabled ? Labels.get("") : Labels.get(""), new ChatToggleAction(this));
                        return;
                    } else {
                        MainCanvas.showChoice(Labels.get(""), new ExitAction4(this));
                    }
                    break;
            }
        }
    }

    /**
     * Shows MenuScreen4 before loading it. It reuses that screen's stored rawData when present, or
     * else an eight-entry default list, then records the current battle widget as controller and
     * reloads.
     */
    public static void openScreen(int screenType) {
        MenuScreen4.getInstance().show();
        byte[] data;
        if (MenuScreen4.getInstance().hasRawData) {
            data = MenuScreen4.getInstance().rawData;
        } else {
            data = new byte[]{0, 1, 2, 3, 4, 5, 6, 31};
        }
        MenuScreen4.getInstance().setData(screenType, MenuScreen4.getInstance().hasRawData, data);
        MenuScreen4.controller = MainCanvas.battleScreen.currentScreen;
        MenuScreen4.getInstance().reload();
    }

    /**
     * Always returns to the top level, at the first row and unscrolled.
     */
    public final void show() {
        count = items.length;
        selectedIndex = 0;
        activeMenu = -1;
        // Uses a fixed 18 px row here; onEnter at the end recomputes maxScroll with the current
        // rowHeight.
        maxScroll = (count * 18) - menuHeight;
        scrollOffset = 0;
        scrollTarget = 0;

        // Chooses the label for row 1, entry 5 from SelectionState, matching the toggle in
        // activateSelected.
        if (SelectionState.instance != null) {
            if (SelectionState.instance.selectedIndex == 1) {
                items[1][5] = Labels.get("");
            } else {
                items[1][5] = Labels.get("");
            }
        }
        super.show();
        onEnter();
    }

    public static void cinitclone() {
    }

    /**
     * Drops the shared instance so the next getInstance builds a new one.
     */
    public static void clears() {
        instance = null;
    }

    /**
     * Static bridge that lets other classes in the package trigger the private activateSelected.
     */
    static void activateFrom(MainMenuScreen screen) {
        screen.activateSelected();
    }

    /**
     * Returns the live table, not a copy, so changes made by callers show up in the next paint.
     */
    static String[][] getItems(MainMenuScreen screen) {
        return screen.items;
    }

}
