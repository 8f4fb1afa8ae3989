/*
 * Singleton overlay that shows wrapped text with a title inside a box and eases its scroll
 * position. setContent wraps the text, computes the scroll limit and installs the panel as the
 * overlay. Each onActivate moves a target row on up or down keys, converts it to a centred pixel
 * target and eases scrollOffset toward it. paint draws only the lines near the offset. All scroll
 * state is static, so clears resets it together with the singleton.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollingTextScreen extends AbstractPanel
{   private int      boxX, boxY;
    private String[] lines;

    private String  title;
    private int  width;
    private int  height;
    private static int  targetScroll;
    private static int  scrollOffset;
    private static int  scrollVelocity;
    private static int  scrollDelta;
    private static int  maxScroll;
    private static int  scrollRow;
    private static int  visibleRows;
    static   { Loader.dataCounts(120); cinitclone();  }

    public static void cinitclone() 
    {   scrollRow = 0; visibleRows = 0;  }     
    private static ScrollingTextScreen instance; 
    public static ScrollingTextScreen getInstance() {
        if (instance == null) {
            instance = new ScrollingTextScreen();
            return instance;
        }
        return instance;
    }
    public ScrollingTextScreen() 
    {   boxX   = 50;
        boxY   = 20;
        width   = GameCanvas.screenWidth - 100;
        // The height leaves room for one cell at the bottom.
        height  = GameCanvas.screenHeight - 40 - BaseScreen.cellSize;
        
        rightItem = new MenuItem(CipherTableWorker.decryptString(""), new ClearDisplayAction(this));
        // half of the visible rows; the cursor row is kept centred while scrolling
        visibleRows = (height - 30) / 2 / 14;
    }
    /**
     * Call this before paint or onActivate, because lines is only set here.
     */
    public final void setContent(String t, String title)
    {
        lines   = Fonts.fonts[0].wrapText(t, width - 15);
        this.title = title;
        // With 20 lines and a height of 200, maxScroll = 280 - 175 + 15 = 120. Text that fits
        // gives a negative value, which is clamped to 0.
        maxScroll  = lines.length * 14 - (height - 25) + 15;
        if (maxScroll < 0)
            maxScroll = 0;
        scrollOffset = targetScroll = 0;
        // The row starts at visibleRows, the lowest value the up key allows.
        scrollRow  = visibleRows;
        GameCanvas.overlay = this;
    }
    public final void paint(final Graphics graphics) {
        GameCanvas.resetGraphics(graphics);
        GameResources.drawBox(graphics, boxX, boxY, width, height);
        Fonts.fonts[0].drawText(graphics, this.title, boxX + width / 2, boxY + 2, 2);
        graphics.translate(boxX, boxY + 25);
        graphics.setClip(0, 0, width, height - 30);
        graphics.translate(0, -ScrollingTextScreen.scrollOffset);
        final int n = ScrollingTextScreen.scrollOffset / 14;
        int n2 = n + height / 14 + 1;
        if (n2 >= lines.length) {
            n2 = lines.length;
        }
        for (int i = n; i < n2; ++i) {
            Fonts.fonts[0].drawText(graphics, lines[i], 7, 5 + i * 14, 0);
        }
        super.paint(graphics);
    }
    public final void onActivate() {
        boolean np1 = false;
        if (GameCanvas.keysHeld[2]) {
            // The up key lowers the row but never below visibleRows.
            if (--ScrollingTextScreen.scrollRow < ScrollingTextScreen.visibleRows) {
                ScrollingTextScreen.scrollRow = ScrollingTextScreen.visibleRows;
            }
            np1 = true;
        }
        else if (GameCanvas.keysHeld[8]) {
            np1 = true;
            // The down key only advances the row while there is still room to scroll, and the row
            // is capped at lines.length - visibleRows + 1.
            if (ScrollingTextScreen.scrollOffset < maxScroll) {
                ++ScrollingTextScreen.scrollRow;
            }
            if (ScrollingTextScreen.scrollRow > lines.length - ScrollingTextScreen.visibleRows + 1) {
                ScrollingTextScreen.scrollRow = lines.length - ScrollingTextScreen.visibleRows + 1;
            }
        }
        if (np1) {
            // This centres the row in the viewport: row 10 with a height of 200 gives 140 - 87 =
            // 53, then it is clamped to 0..maxScroll.
            ScrollingTextScreen.targetScroll = ScrollingTextScreen.scrollRow * 14 - (height - 25) / 2;
            if (ScrollingTextScreen.targetScroll < 0) {
                ScrollingTextScreen.targetScroll = 0;
            }
            if (ScrollingTextScreen.targetScroll > ScrollingTextScreen.maxScroll) {
                ScrollingTextScreen.targetScroll = ScrollingTextScreen.maxScroll;
            }
        }
        if (ScrollingTextScreen.scrollOffset != ScrollingTextScreen.targetScroll) {
            // Each frame moves a quarter of the remaining distance in fixed point. From 0 toward
            // 53 the delta is 212, so the offset advances 212 >> 4 = 13 and the low 4 bits (4)
            // carry over as a remainder.
            scrollDelta = ScrollingTextScreen.targetScroll - ScrollingTextScreen.scrollOffset << 2;
            scrollVelocity   += ScrollingTextScreen.scrollDelta;
            ScrollingTextScreen.scrollOffset   += ScrollingTextScreen.scrollVelocity >> 4;
            ScrollingTextScreen.scrollVelocity &= 0xF;
        }
        super.handleInput();
    }
    /**
     * Dropping the instance makes the next getInstance rebuild the panel and recompute
     * visibleRows.
     */
    public static void clears() {
        instance = null;
        targetScroll = 0;
        scrollOffset = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        maxScroll = 0;
        scrollRow = 0;
        visibleRows = 0;
    }
}
