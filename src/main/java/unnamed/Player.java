/*
 * A singleton list screen that draws a panel of entries over another screen. setItems stores the
 * entries, picks a row height by mode and computes the scroll limit; show resets selection and
 * scroll and remembers the screen beneath. handleInput turns drags, taps and up/down keys into a
 * selected row and a scroll target, then eases the shared static scroll position toward that
 * target each frame. paint draws the underlying screen, the panel and a title that swings sideways
 * when too wide, then hands the rows to one of three painters chosen by mode. buildCommands opens
 * a popup menu whose entries depend on mode, and onSelect routes a chosen entry by mode.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Scroll offsets and the selection are static fields, so every instance shares them; clears resets
 * them together with the singleton.
 */
public final class Player extends BaseScreen {
	public static Player instance;
	public Vector items, extraItems;
	private int panelWidth;
	private int panelHeight;
	private int itemHeight;
	private int mode;
	/**
	 * scrollTarget is the wanted vertical offset in pixels and scrollPos the offset currently
	 * drawn; scrollVelocity keeps the sub-pixel remainder between frames.
	 */
	private static int scrollTarget;
	private static int scrollPos;
	private static int scrollVelocity;
	private static int scrollDelta;
	/**
	 * Content height minus the visible height (panelHeight - 32), floored at 0. For example, 10
	 * rows of 40 with panelHeight 264 give 400 - 232 = 168.
	 */
	public static int maxScroll;
	public static int selectedIndex;
	private String title;
	/**
	 * Set to -1 by setItems when the vector is empty, and to 0 by the constructor and show.
	 */
	public byte state;
	/**
	 * Screen painted beneath this panel and given onEnter every frame; show fills it with
	 * GameCanvas.gameScreen when it is null.
	 */
	private BaseScreen subScreen;
	/**
	 * scrollPos captured at the first frame of a drag, so the drag moves relative to where the
	 * list was.
	 */
	private int dragStart;
	private boolean dragging;
	/**
	 * Horizontal offsets for marquee text that is too wide; each paired direction field is 1 while
	 * moving left and -1 while moving right.
	 */
	private int textScroll;
	private int scrollDir;
	private int titleX;
	private int itemTextScroll;
	private int listScrollDir;
	private int rowScroll;
	private int rowScrollDir;
	/**
	 * Three labels indexed by creature.rank in mode 6, built once on the first mode-6 setItems.
	 */
	private String[] optionLabels;

	public Player() {
		this.state = 0;
		this.dragStart = 0;
		this.dragging = false;
		this.textScroll = 0;
		this.scrollDir = 1;
		this.titleX = 25;
		this.itemTextScroll = 0;
		this.listScrollDir = 1;
		this.rowScroll = 0;
		this.rowScrollDir = 1;
		// Tapping the already selected row runs centerItem's action, or rightItem's when there is
		// no center item.
		this.leftItem=new MenuItem(Labels.decryptString(""),new ClearStateAction(this));
		this.centerItem=new MenuItem(Labels.decryptString(""),new SelectElementCommand(this));
		this.rightItem=new MenuItem(Labels.decryptString(""),new RefreshAction7(this));

	}

	public static void cinitclone() {
		selectedIndex = 0;
	}

	public static Player getInstance() {
		if (instance == null) {
			instance = new Player();
		}
		return instance;
	}

	/**
	 * Returns early when already current, so reshowing keeps the selection and scroll.
	 */
	public final void show() {
		if (GameCanvas.currentScreen == this) {
			return;
		}
		selectedIndex = 0;
		state = 0;
		scrollTarget = 0;
		scrollPos = 0;
		if (this.subScreen == null) {
			this.subScreen = GameCanvas.gameScreen;
		}
		super.show();
		// Runs after super.show so panel size and maxScroll match the current screen size.
		this.onShow();

	}

	public final void onShow() {
		// The panel sits 20 px in from the top-left. On a 240x320 screen it is 199x264.
		this.panelWidth = GameCanvas.screenWidth - 41;
		this.panelHeight = GameCanvas.screenHeight - 56;
		if ((this.maxScroll = this.items.size() * this.itemHeight - (this.panelHeight - 32)) < 0) {
			maxScroll = 0;
		}

	}

