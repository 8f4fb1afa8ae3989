/*
 * A singleton menu screen shows a set of square buttons read from a data stream. The buttons fly
 * out from the screen centre to one of three fixed layouts. Each call to onHide moves every button
 * halfway toward its current target, so toggleOpen and onEnter only set targets. When the menu is
 * open, closing is set and deadline has passed, onHide sends the buttons home, switches the soft
 * keys and enters select mode. In select mode, tapping a button runs the left soft key's action.
 * setMessage attaches wrapped text to one button; the text rises 20 pixels and is then cleared.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuScreen extends BaseScreen {
    /**
     * Created lazily by getInstance and dropped by clearStatics.
     */
    private static ItemMenuScreen instance;

	/**
	 * ItemBounds entries built by loadItems; each entry's index equals its position, which
	 * setMessage and pointer taps rely on.
	 */
	Vector items = new Vector();
    /**
     * True while toggleOpen has gathered every button at the centre; blocks key navigation and the
     * blinking highlight.
     */
    private boolean open;
    private int selectedIndex;
    private boolean selectMode;
    /**
     * Set through setClosing; while open, lets onHide scatter the buttons and enter select mode
     * once deadline passes.
     */
    private boolean closing;
    MenuItem mainCommand;
    private MenuItem secondCommand;
    private MenuItem thirdCommand;
    MenuItem backCommand = new MenuItem("", new EmptyStartAction(this));
    /**
     * lineY is the floating text's current y and scrollY where it stops; the text is painted only
     * while the two differ.
     */
    public int scrollY;
    public int lineY;
    public int lineX;
    public String[] lines;
    public String[] labels;
    /**
     * Whole seconds, compared in onHide against System.currentTimeMillis() / 1000.
     */
    long deadline;

    static {
        Loader.load(85);
        initStatics();
    }

    public static ItemMenuScreen getInstance() {
        if (instance == null) {
            instance = new ItemMenuScreen();
            return instance;
        }
        return instance;
    }

    /**
     * Lays the buttons out again on every activation, so they fly in from the centre each time.
     */
    public final void activate() {
        super.activate();
        this.onEnter();
    }

    /**
     * Arrays are blanked in place, so lines and labels keep their lengths, while items is emptied.
     */
    public final void reset() {
        this.selectedIndex = 0;
        this.open = false;
        this.selectMode = false;
        this.closing = false;
        this.leftItem = this.mainCommand;
        this.rightItem = this.backCommand;
        this.lineX = 0;
        this.scrollY = 0;
        this.lineY = 0;
        if (this.lines != null) {
            for (byte m = 0; m < this.lines.length; ++m) {
                this.lines[m] = "";
            }
        }
        this.items.removeAllElements();
        if (this.labels != null) {
            for (byte m = 0; m < this.labels.length; ++m) {
                this.labels[m] = "";
            }
        }
    }

    public final void setMessage(byte index, String text, String[] labels) {
        this.labels = labels;
        // Wrapped to width 100 before the matching button is searched for.
        String[] wrapped = Fonts.wrapper.wrap(text, 100);
        // Only the first button whose index matches gets the text; if none matches, only labels
        // changes.
        for (int i = 0; i < this.items.size(); ++i) {
            ItemBounds item = (ItemBounds)this.items.elementAt(i);
            if (item.index != index) continue;
            item.imageIndex = 1;
            this.lines = wrapped;
            this.lineX = item.x;
            this.lineY = item.y;
            // For a button at y=96 the text runs from 96 up to 76, one pixel per onHide call, then
            // is blanked.
            this.scrollY = item.y - 20;
            return;
        }
    }

    public final void loadItems(DataStream item) {
        int count, i;
        try {
            // Stream layout: button count byte, label count byte, then that many UTF strings.
            count = item.getInput().readByte();
            this.labels = new String[item.getInput().readByte()];
            for (i = 0; i < this.labels.length; ++i) {
                this.labels[i] = item.getInput().readUTF();
            }
            this.items.removeAllElements();
            for (i = 0; i < count; ++i) {
                ItemBounds item2 = new ItemBounds();
                item2.index = i;
                this.items.addElement(item2);
            }
            this.onEnter();
        } catch (Exception e) {
            return;
        }
    }

	public final void onEnter() {
        int i2;
        int centerX;
        int centerY;
		if (this.items != null && this.items.size() > 0) {
            centerX = GameCanvas.screenWidth / 2;
            centerY = GameCanvas.screenHeight / 2;
            // Positions in fifths of the screen: 5 buttons form an X, 7 form rows of 3, 1 and 3, 9
            // a 3x3 grid; on 240x320 the columns are 72, 120, 168 and the rows 96, 160, 224.
            int[][] xOffsets = new int[][]{{GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5}, {GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5}, {GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2 - GameCanvas.screenWidth / 5, GameCanvas.screenWidth / 2, GameCanvas.screenWidth / 2 + GameCanvas.screenWidth / 5}};
            int[][] yOffsets = new int[][]{{GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5}, {GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5}, {GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 - GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5, GameCanvas.screenHeight / 2 + GameCanvas.screenHeight / 5}};
            // Any count other than 7 or 9 uses the five-entry layout.
            int modeIndex = 0;
            if (this.items.size() == 7) {
                modeIndex = 1;
            }
            if (this.items.size() == 9) {
                modeIndex = 2;
            }
            for (i2 = 0; i2 < this.items.size(); ++i2) {
                ItemBounds item = (ItemBounds)this.items.elementAt(i2);
				// Each button restarts at the centre; count and targetY are where onHide eases it,
				// and homeX/homeY keep that spot for toggleOpen.
				item.x = centerX;
				item.y = centerY;
                item.count = xOffsets[modeIndex][i2];
                item.targetY = yOffsets[modeIndex][i2];
                item.homeX = item.count;
                item.homeY = item.targetY;
			}
		}
        super.onEnter();
    }

    public ItemMenuScreen() {
        // rightItem is not set here; reset assigns backCommand.
        this.mainCommand = new MenuItem(CipherWorker.decrypt(""), new StartDelayAction(this));
        this.secondCommand = new MenuItem(CipherWorker.decrypt(""), new ShowDialogAction(this));
        this.leftItem = this.mainCommand;
        this.thirdCommand = new MenuItem(CipherWorker.decrypt(""), new ConnectAction(this));
    }

    public final void paint(Graphics g) {
        int i;
        // The play screen is painted first, so this menu draws over it.
        GameCanvas.playScreen.paint(g);
        GameAssets.drawHeaderPanel(g, 10, 20, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 60);
        Fonts.normal.drawText(g, Strings.text(""), GameCanvas.centerX, 25, 2);
        for (i = 0; i < this.items.size(); ++i) {
            ItemBounds item = (ItemBounds)this.items.elementAt(i);
            if (item == null) continue;
            g.setColor(15852810);
            // Outer 32x32 square with a 28x28 fill, both centred on the button; handleInput uses
            // the same 32-pixel box for taps.
            g.fillRect(item.x - 16, item.y - 16, 32, 32);
            g.setColor(34949);
            g.fillRect(item.x - 14, item.y - 14, 28, 28);
            g.drawImage(GameAssets.buttonImages[item.imageIndex], item.x, item.y, 3);
            // The white frame is drawn on one frame in four, so the selected button blinks, and
            // never while open.
            if (GameCanvas.frameCount % 4 != 0 || this.selectedIndex != i || this.open) continue;
            g.setColor(0xFFFFFF);
            g.drawRect(item.x - 17, item.y - 17, 34, 34);
        }

        // Lines are spaced 14 pixels apart starting at lineY.
        if (this.lineY != this.scrollY) {
            for (i = 0; i < this.lines.length; ++i) {
                Fonts.fonts[0].drawText(g, this.lines[i], this.lineX, this.lineY + i * 14, 2);
            }
        }
        super.paint(g);
    }

    public final void onHide() {
        int i;
        for (i = 0; i < this.items.size(); ++i) {
            ItemBounds item = (ItemBounds)this.items.elementAt(i);
            if (item == null) continue;
            // A positive gap of 1 halves to 0 and snaps, while >> rounds negative gaps down; from
            // 120 toward 72, x goes 96, 84, 78, 75, 73, 72.
            if (item.x != item.count) {
                if (item.count - item.x >> 1 == 0) {
                    item.x = item.count;
                } else {
                    item.x += item.count - item.x >> 1;
                }
            }
            if (item.y == item.targetY) continue;
            if (item.targetY - item.y >> 1 == 0) {
                item.y = item.targetY;
                continue;
            }
            item.y += item.targetY - item.y >> 1;
        }
        // closing is cleared first so this runs once; toggleOpen, with open true, sends the
        // buttons home.
        if (this.open && (this.deadline - System.currentTimeMillis() / 1000L <= 0L) && this.closing) {
            this.closing = false;
            this.toggleOpen();
            this.leftItem = this.secondCommand;
            this.rightItem = this.thirdCommand;
            this.selectMode = true;
        }
        if (this.lineY != this.scrollY) {
            --this.lineY;
        } else {
            this.lineY = this.scrollY;
            // When the rise ends the lines are blanked but the array is kept.
            if (this.lines != null) {
                for (i = 0; i < this.lines.length; ++i) {
                    this.lines[i] = "";
                }
            }
        }

        super.onHide();
    }

	public final void handleInput() {
        // Keys 4 and 6 step the selection, clamped to the list, and are consumed even while open.
        if (GameCanvas.keysPressed[4]) {
            GameCanvas.keysPressed[4] = false;
            if (!this.open) {
                this.selectedIndex = this.selectedIndex - 1;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
            }
        } else if (GameCanvas.keysPressed[6]) {
            GameCanvas.keysPressed[6] = false;
            if (!this.open) {
                this.selectedIndex = this.selectedIndex + 1;
                if (this.selectedIndex > this.items.size() - 1) {
                    this.selectedIndex = this.items.size() - 1;
                }
            }
        }

        if (GameCanvas.pointerHeld && this.items.size() > 0) {
        for (int i2 = 0; i2 < this.items.size(); ++i2) {
				ItemBounds item = (ItemBounds)this.items.elementAt(i2);
                if (item == null || GameCanvas.pointerX < item.x - 16 || GameCanvas.pointerX > item.x + 16 || GameCanvas.pointerY < item.y - 16 || GameCanvas.pointerY > item.y + 16) {
                    continue;
                }
                // A hit consumes the press even outside select mode; in select mode the left soft
                // key was set to secondCommand by onHide.
                GameCanvas.pointerHeld = false;
                if (this.selectMode) {
                    this.selectedIndex = item.index;
                    this.leftItem.action.execute();
                break;
            }
		}
        }

        super.handleInput();
    }

    public final void toggleOpen() {
        // Opening targets the centre for all buttons, closing targets each one's home; onHide does
        // the moving.
        this.open = !this.open;
        for (int i = 0; i < this.items.size(); ++i) {
            ItemBounds item = (ItemBounds)this.items.elementAt(i);
            if (this.open) {
                item.count = GameCanvas.screenWidth / 2;
                item.targetY = GameCanvas.screenHeight / 2;
                continue;
            }
            item.count = item.homeX;
            item.targetY = item.homeY;
        }
    }

    /**
     * These package-private hooks change private state; resetSelectedIndex, clearOpen and
     * clearSelectMode ignore their value argument.
     */
    static void setClosing(ItemMenuScreen screen, boolean closing) {
        screen.closing = closing;
    }

    static int getSelectedIndex(ItemMenuScreen screen) {
        return screen.selectedIndex;
    }

    static void resetSelectedIndex(ItemMenuScreen screen, int value) {
        screen.selectedIndex = 0;
    }

    static void clearOpen(ItemMenuScreen screen, boolean value) {
        screen.open = false;
    }

    static void clearSelectMode(ItemMenuScreen screen, boolean value) {
        screen.selectMode = false;
    }

    public static void initStatics() {
    }

    /**
     * The next getInstance builds a fresh screen.
     */
    public static void clearStatics() {
        instance = null;
    }

}
