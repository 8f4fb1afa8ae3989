/*
 * A six-tab popup menu drawn over a parent screen, with each tab listing Unit2 entries from the
 * shared static tabLists. Tab 1 can instead show a five-row dropdown form or a one-row text field,
 * whose values sendChoice sends through PacketSender. onEnter computes the panel layout and
 * creates the scrollers and buttons, so it must run before paint, input handling or resetState.
 * handleInput moves focus between the tab bar (readOnly true) and the rows, onHide advances the
 * arrow animations and applies scroller selection, and updateActionButton rebuilds the bottom
 * button dataCounts after each tab or focus change. runAction either opens a chooser for the
 * selected form row or builds the wrapped detail text that paint shows through drawDetail in a
 * scrollable window.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TabMenuScreen extends BaseScreen {
	/**
	 * Scroller for the main row area; onHide copies its selected index into selectedRow, and
	 * onEnter recreates it on every entry.
	 */
	private ListScroller scrollList;
	/**
	 * Scroller for the detail window; it drives subIndex only while detailOpen is true.
	 */
	private ListScroller detailScroll;
	/**
	 * One Vector of Unit2 per tab, indexed by tabIndex; all reads here use elements 0 to 5.
	 */
	public static Vector tabLists;
	/**
	 * Tab titles; the length of this array is the wraparound bound whenever tabIndex steps left or
	 * right.
	 */
	private static String[] tabNames;
	public static short[] tabCounts;
	public static short[] tabLevels;
	/**
	 * Row labels for tab 1, indexed by pageMode: entry 0 holds five labels matching the five
	 * dropdowns, entry 1 holds the single text-input label.
	 */
	private static String[][] itemLabels;
	/**
	 * Choices for dropdown 1; recipeIndex selects one, and codeTable at the same position gives
	 * the byte that sendChoice sends.
	 */
	private static String[] menuItems;
	/**
	 * Parallel to menuItems, with 19 entries each, so a menu position maps straight to the code
	 * sent.
	 */
	private static byte[] codeTable;
	private static String[] optionNames;
	private static String[] valueNames;
	/**
	 * Width of the widest form label plus 5 pixels, computed in onEnter so that form values are
	 * never drawn over the labels.
	 */
	private static short labelWidth;

	/**
	 * Index of the highlighted row in the current tab, or -1 when no row is highlighted.
	 */
	public int selectedRow;
	/**
	 * Highlighted line in the detail window; it wraps within detailLines.
	 */
	private int subIndex;
	private int panelX;
	private int panelY;
	private int panelWidth;
	private int panelHeight;
	private int detailX;
	private int detailY;
	private int detailWidth;
	private int detailHeight;
	/** 选中行箭头的动画偏移 */
	private int arrowOffset;
	/**
	 * Current tab, from 0 to 5; resetState puts it back to 1.
	 */
	private int tabIndex;
	/** 下拉菜单1-菜单选项 */
	private int recipeIndex;
	/** 下拉菜单2-输入的数值 */
	private int countValue = 1;
	/** 下拉菜单3-选项 */
	private int levelIndex;
	/** 下拉菜单4-取值 */
	private int typeIndex;
	/** 下拉菜单5-数值（0-15） */
	private int extraValue = 0;
	private MenuItem backButton;
	private MenuItem actionButton;
	private MenuItem closeButton;
	public BaseScreen parentScreen;

	/** 为 true 时第1页显示下拉菜单表单，为 false 时显示列表 */
	private boolean listMode = true;

	/** 为 true 时焦点在标签栏上，左右键切换标签页 */
	private boolean readOnly;
	/** 表单模式 0:发送下拉菜单选项 1:发送输入文本 */
	private byte pageMode = 0;

	/** 详情窗口的文本行 */
	private String[] detailLines = { "" };
	public String inputText = "";

	/** 详情窗口是否打开 */
	public boolean detailOpen;
	/** 左右箭头的动画偏移 */
	private int leftSlide;
	private int rightSlide;
	private Image arrowImage = null;
	/**
	 * One entry per slot of the unit shown in the detail window; -1 marks an empty slot, which
	 * drawDetail draws without a face.
	 */
	private byte[] slotBytes;
	/**
	 * Amount drawn at the panel's lower right; a positive value also keeps tab 4's action button
	 * labelled when that tab's list is empty.
	 */
	public static long gold;
	static {
		Loader.loadData(125);
		cinitclone();
	}
	/**
	 * Rebuilds every static table to its starting values; clears undoes this, so it must run again
	 * after clears before any instance is constructed or painted.
	 */
	public static void cinitclone() {
		tabLists = new Vector();
		tabNames = new String[] { Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text("") };
		tabCounts = new short[6];
		tabLevels = new short[6];
		itemLabels = new String[][] {
				{ Strings.text(""), Strings.text(""),
						Strings.text(""), Strings.text(""), Strings.text("") },
				{ Strings.text("") }, new String[0] };
		menuItems = new String[] { Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text("") };
		codeTable = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18, 19 };
		optionNames = new String[] { Strings.text(""), Strings.text(""),
				Strings.text(""), Strings.text(""),
				Strings.text("") };
		valueNames = new String[] { Strings.text(""), Strings.text(""), Strings.text(""),
				Strings.text("") };
		gold = 0;

	}
	/**
	 * Returns the screen to tab 1 in form mode with default dropdown values; it touches scrollList
	 * and detailScroll, which exist only after onEnter has run once.
	 */
	public final void resetState() {
		selectedRow = -1;
		subIndex = 0;
		tabIndex = 1;
		listMode = true;
		// In compact mode focus starts in the rows; otherwise it starts on the tab bar.
		readOnly = !GameCanvas.compactMode;
		recipeIndex = 0;
		levelIndex = 0;
		typeIndex = 0;
		countValue = 1;
		detailOpen = false;
		detailLines = new String[] { "" };
		scrollList.reset();
		detailScroll.reset();
		updateActionButton();
	}
	/**
	 * Each construction appends six empty tab lists to the shared static Vector, and tabs read
	 * elements 0 to 5.
	 */
	public TabMenuScreen() {

		backButton = new MenuItem("", new NoopAction7(this));
		tabLists.addElement(new Vector());
		tabLists.addElement(new Vector());
		tabLists.addElement(new Vector());
		tabLists.addElement(new Vector());
		tabLists.addElement(new Vector());
		tabLists.addElement(new Vector());
	}
	public final void activate() {
		onEnter();
		super.activate();
	}
	/**
	 * Keeps the screen being left, so that paint and onHide can draw it and tick it underneath
	 * this popup.
	 */
	public final void switchTo(BaseScreen fromScreen) {
		parentScreen = fromScreen;
		onEnter();
		super.switchTo(fromScreen);
	}
	public final void onEnter() {
		if (GameCanvas.compactMode) {
			itemLabels[1][0] = ResourceStrings.get("");
		}
		if (arrowImage == null) {
			try {
				arrowImage = Image.createImage(ResourceStrings.get(""));
			} catch (Exception e) {

			}
		}
		// The panel fills the screen less 6 by 30 pixels, capped at 320 by 240, centred and lifted
		// 10 pixels but never above y=8; a 240x320 screen gives width 234, height 240, panelX 3
		// and panelY 30.
		int width = GameCanvas.screenWidth - 6;
		int height = GameCanvas.screenHeight - 30;
		if (width > 320)
			width = 320;
		if (height > 240)
			height = 240;
		panelWidth = width;
		panelHeight = height;
		panelX = GameCanvas.screenWidth / 2 - panelWidth / 2;
		panelY = GameCanvas.screenHeight / 2 - panelHeight / 2 - 10;
		if (panelY < 8)
			panelY = 8;
		// The detail window is capped at 200 by 180 and centred; on a 240x320 screen it becomes
		// 200 by 180 at (20, 70).
		detailWidth = GameCanvas.screenWidth - 40;
		if (detailWidth > 200)
			detailWidth = 200;
		detailHeight = GameCanvas.screenHeight - 80;
		if (detailHeight > 180)
			detailHeight = 180;
		detailX = GameCanvas.screenWidth / 2 - detailWidth / 2;
		detailY = GameCanvas.screenHeight / 2 - detailHeight / 2;
		if (detailY < 5)
			detailY = 5;
		// 标签列宽度 = 最宽标签 + 5
		labelWidth = 0;
		for (int i = 0; i < itemLabels[0].length; i++) {
			if (labelWidth < Fonts.fonts[0].textWidth(itemLabels[0][i])) {
				labelWidth = (short) Fonts.fonts[0].textWidth(itemLabels[0][i]);
			}
		}
		labelWidth += 5;
		selectedRow = -1;
		readOnly = !GameCanvas.compactMode;
		detailOpen = false;
		recipeIndex = 0;
		levelIndex = 0;
		typeIndex = 0;
		countValue = 1;
		// Buttons and scrollers are recreated on each entry, which drops any earlier scroll
		// position.
		centerItem = new MenuItem(GameCanvas.compactMode ? "" : ResourceStrings.get(""), new RefreshPanelAction(this));
		rightItem = new MenuItem(ResourceStrings.get(""), new ShadowAction(this));

		actionButton = new MenuItem(ResourceStrings.get(""), new CollectAction(this));
		closeButton = new MenuItem(ResourceStrings.get(""), new RefreshAction4(this));
		scrollList = new ListScroller();
		scrollList.reset();
		detailScroll = new ListScroller();
		detailScroll.reset();
		updateActionButton();
		super.onEnter();
		if (GameCanvas.compactMode) {
			updateActionButton();
			panelHeight -= 10;
		}
	}
	/**
	 * Adds the two extra entries only when focus is in the rows, and closes the detail window
	 * first.
	 */
	public final void addActions(Vector menuItems) {
		if (readOnly)
			return;
		detailOpen = false;
		menuItems.addElement(new MenuItem(ResourceStrings.get(""), new ScheduleAction(this)));
		menuItems.addElement(new MenuItem(ResourceStrings.get(""), new HostAction(this)));
	}

	/**
	 * A unit whose title equals the current player's name only gets an information dialog; any
	 * other unit gets a confirmation choice that carries its list index.
	 */
	public final void onItemSelected(int index, Unit2 unit2) {
		if (unit2.title.equals(GameCanvas.playScreen.currentPlayer.playerName)) {
			GameCanvas.showDialogSafe(CipherWorker.decrypt(""));
			return;
		}
		GameCanvas.showChoice(CipherWorker.decrypt(""), new ShowMessageAction3(this, index));
	}
	/**
	 * Builds detailLines for the selected unit only when focus is in the rows or compact mode is
	 * on, and does nothing for an empty tab. The first time a unit is shown, its sent flag is set
	 * and its xPos goes out once with the player id, so reopening the detail sends nothing more.
	 */
	protected final void buildDetail() {
		Vector list = (Vector) tabLists.elementAt(tabIndex);
		if (!readOnly || GameCanvas.compactMode) {
			if (list.size() == 0)
				return;
			subIndex = 0;
			Unit2 unit2 = null;
			if (selectedRow >= 0 && selectedRow < list.size()) {
				unit2 = (Unit2) list.elementAt(selectedRow);
				if (!unit2.sent) {
					unit2.sent = true;
					PacketSender.getInstance().sendTwoShorts(unit2.xPos,
							GameCanvas.playScreen.currentPlayer.playerId);
				}
			}
			String[] wrappedLines = { "" };
			if (unit2 != null) {
				// For a unit with slots, slotBytes starts as all -1. The first child of kind 3
				// then fills the first slotWidth entries with its code, read from codeMap at
				// itemCode minus 10; the break means later kind-3 children are ignored.
				if (unit2.slotCount > 0) {
					int totalSlots = unit2.slotCount;
					slotBytes = new byte[totalSlots];
					for (int i = 0; i < totalSlots; i++) {
						slotBytes[i] = -1;
					}
					byte slotIndex = 0;
					for (int i = 0; i < unit2.children.size(); i++) {
						ItemSlot itemSlot = (ItemSlot) unit2.children.elementAt(i);
						if (itemSlot.getKind(false) == 3) {
							for (int j = 0; j < unit2.slotWidth; j++) {
								slotBytes[slotIndex++] = GameAssets.codeMap[itemSlot.getItemCode() - 10];
							}
							break;
						}
					}
				}
				// Text is wrapped 10 pixels narrower than the window so that lines clear the
				// 4-pixel left inset and the right edge.
				wrappedLines = Fonts.fonts[0].wrapText(unit2.describe(false), detailWidth - 10);
			}
			detailLines = new String[] { "" };
			detailLines = wrappedLines;
			detailOpen = true;
		}
	}

	/**
	 * Shows a message instead of the input dialog when the unit's type passes the slot 9 test or
	 * durationMin is above 0. Otherwise it builds two numeric fields, attaches RangeCheckAction
	 * with both fields and the unit to the confirm button, sets PanelSwitcher as the dialog
	 * overlay, and switches the dialog in with GameCanvas.storage as the previous screen.
	 */
	protected final void openInputDialog() {
		Vector availableUnits = (Vector) tabLists.elementAt(tabIndex);
		if (selectedRow >= 0 && selectedRow < availableUnits.size()) {
			Unit2 unit2 = (Unit2) availableUnits.elementAt(selectedRow);

			if (Unit2.isOne(unit2.getTypeDef().slots[9]) || unit2.durationMin > 0) {
				GameCanvas.showDialogSafe(Strings.text(""));
				return;
			}

			EditField dropdown1Field = new EditField(10, 40, 120, fontHeight);
			dropdown1Field.setInputMode(3);
			dropdown1Field.active = true;
			dropdown1Field.setText(Strings.text(""));

			EditField softkeyField = new EditField(10, 75, 120, fontHeight);
			softkeyField.setInputMode(3);
			softkeyField.setText(Strings.text(""));

			DialogScreen.getInstance().rightItem = dropdown1Field.softMenu;
			DialogScreen.getInstance().init(GameCanvas.centerX - 70, GameCanvas.screenHeight - fontHeight - 120, 140, 100,
					Strings.text(""), new MenuItem(Strings.text(""),
							new RangeCheckAction(dropdown1Field, softkeyField, unit2)));
			DialogScreen.getInstance().overlay = new PanelSwitcher(dropdown1Field, softkeyField);
			DialogScreen.getInstance().switchTo(GameCanvas.storage);
		}
	}
	/**
	 * One-pixel line, 2 pixels wider than the panel, drawn between list entries.
	 */
	private void drawSeparator(Graphics graphics, int x, int y) {
		graphics.setColor(9605778);
		graphics.fillRect(x, y, panelWidth + 2, 1);
	}
	/**
	 * The parent screen is drawn first so this panel sits over it; then come the header, gold, the
	 * current tab's body and finally the detail window on top.
	 */
	public final void paint(Graphics graphics) {
		if (parentScreen != null)
			parentScreen.paint(graphics);
		GameCanvas.resetClip(graphics);
		GameAssets.drawTiledPanel(graphics, panelX, panelY, panelWidth, panelHeight);
		graphics.setColor(7961465);
		graphics.fillRect(GameCanvas.centerX - 51, panelY + 7, 102, 22);
		// The colour of the header box shows whether focus is on the tab bar.
		graphics.setColor(!readOnly ? 2368548 : 30611);
		graphics.fillRect(GameCanvas.centerX - 50, panelY + 8, 100, 20);
		Fonts.fonts[0].drawText(graphics, tabNames[tabIndex], GameCanvas.screenWidth / 2, panelY + 10, 2);

		// The arrows beside the title are offset by leftSlide and rightSlide, so a tab change
		// nudges them outward and onHide eases them back; the right arrow is the same 11x7 region
		// drawn with the mirror transform.
		graphics.drawImage(GameAssets.doorImage, GameCanvas.centerX - 40 + leftSlide, panelY + 17, 3);
		graphics.drawRegion(GameAssets.doorImage, 0, 0, 11, 7, 2, GameCanvas.centerX + 40 + rightSlide, panelY + 17, 3);
		int firstIndex = 0;
		int secondIndex = 0;
		Fonts.numberFonts[0].drawText(graphics, (new StringBuffer(String.valueOf(gold))).append(Strings.text("")).toString(),
				panelX + panelWidth - 4, panelY + panelHeight - 12, 1);
		if (tabIndex == 1) {
			// Form rows sit rowHeight+10 apart, starting 40 pixels below the panel top.
			int itemHeight = rowHeight + 10;
			firstIndex = panelY + 40;
			if (listMode) {
				scrollList.configure(itemLabels[0].length, itemHeight, panelX + 6, panelY + 40, panelWidth,
						panelHeight - 40, true, 0);
				scrollList.clipAndTranslate(graphics, panelX + 6, panelY + 40, panelWidth - 12, panelHeight - 55);
				for (int i = 0; i < itemLabels[pageMode].length; i++) {
					Fonts.fonts[0].drawText(graphics, itemLabels[pageMode][i], panelX + 6, firstIndex + i * itemHeight, 0);
				}
				int newValue;
				String[][] strings = new String[][] {
						{ this.menuItems[recipeIndex], (new StringBuffer(String.valueOf(countValue))).toString(),
								optionNames[levelIndex], valueNames[typeIndex],
								(new StringBuffer(String.valueOf(extraValue))).toString() },
						{ inputText.equals("") ? Strings.text("") : inputText } };
				// 下拉菜单4所用的字体：索引 1 与 3 互换
				if (typeIndex == 1) {
					newValue = 3;
				} else if (typeIndex == 3) {
					newValue = 1;
				} else {
					newValue = typeIndex;
				}
				for (int i = 0; i < strings[pageMode].length; i++) {
					// Values start at the screen centre minus 40, pushed right if that would
					// overlap the labels. With screen width 240, panelX 3 and labelWidth 45,
					// max(80, 54) gives 80, so the arrows sit at 80 and 180 and the value is
					// centred at 130.
					int textX = GameCanvas.screenWidth / 2 - 40 <= panelX + 6 + labelWidth ? panelX + 6 + labelWidth
							: GameCanvas.screenWidth / 2 - 40;
					String text = strings[pageMode][i];
					Fonts font = Fonts.fonts[i == 3 ? newValue : 0];
					int idx = i;
					int rowY = firstIndex + i * itemHeight;
					// On the selected row both arrows move outward by arrowOffset, which onHide
					// cycles so that they pulse.
					graphics.drawImage(GameAssets.doorImage,
							textX + 100 + (this.selectedRow == idx ? this.arrowOffset : 0),
							rowY + 7, 3);
					graphics.drawRegion(GameAssets.doorImage, 0, 0, 11, 7, 2, textX
							- (this.selectedRow == idx ? this.arrowOffset : 0), rowY + 7, 3);
					font.drawText(graphics, text, textX + 50, rowY, 2);
				}
			} else {
				// Once sendChoice has cleared listMode, tab 1 shows its unit list instead of the
				// form.
				drawItems(graphics, (Vector) tabLists.elementAt(1), true);
			}
		} else {
			drawItems(graphics, (Vector) tabLists.elementAt(tabIndex), false);
		}
		if (detailOpen)
			drawDetail(graphics);
		super.paint(graphics);
	}
	/**
	 * Each entry is three text rows plus 10 pixels tall. For each visible entry it draws the
	 * highlight, the badge image when badgeCount is positive, a separator, the frame, the info
	 * lines and the template icon.
	 */
	private void drawItems(Graphics target, Vector items, boolean use4Lines) {
		int lines = 3;
		int itemHeight = rowHeight * lines + 10;
		scrollList.configure(items.size(), itemHeight, panelX + 6, panelY + 40, panelWidth, panelHeight - 40, true,
				0);
		scrollList.clipAndTranslate(target, panelX + 6, panelY + 40, panelWidth - 12, panelHeight - 55);
		Unit2 item = null;
		Unit2 unit2 = null;
		boolean isSelected = false;
		for (int i = 0; i < items.size(); i++) {
			item = (Unit2) items.elementAt(i);
			int itemY = panelY + 40 + i * itemHeight;
			ItemData2 data2 = GameAssets.findUnitTemplate(item.templateId);
			// Entries are skipped when, after subtracting the scroll offset displayX, they end
			// above panelY+30 or start below the panel's bottom.
			if (itemY + itemHeight - scrollList.displayX < panelY + 30
					|| itemY - scrollList.displayX > panelY + panelHeight) {
				continue;
			}
			if (selectedRow == i) {
				target.setColor(34949);
				target.fillRect(panelX - 1, itemY - 5, panelWidth - 2, itemHeight);
				isSelected = true;
			}
			if (item.badgeCount > 0) {
				target.drawImage(arrowImage, panelX + 12, itemY + 20, 0);
			}
			drawSeparator(target, panelX, itemY - 5);
			target.drawImage(GameAssets.frameImage, panelX + 6, itemY, 0);
			String[] infoLines = item.getInfoLines();
			for (int j = 0; j < infoLines.length; j++) {
				// A leading digit picks the line's font and is stripped, so "2abc" draws "abc" in
				// font 2; digits 5 to 9 fall back to font 0. A line without a leading digit is
				// drawn whole in font 0, and every line must be non-empty because charAt(0) is
				// read.
				byte fontIndex = (byte) (infoLines[j].charAt(0) - 48);
				int textStart = 1;
				if (!ItemGridScreen2.isDigit(infoLines[j].charAt(0))) {
					fontIndex = 0;
					textStart = 0;
				}
				Fonts.fonts[fontIndex >= 5 ? (byte) 0 : fontIndex].drawText(target,
						infoLines[j].substring(textStart), 30 + panelX, itemY + j * rowHeight + 2, 0);
			}
			IconCache.drawIcon(target, data2.iconIndex, 16 + panelX, itemY + 8);
		}
		// Closing separator below the last entry.
		drawSeparator(target, panelX, (panelY + 40) + items.size() * itemHeight - 5);
		if (isSelected && (selectedRow == 0 || selectedRow == 1)) {
			GameCanvas.resetClip(target);
			items.elementAt(selectedRow);
		}

	}
	/**
	 * Draws a border and a body fill, then the lines, each rowHeight+2 tall, scrolled by
	 * detailScroll.
	 */
	private void drawDetail(Graphics target) {
		GameCanvas.resetClip(target);
		target.setColor(16774720);
		target.fillRect(detailX - 1, detailY - 1, detailWidth + 2, detailHeight + 2);
		target.setColor(25695);
		target.fillRect(detailX, detailY, detailWidth, detailHeight);
		detailScroll.configure(detailLines.length, rowHeight + 2, detailX, detailY, detailWidth,
				detailHeight, true, 0);
		detailScroll.clipAndTranslate(target, detailX, detailY, detailWidth, detailHeight);
		int yOffset = 0;
		for (int lineIndex = 0; lineIndex < detailLines.length; lineIndex++) {
			// Before the second line, slot boxes are drawn 20 pixels apart with a face for each
			// filled slot, and every later line moves down 18 pixels to make room.
			if (lineIndex == 1) {
				if (slotBytes != null && slotBytes.length > 0) {
					for (int i = 0; i < slotBytes.length; i++) {
						target.drawImage(GameAssets.wallImage, detailX + 12 + i * 20,
								detailY + 12 + yOffset, 3);
						if (slotBytes[i] != -1) {
							GameAssets.drawFace(target, slotBytes[i], detailX + 12 + i * 20,
									detailY + 12 + yOffset);
						}
					}
					yOffset += 18;
				}
			}
			// Empty lines draw nothing but keep their vertical space; otherwise the same
			// leading-digit font rule as in drawItems applies.
			if (!detailLines[lineIndex].equals("")) {
				byte lineColor = (byte) (detailLines[lineIndex].charAt(0) - 48);
				int textStart = 1;
				if (!ItemGridScreen2.isDigit(detailLines[lineIndex].charAt(0))) {
					lineColor = 0;
					textStart = 0;
				}
				Fonts.fonts[lineColor >= 5 ? (byte) 0 : lineColor].drawText(target,
						detailLines[lineIndex].substring(textStart), detailX + 4,
						detailY + 4 + lineIndex * (rowHeight + 2) + yOffset, 0);
			}
		}
	}

	/**
	 * Ticks the parent, then the animations, one step per call: arrowOffset runs 5, 4, 3, 2, 1 and
	 * restarts, leftSlide climbs to 0 and rightSlide falls to 0. Scroller input is applied only
	 * when no overlay or board is showing.
	 */
	public final void onHide() {
		if (parentScreen != null)
			parentScreen.onHide();
		if (arrowOffset > 0)
			--arrowOffset;
		if (arrowOffset <= 0)
			arrowOffset = 5;
		if (leftSlide < 0)
			++leftSlide;
		if (rightSlide > 0)
			--rightSlide;
		if (GameCanvas.overlay == null && !GameCanvas.board.active) {
			if (detailOpen) {
				SelectionState selectionState = this.detailScroll.update();
				if (selectionState.active || selectionState.changed)
					subIndex = selectionState.selectedIndex;
				this.detailScroll.animate();
			} else {
				SelectionState selection = this.scrollList.update();
				if (selection.active || selection.changed)
					selectedRow = selection.selectedIndex;
				// A held touch in the panel body below the header strip is consumed, and runs the
				// center button's action if the scroller reports a selected row.
				if (GameCanvas.isTouchIn(this.panelX, this.panelY + 30, this.panelWidth, this.panelHeight - 30)
						&& GameCanvas.pointerHeld) {
					GameCanvas.pointerHeld = false;
					if (selection.selectedIndex != -1 && this.centerItem != null)
						this.centerItem.action.execute();
				}
				this.scrollList.animate();
			}
		}

		super.onHide();
	}

	/**
	 * While readOnly, keys 4 and 6 step through the tabs with wraparound (0 back to 5) and key 8
	 * moves focus to the first row. Otherwise keys 2 and 8 move the row, or the detail line while
	 * the detail window is open.
	 */
	public final void handleInput() {
		int height;
		Vector list;
		if (readOnly) {
			if (GameCanvas.keysPressed[4]) {
				GameCanvas.keysPressed[4] = false;
				tabIndex--;
				if (tabIndex < 0)
					tabIndex = TabMenuScreen.tabNames.length - 1;
				leftSlide = -5;
				scrollList.reset();
				selectedRow = -1;
				updateActionButton();
			} else if (GameCanvas.keysPressed[6]) {
				GameCanvas.keysPressed[6] = false;
				tabIndex++;
				if (tabIndex > TabMenuScreen.tabNames.length - 1)
					tabIndex = 0;
				rightSlide = 5;
				scrollList.reset();
				selectedRow = -1;
				updateActionButton();
			}
			if (GameCanvas.keysPressed[8]) {
				GameCanvas.keysPressed[8] = false;
				selectedRow = 0;
				readOnly = false;
				updateActionButton();
			}
		} else {
			list = (Vector) TabMenuScreen.tabLists.elementAt(tabIndex);
			height = list.size();
			// In tab 1's form, moving up past row 0 returns focus to the tab bar, and moving down
			// past the last label for the current pageMode wraps to row 0.
			if (listMode && tabIndex == 1) {
				if (GameCanvas.keysPressed[2]) {
					GameCanvas.keysPressed[2] = false;
					selectedRow--;
					if (selectedRow <= -1) {
						selectedRow = -1;
						readOnly = true;
						updateActionButton();
					}
					// Scrolls so that the row's pixel offset, selectedRow times stepSize, is
					// centred.
					scrollList.centerOn(selectedRow * scrollList.stepSize);
				} else if (GameCanvas.keysPressed[8]) {
					GameCanvas.keysPressed[8] = false;
					selectedRow++;
					if (selectedRow > itemLabels[pageMode].length - 1)
						selectedRow = 0;
					scrollList.centerOn(selectedRow * scrollList.stepSize);
				}
			} else if (!readOnly) {
				if (GameCanvas.keysPressed[2]) {
					GameCanvas.keysPressed[2] = false;
					if (detailOpen) {
						subIndex--;
						if (subIndex < 0)
							subIndex = detailLines.length - 1;
						detailScroll.centerOn(subIndex * detailScroll.stepSize);
					} else {
						selectedRow--;
						if (selectedRow <= -1) {
							selectedRow = -1;
							readOnly = true;
						}
						updateActionButton();
						scrollList.centerOn(selectedRow * scrollList.stepSize);
					}
				} else if (GameCanvas.keysPressed[8]) {
					GameCanvas.keysPressed[8] = false;
					if (detailOpen) {
						subIndex++;
						if (subIndex > detailLines.length - 1) {
							subIndex = 0;
						}
						detailScroll.centerOn(subIndex * detailScroll.stepSize);
					} else {
						// Wraps to 0 past the last unit; with an empty tab, selectedRow goes from
						// -1 to 0, which is greater than height-1 = -1, so it stays 0.
						selectedRow++;
						if (selectedRow > height - 1)
							selectedRow = 0;
						updateActionButton();
						scrollList.centerOn(selectedRow * scrollList.stepSize);
					}
				}
			}
		}

		super.handleInput();
		// The touch handling below is skipped while an overlay, the board or the detail window is
		// up.
		if (GameCanvas.overlay != null || GameCanvas.board.active || detailOpen)
			return;
		switch (this.tabIndex) {
		case 0:
			// On tab 0, a touch in the value column selects that row and runs the center action.
			// The column is 100 pixels wide and four rows of rowHeight+10 tall from panelY+30;
			// with rowHeight 14, a tap 50 pixels down gives row 50/24 = 2.
			if (GameCanvas.pointerHeld && GameCanvas.isTouchIn(
					GameCanvas.screenWidth / 2 - 40 <= this.panelX + 6 + this.labelWidth ? this.panelX + 6 + this.labelWidth
							: GameCanvas.screenWidth / 2 - 40,
					this.panelY + 30, 100, 4 * (rowHeight + 10))) {
				int row = 0;
				row = (GameCanvas.pointerY - (this.panelY + 30)) / (rowHeight + 10);
				GameCanvas.pointerHeld = false;
				this.updateActionButton();
				if (row < 0 || row > 3) {
					break;
				}
				this.selectedRow = row;
				if (this.centerItem != null) {
					this.centerItem.action.execute();
				}
			}
			break;
		default:
			break;
		}
		// Any other touch moves focus into the rows. A tap in the top 25 pixels of the panel
		// changes tab according to which side of the screen centre it lands on, and then the first
		// row is selected if the tab has entries and none was selected.
		if (GameCanvas.pointerHeld) {
			readOnly = false;
			GameCanvas.pointerHeld = false;
			if (GameCanvas.pointerY >= this.panelY && GameCanvas.pointerY <= this.panelY + 25) {
				if (GameCanvas.pointerX > this.panelX
						&& GameCanvas.pointerX < GameCanvas.screenWidth / 2) {
					tabIndex--;
					if (tabIndex < 0)
						tabIndex = TabMenuScreen.tabNames.length - 1;
					leftSlide = -5;
					scrollList.reset();
					selectedRow = -1;
					updateActionButton();
				} else if (GameCanvas.pointerX < GameCanvas.screenWidth / 2 + panelWidth / 2
						&& GameCanvas.pointerX > GameCanvas.screenWidth / 2) {
					tabIndex++;
					if (tabIndex > TabMenuScreen.tabNames.length - 1)
						tabIndex = 0;
					rightSlide = 5;
					scrollList.reset();
					selectedRow = -1;
					updateActionButton();
				}
			}
			if (((Vector) tabLists.elementAt(tabIndex)).size() > 0 && selectedRow == -1) {
				selectedRow = 0;
			}
			updateActionButton();
		}
	}

	/**
	 * Switches tab 1 to its list view, then sends the form. Dropdown mode sends five values: the
	 * count, the code for the chosen menu entry, typeIndex, levelIndex made 1-based, and
	 * extraValue; text mode sends only inputText.
	 */
	public final void sendChoice() {
		listMode = false;
		selectedRow = -1;
		if (pageMode == 0) {
			PacketSender.getInstance().sendSixBytes(countValue,
					codeTable[recipeIndex],
					typeIndex,
					levelIndex + 1,
					extraValue
			);
		} else if (pageMode == 1) {
			PacketSender.getInstance().sendStringSeven(inputText);
		}
	}

	/**
	 * Does nothing while DialogScreen is current. In tab 1's form the selected row picks what
	 * opens: a chooser board for rows 0, 2 and 3, the shop input for row 1, and 16 numbered
	 * choices from 0 to 15 for row 4; the text page opens the shop input with ReadInputAction.
	 */
	public final void runAction() {
		Vector items2;
		if (GameCanvas.screen == DialogScreen.getInstance())
			return;
		if (tabIndex == 1) {
			if (!listMode) {
				if (GameCanvas.compactMode) {
					items2 = new Vector();
					items2.addElement(closeButton);
					GameCanvas.board.setItems(items2, 2);
					return;
				}
				buildDetail();
				return;
			}
			items2 = new Vector();
			Vector items3 = null;
			if (pageMode == 0) {
				switch (selectedRow) {
				case 0:
					for (int i4 = 0; i4 < menuItems.length; i4++) {
						items2.addElement(new MenuItem(menuItems[i4],
								new SelectAction5(this)));
					}
					GameCanvas.board.setItems(items2, 2);
					return;
				case 1:
					GameCanvas.shop.openInput(ResourceStrings.get(""), new ParseIndexAction(this),
							3, 3, true);
					Shop inputShop;
					// The shop becomes the overlay, which blocks the touch handling in handleInput
					// and the scroller updates in onHide until it is cleared.
					GameCanvas.overlay = inputShop = GameCanvas.shop;
					return;
				case 2:
					for (int i4 = 0; i4 < optionNames.length; i4++) {
						items2.addElement(new MenuItem(optionNames[i4],
								new RefreshListAction(this)));
					}
					GameCanvas.board.setItems(items2, 2);
					return;
				case 3:
					for (int i4 = 0; i4 < valueNames.length; i4++) {
						items2.addElement(new MenuItem(valueNames[i4],
								new ApplyValueAction(this)));
					}
					GameCanvas.board.setItems(items2, 2);
					return;
				case 4:
					for (int i4 = 0; i4 < 16; i4++) {
						items2.addElement(
								new MenuItem((new StringBuffer(ResourceStrings.get("")))
										.append(i4).toString(), new ClearScoreAction(this)));
					}
					GameCanvas.board.setItems(items2, 2);
					break;

				}
			} else if (pageMode == 1 && selectedRow > -1) {
				GameCanvas.shop.openInput(ResourceStrings.get(""), new ReadInputAction(this),
						0, 25, true);
				Shop inputShop;
				GameCanvas.overlay = inputShop = GameCanvas.shop;
			}
			return;
		}
		// In compact mode the other tabs show only a close button in the board, in place of the
		// detail window.
		if (GameCanvas.compactMode) {
			items2 = new Vector();
			items2.addElement(closeButton);
			GameCanvas.board.setItems(items2, 2);
			return;
		}
		buildDetail();
	}

	/**
	 * Replaces tab 3's list with a fresh result of Unit2.getAvailableUnits; updateActionButton
	 * calls this whenever tab 3 is current.
	 */
	public static void resetTab() {
		tabLists.setElementAt(Unit2.getAvailableUnits(), 3);
	}

	/**
	 * 在第0页，或第1页的列表模式下，焦点不在标签栏且选中条目的 badgeCount 大于 0 时返回 true。
	 */
	public final boolean canAct() {
		Unit2 selectedItem;
		if (tabIndex == 0) {
			if (((Vector) tabLists.elementAt(tabIndex)).size() > 0 && !readOnly
					&& selectedRow < ((Vector) TabMenuScreen.tabLists.elementAt(tabIndex)).size()) {
				// Checked before elementAt because selectedRow is -1 when no row is highlighted.
				if (selectedRow < 0)
					return false;
				if ((selectedItem = (Unit2) ((Vector) tabLists.elementAt(tabIndex))
						.elementAt(selectedRow)).badgeCount > 0)
					return true;
			}
		} else if (tabIndex == 1 && !listMode && ((Vector) tabLists.elementAt(tabIndex)).size() > 0
				&& !readOnly
				&& selectedRow < ((Vector) TabMenuScreen.tabLists.elementAt(tabIndex)).size()) {
			if (selectedRow < 0)
				return false;
			if ((selectedItem = (Unit2) ((Vector) tabLists.elementAt(tabIndex))
					.elementAt(selectedRow)).badgeCount > 0)
				return true;
		}
		return false;
	}
	/**
	 * 根据当前标签页和选中状态，设置 dataCounts 中的底部操作按钮。
	 */
	public final void updateActionButton() {
		Vector items;
		if (tabIndex == 3) {
			resetTab();
		}
		// Takes the first case that matches: an act button when canAct holds, an unlabelled no-op
		// while focus is on the tab bar, and a selection button when entries exist. With an empty
		// list and focus in the rows, dataCounts keeps its previous value.
		if (tabIndex == 0) {
			if (canAct()) {
				dataCounts = new MenuItem(CipherWorker.decrypt(""), new ShowMenuAction3(this));
				return;
			} else if (readOnly) {
				dataCounts = new MenuItem("", new NoOpAction3(this));
				return;
			} else if (((Vector) tabLists.elementAt(tabIndex)).size() > 0) {
				dataCounts = new MenuItem(CipherWorker.decrypt(""), new SelectItemAction5(this));
				return;
			}
		} else if (tabIndex == 1) {
			dataCounts = new MenuItem(CipherWorker.decrypt(""), new ActionMenuBuilder(this));
			return;

		} else if (tabIndex == 2) {
			dataCounts = backButton;
			return;

		} else if (tabIndex == 3) {
			dataCounts = actionButton;
			return;

		} else if (tabIndex == 4) {
			// Tab 4's button is unlabelled only when its list is empty and gold is zero or less.
			if ((items = (Vector) tabLists.elementAt(tabIndex)).size() <= 0 && gold <= 0) {
				dataCounts = new MenuItem("", new NoopAction(this));
				return;

			}
			dataCounts = new MenuItem(CipherWorker.decrypt(""), new BuildMenuAction(this, items));
			return;

		} else if (tabIndex == 5) {
			if (((Vector) tabLists.elementAt(tabIndex)).size() != 0 && !readOnly) {
				dataCounts = new MenuItem(CipherWorker.decrypt(""), new MenuAction(this));
				return;
			} else {
				dataCounts = new MenuItem("", new NoopAction2(this));
				return;
			}
		}
	}
	/**
	 * Rebuilding sends nothing again, because buildDetail sends only for units whose sent flag is
	 * still false.
	 */
	public final void refreshDetail() {
		if (detailOpen)
			buildDetail();
	}

	/**
	 * Package-level accessors that give other classes in game.ui2 access to this screen's private
	 * form values and mode flags.
	 */
	static int getTabIndex(TabMenuScreen screen) {

		return screen.tabIndex;
	}

	static void setRecipeIndex(TabMenuScreen screen, int value) {

		screen.recipeIndex = value;
	}

	static void setCountValue(TabMenuScreen screen, int value) {

		screen.countValue = value;
	}

	static int getCountValue(TabMenuScreen screen) {

		return screen.countValue;
	}

	static void setLevelIndex(TabMenuScreen screen, int value) {

		screen.levelIndex = value;
	}

	static void setTypeIndex(TabMenuScreen screen, int value) {

		screen.typeIndex = value;
	}

	static void setExtraValue(TabMenuScreen screen, int value) {

		screen.extraValue = value;
	}

	static boolean isReadOnly(TabMenuScreen screen) {

		return screen.readOnly;
	}

	static boolean isListMode(TabMenuScreen screen) {

		return screen.listMode;
	}

	static byte getPageMode(TabMenuScreen screen) {

		return screen.pageMode;
	}

	static void setPageMode(TabMenuScreen screen, byte value) {

		screen.pageMode = value;
	}

	/**
	 * Sets listMode to false whatever flag is passed.
	 */
	static void clearListMode(TabMenuScreen screen, boolean flag) {

		screen.listMode = false;
	}
	/**
	 * Drops every static table and zeroes gold; tabLists stays null until cinitclone runs again.
	 */
	public static void clears() {
		tabLists = null;
		tabNames = null;
		tabCounts = null;
		tabLevels = null;
		itemLabels = null;
		menuItems = null;
		codeTable = null;
		optionNames = null;
		valueNames = null;
		labelWidth = 0;
		gold = 0;
	}
	/**
	 * Bottom action button, replaced by updateActionButton on each tab or focus change.
	 */
	public MenuItem dataCounts;
	public int fontHeight;
	public short id;
	public int listIndex;
	public boolean listOpen;
	public boolean menuOpen;
	public boolean needsRefresh;
	public boolean pendingBack;
	public int rowHeight;
	public int selectedItem;
	public int selectedLevel;
	public Object selection;
	public boolean updatePending;
	public void clearPendingBack() {}
}
