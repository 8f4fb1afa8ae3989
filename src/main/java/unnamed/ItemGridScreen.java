/*
 * A singleton popup that draws a scrollable grid of menu items over the previous screen and moves
 * a selection with the direction keys. setPanel must run before setItems, because setItems divides
 * by the column count and uses the cell size. show records the screen underneath so paint can draw
 * it first. Key handling updates the selected index and a scroll target, and update eases the
 * scroll position toward that target each frame. The scroll fields are static, shared by all
 * instances and reset by clears.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGridScreen extends BaseScreen {
	private static ItemGridScreen instance;
	private int panelX, panelY, padX, padY, panelW, panelH, columns, cellSize;
	public int selected;
	private BaseScreen previous;
	public Vector items;
	private String title;

	static {
		Loader.load(145);
		cinitclone();
	}

	public static ItemGridScreen getInstance() {
		return instance != null ? instance : (instance = new ItemGridScreen());
	}

	public final void show() {
		previous = GameCanvas.currentScreen;
		super.show();
	}

	public ItemGridScreen() {
		rightItem = new MenuItem(CipherTableWorker.decryptString(""),
				new ResetMenuAction(this));
		centerItem = new MenuItem(CipherTableWorker.decryptString(""), new ExecuteSelectedAction(this));
	}

	/**
	 * Cell size is the inner width (panel width minus 3 pixels on each side) divided by columns,
	 * and leftover pixels become equal padding. Example: w 100 and cols 4 give cellSize 23 and
	 * padding (94 - 92) / 2 = 1.
	 */
	public final void setPanel(int x, int y, int w, int h, int cols) {
		panelX = 20;
		panelY = 20;
		panelW = w;
		panelH = h;
		columns = cols;
		cellSize = (panelW - 6) / cols;
		padX = padY = (panelW - 6 - (cellSize * cols)) / 2;
	}

	public final void setItems(Vector vector, String title) {
		this.title = title;
		items = vector;
		// j rounds the row count up for a partial last row. maxScrollY is the grid height minus
		// the visible height (panel height minus 32), clamped at 0. Example: 10 items, 4 columns,
		// cell 23 and height 80 give 3 * 23 - 48 = 21.
		int j = 0;
		if (vector.size() % columns != 0)
			j = 1;
		maxScrollY = ((vector.size() / columns + j) * cellSize )
				- (panelH - 32);
		if (maxScrollY < 0) {
			maxScrollY = 0;
		}
	}

	public final void update() {
		// ease the scroll position toward the target row
		if (scrollPos != scrollTarget) {
			scrollDelta = scrollTarget - scrollPos << 2;
			scrollVel += scrollDelta;
			scrollPos += scrollVel >> 4;
			scrollVel &= 0xF;
		}
	}

	public final void handleInput() {
		int i = 0;
		if (GameCanvas.consumeKey('\2')) {
			i = 1;
			// Up moves a row only when the selection is not on the first row. Left and right clamp
			// to the first and last item.
			if (selected / columns > 0) {
				selected -= columns;
			}
		} else if (GameCanvas.consumeKey('\4')) {
			i = 1;
			selected--;
			if (selected < 0) {
				selected = 0;
			}
		} else if (GameCanvas.consumeKey('\6')) {
			i = 1;
			selected++;
			if (selected >= items.size()) {
				selected = items.size() - 1;
			}
		} else if (GameCanvas.consumeKey('\b')) {
			i = 1;
			// Down moves only when the index one row below exists, so it never lands on an empty
			// cell of a partial last row.
			if (selected / columns < items.size() / columns) {
				if (selected + columns < items.size()) {
					selected += columns;
				}
			}
		}
		if (i != 0) {
			// After a move, the target centres the selected row in the visible area, clamped to
			// 0..maxScrollY.
			scrollTarget = selected / columns * cellSize - (panelH - 31) / 2;
			if (scrollTarget < 0) {
				scrollTarget = 0;
			}

			if (scrollTarget > maxScrollY) {
				scrollTarget = maxScrollY;
			}
		}
		super.handleInput();
	}

	public final void paint(Graphics g) {
		previous.paint(g);
		GameCanvas.resetGraphics(g);
		GameResources.drawTitleBarPanel(g, panelX, panelY, panelW, panelH);
		Fonts.fonts[0].drawText(g, title, panelX + panelW / 2, panelY + 2, 2);
		g.translate(panelX + 3 + padX, panelY + 26 + padY);
		g.setClip(0, 0, panelW - (padX << 1), panelH - 30 - padY);
		g.translate(0, -scrollPos);

		GameResources.drawSelection(g, selected % columns * cellSize, selected
				/ columns * cellSize, cellSize, cellSize);

		// Only rows from the first visible one through about two rows past the visible height are
		// drawn. Null entries leave empty cells.
		int start = scrollPos / cellSize * columns;

		if (start <= 0) {
			start = 0;
		}
		int end = start + (2 + (panelH - 31) / cellSize) * columns;
		if (end > items.size()) {
			end = items.size();
		}

		for (int i = start; i < end; ++i) {
			MenuItem item = (MenuItem) items.elementAt(i);

			if (item != null) {
				g.setColor(GameResources.borderColors[0]);
				g.drawRect(i % columns * cellSize, i / columns * cellSize,
						cellSize, cellSize);
				item.paint(g, (i % columns) * cellSize + (cellSize / 2), i
						/ columns * cellSize + (cellSize / 2));
			}
		}
		super.paint(g);
	}

	static BaseScreen getPrevious(ItemGridScreen screen) {
		return screen.previous;
	}

	static void clearTitle(ItemGridScreen screen, String value) {
		// Sets title to null whatever value is passed.
		screen.title = null;
	}

	static void clearPrevious(ItemGridScreen screen, BaseScreen value) {
		screen.previous = null;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
		scrollTarget = 0;
		scrollPos = 0;
		scrollVel = 0;
		scrollDelta = 0;
		maxScrollY = 0;
	}

	private static int scrollTarget, scrollPos, scrollVel, scrollDelta, maxScrollY;
}
