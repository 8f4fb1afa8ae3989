/*
 * Shows a full-screen panel over the battle screen that holds a few icon tiles, laid out in one of
 * three fixed grid patterns and animated toward their places. loadFromStream and reset fill and
 * clear the tile list. onEnter gathers every tile at the screen center and gives each a target and
 * a home position, and each onExit call moves the tiles halfway toward their targets, runs a
 * seconds-based timer and floats pop-up text upward. Keys move a selection; once the timer has
 * fired, tapping a tile runs the current left soft key action. getInstance builds one shared
 * instance lazily.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen2 extends BaseScreen {

    /**
     * Created on first getInstance call and dropped by clears.
     */
    private static MenuScreen2 instance;
    /**
     * Holds Metrics objects, cast on every read; when built by loadFromStream, each one's index
     * equals its position.
     */
    Vector items = new Vector();
    int selectedIndex;
    /**
     * True while toggleLayout has pulled every tile to the screen center; key navigation and the
     * blinking highlight are off meanwhile.
     */
    private boolean opened;
    /**
     * Set from outside through setTimerArmed; onExit fires the timer once and then clears this
     * flag.
     */
    private boolean timerArmed;
    /**
     * Gates tap selection in handleInput; it becomes true when the timer fires and false on reset.
     */
    private boolean ready;
    MenuItem2 primaryButton;
    private MenuItem2 secondaryButton;
    private MenuItem2 tertiaryButton;
    /**
     * Built in a field initializer that receives this; reset makes it the right soft key.
     */
    MenuItem2 backButton = new MenuItem2("", new NoOpAction8(this));
    /**
     * Compared with currentTimeMillis / 1000, so it must hold whole seconds, not milliseconds.
     */
    long deadline;
    public String[] labels;
    public String[] lines;
    public int textX;
    public int textY;
    /**
     * textY counts down by one per onExit call until it equals targetY, and the text is drawn only
     * while the two differ.
     */
    public int targetY;

    static {
        Bootstrap.init(85);
        cinitclone();
    }

    public static MenuScreen2 getInstance() {
        if (instance == null) {
            return instance = new MenuScreen2();
        }
        return instance;
    }

    public final void show() {
        super.show();
        // onEnter regathers the tiles at the center, so every showing replays the fly-out
        // animation.
        onEnter();
    }

    public final void reset() {
        this.selectedIndex = 0;
        this.opened = false;
        this.ready = false;
        this.timerArmed = false;
        // Soft keys return to the first pair; the timer branch in onExit later swaps in the
        // secondary and tertiary buttons. rightSoftKey stays null until this assignment.
        this.leftSoftKey = this.primaryButton;
        this.rightSoftKey = this.backButton;
        this.textX = 0;
        this.targetY = 0;
        this.textY = 0;
        // The arrays are kept and blanked rather than nulled, so paint and onExit can still loop
        // over them.
        if (this.lines != null) {
            for (byte b = 0; b < this.lines.length; b++) {
                this.lines[b] = "";
            }
        }
        this.items.removeAllElements();
        if (this.labels != null) {
            for (byte b2 = 0; b2 < this.labels.length; b2++) {
                this.labels[b2] = "";
            }
        }
    }

    /**
     * Finds the tile whose index equals b, switches its icon to image 1, and starts str, wrapped
     * at width 100, rising from that tile's position. labels is replaced even when no tile
     * matches; in that case lines and the text position stay as they were.
     */
    public final void showText(byte b, String str, String[] strArr) {
        this.labels = strArr;
        String[] wrap = Fonts.fonts[0].wrapText(str, 100);
        for (int i = 0; i < this.items.size(); i++) {
            Metrics metrics = (Metrics) this.items.elementAt(i);
            if (metrics.index == b) {
                metrics.iconIndex = 1;
                int i2 = metrics.xPos;
                int i3 = metrics.yPos;
                this.lines = wrap;
                this.textX = i2;
                this.textY = i3;
                // For example, a tile at y 160 gives text that starts at 160 and stops at 140
                // after 20 onExit calls.
                this.targetY = i3 - 20;
                return;
            }
        }
    }

    /**
     * Reads a tile count byte, a label count byte and that many UTF strings, then rebuilds the
     * tiles with indexes 0 to count minus 1 and lays them out. Any exception is swallowed, leaving
     * whatever was already replaced. A negative tile count yields no tiles, and a negative label
     * count throws before the tiles are touched.
     */
    public final void loadFromStream(PacketStream packetStream) {
        try {
            byte readByte = packetStream.getDataInput().readByte();
            this.labels = new String[packetStream.getDataInput().readByte()];
            for (byte b = 0; b < this.labels.length; b++) {
                this.labels[b] = packetStream.getDataInput().readUTF();
            }
            int i = readByte;
            this.items.removeAllElements();
            for (int i2 = 0; i2 < i; i2++) {
                Metrics metrics = new Metrics();
                metrics.index = i2;
                this.items.addElement(metrics);
            }
            onEnter();
        } catch (Exception e) {
        }
    }

    public final void onEnter() {
        if (this.items != null && this.items.size() > 0) {
            // Every tile starts at the center, and onExit later moves it to the target stored
            // below.
            int i = MainCanvas.screenWidth / 2;
            int i2 = MainCanvas.screenHeight / 2;
            int i3 = 0;
            // Grid positions for layouts of 5, 7 and 9 items
            int[][] iArr = {new int[]{(MainCanvas.screenWidth / 2) - (MainCanvas.screenWidth / 5), (MainCanvas.screenWidth / 2) + (MainCanvas.screenWidth / 5), MainCanvas.screenWidth / 2, (MainCanvas.screenWidth / 2) - (MainCanvas.screenWidth / 5), (MainCanvas.screenWidth / 2) + (MainCanvas.screenWidth / 5)}, new int[]{(MainCanvas.screenWidth / 2) - (MainCanvas.screenWidth / 5), MainCanvas.screenWidth / 2, (MainCanvas.screenWidth / 2) + (MainCanvas.screenWidth / 5), MainCanvas.screenWidth / 2, (MainCanvas.screenWidth / 2) - (MainCanvas.screenWidth / 5), MainCanvas.screenWidth / 2, (MainCanvas.screenWidth / 2) + (MainCanvas.screenWidth / 5)}, new int[]{(MainCanvas.screenWidth / 2) - (MainCanvas.screenWidth / 5), MainCanvas.screenWidth / 2, (MainCanvas.screenWidth / 2) + (MainCanvas.screenWidth / 5), (MainCanvas.screenWidth / 2) - (MainCanvas.screenWidth / 5), MainCanvas.screenWidth / 2, (MainCanvas.screenWidth / 2) + (MainCanvas.screenWidth / 5), (MainCanvas.screenWidth / 2) - (MainCanvas.screenWidth / 5), MainCanvas.screenWidth / 2, (MainCanvas.screenWidth / 2) + (MainCanvas.screenWidth / 5)}};
            // Rows use the center plus or minus a fifth of the screen. With width 240 and height
            // 320, row 0 gives x 72, 168, 120, 72, 168 and y 96, 96, 160, 224, 224: two tiles
            // above, one centered and two below.
            int[][] iArr2 = {new int[]{(MainCanvas.screenHeight / 2) - (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) - (MainCanvas.screenHeight / 5), MainCanvas.screenHeight / 2, (MainCanvas.screenHeight / 2) + (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) + (MainCanvas.screenHeight / 5)}, new int[]{(MainCanvas.screenHeight / 2) - (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) - (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) - (MainCanvas.screenHeight / 5), MainCanvas.screenHeight / 2, (MainCanvas.screenHeight / 2) + (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) + (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) + (MainCanvas.screenHeight / 5)}, new int[]{(MainCanvas.screenHeight / 2) - (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) - (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) - (MainCanvas.screenHeight / 5), MainCanvas.screenHeight / 2, MainCanvas.screenHeight / 2, MainCanvas.screenHeight / 2, (MainCanvas.screenHeight / 2) + (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) + (MainCanvas.screenHeight / 5), (MainCanvas.screenHeight / 2) + (MainCanvas.screenHeight / 5)}};
            // Row 0 serves every count other than 7 and 9. Counts up to 5 use its first entries,
            // while 6, 8 or more than 9 index past its five entries and throw
            // ArrayIndexOutOfBoundsException.
            if (this.items.size() == 7) {
                i3 = 1;
            }
            if (this.items.size() == 9) {
                i3 = 2;
            }
            for (int i4 = 0; i4 < this.items.size(); i4++) {
                Metrics metrics = (Metrics) this.items.elementAt(i4);
                metrics.xPos = i;
                metrics.yPos = i2;
                // maxScroll and targetY are the moving target; homeX and homeY keep the grid place
                // that toggleLayout restores.
                metrics.maxScroll = iArr[i3][i4];
                metrics.targetY = iArr2[i3][i4];
                metrics.homeX = metrics.maxScroll;
                metrics.homeY = metrics.targetY;
            }
        }
        super.onEnter();
    }

    public MenuScreen2() {
        this.primaryButton = new MenuItem2(Strings.decode(""), new StartSessionAction(this));
        this.secondaryButton = new MenuItem2(Strings.decode(""), new ConfirmDialogAction(this));
        this.leftSoftKey = this.primaryButton;
        this.tertiaryButton = new MenuItem2(Strings.decode(""), new ShowDialogAction(this));
    }

    public final void paint(Graphics graphics) {
        // The battle screen is painted first so the panel appears over it.
        MainCanvas.battleScreen.paint(graphics);
        GameAssets.drawHeaderPanel(graphics, 10, 20, MainCanvas.screenWidth - 20, MainCanvas.screenHeight - 60);
        Fonts.fonts[0].drawText(graphics, CipherWorker.decrypt(""), MainCanvas.titleX, 25, 2);
        for (int i = 0; i < this.items.size(); i++) {
            Metrics metrics = (Metrics) this.items.elementAt(i);
            if (metrics != null) {
                graphics.setColor(15852810);
                graphics.fillRect(metrics.xPos - 16, metrics.yPos - 16, 32, 32);
                graphics.setColor(34949);
                graphics.fillRect(metrics.xPos - 14, metrics.yPos - 14, 28, 28);
                // Anchor 3 is HCENTER | VCENTER, which centers the image on the tile.
                graphics.drawImage(GameAssets.hudImages[metrics.iconIndex], metrics.xPos, metrics.yPos, 3);
                // The outline is drawn only on every fourth frame, and only for the selected tile
                // while not opened, which makes it blink.
                if (MainCanvas.frameCount % 4 != 0) {
                    continue;
                } else if (this.selectedIndex != i || this.opened) {
                    continue;
                } else {
                    graphics.setColor(16777215);
                    graphics.drawRect(metrics.xPos - 17, metrics.yPos - 17, 34, 34);
                }
            }
        }
        // lines must be non-null whenever textY differs from targetY; showText sets both together.
        if (this.textY != this.targetY) {
            for (byte b = 0; b < this.lines.length; b++) {
                Fonts.fonts[0].drawText(graphics, this.lines[b], this.textX, this.textY + (b * 14), 2);
            }
        }
        super.paint(graphics);
    }

    /**
     * Advances one animation step per call: each tile closes half its remaining gap, then the
     * timer and the rising text are updated. With the arithmetic shift, x moving from 120 to 168
     * goes 144, 156, 162, 165, 166, 167 and then snaps to 168. Moving to 72 goes 96, 84, 78, 75,
     * 73, 72, because negative halves round down.
     */
    public final void onExit() {
        for (int i = 0; i < this.items.size(); i++) {
            Metrics metrics = (Metrics) this.items.elementAt(i);
            if (metrics != null) {
                if (metrics.xPos != metrics.maxScroll) {
                    // A gap of 1 halves to 0 and would never close, so the tile snaps onto its
                    // target.
                    if ((metrics.maxScroll - metrics.xPos) >> 1 == 0) {
                        metrics.xPos = metrics.maxScroll;
                    } else {
                        metrics.xPos += (metrics.maxScroll - metrics.xPos) >> 1;
                    }
                }
                if (metrics.yPos != metrics.targetY) {
                    if ((metrics.targetY - metrics.yPos) >> 1 == 0) {
                        metrics.yPos = metrics.targetY;
                    } else {
                        metrics.yPos += (metrics.targetY - metrics.yPos) >> 1;
                    }
                }
            }
        }
        // Fires once when opened, armed and past the deadline second. toggleLayout clears opened
        // and sends the tiles home, and the new soft keys plus ready enable tap selection.
        if (this.opened && this.deadline - (System.currentTimeMillis() / 1000) <= 0 && this.timerArmed) {
            this.timerArmed = false;
            toggleLayout();
            this.leftSoftKey = this.secondaryButton;
            this.rightSoftKey = this.tertiaryButton;
            this.ready = true;
        }
        // The text rises one pixel per call, and its lines are blanked once it arrives.
        if (this.textY != this.targetY) {
            this.textY--;
        } else {
            this.textY = this.targetY;
            if (this.lines != null) {
                for (byte b = 0; b < this.lines.length; b++) {
                    this.lines[b] = "";
                }
            }
        }
        super.onExit();
    }

    public final void handleInput() {
        // Key flags are cleared when read, so one press moves the selection by one. With no tiles,
        // the right key leaves selectedIndex at -1.
        if (MainCanvas.keysPressed[4]) {
            MainCanvas.keysPressed[4] = false;
            if (!this.opened) {
                this.selectedIndex--;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
            }
        } else if (MainCanvas.keysPressed[6]) {
            MainCanvas.keysPressed[6] = false;
            if (!this.opened) {
                this.selectedIndex++;
                if (this.selectedIndex > this.items.size() - 1) {
                    this.selectedIndex = this.items.size() - 1;
                }
            }
        }
        if (MainCanvas.pointerDown && this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                Metrics metrics = (Metrics) this.items.elementAt(i);
                // The hit test uses the tile's current, possibly still moving, position and a
                // 32-pixel box that matches the painted frame.
                if (metrics != null && MainCanvas.pointerX >= metrics.xPos - 16 && MainCanvas.pointerX <= metrics.xPos + 16 && MainCanvas.pointerY >= metrics.yPos - 16 && MainCanvas.pointerY <= metrics.yPos + 16) {
                    // A hit consumes the tap even before ready, so taps do nothing until the timer
                    // has fired.
                    MainCanvas.pointerDown = false;
                    if (this.ready) {
                        this.selectedIndex = metrics.index;
                        // Runs whichever action the left soft key holds now; after the timer, that
                        // is the secondary button's action.
                        this.leftSoftKey.action.execute();
                        break;
                    }
                }
            }
        }
        super.handleInput();
    }

    /**
     * Flips opened. Opening points every tile at the screen center, closing points it back at its
     * stored home, and onExit animates the move.
     */
    public final void toggleLayout() {
        this.opened = !this.opened;
        for (int i = 0; i < this.items.size(); i++) {
            Metrics metrics = (Metrics) this.items.elementAt(i);
            if (this.opened) {
                metrics.maxScroll = MainCanvas.screenWidth / 2;
                metrics.targetY = MainCanvas.screenHeight / 2;
            } else {
                metrics.maxScroll = metrics.homeX;
                metrics.targetY = metrics.homeY;
            }
        }
    }

    /**
     * Lets code outside the class arm the timer that onExit fires.
     */
    static void setTimerArmed(MenuScreen2 menuScreen2, boolean z) {
        menuScreen2.timerArmed = z;
    }

    static int getSelectedIndex(MenuScreen2 menuScreen2) {
        return menuScreen2.selectedIndex;
    }

    static void clearSelectedIndex(MenuScreen2 menuScreen2, int i) {
        menuScreen2.selectedIndex = 0;
    }

    static void clearOpened(MenuScreen2 menuScreen2, boolean z) {
        menuScreen2.opened = false;
    }

    static void clearReady(MenuScreen2 menuScreen2, boolean z) {
        menuScreen2.ready = false;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        // The next getInstance call builds a new screen with an empty tile list and new buttons.
        instance = null;
    }

    public static int scrollOffset;
    public MenuItem2 leftSoftKey;
    public MenuItem2 rightSoftKey;
}
