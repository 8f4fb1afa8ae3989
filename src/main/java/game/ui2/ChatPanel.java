/*
 * Singleton chat screen drawn over whichever screen was showing when it was activated, with a row
 * of tabs that each hold up to 50 wrapped text lines. appendMessage routes text to the default tab
 * or to a tab named after the given label, creating that tab when none matches, and keeps the view
 * at the newest line while it was following. handleInput switches tabs with wrap-around and moves
 * topLine; onHide eases the drawn offset towards the target, and paint draws only the lines that
 * fall in the text area at 14 px per line. Scroll state is static and describes only the current
 * tab, so refreshCurrentTab must run whenever selectedIndex changes.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatPanel
extends BaseScreen {

	public static ChatPanel instance;
	private Vector tabs;
	/**
	 * Index of currentTab in tabs; the static accessors below let other classes in the package
	 * change it, followed by selectCurrentTabOf.
	 */
	private int selectedIndex = 1;
	private BaseScreen background;
	private int tabWidth = 60;
	private int tabHeight = 20;
	private int tabPitch = 10;
	private int panelWidth;
	private int panelHeight;
	private int panelX;
	private int panelY;
	/**
	 * Target pixel offset of the text; scrollOffset is the offset actually drawn and is moved
	 * towards it in onHide.
	 */
	private static int scrollY;
	private static int scrollOffset;
	/**
	 * Carries the low 4 bits of each easing step into the next call, so small distances are not
	 * lost to the shift.
	 */
	private static int scrollVelocity;
	private static int scrollDelta;
	private static int maxScroll;
	/**
	 * Line index the view is centred on, kept between minLine and the line count minus minLine.
	 */
	private static int topLine;
	private static int minLine;
	private static int textAreaHeight;
	private MenuSlot currentTab;
	private MenuSlot defaultTab;
	private EditField input;
	/**
	 * Set to 1 when a message for a non-default tab arrives while this panel is not the shown
	 * screen; activate clears it.
	 */
	public static byte dirty;

	public static void cinitclone() {
		topLine = 0;
		dirty = 0;
	}


	public static ChatPanel getInstance() {
		if (instance == null) {
			instance = new ChatPanel();
		}
		return instance;
	}

	public final void activate() {
		// Captured before super.activate so paint can draw the previous screen behind the panel.
		this.background = GameCanvas.screen;
		this.refreshCurrentTab();
		dirty = 0;
		System.currentTimeMillis();
		super.activate();
		this.onEnter();
	}

	public ChatPanel() {
		this.leftItem = new MenuItem(Strings.get(""), new MenuAction5(this));
		this.input = new EditField();
		// Runs before tabs exists, so its updateLayout returns early; it still sets panelHeight,
		// which refreshCurrentTab needs a few lines later.
		this.onEnter();
		this.input.active = true;
		this.tabs = new Vector();
		this.defaultTab = new MenuSlot(Strings.get(""), null, null, false);
		this.selectedIndex = 0;
		this.defaultTab.items = new Vector();
		this.tabs.addElement(this.defaultTab);
		this.refreshCurrentTab();
		this.updateLayout();
	}

	public final void onEnter() {
		// Panel is inset 24 px on left, right and top and leaves 40 px below.
		this.panelWidth = GameCanvas.screenWidth - 48;
		this.panelHeight = GameCanvas.screenHeight - 64;
		this.panelY = 24;
		this.panelX = 24;
		this.input.fieldX = this.panelX + 4;
		// Input box sits inside the panel bottom: 20 px high with its top 25 px above the panel's
		// lower edge.
		this.input.fieldY = this.panelY + this.panelHeight - 25;
		this.input.fieldHeight = 20;
		this.input.fieldWidth = this.panelWidth - 8;
		this.updateLayout();
	}

	public final void updateLayout() {
		if (this.tabs == null) {
			return;
		}
		if (this.currentTab == null) {
			return;
		}
		this.tabPitch = 20;
		// Chosen so the last tab, placed at (size - 1) * tabPitch, ends at panelWidth - 1: with
		// panelWidth 192 and 3 tabs, tabWidth = 192 - 60 + 20 - 1 = 151.
		this.tabWidth = this.panelWidth - this.tabPitch * this.tabs.size() + this.tabPitch - 1;
		// When the current label plus 15 px does not fit, the tab is widened and the other tabs
		// overlap more: width 160 in a 192 panel with 3 tabs gives pitch 16.
		if (this.tabWidth < Fonts.renderer.width(this.currentTab.label) + 15) {
			this.tabWidth = Fonts.renderer.width(this.currentTab.label) + 15;
			this.tabPitch = (this.panelWidth - this.tabWidth) / (this.tabs.size() - 1);
		}
		if (this.tabs.size() == 1) {
			this.tabWidth = this.panelWidth - 1;
		}
	}

	/**
	 * Matches by label and stops the tab flashing; if several tabs match, the last one wins, and
	 * no match leaves the selection unchanged. Scroll limits and soft keys are not refreshed here.
	 */
	public final void selectTab(String label) {
		int n = 0;
		while (n < this.tabs.size()) {
			MenuSlot menuSlot;
			if ((menuSlot = (MenuSlot)this.tabs.elementAt(n)).label.equals(label)) {
				menuSlot.flashing = false;
				this.currentTab = menuSlot;
				this.selectedIndex = n;
			}
			++n;
		}
	}

	public final void appendMessage(String string, String string2) {
		MenuSlot menuSlot;
		// A null label or the default tab's label sends the text to the default tab.
		if (string2 != null && !string2.equals(this.defaultTab.label)) {
			menuSlot = null;
			int n = 0;
			while (n < this.tabs.size()) {
				MenuSlot menuSlot2;
				if ((menuSlot2 = (MenuSlot)this.tabs.elementAt(n)).label.equals(string2)) {
					menuSlot = menuSlot2;
					break;
				}
				++n;
			}
			if (this != GameCanvas.screen) {
				dirty = 1;
			}
		} else {
			menuSlot = this.defaultTab;
		}
		// no tab for this sender yet: open one
		if (menuSlot == null) {
			// New tabs are editable and take the input field's soft menu as their secondary
			// action.
			menuSlot = new MenuSlot(string2, new MenuItem(CipherWorker.decrypt(""), new ReturnAction2(this)), this.input.softMenu, true);
			menuSlot.items = new Vector();
			this.tabs.addElement(menuSlot);
			this.updateLayout();
		}
		// Taken before adding lines, so it reflects whether the view was at the bottom before this
		// message.
		boolean follow = topLine >= menuSlot.items.size() - minLine;
		if (!string.equals("")) {
			// Text is wrapped to 20 px less than the panel width; an empty string adds no lines
			// but still creates a missing tab.
			String[] stringArray = Fonts.wrapper.wrap(string, this.panelWidth - 20);
			int n = 0;
			while (n < stringArray.length) {
				menuSlot.items.addElement(stringArray[n]);
				// Each added line past 50 drops the oldest, so a tab never holds more than 50
				// lines.
				if (menuSlot.items.size() > 50) {
					menuSlot.items.removeElementAt(0);
				}
				++n;
			}
		}
		// Scroll state belongs to the shown tab only, so messages for other tabs stop here.
		if (menuSlot != this.currentTab) {
			return;
		}
		// keep following the newest line when the view is at the bottom, or while the lines don't fill it yet
		if (follow && topLine < this.currentTab.items.size() - minLine) {
			topLine = this.currentTab.items.size() - minLine;
			// Centres topLine in the text area: topLine 20 and area 140 give scrollY 280 - 70 =
			// 210.
			scrollY = topLine * 14 - textAreaHeight / 2;
		}
		// Allows 50 px past the last line: 20 lines in a 140 px area give maxScroll 280 - 140 + 50
		// = 190; a negative result becomes 0.
		if ((maxScroll = this.currentTab.items.size() * 14 - textAreaHeight + 50) >= 0) return;
		maxScroll = 0;
	}

	protected final void submitInput() {
		if (this.input.getText().equals("")) {
			return;
		}
		System.currentTimeMillis();
		// Tabs whose label equals this decrypted constant send the text with sendStringThree and
		// show no local echo; other tabs echo it prefixed with the player's name and send it with
		// the tab label.
		if (this.currentTab.label.equals(CipherWorker.decrypt(""))) {
			PacketSender.getInstance().sendStringThree(this.input.getText());
		} else {
			this.appendMessage(new StringBuffer(String.valueOf(GameCanvas.playScreen.player.name)).append(CipherWorker.decrypt("")).append(this.input.getText()).toString(), this.currentTab.label);
			PacketSender.getInstance().sendStringPair(this.currentTab.label, this.input.getText());
		}
		this.input.setText("");
	}

	private void refreshCurrentTab() {
		this.currentTab = (MenuSlot)this.tabs.elementAt(this.selectedIndex);
		this.currentTab.flashing = false;
		// Editable tabs give 21 px of the text area to the input field.
		textAreaHeight = this.panelHeight - this.tabHeight;
		if (this.currentTab.editable) {
			textAreaHeight = this.panelHeight - this.tabHeight - 21;
		}
		if ((maxScroll = this.currentTab.items.size() * 14 - textAreaHeight + 50) < 0) {
			maxScroll = 0;
		}
		scrollY = 0;
		scrollOffset = 0;
		// Half the usable area in lines: a 156 px area gives (146 / 2) / 14 = 5, so topLine starts
		// at 5 and scrollY at 0.
		minLine = (textAreaHeight - 10) / 2 / 14;
		topLine = minLine;
		this.centerItem = this.currentTab.primaryAction;
		this.rightItem = this.currentTab.secondaryAction;
	}

	public final void paint(Graphics graphics) {
		// Undoes the translate(0, -scrollOffset) left by the previous paint, so offsets do not
		// pile up between frames.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		this.background.paint(graphics);
		GameCanvas.resetClip(graphics);
		super.paint(graphics);
		int x = this.panelX;
		int y = this.panelY;
		int width = this.panelWidth;
		int height = this.panelHeight;
		graphics.setColor(277044);
		graphics.fillRect(x, y + this.tabHeight, width, height - this.tabHeight);
		int n = 0;
		while (n < 3) {
			graphics.setColor(GameAssets.borderColors[n]);
			graphics.drawRect(x + n, y + n + this.tabHeight, width - (n << 1) - 1, height - (n << 1) - this.tabHeight - 1);
			++n;
		}
		// tabs to the right of the selected one, back to front
		n = this.tabs.size() - 1;
		while (n > this.selectedIndex) {
			MenuSlot menuSlot = (MenuSlot)this.tabs.elementAt(n);
			int n2 = 0;
			while (n2 < 3) {
				graphics.setColor(GameAssets.borderColors[n2]);
				graphics.drawRect(x + n2 + n * this.tabPitch, y + n2, this.tabWidth - (n2 << 1), this.tabHeight - (n2 << 1));
				++n2;
			}
			// cost counts 0..10 on every paint, so a flashing tab shows its highlight for the
			// upper half of each cycle.
			++menuSlot.cost;
			if (menuSlot.cost > 10) {
				menuSlot.cost = 0;
			}
			if (menuSlot.flashing && menuSlot.cost >= 5) {
				graphics.setColor(573098);
				graphics.fillRect(x + 3 + this.tabPitch * n, y + 3, this.tabWidth - 5, this.tabHeight - 3);
			} else {
				graphics.setClip(x + this.tabPitch * n + this.tabWidth - this.tabPitch, y, this.tabPitch - 2, this.tabHeight);
				graphics.drawImage(GameAssets.hudImages[2], x + this.tabPitch * n + 3 + this.tabWidth - 70, y + 3, 0);
				graphics.setClip(x, y, width, height);
			}
			--n;
		}
		// tabs up to and including the selected one
		n = 0;
		while (n <= this.selectedIndex) {
			int n2 = 0;
			while (n2 < 3) {
				graphics.setColor(GameAssets.borderColors[n2]);
				graphics.drawRect(x + n2 + n * this.tabPitch, y + n2, this.tabWidth - (n2 << 1), this.tabHeight - (n2 << 1));
				++n2;
			}
			MenuSlot menuSlot = (MenuSlot)this.tabs.elementAt(n);
			++menuSlot.cost;
			if (menuSlot.cost > 10) {
				menuSlot.cost = 0;
			}
			if (menuSlot.flashing && menuSlot.cost >= 5) {
				graphics.setColor(573098);
				// The selected tab's highlight reaches 4 px lower so it joins the panel body.
				graphics.fillRect(x + 3 + this.tabPitch * n, y + 3, this.tabWidth - 5, this.tabHeight - 3 + (n == this.selectedIndex ? 4 : 0));
			} else if (n == this.selectedIndex) {
				graphics.setClip(x + this.tabPitch * n + 3, y, this.tabWidth - 5, this.tabHeight + 3);
				n2 = 0;
				// The HUD strip is tiled every 70 px across the selected tab: a width of 151 needs
				// 151 / 70 + 1 = 3 copies.
				while (n2 < this.tabWidth / 70 + 1) {
					graphics.drawImage(GameAssets.hudImages[2], x + 3 + this.tabPitch * n + n2 * 70, y + 3, 0);
					++n2;
				}
			} else {
				graphics.setClip(x + this.tabPitch * n, y, this.tabPitch, this.tabHeight);
				graphics.drawImage(GameAssets.hudImages[2], x + this.tabPitch * n + 3, y + 3, 0);
			}
			graphics.setClip(x - 4, y - 4, width + 8, height + 9);
			++n;
		}
		graphics.drawImage(GameAssets.hudImages[0], x - 2 + this.tabPitch * this.selectedIndex, y - 2, 0);
		// Transform 2 mirrors the 18x19 corner and anchor 24 is TOP|RIGHT, giving the selected
		// tab's right corner.
		graphics.drawRegion(GameAssets.hudImages[0], 0, 0, 18, 19, 2, x + 3 + this.tabWidth + this.tabPitch * this.selectedIndex, y - 2, 24);
		n = 0;
		while (n < 2) {
			int n2 = 0;
			while (n2 < 2) {
				graphics.setColor(GameAssets.borderColors[n == 0 ? n2 + 1 : 2 - n2]);
				graphics.fillRect(x + this.selectedIndex * this.tabPitch + (n2 + 1) + (this.tabWidth - 3) * n, y + this.tabHeight - 8 + 6 + (n == 0 ? n2 : 1 - n2), 1, 3);
				++n2;
			}
			++n;
		}
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// Bottom corners reuse the same region rotated 270 and 180 degrees, anchored BOTTOM|LEFT
		// (36) and BOTTOM|RIGHT (40).
		graphics.drawRegion(GameAssets.hudImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
		graphics.drawRegion(GameAssets.hudImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
		Fonts.renderer.drawText(graphics, this.currentTab.label, this.panelX + this.tabWidth / 2 + this.selectedIndex * this.tabPitch, this.panelY + this.tabHeight / 2 - 5, 2);
		if (this.currentTab.editable && !GameCanvas.board.active) {
			this.input.drawField(graphics);
		}
		graphics.setClip(this.panelX, this.panelY + this.tabHeight + 5, this.panelWidth - 3, textAreaHeight - 9);
		graphics.translate(0, -scrollOffset);
		if (this.currentTab.items.size() > 0) {
			// draw only the lines inside the visible area
			int first = scrollOffset / 14;
			int last = first + textAreaHeight / 14 + 1;
			if (last >= this.currentTab.items.size()) {
				last = this.currentTab.items.size();
			}
			int n2 = first;
			while (n2 < last) {
				String string = (String)this.currentTab.items.elementAt(n2);
				Fonts.wrapper.drawLine(graphics, string, this.panelX + 8, this.panelY + n2 * 14 + this.tabHeight + 3, 0);
				++n2;
			}
		}
	}

	public final boolean onKeyPressed(int keyCode) {
		// Keys reach the input field only on an editable tab, with the field active and the board
		// inactive; the superclass sees every key either way.
		if (!this.currentTab.editable) return super.onKeyPressed(keyCode);
		if (!this.input.active) return super.onKeyPressed(keyCode);
		if (GameCanvas.board.active) return super.onKeyPressed(keyCode);
		this.input.keyPressed(keyCode);
		return super.onKeyPressed(keyCode);
	}

	public final void onHide() {
		// Besides forwarding to the background, each call moves the drawn offset about a quarter
		// of the way to the target: a gap of 40 gives velocity 160, offset +10, and 160 & 15
		// leaves 0.
		this.background.onHide();
		// ease the scroll offset towards its target
		if (scrollOffset != scrollY) {
			scrollDelta = scrollY - scrollOffset << 2;
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}
	}

	public final void handleInput() {
		if (this.currentTab.editable && !GameCanvas.board.active) {
			this.input.update();
		}
		boolean moved = false;
		// left / right switch tabs, wrapping around
		if (GameCanvas.isKeyPressed(4)) {
			--this.selectedIndex;
			if (this.selectedIndex < 0) {
				this.selectedIndex = this.tabs.size() - 1;
			}
			this.refreshCurrentTab();
		} else if (GameCanvas.isKeyPressed(6)) {
			++this.selectedIndex;
			if (this.selectedIndex >= this.tabs.size()) {
				this.selectedIndex = 0;
			}
			this.refreshCurrentTab();
		}
		// up / down scroll the text
		if (GameCanvas.keysHeld[2]) {
			if (--topLine < minLine) {
				topLine = minLine;
			}
			moved = true;
		} else if (GameCanvas.keysHeld[8]) {
			// Down advances only while the drawn offset is still below maxScroll, then is capped
			// at the line count minus minLine.
			if (scrollOffset < maxScroll) {
				++topLine;
			}
			if (topLine > this.currentTab.items.size() - minLine) {
				topLine = this.currentTab.items.size() - minLine;
			}
			moved = true;
		}
		if (moved) {
			// Target offset is clamped to 0..maxScroll, so topLine near either end does not scroll
			// past the text.
			if ((scrollY = topLine * 14 - textAreaHeight / 2) < 0) {
				scrollY = 0;
			}
			if (scrollY > maxScroll) {
				scrollY = maxScroll;
			}
		}
		super.handleInput();
	}

	static int getSelected(ChatPanel chatPanel) {
		return chatPanel.selectedIndex;
	}

	static Vector getTabs(ChatPanel chatPanel) {
		return chatPanel.tabs;
	}

	static void setSelected(ChatPanel chatPanel, int n) {
		chatPanel.selectedIndex = n;
	}

	static void selectCurrentTabOf(ChatPanel chatPanel) {
		chatPanel.refreshCurrentTab();
	}

	static BaseScreen getBackground(ChatPanel chatPanel) {
		return chatPanel.background;
	}

	/**
	 * Drops the singleton and zeroes the shared scroll state, so the next getInstance builds a
	 * fresh panel.
	 */
	public static void clears() {
		ChatPanel.instance = null;
		ChatPanel.scrollY = 0;
		ChatPanel.scrollOffset = 0;
		ChatPanel.scrollVelocity = 0;
		ChatPanel.scrollDelta = 0;
		ChatPanel.maxScroll = 0;
		ChatPanel.topLine = 0;
		ChatPanel.minLine = 0;
		ChatPanel.textAreaHeight = 0;
		ChatPanel.dirty = 0;
	}

	static {
		Bootstrap.setup(83);
		ChatPanel.cinitclone();
	}
}
