/*
 * Abstract base for screen elements. Subclasses supply paintContent and setPosition, while this
 * class holds position, key, scroll and focus state, an optional text bubble, and a list of
 * timers. Most query and event hooks return false or 0, or do nothing, until overridden.
 * updateBubble moves the bubble to follow the element and counts it down until it is dropped, and
 * drawBubble renders it as a framed box at the bubble's own stored position.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class UiElement {
	/**
	 * anchorX, anchorY and selectedIndex start at -1, as do the lastKey, pressedKey and heldKey
	 * bytes below.
	 */
	public short anchorX = -1, anchorY = -1, selectedIndex = -1;
	public short viewX, viewY, offsetY, scrollX, scrollY, itemWidth, itemHeight;
	public byte level;
	public byte lastKey = -1, pressedKey = -1, heldKey = -1, cursorStep, cursorPhase;
	public boolean focused, scrolling, dragging, active;
	public long startTime;
	public TextMenuItem bubble;
	/**
	 * Starts at 32001, one above the 32000 that getMaxValue returns.
	 */
	public short levelLimit = 32001;
	public String caption;
	public boolean hidden = false;
	public int bubbleAngle = -1;
	/**
	 * Holds AnimationTimer objects. replaceListener keeps at most one per id, but only for timers
	 * added through it.
	 */
	public Vector listeners = new Vector();
	public short lastX;
	public long lastTime;
	public short offsetX = 0;
	public boolean wrapping;
	public boolean enabled = true;

	public UiElement() {
		// reads the clock; the value is not kept
		System.currentTimeMillis();
	}

	public abstract void paintContent(Graphics g);

	public void tick() {
	}

	public abstract void setPosition(short x, short y);

	/**
	 * Places the bubble 10 pixels above the element, less offsetY, and lowers its subIndex once
	 * per call, dropping it at 0. A bubble starting at 3 survives two calls and is cleared on the
	 * third, one starting at 0 is cleared on the first call, and a negative count never changes.
	 */
	public void updateBubble() {
		if (bubble != null) {
			bubble.setPosition(viewX, viewY - offsetY - 10);
			TextMenuItem b = bubble;
			if (b.subIndex > 0) {
				b.subIndex--;
			}
			TextMenuItem b2 = bubble;
			boolean done = b2.subIndex == 0;
			if (done)
				bubble = null;
		}
	}

	public boolean isInteractive() {
		return false;
	}

	/**
	 * Removes only the first timer with the same id, then appends the new one, so a replaced timer
	 * moves to the end of the list.
	 */
	public final void replaceListener(AnimationTimer timer) {
		for (int i = 0; i < this.listeners.size(); i++) {
			AnimationTimer existing = (AnimationTimer) this.listeners.elementAt(i);
			if (existing.id == timer.id) {
				this.listeners.removeElementAt(i);
				break;
			}
		}
		this.listeners.addElement(timer);
	}

	public void handleKey(short key) {
	}

	/**
	 * The horizontal shift puts viewX at x. The vertical shift is 20 minus viewY, and y is not
	 * used. The translation stays in effect after the method returns.
	 */
	public void paintAt(Graphics g, int x, int y) {
		g.translate(-this.viewX + x, -this.viewY + 20);
		paintContent(g);
	}

	public void drawBubble(Graphics g) {
		if (bubble != null) {
			TextMenuItem item = bubble;
			// The box is centred on posX and ends 4 pixels above posY. For example, width 60 and
			// height 40 at (100, 80) span x 70 to 130 and y 36 to 76.
			int bx = item.posX - item.width / 2;
			int by = item.posY - item.height - 4;
			int w = item.width;
			int h = item.height;
			// The 8x8 corners come from cursorImage at source y 0, 8, 24 and 16, for the top-left,
			// top-right, bottom-left and bottom-right corners.
			g.drawRegion(TextMenuItem.cursorImage, 0, 0, 8, 8, 0, bx, by, 0);
			g.drawRegion(TextMenuItem.cursorImage, 0, 8, 8, 8, 0, bx + w - 8, by, 0);
			g.drawRegion(TextMenuItem.cursorImage, 0, 24, 8, 8, 0, bx, by + h - 8, 0);
			g.drawRegion(TextMenuItem.cursorImage, 0, 16, 8, 8, 0, bx + w - 8, by + h - 8, 0);
			// The white fill covers the strips between the corners and the middle band. The bottom
			// strip is 7 high, leaving its last row for the edge line.
			g.setColor(0xFFFFFF);
			g.fillRect(bx + 8, by, w - 16, 8);
			g.fillRect(bx + 8, by + h - 8, w - 16, 7);
			g.fillRect(bx, by + 8, w, h - 16);
			// Colour 1 draws one-pixel edges only between the corners, which supply their own
			// outline.
			g.setColor(1);
			g.fillRect(bx + 8, by, w - 16, 1);
			g.fillRect(bx + 8, by + h - 1, w - 16, 1);
			g.fillRect(bx, by + 8, 1, h - 16);
			g.fillRect(bx + w - 1, by + 8, 1, h - 16);
			if (item.anchor == 1) {
				g.drawImage(TextMenuItem.borderImage, item.posX, item.posY - 5, Graphics.TOP | Graphics.HCENTER);
			}
			// Text starts 4 pixels below the box top and steps down 14 pixels per line.
			int y = item.posY - item.height;
			for (int i = 0; i < item.lines.length; i++) {
				Fonts.smallFont.drawText(g, item.lines[i], item.posX, y, 2);
				y += 14;
			}
		}
	}

	public int getY() {
		return this.viewY;
	}

	/**
	 * Joins level and levelLimit with decrypted separators. getName returns this unless it is
	 * overridden.
	 */
	public String describe() {
		return Strings.decrypt("") + this.level + Strings.decrypt("") + this.levelLimit;
	}

	public boolean isSelectable() {
		return false;
	}

	public void onBlur() {
	}

	public boolean isFocusable() {
		return false;
	}

	public boolean isBusy() {
		return false;
	}

	public boolean canScroll() {
		return false;
	}

	public boolean isVisible() {
		return false;
	}

	public boolean isLocked() {
		return false;
	}

	public int getMode() {
		return 0;
	}

	public int getMaxValue() {
		return 32000;
	}

	public boolean hasItems() {
		return false;
	}

	public void onSelect(int index) {
	}

	public void onPress(int index) {
	}

	public void onRelease(int index) {
	}

	public void onHold(int index) {
	}

	public int getCount() {
		return 0;
	}

	public int getIndex() {
		return 0;
	}

	public void setSelected(int index) {
	}

	public short getWidth() {
		return 0;
	}

	public byte getAlign() {
		return 0;
	}

	public short getHeight() {
		return 0;
	}

	public boolean isDirty() {
		return false;
	}

	public void onEvent(int index, int event, int y, long time) {
	}

	public void setItems(Vector items, byte color, short style, int[] icons, int[] labels) {
	}

	public void setOffset(int offset) {
	}

	public void onLayout(int index, int style, int maxW, long delay, boolean dyn, boolean force, boolean opaque, int wrap,
			byte hAlign, byte vAlign) {
	}

	public short getState() {
		return 0;
	}
   public int elementType;
   public int focusId;
   public short iconIndex;
   public short id;
   public int kind;
   public short playerId;
   public int points;
   public int posX;
   public int posY;
   public int recoverTime;
   public boolean removed;
   public int type;
   public int x;
   public int y;
   // gone from the world: the frame loop takes it off the entities (GameWorld.onEnter removes focused ones with no parent)
   public void dismiss() {
      focused = true;
      bubbleAngle = -1;
   }
   /**
    * Defaults to the describe text.
    */
   public String getName() {
      return describe();
   }
   // the base of Actor's (the first commit's, which returns 0 too)
   public byte getPriority() {
      return 0;
   }
}
