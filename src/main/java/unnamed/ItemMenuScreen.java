/*
 * Single shared menu screen with pointer hit areas for eight slots around a central sprite, plus a
 * bordered text box. Key and pointer input move selectedIndex, and select, cancel and help pass
 * that index to PacketSender with codes 1, 2 and 3. layoutText wraps text into textLines and sets
 * textShown. On narrow screens that flag switches input from slot browsing to scrolling the text.
 * paint draws any subView first, then the panel, slots and text box, and finally the base screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuScreen extends BaseScreen {

	/**
	 * Created lazily by getInstance and dropped by clearState.
	 */
	private static ItemMenuScreen instance;
	/**
	 * Screen drawn and entered underneath this one, set by switchTo.
	 */
	public BaseScreen subView;
	public String title = "";
	/**
	 * Pointer hit areas shifted to screen coordinates by initLayout; each covers 16 pixels across
	 * and 31 down from its point.
	 */
	int[] itemX, itemY;
	/**
	 * The list fields give the text box rectangle; the wide layout sets them in the constructor,
	 * the narrow one in layoutText.
	 */
	private int selectedIndex, listX, listY, listWidth, listHeight;
	private int menuWidth;
	private int menuHeight;
	private int menuX;
	private int menuY;
	/**
	 * Left shift of the centre sprite and the hit areas on wide screens; initLayout sets it to 0
	 * on narrow screens.
	 */
	private int offsetX = 76;
	public ScrollController scroller = new ScrollController();
	public Vector entries = new Vector();
	private String[] textLines = { "" };
	MenuItem cmdSelect, cmdCancel, cmdBack;
	private MenuItem cmdHome;
	MenuItem cmdNext;
	/**
	 * Set by layoutText and cleared by selection changes and taps; on narrow screens it makes the
	 * keys scroll the text.
	 */
	private boolean textShown;
	private MenuItem cmdHelp;
	/**
	 * Rebuilt by every paint from the selected slot and stays null when no non-null entry is
	 * selected.
	 */
	private String infoText = null;

	static {
		Loader.register(19);
		initStatics();
	}

	public static ItemMenuScreen getInstance() {
		if (instance == null)
			return instance = new ItemMenuScreen();
		return instance;
	}

	public ItemMenuScreen() {
		super();
		initLayout();

		cmdHome = new MenuItem(CipherTableWorker.decryptString(""), new ConditionalAction(this));
		cmdBack = new MenuItem(CipherTableWorker.decryptString(""), new ReloadCommand(this));
		cmdCancel = new MenuItem(CipherTableWorker.decryptString(""), new SelectAction(this));
		cmdSelect = new MenuItem(GameCanvas.wideScreen ? "" : CipherTableWorker.decryptString(""), new ClearAction2(this));
		cmdNext = new MenuItem(CipherTableWorker.decryptString(""), new ActionThread(this, 0));
		cmdHelp = new MenuItem("", new NoOpAction(this));
		// Soft keys start as home, select and next, and layoutText swaps the left and centre ones
		// to cmdHelp on narrow screens.
		rightItem = cmdHome;
		centerItem = cmdSelect;
		leftItem = cmdNext;

		// The panel is 300 by 180 on wide screens and 180 by 180 otherwise, centred, so a 640 by
		// 360 screen gives menuX 170 and menuY 90.
		menuWidth = 300;
		menuHeight = 180;
		if (!GameCanvas.wideScreen)
			menuWidth = 180;

		menuX = GameCanvas.screenWidth / 2 - menuWidth / 2;
		menuY = GameCanvas.screenHeight / 2 - menuHeight / 2;
		listWidth = 140;

		// Only the wide layout fixes the text box here, in the right half of the panel: with menuX
		// 170 and menuY 90 that is listX 320, listY 115, width 144 and height 144.
		if (GameCanvas.wideScreen && menuWidth == 300) {
			listX = menuX + menuWidth / 2;
			listY = menuY + 25;
			listWidth = menuWidth / 2 - 6;
			listHeight = menuHeight - 36;
		}
	}

	protected final void onSelect() {
		// Ignored when the index lies outside the entry list, including when entries is empty.
		if (selectedIndex >= 0 && selectedIndex <= entries.size() - 1) {
			PacketSender.getInstance().sendByteShortValue((byte) (selectedIndex), 1);
			entries.elementAt(selectedIndex);
			return;
		}
	}

	/**
	 * Cancel and help send the index with codes 2 and 3, without the range check that onSelect
	 * makes.
	 */
	protected final void onCancel() {
		PacketSender.getInstance().sendByteShortValue((byte) (selectedIndex), 2);
	}

	protected final void onHelp() {
		PacketSender.getInstance().sendByteShortValue((byte) (selectedIndex), 3);
	}

	public final void layoutText(String text) {
		// Wide screens wrap to the box width less 16 pixels, while narrow ones use a fixed 120.
		int wrapWidth = GameCanvas.wideScreen ? listWidth - 16 : 120;
		String[] paragraphs = Trig.split(text, KeyScheduleThread.decrypt(""));
		int totalLines = 0;

		int lineIndex = 0;

		// The first pass counts the wrapped lines so that result is sized exactly, and the second
		// copies them in order, so both passes must wrap at the same width.
		for (int i = 0; i < paragraphs.length; i++)
			totalLines += Fonts.fonts[0].wrapText(paragraphs[i], wrapWidth).length;

		String[] result = new String[totalLines];

		for (int i = 0; i < paragraphs.length; i++) {
			String[] lines = Fonts.fonts[0].wrapText(paragraphs[i], wrapWidth);
			for (int j = 0; j < lines.length; j++) {
				result[lineIndex] = lines[j];
				lineIndex++;
			}
		}

		textLines = result;

		// Narrow screens size the box from the line count: one line gives height 35 centred on the
		// font height, and n lines give n times (lineHeight - 3) plus 5, capped at 150, with the
		// top kept at least 5.
		if (!GameCanvas.wideScreen) {
			if (textLines.length == 1) {
				listHeight = 35;
				listY = GameCanvas.screenHeight / 2 - Fonts.fonts[0].getHeight() / 2;
			} else {
				listHeight = textLines.length * (BaseScreen.lineHeight - 3) + 5;
				listY = GameCanvas.screenHeight / 2 - (textLines.length * (BaseScreen.lineHeight - 3)) / 2;
			}
			if (listY < 5)
				listY = 5;
			if (listHeight > 150)
				listHeight = 150;
			// The left edge sits 75 pixels left of centre, the same offset initLayout uses for the
			// slots.
			listX = GameCanvas.screenWidth / 2 - 75;
		}
		textShown = true;
		if (!GameCanvas.wideScreen) {
			centerItem = cmdHelp;
			leftItem = cmdHelp;
		}
	}

	public final void initLayout() {
		itemX = new int[8];
		itemY = new int[8];
		// This local offsetX shadows the field: it centres a 150-pixel block, and the field's
		// shift is subtracted from it in the loop below.
		int offsetX = GameCanvas.screenWidth / 2 - 75;
		int offsetY = GameCanvas.screenHeight / 2 - 75;

		// Slot positions relative to the top-left of the block.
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

		offsetY += 12;
		if (!GameCanvas.wideScreen)
			this.offsetX = 0;

		// On a 640 by 360 wide screen slot 0 lands at x 10 + 245 - 76 = 179 and y 72 + 105 + 12 =
		// 189.
		for (int i = 0; i < itemX.length; i++) {
			itemX[i] = itemX[i] + offsetX - this.offsetX;
			itemY[i] = itemY[i] + offsetY;
		}

		// Also empties entries and resets scrolling, selection and text, so calling it again
		// clears the menu contents.
		scroller.reset();
		entries = new Vector();
		selectedIndex = 0;
		textLines = new String[] { "" };
	}

	private void drawTextBox(Graphics g) {
		g.setColor(25695);
		g.fillRect(listX - 5, listY + 10, listWidth, listHeight - 10);
		g.setColor(16774720);
		g.drawRect(listX - 5, listY + 10, listWidth, listHeight - 10);

		if (!textShown && infoText != null && GameCanvas.wideScreen) {
			String[] parts = Trig.split(infoText, CipherTableWorker.decryptString(""));
			for (int i = 0; i < parts.length; i++)
				Fonts.fonts[0].drawText(g, parts[i], listX, listY + i * 14 + 14, 0);
			return;
		}
	}

	private void drawMenuContents(Graphics g) {
		GameCanvas.resetGraphics(g);

		// Wide panels always draw the box so the slot info appears; narrower panels draw nothing
		// until text has been laid out.
		if (menuWidth >= 300) {
			drawTextBox(g);
			if (!textShown)
				return;
		} else {
			if (!textShown)
				return;
			drawTextBox(g);
		}

		// The scroller gets the full line count and the box size, and the graphics clip is set to
		// the box before the lines are drawn lineHeight - 3 pixels apart.
		scroller.configure(textLines.length, BaseScreen.lineHeight, listX, listY, listWidth - 2, listHeight - 10, true, 0);
		scroller.applyClipAndOrigin(g, listX - 3, listY + 10, listWidth - 2, listHeight - 15);

		for (int i = 0; i < textLines.length; i++)
			Fonts.fonts[0].drawText(g, textLines[i], listX, listY + i * (BaseScreen.lineHeight - 3) + 14, 0);
	}

	public final void paint(Graphics g) {
		// Drawn first so this panel appears over the screen beneath.
		if (subView != null)
			subView.paint(g);

		GameResources.drawPanel(g, menuX, menuY, menuWidth, menuHeight, 0, title, false, 0);
		// The centre sprite sits offsetX pixels into the panel on wide screens and at its middle
		// otherwise.
		int lockOffset = GameCanvas.wideScreen ? offsetX : menuWidth / 2;
		ImageCache.drawSpriteAt(g, (short) 8214, menuX + lockOffset, GameCanvas.screenHeight / 2 + 12, 3);

		// Reset every frame so that only the current selection supplies info.
		infoText = null;
		int selectedX = 0;
		int selectedY = 0;

		// Each non-null entry is drawn at its own posX and posY with sprite 8200 plus its count;
		// the selected one also gets a 16 by 30 highlight and builds infoText from its title, a
		// separator and a label for type 0, 1 or 2.
		for (int i = 0; i < entries.size(); i++) {
			Slot slot;
			if ((slot = (Slot)entries.elementAt(i)) == null)
				continue;

			if (selectedIndex == i) {
				g.setColor(25695);
				g.fillRect(slot.posX, slot.posY, 16, 30);
				g.setColor(16774720);
				g.drawRect(slot.posX, slot.posY, 16, 30);
				selectedX = slot.posX;
				selectedY = slot.posY;
				String header = "";
				if (slot.type == 1)
					header = CipherTableWorker.decryptString("");
				if (slot.type == 0)
					header = CipherTableWorker.decryptString("");
				if (slot.type == 2)
					header = CipherTableWorker.decryptString("");
				infoText = slot.title + CipherTableWorker.decryptString("") + header;
			}

			ImageCache.drawSpriteAt(g, (short) (slot.count + 8200), slot.posX, slot.posY, 0);
		}

		drawMenuContents(g);

		// On narrow screens the selected slot's info is shown as a tooltip above it
		if (infoText != null && !GameCanvas.wideScreen && !textShown) {
			String[] parts = Trig.split(infoText, CipherTableWorker.decryptString(""));
			// The tooltip takes the width of the wider of the two parts, is centred 16 pixels
			// right of the slot's x, and starts 16 pixels above it.
			int titleWidth = Fonts.fonts[0].stringWidth(parts[0]);
			int hintWidth = Fonts.fonts[0].stringWidth(parts[1]);
			int width = titleWidth < hintWidth ? hintWidth : titleWidth;
			g.setColor(1593912);
			g.fillRect(selectedX + 16 - width / 2 - 3, selectedY - 16, width + 5, 30);
			g.setColor(16772608);
			g.drawRect(selectedX + 16 - width / 2 - 3, selectedY - 16, width + 5, 30);
			Fonts.fonts[0].drawText(g, parts[0], selectedX + 16, selectedY - 15, 2);
			Fonts.fonts[0].drawText(g, parts[1], selectedX + 16, selectedY, 2);
		}

		// Painted last so the base screen's items appear on top.
		super.paint(g);
	}

	public final void onEnter() {
		if (subView != null)
			subView.onEnter();

		// Scrolling only advances while no overlay is active.
		if (GameCanvas.overlay == null) {
			scroller.update();
			scroller.tick();
		}

		super.onEnter();
	}

	/**
	 * Keys 2 and 8 move the scroller by 50 pixels, clamped to 0 and maxScrollX, and only one of
	 * them is handled per call.
	 */
	private void scrollByKeys() {
		if (GameCanvas.keysPressed[2]) {
			GameCanvas.keysPressed[2] = false;
			scroller.posX -= 50;
			if (scroller.posX < 0) {
				scroller.posX = 0;
				return;
			}
		} else if (GameCanvas.keysPressed[8]) {
			GameCanvas.keysPressed[8] = false;
			scroller.posX += 50;
			if (scroller.posX > scroller.maxScrollX)
				scroller.posX = scroller.maxScrollX;
		}
	}

	public final void handleInput() {
		// Keys 4 and 6 step the selection with wraparound, so going left from 0 with five entries
		// gives 4; with no entries, left leaves the index at -1.
		if (textShown && !GameCanvas.wideScreen) {
			scrollByKeys();
		} else {
			if (GameCanvas.keysPressed[4]) {
				GameCanvas.keysPressed[4] = false;
				selectedIndex--;
				if (selectedIndex < 0)
					selectedIndex = entries.size() - 1;
				// On wide screens a selection change also hides the laid-out text and resets
				// scrolling.
				if (GameCanvas.wideScreen) {
					textShown = false;
					scroller.reset();
				}
			}
			if (GameCanvas.keysPressed[6]) {
				GameCanvas.keysPressed[6] = false;
				selectedIndex++;
				if (selectedIndex > entries.size() - 1)
					selectedIndex = 0;
				if (GameCanvas.wideScreen) {
					textShown = false;
					scroller.reset();
				}
			}
			if (GameCanvas.wideScreen)
				scrollByKeys();
		}

		// A tap inside one of the eight hit areas consumes the press, selects that slot, clears
		// the text and runs the centre soft key's action.
		if ((GameCanvas.wideScreen || !textShown) && GameCanvas.pointerPressed) {
			for (int i = 0; i < itemX.length; i++) {
				if (GameCanvas.pointerX >= itemX[i] && GameCanvas.pointerX <= itemX[i] + 15 && GameCanvas.pointerY >= itemY[i] && GameCanvas.pointerY <= itemY[i] + 30) {
					GameCanvas.pointerPressed = false;
					textShown = false;
					scroller.reset();
					selectedIndex = i;
					if (!textShown && centerItem != null)
						centerItem.action.execute();
					break;
				}
			}
		}

		super.handleInput();
	}

	public final void show() {
		super.show();
	}

	/**
	 * Remembered so that paint and onEnter keep driving that screen underneath.
	 */
	public final void switchTo(BaseScreen screen) {
		this.subView = screen;
		super.switchTo(screen);
	}

	/**
	 * These static accessors let command classes in the package read the private state and clear
	 * textShown.
	 */
	static boolean isTextShown(ItemMenuScreen screen) {
		return screen.textShown;
	}

	static void clearTextShown(ItemMenuScreen screen, boolean value) {
		screen.textShown = false;
	}

	static int getSelectedIndex(ItemMenuScreen screen) {
		return screen.selectedIndex;
	}

	public static void initStatics() {}

	public static void clearState() {
		instance = null;
	}
   public void clearSelection() {
   }
}
