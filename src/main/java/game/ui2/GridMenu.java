/*
 * Singleton popup that lays out menu items in a grid of square cells and draws it over the screen
 * that was showing when it activated. setLayout sets the cell size and column count. setItems then
 * works out the scroll limit. handleInput moves the cursor and picks a scroll target, onHide eases
 * the scroll offset toward that target, and paint draws only the rows near the view. The scroll
 * state is static, so every instance shares it and only clears resets it.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GridMenu extends BaseScreen {

	private static int targetScroll;

	private static int scrollY;

	private static int scrollFraction;

	private static int scrollStep;

	private static int maxScroll;

	private int left;

	private int top;

	private int padX;

	private int padY;

	private int width;

	private int height;

	private int columns;

	private int cellSize;

	private String title;

	private BaseScreen overlay;

	public int cursor;

	public Vector items;
	
	private static GridMenu instance;

	static {
		ClassRegistry.register(145);
		cinitclone();
	}
	
	public static void cinitclone() {
	}

	/**
	 * Drops the singleton and zeroes the shared scroll state, so the next getInstance call starts
	 * from the top.
	 */
	public static void clears(){
		instance = null;
		targetScroll = 0;
		scrollY = 0;
		scrollFraction = 0;
		scrollStep = 0;
		maxScroll = 0;
	}
	
	public static GridMenu getInstance() {
		if(instance == null) {
			instance = new GridMenu();
		}
		return instance;
	}

	public void activate() {
		// Keeps the screen that is showing at activation so that paint can draw it beneath the
		// grid.
		overlay = GameCanvas.screen;
		super.activate();
	}

	public GridMenu() {
		super.rightItem = new MenuItem(CipherWorker.decrypt(""), new ClearListAction2(this));
		super.centerItem = new MenuItem(CipherWorker.decrypt(""), new RunSelectedItemAction(this));
	}

	/**
	 * The origin is fixed at 20,20. Leftover width is split evenly as padding: width 130 with 5
	 * columns gives cellSize 124/5 = 24 and padX (124 - 120)/2 = 2. This must run before setItems,
	 * which divides by columns.
	 */
	public void setLayout(int x, int y, int width, int height, int columns) {
		left = 20;
		top = 20;
		this.width =  width;
		this.height = height;
		this.columns= columns;
		cellSize = (width - 6) / columns;
		
		padX = padY = (width - 6 - cellSize * columns) / 2;
	}

	public void setItems(Vector items, String title) {
		this.title = title;
		this.items = items;
		// The height of all rows, rounded up, minus the visible area (height - 32). With 12 items,
		// 5 columns, cellSize 24 and height 80 there are 3 rows, so 72 - 48 = 24.
		maxScroll = (items.size() / columns + ((items.size() % columns != 0)?(1):(0))) * cellSize - (height - 32);
		
		if (maxScroll < 0) {
			maxScroll = 0;
		}
	}

	public void onHide() {
		// Eases the scroll offset toward the target in 1/16 steps.
		if (scrollY != targetScroll) {
			// Each call moves about a quarter of the remaining distance, and the low four bits
			// carry over in scrollFraction. Going from 0 toward 100 gives a step of 400 and adds
			// 25.
			scrollStep = (targetScroll - scrollY << 2);
			scrollFraction += scrollStep;
			scrollY += scrollFraction >> 4;
			scrollFraction &= 15;
		}
	}

	public void handleInput() {
		boolean flag = false;
		if (GameCanvas.consumeKey(2)) {
			flag = true;
			// Moves up a row only when the cursor is not already in the first row.
			if (cursor / columns > 0) {
				cursor -= columns;
			}
		} else if (GameCanvas.consumeKey(4)) {
			flag = true;
			if (--cursor < 0) {
				cursor = 0;
			}
		} else if (GameCanvas.consumeKey(6)) {
			flag = true;
			if (++cursor >= items.size()) {
				cursor = items.size() - 1;
			}
		} else if (GameCanvas.consumeKey(8)) {
			flag = true;
			int ok = cursor / columns;
			// Moves down only when a full row exists below and the index one row down is an
			// existing item.
			if (ok < items.size() / columns && cursor + columns < items.size()) {
				cursor += columns;
			}
		}
		if (flag) {
			// Centres the cursor's row in the view, then clamps the target to 0..maxScroll.
			if ((targetScroll = cursor / columns * cellSize - (height - 31) / 2) < 0) {
				targetScroll = 0;
			}
			if (targetScroll > maxScroll) {
				targetScroll = maxScroll;
			}
		}
		super.handleInput();
	}

	public void paint(Graphics g) {
		overlay.paint(g);
		GameCanvas.resetClip(g);
		GameAssets.drawHeaderPanel(g, left, top, width, height);
		Fonts.defaultFont.drawString(g, title, left + width / 2, top + 2, 2);
		g.translate(left + 3 + padX, top + 26 + padY);
		g.setClip(0, 0, width - (padX << 1), height - 30 - padY);
		g.translate(0, -scrollY);
		GameAssets.drawHighlightBox(g, cursor % columns * cellSize, cursor / columns * cellSize, cellSize, cellSize);
		int num;
		// Starts at the first item of the first visible row and stops two rows past what fits in
		// the view, so rows that are partly shown still get drawn.
		if ((num = scrollY / cellSize * columns) <= 0) {
			num = 0;
		}
		int num2;
		if ((num2 = num + ((height - 31) / cellSize + 2) * columns) > items.size()) {
			num2 = items.size();
		}
		for (int i = num; i < num2; i++) {
			MenuItem menuItem2;
			if ((menuItem2 = (MenuItem)items.elementAt(i)) != null) {
				g.setColor(GameAssets.borderColors[0]);
				g.drawRect(i % columns * cellSize, i / columns * cellSize, cellSize, cellSize);
				menuItem2.paint(g, i % columns * cellSize + cellSize / 2, i / columns * cellSize + cellSize / 2);
			}
		}
		super.paint(g);
	}

	static BaseScreen getOverlay(GridMenu grid){
		return grid.overlay;
	}
	
	static void clearTitle(GridMenu grid,String title){
		grid.title = null;
	}
	
	static void clearOverlay(GridMenu grid,BaseScreen overlay){
		grid.overlay = null;
	}
}
