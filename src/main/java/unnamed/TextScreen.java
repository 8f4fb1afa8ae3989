/*
 * A single shared text panel drawn over the screen that was current when it was first shown.
 * showMessage loads wrapped text in mode 2, and setItem loads a heading, icon, subtitle and
 * labelled detail lines in mode 0; both then reset the scroll. handleInput moves a line index,
 * turns it into a pixel target clamped to 0..maxScroll and eases scrollPos toward it. paint draws
 * the child first, then a centred 150x170 panel, the title, and the lines shifted up by scrollPos.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {
    /**
     * Created lazily by getInstance, and dropped again by clearInstance or clears.
     */
    private static TextScreen instance;
    private Vector lines;
    private short width;
    private short height;
    /**
     * The screen painted beneath the panel, whose onEnter runs every input frame.
     */
    private BaseScreen child;
    /**
     * paint uses the detail layout for 0 and the message layout for any other value.
     */
    private int mode = 0;
    /**
     * Row of a 12x12 HUD icon drawn in message layout; -1 draws none.
     */
    private int iconIndex = -1;
    /**
     * Drawn as sprite iconId + 1000 in detail layout; -1 draws none.
     */
    private short iconId = -1;
    private String title;
    private String subtitle = "";
    /**
     * Scroll state in pixels: scrollTarget is where the view should end up, scrollPos is where it
     * is drawn, and scrollVel carries the remainder of each easing step.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVel;
    private static int scrollDelta;
    private static int maxScroll;
    /**
     * The line that handleInput centres the view on, kept between baseIndex and lines.size() -
     * baseIndex + 1.
     */
    private static int scrollIndex;
    /**
     * Half the text area in lines: (170 - 30) / 2 / 14 = 5.
     */
    private static int baseIndex;
    /**
     * Offset and direction of a subtitle that is wider than the panel and swings back and forth.
     */
    int marqueeOffset = 0;
    int marqueeDir = 1;

    static {Loader.register(151);
        cinitclone();}

    public static void cinitclone() {
        scrollIndex = 0;
        baseIndex = 0;
    }

    public static TextScreen getInstance() {
        if(instance == null) {
            instance = new TextScreen();
        }

        return instance;
    }

    /**
     * The child is captured only on the first show, so later shows keep the same child.
     */
    public final void show() {
        if(child == null) {
            child = GameCanvas.currentScreen;
        }

        super.show();
    }

    public TextScreen() {
        super.rightItem = new MenuItem(CipherTableWorker.decryptString(""), new CloseAction(this));
        super.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new OptionsMenuAction(this));
        width = 150;
        height = 170;
        baseIndex = (height - 30) / 2 / 14;
    }

    public final void showMessage(String heading, String text) {
        title = heading;
        mode = 2;
        lines = new Vector();
        // 15 pixels of the 150-pixel width are left for margins, and lines are drawn at x 5.
        String[] wrapped = Fonts.fonts[0].wrapText(text, width - 15);

        for(int i = 0; i < wrapped.length; ++i) {
            lines.addElement(wrapped[i]);
        }

        updateScrollLimits();
    }

    private void updateScrollLimits() {
        // Content is 14 pixels per line plus 20, minus the 145-pixel view: 12 lines give 43, and 8
        // lines give -13, which is clamped to 0.
        maxScroll = lines.size() * 14 - (height - 25) + 20;
        if(maxScroll < 0) {
            maxScroll = 0;
        }

        // New text always starts at the top, with the index back at baseIndex.
        scrollTarget = 0;
        scrollPos = 0;
        scrollIndex = baseIndex;
    }

    public final void setItem(Metadata item) {
        title = item.title.toUpperCase();
        mode = 0;
        iconId = item.iconId;
        lines = new Vector();
        subtitle = item.path;
        // Seven labelled lines in a fixed order, followed by the wrapped url when the item is
        // selected.
        lines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(item.author).toString());
        lines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(item.kind).toString());
        lines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(GameCanvas.formatNumber(item.timestamp)).toString());
        lines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(item.version).toString());
        lines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(item.duration).toString());
        lines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(item.size).toString());
        lines.addElement(new StringBuffer(CipherTableWorker.decryptString("")).append(item.description).toString());
        iconIndex = item.state;
        if(item.selected) {
            String[] wrapped = Fonts.fonts[0].wrapText(item.url, width - 15);

            for(int i = 0; i < wrapped.length; ++i) {
                lines.addElement(wrapped[i]);
            }
        }

        updateScrollLimits();
    }

    public final void handleInput() {
        boolean moved = false;
        // Key 2 moves up but never above baseIndex; key 8 moves down only while scrollPos is below
        // maxScroll.
        if(GameCanvas.keysHeld[2]) {
            moved = true;
            --scrollIndex;
            if(scrollIndex < baseIndex) {
                scrollIndex = baseIndex;
            }
        } else if(GameCanvas.keysHeld[8]) {
            moved = true;
            if(scrollPos < maxScroll) {
                ++scrollIndex;
            }

            if(scrollIndex > lines.size() - baseIndex + 1) {
                scrollIndex = lines.size() - baseIndex + 1;
            }
        }

        if(moved) {
            // Centres the index in the view: index 10 gives 140 - 72 = 68, which is then clamped.
            scrollTarget = scrollIndex * 14 - (height - 25) / 2;
            if(scrollTarget < 0) {
                scrollTarget = 0;
            }

            if(scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }

        // ease the scroll position towards the target in 1/16 steps
        if(scrollPos != scrollTarget) {
            // The gap times 4 is added to the carry, scrollPos moves by that sum / 16, and the low
            // 4 bits stay as carry; a gap of 40 moves 10 with carry 0.
            scrollDelta = scrollTarget - scrollPos << 2;
            scrollVel += scrollDelta;
            scrollPos += scrollVel >> 4;
            scrollVel &= 15;
        }

        // Base input runs after the scroll step, then the child's onEnter runs.
        super.handleInput();
        if(child != null) {
            child.onEnter();
        }

    }

    public final void paint(Graphics g) {
        // The child is painted first so the panel covers it.
        if(child != null) {
            child.paint(g);
        }

        GameCanvas.resetGraphics(g);
        // Moves the origin so that the panel is centred on the canvas.
        g.translate(GameCanvas.centerX - width / 2, GameCanvas.centerY - height / 2);
        GameResources.drawPanel(g, 0, 0, width, height);
        g.setClip(0, 0, width, height);
        Fonts.fonts[0].drawText(g, title, width >> 1, 4, 2);
        // Clips to the area below the title before shifting by scrollPos, so scrolled lines can't
        // cover the title.
        g.setClip(0, 27, width, height - 30);
        g.translate(0, -scrollPos);
        int y;
        String line;
        if(mode == 0) {
            y = 34;
            if(iconId != -1) {
                ImageCache.drawSprite(g, (short) (iconId + 1000), width / 2, 34);
                y += 6;
            }

            if(!subtitle.equals("")) {
                int textWidth;
                // Only a subtitle wider than the panel moves, one pixel per paint, reversing past
                // half the overflow plus 10; a width of 250 swings to about ±61.
                if((textWidth = Fonts.fonts[0].stringWidth(subtitle)) > width) {
                    if(marqueeDir == 1) {
                        --marqueeOffset;
                    } else {
                        ++marqueeOffset;
                    }

                    if(Math.abs(marqueeOffset) > textWidth / 2 - width / 2 + 10) {
                        marqueeDir = -marqueeDir;
                    }
                }

                // Keeps a 3-pixel margin on each side of the subtitle.
                g.setClip(3, 0, width - 6, height);
                Fonts.fonts[0].drawText(g, subtitle, (width >> 1) + marqueeOffset, y, 2);
                y += 14;
            }

            for(int i = 0; i < lines.size(); ++i) {
                line = (String) lines.elementAt(i);
                Fonts.fonts[0].drawText(g, line, 5, y, 0);
                y += 14;
            }
        } else {
            y = 34;
            if(iconIndex > -1) {
                // Row iconIndex of the HUD strip is drawn top-left, and text moves down 15 pixels.
                g.drawRegion(GameResources.hudImage, 0, iconIndex * 12, 12, 12, 0, 5, 34, 20);
                y += 15;
            }

            for(int i = 0; i < lines.size(); ++i) {
                line = (String) lines.elementAt(i);
                Fonts.fonts[0].drawText(g, line, 5, y, 0);
                y += 14;
            }
        }

        // Base painting comes last, so the menu items draw over the panel.
        super.paint(g);
    }

    /**
     * Static accessors give other package classes access to private fields.
     */
    static BaseScreen getChild(TextScreen screen) {
        return screen.child;
    }

    static void setChild(TextScreen screen, BaseScreen newChild) {
        screen.child = null;
    }

    static Vector getLines(TextScreen screen) {
        return screen.lines;
    }

    /**
     * The next getInstance builds a fresh screen.
     */
    static void clearInstance(TextScreen screen) {
        instance = null;
    }

    static int getMode(TextScreen screen) {
        return screen.mode;
    }

    static void setSubtitle(TextScreen screen, String text) {
        screen.subtitle = text;
    }

    static short getIcon(TextScreen screen) {
        return screen.iconId;
    }

    /**
     * Also zeroes baseIndex, which a new instance computes again in its constructor.
     */
    public static void clears() {
        instance = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVel = 0;
        scrollDelta = 0;
        maxScroll = 0;
        scrollIndex = 0;
        baseIndex = 0;
    }
}
