/*
 * Shows a centred popup over a backdrop screen, with the entries of items drawn as icons, a
 * highlight on the selected one and a scrolling text area. resetLayout places eight fixed tap
 * slots around the screen centre. The constructor sizes the panel for wide or narrow layout and
 * sets up the soft-key commands. setText wraps text into lines and marks the detail as shown, and
 * paint and drawList then render it through scrollBar. handleInput moves selectedIndex with keys
 * or taps, and useItem, discardItem and inspectItem send that index through PacketSender with
 * codes 1, 2 and 3.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// 物品详细菜单界面。
public final class ItemMenu2 extends BaseScreen {

    private static ItemMenu2 instance;

    // 底层界面，先于本界面绘制。
    public BaseScreen overlay;

    // 弹窗标题。
    public String title = "";

    // 每项图标（0-7）的X坐标。
    int[] itemX;

    // 每项图标（0-7）的Y坐标。
    int[] itemY;

    // 当前选中的物品索引。
    private int selectedIndex;

    // 弹窗中文字区域的左上角X， Y和尺寸。
    private int textX, textY, textWidth, textHeight;

    // 整个窗口的宽度和高度。
    private int panelWidth, panelHeight;

    // 弹窗区域的左上角X和Y，等于屏幕中心减去宽/高的一半。
    private int panelX, panelY;

    // 宽布局下图标区域的X偏移量，窄布局时为0。
    private int offsetX = 76;

    // 文字区域滚动条。
    public ListScroller scrollBar = new ListScroller();

    // 动态弹窗项列表。
    public Vector items = new Vector();

    // 当前弹出条目的已换行的文本行。
    private String[] lines = new String[]{""};

    MenuItem primaryCommand;
    MenuItem cancelCommand;
    MenuItem upCommand;
    private MenuItem infoCommand;
    MenuItem deleteCommand;
    private boolean detailShown;
    private MenuItem backCommand;
    private String detailText = null;

    static {
        Loader.init(19);
        resetStatics();
    }

    /**
     * Slot offsets are measured from a 150-pixel square centred on screen and shifted 12 pixels
     * down; in narrow layout offsetX is first set to 0, so no left shift applies. On a 240x320
     * narrow screen, cx = 45 and cy = 85 + 12 = 97, so slot 0 lands at (55, 169). The method also
     * empties items and resets the selection, scrolling and text, so any earlier popup contents
     * are dropped.
     */
    public final void resetLayout() {
        itemX = new int[8];
        itemY = new int[8];
        int cx = GameCanvas.screenWidth / 2 - 75;
        int cy = GameCanvas.screenHeight / 2 - 75;
        itemX[0] = 10;
        itemY[0] = 72;
        itemX[1] = 43;
        itemY[1] = 62;
        itemX[2] = 20;
        itemY[2] = 28;
        itemX[3] = 52;
        itemY[3] = 17;
        itemX[4] = 70;
        itemY[4] = 56;
        itemX[5] = 82;
        itemY[5] = 7;
        itemX[6] = 106;
        itemY[6] = 22;
        itemX[7] = 112;
        itemY[7] = 64;
        cy += 12;
        if (!GameCanvas.wideLayout) {
            offsetX = 0;
        }
        for (int i = 0; i < itemX.length; i++) {
            itemX[i] += cx - offsetX;
            itemY[i] += cy;
        }
        scrollBar.reset();
        items = new Vector();
        selectedIndex = 0;
        lines = new String[]{""};
    }

    /**
     * The soft keys start as delete on the left, primary in the centre and info on the right; in
     * narrow layout setText later swaps the left and centre keys to backCommand. In wide layout
     * the text area fills the right half of a 300x180 panel: on a 480x320 screen, panelX = 90,
     * panelY = 70, textX = 240, textY = 95, textWidth = 144 and textHeight = 144. In narrow layout
     * setText computes textX, textY and textHeight instead.
     */
    public ItemMenu2() {
        resetLayout();
        infoCommand = new MenuItem(Strings.text(""), new ClickAction(this));
        upCommand = new MenuItem(Strings.text(""), new BackAction(this));
        cancelCommand = new MenuItem(Strings.text(""), new RefreshAction3(this));
        primaryCommand = new MenuItem(GameCanvas.wideLayout ? "" : Strings.text(""), new StopAction2(this));
        deleteCommand = new MenuItem(Strings.text(""), new SyncTask(this, 0));
        backCommand = new MenuItem("", new NoopAction3(this));
        rightItem = infoCommand;
        centerItem = primaryCommand;
        leftItem = deleteCommand;
        panelWidth = 300;
        panelHeight = 180;
        if (!GameCanvas.wideLayout) {
            panelWidth = 180;
        }
        panelX = GameCanvas.screenWidth / 2 - panelWidth / 2;
        panelY = GameCanvas.screenHeight / 2 - panelHeight / 2;
        textWidth = 140;
        if (GameCanvas.wideLayout && panelWidth == 300) {
            textX = panelX + panelWidth / 2;
            textY = panelY + 25;
            textWidth = panelWidth / 2 - 6;
            textHeight = panelHeight - 36;
        }
    }

    /**
     * Creates the shared screen on the first call, so its layout is fixed from the GameCanvas
     * sizes at that moment; clearStatics sets it back to null so the next call builds a fresh one.
     */
    public static ItemMenu2 getInstance() {
        if (instance == null) {
            return instance = new ItemMenu2();
        }
        return instance;
    }

    protected final void useItem() {
        // Returns early when the selection is out of range, which includes every empty items list,
        // because size - 1 is then -1.
        if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
            return;
        }
        PacketSender.getInstance().sendReverseBytes(selectedIndex, 1);
        this.items.elementAt(selectedIndex);
    }

    // 设置当前弹出条目的文本，处理自动换行。
    public final void setText(String text) {
        // Wide layout wraps to textWidth minus 16, which is 128 pixels with the constructor's
        // width of 144; narrow layout always wraps to 120 pixels.
        int width = GameCanvas.wideLayout ? textWidth - 16 : 120;
        String[] paragraphs = MathUtil.split(text, CipherWorker.decrypt(""));
        // Each paragraph is wrapped twice: the first pass only counts lines so the result array
        // has the exact size, and the second pass copies the lines in order.
        int total = 0;
        int index = 0;
        for (int i = 0; i < paragraphs.length; i++) {
            total += Fonts.fonts[0].wrap(paragraphs[i], width).length;
        }
        String[] wrapped = new String[total];
        for (int i = 0; i < paragraphs.length; i++) {
            String[] wrap = Fonts.fonts[0].wrap(paragraphs[i], width);
            for (int j = 0; j < wrap.length; j++) {
                wrapped[index] = wrap[j];
                index++;
            }
        }
        lines = wrapped;
        // In narrow layout the box is centred vertically. One line gets a fixed height of 35, and
        // more lines take contentTop - 3 pixels each plus 5. If contentTop were 20, four lines
        // would give textHeight = 73 and textY = screenHeight / 2 - 34. The top is kept at 5 or
        // more and the height at 150 or less.
        if (!GameCanvas.wideLayout) {
            if (lines.length == 1) {
                textHeight = 35;
                textY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
            } else {
                textHeight = lines.length * (BaseScreen.contentTop - 3) + 5;
                textY = GameCanvas.screenHeight / 2 - lines.length * (BaseScreen.contentTop - 3) / 2;
            }
            if (textY < 5) {
                textY = 5;
            }
            if (textHeight > 150) {
                textHeight = 150;
            }
            textX = GameCanvas.screenWidth / 2 - 75;
        }
        // Marking the detail as shown lets drawList render the lines. In narrow layout it also
        // sends arrow keys to scrollByKeys, and both soft keys become backCommand.
        detailShown = true;
        if (!GameCanvas.wideLayout) {
            centerItem = backCommand;
            leftItem = backCommand;
        }
    }

    protected final void discardItem() {
        PacketSender.getInstance().sendReverseBytes(selectedIndex, 2);
    }

    protected final void inspectItem() {
        PacketSender.getInstance().sendReverseBytes(selectedIndex, 3);
    }

    /**
     * The box starts 10 pixels below textY, so text rows drawn 14 pixels down fall inside it. The
     * selected option's summary is written in only in wide layout, only while the detail is hidden
     * and only if paint set one, with one split piece per 14-pixel row.
     */
    private void drawTooltipBox(Graphics g) {
        g.setColor(25695);
        g.fillRect(textX - 5, textY + 10, textWidth, textHeight - 10);
        g.setColor(16774720);
        g.drawRect(textX - 5, textY + 10, textWidth, textHeight - 10);
        if (detailShown || detailText == null || !GameCanvas.wideLayout) {
            return;
        }
        String[] lines = MathUtil.split(detailText, Strings.text(""));
        for (int i = 0; i < lines.length; i++) {
            Fonts.fonts[0].drawString(g, lines[i], textX, textY + i * 14 + 14, 0);
        }
    }

    /**
     * In the 300-wide panel the box is drawn on every frame so it can show the summary, while the
     * lines appear only once the detail is shown; in the narrow panel nothing is drawn until then.
     */
    private void drawList(Graphics g) {
        GameCanvas.resetClip(g); 
        if (panelWidth >= 300) { 
            drawTooltipBox(g);
            if (!detailShown) {
                return;
            }
        } else {
            if (!detailShown) {
                return;
            }
            drawTooltipBox(g);
        }
        // The scroller is configured for the current line count, and clipAndTranslate is called on
        // the box bounds before the rows are drawn contentTop - 3 pixels apart, the same row
        // height setText uses.
        scrollBar.configure(lines.length, BaseScreen.contentTop, textX, textY, textWidth - 2, textHeight - 10, true, 0);
        scrollBar.clipAndTranslate(g, textX - 3, textY + 10, textWidth - 2, textHeight - 15);
        for (int i = 0; i < lines.length; i++) {
            Fonts.fonts[0].drawString(g, lines[i], textX, textY + i * (BaseScreen.contentTop - 3) + 14, 0);
        }
    }

    public final void paint(Graphics g) {
        if (overlay != null) {
            overlay.paint(g);
        }
        GameAssets.drawTitledPanel(g, panelX, panelY, panelWidth, panelHeight, 0, title, false, 0); // 绘制对话框
        int iconOffset = GameCanvas.wideLayout ? offsetX : panelWidth / 2;
        IconCache.drawIconAt(g, (short) 8214, panelX + iconOffset, GameCanvas.screenHeight / 2 + 12, 3); // 图标

        // detailText is rebuilt on every frame and stays null unless some non-null option sits at
        // selectedIndex, so the summary always follows the current selection.
        detailText = null;
        int selX = 0;
        int selY = 0;
        for (int i = 0; i < items.size(); i++) {
            DialogOption opt = (DialogOption) items.elementAt(i);
            if (opt == null) {
                continue;
            }
            if (selectedIndex == i) {
                g.setColor(25695);
                g.fillRect(opt.x, opt.y, 16, 30);
                g.setColor(16774720);
                g.drawRect(opt.x, opt.y, 16, 30);
                selX = opt.x;
                selY = opt.y;
                String unit = "";
                // Kinds 0, 1 and 2 each pick their own unit suffix, and any other kind gets none;
                // the suffix follows the value and a separator.
                if (opt.kind == 1) {
                    unit = CipherWorker.decrypt("");
                }
                if (opt.kind == 0) {
                    unit = CipherWorker.decrypt("");
                }
                if (opt.kind == 2) {
                    unit = CipherWorker.decrypt("");
                }
                detailText = new StringBuffer().append(opt.value).append(CipherWorker.decrypt("")).append(unit).toString();
            }
            IconCache.drawIconAt(g, (short)(opt.icon + 8200), opt.x, opt.y, 0); // 绘制物品图标
        }

        drawList(g); // 绘制内容
        // The bubble over the selected icon is drawn only in narrow layout while the detail is
        // hidden; in wide layout the summary goes into the text box instead.
        if (detailText == null || GameCanvas.wideLayout || detailShown) {
            super.paint(g);
            return;
        }
        // The summary splits into two rows, and the bubble is as wide as the longer row plus 5,
        // centred on selX + 16. With rows 40 and 60 pixels wide and selX = 100, boxW = 60 and the
        // box spans x = 83 to 148, its top 16 pixels above the icon.
        String[] parts = MathUtil.split(detailText, CipherWorker.decrypt(""));
        int w1 = Fonts.fonts[0].stringWidth(parts[0]);
        int w2 = Fonts.fonts[0].stringWidth(parts[1]);
        int boxW = w1 < w2 ? w2 : w1;
        g.setColor(1593912);
        g.fillRect((selX + 16) - boxW / 2 - 3, selY - 16, boxW + 5, 30);
        g.setColor(16772608);
        g.drawRect((selX + 16) - boxW / 2 - 3, selY - 16, boxW + 5, 30);
        Fonts.fonts[0].drawString(g, parts[0], selX + 16, selY - 15, 2);
        Fonts.fonts[0].drawString(g, parts[1], selX + 16, selY, 2);
        super.paint(g);
    }

    /**
     * Forwards to the backdrop and advances the scroller only while GameCanvas has no overlay of
     * its own.
     */
    public final void onHide() {
        if (overlay != null) {
            overlay.onHide();
        }
        if (GameCanvas.overlay == null) {
            scrollBar.update();
            scrollBar.animate();
        }
        super.onHide();
    }

    /**
     * Key 2 scrolls back and key 8 scrolls forward by 50, clamped to the range 0 to maxX. Clearing
     * the flag consumes the press so it moves only once, and only one direction is handled per
     * call.
     */
    private void scrollByKeys() {
        if (GameCanvas.keysPressed[2]) {
            GameCanvas.keysPressed[2] = false;
            scrollBar.posX -= 50;
            if (scrollBar.posX < 0) {
                scrollBar.posX = 0;
            }
        } else if (GameCanvas.keysPressed[8]) {
            GameCanvas.keysPressed[8] = false;
            scrollBar.posX += 50;
            if (scrollBar.posX > scrollBar.maxX) {
                scrollBar.posX = scrollBar.maxX;
            }
        }
    }

    /**
     * In narrow layout with the detail open, keys only scroll the text. Otherwise keys 4 and 6
     * move the selection with wrap-around, and in wide layout each move closes the detail and
     * resets scrolling.
     */
    public final void handleInput() {
        if (detailShown && !GameCanvas.wideLayout) {
            scrollByKeys();
        } else {
            if (GameCanvas.keysPressed[4]) {
                GameCanvas.keysPressed[4] = false;
                selectedIndex--;
                // With an empty items list, stepping back gives -1 and stepping forward gives 0,
                // and useItem's range check rejects both.
                if (selectedIndex < 0) {
                    selectedIndex = items.size() - 1;
                }
                if (GameCanvas.wideLayout) {
                    detailShown = false;
                    scrollBar.reset();
                }
            }
            if (GameCanvas.keysPressed[6]) {
                GameCanvas.keysPressed[6] = false;
                selectedIndex++;
                if (selectedIndex > items.size() - 1) {
                    selectedIndex = 0;
                }
                if (GameCanvas.wideLayout) {
                    detailShown = false;
                    scrollBar.reset();
                }
            }
            if (GameCanvas.wideLayout) {
                scrollByKeys();
            }
        }
        // Taps are hit-tested against the eight resetLayout slots, each 15 by 30, not against the
        // options' own x and y. A hit consumes the press, closes the detail, selects that slot and
        // runs the centre soft key's action.
        if ((GameCanvas.wideLayout || !this.detailShown) && GameCanvas.pointerHeld) {
            for (int i = 0; i < this.itemX.length; i++) {
                if (GameCanvas.pointerX >= this.itemX[i] && GameCanvas.pointerX <= this.itemX[i] + 15 && GameCanvas.pointerY >= this.itemY[i] && GameCanvas.pointerY <= this.itemY[i] + 30) {
                    GameCanvas.pointerHeld = false;
                    this.detailShown = false;
                    this.scrollBar.reset();
                    this.selectedIndex = i;
                    if (!this.detailShown && this.centerItem != null) {
                        this.centerItem.action.execute();
                    }
                    break;
                }
            }
        }
        // Runs after the local handling, so every key or pointer flag consumed above is already
        // false when it runs.
        super.handleInput();
    }

    public final void activate() {
        super.activate();
    }

    /**
     * The given screen becomes the backdrop that paint draws first and onHide forwards to.
     */
    public final void switchTo(BaseScreen overlay) {
        this.overlay = overlay;
        super.switchTo(overlay);
    }

    /**
     * These are static accessors for other classes in the package; hideDetail clears detailShown
     * whatever its second argument is.
     */
    static boolean isDetailShown(ItemMenu2 im) { return im.detailShown; }
    static void hideDetail(ItemMenu2 im, boolean v) { im.detailShown = false; }
    static int getSelectedIndex(ItemMenu2 im) { return im.selectedIndex; }

    public static void resetStatics() {
    }

    public static void clearStatics() {
        instance = null;
    }
    public void refreshLayout() {}
    public void stop() {}
}
