/*
 * A two-level scrolling menu drawn over the game screen. At the top level each inner array of
 * items supplies one row; activating a row whose group has several entries switches the list to
 * that group's sub-entries, while single-entry groups run an action at once. Each show resets to
 * the top level and recomputes layout through onShow. Keys and pointer drags move scrollTarget,
 * onEnter eases scrollPos toward it every frame, and paint translates by scrollPos. activate
 * dispatches on activeGroup and focusIndex to open other screens, change game state or send
 * packets.
 */
package unnamed;

import java.util.Vector;

import app.crypto2.ChildApp;
import app.midlet.MainMidlet;
import ixtatec.microedition.lcdui.Kalvaz;

import javax.microedition.lcdui.Graphics;

public final class GameMenu extends BaseScreen {
    public static GameMenu instance;
    /**
     * Entry 0 of each group is its top-level label, and entries 1..n are the sub-entries painted
     * while that group is active. Groups of length 1 run an action directly from the top level.
     * Group 7 is rebuilt by updateItems, and items[1][5] is relabelled by show.
     */
    private String[][] items = new String[][]{{MainMenu.tabTitle()}, {MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get("")}, {MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get("")}, {MenuText.get("")}, {MenuText.get("")}, {MenuText.get("")}, {MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get(""), MenuText.get("")}, {""}, {MenuText.get("")}};
    /**
     * focusIndex indexes the rows currently painted. activeGroup is -1 at the top level, otherwise
     * it is the index of the open group. rowCount is items.length at the top level, or the group
     * length minus 1 inside a group, because the label row is not listed.
     */
    int focusIndex = 0, activeGroup = -1, rowCount;
    /**
     * scrollTarget is where the view should settle, and maxScroll is the largest offset key
     * navigation allows.
     */
    public int scrollTarget, maxScroll, panelHeight, rowHeight;
    /**
     * scrollPos is the offset paint applies. scrollVelocity carries the leftover sixteenths of a
     * pixel between frames. dragStartOffset holds scrollPos at the moment a drag begins.
     */
    public int scrollPos, scrollVelocity, scrollDelta, panelX, panelY, panelWidth, dragStartOffset = 0;
    private boolean dragging = false;

    static {
        Loader.register(46);
        cinitclone();
    }

