package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BoardScreen extends BaseScreen {

    private static BoardScreen instance;
    public BaseScreen childScreen;
    private ScrollController gridModel = new ScrollController();
    public static Vector cells;
    private static int originX;
    private static int originY;
    private static int gridWidth;
    private static int gridHeight;
    public static int cursor;
    private static int columns;
    private static int rows;
    public static short cellCount;
    private int cellSize = 20;

    static {
        Loader.init(56);
        cinitclone();
    }

    public static BoardScreen getInstance() {
        if (instance == null) {
            instance = new BoardScreen();
            return instance;
        }
        return instance;
    }

    public final void reset() {
        this.gridModel.reset();
        cells = new Vector();
        cellCount = 32;
        cursor = 0;
    }

    @Override
    public final void paint(Graphics g) {
        if (this.childScreen != null) {
            this.childScreen.paint(g);
        }
        GameCanvas.resetGraphics(g);
        GameResources.drawFrame(g, originX, originY, gridWidth, gridHeight);
        int totalRows = cellCount / columns;
        this.gridModel.configure(totalRows, this.cellSize, originX + 5, originY + 5, gridWidth, gridHeight - 5, true, 8);
        this.gridModel.applyClipAndOrigin(g, originX + 5, originY + 5, gridWidth, gridHeight - 3);
        int cursorRow = cursor / columns;
        int cursorColumn = cursor - cursorRow * columns;
        g.setColor(10595790);
        g.fillRect(originX + cursorColumn * this.cellSize + 5, originY + cursorRow * this.cellSize + 5, this.cellSize, this.cellSize);
        byte col = 0;
        byte row = 0;
        for (int i = 0; i < cells.size(); i++) {
            GridItem sp = (GridItem) cells.elementAt(i);
            if (sp.layer != 1) {
                break;
            }
            sp.draw(g, originX + col * this.cellSize + this.cellSize / 2 + 5, originY + row * this.cellSize + this.cellSize / 2 + 5);
            col++;
            if (col >= columns) {
                col = 0;
                row++;
            }
        }
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                g.setColor(8684162);
                g.drawRect(originX + c * this.cellSize + 5, originY + r * this.cellSize + 5, this.cellSize, this.cellSize);
            }
        }
        super.paint(g);
    }

    @Override
    public final void show() {
        super.show();
        this.centerItem = new MenuItem(CipherTableWorker.decryptString(""), new MenuActionItem(this, 0));
        this.leftItem = new MenuItem(CipherTableWorker.decryptString(""), new OpenEntryAction(this));
        this.rightItem = new MenuItem(CipherTableWorker.decryptString(""), new ExitAction2(this));
        this.gridModel.reset();
    }

    protected static void showCellMenu() {
        if (cursor >= cells.size() || cursor < 0) {
            return;
        }
        GridItem ic = (GridItem) cells.elementAt(cursor);
        if (ic.layer != 1) {
            return;
        }
        String[] items;
        if (ic.textLines == null) {
            String[] arr = new String[1];
            items = arr;
            arr[0] = ic.text;
        } else {
            items = ic.textLines;
        }
        GameCanvas.showMenuList(items);
    }

    public BoardScreen() {
        originX = GameCanvas.screenWidth / 2 - 80 - 10;
        originY = GameCanvas.screenHeight / 2 - 40 - 10;
        gridWidth = 170;
        gridHeight = 90;
    }

    @Override
    public final void onEnter() {
        if (this.childScreen != null) {
            this.childScreen.onEnter();
        }
        if (GameCanvas.overlay == null) {
            SelectionState result = this.gridModel.update();
            if (result.selected || result.locked) {
                cursor = result.index;
            }
            rows = cellCount / columns;
            this.gridModel.tick();
        }
        super.onEnter();
    }

    @Override
    public final void handleInput() {
        if (GameCanvas.keysPressed[2]) {
            GameCanvas.keysPressed[2] = false;
            if (cursor >= 0 && cursor < columns) {
                cursor = 0;
            } else if (cursor - columns >= 0) {
                cursor -= columns;
            }
            this.gridModel.centerOn(cursor / columns * this.cellSize);
        } else if (GameCanvas.keysPressed[8]) {
            GameCanvas.keysPressed[8] = false;
            if (cursor + columns <= cellCount - 1) {
                cursor += columns;
            }
            this.gridModel.centerOn(cursor / columns * this.cellSize);
        } else if (GameCanvas.keysPressed[4]) {
            GameCanvas.keysPressed[4] = false;
            cursor--;
            if (cursor < 0) {
                cursor = cellCount - 1;
            }
            this.gridModel.centerOn(cursor / columns * this.cellSize);
        } else if (GameCanvas.keysPressed[6]) {
            GameCanvas.keysPressed[6] = false;
            cursor++;
            if (cursor >= cellCount) {
                cursor = 0;
            }
            this.gridModel.centerOn(cursor / columns * this.cellSize);
        }
        super.handleInput();
    }

    public static void cinitclone() {
        cells = new Vector();
        columns = 8;
        cellCount = 32;
    }

    public static void clears() {
        instance = null;
        cells = null;
        originX = 0;
        originY = 0;
        gridWidth = 0;
        gridHeight = 0;
        cursor = 0;
        columns = 0;
        rows = 0;
        cellCount = 0;
    }
   // the board menu's row: back to the first cell, as game.ui2's ItemGridScreen.refreshItems
   public static void clearSelection() {
      cursor = 0;
   }
}
