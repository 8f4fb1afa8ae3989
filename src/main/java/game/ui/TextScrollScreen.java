/*
 * Shows wrapped text in a titled panel with eased vertical scrolling. setContent wraps the text,
 * computes the scroll limit and activates the screen, so it must run before paint. The input
 * handler moves a focus line and derives a target offset, and each frame the offset eases toward
 * it. Scroll state lives in static fields shared through the single instance, and clears resets
 * them.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class TextScrollScreen extends AbstractPanel {
    private String[] lines;
    private String title;
    private int panelX = 50;
    private int panelY = 20;
    private int panelWidth = MainCanvas.screenWidth - 100;
    private int panelHeight = (MainCanvas.screenHeight - 40) - BaseScreen.titleHeight;
    private static int targetScroll;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int topLine;
    private static int visibleLines;
    private static TextScrollScreen instance;

    public static void cinitclone() {
        topLine = 0;
        visibleLines = 0;
    }

    static {
        Bootstrap.init(120);
        cinitclone();
    }

    /**
     * Lazily creates the shared instance; after clears, the next call builds a new one.
     */
    public static TextScrollScreen getInstance() {
        if (instance == null) {
            TextScrollScreen textScrollScreen = new TextScrollScreen();
            instance = textScrollScreen;
            return textScrollScreen;
        }
        return instance;
    }

    public TextScrollScreen() {
        this.backButton = new MenuItem2(Strings.get(""), new ClearMessageAction2(this));
        // Example: a panelHeight of 200 gives (200 - 30) / 2 / 14 = 6.
        visibleLines = (this.panelHeight - 30) / 2 / 14;
    }

    public final void setContent(String str, String title) {
        this.lines = Fonts.fonts[0].wrapText(str, this.panelWidth - 15);
        this.title = title;
        // The limit is the content height past the viewport plus a 15 margin, clamped to 0: 20
        // lines with panelHeight 200 give 280 - 175 + 15 = 120.
        maxScroll = (this.lines.length * 14) - (this.panelHeight - 25);
        maxScroll += 15;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        targetScroll = 0;
        scrollOffset = 0;
        // The focus starts at visibleLines, the lowest value the up key allows.
        topLine = visibleLines;
        MainCanvas.activeLayer = this;
    }

    public final void paint(Graphics graphics) {
        MainCanvas.setupClip(graphics);
        GameAssets.drawHeaderPanel(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        Fonts.fonts[0].drawText(graphics, this.title, this.panelX + (this.panelWidth / 2), this.panelY + 2, 2);
        graphics.translate(this.panelX, this.panelY + 25);
        graphics.setClip(0, 0, this.panelWidth, this.panelHeight - 30);
        graphics.translate(0, -scrollOffset);
        // Only the lines from the first one under the offset to one panel height beyond it are
        // drawn, capped at the line count.
        int i = scrollOffset / 14;
        int i2 = i + (this.panelHeight / 14) + 1;
        if (i2 >= this.lines.length) {
            i2 = this.lines.length;
        }
        for (int i3 = i; i3 < i2; i3++) {
            Fonts.fonts[0].drawText(graphics, this.lines[i3], 7, (5 + (i3 * 14)) - 0, 0);
        }
        super.paint(graphics);
    }

    @Override // game.ui.AbstractPanel
    public final void onHide() {
        boolean isKeyJustPressed = false;
        if (MainCanvas.keysHeld[2]) {
            // Key 2 moves the focus line up, but not below visibleLines. Key 8 moves it down while
            // the offset is short of the limit, up to lines.length - visibleLines + 1.
            int i = topLine - 1;
            topLine = i;
            if (i < visibleLines) {
                topLine = visibleLines;
            }
            isKeyJustPressed = true;
        } else if (MainCanvas.keysHeld[8]) {
            isKeyJustPressed = true;
            if (scrollOffset < maxScroll) {
                topLine++;
            }
            if (topLine > (this.lines.length - visibleLines) + 1) {
                topLine = (this.lines.length - visibleLines) + 1;
            }
        }
        if (isKeyJustPressed) {
            // The focus line is centred in the viewport, then clamped to [0, maxScroll]: topLine 6
            // with panelHeight 200 gives 84 - 87 = -3, so 0.
            targetScroll = (topLine * 14) - ((this.panelHeight - 25) / 2);
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        // Ease the scroll offset toward the target using 4-bit fixed-point accumulation
        if (scrollOffset != targetScroll) {
            // Each frame covers a quarter of the remaining distance, and the low 4 bits carry the
            // fraction forward. From 0 toward 120, velocity 480 moves 30; then 360 moves 22 and
            // keeps 8.
            scrollDelta = (targetScroll - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        super.handleInput();
    }

    public static void clears() {
        instance = null;
        targetScroll = 0;
        scrollOffset = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        maxScroll = 0;
        topLine = 0;
        visibleLines = 0;
    }

    public MenuItem2 backButton;
}
