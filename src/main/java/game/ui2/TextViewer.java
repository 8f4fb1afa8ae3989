/*
 * Singleton overlay that shows word-wrapped text under a title in a scrollable panel inset from
 * the screen edges. setContent wraps the text, computes the scroll limit, resets scrolling and
 * installs the viewer as GameCanvas.overlay. paint draws only the lines near the scroll offset.
 * resetState reads up and down keys to move a line cursor and eases the scroll toward it. Scroll
 * state lives in static fields shared by every instance, and clears drops the instance and zeroes
 * that state.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class TextViewer extends AbstractDrawable {
    private static TextViewer instance;
    private int originX = 50;
    private int originY = 20;
    private int width;
    private int height;
    private String[] lines;
    private String title;
    private static int targetScroll = 0;
    private static int scrollOffset = 0;
    private static int scrollSpeed = 0;
    private static int scrollDelta = 0;
    private static int maxScroll = 0;
    private static int topLine = 0;
    private static int visibleLines = 0;

    static {
        ClassLoadHook.onClassInit(120);
        cinitclone();
    }

    public static void cinitclone() {
        topLine = 0;
        visibleLines = 0;
    }

    public static TextViewer getInstance() {
        if (instance == null) {
            instance = new TextViewer();
        }
        return instance;
    }

    public TextViewer() {
        // The panel is inset by 50 px on each side horizontally, and vertically by 20 px above
        // plus 20 px and topMargin below.
        this.width = GameCanvas.screenWidth - 100;
        this.height = GameCanvas.screenHeight - 40 - BaseScreen.topMargin;
        this.menuItem = new MenuItem(Strings.get(""), new ResetMenuCommand(this));
        // visibleLines is half the number of 14 px lines that fit in the clipped text area; height
        // 200 gives 170 / 2 / 14 = 6. It is static, so each construction overwrites it.
        visibleLines = (this.height - 30) / 2 / 14;
        
    }

    public final void setContent(String content, String title) {
        this.lines = Fonts.body.wrap(content, this.width - 15);
        this.title = title;

        // maxScroll is the text height beyond the viewport plus 15 px of padding, and
        // this.maxScroll writes the static field. For example, 20 lines at height 200 give 280 -
        // 175 + 15 = 120.
        this.maxScroll = this.lines.length * 14 - (this.height - 25) + 15;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        TextViewer.targetScroll = 0;
        TextViewer.scrollOffset = 0;
        // The line cursor starts at visibleLines, which is its lower bound.
        TextViewer.topLine = TextViewer.visibleLines;
        GameCanvas.overlay = this;
    }

    public final void paint(Graphics g) {
        GameCanvas.resetClip(g);
        GameAssets.drawHeaderPanel(g, this.originX, this.originY, this.width, this.height);
        Fonts.heading.drawString(g, this.title, this.originX + this.width / 2, this.originY + 2, 2);
        // Moves the origin below the 25 px title band and clips to the text area. It then shifts
        // up by scrollOffset so that line i, drawn at y 5 + i * 14, scrolls into view.
        g.translate(this.originX, this.originY + 25);
        g.setClip(0, 0, this.width, this.height - 30);
        g.translate(0, -TextViewer.scrollOffset);

        // Draws from the first line at the scroll offset through about one panel height of lines,
        // capped at the line count.
        int startLine = TextViewer.scrollOffset / 14;
        int endLine = startLine + this.height / 14 + 1;
        if (endLine >= this.lines.length) {
            endLine = this.lines.length;
        }

        for (int i = startLine; i < endLine; i++) {
            Fonts.body.drawString(g, this.lines[i], 7, 5 + i * 14, 0);
        }

        super.paint(g);
    }

    public final void resetState() {
        boolean needsUpdate = false;
        // keysHeld[2] moves the cursor up, clamped at visibleLines. keysHeld[8] moves it down only
        // while scrollOffset is below maxScroll, clamped at lines.length - visibleLines + 1.
        if (GameCanvas.keysHeld[2]) {
            --TextViewer.topLine;
            if (TextViewer.topLine < TextViewer.visibleLines) {
                TextViewer.topLine = TextViewer.visibleLines;
            }
            needsUpdate = true;
        } else if (GameCanvas.keysHeld[8]) {
            needsUpdate = true;
            if (TextViewer.scrollOffset < this.maxScroll) {
                ++TextViewer.topLine;
            }
            if (TextViewer.topLine > this.lines.length - TextViewer.visibleLines + 1) {
                TextViewer.topLine = this.lines.length - TextViewer.visibleLines + 1;
            }
        }
        if (needsUpdate) {
            // The target puts the cursor line near the middle of the viewport, clamped to
            // 0..maxScroll; topLine 10 at height 200 gives 140 - 87 = 53.
            TextViewer.targetScroll = TextViewer.topLine * 14 - (this.height - 25) / 2;
            if (TextViewer.targetScroll < 0) {
                TextViewer.targetScroll = 0;
            }
            if (TextViewer.targetScroll > this.maxScroll) {
                TextViewer.targetScroll = this.maxScroll;
            }
        }
        // eases scrollOffset toward targetScroll, keeping a 4-bit fractional remainder in scrollSpeed
        if (TextViewer.scrollOffset != TextViewer.targetScroll) {
            // The subtraction binds before the shift, so each call moves about a quarter of the
            // gap. A gap of 40 gives delta 160, speed 160, an offset step of 10 and a remainder of
            // 0.
            TextViewer.scrollDelta = TextViewer.targetScroll - TextViewer.scrollOffset << 2;
            TextViewer.scrollSpeed += TextViewer.scrollDelta;
            TextViewer.scrollOffset += TextViewer.scrollSpeed >> 4;
            TextViewer.scrollSpeed &= 15;
        }
        super.handleInput();
    }

    /**
     * Drops the singleton and zeroes all static scroll state, so the next getInstance builds a
     * fresh viewer and recomputes visibleLines.
     */
    public static void clears() {
        instance = null;
        targetScroll = 0;
        scrollOffset = 0;
        scrollSpeed = 0;
        scrollDelta = 0;
        maxScroll = 0;
        topLine = 0;
        visibleLines = 0;
    }
    public MenuItem menuItem;
}