    /**
     * onShow runs first so the panel geometry exists before anything can paint. Both soft keys
     * receive this menu as their target.
     */
    private GameMenu() {
        this.onShow();
        this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new ActivationThread(this));
        this.rightItem = new MenuItem(CipherTableWorker.decryptString(""), new ScrollResetAction(this));
    }

    /**
     * Created lazily on first use; after clears() the next call builds a new menu and refetches
     * all texts.
     */
    public static GameMenu getInstance() {
        if (instance == null) {
            return instance = new GameMenu();
        }
        return instance;
    }

    /**
     * Group 7 depends on the player. With anchorX of -1 it has three entries, so only two sub-rows
     * are reachable. Otherwise it has ten entries, and at stage 0 entry 9 is swapped when
     * GameState.soundOn is set, mirroring the two prompts chosen in activate case 8.
     */
    public final void updateItems() {
        if (((PlayerCharacter) GameCanvas.gameScreen.player).anchorX == -1) {
            this.items[7] = new String[]{GroupText.get(""), GroupText.get(""), GroupText.get("")};
        } else if (GameCanvas.gameScreen.player.stage == 0) {
            this.items[7] = new String[]{GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get("")};
            if (GameState.soundOn) {
                this.items[7][9] = GroupText.get("");
            }
        } else {
            this.items[7] = new String[]{GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get(""), GroupText.get("")};
        }
    }

    /**
     * Uses a 128x83 panel with 18-pixel rows, or 170x130 with 24-pixel rows when the canvas has
     * pointer events, centred on screen. With the nine groups, maxScroll is 9*18-83 = 79, or
     * 9*24-130 = 86 with a pointer.
     */
    public final void onShow() {
        this.panelWidth = 128;
        this.panelHeight = 80 + 3;
        this.rowHeight = 15 + 3;
        if (((Kalvaz) GameCanvas.instance).hasPointerEvents()) {
            this.panelWidth = 137 + 33;
            this.panelHeight = 98 + 32;
            this.rowHeight = 16 + 8;
        }
        this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
        this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        this.scrollPos = 0;
        this.maxScroll = this.items.length * this.rowHeight - this.panelHeight;
    }

    /**
     * The game screen and its banner are drawn first so the menu sits on top. The border extends 5
     * px beyond the panel on each side and 10 px above and below. The clip limits the rows to the
     * panel, and translating by -scrollPos lets rows be laid out from panelY at full list height.
     */
    public final void paint(Graphics graphics) {
        GameCanvas.gameScreen.paint(graphics);
        GameCanvas.gameScreen.drawBanner(graphics);
        GameResources.drawBorder(graphics, this.panelX - 5, this.panelY - 10, this.panelWidth + 10, this.panelHeight + 20);
        graphics.setClip(this.panelX, this.panelY - 2, this.panelWidth + 2, this.panelHeight + 4);
        int y = this.panelY;
        graphics.translate(0, -this.scrollPos);

        // At the top level the text is items[row][0]; inside a group it is
        // items[activeGroup][row+1], which skips the group's own label. Text is vertically centred
        // in its row as rowHeight/2 minus half the font height.
        for (int row = 0; row < this.rowCount; ++row) {
            if (row == this.focusIndex) {
                GameResources.drawSelection(graphics, this.panelX, y, this.panelWidth, this.rowHeight);
                Fonts.fonts[0].drawText(graphics, this.activeGroup == -1 ? this.items[row][0] : this.items[this.activeGroup][row + 1], GameCanvas.centerX, y + this.rowHeight / 2 - Fonts.fonts[0].getHeight() / 2, 2);
            } else {
                Fonts.fonts[0].drawText(graphics, this.activeGroup == -1 ? this.items[row][0] : this.items[this.activeGroup][row + 1], GameCanvas.centerX, y + this.rowHeight / 2 - Fonts.fonts[0].getHeight() / 2, 2);
            }

            y += this.rowHeight;
        }

        super.paint(graphics);
    }

    /**
     * Per-frame tick, run after the game screen's own. Each frame a quarter of the remaining
     * distance is added, in sixteenths of a pixel, with the remainder kept in the low four bits.
     * Example: target 80 from 0 gives delta 320, so the view moves 20 to 20; then 60*4 = 240 moves
     * it 15 to 35.
     */
    public final void onEnter() {
        GameCanvas.gameScreen.onEnter();
        if (this.scrollPos != this.scrollTarget) {
            int diff = this.scrollTarget - this.scrollPos;
            this.scrollDelta = diff << 2;
            this.scrollVelocity += this.scrollDelta;
            int pos = this.scrollPos;
            pos += this.scrollVelocity >> 4;
            this.scrollPos = pos;
            this.scrollVelocity &= 15;
        }

        // A drag may push scrollTarget up to 10 px past either end. Once the view is close to that
        // overshoot, the target snaps back to 0 or maxScroll, so the list springs back.
        if (Math.abs(this.scrollTarget - this.scrollPos) < 15 && this.scrollPos < 0) {
            this.scrollTarget = 0;
        }

        if (Math.abs(this.scrollTarget - this.scrollPos) < 10 && this.scrollPos > this.maxScroll) {
            this.scrollTarget = this.maxScroll;
        }

    }

    /**
     * Pointer handling applies only while the pointer is inside the panel. dragDistance measures
     * the vertical travel since the press and decides below whether a release counts as a tap.
     */
    public final void handleInput() {
        if (GameCanvas.isPointerInRect(this.panelX, this.panelY, this.panelWidth, this.panelHeight)) {
            int dragDistance = GameCanvas.pointerY - GameCanvas.pressY;
            if (GameCanvas.pointerDown) {
                // On the first frame of a press, the row under the press is scrollTarget plus the
                // press offset within the panel, divided by rowHeight. Example: target 0, press 40
                // px below panelY, 18-px rows gives row 2. Pressing the row that already has focus
                // activates it.
                if (!this.dragging) {
                    this.dragStartOffset = this.scrollPos;
                    this.dragging = true;
                    int row;
                    if ((row = (this.scrollTarget + GameCanvas.pressY - this.panelY) / this.rowHeight) == this.focusIndex) {
                        this.activate();
                    }

                    // The pressed row becomes the focus, clamped to 0..items.length-1.
                    this.focusIndex = row;
                    if (this.focusIndex < 0) {
                        this.focusIndex = 0;
                    }

                    if (this.focusIndex >= this.items.length) {
                        this.focusIndex = this.items.length - 1;
                    }

                    this.scrollTarget = this.focusIndex * this.rowHeight - this.panelHeight / 2;
                    if (this.scrollTarget < 0) {
                        this.scrollTarget = 0;
                    }
                }

                // While held, the target follows the pointer: moving it n pixels down raises
                // scrollTarget by n from the drag's starting offset. The result is clamped to
                // -10..maxScroll+10, and onEnter later pulls it back within 0..maxScroll.
                this.scrollTarget = this.dragStartOffset + (GameCanvas.pointerY - GameCanvas.pressY);
                if (this.scrollTarget < -10) {
                    this.scrollTarget = -10;
                }

                if (this.scrollTarget > this.maxScroll + 10) {
                    this.scrollTarget = this.maxScroll + 10;
                }
            }

            // The release flag is cleared here so it is handled once, and clearing dragging makes
            // the next press start a new drag. Travel under 5 px counts as a tap and activates the
            // focused row when the computed row matches it.
            if (GameCanvas.pointerReleased) {
                GameCanvas.pointerReleased = false;
                this.dragging = false;
                if (Math.abs(dragDistance) < 5) {
                    int row;
                    if ((row = (this.scrollTarget + this.panelY) / this.rowHeight) == this.focusIndex) {
                        this.activate();
                    }
                }
            }
        }

        // Key code 8 moves focus forward, wrapping from the last row to 0. The target centres the
        // focused row and is clamped to 0..maxScroll. Example: focus 5, 18-px rows, 83-px panel
        // gives 90-41 = 49.
        if (GameCanvas.consumeKey(8)) {
            ++this.focusIndex;
            if (this.focusIndex >= this.rowCount) {
                this.focusIndex = 0;
            }

            this.scrollTarget = this.focusIndex * this.rowHeight - this.panelHeight / 2;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }

            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }

        // Key code 2 moves focus back, wrapping from 0 to rowCount-1, with the same centring and
        // clamping.
        if (GameCanvas.consumeKey(2)) {
            --this.focusIndex;
            if (this.focusIndex < 0) {
                this.focusIndex = this.rowCount - 1;
            }

            this.scrollTarget = this.focusIndex * this.rowHeight - this.panelHeight / 2;
            if (this.scrollTarget < 0) {
                this.scrollTarget = 0;
            }

            if (this.scrollTarget > this.maxScroll) {
                this.scrollTarget = this.maxScroll;
            }
        }

        super.handleInput();
    }

    /**
     * At the top level, single-entry groups 0, 4, 5 and 8 act and return. Group 3 calls showHints
     * and then breaks out of the switch, so it also reaches the group-entering steps below. Any
     * other group is opened as a sub-list.
     */
    private void activate() {
        if (this.activeGroup == -1) {
            if (this.items[this.focusIndex].length == 1) {
                switch (this.focusIndex) {
                    case 0:
                        MainMenu.openMain();
                        return;
                    case 3:
                        GameCanvas.gameScreen.showHints();
                        break;
                    case 4:
                        openScreen(6);
                        return;
                    case 5:
                        GameCanvas.gameScreen.show();
                        GameCanvas.gameScreen.controller.reset();
                        return;
                    case 8:
                        // Group 8 builds one page per category: the page count is the highest
                        // Animation.category plus 1, and each page holds 20. Example: categories 0
                        // and 2 give three pages of 20.
                        int maxFrame = 0;

                        for (int i = 0; i < GameResources.itemList.size(); ++i) {
                            Animation animation;
                            if ((animation = (Animation) GameResources.itemList.elementAt(i)).category + 1 > maxFrame) {
                                maxFrame = animation.category + 1;
                            }
                        }

                        byte[] pages = new byte[maxFrame];

                        for (int i = 0; i < pages.length; ++i) {
                            pages[i] = 20;
                        }

                        InventoryScreen.getInstance().loadPage(0, true, pages);
                        InventoryScreen.getInstance().show();
                        return;
                }
            }

            // Entering a group resets focus and scroll to the top. maxScroll is recomputed from
            // the group size and floored at 0; for example, ten entries with 18-px rows give
            // 180-83 = 97.
            this.activeGroup = this.focusIndex;
            this.rowCount = this.items[this.focusIndex].length - 1;
            this.maxScroll = this.items[this.focusIndex].length * this.rowHeight - this.panelHeight;
            if (this.maxScroll < 0) {
                this.maxScroll = 0;
            }

            this.focusIndex = 0;
            this.scrollTarget = 0;
            this.scrollPos = 0;
        } else {
            // Inside a group, focusIndex is the sub-entry index (entry focusIndex+1 of the group).
            // Each case tests activeGroup and returns after its action; falling to a break ends
            // the method with nothing done.
            switch (this.focusIndex) {
                case 0:
                    if (this.activeGroup == 1) {
                        GameCanvas.gameScreen.saveGame();
                        GameCanvas.gameScreen.show();
                        return;
                    }

                    if (this.activeGroup == 2) {
                        openScreen(0);
                        return;
                    }

                    if (this.activeGroup == 6) {
                        GameCanvas.gameScreen.show();
                        ChatView.getInstance().show();
                        return;
                    }

                    if (this.activeGroup == 7) {
                        GameCanvas.gameScreen.show();
                        PacketSender.getInstance().sendCommandPair(5, 0);
                        return;
                    }
                    break;
                case 1:
                    if (this.activeGroup == 1) {
                        GameCanvas.gameScreen.show();
                        // iconIndex is the position of currentMapId2 in mapIds, or 0 when the id
                        // is absent; for example, map 110 gives 12. It selects the tip text and is
                        // passed to CodeSelectAction.
                        short[][] codes = new short[][]{};
                        short[] mapIds = new short[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104};
                        int iconIndex = 0;

                        for (int i = 0; i < mapIds.length; ++i) {
                            if (GameCanvas.gameScreen.currentMapId2 == mapIds[i]) {
                                iconIndex = i;
                                break;
                            }
                        }

                        // The message box is 197 wide and 168 high, placed left of and above the
                        // screen centre. Its left soft key and content are replaced before it is
                        // shown.
                        MessageScreen.getInstance().open(GameCanvas.centerX - 94, GameCanvas.centerY - 84 - BaseScreen.cellSize, 92 + 105, 32 + 136, GameResources.tipTexts[iconIndex], null);
                        MessageScreen.getInstance().mode = 1;
                        ((MainCanvas) MessageScreen.getInstance()).leftItem = new MenuItem(CipherTableWorker.decryptString(""), new RefreshCommand(this));
                        MessageScreen.getInstance().content = new CodeSelectAction(this, codes, iconIndex);
                        MessageScreen.getInstance().show();
                        return;
                    }

                    if (this.activeGroup == 2) {
                        openScreen(3);
                        return;
                    }

                    if (this.activeGroup == 6) {
                        openScreen(5);
                        return;
                    }

                    if (this.activeGroup == 7) {
                        GameCanvas.gameScreen.show();
                        GameCanvas.clearOverlay();
                        if (((PlayerCharacter) GameCanvas.gameScreen.player).anchorX == -1) {
                            PacketSender.getInstance().sendRequest82();
                            return;
                        }

                        PacketSender.getInstance().sendByteCommand37(0);
                        GameWorld.sendPacket(0, false, new byte[]{27});
                        GameCanvas.clearOverlay();
                        return;
                    }
                    break;
                case 2:
                    if (this.activeGroup == 1) {
                        GameCanvas.gameScreen.show();
                        // phase cycles 0, 1, 2 and wraps to 0 after 2.
                        GameCanvas.gameScreen.phase++;
                        if (GameCanvas.gameScreen.phase > 2) {
                            GameCanvas.gameScreen.phase = 0;
                            return;
                        }
                        break;
                    }

                    if (this.activeGroup == 2) {
                        openScreen(2);
                        return;
                    }

                    if (this.activeGroup == 6) {
                        GameCanvas.gameScreen.show();
                        // The extra items are copied one by one into a new Vector before being
                        // handed to setItems. When the list is null or empty, a message is shown
                        // instead.
                        if (Player.getInstance().itemsExtra != null && Player.getInstance().itemsExtra.size() != 0) {
                            Vector list = new Vector();

                            for (int i = 0; i < Player.getInstance().itemsExtra.size(); ++i) {
                                list.addElement((GameState) Player.getInstance().itemsExtra.elementAt(i));
                            }

                            Player.getInstance().setItems(list, 0, CipherTableWorker.decryptString(""));
                            Player.getInstance().show();
                            return;
                        }

                        GameCanvas.showMessage(MenuText.get(""));
                        return;
                    }

                    if (this.activeGroup == 7) {
                        GameCanvas.clearOverlay();
                        PacketSender.getInstance().sendIntByteCommand(((PlayerCharacter) GameCanvas.gameScreen.player).anchorX, (byte) 0);
                        return;
                    }
                    break;
                case 3:
                    if (this.activeGroup == 1) {
                        GameCanvas.gameScreen.show();
                        Dialog2.getInstance().show();
                        return;
                    }

                    if (this.activeGroup == 2) {
                        openScreen(1);
                        return;
                    }

                    if (this.activeGroup == 6) {
                        PacketSender.getInstance().sendCommandPair(4, 0);
                        return;
                    }

                    if (this.activeGroup == 7) {
                        GameCanvas.clearOverlay();
                        PacketSender.getInstance().sendShortAfterReset(((PlayerCharacter) GameCanvas.gameScreen.player).anchorX);
                        return;
                    }
                    break;
                case 4:
                    if (this.activeGroup == 1) {
                        // Toggles selectedIndex between 0 and 1. The label of this entry is
                        // items[1][5], which show() picks from the same field. Without a
                        // StateHolder instance the entry does nothing.
                        if (StateHolder.instance != null) {
                            if (StateHolder.instance.selectedIndex != 0) {
                                StateHolder.instance.selectedIndex = 0;
                                GameCanvas.gameScreen.show();
                                return;
                            }

                            StateHolder.instance.selectedIndex = 1;
                            GameCanvas.gameScreen.show();
                            return;
                        }
                        break;
                    }

                    if (this.activeGroup == 2) {
                        openScreen(4);
                        return;
                    }

                    if (this.activeGroup == 6) {
                        GameCanvas.gameScreen.show();
                        PacketSender.getInstance().sendCommandPair(3, 0);
                        return;
                    }

                    if (this.activeGroup == 7) {
                        GameCanvas.gameScreen.show();
                        PacketSender.getInstance().sendStringOrIntCommand(null, (byte) 1, 0);
                        return;
                    }
                    break;
                case 5:
                    if (this.activeGroup == 7) {
                        GameWorld.sendPacket(0, true, new byte[]{29, 30});
                        return;
                    }

                    if (this.activeGroup == 2) {
                        openScreen(7);
                        return;
                    }

                    if (this.activeGroup == 6) {
                        PacketSender.getInstance().sendCommandPair(7, 0);
                        return;
                    }

                    if (this.activeGroup == 1) {
                        // soundOn is flipped first, so the packet value (4 when now off, 5 when
                        // now on) and the message both reflect the new state.
                        GameCanvas.gameScreen.soundOn = !GameCanvas.gameScreen.soundOn;
                        PacketSender.getInstance().sendIntValue(!GameCanvas.gameScreen.soundOn ? 4 : 5);
                        GameCanvas.gameScreen.show();
                        GameCanvas.showMessage(!GameCanvas.gameScreen.soundOn ? MenuText.get("") : MenuText.get(""));
                        return;
                    }
                    break;
                case 6:
                    if (this.activeGroup == 7) {
                        GameCanvas.gameScreen.show();
                        ChatView.getInstance().addMessage("", MenuText.get(""));
                        ChatView.getInstance().selectTab(MenuText.get(""));
                        ChatView.getInstance().show();
                        return;
                    }

                    if (this.activeGroup == 1) {
                        GameCanvas.settings.show();
                        return;
                    }

                    if (this.activeGroup == 6) {
                        (ListScreen.instance == null ? (ListScreen.instance = new ListScreen()) : ListScreen.instance).show();
                        return;
                    }

                    if (this.activeGroup == 2) {
                        ItemMenuScreen.getInstance().switchTo(GameCanvas.gameScreen);
                        return;
                    }
                    break;
                case 7:
                    if (this.activeGroup == 7) {
                        // The field screen is also made the canvas overlay, so it is the view that
                        // takes over next.
                        GameCanvas.fieldScreen.show(MenuText.get(""), new ParseIndexAction(this), 1, 100, false);
                        GameCanvas.overlay = GameCanvas.fieldScreen;
                        return;
                    }

                    if (this.activeGroup == 6) {
                        try {
                            if (MainMidlet.emptyText == "") {
                                return;
                            }

                            ((ChildApp) MainMidlet.instance).platformRequest(MainMidlet.emptyText);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }

                    if (this.activeGroup == 2) {
                        ListMenu.getInstance().open(GameCanvas.gameScreen);
                        return;
                    }

                    if (this.activeGroup == 1) {
                        GameCanvas.settings.show();
                        // The settings screen is shown first, then switched to its in-game view
                        // with the current world mode, and its menus are rebuilt from those
                        // values.
                        GameCanvas.settings.inGameView = true;
                        GameCanvas.settings.worldState = GameWorld.mode;
                        GameCanvas.settings.buildMenus();
                        return;
                    }
                    break;
                case 8:
                    if (this.activeGroup == 2) {
                        PacketSender.getInstance().requestGroup(0);
                        return;
                    }

                    // Reached by sub-entry 8 of any active group other than 2. With no anchor a
                    // message is shown. At stage 0 the confirm prompt depends on
                    // GameState.soundOn, matching the label updateItems chose; otherwise a reset
                    // confirm is shown.
                    if (((PlayerCharacter) GameCanvas.gameScreen.player).anchorX == -1) {
                        GameCanvas.showMessage(MenuText.get(""));
                        return;
                    }

                    if (GameCanvas.gameScreen.player.stage == 0) {
                        GameCanvas.showConfirm(GameState.soundOn ? MenuText.get("") : MenuText.get(""), new ToggleSoundAction(this));
                    } else {
                        GameCanvas.showConfirm(MenuText.get(""), new ResetAndShowAction(this));
                    }
            }
        }

    }

    /**
     * Shows the inventory, then loads page screenId. An already loaded inventory keeps its own
     * bitmapData; otherwise a default table of 8 bytes is built, whose entry 0 stays 0 from array
     * initialisation. The player is then set as arena before the items are refreshed.
     */
    public static void openScreen(int screenId) {
        InventoryScreen.getInstance().show();
        InventoryScreen screen = InventoryScreen.getInstance();
        boolean loaded = InventoryScreen.getInstance().loaded;
        byte[] pages;
        if (InventoryScreen.getInstance().loaded) {
            pages = InventoryScreen.getInstance().bitmapData;
        } else {
            (pages = new byte[8])[1] = 1;
            pages[2] = 2;
            pages[3] = 3;
            pages[4] = 4;
            pages[5] = 5;
            pages[6] = 6;
            pages[7] = 31;
        }

        screen.loadPage(screenId, loaded, pages);
        InventoryScreen.arena = GameCanvas.gameScreen.player;
        InventoryScreen.getInstance().refreshItems();
    }

    /**
     * Resets to the top level with focus and scroll at 0, and relabels items[1][5] from
     * StateHolder. onShow runs last, so its maxScroll, based on the current rowHeight, replaces
     * the one computed here.
     */
    public final void show() {
        this.rowCount = this.items.length;
        this.focusIndex = 0;
        this.activeGroup = -1;
        this.maxScroll = this.rowCount * 18 - this.panelHeight;
        this.scrollPos = 0;
        this.scrollTarget = 0;
        if (StateHolder.instance != null) {
            if (StateHolder.instance.selectedIndex == 1) {
                this.items[1][5] = MenuText.get("");
            } else {
                this.items[1][5] = MenuText.get("");
            }
        }

        // the inventory's price boxes (quick mode) last from the shop's page until this menu opens again
        InventoryScreen.getInstance().quickMode = false;
        super.show();
        this.onShow();
    }

    // Accessors used by the menu's action classes.
    static void activate(GameMenu menu) {
        menu.activate();
    }

    /**
     * Returns the live array, so changes made by callers show up in the next paint.
     */
    static String[][] itemsOf(GameMenu menu) {
        return menu.items;
    }

    public static void cinitclone() {}

    /**
     * Drops the singleton so the next getInstance builds a fresh menu.
     */
    public static void clears() {
        instance = null;
    }
   public int itemCount;
   public int viewHeight;
   /**
    * Same live array as itemsOf, typed as Object[].
    */
   public static Object[] getItems(GameMenu menu) {
      return menu.items;
   }
}
