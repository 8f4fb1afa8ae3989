/*
 * Shows a singleton set of square entries over the game view, animates them between spread
 * positions and the screen centre, and after a countdown lets a tap confirm an entry. load fills
 * the entries from a packet, and onShow gives each one a target position. Each onEnter call eases
 * entries toward their targets, fires the countdown once it expires and scrolls the text placed by
 * showLines. toggleCentered flips between the centred and spread states. When the countdown ends,
 * the soft keys change from itemsButton and defaultButton to backButton and nextButton.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SelectionScreen extends BaseScreen {
    /**
     * Created lazily by getInstance. After clears, getInstance builds a new one.
     */
    private static SelectionScreen instance;
    Vector items = new Vector();
    /**
     * The entry highlighted by the keys. A confirming tap sets it to the tapped entry's id.
     */
    int selectedIndex;
    /**
     * True while entries head for the screen centre. It blocks key selection and hides the
     * highlight.
     */
    private boolean centered;
    /**
     * Lets the countdown check in onEnter fire once; it is cleared when that happens.
     */
    private boolean timerArmed;
    /**
     * Set when the countdown ends. Only then does a tapped entry run the centre soft key's action.
     */
    private boolean pendingConfirm;
    MenuItem itemsButton;
    private MenuItem backButton;
    private MenuItem nextButton;
    MenuItem defaultButton = new MenuItem("", new NoOpAction6(this));
    /**
     * Compared with currentTimeMillis()/1000, so it is measured in whole seconds.
     */
    long deadline;
    public String[] labels;
    /**
     * Wrapped text drawn near an entry; it is blanked once its scroll finishes.
     */
    public String[] lines;
    public int textX;
    public int textY;
    /**
     * Where scrolling text stops: showLines sets it 20 pixels above the start, and text is drawn
     * only while textY differs from it.
     */
    public int centerY;

    static {
        Loader.load(85);
        cinitclone();
    }

    public static SelectionScreen getInstance() {
        if (instance == null) {
            instance = new SelectionScreen();
            return instance;
        }
        return instance;
    }

    public final void show() {
        super.show();
        this.onShow();
    }

    /**
     * Restores the opening soft keys and removes all entries. The lines and labels arrays are
     * kept, but each element becomes an empty string.
     */
    public final void resetState() {
        this.selectedIndex = 0;
        this.centered = false;
        this.pendingConfirm = false;
        this.timerArmed = false;
        this.centerItem = this.itemsButton;
        this.rightItem = this.defaultButton;
        this.textX = 0;
        this.centerY = 0;
        this.textY = 0;
        byte i;
        if (this.lines != null) {
            for(i = 0; i < this.lines.length; ++i) {
                this.lines[i] = "";
            }
        }

        this.items.removeAllElements();
        if (this.labels != null) {
            for(i = 0; i < this.labels.length; ++i) {
                this.labels[i] = "";
            }
        }

    }

    /**
     * Wraps the text to width 100 and anchors it at the entry whose id equals b, switching that
     * entry to sign image 1. labels is replaced even when no entry matches, and then the text is
     * left unchanged.
     */
    public final void showLines(byte b, String string, String[] stringsLabels) {
        this.labels = stringsLabels;
        String[] strings = Fonts.fonts[0].wrapText(string, 100);

        for(int i = 0; i < this.items.size(); ++i) {
            ListEntry entry;
            if ((entry = (ListEntry)this.items.elementAt(i)).id == b) {
                entry.imageIndex = 1;
                int i2 = entry.posX;
                int i3 = entry.posY;
                this.lines = strings;
                this.textX = i2;
                this.textY = i3;
                this.centerY = i3 - 20;
                break;
            }
        }

    }

    /**
     * Reads a byte entry count, a byte label count and that many UTF labels. It then builds
     * entries with ids 0 to count-1 and lays them out. Any read error is swallowed, leaving
     * whatever was filled so far.
     */
    public final void load(DataPacket dataPacket) {
        try {
            SelectionScreen screen;
            label34: {
                screen = this;
                byte b = dataPacket.getReader().readByte();
                this.labels = new String[dataPacket.getReader().readByte()];

                for(byte i = 0; i < this.labels.length; ++i) {
                    this.labels[i] = dataPacket.getReader().readUTF();
                }

                screen = this;
                this.items.removeAllElements();
                int i2 = 0;

                while(true) {
                    if (i2 >= b) {
                        break label34;
                    }
                    ListEntry entry;
                    (entry = new ListEntry()).id = i2;
                    screen.items.addElement(entry);
                    ++i2;
                }
            }

            screen.onShow();
        } catch (Exception e) {
        }

    }

    public final void onShow() {
        // Each entry starts at the centre (posX, posY) and takes its target and stored origin from
        // a layout table. Seven entries use layout 1, nine use layout 2, and every other count
        // uses layout 0, which holds five positions.
        if (this.items != null && this.items.size() > 0) {
            int cx = GameCanvas.screenWidth / 2;
            int cy = GameCanvas.screenHeight / 2;
            int layout = 0;
            // Columns sit at width/2 and width/2 ± width/5; a width of 240 gives 72, 120 and 168.
            int[][] xs = new int[][]{{GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5}, {GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5}, {GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5}};
            // Rows sit at height/2 and height/2 ± height/5; a height of 320 gives 96, 160 and 224.
            int[][] ys = new int[][]{{GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5}, {GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5}, {GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5}};
            if (this.items.size() == 7) {
                layout = 1;
            }

            if (this.items.size() == 9) {
                layout = 2;
            }

            for(int i = 0; i < this.items.size(); ++i) {
                ListEntry entry = (ListEntry)this.items.elementAt(i);
                entry.posX = cx;
                entry.posY = cy;
                // iconIndex and targetY hold the target that onEnter eases toward. originX and
                // originY keep it so toggleCentered can restore it.
                entry.iconIndex = xs[layout][i];
                entry.targetY = ys[layout][i];
                entry.originX = entry.iconIndex;
                entry.originY = entry.targetY;
            }
        }

        super.onShow();
    }

    /**
     * itemsButton is the opening centre soft key. backButton and nextButton take over the centre
     * and right keys when the countdown ends.
     */
    public SelectionScreen() {
        this.itemsButton = new MenuItem(CipherTableWorker.decryptString(""), new StartCountdownAction(this));
        this.backButton = new MenuItem(CipherTableWorker.decryptString(""), new ShowDialogAction(this));
        this.centerItem = this.itemsButton;
        this.nextButton = new MenuItem(CipherTableWorker.decryptString(""), new OpenMenuAction2(this));
    }

    public final void paint(Graphics graphics) {
        GameCanvas.gameScreen.paint(graphics);
        // Draws over the game view, then a panel inset 10 pixels at the sides, 20 from the top and
        // 40 from the bottom.
        GameResources.drawPanel(graphics, 10, 20, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 60);
        Fonts.fonts[0].drawText(graphics, CipherTableWorker.decryptString(""), GameCanvas.centerX, 25, 2);

        int i;
        for(i = 0; i < this.items.size(); ++i) {
            ListEntry entry;
            if ((entry = (ListEntry)this.items.elementAt(i)) != null) {
                graphics.setColor(15852810);
                // Each entry is a 32-pixel square: a 2-pixel border around a 28-pixel inner
                // square, with its image centred on posX and posY.
                graphics.fillRect(entry.posX - 16, entry.posY - 16, 32, 32);
                graphics.setColor(34949);
                graphics.fillRect(entry.posX - 14, entry.posY - 14, 28, 28);
                graphics.drawImage(GameResources.signImages[entry.imageIndex], entry.posX, entry.posY, 3);
                // The highlight blinks: it is drawn only on ticks divisible by 4, and only when
                // entries are not centred.
                if (GameCanvas.tick % 4 == 0 && this.selectedIndex == i && !this.centered) {
                    graphics.setColor(16777215);
                    graphics.drawRect(entry.posX - 17, entry.posY - 17, 34, 34);
                }
            }
        }

        // Lines are drawn 14 pixels apart while the scroll is still moving.
        if (this.textY != this.centerY) {
            for(i = 0; i < this.lines.length; ++i) {
                Fonts.fonts[0].drawText(graphics, this.lines[i], this.textX, this.textY + i * 14, 2);
            }
        }

        super.paint(graphics);
    }

    public final void onEnter() {
        int i;
        for(i = 0; i < this.items.size(); ++i) {
            ListEntry entry;
            if ((entry = (ListEntry)this.items.elementAt(i)) != null) {
                // Moves half the remaining distance per call and snaps when the half is zero. From
                // 120 toward 72 the steps are 96, 84, 78, 75, 73, 72, because the arithmetic shift
                // of -1 stays -1.
                if (entry.posX != entry.iconIndex) {
                    if (entry.iconIndex - entry.posX >> 1 == 0) {
                        entry.posX = entry.iconIndex;
                    } else {
                        entry.posX += entry.iconIndex - entry.posX >> 1;
                    }
                }

                if (entry.posY != entry.targetY) {
                    if (entry.targetY - entry.posY >> 1 == 0) {
                        entry.posY = entry.targetY;
                    } else {
                        entry.posY += entry.targetY - entry.posY >> 1;
                    }
                }
            }
        }

        // When the deadline passes while centred and armed, the entries return to their origins,
        // the soft keys switch and taps start confirming. Disarming keeps this from repeating.
        if (this.centered && this.deadline - System.currentTimeMillis() / 1000L <= 0L && this.timerArmed) {
            this.timerArmed = false;
            this.toggleCentered();
            this.centerItem = this.backButton;
            this.rightItem = this.nextButton;
            this.pendingConfirm = true;
        }

        SelectionScreen screen;
        // Text rises one pixel per call, so it takes 20 calls after showLines; once it reaches
        // centerY it is blanked.
        if (this.textY != (screen = this).centerY) {
            --screen.textY;
        } else {
            screen.textY = screen.centerY;
            if (screen.lines != null) {
                for(i = 0; i < screen.lines.length; ++i) {
                    screen.lines[i] = "";
                }
            }
        }

        super.onEnter();
    }

    public final void handleInput() {
        // Key flags are cleared as they are read. Keys 4 and 6 step the selection down or up,
        // clamped to the entry range, and only while not centred.
        if (GameCanvas.keysPressed[4]) {
            GameCanvas.keysPressed[4] = false;
            if (!this.centered) {
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
            }
        } else if (GameCanvas.keysPressed[6]) {
            GameCanvas.keysPressed[6] = false;
            if (!this.centered) {
                ++this.selectedIndex;
                if (this.selectedIndex > this.items.size() - 1) {
                    this.selectedIndex = this.items.size() - 1;
                }
            }
        }

        // A tap inside an entry's ±16 box is consumed even before the countdown ends. Only with
        // pendingConfirm set does it select that entry's id and run the centre soft key action,
        // stopping at the first hit.
        if (GameCanvas.pointerPressed && this.items.size() > 0) {
            for(int i = 0; i < this.items.size(); ++i) {
                ListEntry entry;
                if ((entry = (ListEntry)this.items.elementAt(i)) != null && GameCanvas.pointerX >= entry.posX - 16 && GameCanvas.pointerX <= entry.posX + 16 && GameCanvas.pointerY >= entry.posY - 16 && GameCanvas.pointerY <= entry.posY + 16) {
                    GameCanvas.pointerPressed = false;
                    if (this.pendingConfirm) {
                        this.selectedIndex = entry.id;
                        this.centerItem.action.execute();
                        break;
                    }
                }
            }
        }

        super.handleInput();
    }

    /**
     * Only sets new targets; later onEnter calls move the entries there.
     */
    public final void toggleCentered() {
        this.centered = !this.centered;

        for(int i = 0; i < this.items.size(); ++i) {
            ListEntry entry = (ListEntry)this.items.elementAt(i);
            if (this.centered) {
                entry.iconIndex = GameCanvas.screenWidth / 2;
                entry.targetY = GameCanvas.screenHeight / 2;
            } else {
                entry.iconIndex = entry.originX;
                entry.targetY = entry.originY;
            }
        }

    }

    /**
     * Static accessors let other classes change private state. resetSelectedIndex, clearCentered
     * and clearPendingConfirm ignore their argument and always write 0 or false.
     */
    static void setTimerArmed(SelectionScreen screen, boolean b) {
        screen.timerArmed = b;
    }

    static int getSelectedIndex(SelectionScreen screen) {
        return screen.selectedIndex;
    }

    static void resetSelectedIndex(SelectionScreen screen, int i) {
        screen.selectedIndex = 0;
    }

    static void clearCentered(SelectionScreen screen, boolean b) {
        screen.centered = false;
    }

    static void clearPendingConfirm(SelectionScreen screen, boolean b) {
        screen.pendingConfirm = false;
    }

    public static void cinitclone() {
    }

    /**
     * Drops the singleton so the next getInstance starts fresh.
     */
    public static void clears() {
        instance = null;
    }
}
