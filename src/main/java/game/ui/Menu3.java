/*
 * A singleton canvas that draws a 10x10 board of 16-pixel cells over the battle screen, writes the
 * numbers read by readItems into the first cells in order, and keeps a selection byte in 0..99.
 * show runs onEnter, which installs the middle and left commands and places the board. handleInput
 * moves the selection with keys or a tap, and a tap also fires the middle command. The static
 * block runs cinitclone, and clears drops the singleton so the next getInstance builds a new one.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Menu3 extends BaseCanvas {
    private static Menu3 instance;
    public Vector items = new Vector();
    byte selected;
    private int originX;
    private int originY;

    public static Menu3 getInstance() {
        if (instance == null) {
            instance = new Menu3();
        }
        return instance;
    }

    public final void readItems(PacketStream reader) {
        try {
            // The list is replaced before reading, so a stream that fails part way leaves only the
            // numbers read so far.
            this.items = new Vector();
            byte count = reader.getDataInput().readByte();
            for (int i = 0; i < count; i++) {
                byte number = reader.getDataInput().readByte();
                // Numbers below 10 get a prefix label in front of the digits; the label's position
                // in items is the index of the cell it is drawn in.
                this.items.addElement(new StringBuffer().append(number < 10 ? Labels.get("") : "").append(number).toString());
            }
        } catch (Exception e) {}
    }

    public final void paint(Graphics g) {
        MainCanvas.battleScreen.paint(g);
        MainCanvas.setupClip(g);
        int x = this.originX;
        int y = this.originY;
        // The panel reaches 5 pixels past each edge of the 160-pixel board.
        GameAssets.drawTiledPanel(g, x - 5, y - 5, 171, 171);
        g.setColor(16777215);
        // Column is selected % 10 and row selected / 10, each times 16 by the shift; selected 37
        // fills the cell at (x + 112, y + 48).
        g.fillRect(x + ((this.selected % 10) << 4), y + ((this.selected / 10) << 4), 16, 16);
        // 10x10 grid of 16px cells
        for (int i = 0; i < 100; i++) {
            g.drawImage(GameAssets.boardImage, x + ((i % 10) << 4), y + ((i / 10) << 4), 0);
        }
        for (int i = 0; i < this.items.size(); i++) {
            String val = (String) this.items.elementAt(i);
            int textX = x + 3 + ((i % 10) << 4);
            int textY = y + 2 + ((i / 10) << 4);
            Fonts.fonts[1].drawText(g, val, textX, textY, 0);
        }
        super.paint(g);
    }

    public final void onExit() {
        MainCanvas.battleScreen.onExit();
        super.onExit();
    }

    public final void handleInput() {
        // Index 8 moves one row down (+10), 4 one cell left, 6 one cell right, 2 one row up (-10);
        // each flag is cleared so one press moves once. Wrapping jumps to 0 or 99 rather than
        // staying in the column: 95 + 10 gives 0, and 5 - 10 gives 99.
        if (MainCanvas.keysPressed[8]) {
            MainCanvas.keysPressed[8] = false;
            this.selected += 10;
            if (this.selected > 99) {
                this.selected = 0;
            }
        } else if (MainCanvas.keysPressed[4]) {
            MainCanvas.keysPressed[4] = false;
            this.selected--;
            if (this.selected < 0) {
                this.selected = 99;
            }
        } else if (MainCanvas.keysPressed[6]) {
            MainCanvas.keysPressed[6] = false;
            this.selected++;
            if (this.selected > 99) {
                this.selected = 0;
            }
        } else if (MainCanvas.keysPressed[2]) {
            MainCanvas.keysPressed[2] = false;
            this.selected -= 10;
            if (this.selected < 0) {
                this.selected = 99;
            }
        }
        if (MainCanvas.isPointerInRect(this.originX, this.originY, 160, 160) && MainCanvas.pointerDown == true) {
            // Pointer offsets become a cell by integer division: a tap at offset (37, 20) gives
            // column 2, row 1, so selected 12. The 160x160 test keeps offsets within 0..159, and
            // the clamps hold the result in 0..99.
            int x = (MainCanvas.pointerX - this.originX) / 16;
            int y = (MainCanvas.pointerY - this.originY) / 16;
            this.selected = (byte) ((10 * y) + x);
            if (this.selected <= 0) {
                this.selected = 0;
            }
            if (this.selected > 99) {
                this.selected = 99;
            }
            MainCanvas.pointerDown = false;
            // A tap both selects and confirms, by running the middle command's action at once.
            if (this.middleCommand != null) {
                this.middleCommand.action.execute();
            }
        }
        super.handleInput();
    }

    public final void show() {
        super.show();
        onEnter();
    }

    public final void onEnter() {
        super.onEnter();
        this.middleCommand = new MenuItem(CipherWorker.decrypt(""), new SelectionCommand(this));
        this.leftCommand = new MenuItem(CipherWorker.decrypt(""), new ResetListAction(this));
        // Centres the 160-pixel board across the width and within the height less 35 pixels, but
        // never closer than 10 pixels to the top; a height of 200 gives 82 - 80 = 2, raised to 10.
        this.originX = MainCanvas.screenWidth / 2 - 80;
        this.originY = ((MainCanvas.screenHeight - 35) / 2) - 80;
        if (this.originY < 10) {
            this.originY = 10;
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }

    static {
        Bootstrap.init(71);
        cinitclone();
    }
}
