package game.ui;

import javax.microedition.lcdui.Graphics;

/**
 * A scrollable text page: a vertical list of lines rendered inside a
 * bordered panel with a title and a smoothly interpolated scroller.
 *
 * Lines starting with one of two markers lose their first three characters
 * and switch the style used for that line and the following ones; the style
 * index selects the font used when rendering.
 *
 * Scrolling uses a soft-follow scroller: a target offset is advanced 13 px
 * per scroll step and the displayed offset eases toward it.
 */
public final class HelpScreen extends BaseScreen {

    private static HelpScreen instance;

    static {
        Bootstrap.init(96);
        cinitclone();
    }

    public static HelpScreen getInstance() {
        if (instance == null) {
            instance = new HelpScreen();
        }
        return instance;
    }

    /** Maximum scroll offset, in pixels. Lowered when lines are loaded. */
    private int maxScroll = 10000;

    /** Scrolling state: target offset, displayed offset and easing accumulators. */
    private int scrollY;
    private int scrollTarget;
    private int scrollVelocity;
    private int scrollMomentum;

    /** Text rows after inline marker processing. */
    String[] lines = null;
    /** Parallel style index: 0 = alt font, 1 = font 0. */
    private int[] lineStyles;

    /** Top-left origin of the panel and its dimensions. */
    private short originX;
    private short originY = 20;
    private short panelWidth;
    private short panelHeight;

    public HelpScreen() {
        originX = 20;
        panelWidth  = (short) (MainCanvas.screenWidth  - (originX << 1));
        panelHeight = (short) (MainCanvas.screenHeight - (originY << 1) - headerHeight);

        rightButton = new MenuItem2(Texts.get(""), new CloseDialogAction(this));

        PacketSender.getInstance().sendZeroOnly(0);
        MainCanvas.clearLayer();
    }

    /**
     * Wraps {@code raw} into the panel, strips inline style markers
     * and stores the per-line style index. Then updates the scroll limit.
     *
     * @param raw raw page text including inline marker characters
     */
    public final void setText(String raw) {
        lines = Fonts.fonts[0].wrapText(raw, panelWidth - 14);
        int style = 0; // default = alt font
        lineStyles = new int[lines.length];
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(Strings.get(""))) {
                lines[i] = lines[i].substring(3);
                style = 0;
            } else if (lines[i].startsWith(Strings.get(""))) {
                lines[i] = lines[i].substring(3);
                style = 1;
            }
            lineStyles[i] = style;
        }
        maxScroll = lines.length * 13 - (panelHeight - 35);
        MainCanvas.refresh();
    }

    public final boolean onKey(int key) {
        return super.onKey(key);
    }

    /** Renders the panel, the wrapped lines and the base screen content. */
    public final void paint(Graphics g) {
        MainCanvas.battleScreen.paint(g);

        g.translate(originX, originY);
        GameAssets.drawHeaderPanel(g, 0, 0, panelWidth, panelHeight);

        // Panel title.
        Fonts.fonts[0].drawText(g, CipherWorker.decrypt(""), panelWidth / 2, 6, 2);

        g.translate(0, 30);
        g.setClip(0, -2, panelWidth - 4, panelHeight - 32);
        g.translate(0, -scrollY);

        if (lines != null) {
            int first = scrollY / 13;
            int last = first + (panelHeight - 35) / 13 + 2;
            if (last > lines.length) {
                last = lines.length;
            }
            for (int i = first; i < last; i++) {
                Fonts font;
                font = lineStyles[i] == 0 ? Fonts.fonts[1] : Fonts.fonts[0];
                font.drawText(g, lines[i], 7, i * 13, 0);
            }
        }

        super.paint(g);
    }

    public final void show() {
        super.show();
    }

    /**
     * Soft-follow scrolling: easing toward the target offset and advancing
     * the target by one row per scroll input.
     */
    public final void onExit() {
        boolean scrolled = false;
        if (scrollY != this.scrollTarget) {
            this.scrollMomentum = this.scrollTarget - this.scrollY << 2;
            this.scrollVelocity += this.scrollMomentum;
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 0xf;
        }
        if (MainCanvas.keysHeld[8]) {
            scrollTarget += 13;
            scrolled = true;
        }
        if (MainCanvas.keysHeld[2]) {
            scrollTarget -= 13;
            scrolled = true;
        }
        if (scrolled) {
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
        }
        super.onExit();
    }

    static void clearInstance(HelpScreen screen) {
        instance = null;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }

    public static int headerHeight;
    // the close key drops the page, which is built again the next time help opens
    public static void releaseInstance(HelpScreen dialog) {
        instance = null;
    }
}