	/**
	 * Modes 1, 3, 4 and 5 get ChatSendAction, with SendScoreAction before it in mode 5. Mode 0
	 * gets OwnerCommandAction. Mode 1 may add group actions, and mode 2 adds DeleteItemAction only
	 * when the player's rank is 0. The menu opens only if something was added.
	 */
	protected final void buildCommands() {
		final Vector menuItems = new Vector();
		if (this.mode == 4 || this.mode == 3 || this.mode == 5 || mode == 1) {
			if (this.mode == 5) {
				menuItems.addElement(new MenuItem(Strings.decrypt(""), new SendScoreAction(this)));
			}
			menuItems.addElement(new MenuItem(Strings.decrypt(""), new ChatSendAction(this)));

		}
		if (this.mode == 0) {
			menuItems.addElement(new MenuItem(Strings.decrypt(""), new OwnerCommandAction(this)));

		}
		if (this.mode == 1) {
			// Checks entry 0, not the selected one, against the player's group.
			if (((Creature) this.items.elementAt(0)).groupId == ((Actor2) GameCanvas.gameScreen.player).groupId) {
				menuItems.addElement(new MenuItem(Strings.decrypt(""), new StartLoadingAction(this)));
			}
			// Offered only for a selected entry in the player's group, when the player's rank is 0
			// or 1 and the entry is not the player by name.
			if (((Creature) this.items.elementAt(selectedIndex)).groupId == ((Actor2) GameCanvas.gameScreen.player).groupId && (GameCanvas.gameScreen.player.rank == 0 || GameCanvas.gameScreen.player.rank == 1) && !((Creature) this.items.elementAt(selectedIndex)).name.equals(GameCanvas.gameScreen.player.name)) {
				menuItems.addElement(new MenuItem(Strings.decrypt(""), new ShowItemInfoAction(this)));

			}
		} else if (this.mode == 2 && GameCanvas.gameScreen.player.rank == 0) {
			menuItems.addElement(new MenuItem(Strings.decrypt(""), new DeleteItemAction(this)));
		}
		if (menuItems.size() > 0) {
			GameCanvas.menu.open(menuItems, 0);
		}
	}

	/**
	 * Mode 2 opens the entry's lowerKey text in ScrollingTextScreen; mode 5 requests the entry's
	 * group; any other mode opens the field screen with a SaveRecordCommand bound to the entry and
	 * makes it the overlay.
	 */
	public final void onSelect(final Object selectedItem) {
		if (this.mode == 2) {
			ScrollingTextScreen.getInstance().setContent(((LowerKeyEntry) selectedItem).lowerKey, Messages.decrypt(""));
			return;
		}
		if (this.mode == 5) {
			PacketSender.getInstance().requestGroup(((Metadata) selectedItem).groupId);
			return;
		}
		GameCanvas.fieldScreen.show(CipherTableWorker.decryptString(""), new SaveRecordCommand(this, selectedItem), 0, 100, false);
		GameCanvas.overlay = GameCanvas.fieldScreen;
	}

	/**
	 * maxScroll here uses panelHeight from the last onShow; show recomputes it through onShow.
	 */
	public final void setItems(final Vector items, final int mode, final String title) {
		selectedIndex = 0;
		if (items.size() == 0) {
			this.state = -1;
		}
		this.items = items;
		this.mode = mode;
		if (mode == 2) {
			itemHeight = 30;
		} else {
			this.itemHeight = 40;
		}
		this.title = title;
		this.layoutItems();
		if (this.items != null) {
			this.maxScroll = this.items.size() * this.itemHeight - (this.panelHeight - 32);
		}
		if (this.maxScroll < 0) {
			this.maxScroll = 0;
		}
		if (mode == 6 && this.optionLabels == null) {
			this.optionLabels = new String[] { Strings.decrypt(""), Strings.decrypt(""), Strings.decrypt("") };
		}
	}

