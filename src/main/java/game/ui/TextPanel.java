/*
 * Dialog panel showing wrapped text lines with three soft-key items, in one of two modes. The
 * plain mode is a fixed box with an optional animated slider icon and scrolling text; the subtitle
 * mode is a wide panel listing subtitles followed by the lines. Each setter stores the lines and
 * items and calls layout, which derives position, clip and scroll limits, then starts scrollIndex
 * at halfVisibleLines. Each onHide call copies the items into the buttons, advances the animation,
 * reads the two scroll keys and eases the scroll position. Scroll state is static and shared by
 * all panels; clears nulls frames, so initFrames must run again before a shifted panel paints.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class TextPanel extends AbstractPanel {
    private String[] lines;
    private static int[] frames;
    private int animFrame = 0;
    /**
     * When true, layout shrinks the text area by 50 pixels and moves it down 50 to leave room for
     * the slider icon.
     */
    public boolean shifted = true;
    private int textY;
    private int panelY;
    private int scrollIndex;
    private int visibleHeight;
    private int clipHeight;
    /**
     * These static scroll values are shared by every TextPanel and survive switching between them
     * until clears runs.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollMomentum;
    private static int scrollDelta;
    private static int maxScroll;
    private static int halfVisibleLines;
    private String[] subtitles;
    private boolean hasSubtitles;
    private int subtitleHeight;

    static {
        Bootstrap.init(133);
        initFrames();
    }

    /**
     * Only this setter passes the raw text to the logging and message-check hooks, and it wraps at
     * a fixed width of 100.
     */
    public final void setText(String rawText, MenuItem2 left, MenuItem2 center, MenuItem2 right) {
        SunScreen.logMessage(rawText);
        OptionsThread.checkMessage(rawText);
        this.lines = Fonts.fonts[0].wrapText(rawText, 100);
        this.leftItem = left;
        this.centerItem = center;
        this.rightItem = right;
        this.layout();
        this.scrollIndex = halfVisibleLines;
        this.hasSubtitles = false;
    }

    /**
     * Lines are used as given, without wrapping, and the array is kept by reference.
     */
    public final void setLines(String[] newLines, MenuItem2 left, MenuItem2 center, MenuItem2 right) {
        this.lines = newLines;
        this.leftItem = left;
        this.centerItem = center;
        this.rightItem = right;
        this.layout();
        this.scrollIndex = halfVisibleLines;
        this.hasSubtitles = false;
    }

    /**
     * subs must be non-null. The subtitle height counts 20 pixels per subtitle and per line: 2
     * subtitles and 3 lines give 100.
     */
    public final void setTextAndSubtitles(String rawText, String[] subs, MenuItem2 left, MenuItem2 center, MenuItem2 right) {
        this.lines = Fonts.fonts[0].wrapText(rawText, MainCanvas.screenWidth - 60);
        this.leftItem = left;
        this.centerItem = center;
        this.rightItem = right;
        this.subtitles = subs;
        this.layout();
        this.scrollIndex = halfVisibleLines;
        this.subtitleHeight = subs.length * 20 + 20 * this.lines.length;
        this.hasSubtitles = true;
    }

    /**
     * Lines are 13 pixels tall. Shifted with 2 lines: visibleHeight 40, textY 65 moved by 7 to 72,
     * clip 26, maxScroll 0, halfVisibleLines 1. With 10 lines the clip stays 40 and maxScroll is
     * 90.
     */
    private void layout() {
        this.visibleHeight = 90;
        // the box in the middle of the screen, as the twin game.ui2 ScrollList lays its box out
        this.panelY = MainCanvas.screenHeight / 2 - 62;
        this.textY = 15;
        if (this.shifted) {
            this.visibleHeight -= 50;
            this.textY += 50;
        }

        this.clipHeight = this.visibleHeight;
        // Short texts are centred vertically and the clip shrinks to fit them
        if (this.lines.length * 13 < this.visibleHeight) {
            this.textY += this.visibleHeight / 2 - this.lines.length * 13 / 2;
            this.clipHeight -= this.visibleHeight - this.lines.length * 13;
        }

        if ((maxScroll = this.lines.length * 13 - this.visibleHeight) < 0) {
            maxScroll = 0;
        }

        halfVisibleLines = this.visibleHeight / 2 / 13;
    }

    @Override
    public final void paint(Graphics g) {
        MainCanvas.setupClip(g);
        g.translate(0, this.panelY);
        if (this.hasSubtitles) {
            MainCanvas.setupClip(g);
            // The panel is raised by half its height from the bottom edge and never placed above y
            // 10.
            int top = MainCanvas.screenHeight - this.subtitleHeight / 2 - 20;
            if (top <= 10) {
                top = 10;
            }

            GameAssets.drawTiledPanel(g, 20, top, MainCanvas.screenWidth - 40, this.subtitleHeight + 20);
            int row;
            for (row = 0; row < this.subtitles.length; ++row) {
                Fonts.fonts[0].drawText(g, this.subtitles[row], MainCanvas.centerX, row * 20 + 10 + top, 2);
            }

            // The first line sits 28 pixels below the last subtitle row, and rows are 20 pixels
            // apart.
            for (row = 0; row < this.lines.length; ++row) {
                Fonts.fonts[0]
                        .drawText(g, this.lines[row], MainCanvas.centerX, row * 20 + (this.subtitles.length - 1) * 20 + 42 + top - 4, 2);
            }

            g.translate(0, this.panelY);
        } else {
            GameAssets.drawTiledPanel(g, MainCanvas.centerX - 70, 12, 140, 100);
            if (this.shifted) {
                // The slider image is drawn with the transform value that animFrame selects from
                // frames.
                g.drawRegion(GameAssets.sliderImage, 0, 0, 25, 25, frames[this.animFrame], MainCanvas.centerX, 47, 3);
            }

            // Text is placed at textY, clipped to clipHeight, then moved up by the shared scroll
            // position.
            g.translate(0, this.textY);
            g.setClip(0, 0, MainCanvas.screenWidth, this.clipHeight);
            g.translate(0, -scrollPos);
            Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), MainCanvas.screenWidth, 0, 1);
            Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), 0, 0, 0);

            for (int row = 0; row < this.lines.length; ++row) {
                Fonts.fonts[0].drawText(g, this.lines[row], MainCanvas.centerX, row * 13, 2);
            }
        }

        super.paint(g);
    }

    @Override
    public final void onHide() {
        // the keys this dialog was given, under the names the canvas reads
        this.leftButton = this.leftItem;
        this.centerButton = this.centerItem;
        this.rightButton = this.rightItem;
        // Key 2 moves scrollIndex back and key 8 forward; the target is recomputed only when one
        // of them is held.
        boolean scrollInput = false;
        ++this.animFrame;
        if (this.animFrame > 3) {
            this.animFrame = 0;
        }

        if (MainCanvas.keysHeld[2]) {
            --this.scrollIndex;
            // scrollIndex never drops below halfVisibleLines, matching the value the setters start
            // it at.
            if (this.scrollIndex < halfVisibleLines) {
                this.scrollIndex = halfVisibleLines;
            }

            scrollInput = true;
        } else if (MainCanvas.keysHeld[8]) {
            scrollInput = true;
            // Forward moves stop once scrollPos reaches maxScroll, and scrollIndex is capped at
            // lines.length minus halfVisibleLines.
            if (scrollPos < maxScroll) {
                ++this.scrollIndex;
            }

            if (this.scrollIndex > this.lines.length - halfVisibleLines) {
                this.scrollIndex = this.lines.length - halfVisibleLines;
            }
        }

        if (scrollInput) {
            // Centres the chosen line in the view, clamped to 0..maxScroll: index 5 with height 40
            // gives 65 - 20 = 45.
            scrollTarget = this.scrollIndex * 13 - this.visibleHeight / 2;
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }

            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }

        // Eases the scroll position towards the target in 1/16 fixed-point steps
        if (scrollPos != scrollTarget) {
            // The gap times 4 is added to momentum, the position moves by momentum/16 and the low
            // 4 bits carry over. For a gap of 45 the first step is 11, leaving 4; the next gap of
            // 34 gives a step of 8, leaving 12.
            scrollDelta = scrollTarget - scrollPos << 2;
            scrollPos += (scrollMomentum += scrollDelta) >> 4;
            scrollMomentum &= 15;
        }

        super.onHide();
    }

    /**
     * Builds the four transform values that animFrame cycles through and resets halfVisibleLines.
     * It runs from the static initializer and must be called again after clears.
     */
    public static void initFrames() {
        int[] values = new int[4];
        values[1] = 7;
        values[2] = 3;
        values[3] = 6;
        frames = values;
        halfVisibleLines = 0;
    }

    /**
     * Resets all shared scroll state and drops frames; shifted panels cannot paint until
     * initFrames runs again.
     */
    public static void clears() {
        frames = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollMomentum = 0;
        scrollDelta = 0;
        maxScroll = 0;
        halfVisibleLines = 0;
    }

    /**
     * Set by the setters and copied into the canvas buttons on each onHide call.
     */
    public MenuItem2 centerItem;
    public MenuItem2 leftItem;
    public MenuItem2 rightItem;
}
