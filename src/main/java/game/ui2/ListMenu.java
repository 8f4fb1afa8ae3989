/*
 * Shows a scrollable list panel over a backing screen, drawing rows in one of several layouts
 * chosen by an integer mode. setItems stores the Vector, picks the row height, positions Actor
 * rows and computes maxScroll; activate resets selection and scroll, then onEnter sizes the panel.
 * handleInput turns drags, taps and keys into a selected index and a scroll target, then eases
 * scrollPos toward it on each call. paint draws the backing screen, the title strip and only the
 * visible rows, bouncing any text too wide for the panel. Scroll state and selectedIndex are
 * static, so all instances share them until clears resets them.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Scrollable list screen with optional icons and drag-to-scroll support.
public final class ListMenu extends BaseScreen
{
	private int			width;
	private int			dragOrigin			= 0;
	private int			height;
	/**
	 * Pixel offset the list is moving toward: while dragging it is clamped to -30..maxScroll+30,
	 * and after a selection change to 0..maxScroll.
	 */
	private static int	scrollTarget;
	private static int	scrollPos;
	/**
	 * Holds the sub-pixel remainder of the easing, in sixteenths; only its low four bits survive
	 * each step.
	 */
	private static int	scrollVelocity;
	private static int	scrollForce;
	private int			nameOffset			= 0;
	/**
	 * Marquee direction, +1 moving left and -1 moving right, shared by the title in paint and the
	 * selected row's value line in the Actor layout.
	 */
	private int			textDirection		= 1;
	private int			textX				= 25;
	private int			titleOffset			= 0;
	private int			titleDirection		= 1;
	private int			labelOffset			= 0;
	private int			labelDirection		= 1;
	private int			itemHeight;
	private int			mode;
	public byte			state				= 0;
	private boolean		dragging			= false;
	private String		title;
	private String[]	valueLabels;
	/**
	 * Largest scroll offset: total row height minus the visible list height (height - 32), never
	 * below zero.
	 */
	public static int	maxScroll;
	public static int	selectedIndex;
	private BaseScreen	display;
	public Vector		items, options;
	public static ListMenu	instance;

	static {
		Loader.loadSection(130);
		cinitclone();
	}

	public static void cinitclone()
	{
		selectedIndex = 0;
	}

	public static ListMenu getInstance()
	{
		// Built lazily on first use; after clears the next call builds a fresh instance.
		if (instance == null) return instance = new ListMenu();
		return instance;
	}

	public final void activate()
	{
		// Activating the screen that is already shown keeps its current selection and scroll.
		if (GameCanvas.screen == this) return;
		selectedIndex = 0;
		state = 0;
		scrollTarget = 0;
		scrollPos = 0;
		// Without a display, the play screen is drawn behind the panel and receives onHide on each
		// input step.
		if (display == null)
		{
			display = GameCanvas.playScreen;
		}
		super.activate();
		onEnter();
	}

	public final void onEnter()
	{
		width = GameCanvas.screenWidth - 41;
		height = GameCanvas.screenHeight - 56;
		// setItems must have run first, since items is read here. Example: 10 rows of 40 with
		// screenHeight 320 gives height 264, 232 visible pixels, and maxScroll 400 - 232 = 168.
		maxScroll = items.size() * itemHeight - (height - 32);
		if (maxScroll < 0) maxScroll = 0;
	}

	public ListMenu()
	{
		rightItem = new MenuItem(Strings.text(""), new ClearMenuAction(this));
		centerItem = new MenuItem(Strings.text(""), new OpenItemAction(this));
		leftItem = new MenuItem(Strings.text(""), new CallbackAction2(this));
	}

	protected final void buildActions()
	{
		// Collects menu entries by mode and passes them to GameCanvas.board only if at least one
		// was added.
		Vector vector = new Vector();
		if (mode == 4 || mode == 3 || mode == 5 || mode == 1)
		{
			if (mode == 5) vector.addElement(new MenuItem(TextDecoder.decode(""), new SendRecordAction(this)));
			vector.addElement(new MenuItem(TextDecoder.decode(""), new SelectItemAction2(this)));
		}
		if (mode == 0)
		{
			vector.addElement(new MenuItem(TextDecoder.decode(""), new EmptyListAction(this)));
		}
		if (mode == 1)
		{
			// Mode 1 reads element 0 and the selected element, so the list must be non-empty here.
			if (((Actor) items.elementAt(0)).iconId == GameCanvas.playScreen.current.iconId) vector.addElement(new MenuItem(TextDecoder.decode(""), new StartTimerAction(this)));
			if (((Actor) items.elementAt(selectedIndex)).iconId == GameCanvas.playScreen.current.iconId && (GameCanvas.playScreen.current.kind == 0 || GameCanvas.playScreen.current.kind == 1) && !((Actor) items.elementAt(selectedIndex)).name.equals(GameCanvas.playScreen.current.name)) vector.addElement(new MenuItem(TextDecoder.decode(""), new ShowItemInfoAction(this)));
		}
		else if (mode == 2 && GameCanvas.playScreen.current.kind == 0)
		{
			vector.addElement(new MenuItem(TextDecoder.decode(""), new RemoveItemAction(this)));
		}
		if (vector.size() > 0) GameCanvas.board.setItems(vector, 0);
	}

	public final void performAction(Object o)
	{
		// Mode 2 opens the entry's lowerKey in TextViewer, mode 5 sends the entry's spriteId, and
		// every other mode queues a SaveRecordAction option in the shop and shows the shop as the
		// overlay.
		if (mode == 2)
		{
			TextViewer.getInstance().setContent(((NamedKey) o).lowerKey, TextDecoder.decode(""));
			return;
		}
		if (mode == 5)
		{
			PacketSender.getInstance().sendShortAfterReset(((ItemInfo) o).spriteId);
			return;
		}
		GameCanvas.shop.addOption(TextDecoder.decode(""), new SaveRecordAction(this, o), 0, 100, false);
		GameCanvas.overlay = GameCanvas.shop;
	}

	public final void setItems(Vector vector, int newMode, String title)
	{
		selectedIndex = 0;
		// An empty list marks state -1; otherwise state keeps whatever activate left.
		if (vector.size() == 0)
		{
			state = -1;
		}
		items = vector;
		mode = newMode;
		// Mode 2 rows hold two short text lines, so they are 30 px tall; all other layouts use 40
		// px.
		if (newMode == 2)
		{
			itemHeight = 30;
		}
		else
		{
			itemHeight = 40;
		}
		this.title = title;
		layoutItems();
		if (items != null)
		{
			maxScroll = items.size() * itemHeight - (height - 32);
		}
		if (maxScroll < 0) maxScroll = 0;
		// The three labels are built once, on the first mode-6 call, and kept; paint indexes them
		// by actor.kind, which must be 0 to 2.
		if (newMode == 6 && valueLabels == null)
		{
			valueLabels = new String[] { Strings.text(""), Strings.text(""), Strings.text("") };
		}
	}

	private void layoutItems()
	{
		// Modes 2 and 5 hold NamedKey and ItemInfo entries rather than Actors, so there is nothing
		// to position.
		if (mode == 2 || mode == 5) return;
		for (int i = 0; i < items.size(); ++i)
		{
			Widget2 w = (Actor) items.elementAt(i);
			w.scrollX = 25;
			// Vertically centres the Actor's view in its row; row 2 with itemHeight 40 and
			// viewHeight 20 gives 80 + 20 + 10 - 5 = 105.
			w.scrollY = (short) ((i * itemHeight) + itemHeight / 2 + w.viewHeight / 2 - 5);
		}
	}

	public final void onHide()
	{
		// Pulls an overscrolled list back to the nearest edge once it has nearly settled: past the
		// top within 15 px of the target, or past maxScroll within 10 px.
		if (Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0) scrollTarget = 0;
		if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > maxScroll) scrollTarget = maxScroll;
	}

	public final void handleInput()
	{
		boolean selectionChanged = false;
		if (GameCanvas.isTouchIn(20, 46, width, height - 24))
		{
			if (GameCanvas.pointerHeld)
			{
				if (dragging == false)
				{
					// The drag is anchored to the scroll position at the moment of the press, so
					// the target follows the pointer's total travel since pressY.
					dragOrigin = scrollPos;
					dragging = true;
				}
				scrollTarget = dragOrigin + GameCanvas.pointerY - GameCanvas.pressY;
				if (scrollTarget < -30) scrollTarget = -30;
				if (scrollTarget > maxScroll + 30) scrollTarget = maxScroll + 30;
			}
			if (GameCanvas.pointerTapped)
			{
				GameCanvas.pointerTapped = false;
				dragging = false;
				int dy = GameCanvas.pointerY - GameCanvas.pressY;
				// A release within 10 px of the press counts as a tap rather than the end of a
				// drag.
				if (Math.abs(dy) < 10)
				{
					// Maps the press to a row in list coordinates: scrollTarget 80, pressY 126 and
					// itemHeight 40 give (80 + 126 - 46) / 40 = 4.
					int itemIndex = (scrollTarget + GameCanvas.pressY - 46) / itemHeight;
					// Tapping the row that is already selected runs the centre action, or the left
					// one if there is no centre item.
					if (itemIndex == selectedIndex)
					{
						if (centerItem != null)
							centerItem.action.execute();
						else if (leftItem != null) leftItem.action.execute();
					}
					selectedIndex = itemIndex;
					if (selectedIndex < 0) selectedIndex = 0;
					if (selectedIndex >= items.size()) selectedIndex = items.size() - 1;
					nameOffset = 0;
					selectionChanged = true;
				}
			}
		}
		if (GameCanvas.consumeKey(2))
		{
			--selectedIndex;
			// Key 2 moves the selection back one and wraps from the first row to the last; key 8
			// moves forward and wraps to the first.
			if (selectedIndex < 0) selectedIndex = items.size() - 1;
			nameOffset = 0;
			selectionChanged = true;
		}
		else if (GameCanvas.consumeKey(8))
		{
			++selectedIndex;
			if (selectedIndex >= items.size()) selectedIndex = 0;
			selectionChanged = true;
			nameOffset = 0;
		}
		if (selectionChanged)
		{
			// Centres the selected row in view: index 5, itemHeight 40 and height 264 give 200 -
			// 116 = 84, then clamped to 0..maxScroll.
			scrollTarget = selectedIndex * itemHeight - (height - 31) / 2;
			if (scrollTarget < 0) scrollTarget = 0;
			if (scrollTarget > maxScroll) scrollTarget = maxScroll;
		}
		// ease the scroll position toward the target in 1/16 fixed-point steps
		if (scrollPos != scrollTarget)
		{
			// Each step moves about a quarter of the remaining gap: target 100 from 0 gives force
			// 400, a move of 25 px, and a leftover of 400 & 15 = 0.
			scrollForce = scrollTarget - scrollPos << 2;
			scrollVelocity += scrollForce;
			scrollPos += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}
		super.handleInput();
		// Passes the input step on to the backing screen.
		if (display != null) display.onHide();
	}

	public final void paint(Graphics g)
	{
		// The backing screen is drawn first so the panel appears on top of it.
		if (display != null) display.paint(g);
		GameCanvas.resetClip(g);
		GameAssets.drawHeaderPanel(g, 20, 20, width, height);
		g.setClip(25, 20, width - 10, 20);
		int tw;
		// A title wider than the strip bounces one pixel per frame between x 25 and width - 35 -
		// tw.
		if ((tw = Fonts.normal.width(title)) > width - 25)
		{
			if (textDirection == 1)
			{
				--textX;
				if (textX < width - 35 - tw) textDirection = -1;
			}
			else
			{
				++textX;
				if (textX > 25) textDirection = 1;
			}
		}
		Fonts.title.draw(g, title, textX, 24, 0);
		GameCanvas.resetClip(g);
		g.translate(20, 47);
		g.setClip(4, 0, width - 8, height - 31);
		// After these translations, row i is drawn at y = i * itemHeight inside a clip that covers
		// the visible list.
		g.translate(0, -scrollPos);
		GameAssets.drawHighlightBox(g, 4, selectedIndex * itemHeight, width - 9, itemHeight);
		int lastItem;
		if (mode == 5)
		{
			// Draws only the rows in view: scrollPos 84, itemHeight 40 and height 264 give rows 2
			// up to 9, capped at items.size().
			int firstItem = scrollPos / itemHeight;
			lastItem = firstItem + height / itemHeight + 1;
			if (lastItem >= items.size()) lastItem = items.size();
			for (int i = firstItem; i < lastItem; ++i)
			{
				ItemInfo info = (ItemInfo) items.elementAt(i);
				int iconX = 0;
				if (info.spriteId != -1 && IconCache.getSprite(info.spriteId) != null)
				{
					iconX = 12;
					IconCache.drawIcon(g, (short) (1000 + info.spriteId), 16, i * itemHeight + 12);
				}
				String line = new StringBuffer(String.valueOf(info.name)).append(Strings.text("")).append((info.defense > -1) ? new StringBuffer().append(info.defense).toString() : Strings.text("")).toString();
				int lineWidth;
				Fonts.list[0].draw(g, line, iconX + 11, i * itemHeight + 4, 0);
				lineWidth = Fonts.list[0].width(line);
				if (info.iconIndex > -1) g.drawRegion(GameAssets.signImage, 0, info.iconIndex * 11, 11, 11, 0, iconX + 11 + 17 + lineWidth, i * itemHeight + 4, 0);
				line = new StringBuffer(Strings.text("")).append(info.attack).append(Strings.text("")).append(info.cost).append(Strings.text("")).append(info.rank).toString();
				// The selected item's second line bounces with its own offset and direction when
				// it is wider than the panel.
				if (i == selectedIndex && (lineWidth = Fonts.normal.width(line)) > width - 10 && selectedIndex == i)
				{
					if (titleDirection == 1)
					{
						--titleOffset;
						if (titleOffset < width - 20 - lineWidth) titleDirection = -1;
					}
					else
					{
						++titleOffset;
						if (titleOffset > 5) titleDirection = 1;
					}
				}
				Fonts.normal.draw(g, line, 11 + ((i == selectedIndex) ? titleOffset : 0), i * itemHeight + 20, 0);
			}
		}
		else if (mode == 2)
		{
			Object o = null;
			int first = scrollPos / itemHeight;
			lastItem = first + height / itemHeight + 1;
			if (lastItem >= items.size()) lastItem = items.size();
			// Mode 2 draws each entry as a key label above its text; text too wide for the panel
			// shows only its first wrapped line plus a suffix.
			for (int i = lastItem - 1; i >= first; --i)
			{
				NamedKey pair = (NamedKey) items.elementAt(i);
				Fonts.key.draw(g, pair.label, 7, i * itemHeight, 0);
				String text;
				if (Fonts.normal.width(pair.lowerKey) > width - 10)
				{
					text = new StringBuffer(String.valueOf(Fonts.wrapper.wrapText(pair.lowerKey, width - 10)[0])).append(CipherWorker.decrypt("")).toString();
				}
				else
				{
					text = pair.lowerKey;
				}
				Fonts.normal.draw(g, text, 7, i * itemHeight + 15, 0);
			}
		}
		else
		{
			int firstItem = scrollPos / itemHeight;
			lastItem = firstItem + height / itemHeight + 1;
			if (lastItem >= items.size()) lastItem = items.size();
			for (int i = firstItem; i < lastItem; ++i)
			{
				Actor actor = (Actor) items.elementAt(i);
				actor.paintBase(g);
				// The value line starts with the actor's value, then appends the name, amount and
				// any positive bonus of each unit.
				String valueLine = new StringBuffer(CipherWorker.decrypt("")).append((actor.value > -1) ? new StringBuffer().append(actor.value).toString() : CipherWorker.decrypt("")).toString();
				int j = 0;
				while (j < actor.units.size())
				{
					Unit2 unit = (Unit2) actor.units.elementAt(j);
					ItemData2 d = GameAssets.findUnitTemplate(unit.typeId);
					valueLine = new StringBuffer(valueLine).append(CipherWorker.decrypt("")).append(ItemData2.names[d.nameIndex]).append(CipherWorker.decrypt("")).append(unit.amount).toString();
					if (unit.bonus > 0) valueLine = new StringBuffer(valueLine).append(CipherWorker.decrypt("")).append(unit.bonus).toString();
					++j;
				}
				int iconX = 0;
				if (actor.iconId != -1 && IconCache.getSprite(actor.iconId) != null)
				{
					iconX = 8;
					IconCache.drawIcon(g, (short) (1000 + actor.iconId), 45, i * itemHeight + 12);
				}
				String scoreLine = GameCanvas.formatScore(actor.score, actor.digits);
				int vw;
				// The name line is measured with 30 px of slack and bounces only on the selected
				// row.
				if ((vw = Fonts.list[0].width(new StringBuffer(String.valueOf(actor.name)).append(scoreLine).append((mode == 6 && actor.kind < 3) ? new StringBuffer(CipherWorker.decrypt("")).append(valueLabels[actor.kind]).toString() : "").append((mode == 7) ? new StringBuffer(CipherWorker.decrypt("")).append(actor.count).append(CipherWorker.decrypt("")).append(actor.limit).toString() : "").toString()) + 30) > width - 55 && selectedIndex == i)
				{
					if (labelDirection == 1)
					{
						--labelOffset;
						if (labelOffset < width - 65 - vw) labelDirection = -1;
					}
					else
					{
						++labelOffset;
						if (labelOffset > 5) labelDirection = 1;
					}
				}
				// The clip is given at scrollPos because the graphics origin has already been
				// moved up by scrollPos.
				g.setClip(45, scrollPos, width - 49, height - 31);
				Fonts.list[0].draw(g, new StringBuffer(String.valueOf(actor.name)).append(CipherWorker.decrypt("")).append(scoreLine).append((mode == 6 && actor.kind < 3) ? new StringBuffer(CipherWorker.decrypt("")).append(valueLabels[actor.kind]).toString() : "").append((mode == 7) ? new StringBuffer(CipherWorker.decrypt("")).append(actor.count).append(CipherWorker.decrypt("")).append(actor.limit).toString() : "").toString(), iconX + 45 + ((i == selectedIndex) ? labelOffset : 0), i * itemHeight + 5, 0);
				vw = 0;
				vw = Fonts.list[0].width(new StringBuffer(String.valueOf(actor.name)).append(CipherWorker.decrypt("")).append(scoreLine).append((mode == 6 && actor.kind < 3) ? new StringBuffer(CipherWorker.decrypt("")).append(valueLabels[actor.kind]).toString() : "").append((mode == 7) ? new StringBuffer(CipherWorker.decrypt("")).append(actor.count).append(CipherWorker.decrypt("")).append(actor.limit).toString() : "").toString());
				// The sign icon follows the drawn name text with a 5 px gap, moving with the
				// marquee offset.
				if (actor.signIndex > -1) g.drawRegion(GameAssets.signImage, 0, actor.signIndex * 11, 11, 11, 0, iconX + 45 + ((i == selectedIndex) ? labelOffset : 0) + vw + 5, i * itemHeight + 5, 0);
				int vvv;
				if ((vvv = Fonts.normal.width(valueLine)) > width - 45 && selectedIndex == i)
				{
					if (textDirection == 1)
					{
						--nameOffset;
						if (nameOffset < width - 55 - vvv) textDirection = -1;
					}
					else
					{
						++nameOffset;
						if (nameOffset > 5) textDirection = 1;
					}
				}
				Fonts.normal.draw(g, valueLine, 45 + ((i == selectedIndex) ? nameOffset : 0), i * itemHeight + 20, 0);
				// Restores the wider list clip before the next row.
				g.setClip(0, scrollPos, width - 4, height - 31);
			}
		}
		super.paint(g);
	}

	public static void clears() {
		// Drops the shared instance and zeroes all shared scroll and selection state.
		instance = null;
		scrollTarget = 0;
		scrollPos = 0;
		scrollVelocity = 0;
		scrollForce = 0;
		maxScroll = 0;
		selectedIndex = 0;
	}
	public static int scrollOffset;
	public int seq;
	/**
	 * Only the menu's display is cleared; the second argument is not read.
	 */
	public static void clearDisplay(ListMenu menu, Object display) { menu.display = null; }
	public static BaseScreen getDisplay(ListMenu menu) { return menu.display; }
	public static int getHeight(ListMenu menu) { return menu.height; }
	public static int getItemHeight(ListMenu menu) { return menu.itemHeight; }
	public static int getMode(ListMenu menu) { return menu.mode; }
	public static void relayoutItems(ListMenu menu) { menu.layoutItems(); }
	// the left soft key: the list's menu (buildActions)
	public void runCallback() { buildActions(); }
}
