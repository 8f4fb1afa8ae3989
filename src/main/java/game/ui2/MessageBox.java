/*
 * Shows a single shared scrolling pop-up centred over whatever screen was current when it opened.
 * show fills it with wrapped text (mode 2), and showItem fills it with an item's icon, sliding
 * description and stat lines (mode 0). Both finish in layoutLines, which resets the scroll state.
 * handleInput moves a line cursor with keys 2 and 8, turns it into a target pixel offset and eases
 * the drawn offset toward it. paint draws the underlying screen, the frame, the title and the
 * clipped, offset body. Scroll state is static, so every instance shares it.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageBox extends BaseScreen {
    private static MessageBox instance;
    private Vector lines;
    private short width;
    private short height;
    /**
     * Screen drawn beneath the box; it is set on the first activation and kept until cleared, so
     * reopening reuses it.
     */
    private BaseScreen child;
    private int mode = 0;
    private int iconIndex = -1;
    private short iconId = -1;
    private String title;
    private String scrollText = "";
    private static int targetY;
    private static int scrollY;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int topLine;
    private static int minLine;
    int textOffset = 0;
    int textDirection = 1;

    static {
        Bootstrap.load(151);
        cinitclone();
    }

    public static void cinitclone() {
        topLine = 0;
        minLine = 0;
    }

    public static MessageBox getInstance() {
        if (MessageBox.instance == null) {
            MessageBox.instance = new MessageBox();
        }
        return MessageBox.instance;
    }

    @Override
    public final void activate() {
        if (this.child == null) {
            this.child = GameCanvas.screen;
        }
        super.activate();
    }

    public MessageBox() {
        this.leftItem = new MenuItem(MenuText.decode(""), new ActionMenuCommand(this));
        this.rightItem = new MenuItem(MenuText.decode(""), new ResetAction8(this));
        this.width = 150;
        this.height = 170;
        // With a height of 170 this gives 5, the lowest line the cursor may reach: (170 - 30) / 2
        // / 14.
        MessageBox.minLine = (this.height - 30) / 2 / 14;
    }

    public final void show(final String title, final String s) {
        this.title = title;
        this.mode = 2;
        this.lines = new Vector();
        final String[] wrap = Fonts.fonts[0].wrap(s, this.width - 15);
        for (int i = 0; i < wrap.length; ++i) {
            this.lines.addElement(wrap[i]);
        }
        this.layoutLines();
    }

    /**
     * Must be called after lines is filled, because maxScroll is taken from its size; the cursor
     * restarts at minLine and both offsets return to the top.
     */
    private void layoutLines() {
        // Content height at 14 pixels per line minus the visible body, e.g. 12 lines give 168 -
        // 145 + 20 = 43; short texts clamp to 0 so they never scroll.
        MessageBox.maxScroll = this.lines.size() * 14 - (this.height - 25) + 20;
        if (MessageBox.maxScroll < 0) {
            MessageBox.maxScroll = 0;
        }
        MessageBox.targetY = 0;
        MessageBox.scrollY = 0;
        MessageBox.topLine = MessageBox.minLine;
    }

    public final void showItem(final ItemInfo itemInfo) {
        this.title = itemInfo.name.toUpperCase();
        this.mode = 0;
        this.iconId = itemInfo.id;
        this.lines = new Vector();
        // The description is kept apart from the lines because paint draws it as one sliding row;
        // the seven stat lines follow in a fixed order, then any wrapped extra text.
        this.scrollText = itemInfo.description;
        this.lines.addElement(new StringBuffer(Strings.decode("")).append(itemInfo.attack).toString());
        this.lines.addElement(new StringBuffer(Strings.decode("")).append(itemInfo.defense).toString());
        this.lines.addElement(new StringBuffer(Strings.decode("")).append(GameCanvas.formatNumber(itemInfo.cost)).toString());
        this.lines.addElement(new StringBuffer(Strings.decode("")).append(itemInfo.count).toString());
        this.lines.addElement(new StringBuffer(Strings.decode("")).append(itemInfo.power).toString());
        this.lines.addElement(new StringBuffer(Strings.decode("")).append(itemInfo.range).toString());
        this.lines.addElement(new StringBuffer(Strings.decode("")).append(itemInfo.rank).toString());
        this.iconIndex = itemInfo.iconIndex;
        if (itemInfo.hasExtraText) {
            final String[] wrap = Fonts.fonts[0].wrap(itemInfo.extraText, this.width - 15);
            for (int i = 0; i < wrap.length; ++i) {
                this.lines.addElement(wrap[i]);
            }
        }
        this.layoutLines();
    }

    @Override
    public final void handleInput() {
        boolean moved = false;
        if (GameCanvas.keysHeld[2]) {
            moved = true;
            --MessageBox.topLine;
            if (MessageBox.topLine < MessageBox.minLine) {
                MessageBox.topLine = MessageBox.minLine;
            }
        }
        else if (GameCanvas.keysHeld[8]) {
            moved = true;
            // The cursor advances only while the view can still scroll, and never past size -
            // minLine + 1.
            if (MessageBox.scrollY < MessageBox.maxScroll) {
                ++MessageBox.topLine;
            }
            if (MessageBox.topLine > this.lines.size() - MessageBox.minLine + 1) {
                MessageBox.topLine = this.lines.size() - MessageBox.minLine + 1;
            }
        }
        if (moved) {
            // Centres the cursor line in the body as topLine * 14 - 72, e.g. topLine 5 gives -2,
            // clamped to 0, and topLine 8 gives 40.
            MessageBox.targetY = MessageBox.topLine * 14 - (this.height - 25) / 2;
            if (MessageBox.targetY < 0) {
                MessageBox.targetY = 0;
            }
            if (MessageBox.targetY > MessageBox.maxScroll) {
                MessageBox.targetY = MessageBox.maxScroll;
            }
        }
        // ease the scroll position towards the target, keeping the 4-bit fractional remainder
        if (MessageBox.scrollY != MessageBox.targetY) {
            // Each pass moves a quarter of the remaining distance plus any carried fraction, e.g.
            // from 0 toward 40: step 10, then 7 to reach 17 with 8 carried, then 6 to reach 23
            // with 4 carried.
            MessageBox.scrollDelta = MessageBox.targetY - MessageBox.scrollY << 2;
            MessageBox.scrollVelocity += MessageBox.scrollDelta;
            MessageBox.scrollY += MessageBox.scrollVelocity >> 4;
            MessageBox.scrollVelocity &= 0xF;
        }
        super.handleInput();
        // The underlying screen's onHide is called on every input pass while the box is open,
        // after the base handling.
        if (this.child != null) {
            this.child.onHide();
        }
    }

    @Override
    public final void paint(final Graphics g) {
        // The underlying screen is painted first so the box overlays it.
        if (this.child != null) {
            this.child.paint(g);
        }
        GameCanvas.resetClip(g);
        g.translate(GameCanvas.centerX - this.width / 2, GameCanvas.centerY - this.height / 2);
        GameAssets.drawHeaderPanel(g, 0, 0, this.width, this.height);
        g.setClip(0, 0, this.width, this.height);
        Fonts.headerFont.draw(g, this.title, this.width >> 1, 4, 2);
        // The body clip starts below the title; the translate by -scrollY then scrolls the content
        // up under it.
        g.setClip(0, 27, this.width, this.height - 30);
        g.translate(0, -MessageBox.scrollY);
        if (this.mode == 0) {
            int y = 34;
            if (this.iconId != -1) {
                IconCache.drawIcon(g, (short)(this.iconId + 1000), this.width / 2, y);
                y += 6;
            }
            if (!this.scrollText.equals("")) {
                final int width = Fonts.textFont.width(this.scrollText);
                // Only text wider than the box slides, one pixel per paint, reversing once it
                // passes half the overflow plus 10, e.g. text 250 pixels wide reverses past 60.
                if (width > this.width) {
                    if (this.textDirection == 1) {
                        --this.textOffset;
                    }
                    else {
                        ++this.textOffset;
                    }
                    if (Math.abs(this.textOffset) > width / 2 - this.width / 2 + 10) {
                        this.textDirection = -this.textDirection;
                    }
                }
                g.setClip(3, 0, this.width - 6, this.height);
                Fonts.bodyFont.draw(g, this.scrollText, (this.width >> 1) + this.textOffset, y, 2);
                y += 14;
            }
            for (int i = 0; i < this.lines.size(); ++i) {
                Fonts.textFont.draw(g, (String)this.lines.elementAt(i), 5, y, 0);
                y += 14;
            }
        }
        else {
            int y = 34;
            if (this.iconIndex > -1) {
                // Sign icons are 12x12 cells stacked vertically in the sign image, picked by
                // iconIndex.
                g.drawRegion(GameAssets.signImage, 0, this.iconIndex * 12, 12, 12, 0, 5, y, 20);
                y += 15;
            }
            for (int j = 0; j < this.lines.size(); ++j) {
                Fonts.textFont.draw(g, (String)this.lines.elementAt(j), 5, y, 0);
                y += 14;
            }
        }
        super.paint(g);
    }

    // static accessors for this screen's private state
    static BaseScreen getChild(MessageBox box) {
        return box.child;
    }

    static void clearChild(MessageBox box, BaseScreen screen) {
        box.child = null;
    }

    static Vector getLines(MessageBox box) {
        return box.lines;
    }

    static void clearInstance(MessageBox box) {
        MessageBox.instance = null;
    }

    static int getMode(MessageBox box) {
        return box.mode;
    }

    static void setScrollText(MessageBox box, String text) {
        box.scrollText = text;
    }

    static short getIconId(MessageBox box) {
        return box.iconId;
    }

    /**
     * Drops the instance and all shared scroll state; the next getInstance builds a fresh box,
     * whose constructor restores minLine.
     */
    public static void clears() {
        MessageBox.instance = null;
        MessageBox.targetY = 0;
        MessageBox.scrollY = 0;
        MessageBox.scrollVelocity = 0;
        MessageBox.scrollDelta = 0;
        MessageBox.maxScroll = 0;
        MessageBox.topLine = 0;
        MessageBox.minLine = 0;
    }
}
