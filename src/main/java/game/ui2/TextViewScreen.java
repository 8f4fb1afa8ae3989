/*
 * Shows wrapped text in a scrolling panel drawn over the play screen. setText splits the text into
 * lines, each tagged with a font style, and sets how far the view may scroll. paint draws only the
 * lines near the current scroll offset. onHide eases that offset toward a target that held keys 8
 * and 2 move in 13-pixel steps. One shared instance comes from getInstance and is dropped by
 * clears or releaseInstance.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollable multi-line text viewer. Wraps text using Fonts[0] line wrapping,
 * with simple prefix-based style detection (a line starting with a marker
 * switches the font for it and the following lines). Smooth-scrolls with keys 2/8.
 */
public final class TextViewScreen extends BaseScreen {

    private static TextViewScreen instance;

    // text + wrap
    String[] lines = null;
    private int[] lineStyles;       // matches lines[]: style 0 or 1, set by the last marker seen

    // scroll state (acceleration damping)
    private int scrollSpeed;
    private int scrollOffset;
    private int scrollTarget;
    private int scrollVelocity;
    /**
     * Limit for scrollTarget; setText replaces it, so before any text is set the target can rise
     * to 10000.
     */
    private int scrollMax = 10000;

    // layout
    private short marginX;
    private short marginY = 20;
    private short viewWidth;
    private short viewHeight;

    static {
        ClassLoadHook.onLoad(96);
        cinitclone();
    }

    /**
     * A new instance is built only when none is held, so the constructor's packet and repaint
     * happen once per creation.
     */
    public static TextViewScreen getInstance() {
        if (instance == null) instance = new TextViewScreen();
        return instance;
    }

    /** Release shared singleton instance. */
    static void releaseInstance(TextViewScreen self) { instance = null; }

    public TextViewScreen() {
        marginX = 20;
        viewWidth = (short) (GameCanvas.screenWidth - (marginX << 1));
        // titleHeight has no initializer and is still 0 here, so it does not shrink the view at
        // this point.
        viewHeight = (short) (GameCanvas.screenHeight - (marginY << 1) - titleHeight);
        this.leftItem = this.menuItem = new MenuItem(Strings.text(""),
                new ResetSelectionAction(this));

        PacketSender.getInstance().sendZeroByte(0);
        GameCanvas.requestRepaint();
    }

    public final void setText(String text) {
        // Wrap width is the panel width minus 14, leaving room for the 7-pixel left inset used
        // when drawing.
        lines = Fonts.fonts[0].wrap(text, viewWidth - 14);
        int currentStyle = 0;
        lineStyles = new int[lines.length];
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(Strings.text(""))) {
                // A marker line loses its first three characters, and its style carries to the
                // following lines until the next marker.
                lines[i] = lines[i].substring(3);
                currentStyle = 0;
            } else if (lines[i].startsWith(Strings.text(""))) {
                lines[i] = lines[i].substring(3);
                currentStyle = 1;
            }
            lineStyles[i] = currentStyle;
        }
        // Total text height minus the visible height; for example, 30 lines with viewHeight 280
        // give 390 - 245 = 145. Short text makes this negative, and onHide then clamps the target
        // to 0.
        scrollMax = lines.length * 13 - (viewHeight - 35);
        GameCanvas.instance.repaint();
    }

    public final boolean onKeyPressed(int key) {
        return super.onKeyPressed(key);
    }

    public final void paint(Graphics g) {
        GameCanvas.playScreen.paint(g);
        g.translate(marginX, marginY);

        GameAssets.drawHeaderPanel(g, 0, 0, viewWidth, viewHeight);

        Fonts.heading.drawText(g, Strings.msg(""),
                viewWidth / 2, 6, 2);
        g.translate(0, 30);

        // clip to the content area
        g.setClip(0, -2, viewWidth - 4, viewHeight - 32);
        // Shifting the origin up by the offset lets each line be drawn at its fixed position, i *
        // 13.
        g.translate(0, -scrollOffset);

        if (lines != null) {
            int startLine = scrollOffset / 13;
            // For example, viewHeight 280 gives (280 - 35) / 13 + 2 = 20 lines from startLine;
            // endLine is capped at the line count.
            int endLine = startLine + (viewHeight - 35) / 13 + 2;
            if (endLine > lines.length) endLine = lines.length;
            for (int i = startLine; i < endLine; i++) {
                Fonts font = (lineStyles[i] == 0) ? Fonts.dimmed : Fonts.fonts[0];
                font.drawText(g, lines[i], 7, i * 13, 0);
            }
        }
        super.paint(g);
    }

    public final void activate() {
        super.activate();
    }

    public final void onHide() {
        // spring follow scroll offset
        if (scrollOffset != scrollTarget) {
            // For example, offset 0 and target 13 give speed 52 and velocity 52, the offset moves
            // 52 >> 4 = 3, and velocity keeps 52 & 15 = 4 for the next call.
            scrollSpeed = scrollTarget - scrollOffset << 2; // spring acceleration
            scrollVelocity += scrollSpeed;
            scrollOffset += scrollVelocity >> 4; // damping
            scrollVelocity &= 0xf; // keep the fractional remainder
        }

        boolean scrolled = false;

        // keys 8 and 2 adjust the scroll target
        if (GameCanvas.keysHeld[8]) {
            scrollTarget += 13;
            scrolled = true;
        }
        if (GameCanvas.keysHeld[2]) {
            scrollTarget -= 13;
            scrolled = true;
        }
        if (scrolled) {
            // The upper clamp runs first, so a negative scrollMax still leaves the target at 0.
            if (scrollTarget > scrollMax) scrollTarget = scrollMax;
            if (scrollTarget < 0) scrollTarget = 0;
        }
        super.onHide();
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
    public MenuItem menuItem;
    public int titleHeight;
}
