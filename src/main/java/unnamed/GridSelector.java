/*
 * Shows a 10 by 10 grid of 16-pixel cells over the game screen and lets the user move a highlight
 * with keys or pick a cell with the pointer. readItems fills cells in order from a packet: a count
 * byte, then one byte per value, each drawn as text in the cell at its position. onShow, which
 * show calls, places the grid and builds both soft-key items, so it must run before painting or
 * input. A pointer tap inside the grid selects that cell and runs the left item's action at once.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GridSelector
        extends BaseScreen {

    public Vector items = new Vector();
    /**
     * Cell index 0 to 99; the row is index / 10 and the column index % 10.
     */
    byte selected;
    private int originX;
    private int originY;
    private static GridSelector instance;

    static {
        Loader.init(71);
        cinitclone();
    }

    public static GridSelector getInstance() {
        if (GridSelector.instance == null) {
            GridSelector.instance = new GridSelector();
            return GridSelector.instance;
        }
        return GridSelector.instance;
    }

    public final void readItems(DataPacket dataPkg) {
        try {
            this.items = new Vector();
            byte count = dataPkg.getReader().readByte();
            for (int i = 0; i < count; ++i) {
                byte value = dataPkg.getReader().readByte();
                // Values below 10 get the Messages.get("") text placed before the number.
                this.items.addElement(new StringBuffer(String.valueOf(value < 10 ? Messages.get("") : "")).append(value).toString());
            }
            return;
        }
        catch (Exception exception) {
            // A short or broken packet keeps the items read before the failure.
            return;
        }
    }

    public final void paint(Graphics g) {
        GameCanvas.gameScreen.paint(g);
        GameCanvas.resetGraphics(g);
        int x = this.originX;
        int y = this.originY;
        // The frame starts 5 px outside the 160 px grid on every side.
        GameResources.drawFrame(g, x - 5, y - 5, 171, 171);
        g.setColor(0xFFFFFF);
        // Shifting left by 4 multiplies by 16: cell 23 is highlighted at x + 48, y + 32; the fill
        // comes before the cell images so they draw over it.
        g.fillRect(x + (this.selected % 10 << 4), y + (this.selected / 10 << 4), 16, 16);
        for (int i = 0; i < 100; ++i) {
            g.drawImage(GameResources.frameImage, x + (i % 10 << 4), y + (i / 10 << 4), 0);
        }
        for (int i = 0; i < this.items.size(); ++i) {
            String item = (String) this.items.elementAt(i);
            Fonts.fonts[1].drawText(g, item, x + 3 + (i % 10 << 4), y + 2 + (i / 10 << 4), 0);
        }
        super.paint(g);
    }

    public final void onEnter() {
        GameCanvas.gameScreen.onEnter();
        super.onEnter();
    }

    public final void handleInput() {
        // Each flag is cleared when used so one press moves once; row steps wrap to 0 or 99 rather
        // than the same column, e.g. 95 + 10 = 105 becomes 0 and 5 - 10 becomes 99.
        if (GameCanvas.keysPressed[8]) {
            GameCanvas.keysPressed[8] = false;
            this.selected = (byte) (this.selected + 10);
            if (this.selected > 99) {
                this.selected = 0;
            }
        } else if (GameCanvas.keysPressed[4]) {
            GameCanvas.keysPressed[4] = false;
            this.selected = (byte) (this.selected - 1);
            if (this.selected < 0) {
                this.selected = 99;
            }
        } else if (GameCanvas.keysPressed[6]) {
            GameCanvas.keysPressed[6] = false;
            this.selected = (byte) (this.selected + 1);
            if (this.selected > 99) {
                this.selected = 0;
            }
        } else if (GameCanvas.keysPressed[2]) {
            GameCanvas.keysPressed[2] = false;
            this.selected = (byte) (this.selected - 10);
            if (this.selected < 0) {
                this.selected = 99;
            }
        }
        if (GameCanvas.isPointerInRect(this.originX, this.originY, 160, 160) && GameCanvas.pointerPressed) {
            // Cell from the pointer offset divided by 16: a tap at originX + 50, originY + 20
            // gives column 3, row 1, cell 13.
            int gridX = (GameCanvas.pointerX - this.originX) / 16;
            int gridY = (GameCanvas.pointerY - this.originY) / 16;
            this.selected = (byte) (gridY * 10 + gridX);
            if (this.selected <= 0) {
                this.selected = 0;
            }
            if (this.selected > 99) {
                this.selected = 99;
            }
            GameCanvas.pointerPressed = false;
            if (this.leftItem != null) {
                this.leftItem.action.execute();
            }
        }
        super.handleInput();
    }

    public final void show() {
        super.show();
        this.onShow();
    }

    public final void onShow() {
        super.onShow();
        this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new SelectItemAction3(this));
        this.rightItem = new MenuItem(CipherTableWorker.decryptString(""), new ResetPanelAction(this));
        // Centres the grid horizontally and within the height less 35 px, but never above y = 10.
        this.originX = GameCanvas.screenWidth / 2 - 80;
        this.originY = (GameCanvas.screenHeight - 35) / 2 - 80;
        if (this.originY < 10) {
            this.originY = 10;
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        GridSelector.instance = null;
    }
}
