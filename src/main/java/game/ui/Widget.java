/*
 * Abstract base for on-screen elements: subclasses must supply setPosition and paint, and every
 * other hook has an empty or fixed default for them to override. The shared behaviour is a list of
 * timed effects kept to one per type, and a tooltip that updateTooltip moves and ages while
 * paintTooltip draws it as a framed box with text lines. The box therefore appears wherever the
 * last update placed it.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
   public short originX = 0;
   public short originY = 0;
   public short focusIndex = -1;
   public short marginY = 0;
   public short contentHeight = 0;
   public short selectedIndex = -1;
   public short contentWidth = 0;
   public short scrollIndex = -1;
   public short maxScroll;
   public short marginX;
   public byte levelIndex = -1;
   public byte countIndex = -1;
   public byte slotIndex = 0;
   public byte slotCount = 0;
   public byte groupIndex = -1;
   public boolean hovered = false;
   public boolean pressed = false;
   public boolean locked = false;
   public boolean dirty = false;
   public Vector items = new Vector();
   public int lastIndex = -1;
   public long lastTime = 0L;
   public short scrollPos = 0;
   public boolean focused = false;
   public boolean enabled = true;
   public long startTime;
   /**
    * typeCode starts at 32001 and is reported together with type by describe.
    */
   public short typeCode = 32001;
   public byte type;
   public short scrollY;
   public MenuItem tooltip;
   public boolean visible;
   public String caption;

   /**
    * The constructor reads the clock and discards the value; startTime is not set here.
    */
   public Widget() {
      System.currentTimeMillis();
   }

   public abstract void setPosition(short x, short y);

   public abstract void paint(Graphics g);

   public void setup(int first, int second, int third, long time, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int extra, byte kind, byte variant) {
   }

   public void reset() {
   }

   public boolean canDrop() {
      return false;
   }

   public short getWidthCode() {
      return 0;
   }

   public short getHeightCode() {
      return 0;
   }

   public boolean canScroll() {
      return false;
   }

   public boolean isFocusable() {
      return false;
   }

   public boolean isSelectable() {
      return false;
   }

   public void onKey(short key) {
   }

   public void onFocus(int value) {
   }

   public void onSelect(int value) {
   }

   public boolean isActive() {
      return false;
   }

   public boolean isHidden() {
      return false;
   }

   public boolean isToggled() {
      return false;
   }

   public boolean isLocked() {
      return false;
   }

   public boolean hasSubmenu() {
      return false;
   }

   public void onLevel(int value) {
   }

   public int getLevel() {
      return 0;
   }

   public int getMaxCount() {
      // getMaxCount is the only count hook with a non-zero default, 32000.
      return 32000;
   }

   public int getCount() {
      return 0;
   }

   public void onValue(int value) {
   }

   public int getGroup() {
      return 0;
   }

   public byte getSlot() {
      return 0;
   }

   public void onScroll(int value) {
   }

   public void onPick(int value) {
   }

   public short getFlags() {
      return 0;
   }

   public void update(int x, int y, int value, long time) {
   }

   public void loadData(Vector data, byte kind, short id, int[] values, int[] extras) {
   }
   /**
    * Replaces rather than stacks: an existing effect of the same type is removed first and the new
    * one goes to the end, so as long as effects enter only through here, there is at most one per
    * type. Example: types [2, 5], adding a type 2 effect, gives [5, 2].
    */
   public final void addItem(TimedEffect newItem) {
      for (int i = 0; i < this.items.size(); ++i) {
         TimedEffect existing = (TimedEffect) this.items.elementAt(i);
         if (existing.type == newItem.type) {
            this.items.removeElementAt(i);
            // Stopping at the first match is enough under the one-per-type rule.
            break;
         }
      }
      this.items.addElement(newItem);
   }

   public void onShow() {
   }

   public void updateTooltip() {
      if (this.tooltip != null) {
         // The tooltip is re-anchored on every call, 10 pixels above the widget's origin once
         // scrollY is subtracted, so it follows the widget as it scrolls.
         this.tooltip.setPosition(this.originX, this.originY - this.scrollY - 10);
         // menuId counts remaining calls: a positive value drops by one each time and the tooltip
         // is discarded at 0, so menuId 3 is dropped on the third call; a negative menuId keeps
         // the tooltip with no countdown.
         if (this.tooltip.menuId > 0) {
            --this.tooltip.menuId;
         }

         if (this.tooltip.menuId == 0) {
            this.tooltip = null;
         }
      }

   }

   public void paintAt(Graphics g, int x, int y) {
      // Shifts drawing so the widget's origin lands at x horizontally and at 20 vertically; the
      // translation stays on g after paint returns.
      g.translate(-this.originX + x, -this.originY + 20);
      this.paint(g);
   }

   public void paintTooltip(Graphics g) {
      if (this.tooltip != null) {
         MenuItem item = this.tooltip;
         // The box is centred on posX and sits boxHeight plus 4 pixels above posY; for example,
         // maxWidth 60 and posX 100 give a box from 70 to 130.
         byte corner = 8;
         int x = item.posX - item.maxWidth / 2;
         int y = item.posY - item.boxHeight - 4;
         int w = item.maxWidth;
         int h = item.boxHeight;
         // The corners are 8-pixel tiles stacked in one column of iconImage, rows 0, 1, 3 and 2
         // for top-left, top-right, bottom-left and bottom-right.
         g.drawRegion(MenuItem.iconImage, 0, 0, corner, corner, 0, x, y, 0);
         g.drawRegion(MenuItem.iconImage, 0, corner, corner, corner, 0, x + w - corner, y, 0);
         g.drawRegion(MenuItem.iconImage, 0, corner * 3, corner, corner, 0, x, y + h - corner, 0);
         g.drawRegion(MenuItem.iconImage, 0, corner * 2, corner, corner, 0, x + w - corner, y + h - corner, 0);
         g.setColor(16777215);
         // Three fills cover the rest: the top and bottom strips between the corners and the
         // full-width middle band; the bottom strip is one pixel shorter, leaving the last row for
         // the border line.
         g.fillRect(x + corner, y, w - corner * 2, corner);
         g.fillRect(x + corner, y + h - corner, w - corner * 2, corner - 1);
         g.fillRect(x, y + corner, w, h - corner * 2);
         g.setColor(1);
         // One-pixel lines are drawn only along the straight edges between the corners.
         g.fillRect(x + corner, y, w - corner * 2, 1);
         g.fillRect(x + corner, y + h - 1, w - corner * 2, 1);
         g.fillRect(x, y + corner, 1, h - corner * 2);
         g.fillRect(x + w - 1, y + corner, 1, h - corner * 2);
         // Kind 1 adds the cursor image, anchored by 17, which is HCENTER plus TOP, at 5 pixels
         // above posY.
         if (item.kind == 1) {
            g.drawImage(MenuItem.cursorImage, item.posX, item.posY - 5, 17);
         }

         // Text starts 4 pixels below the box top, and each further line moves 14 pixels down.
         int ty = item.posY - item.boxHeight;

         for(int i = 0; i < item.lines.length; ++i) {
            Fonts.fonts[0].drawText(g, item.lines[i], item.posX, ty, 2);
            ty += 14;
         }
      }

   }

   public int getY() {
      return this.originY;
   }

   public String describe() {
      // Joins type and typeCode with Strings.D separators.
      return Strings.D("") + this.type + Strings.D("") + this.typeCode;
   }

    public static boolean active;
    public static int mode;
    public static String name;
    public int current;
    public int currentValue;
    public int dataTypes;
    public int height;
    public int hitState;
    public ChatMessage holder;
    public int id;
    public int kind;
    public int lift;
    public int maxValue;
    public int pendingMessages;
    public int redrawMode;
    public int selectedId;
    public int size;
    public int spriteHeight;
    public int tertiaryStatus;
    public String text;
    public int timer;
    // the bases of what a unit does (Mover's setCharge and spawnParticle): a plain widget does nothing, as the
    // twin unnamed UiElement's setOffset and onLayout
    public void setCharge(int value) {
    }
    public void spawnParticle(int type, int offsetX, int offsetY, long duration, boolean relY, boolean spin, boolean static_, int reverse, byte style, byte lifetimeCfg) {
    }
}
