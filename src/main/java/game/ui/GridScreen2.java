package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GridScreen2 extends BaseScreen
{
    private static GridScreen2 instance;
    public BaseScreen parentScreen;
    private KineticScroller scroller;
    public static Vector items;
    private static int panelX;
    private static int panelY;
    private static int panelWidth;
    private static int panelHeight;
    public static int cursor;
    private static int columns;
    private static int rows;
    public static short cellCount;
    private int cellSize;

    static {
        Bootstrap.init(56);
        initStatics();
    }

    public static GridScreen2 getInstance() {
        if (GridScreen2.instance == null) {
            return GridScreen2.instance = new GridScreen2();
        }
        return GridScreen2.instance;
    }

    public final void reset() {
        this.scroller.reset();
        GridScreen2.items = new Vector();
        GridScreen2.cellCount = 32;
        GridScreen2.cursor = 0;
    }

    @Override
    public final void paint(final Graphics graphics) {
        if (this.parentScreen != null) {
            this.parentScreen.paint(graphics);
        }
        MainCanvas.setupClip(graphics);
        GameAssets.drawTiledPanel(graphics, GridScreen2.panelX, GridScreen2.panelY, GridScreen2.panelWidth, GridScreen2.panelHeight);
        final int n = GridScreen2.cellCount;
        this.scroller.configure(n / GridScreen2.columns, this.cellSize, GridScreen2.panelX + 5, GridScreen2.panelY + 5, GridScreen2.panelWidth, GridScreen2.panelHeight - 5, true, 8);
        this.scroller.applyClip(graphics, GridScreen2.panelX + 5, GridScreen2.panelY + 5, GridScreen2.panelWidth, GridScreen2.panelHeight - 3);
        final int n2 = GridScreen2.cursor / GridScreen2.columns;
        final int n3 = GridScreen2.cursor - n2 * GridScreen2.columns;
        graphics.setColor(10595790);
        graphics.fillRect(GridScreen2.panelX + n3 * this.cellSize + 5, GridScreen2.panelY + n2 * this.cellSize + 5, this.cellSize, this.cellSize);
        byte b = 0;
        byte b2 = 0;
        for (int i = 0; i < GridScreen2.items.size(); ++i) {
            final DrawableItem drawableItem = (DrawableItem)GridScreen2.items.elementAt(i);
            if (drawableItem.layer != 1) {
                break;
            }
            drawableItem.draw(graphics, GridScreen2.panelX + (int)b * this.cellSize + this.cellSize / 2 + 5, GridScreen2.panelY + (int)b2 * this.cellSize + this.cellSize / 2 + 5);
            b += 1;
            if (b >= GridScreen2.columns) {
                b = 0;
                ++b2;
            }
        }
        for (int j = 0; j < GridScreen2.rows; ++j) {
            for (int k = 0; k < GridScreen2.columns; ++k) {
                graphics.setColor(8684162);
                graphics.drawRect(GridScreen2.panelX + k * this.cellSize + 5, GridScreen2.panelY + j * this.cellSize + 5, this.cellSize, this.cellSize);
            }
        }
        super.paint(graphics);
    }

    @Override
    public final void show() {
        super.show();
        this.leftButton = new MenuItem2(LangText.get(""), new MenuAction2(this, 0));
        this.centerButton = new MenuItem2(LangText.get(""), new BackCommand(this));
        this.rightButton = new MenuItem2(LangText.get(""), new DisconnectCommand(this));
        this.scroller.reset();
    }

    protected static void showSelected() {
        if (GridScreen2.cursor < GridScreen2.items.size() && GridScreen2.cursor >= 0) {
            final DrawableItem drawableItem = (DrawableItem)GridScreen2.items.elementAt(GridScreen2.cursor);
            if (drawableItem.layer == 1) {
                MainCanvas.showList((drawableItem.textLines == null) ? new String[] { drawableItem.text } : drawableItem.textLines);
            }
        }
    }

    public GridScreen2() {
        this.scroller = new KineticScroller();
        this.cellSize = 20;
        GridScreen2.panelX = MainCanvas.screenWidth / 2 - 80 - 10;
        GridScreen2.panelY = MainCanvas.screenHeight / 2 - 40 - 10;
        GridScreen2.panelWidth = 170;
        GridScreen2.panelHeight = 90;
    }

    @Override
    public final void onExit() {
        if (this.parentScreen != null) {
            this.parentScreen.onExit();
        }
        if (MainCanvas.activeLayer == null) {
            final SelectionState2 selection = this.scroller.processTouch();
            if (selection.dragging || selection.committed) {
                GridScreen2.cursor = selection.index;
            }
            GridScreen2.rows = GridScreen2.cellCount / GridScreen2.columns;
            this.scroller.update();
        }
        super.onExit();
    }

    @Override
    public final void handleInput() {
        if (MainCanvas.keysPressed[2]) {
            MainCanvas.keysPressed[2] = false;
            if (GridScreen2.cursor >= 0 && GridScreen2.cursor < GridScreen2.columns) {
                GridScreen2.cursor = 0;
            }
            else if (GridScreen2.cursor - GridScreen2.columns >= 0) {
                GridScreen2.cursor -= GridScreen2.columns;
            }
            this.scroller.centerOn(GridScreen2.cursor / GridScreen2.columns * this.cellSize);
        }
        else if (MainCanvas.keysPressed[8]) {
            MainCanvas.keysPressed[8] = false;
            if (GridScreen2.cursor + GridScreen2.columns <= GridScreen2.cellCount - 1) {
                GridScreen2.cursor += GridScreen2.columns;
            }
            this.scroller.centerOn(GridScreen2.cursor / GridScreen2.columns * this.cellSize);
        }
        else if (MainCanvas.keysPressed[4]) {
            MainCanvas.keysPressed[4] = false;
            if (--GridScreen2.cursor < 0) {
                GridScreen2.cursor = GridScreen2.cellCount - 1;
            }
            this.scroller.centerOn(GridScreen2.cursor / GridScreen2.columns * this.cellSize);
        }
        else if (MainCanvas.keysPressed[6]) {
            MainCanvas.keysPressed[6] = false;
            if (++GridScreen2.cursor >= GridScreen2.cellCount) {
                GridScreen2.cursor = 0;
            }
            this.scroller.centerOn(GridScreen2.cursor / GridScreen2.columns * this.cellSize);
        }
        super.handleInput();
    }

    public static void initStatics() {
        GridScreen2.items = new Vector();
        GridScreen2.columns = 8;
        GridScreen2.cellCount = 32;
    }

    public static void clearStatics() {
        GridScreen2.instance = null;
        GridScreen2.items = null;
        GridScreen2.panelX = 0;
        GridScreen2.panelY = 0;
        GridScreen2.panelWidth = 0;
        GridScreen2.panelHeight = 0;
        GridScreen2.cursor = 0;
        GridScreen2.columns = 0;
        GridScreen2.rows = 0;
        GridScreen2.cellCount = 0;
    }

    // the board menu's refresh row (MenuAction2 1): back to the first cell, as the twin game.ui2 ItemGridScreen's
    public static void refreshItems() {
        cursor = 0;
    }
}