	/**
	 * Only modes other than 2 and 5 hold Creature entries. Each is put at x 25 and centred in its
	 * row: row 2 with height 40 and offsetY 20 gives 80 + 20 + 10 - 5 = 105.
	 */
	private void layoutItems() {
		if (this.mode != 2 && this.mode != 5) {
			for (int i = 0; i < this.items.size(); ++i) {
				final Creature creature = (Creature) this.items.elementAt(i);
				creature.viewX = 25;
				creature.viewY = (short) (i * this.itemHeight + this.itemHeight / 2 + creature.offsetY / 2 - 5);
			}
		}
	}

	/**
	 * Drags may overscroll by up to 30 px; once easing has nearly settled beyond an end, the
	 * target snaps back to 0 or maxScroll.
	 */
	public final void onEnter() {
		if (Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0) {
			scrollTarget = 0;
		}
		if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > this.maxScroll) {
			scrollTarget = this.maxScroll;
		}
	}

	public final void handleInput() {

		boolean refresh = false;
		int selectX;
		// The list area starts at y 46, just below the title strip.
		if (GameCanvas.isPointerInRect(20, 46, this.panelWidth, this.panelHeight - 24)) {
			if (GameCanvas.pointerDown) {
				if (!dragging) {
					dragStart = scrollPos;
					dragging = true;
				}

				// Dragging the pointer up raises the target, so the content follows the finger. It
				// is clamped to 30 px past either end.
				scrollTarget = dragStart + (GameCanvas.pressY - GameCanvas.pointerY);
				if (scrollTarget < -30) {
					scrollTarget = -30;
				}
				if (scrollTarget > this.maxScroll + 30) {
					scrollTarget = this.maxScroll + 30;
				}
			}
			if (GameCanvas.pointerReleased) {
				GameCanvas.pointerReleased = false;
				dragging = false;
				// A release that moved less than 10 px counts as a tap. The row is (scrollTarget +
				// pointerY - 46) / itemHeight, for example (80 + 130 - 46) / 40 = 4.
				if (Math.abs(selectX = GameCanvas.pressY - GameCanvas.pointerY) < 10) {
					selectX = (scrollTarget + GameCanvas.pointerY - 46) / this.itemHeight;
					if (selectX == selectedIndex) {
						if (centerItem != null) {
							this.centerItem.action.execute();
						} else if (rightItem != null) {
							this.rightItem.action.execute();
						}
					}
					selectedIndex = selectX;
					if (selectedIndex < 0) {
						selectedIndex = 0;
					}
					if (selectedIndex >= this.items.size()) {
						selectedIndex = this.items.size() - 1;
					}
					textScroll = 0;
					refresh = true;
				}
			}
		}
		// Key code 2 moves the selection up and key code 8 moves it down, each wrapping at the
		// ends.
		if (GameCanvas.consumeKey(2)) {
			--selectedIndex;
			if (selectedIndex < 0) {
				selectedIndex = this.items.size() - 1;
			}
			this.textScroll = 0;
			refresh = true;
		} else if (GameCanvas.consumeKey(8)) {
			++selectedIndex;
			if (selectedIndex >= this.items.size()) {
				selectedIndex = 0;
			}
			refresh = true;
			this.textScroll = 0;
		}
		if (refresh) {
			// Centres the selected row in the visible area. Index 5, height 40 and panelHeight 264
			// give 200 - 116 = 84, then it is clamped to [0, maxScroll].
			scrollTarget = selectedIndex * this.itemHeight - (this.panelHeight - 31) / 2;
			if (scrollTarget < 0) {
				scrollTarget = 0;
			}
			if (scrollTarget > this.maxScroll) {
				scrollTarget = this.maxScroll;
			}
		}
		if (scrollPos != scrollTarget) {
			// ease the scroll position toward the target
			scrollDelta = scrollTarget - scrollPos << 2;
			scrollVelocity += scrollDelta;
			scrollPos += scrollVelocity >> 4;
			scrollVelocity &= 0xF;
		}
		super.handleInput();
		// The screen beneath keeps updating while this panel is open.
		if (this.subScreen != null) {
			this.subScreen.onEnter();
		}
	}

	public final void paint(final Graphics graphics) {
		// The screen beneath is painted first so the panel overlays it.
		if (this.subScreen != null) {
			this.subScreen.paint(graphics);
		}
		GameCanvas.resetGraphics(graphics);

		GameResources.drawPanel(graphics, 20, 20, this.panelWidth, this.panelHeight);
		graphics.setClip(25, 20, this.panelWidth - 10, 20);
		final int n = Fonts.fonts[0].stringWidth(title);
		// A title wider than panelWidth - 25 slides left one pixel per frame until titleX <
		// panelWidth - 35 - width, then back right until past 25.
		if (n > this.panelWidth - 25) {
			if (this.scrollDir == 1) {
				--this.titleX;
				if (this.titleX < this.panelWidth - 35 - n) {
					this.scrollDir = -1;
				}
			} else {
				++this.titleX;
				if (this.titleX > 25) {
					this.scrollDir = 1;
				}
			}
		}
		Fonts.fonts[0].drawText(graphics, title, this.titleX, 24, 0);
		GameCanvas.resetGraphics(graphics);
		// Rows are drawn in content coordinates, with row i at y i * itemHeight; the translate by
		// -scrollPos applies the scroll.
		graphics.translate(20, 47);
		graphics.setClip(4, 0, this.panelWidth - 8, this.panelHeight - 31);
		graphics.translate(0, -scrollPos);//转移坐标系
		GameResources.drawSelection(graphics, 4, selectedIndex * this.itemHeight, this.panelWidth - 9, this.itemHeight);
		if (this.mode == 5) {

			int n8;
			// Only visible rows are drawn: from scrollPos / itemHeight through one page plus one,
			// capped at the list size. scrollPos 84, height 40 and panelHeight 264 give rows 2 to
			// 8.
			int n7 = n8 = this.scrollPos / this.itemHeight;

			n8 += this.panelHeight / this.itemHeight + 1;
			if (n8 >= this.items.size()) {
				n8 = this.items.size();
			}
			Metadata listItem;
			for (int i = n7; i < n8; ++i) {
				listItem = (Metadata) this.items.elementAt(i);
				int n9 = 0;
				// When the group has a sprite it is drawn, and the text shifts 12 px right.
				if (listItem.groupId != -1 && ImageCache.getSprite(listItem.groupId) != null) {
					n9 = 12;
					ImageCache.drawSprite(graphics, (short) (listItem.groupId + 1000), 16, i * this.itemHeight + 12);
				}
				final String title = String.valueOf(listItem.title)
						+ Messages.decrypt("");

				String y;
				if (listItem.kind > -1) {
					y = new StringBuffer().append(listItem.kind).toString();
				} else {
					y = Messages.decrypt("");
				}
				final String t23 = String.valueOf(title) + y;

				Fonts.fonts[0].drawText(graphics, t23, 11 + n9, i * this.itemHeight + 4, 0);
				final int n10 = Fonts.fonts[0].stringWidth(t23);
				// The status icon sheet holds 11x11 frames stacked vertically; state picks the
				// frame.
				if (listItem.state > -1) {
					graphics.drawRegion(GameResources.statusIcons, 0, listItem.state * 11, 11, 11, 0, 11 + n9 + 17
							+ n10, i
							* this.itemHeight + 4, 0);
				}
				final String string = String.valueOf(Messages.decrypt("")) + listItem.author
						+ Messages.decrypt("") + listItem.timestamp + Messages.decrypt("")
						+ listItem.details;
				int n12;
				// Only the selected row's second line scrolls, using itemTextScroll.
				if (i == selectedIndex && (n12 = Fonts.fonts[0].stringWidth(string)) > this.panelWidth  - 10 && selectedIndex == i) {
/*
 LEFT MOVE
 */
					if (this.listScrollDir == 1) {
						--this.itemTextScroll;//向左移动
						if (this.itemTextScroll < this.panelWidth  - 20 - n12) {
							this.listScrollDir = -1;
						}
					} else {
						++this.itemTextScroll;
						if (this.itemTextScroll > 5) {
							this.listScrollDir = 1;
						}
					}
				}
				Fonts.fonts[0].drawText(graphics, string, 11 + ((i == selectedIndex) ? this.itemTextScroll : 0), i * this.itemHeight + 20, 0);
			}
		} else if (this.mode == 2) {
			this.paintSubItems(graphics);
		} else {
			this.paintRows(graphics);
		}
		super.paint(graphics);
	}

	/**
	 * Each row shows its label at the top and its lowerKey text 15 px below. When that text is too
	 * wide, only the first wrapped line plus a suffix is shown.
	 */
	private void paintSubItems(final Graphics graphics) {
		LowerKeyEntry chatMessage = null;
		int n2;
		int n = n2 = scrollPos / this.itemHeight;
		n2 += this.panelHeight / this.itemHeight + 1;

		if (n2 >= this.items.size()) {
			n2 = this.items.size();
		}
		for (int i = n2 - 1; i >= n; --i) {
			chatMessage = (LowerKeyEntry) this.items.elementAt(i);
			Fonts.fonts[0].drawText(graphics, chatMessage.label, 7, i * this.itemHeight, 0);
			String s2;
			if (Fonts.fonts[0].stringWidth(chatMessage.lowerKey) > this.panelWidth - 10) {
				s2 = String.valueOf(Fonts.fonts[0].wrapText(chatMessage.lowerKey, this.panelWidth - 10)[0]) + CipherTableWorker.decryptString("");
			} else {
				s2 = chatMessage.lowerKey;
			}
			Fonts.fonts[0].drawText(graphics, s2, 7, i * this.itemHeight + 15, 0);
		}
	}

	/**
	 * Each Creature draws itself at the position set by layoutItems. Beside it go a first line
	 * with name and time span, a rank label in mode 6 for ranks below 3, and current/max values in
	 * mode 7. A second line shows level and equipment.
	 */
	private void paintRows(final Graphics graphics) {
		int n;
		int n2 = n = scrollPos / this.itemHeight;
		n2 += this.panelHeight / this.itemHeight + 1;

		if (n2 >= this.items.size()) {
			n2 = this.items.size();
		}
		for (int i = n; i < n2; ++i) {
			final Creature creature = (Creature) this.items.elementAt(i);
			creature.draw(graphics);
			String s3 = new StringBuffer().append(Strings.decrypt("")).append((creature.level > -1) ? new StringBuffer().append(creature.level).toString() : Strings.decrypt("")).toString();
			for (int j = 0; j < creature.equipment.size(); ++j) {
				final Unit item2 = (Unit) creature.equipment.elementAt(j);
				final ItemInfo itemInfo = GameResources.getItemInfo(item2.itemId);
				// Each equipment piece adds its type name and quantity, plus its bonus when above
				// 0.
				s3 = new StringBuffer().append(s3).append(Strings.decrypt("")).append(TowerType.names[itemInfo.type]).append(Strings.decrypt("")).append(item2.quantity).toString();
				if (item2.bonus > 0) {
					s3 = new StringBuffer().append(s3).append(Strings.decrypt("")).append(item2.bonus).toString();
				}
			}
			int iconOffset = 0;
			// The group sprite goes at x 45, and the first line shifts 8 px right.
			if (creature.groupId != -1 && ImageCache.getSprite((short) (creature.groupId)) != null) {
				iconOffset = 8;
				ImageCache.drawSprite(graphics,(short)( 1000+creature.groupId), 45, i * this.itemHeight + 12);
			}
			final String timeText = GameCanvas.formatTimeSpan(creature.spanStart, creature.spanEnd);
			int n4 = 0;
/*
 * 右侧文字向左移动
 */
			final Fonts nameFont = Fonts.fonts[0];
			final StringBuffer append = new StringBuffer().append(creature.name).append(
					timeText);
			String s4;
			if (this.mode != 6 || creature.rank >= 3) {
				s4 = "";
			} else {
				s4 = new StringBuffer().append(Strings.decrypt(""))
						.append(this.optionLabels[creature.rank]).toString();
			}
			StringBuffer append2 = append.append(s4);
			String s5;
			if (this.mode != 7) {
				s5 = "";
			} else {
				final StringBuffer append3 = new StringBuffer()
						.append(Strings.decrypt("")).append(creature.currentValue)
						.append(Strings.decrypt(""));
				s5 = append3.append(creature.maxValue).toString();
			}
			// The first line's width plus 30 decides whether the selected row's first line
			// scrolls.
			final int n6 = nameFont.stringWidth(append2.append(s5).toString()) + 30;
			if (n6 > this.panelWidth - 55 && selectedIndex == i) {
				if (this.rowScrollDir == 1) {
					--this.rowScroll;
					if (this.rowScroll < this.panelWidth - 65 - n6) {
						this.rowScrollDir = -1;
					}
				} else {
					++this.rowScroll;
					if (this.rowScroll > 5) {
						this.rowScrollDir = 1;
					}
				}
			}
			// Clipping from x 45 keeps the scrolling text off the creature drawn at x 25. The clip
			// y is scrollPos because of the earlier translate.
			graphics.setClip(45, this.scrollPos, this.panelWidth  - 49, this.panelHeight  - 31);
			Fonts.fonts[0].drawText(graphics,
					new StringBuffer().append(creature.name).append(Strings.decrypt(""))
					.append(timeText).append((this.mode == 6 && creature.rank < 3) ? new StringBuffer().append(Strings.decrypt("")).append(this.optionLabels[creature.rank]).toString() : "").append((this.mode == 7) ? new StringBuffer().append(Strings.decrypt("")).append(creature.currentValue).append(Strings.decrypt("")).append(creature.maxValue).toString() : "")
					.toString(), iconOffset + 45 + ((i == selectedIndex) ? this.rowScroll : 0), i * this.itemHeight + 5, 0);
			n4 += Fonts.fonts[0].stringWidth(
					new StringBuffer().append(creature.name).append(Strings.decrypt(""))
					.append(timeText).append((this.mode == 6 && creature.rank < 3) ? new StringBuffer().append(Strings.decrypt("")).append(this.optionLabels[creature.rank]).toString() : "").append((this.mode == 7) ? new StringBuffer().append(Strings.decrypt("")).append(creature.currentValue).append(Strings.decrypt("")).append(creature.maxValue).toString() : "")
					.toString());
			// The status icon follows the first line's text with a 5 px gap and moves with its
			// scroll.
			if (creature.statusIcon > -1) {
				graphics.drawRegion(GameResources.statusIcons, 0, creature.statusIcon * 11, 11, 11, 0,
						iconOffset + 45 + ((i == selectedIndex) ? this.rowScroll : 0) + n4 + 5, i
								* this.itemHeight + 5, 0);
			}
			final int n5 = Fonts.fonts[0].stringWidth(s3);
/*
 右侧文字向左移动
 */
			if (n5 > this.panelWidth - 45 && selectedIndex == i) {
				if (this.scrollDir == 1) {
					--this.textScroll;
					if (this.textScroll < this.panelWidth - 55 - n5) {
						this.scrollDir = -1;
					}
				} else {
					++this.textScroll;
					if (this.textScroll > 5) {
						this.scrollDir = 1;
					}
				}
			}
			Fonts.fonts[0].drawText(graphics, s3, 45 + ((i == selectedIndex) ? this.textScroll : 0), i * this.itemHeight + 20, 0);
			// Restores a clip spanning the full row width before the next row.
			graphics.setClip(0, this.scrollPos, this.panelWidth  - 4, this.panelHeight  - 31);
		}
	}

	/**
	 * Package-level accessors to private state for code holding a Player.
	 */
	static BaseScreen getSubScreen(Player screen) {
		return screen.subScreen;
	}

	/**
	 * With subScreen null, the next show falls back to GameCanvas.gameScreen.
	 */
	static void clearSubScreen(Player screen, BaseScreen subScreen) {
		screen.subScreen = null;
	}

	static int getMode(Player screen) {
		return screen.mode;
	}

	static void relayout(Player screen) {
		screen.layoutItems();
	}

	static int getItemHeight(Player screen) {
		return screen.itemHeight;
	}

	static int getPanelHeight(Player screen) {
		return screen.panelHeight;
	}

	/**
	 * Drops the singleton and all static scroll state, so the next getInstance starts fresh.
	 */
	public static void clears() {
		instance = null;
		scrollTarget = 0;
		scrollPos = 0;
		scrollVelocity = 0;
		scrollDelta = 0;
		maxScroll = 0;
		selectedIndex = 0;
	}

	static {
		// Runs once when the class loads, registering with Loader and resetting the selection.
		Loader.register(130);
		cinitclone();
	}
   public Vector itemsExtra;
   public int sequence;
}
