package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGridScreen extends BaseScreen {
	private static ItemGridScreen instance;

	public BaseScreen subScreen;

	private ListScroller scroller = new ListScroller();

	public static Vector items;

	private static int originX;

	private static int originY;

	private static int panelWidth;

	private static int panelHeight;

	public static int cursor;

	private static int columns;

	private static int rows;

	public static short itemCount;

	private int cellSize = 20;

	static {
		Loader.init(56);
		cinitclone();
	}

	public static ItemGridScreen getInstance() {
		if (instance == null) {
			instance = new ItemGridScreen();
			return instance;
		}

		return instance;
	}

	public final void reset() {
		scroller.reset();
		items = new Vector();
		itemCount = 32;
		cursor = 0;
	}

	@Override
	public final void paint(Graphics g) {
		if (subScreen != null)
			subScreen.paint(g);

		GameCanvas.resetClip(g);
		GameAssets.drawTiledPanel(g, originX, originY, panelWidth, panelHeight);
		short count = itemCount;
		scroller.configure(count / columns, cellSize, originX + 5,
						originY + 5, panelWidth, panelHeight - 5, true, 8);
		scroller.clipAndTranslate(g, originX + 5, originY + 5,
				panelWidth, panelHeight - 3);
		int gridRow = cursor / columns;
		int gridCol = cursor - gridRow * columns;
		g.setColor(10595790);
		g.fillRect(originX + gridCol * cellSize + 5, originY + gridRow * cellSize + 5, cellSize, cellSize);
		byte col = 0;
		byte row = 0;

		for (int i = 0; i < items.size(); i++) {
			ItemIconDrawer item = (ItemIconDrawer) items.elementAt(i);
			if (item.scale != 1)
				break;

			item.drawIcon(g, originX + col * cellSize + cellSize / 2 + 5, originY + row * cellSize + cellSize / 2 + 5);
			col = (byte) (col + 1);
			if (col >= columns) {
				col = 0;
				row++;
			}
		}

		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				g.setColor(8684162);
				g.drawRect(originX + c * cellSize + 5, originY + r * cellSize + 5, cellSize, cellSize);
			}
		}

		super.paint(g);
	}

	@Override
	public final void activate() {
		super.activate();
		leftItem = new MenuItem(CipherWorker.decrypt(""), new MenuItemAction(
				this, 0));
		centerItem = new MenuItem(CipherWorker.decrypt(""), new SelectEntryAction(
				this));
		rightItem = new MenuItem(CipherWorker.decrypt(""), new StopAndCloseAction(
				this));
		scroller.reset();
	}

	protected static void showItemText() {
		if (cursor >= items.size() || cursor < 0)
			return;

		ItemIconDrawer item = (ItemIconDrawer) items.elementAt(cursor);
		if (item.scale != 1)
			return;

		String[] arr;
		if (item.descriptions == null) {
			arr = new String[1];
			arr[0] = item.name;
		} else {
			arr = item.descriptions;
		}
		GameCanvas.showTextList(arr);
	}

	public ItemGridScreen() {
		originX = GameCanvas.screenWidth / 2
				- (80 + 10);
		originY = GameCanvas.screenHeight / 2
				- (40 + 10);
		panelWidth = 170;
		panelHeight = 90;
	}

	@Override
	public final void onHide() {
		if (subScreen != null)
			subScreen.onHide();

		if (GameCanvas.overlay == null) {
			SelectionState state = scroller.update();
			if (state.active || state.changed)
				cursor = state.selectedIndex;

			rows = itemCount / columns;
			scroller.animate();
		}

		super.onHide();
	}

	@Override
	public final void handleInput() {
		if (GameCanvas.keysPressed[2]) {
			GameCanvas.keysPressed[2] = false;
			if (cursor >= 0 && cursor < columns)
				cursor = 0;
			else if (cursor - columns >= 0)
				cursor -= columns;

			scroller.centerOn(cursor / columns * cellSize);
		} else if (GameCanvas.keysPressed[8]) {
			GameCanvas.keysPressed[8] = false;
			if (cursor + columns <= itemCount - 1)
				cursor += columns;

			scroller.centerOn(cursor / columns * cellSize);
		} else if (GameCanvas.keysPressed[4]) {
			GameCanvas.keysPressed[4] = false;
			cursor = cursor - 1 < 0 ? itemCount - 1 : cursor - 1;
			scroller.centerOn(cursor / columns * cellSize);
		} else if (GameCanvas.keysPressed[6]) {
			GameCanvas.keysPressed[6] = false;
			cursor = cursor + 1 >= itemCount ? 0 : cursor + 1;
			scroller.centerOn(cursor / columns * cellSize);
		}

		super.handleInput();
	}

	// the board menu's one row (MenuItemAction 1): back to the first entry (the twins' refreshItems and clearSelection
	// are written empty; a request that would reload the board has no id in the code)
	public static void refreshItems() {
		cursor = 0;
	}

	public static void cinitclone() {
		items = new Vector();
		columns = 8;
		itemCount = 32;
	}

	public static void clears() {
		instance = null;
		items = null;
		originX = 0;
		originY = 0;
		panelWidth = 0;
		panelHeight = 0;
		cursor = 0;
		columns = 0;
		rows = 0;
		itemCount = 0;
	}
}
