/*
 * Shows a scrolling list panel as a single shared screen, drawn over another screen held in child
 * (the battle screen unless already set), with rows drawn by one of three painters chosen by
 * menuType: ItemRecord rows for type 5, Account rows for type 2 and Actor rows for every other
 * type. setItems must run before show, because show calls onEnter, which sizes the panel from the
 * canvas and reads items to work out maxScroll. On each frame handleInput turns pointer and key
 * input into a selection and a scroll target and eases scrollOffset toward it, and paint draws
 * only the rows inside that offset. Selection and scroll values are static, so they are shared and
 * persist until show or clears resets them; buildCommands and onSelect branch on the same menuType
 * to offer and carry out actions for an entry.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen
{
    /**
     * Set to -1 by setItems when given an empty list and back to 0 by show.
     */
    public byte state = 0;
    private int width;
    private int height;
    /**
     * Row pitch in pixels, 30 for type 2 and 40 otherwise; every row index is turned into a y
     * position, and back, by multiplying or dividing by this.
     */
    private int itemHeight;
    private int menuType;
    public Vector items;
    /**
     * Offset the list eases toward; a drag may push it up to 30 px past either end, while key and
     * tap moves keep it in 0..maxScroll.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    /**
     * Carries the sub-pixel remainder of the easing step between frames, in sixteenths of a pixel,
     * so it always ends a frame in 0..15.
     */
    private static int scrollVelocity;
    private static int scrollAccel;
    /**
     * Content height minus the visible area (height - 32), floored at 0, so a list shorter than
     * the panel cannot scroll.
     */
    public static int maxScroll;
    public static int selectedIndex;
    private String title;
    public Vector selectedItems;
    /**
     * Screen painted under this one; it also receives onExit on every input frame.
     */
    private BaseScreen child;
    static MenuScreen instance;
    private int dragStartOffset = 0;
    private boolean dragging = false;
    private int itemScrollPos = 0;
    private int itemScrollDir = 1;
    /**
     * Starts at 25, the same x at which the title is drawn when it does not scroll.
     */
    private int titleScrollPos = 0x19;
    private int itemTextScroll = 0;
    private int itemTextDir = 1;
    private int textScroll = 0;
    private int textScrollDir = 1;
    /**
     * Three mode captions shown after actor names in type 6, created on the first setItems call
     * with that type.
     */
    private String[] labels;
    static 
    {
        Bootstrap.init(130);
        // Runs when the class loads, so selectedIndex starts at 0 before any instance exists.
        MenuScreen.cinitclone();
    }
    
    public static void cinitclone()
    {
        MenuScreen.selectedIndex = 0;
    }
    
    /**
     * Creates the screen on first use and returns that same object until clears drops it.
     */
    public static MenuScreen getInstance()
    {
        if(MenuScreen.instance == null)
        {
            MenuScreen.instance = new MenuScreen();
            return MenuScreen.instance;
        }
        return MenuScreen.instance;
    }
    
    public final void show()
    {
        // Leaving at once when already current keeps the selection and scroll position intact.
        if(MainCanvas.currentScreen == this)
        {
            return;
        }
        MenuScreen.selectedIndex = 0;
        this.state = 0;
        MenuScreen.scrollTarget = 0;
        MenuScreen.scrollOffset = 0;
        if(this.child == null)
        {
            this.child = MainCanvas.battleScreen;
        }
        super.show();
        // Runs after super.show so the panel size and maxScroll follow the current canvas size.
        this.onEnter();
    }
    
    /**
     * With a 240x320 canvas, width is 199 and height 264; ten rows of 40 give maxScroll = 400 -
     * (264 - 32) = 168.
     */
    public final void onEnter()
    {
        this.width = MainCanvas.screenWidth - 0x29;
        this.height = MainCanvas.screenHeight - 0x38;
        if((MenuScreen.maxScroll = this.items.size() * this.itemHeight - (this.height - 0x20)) < 0)
        {
            MenuScreen.maxScroll = 0;
        }
    }
    
    /**
     * Wires the three soft buttons to actions that hold a reference to this screen.
     */
    public MenuScreen()
    {
        this.leftButton = new MenuItem2(CipherWorker.decrypt(""), new ClearAction(this));
        this.centerButton = new MenuItem2(CipherWorker.decrypt(""), new SelectElementAction(this));
        this.rightButton = new MenuItem2(CipherWorker.decrypt(""), new RefreshAction15(this));
    }
    
    /**
     * Builds the option list for the current menuType; types 1, 3, 4 and 5 get a select command,
     * with type 5 getting a save command before it, and the list is passed to the loader only if
     * at least one entry was added.
     */
    protected final void buildCommands()
    {
        Vector commands = new Vector();
        if(this.menuType == 0x4 || this.menuType == 0x3 || this.menuType == 0x5 || this.menuType == 0x1)
        {
            if(this.menuType == 0x5)
            {
                commands.addElement(new MenuItem2(Strings.get(""), new SaveRecordAction(this)));
            }
            commands.addElement(new MenuItem2(Strings.get(""), new SelectItemCommand(this)));
        }
        if(this.menuType == 0)
        {
            commands.addElement(new MenuItem2(Strings.get(""), new ConfirmAction3(this)));
        }
        if(this.menuType == 1)
        {
            // Type 1 casts its entries to Actor and reads entry 0, so it needs a non-empty list.
            if(((Actor) this.items.elementAt(0)).selectedIndex == MainCanvas.battleScreen.selected.selectedIndex)
            {
                commands.addElement(new MenuItem2(Strings.get(""), new StartMusicAction(this)));
            }
            // Offered only when the selected actor matches the battle screen's selection index,
            // that selection is in mode 0 or 1, and the names differ.
            if(((Actor) this.items.elementAt(MenuScreen.selectedIndex)).selectedIndex == MainCanvas.battleScreen.selected.selectedIndex && (MainCanvas.battleScreen.selected.mode == 0 || MainCanvas.battleScreen.selected.mode == 0x1) && !((Actor) this.items.elementAt(MenuScreen.selectedIndex)).name.equals(MainCanvas.battleScreen.selected.name))
            {
                commands.addElement(new MenuItem2(Strings.get(""), new ItemInfoAction2(this)));
            }
        }
        else if(this.menuType == 0x2)
        {
            if(MainCanvas.battleScreen.selected.mode == 0)
            {
                commands.addElement(new MenuItem2(Strings.get(""), new RemoveItemAction3(this)));
            }
        }
        if(commands.size() > 0)
        {
            MainCanvas.loader.showCommands(commands, 0);
        }
    }
    
    /**
     * Type 2 opens a text screen with the account's realm, type 5 sends the record id, and every
     * other type opens the map screen with a save action bound to the item and makes it the active
     * layer.
     */
    public final void onSelect(Object item)
    {
        if(this.menuType == 0x2)
        {
            TextScrollScreen.getInstance().setContent(((Account) item).realm, Labels.get(""));
            return;
        }
        if(this.menuType == 0x5)
        {
            PacketSender.getInstance().sendItemId(((ItemRecord) item).id);
            return;
        }
        MainCanvas.mapScreen.show(Labels.get(""), new SaveEntryAction(this, item), 0, 0x64, false);
        MainCanvas.activeLayer = MainCanvas.mapScreen;
    }
    
    public final void setItems(Vector items, int type, String title)
    {
        // An empty list still gets stored; state -1 records that it is empty.
        MenuScreen.selectedIndex = 0;
        if(items.size() == 0)
        {
            this.state = -1;
        }
        this.items = items;
        this.menuType = type;
        if(type == 0x2)
        {
            this.itemHeight = 0x1E;
        }
        else
        {
            this.itemHeight = 0x28;
        }
        this.title = title;
        // Actor rows get their positions before maxScroll is computed; maxScroll here uses the
        // current height, which onEnter recomputes when the screen is shown.
        this.layoutItems();
        if(this.items != null)
        {
            MenuScreen.maxScroll = this.items.size() * this.itemHeight - (this.height - 0x20);
        }
        if(MenuScreen.maxScroll < 0)
        {
            MenuScreen.maxScroll = 0;
        }
        if(type == 0x6 && this.labels == null)
        {
            this.labels = (new String[]{CipherWorker.decrypt(""), CipherWorker.decrypt(""), CipherWorker.decrypt("")});
        }
    }
    
    /**
     * Puts each Actor's portrait at x 25, centred in its row: with itemHeight 40, row 2 and actor
     * height 20, originY = 80 + 20 + 10 - 5 = 105. Types 2 and 5 hold no Actors and are skipped.
     */
    private void layoutItems()
    {
        if(this.menuType != 0x2 && this.menuType != 0x5)
        {
            int i = 0;
            while(i < this.items.size())
            {
                Actor actor = (Actor) this.items.elementAt(i);
                actor.originX = 0x19;
                actor.originY = (short) (this.itemHeight * i + this.itemHeight / 2 + actor.height / 2 - 5);
                ++i;
            }
            return;
        }
    }
    
    /**
     * Snaps an overscrolled target back to the nearest end once the offset has nearly reached it,
     * within 15 px above the top or 10 px below maxScroll.
     */
    public final void onExit()
    {
        if(Math.abs(MenuScreen.scrollTarget - MenuScreen.scrollOffset) < 0xF && MenuScreen.scrollOffset < 0)
        {
            MenuScreen.scrollTarget = 0;
        }
        if(Math.abs(MenuScreen.scrollTarget - MenuScreen.scrollOffset) < 0xA && MenuScreen.scrollOffset > MenuScreen.maxScroll)
        {
            MenuScreen.scrollTarget = MenuScreen.maxScroll;
        }
    }
    
    public final void paint(Graphics g)
    {
        // The child is painted first so the panel overlays it.
        if (child != null)
        {
            child.paint(g);
        }

        MainCanvas.setupClip(g);

        // Draw panel
        GameAssets.drawHeaderPanel(g, 0x14, 0x14, width, height);

        // Title clip
        g.setClip(0x19, 0x14, width - 10, 20);

        int titleWidth = Fonts.fonts[0].stringWidth(title);
        int cx = width - 0x19;
        // A title wider than width - 25 moves one pixel per frame between x 25 and width - 35 -
        // titleWidth; it shares itemScrollDir with the second-line marquee of Actor rows.
        if (titleWidth > cx)
        {
            if (itemScrollDir == 1)
            {
                titleScrollPos--;
                if (titleScrollPos < width - 35 - titleWidth)
                    itemScrollDir = -1;
            }
            else
            {
                titleScrollPos++;
                if (titleScrollPos > 0x19)
                    itemScrollDir = 1;
            }
        }
        Fonts.fonts[0].drawText(g, title, titleScrollPos, 0x18, 0);

        // Content clip
        MainCanvas.setupClip(g);
        // Moves the origin to the list's top-left at (20, 47) and then up by scrollOffset, so rows
        // are drawn at i * itemHeight and the clip hides everything off-screen.
        g.translate(0x14, 0x2F);
        g.setClip(4, 0, width - 8, height - 0x1F);
        g.translate(0, -scrollOffset);

        // Selection
        GameAssets.drawBox(g, 4, selectedIndex * itemHeight, width - 9, itemHeight);

        // Items
        if (menuType == 5)
        {
            // The selection box is drawn before the rows so their text sits on top of it.
            paintRecordItems(g);
        }
        else if (menuType == 2)
        {
            paintChildItems(g);
        }
        else
        {
            paintLabelItems(g);
        }

        super.paint(g);
    }

    // Paint record items (menuType 5)
    private void paintRecordItems(Graphics g)
    {
        // Draws only the visible rows: with offset 100, itemHeight 40 and height 264 the range is
        // 2 up to 2 + 6 + 1 = 9, cut to the list size; a negative overscroll offset truncates to
        // row 0.
        int cx = scrollOffset / itemHeight;
        int cx1 = cx + height / itemHeight + 1;
        if (cx1 >= items.size())
        {
            cx1 = items.size();
        }

        int i = cx;
        while (i < cx1)
        {
            ItemRecord itemR = (ItemRecord) items.elementAt(i);

            int topX = 0;
            // When the record has a sprite, the text shifts 12 px right to make room for it.
            if (itemR.id != -1 && SpriteCache.getSprite(itemR.id) != null)
            {
                topX = 12;
                SpriteCache.drawItem(g, (short)(itemR.id + 1000), 0x10, i * itemHeight + 12);
            }

            String s;
            if (itemR.tier > -1)
                s = new StringBuffer(itemR.title + Labels.get("")).append(itemR.tier).toString();
            else
                s = itemR.title + Labels.get("") + Labels.get("");

            Fonts.fonts[0].drawText(g, s, topX + 0xB, i * itemHeight + 4, 0);
            int cx3 = Fonts.fonts[0].stringWidth(s);

            // Draws an 11x11 cell from row slot of the shadow image, 17 px past the end of the
            // title text.
            if (itemR.slot > -1)
                g.drawRegion(GameAssets.shadowImage, 0, itemR.slot * 0xB, 0xB, 0xB, 0, topX + 0xB + 0x11 + cx3, i * itemHeight + 4, 0);

            String s3 = new StringBuffer(Labels.get("")).append(itemR.description).append(Labels.get("")).append(itemR.startTime).append(Labels.get("")).append(itemR.quantity).toString();

            int cx4;
            // Only the selected row's detail line scrolls, when it is wider than width - 10,
            // moving between x 5 and width - 20 - its width.
            if (i == selectedIndex && (cx4 = Fonts.fonts[0].stringWidth(s3)) > width - 10 && selectedIndex == i)
            {
                if (itemTextDir == 1)
                {
                    itemTextScroll--;
                    if (itemTextScroll < width - 20 - cx4)
                        itemTextDir = -1;
                }
                else
                {
                    itemTextScroll++;
                    if (itemTextScroll > 5)
                        itemTextDir = 1;
                }
            }

            Fonts.fonts[0].drawText(g, s3,
                0xB + (i == selectedIndex ? itemTextScroll : 0),
                i * itemHeight + 0x14, 0);

            i++;
        }
    }

    // Paint child items (menuType 2)
    private void paintChildItems(Graphics g)
    {
        // Rows are walked from last to first; each shows the account name, then the realm 15 px
        // lower.
        int cx = scrollOffset / itemHeight;
        int cx1 = cx + height / itemHeight + 1;

        if (cx1 >= items.size())
        {
            cx1 = items.size();
        }

        int i = cx1 - 1;
        while (i >= cx)
        {
            Account act = (Account) items.elementAt(i);
            Fonts.fonts[0].drawText(g, act.name, 7, i * itemHeight, 0);

            String s;
            if (Fonts.fonts[0].stringWidth(act.realm) > width - 10)
            {
                // A realm too wide for the row is cut to the first line that wrapText returns at
                // width - 10, with a suffix added.
                s = new StringBuffer(String.valueOf(Fonts.fonts[0].wrapText(act.realm, width - 10)[0])).append(CipherWorker.decrypt("")).toString();
            }
            else
            {
                s = act.realm;
            }

            Fonts.fonts[0].drawText(g, s, 7, i * itemHeight + 0xF, 0);

            i--;
        }
    }

    // Paint labelled items (default / labelled paint)
    private void paintLabelItems(Graphics g)
    {
        int cx = scrollOffset / itemHeight;
        int cx1 = cx + height / itemHeight + 1;
        if (cx1 >= items.size())
        {
            cx1 = items.size();
        }

        int i = cx;
        while (i < cx1)
        {
            Actor actor = (Actor) items.elementAt(i);
            // The actor draws itself at the origin that layoutItems gave it.
            actor.paintActor(g);

            // The second line starts with the rank (or a caption when rank is negative), followed
            // by each part's kind name, value and any non-empty bonus.
            String s = new StringBuffer(CipherWorker.decrypt("")).append(actor.rank > -1 ? new StringBuffer(String.valueOf(actor.rank)).toString() : CipherWorker.decrypt("")).toString();

            int j = 0;
            while (j < actor.parts.size())
            {
                Item2 partInfo = (Item2) actor.parts.elementAt(j);
                StringTable info = GameAssets.findTemplate(partInfo.templateId);
                s = new StringBuffer(String.valueOf(s)).append(CipherWorker.decrypt("")).append(ItemInfo.kindNames[info.kind]).append(CipherWorker.decrypt("")).append(partInfo.value).toString();
                if (partInfo.bonus != null && partInfo.bonus.length > 0)
                {
                    s = new StringBuffer(String.valueOf(s)).append(CipherWorker.decrypt("")).append(partInfo.bonus).toString();
                }
                j++;
            }

            int topX = 0;
            // A sprite for the actor's selection index shifts the name 8 px right and is drawn at
            // x 45.
            if (actor.selectedIndex != -1 && SpriteCache.getSprite(actor.selectedIndex) != null)
            {
                topX = 8;
                SpriteCache.drawItem(g, (short)(actor.selectedIndex + 1000), 0x2D, i * itemHeight + 12);
            }

            String durStr = MainCanvas.formatDuration(actor.duration, actor.unit);
            // This string only sets the width that starts the marquee below; s5, built the same
            // way with an extra separator after the name, is the one drawn.
            String s3 = new StringBuffer(String.valueOf(actor.name)).append(durStr).append(menuType == 6 && actor.mode < 3 ? new StringBuffer(CipherWorker.decrypt("")).append(labels[actor.mode]).toString() : "").append(menuType == 7 ? new StringBuffer(CipherWorker.decrypt("")).append(actor.amount).append(CipherWorker.decrypt("")).append(actor.extra).toString() : "").toString();

            int cx4;
            // The selected row's name scrolls only when its width plus 30 goes past width - 55,
            // moving between x 5 and width - 65 - that width.
            if ((cx4 = Fonts.fonts[0].stringWidth(s3) + 0x1E) > width - 0x37 && selectedIndex == i)
            {
                if (textScrollDir == 1)
                {
                    textScroll--;
                    if (textScroll < width - 0x41 - cx4)
                        textScrollDir = -1;
                }
                else
                {
                    textScroll++;
                    if (textScroll > 5)
                        textScrollDir = 1;
                }
            }

            // Narrows the clip to the text column right of the portraits; its y is scrollOffset
            // because the origin is already shifted by the scroll.
            g.setClip(0x2D, scrollOffset, width - 0x31, height - 0x1F);

            String s5 = new StringBuffer(String.valueOf(actor.name)).append(CipherWorker.decrypt("")).append(durStr).append(menuType == 6 && actor.mode < 3 ? new StringBuffer(CipherWorker.decrypt("")).append(labels[actor.mode]).toString() : "").append(menuType == 7 ? new StringBuffer(CipherWorker.decrypt("")).append(actor.amount).append(CipherWorker.decrypt("")).append(actor.extra).toString() : "").toString();

            Fonts.fonts[0].drawText(g, s5,
                topX + 0x2D + (i == selectedIndex ? textScroll : 0),
                i * itemHeight + 5, 0);

            int textWidth = Fonts.fonts[0].stringWidth(s5);
            if (actor.iconIndex > -1)
            {
                // The icon follows the name's marquee so it stays just after the text.
                int iconX = topX + 0x2D + (i == selectedIndex ? textScroll : 0) + textWidth + 5;
                int iconY = i * itemHeight + 5;
                g.drawRegion(GameAssets.shadowImage, 0, actor.iconIndex * 0xB, 0xB, 0xB, 0, iconX, iconY, 0);
            }

            int cx6;
            // The selected row's second line scrolls with itemScrollPos when wider than width -
            // 45.
            if ((cx6 = Fonts.fonts[0].stringWidth(s)) > width - 0x2D && selectedIndex == i)
            {
                if (itemScrollDir == 1)
                {
                    itemScrollPos--;
                    if (itemScrollPos < width - 0x37 - cx6)
                        itemScrollDir = -1;
                }
                else
                {
                    itemScrollPos++;
                    if (itemScrollPos > 5)
                        itemScrollDir = 1;
                }
            }

                Fonts.fonts[0].drawText(g, s, 0x2D + (i == selectedIndex ? itemScrollPos : 0), i * itemHeight + 0x14, 0);
            // Widens the clip again before the next row's portrait is drawn.
            g.setClip(0, scrollOffset, width - 4, height - 0x1F);

            i++;
        }
    }
    
    /**
     * Handles one frame: pointer drag and tap, then keys, then the scroll target for a new
     * selection, then one easing step; the child's onExit runs last.
     */
    public final void handleInput()
    {
        int moved = 0;

        // 拖拽滚动
        if (MainCanvas.isPointerInRect(0x14, 0x2E, width, height - 24))
        {
            if (MainCanvas.pointerDown)
            {
                if (!dragging)
                {
                    dragStartOffset = MenuScreen.scrollOffset;
                    dragging = true;
                }
                // The target follows the pointer's vertical travel from the press point, starting
                // from the offset at which the drag began.
                MenuScreen.scrollTarget = dragStartOffset + (MainCanvas.pointerY - MainCanvas.pressY);

                if (MenuScreen.scrollTarget < -30)
                    MenuScreen.scrollTarget = -30;
                if (MenuScreen.scrollTarget > MenuScreen.maxScroll + 30)
                    MenuScreen.scrollTarget = MenuScreen.maxScroll + 30;
            }

            // 触摸释放时选中项目
            if (MainCanvas.tapReleased)
            {
                MainCanvas.tapReleased = false;
                dragging = false;
                int dragDist = MainCanvas.pointerY - MainCanvas.pressY;
                // A release less than 10 px from the press counts as a tap on a row rather than a
                // drag.
                if (Math.abs(dragDist) < 10)
                {
                    // Turns the press point into a row: with target 80, pressY 130 and itemHeight
                    // 40, (80 + 130 - 46) / 40 = 4.
                    int clickIdx = (MenuScreen.scrollTarget + MainCanvas.pressY - 0x2E) / itemHeight;
                    // 触摸选中的就是当前项则触发确认
                    if (clickIdx == MenuScreen.selectedIndex)
                    {
                        if (centerButton != null)
                            centerButton.action.execute();
                        else if (rightButton != null)
                            rightButton.action.execute();
                    }

                    MenuScreen.selectedIndex = clickIdx;
                    if (MenuScreen.selectedIndex < 0)
                        MenuScreen.selectedIndex = 0;
                    if (MenuScreen.selectedIndex >= items.size())
                        MenuScreen.selectedIndex = items.size() - 1;
                    itemScrollPos = 0;
                    moved = 1;
                }
            }
        }

        // 按钮选择
        if (MainCanvas.consumeKey(2))
        {
            MenuScreen.selectedIndex--;
            if (MenuScreen.selectedIndex < 0)
                MenuScreen.selectedIndex = items.size() - 1;
            itemScrollPos = 0;
            moved = 1;
        }
        else if (MainCanvas.consumeKey(8))
        {
            MenuScreen.selectedIndex++;
            if (MenuScreen.selectedIndex >= items.size())
                MenuScreen.selectedIndex = 0;
            itemScrollPos = 0;
            moved = 1;
        }

        if (moved != 0)
        {
            // Centres the selected row when possible: row 5, itemHeight 40 and height 264 give 200
            // - 233 / 2 = 84, then it is clamped to 0..maxScroll.
            MenuScreen.scrollTarget = MenuScreen.selectedIndex * itemHeight - (height - 0x1F) / 2;
            if (MenuScreen.scrollTarget < 0)
                MenuScreen.scrollTarget = 0;
            if (MenuScreen.scrollTarget > MenuScreen.maxScroll)
                MenuScreen.scrollTarget = MenuScreen.maxScroll;
        }

        // 平滑滚动动画
        if (MenuScreen.scrollOffset != MenuScreen.scrollTarget)
        {
            // Each frame moves about a quarter of the remaining distance, carrying the remainder:
            // from 0 toward 84, velocity 336 moves 21 px and keeps 0; next, 63 * 4 = 252 moves 15
            // px and keeps 12.
            MenuScreen.scrollAccel = (MenuScreen.scrollTarget - MenuScreen.scrollOffset) << 2;
            MenuScreen.scrollVelocity += MenuScreen.scrollAccel;
            MenuScreen.scrollOffset += MenuScreen.scrollVelocity >> 4;
            MenuScreen.scrollVelocity &= 0xF;
        }

        super.handleInput();
        if (child != null)
        {
            child.onExit();
        }
    }
    
    /**
     * Package-level accessors that let the action classes bound to this screen read or change its
     * private fields.
     */
    static BaseScreen getChild(MenuScreen screen)
    {
        return screen.child;
    }
    
    static void clearChild(MenuScreen screen, BaseScreen child)
    {
        screen.child = null;
    }
    
    static int getMenuType(MenuScreen screen)
    {
        return screen.menuType;
    }
    
    static void refreshPositions(MenuScreen screen)
    {
        screen.layoutItems();
    }
    
    static int getItemHeight(MenuScreen screen)
    {
        return screen.itemHeight;
    }
    
    static int getScreenHeight(MenuScreen screen)
    {
        return screen.height;
    }
    
    /**
     * Drops the shared instance and zeroes the shared scroll and selection values, so the next
     * getInstance builds a new screen.
     */
    public static void clears()
    {
        MenuScreen.instance = null;
        MenuScreen.scrollTarget = 0;
        MenuScreen.scrollOffset = 0;
        MenuScreen.scrollVelocity = 0;
        MenuScreen.scrollAccel = 0;
        MenuScreen.maxScroll = 0;
        MenuScreen.selectedIndex = 0;
    }

    public static int currentIndex;
    public static int pickedIndex;
    public static int scrollMax;
    public int sequence;
}
