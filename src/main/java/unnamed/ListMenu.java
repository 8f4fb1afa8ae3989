/*
 * Runs a singleton screen that shows a row of tab names, the entry list of the selected tab, and a
 * popup holding the selected entry's text split into lines. loadMenus fills the shared tab groups
 * from a data packet and fixes each entry's x and y at load time. The constructor computes the
 * panel layout into static fields. Each frame, paint draws the parent screen, tabs, list and
 * popup, while onEnter turns pointer input on three scroll controllers into selections.
 * handleInput moves the selection with keys. A 300-pixel-wide panel on a large screen puts the
 * popup permanently beside the list instead of over it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListMenu extends BaseScreen {
    /**
     * Built lazily by getInstance and dropped by clears, so the next getInstance call builds a
     * fresh screen.
     */
    private static ListMenu instance;
    /**
     * Set to 80 in cinitclone and to 0 by clears; it spaces entries both at load time and in
     * scrolling.
     */
    public static int itemHeight;
    public static int panelWidth;
    private static int panelHeight;
    private static int originX;
    private static int originY;
    /**
     * Holds one Vector of LevelInfo entries per tab, in the order the tabs were read; it is
     * static, so it is shared by every instance.
     */
    private static Vector menuGroups;
    private ScrollController groupScroll = new ScrollController();
    private ScrollController rowScroll = new ScrollController();
    public ScrollController itemScroll = new ScrollController();
    /**
     * -1 means no entry is selected; small screens start at 0 so keys have an entry to move from.
     */
    private int selectedItem;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Width in pixels of each tab; tab scroll positions use this value plus 2.
     */
    private int rowSpacing;
    /**
     * selectedRow is the highlighted tab, while selectedGroup is the tab whose list is drawn;
     * paint copies the first into the second when it is in range.
     */
    private int selectedRow;
    private int selectedGroup;
    public BaseScreen parentScreen;
    public String[] popupLines;
    private String[] rowNames;
    private String popupTitle;
    public boolean popupOpen;
    private MenuItem groupCommand;
    private MenuItem popupCommand;
    MenuItem itemCommand;

    static {
        // Static setup runs Bootstrap.init first, then sets default item height and an empty group
        // list.
        Bootstrap.init(115);
        cinitclone();
    }

    public static ListMenu getInstance() {
        if (instance == null) {
            instance = new ListMenu();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Reads a byte tab count, then for each tab a UTF name and a byte entry count. For each entry
     * it reads a UTF title, UTF text, a UTF option string split into lines, and a byte kind.
     * menuGroups is replaced before reading, so a failed read leaves the tabs read so far, and the
     * exception is swallowed.
     */
    public final void loadMenus(DataPacket reader) {
        menuGroups = new Vector();
        Object placeholder = null;

        int itemX = originX + 6;
        int itemY = originY + 55;

        try {
            // With a null packet, as the constructor passes, this throws a NullPointerException
            // that is caught, leaving menuGroups empty and rowNames unchanged.
            byte groupCount = reader.getReader().readByte();
            this.rowNames = new String[groupCount];

            for (int group = 0; group < groupCount; ++group) {
                this.rowNames[group] = reader.getReader().readUTF();
                byte itemCount = reader.getReader().readByte();
                Vector items = new Vector();

                for (int item = 0; item < itemCount; ++item) {
                    LevelInfo info = new LevelInfo(this);
                    info.title = reader.getReader().readUTF();
                    // The popup text is the title, a separator, and the text read here, so
                    // update's line split starts with the title.
                    info.text = String.valueOf(info.title) + Labels.decryptString("") + reader.getReader().readUTF();
                    String[] parts = TextUtil.split(reader.getReader().readUTF(), Labels.decryptString(""));
                    // The title becomes the first painted line and the split option parts follow
                    // it.
                    String[] options = new String[parts.length + 1];
                    options[0] = info.title;

                    for (int part = 0; part < parts.length; ++part) {
                        options[part + 1] = parts[part];
                    }

                    info.options = options;
                    info.kind = (short) reader.getReader().readByte();
                    // count and level hold the entry's x and y. Its y is originY + 55 + item ×
                    // (itemHeight + 3); with originY 5 and itemHeight 80, the third entry sits at
                    // 5 + 55 + 166 = 226.
                    info.count = itemX;
                    info.level = itemY + item * (itemHeight + 3);
                    items.addElement(info);
                }

                menuGroups.addElement(items);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Sizes the panel to the screen minus 10 in each direction, capped at 176 by 220, or 300 wide
     * on large screens at least 320 wide. It then centres the panel, keeping both origins at least
     * 5. For example, a 240×320 screen with font height 16 gives 176×220 at origin (32, 42).
     */
    public ListMenu() {
        this.selectedItem = -1;
        this.rowSpacing = 80;
        this.popupLines = new String[]{""};
        String[] names = new String[]{Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt("")};

        this.rowNames = names;
        this.popupTitle = Strings.decrypt("");
        panelWidth = GameCanvas.screenWidth - 10;
        panelHeight = GameCanvas.screenHeight - BaseScreen.fontHeight - 10;
        if (panelWidth > 176) {
            panelWidth = 176;
        }

        if (panelHeight > 220) {
            panelHeight = 220;
        }

        if (GameCanvas.screenWidth >= 320 && GameCanvas.largeScreen) {
            panelWidth = 300;
        }

        originX = GameCanvas.screenWidth / 2 - panelWidth / 2;
        originY = (GameCanvas.screenHeight - BaseScreen.fontHeight) / 2 - panelHeight / 2;
        if (originY < 5) {
            originY = 5;
        }

        if (originX < 5) {
            originX = 5;
        }

        this.popupWidth = panelWidth;
        // In the wide layout the popup takes the right half of the panel below the tabs, 55 pixels
        // from the top.
        if (GameCanvas.largeScreen && panelWidth == 300) {
            this.popupX = originX + panelWidth / 2;
            this.popupY = originY + 55;
            this.popupWidth = panelWidth / 2 - 8;
            this.popupHeight = panelHeight - 54;
        }

        String sizeInfo = Strings.decrypt("") + panelHeight + Strings.decrypt("") + GameCanvas.screenHeight;
        this.groupCommand = new MenuItem(Strings.decrypt(""), new ClearResultAction(this));
        this.itemCommand = new MenuItem(GameCanvas.largeScreen ? "" : Strings.decrypt(""), new ReturnAction3(this));
        this.popupCommand = new MenuItem("", new NoOpTask(this));
        // The left soft key starts as the group command and the right as the item command; on
        // small screens update swaps the popup command into the right key.
        this.leftItem = this.groupCommand;
        this.rightItem = this.itemCommand;
        if (!GameCanvas.largeScreen) {
            this.selectedItem = 0;
        }

        // Passing null only resets menuGroups to an empty Vector; the real tabs arrive with a
        // later loadMenus call.
        this.loadMenus((DataPacket) null);
    }

    /**
     * Opens the popup for the selected entry of the shown tab; nothing happens when no tabs are
     * loaded or selectedItem is out of range, such as -1.
     */
    protected final void update() {
        if (menuGroups.size() != 0 && this.selectedGroup > -1) {
            Vector group = (Vector) menuGroups.elementAt(this.selectedGroup);
            if (this.selectedItem >= 0 && this.selectedItem <= group.size() - 1) {
                this.popupLines = TextUtil.split(((LevelInfo) group.elementAt(this.selectedItem)).text, Messages.get(""));
                if (!GameCanvas.largeScreen) {
                    if (this.popupLines.length == 1) {
                        this.popupHeight = 35;
                        this.popupY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
                    } else {
                        // With font height 16 and four lines, the height is 4 × 13 + 5 = 57 and
                        // the top is screenHeight / 2 − 26, then clamped and capped at 150.
                        this.popupHeight = this.popupLines.length * (BaseScreen.fontHeight - 3) + 5;
                        this.popupY = GameCanvas.screenHeight / 2 - this.popupLines.length * (BaseScreen.fontHeight - 3) / 2;
                    }

                    if (this.popupY < originY) {
                        this.popupY = originY;
                    }

                    if (this.popupHeight > 150) {
                        this.popupHeight = 150;
                    }

                    this.popupX = originX;
                }

                this.popupOpen = true;
                if (!GameCanvas.largeScreen) {
                    this.rightItem = this.popupCommand;
                }

            }
        }
    }

    private void drawPopup(Graphics graphics) {
        graphics.setColor(25695);
        // On small screens the box is moved 10 pixels down and made 10 shorter, so it sits below
        // the popup's top edge.
        graphics.fillRect(this.popupX, this.popupY + (GameCanvas.largeScreen ? 0 : 10), this.popupWidth, this.popupHeight - 10);
        graphics.setColor(16774720);
        graphics.drawRect(this.popupX, this.popupY + (GameCanvas.largeScreen ? 0 : 10), this.popupWidth, this.popupHeight - 10);
    }

    @Override
    public final void paint(Graphics graphics) {
        // The parent screen is painted first so the menu appears over it.
        if (this.parentScreen != null) {
            this.parentScreen.paint(graphics);
        }

        // In the wide layout the list uses only the left half of the panel, leaving the right half
        // for the popup.
        int listWidth = GameCanvas.largeScreen && panelWidth == 300 ? panelWidth / 2 : panelWidth;
        GameResources.drawFramedPanel(graphics, originX, originY, panelWidth, panelHeight, 25, this.popupTitle, false, 0);
        GameCanvas.resetGraphics(graphics);
        this.rowScroll.configure(this.rowNames.length, this.rowSpacing + 2, originX, originY + 32, panelWidth - 2, 25, false, 0);
        this.rowScroll.applyClipAndOrigin(graphics, originX + 2, originY + 25, panelWidth - 4, 25);

        for (int row = 0; row < this.rowNames.length; ++row) {
            if (this.selectedRow == row) {
                graphics.setColor(6513507);
                graphics.fillRect(originX + this.rowSpacing * row, originY + 26, this.rowSpacing, 25);
            }

            Fonts.fonts[0].drawText(graphics, this.rowNames[row], originX + this.rowSpacing * row + this.rowSpacing / 2, originY + 32, 2);
            graphics.setColor(14527502);
            graphics.fillRect(originX + this.rowSpacing * row, originY + 25, 1, 25);
        }

        // Each tab draws a separator at its left edge; this one closes the right edge of the last
        // tab.
        graphics.fillRect(originX + this.rowSpacing * this.rowNames.length, originY + 25, 1, 25);
        GameCanvas.resetGraphics(graphics);
        if (menuGroups.size() > 0) {
            // Tabs beyond the loaded groups keep the previously shown list, since selectedGroup
            // only follows selectedRow while it is in range.
            if (this.selectedGroup != this.selectedRow && this.selectedRow > -1 && this.selectedRow < menuGroups.size()) {
                this.selectedGroup = this.selectedRow;
            }

            Vector group = (Vector) menuGroups.elementAt(this.selectedGroup);
            this.groupScroll.configure(group.size(), itemHeight + 2, originX, originY + 55, listWidth - 2, panelHeight - 65, true, 0);
            this.groupScroll.applyClipAndOrigin(graphics, originX, originY + 52, listWidth - 2, panelHeight - 55);

            for (int item = 0; item < group.size(); ++item) {
                LevelInfo info = (LevelInfo) group.elementAt(item);
                if (info != null) {
                    if (this.selectedItem == item) {
                        graphics.setColor(6513507);
                        // Highlight and entries use the y stored at load time, so they move only
                        // through the scroll controller's origin, not through a new layout.
                        graphics.fillRect(originX + 4, info.level, listWidth, itemHeight);
                    }

                    int iconWidth = 0;
                    graphics.setColor(8023616);
                    graphics.fillRect(info.count, info.level + itemHeight + 1, panelWidth, 1);
                    // Entry icons use sprite ids 8500 plus the entry kind; the icon width plus 2
                    // shifts the text right.
                    CachedImage icon = ImageCache.getSprite((short) (info.kind + 8500));
                    if (icon != null && icon.image != null) {
                        iconWidth = icon.image.getWidth() + 2;
                    }

                    ImageCache.drawSpriteAt(graphics, (short) (info.kind + 8500), info.count, info.level, 0);

                    for (int line = 0; line < info.options.length; ++line) {
                        Fonts.fonts[0].drawText(graphics, info.options[line], info.count + iconWidth, info.level + line * (BaseScreen.fontHeight - 3),
                                0);
                    }
                }
            }
        }

        GameCanvas.resetGraphics(graphics);
        // In the narrow layout the popup box is drawn only while it is open; in the wide layout
        // the box is always drawn and only its lines depend on popupOpen.
        if (panelWidth < 300) {
            if (!this.popupOpen) {
                super.paint(graphics);
                return;
            }

            this.drawPopup(graphics);
        } else {
            this.drawPopup(graphics);
            if (!this.popupOpen) {
                super.paint(graphics);
                return;
            }
        }

        // Popup lines scroll through itemScroll, one font height per line, inside the popup's
        // clip.
        this.itemScroll.configure(this.popupLines.length, BaseScreen.fontHeight, this.popupX, this.popupY, this.popupWidth - 2, this.popupHeight - 10, true, 0);
        this.itemScroll.applyClipAndOrigin(graphics, this.popupX, this.popupY + (GameCanvas.largeScreen ? 2 : 10), this.popupWidth - 2, this.popupHeight - 15);

        for (int line = 0; line < this.popupLines.length; ++line) {
            Fonts.fonts[0].drawText(graphics, this.popupLines[line], this.popupX + 4, this.popupY + line * (BaseScreen.fontHeight - 3) + (GameCanvas.largeScreen ? 6 : 14), 0);
        }

        super.paint(graphics);
    }

    @Override
    public final void onEnter() {
        // Only pointer input is handled here, and only when no overlay is shown; the parent gets
        // its onEnter call first.
        if (this.parentScreen != null) {
            this.parentScreen.onEnter();
        }

        if (GameCanvas.overlay == null) {
            SelectionState selection;
            if (GameCanvas.largeScreen) {
                selection = this.groupScroll.update();
                // On large screens, picking an entry while the popup is open first runs the left
                // soft key's action. If the pointer is not dragging and the popup is then closed,
                // the right soft key's action runs for the new entry.
                if (selection.selected || selection.locked) {
                    if (this.popupOpen) {
                        this.leftItem.action.execute();
                    }

                    this.selectedItem = selection.index;
                    if (!this.groupScroll.dragActive && !this.popupOpen && this.rightItem != null) {
                        this.rightItem.action.execute();
                    }
                }

                this.groupScroll.tick();
                selection = this.rowScroll.update();
                if (selection.selected || selection.locked) {
                    this.selectedRow = selection.index;
                    // Picking a tab centres the tab strip on it, and runs the left soft key's
                    // action if the popup is open.
                    this.rowScroll.centerOn(this.selectedRow * (this.rowSpacing + 2));
                    if (this.leftItem != null && this.popupOpen) {
                        this.leftItem.action.execute();
                    }
                }

                this.rowScroll.tick();
                this.itemScroll.update();
                this.itemScroll.tick();
            } else if (!this.popupOpen) {
                selection = this.groupScroll.update();
                if (selection.selected || selection.locked) {
                    this.selectedItem = selection.index;
                }

                this.groupScroll.tick();
                selection = this.rowScroll.update();
                if (selection.selected || selection.locked) {
                    this.selectedRow = selection.index;
                    this.rowScroll.centerOn(this.selectedRow * (this.rowSpacing + 2));
                }

                this.rowScroll.tick();
            } else {
                this.itemScroll.update();
                this.itemScroll.tick();
            }
        }

        super.onEnter();
    }

    @Override
    public final void handleInput() {
        if (this.popupOpen) {
            // Key flags are cleared when used, so each press moves the view only once.
            if (GameCanvas.keysPressed[2]) {
                GameCanvas.keysPressed[2] = false;
                // While the popup is open, the up and down keys scroll its text 50 pixels at a
                // time, clamped to the range 0 to maxScrollX.
                this.itemScroll.posX -= 50;
                if (this.itemScroll.posX < 0) {
                    this.itemScroll.posX = 0;
                }
            } else if (GameCanvas.keysPressed[8]) {
                GameCanvas.keysPressed[8] = false;
                this.itemScroll.posX += 50;
                if (this.itemScroll.posX > this.itemScroll.maxScrollX) {
                    this.itemScroll.posX = this.itemScroll.maxScrollX;
                }
            }
        } else {
            Object placeholder = null;
            if (this.selectedRow > -1 && this.selectedRow < menuGroups.size()) {
                // Keys move through the tab chosen by selectedRow. With three entries, moving up
                // from 0 gives -1, which wraps to 2; in an empty tab it wraps to -1.
                Vector group = (Vector) menuGroups.elementAt(this.selectedRow);
                if (GameCanvas.keysPressed[2]) {
                    GameCanvas.keysPressed[2] = false;
                    --this.selectedItem;
                    if (this.selectedItem < 0) {
                        this.selectedItem = group.size() - 1;
                    }

                    this.groupScroll.centerOn(this.selectedItem * (itemHeight + 2));
                } else if (GameCanvas.keysPressed[8]) {
                    GameCanvas.keysPressed[8] = false;
                    ++this.selectedItem;
                    if (this.selectedItem > group.size() - 1) {
                        this.selectedItem = 0;
                    }

                    this.groupScroll.centerOn(this.selectedItem * (itemHeight + 2));
                }
            }

            // Left and right keys move between tab names and wrap at both ends, then centre the
            // tab strip on the new tab.
            if (GameCanvas.keysPressed[4]) {
                GameCanvas.keysPressed[4] = false;
                --this.selectedRow;
                if (this.selectedRow < 0) {
                    this.selectedRow = this.rowNames.length - 1;
                }

                this.rowScroll.centerOn(this.selectedRow * (this.rowSpacing + 2));
            } else if (GameCanvas.keysPressed[6]) {
                GameCanvas.keysPressed[6] = false;
                ++this.selectedRow;
                if (this.selectedRow > this.rowNames.length - 1) {
                    this.selectedRow = 0;
                }

                this.rowScroll.centerOn(this.selectedRow * (this.rowSpacing + 2));
            }
        }

        super.handleInput();
    }

    @Override
    public final void show() {
        super.show();
    }

    @Override
    public final void switchTo(BaseScreen screen) {
        // Keeps the screen being switched to as the parent that paint and onEnter pass through to.
        this.parentScreen = screen;
        super.switchTo(screen);
    }

    public static void cinitclone() {
        itemHeight = 80;
        menuGroups = new Vector();
    }

    /**
     * Resets all static layout and menu state; menuGroups stays null until cinitclone runs or a
     * new instance's constructor calls loadMenus.
     */
    public static void clears() {
        instance = null;
        itemHeight = 0;
        panelWidth = 0;
        panelHeight = 0;
        originX = 0;
        originY = 0;
        menuGroups = null;
    }
   /**
    * Holds a menu item for the centre label.
    */
   public MenuItem centerLabel;
   /**
    * Set by closePopup to whether update left the popup open.
    */
   public boolean dismissed;
   // the right soft key: the selected entry's text in the popup (the left one closes it: dismissed)
   public void closePopup() {
      update();
      // dismissed is true only when update actually opened the popup, which needs a valid selected
      // entry.
      this.dismissed = this.popupOpen;
   }
   // asks the server for its menu, and shows the menus over the world (64 fills them)
   public void open(GameWorld world) {
      // The request goes out before switching, so the menu sits over the world while the reply is
      // pending.
      PacketSender.getInstance().requestGroup(0);
      switchTo(world);
   }
}
