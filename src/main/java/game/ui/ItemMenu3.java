/*
 * Singleton modal menu drawn over a parent screen. paint draws the parent, a centred dialog and
 * the TextCell sprites in items, boxing the cell at selectedIndex and building infoText from it.
 * drawLines then shows that hint or, after wrapText, scrollable wrapped text. handleInput steps
 * the selection with keys 4 and 6, scrolls with keys 2 and 8, and maps taps onto eight fixed
 * slots, running centerButton's action. Select, hold and release send selectedIndex to
 * PacketSender with codes 1, 2 and 3.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu3 extends BaseScreen {
	/**
	 * Shared by getInstance; clearStatics nulls it so the next call builds a fresh menu.
	 */
	private static ItemMenu3 instance;
	public BaseScreen parentScreen;
	public String title = "";
	/**
	 * Tap areas for slots 0 to 7, filled by initLayout and hit-tested in handleInput, apart from
	 * the TextCell offsets used for drawing.
	 */
	int[] itemX;
	int[] itemY;
	private int selectedIndex;
	private int listX;
	private int listY;
	private int listWidth;
	private int listHeight;
	private int panelWidth;
	private int panelHeight;
	private int panelX;
	private int panelY;
	/**
	 * Shifts every slot 76 pixels left and gives the pointer-mode x of the central sprite;
	 * initLayout zeroes it on key devices.
	 */
	private int itemOffset = 76;
	public KineticScroller scrollList = new KineticScroller();
	public Vector items = new Vector();
	private String[] lines = new String[]{ "" };
	MenuItem2 leftButton2;
	MenuItem2 centerButton2;
	MenuItem2 rightButton2;
	private MenuItem2 okButton;
	MenuItem2 extraButton;
	/**
	 * Set by wrapText; cleared when a pointer user changes the selection.
	 */
	private boolean textMode;
	private MenuItem2 altButton;
	private String infoText = null;

    public static ItemMenu3 getInstance() {
        if(instance == null) {
            instance = new ItemMenu3();
        }

        return instance;
    }

	/**
	 * initLayout runs first so the slot arrays and an empty list exist. The inherited right,
	 * centre and left buttons start as okButton, leftButton2 and extraButton. On a 640x360 pointer
	 * screen the 300x180 panel sits at (170, 90) and the list fills its right half at (320, 115),
	 * 144 by 144. Key devices get a 180-wide panel and wrapText places the list.
	 */
	public ItemMenu3() {
		initLayout();
		okButton = new MenuItem2(CipherWorker.decrypt(""), new ResumeAction(this));
		rightButton2 = new MenuItem2(CipherWorker.decrypt(""), new UpdateAction(this));
		centerButton2 = new MenuItem2(CipherWorker.decrypt(""), new RefreshAction5(this));
		leftButton2 = new MenuItem2(MainCanvas.pointerCapable ? "" : CipherWorker.decrypt(""), new ShutdownAction(this));
		extraButton = new MenuItem2(CipherWorker.decrypt(""), new MenuActionThread(this, 0));
		altButton = new MenuItem2("", new NoOpAction(this));
		rightButton = okButton;
		centerButton = leftButton2;
		leftButton = extraButton;
		panelWidth = 300;
		panelHeight = 180;
		if (!MainCanvas.pointerCapable) {
			panelWidth = 180;
		}
		panelX = MainCanvas.screenWidth / 2 - panelWidth / 2;
		panelY = MainCanvas.screenHeight / 2 - panelHeight / 2;
		listWidth = 140;
		if (MainCanvas.pointerCapable && panelWidth == 300) {
			listX = panelX + panelWidth / 2;
			listY = panelY + 25;
			listWidth = panelWidth / 2 - 6;
			listHeight = panelHeight - 36;
		}
	}

	protected final void selectCurrent() {
		// Code 1 is sent only for an index inside the list, so an empty list sends nothing.
		if (selectedIndex >= 0 && selectedIndex <= items.size()-1) {
			PacketSender.getInstance().sendTwoBytesSwapped(selectedIndex, 1);
			items.elementAt(selectedIndex);
			return;
		}
	}

	/**
	 * The first pass only counts wrapped lines so the array is sized exactly; the second fills it.
	 * On key devices the box is re-centred: with rowHeight 17 and four lines its height is 4*14+5
	 * = 61, capped at 150, listY is kept at 5 or more, and the centre and left buttons become the
	 * no-op altButton.
	 */
	public final void wrapText(String header) {
		int fixedWidth = (MainCanvas.pointerCapable) ? listWidth-16 : 120;
		String[] paragraphs = GeoMath.split(header, CipherWorker.decrypt(""));
		int lineCount = 0;
		int lineIndex = 0;

		for (int i = 0; i < paragraphs.length; ++i) {
			lineCount += Fonts.fonts[0].wrapText(paragraphs[i], fixedWidth).length;
		}

		String[] wrapped = new String[lineCount];

		for (int i = 0; i < paragraphs.length; ++i) {
			String[] paragraphLines = Fonts.fonts[0].wrapText(paragraphs[i], fixedWidth);

			for (int j = 0; j < paragraphLines.length; ++j) { 
				wrapped[lineIndex] = paragraphLines[j];
				++lineIndex;
			}
		}

		lines = wrapped;
		if (!MainCanvas.pointerCapable) {
			if (lines.length == 1) {
				listHeight = 35;
				listY = MainCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
			} else {
				listHeight = lines.length * (rowHeight-3) + 5;
				listY = MainCanvas.screenHeight / 2 - (lines.length * (rowHeight-3)) / 2;
			}

			if (listY < 5) {
				listY = 5;
			}

			if (listHeight > 150) {
				listHeight = 150;
			}

			listX = MainCanvas.screenWidth / 2 - 75;
		}

		textMode = true;
		if (!MainCanvas.pointerCapable) {
			centerButton = altButton;
			leftButton = altButton;
		}
	}

	/**
	 * Sends selectedIndex with code 2; releaseCurrent uses code 3.
	 */
	protected final void holdCurrent() {
		PacketSender.getInstance().sendTwoBytesSwapped(selectedIndex, 2);
	}

	protected final void releaseCurrent() {
		PacketSender.getInstance().sendTwoBytesSwapped(selectedIndex, 3);
	}

	/**
	 * Each slot is a fixed offset from (screenWidth/2 - 75 - itemOffset, screenHeight/2 - 63). On
	 * a 640x360 pointer screen slot 0 lands at (10+169, 72+117) = (179, 189). The arrays are
	 * recreated on every call, so the shift never accumulates.
	 */
	public final void initLayout() {
		itemX = new int[8];
		itemY = new int[8];
		int interactiveAreaWidth = MainCanvas.screenWidth / 2 - 75;
		int interactiveAreaHeight = MainCanvas.screenHeight / 2 - 75;
		itemX[0] = 10;
		itemY[0] = 72;
		itemX[1] = 43;
		itemY[1] = 62;
		itemX[2] = 20;
		itemY[2] = 28;
		itemX[3] = 52;
		itemY[3] = 17;
		itemX[4] = 70;
		itemY[4] = 56;
		itemX[5] = 82;
		itemY[5] = 7;
		itemX[6] = 106;
		itemY[6] = 22;
		itemX[7] = 112;
		itemY[7] = 64;
		interactiveAreaHeight += 12;
		if (!MainCanvas.pointerCapable) {
			itemOffset = 0;
		}

		for (int itemIdx = 0; itemIdx < itemX.length; ++itemIdx) {
			itemX[itemIdx] += interactiveAreaWidth - itemOffset;
			itemY[itemIdx] += interactiveAreaHeight;
		}

		scrollList.reset();
		items = new Vector();
		selectedIndex = 0;
		lines = new String[]{""};
	}

	private void drawHint(Graphics g) {
		g.setColor(25695);
		g.fillRect(listX - 5, listY + 10, listWidth, listHeight - 10);
		g.setColor(16774720);
		g.drawRect(listX - 5, listY + 10, listWidth, listHeight - 10);
		if (!textMode && infoText != null && MainCanvas.pointerCapable) {
			String[] hintLines = GeoMath.split(infoText, TextLookup.lookup(""));

			for (int i = 0; i < hintLines.length; ++i) {
				Fonts.fonts[0].drawText(g, hintLines[i], listX, listY + i * 14 + 14, 0);
			}

		}
	}

	private void drawLines(Graphics g) {
        MainCanvas.setupClip(g);
		// Wide panels always show the box, adding wrapped lines only in text mode; narrow panels
		// draw nothing until text mode is on.
		if (panelWidth >= 300) {
			drawHint(g);
			if (!textMode) {
				return;
			}
		} else if (!textMode) {
			return;
		} else {
			drawHint(g);
		}

		scrollList.configure(lines.length, rowHeight, listX, listY, listWidth-2, listHeight - 10, true, 0);
		scrollList.applyClip(g, listX - 3, listY + 10, listWidth-2, listHeight - 10 - 5);

		for (int i = 0; i < lines.length; ++i) 
			Fonts.fonts[0].drawText(g, lines[i], listX, listY + i * (rowHeight-3) + 14, 0);

	}

	public final void paint(Graphics g) {
		if (parentScreen != null) {
			parentScreen.paint(g);
		}

		GameAssets.drawDialog(g, panelX, panelY, panelWidth, panelHeight, 0, title, false, 0);
		int titleOffset;
		if (MainCanvas.pointerCapable) {
			titleOffset = itemOffset;
		} else {
			titleOffset = panelWidth / 2;
		}

		SpriteCache.drawItemAt(g, (short)8214, panelX + titleOffset, MainCanvas.screenHeight / 2 + 12, 3);
		// Cleared every frame so the hint follows the current selection; it stays null if no cell
		// matches selectedIndex.
		infoText = null;
		int selX = 0;
		int selY = 0;

		Graphics cellGraphics;
		TextCell cell;
		for (int itemIdx = 0; itemIdx < items.size(); itemIdx++) {

			TextCell itemCur;
			if ((itemCur = (TextCell)items.elementAt(itemIdx)) != null) {
				if (selectedIndex == itemIdx) {
					g.setColor(25695);
					g.fillRect(itemCur.offsetX, itemCur.offsetY, 16, 30);
					g.setColor(16774720);
					g.drawRect(itemCur.offsetX, itemCur.offsetY, 16, 30);
					selX = itemCur.offsetX;
					selY = itemCur.offsetY;
					String extra = "";
					// States 0, 1 and 2 each pick their own text; any other state leaves extra
					// empty.
					if (itemCur.state == 1) {
						extra = Strings.get("");
					}

					if (itemCur.state == 0) {
						extra = Strings.get("");
					}

					if (itemCur.state == 2) { 
						extra = Strings.get("");
					}

                    StringBuffer itemInfo =  new StringBuffer(String.valueOf(itemCur.text));
					itemInfo.append(Strings.get(""));
					itemInfo.append(extra);
					infoText = itemInfo.toString();
				}

				cellGraphics = g;
				cell = itemCur;
				SpriteCache.drawItemAt(cellGraphics, (short)(cell.frameIndex + 8200), cell.offsetX, cell.offsetY, 0);
			}
		}

		drawLines(g);
		// Key devices show the hint as a two-line popup above the selected cell, sized by the
		// wider line: with widths 40 and 60 the box runs from selX-17 to selX+48.
		if (infoText != null && !MainCanvas.pointerCapable && !textMode) {
			String fullInfo = infoText;
			String[] lines = GeoMath.split(fullInfo, Strings.get(""));

			int firstWidth = Fonts.fonts[0].stringWidth(lines[0]);
			int secondWidth = Fonts.fonts[0].stringWidth(lines[1]);
			int width = firstWidth < secondWidth ? secondWidth : firstWidth;
			g.setColor(1593912);
			g.fillRect(selX + 16 - width / 2 - 3, selY - 16, width + 5, 30);
			g.setColor(16772608);
			g.drawRect(selX + 16 - width / 2 - 3, selY - 16, width + 5, 30);
			Fonts.fonts[0].drawText(g, lines[0], selX + 16, selY - 15, 2);
			Fonts.fonts[0].drawText(g, lines[1], selX + 16, selY, 2);
		}

		super.paint(g);
	}

	/**
	 * The kinetic scroller advances only while MainCanvas.activeLayer is null.
	 */
	public final void onExit() {
		if (parentScreen != null) {
			parentScreen.onExit();
		}

		if (MainCanvas.activeLayer == null) {
			scrollList.processTouch();
			scrollList.update();
		}

		super.onExit();
	}

	/**
	 * At most one key is handled per call: key 2 lowers the offset by 50, stopping at 0, and key 8
	 * raises it, stopping at maxOffset. Clearing the flag makes one press scroll once.
	 */
	private void handleScroll() {

        if (MainCanvas.keysPressed[2]) {
			MainCanvas.keysPressed[2] = false;
			scrollList.offset -= 50;
			if (scrollList.offset < 0) {
				scrollList.offset = 0;
			}

			return;
		}

        if (MainCanvas.keysPressed[8]) {
			MainCanvas.keysPressed[8] = false;
			scrollList.offset += 50;
			if (scrollList.offset > scrollList.maxOffset) {
				scrollList.offset = scrollList.maxOffset;
			}

			return;
		}
	}

	public final void handleInput() {
		// Key devices in text mode only scroll. Otherwise keys 4 and 6 wrap around, so with three
		// items index 0 steps back to 2; with an empty list key 4 leaves -1.
		if (textMode && !MainCanvas.pointerCapable) {
			handleScroll();
		} else {
			if (MainCanvas.keysPressed[4]) {
				MainCanvas.keysPressed[4] = false;
				selectedIndex--;
				if (selectedIndex < 0) {
					selectedIndex = items.size()-1;
				}

				if (MainCanvas.pointerCapable) {
					textMode = false;
					scrollList.reset();
				}
			}

			if (MainCanvas.keysPressed[6]) {
				MainCanvas.keysPressed[6] = false;
				selectedIndex++;
				if (selectedIndex > items.size()-1) {
					selectedIndex = 0;
				}

				if (MainCanvas.pointerCapable) {
					textMode = false;
					scrollList.reset();
				}
			}

			if (MainCanvas.pointerCapable) {
				handleScroll();
			}
		}

		// All eight slots are tested, whatever items.size() is, each with an inclusive 16x31 box.
		// A hit consumes pointerDown, leaves text mode, selects that slot and runs whatever
		// centerButton holds.
		if ((MainCanvas.pointerCapable || !textMode) && MainCanvas.pointerDown) {

			for (int index = 0; index < itemX.length; ++index) {
				if (MainCanvas.pointerX >= itemX[index] && MainCanvas.pointerX <= itemX[index] + 15 && MainCanvas.pointerY >= itemY[index] &&
						MainCanvas.pointerY <= itemY[index] + 30) { 
					MainCanvas.pointerDown = false;
					textMode = false;
					scrollList.reset();
					selectedIndex = index;
					if (!textMode && centerButton != null) {
						centerButton.action.execute();
					}
					break;
				}
			}
		}

		super.handleInput();
	}

	public final void show() {
		super.show();
	}

	public final void showNext(BaseScreen screen) {
		// Kept so paint and onExit can forward to the screen beneath.
		parentScreen = screen;
		super.showNext(screen);
	}

    public static void initStatics () {
		};

    public static void clearStatics () {
		instance = null;
    }

    static {
        Bootstrap.init(19);
        initStatics();
    }

    // the menu's text view and its selected row, read and left by its actions (the twins' isTextShown,
    // clearTextShown, getSelectedIndex)
    public static void clearTextMode(ItemMenu3 menu, boolean value) {
        menu.textMode = value;
    }
    public static void closeMenu() {
    }
    public static int getSelectedIndex(ItemMenu3 menu) {
        return menu.selectedIndex;
    }
    public static boolean isTextMode(ItemMenu3 menu) {
        return menu.textMode;
    }
}
