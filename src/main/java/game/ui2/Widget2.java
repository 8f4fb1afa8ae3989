/*
 * Base class for on-screen widgets. Subclasses must supply paint and layout, and most other
 * methods are empty defaults that return fixed values for subclasses to override. A widget holds
 * its position and size, selection and tab indices that start at -1, and a Vector of ListEntry
 * items that putItem keeps unique by id. It can also own a MessageBox2 bubble: updateBubble places
 * it above the widget and counts it down until it is dropped, and paintBubble draws it. Its large
 * block of public game-state fields is used by only a few of these methods.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Widget2 {

    public short orderIndex;
    public short offsetX;
    public short offsetY;
    public short width;
    public short height;
    public short anchorOffsetX;
    public short anchorOffsetY;

    /**
     * For these indices and the byte tab indices below, -1 means none.
     */
    public short selected = -1;
    public short focusedIndex = -1;
    public short scrollOffset = -1;

    public byte selectedTab = -1;
    public byte focusedTab = -1;
    public byte scrollTab = -1;
    public byte tabCount;
    public byte tabOffset;

    public boolean dirty = false;

    public int activeIndex = -1;

    public byte type;

    public short pageIndex = 0;

    public boolean visible;
    public boolean selectable;

    public short subtype = 32001;

    public boolean locked;
    public boolean pressed;

    public long animStart;
    public long activeTime;

    public Vector items = new Vector();
    public boolean scrollbarVisible;

    public Widget2() {
        System.currentTimeMillis();
    }

    public abstract void paint(Graphics g);

    public void signal() {}

    public void updateBubble() {
        // Each call puts the bubble 10 pixels above the widget's top and counts its index down.
        // When the index reaches 0 the bubble is dropped. An index of 3 is dropped on the third
        // call. An index that starts at 0 goes on the first call, and a negative index is never
        // counted down, so that bubble stays.
        if (bubble == null) {
            return;
        }
        bubble.setPosition(scrollX, scrollY - height - 10);
        if (bubble.index > 0) {
            bubble.index--;
        }
        if (bubble.index == 0) {
            bubble = null;
        }
    }

    public void handleKey(short key) {}

    public void onTimer(int index, int val2, int val3, long duration) {}

    public void update() {}

    public abstract void layout(short w, short h);

    public short getColumn() { return 0; }

    public void onMessage(int a, int b, int c, long d, boolean enabled, boolean disabled, boolean editable, int itemCount, byte menuType, byte tabIndex) {}

    public void onSelect(int index) {}
    public void onCancel(int index) {}

    public void setActiveIndex(int index) {}

    // Replaces any entry with the same id, then appends the new one.
    public final void putItem(ListEntry entry) {
        // Only the first entry with a matching id is removed, and the new entry is always
        // appended. Replacing therefore moves the entry to the end: ids [4, 7, 9] with 7 put again
        // become [4, 9, 7].
        for (int i = 0; i < items.size(); i++) {
            ListEntry existing = (ListEntry) items.elementAt(i);
            if (existing.id == entry.id) {
                items.removeElementAt(i);
                break;
            }
        }
        items.addElement(entry);
    }

    public void paintAt(Graphics g, int drawX, int drawY) {
        // The horizontal shift is drawX - offsetX, but the vertical shift is always 20 - offsetY,
        // whatever drawY is. The translation stays on g after return, so a caller that reuses g
        // must undo it.
        g.translate(-offsetX + drawX, -offsetY + 20);
        paint(g);
    }

    public int getScrollY() {
        return offsetY;
    }

    public void paintBubble(Graphics g) {
        if (bubble == null) {
            return;
        }
        final int iconSize = 8;
        final int segSize = 8;
        final int secondColor = 1;
        final int midColor = 16777215;

        MessageBox2 b = bubble;
        // The box is centred on posX and its bottom edge sits 4 pixels above posY. For example,
        // posX 100, posY 200, width 60 and height 40 give left 70 and top 156.
        int left = b.posX - b.width / 2;
        int top = b.posY - b.height - 4;
        int width = b.width;
        int height = b.height;

        // top-left / top-right corners
        g.drawRegion(MessageBox2.iconImage, 0, 0, iconSize, iconSize, 0, left, top, 0);
        g.drawRegion(MessageBox2.iconImage, 0, iconSize, iconSize, iconSize, 0, left + width - iconSize, top, 0);
        // bottom-left / bottom-right corners
        g.drawRegion(MessageBox2.iconImage, 0, iconSize * 3, iconSize, iconSize, 0, left, top + height - iconSize, 0);
        g.drawRegion(MessageBox2.iconImage, 0, iconSize * 2, iconSize, iconSize, 0, left + width - iconSize, top + height - iconSize, 0);

        // filled interior
        g.setColor(midColor);
        g.fillRect(left + segSize, top, width - segSize * 2, segSize);
        g.fillRect(left + segSize, top + height - segSize, width - segSize * 2, segSize - 1);
        g.fillRect(left, top + segSize, width, height - segSize * 2);

        // 1px border lines around interior
        g.setColor(secondColor);
        g.fillRect(left + segSize, top, width - segSize * 2, secondColor);
        g.fillRect(left + segSize, top + height - secondColor, width - segSize * 2, secondColor);
        g.fillRect(left, top + segSize, secondColor, height - segSize * 2);
        g.fillRect(left + width - secondColor, top + segSize, secondColor, height - segSize * 2);

        if (b.style == 1) {
            // Style 1 adds bgImage at anchor 17, which is HCENTER plus TOP in MIDP, 5 pixels above
            // posY.
            g.drawImage(MessageBox2.bgImage, b.posX, b.posY - 5, 17);
        }

        // Text starts at posY - height, 4 pixels below the box top, and each following line is 14
        // pixels lower.
        int cursor = b.posY - b.height;
        for (int i = 0; i < b.lines.length; i++) {
            Fonts.labelFont.draw(g, b.lines[i], b.posX, cursor, 2);
            cursor += 14;
        }
    }

    /**
     * From here the query methods return fixed defaults, false or 0, until a subclass overrides
     * them.
     */
    public boolean isBusy() {
        return false;
    }

    public void onRelease(int x) {}

    public int getIndex() { return 0; }

    public boolean isDisabled() { return false; }

    public boolean canFocus() { return false; }

    public String describe() {
        // The description is a label, the type, a second label and the subtype, joined in that
        // order.
        StringBuffer sb = new StringBuffer(Labels.text(""));
        sb.append(type);
        sb.append(Labels.text(""));
        sb.append(subtype);
        return sb.toString();
    }

    public boolean isScrollable() {
        return false;
    }

    public short scrollAmount;
    public void setScrollAmount(int delta) {}

    public boolean enabled = true;

    public int getCursorPos() { return 0; }

    public boolean isEditable() { return false; }

    public MessageBox2 bubble;

    public int getDefaultId() { return 32000; }

    public boolean isSelected() { return false; }

    public void layoutRows(int cellHeight) {}

    public String label;

    public void setData(Vector items, byte enabled, short height, int[] colors, int[] values) {}

    public short getSelected() { return 0; }

    public int getPendingCount() { return 0; }

    public boolean next() { return false; }

    public byte getFocusedIndex() { return 0; }
    public short getScrollOffset() { return 0; }

    public boolean isModal() { return false; }

    public boolean isFinished() { return false; }
    /**
     * Of the game-state fields below, this class's own methods use only scrollX and scrollY, in
     * updateBubble, and hp and maxHp, in getHealth. getHealth divides by maxHp with integer
     * division, so maxHp must be non-zero before it is called. For example, hp 45 and maxHp 180
     * give 25.
     */
    public int accountId;
    public boolean active;
    public int agility;
    public int appearance;
    public int attack;
    public int attributes;
    public Vector bagItems;
    public int balance;
    public int bonusCount;
    public int budget;
    public int classIndex;
    public int coins;
    public int contentHeight;
    public int[] counters;
    public int[][] counts;
    public int crystals;
    public int current;
    public boolean currentLevel;
    public int cursorIndex;
    public int dataTypes;
    public int defense;
    public Object effects3;
    public int elapsed;
    // the time and the two scores ScriptRunner's status lines count from (the twins' elapsedMillis, scoreA, scoreB)
    public long elapsedMillis;
    public boolean elementId;
    public int energy;
    public Vector equipItems;
    public Vector extraList;
    public int focusIndex;
    public NetworkConfig frameLock;
    public int gamma;
    public int gems;
    public int gold;
    public boolean hasTimer;
    public boolean hidden;
    public int hp;
    public int iconId;
    public int id;
    public int invSize;
    public int[] itemCounts;
    public int kind;
    public long lastAction;
    public long lastSelectTime;
    public int layoutKind;
    public int level;
    public int limitA;
    public int limitB;
    public int luck;
    public int max;
    public int maxBuy;
    public int maxHp;
    public int maxMp;
    public int mode;
    public int moveState;
    public int moves;
    public boolean moving;
    public int mp;
    public String name;
    public int[] ownedItems;
    public int parentId;
    public int pendingAction;
    public int pendingMessages;
    public int playerId;
    public String playerName;
    public int points;
    public int poseTimer;
    public int priceFactor;
    public int[] prices;
    public int profile;
    public int rank;
    public int[] resourceCounts;
    public byte rowCount;
    public int rowIndex;
    public int scoreA;
    public int scoreB;
    public short scrollX;
    public short scrollY;
    public int selectedIndex;
    public byte selectedSlot;
    public byte side;
    public int[] slotCounts;
    public int stage;
    public int state;
    public int stateA;
    public int stateB;
    public int[] stats;
    public EditField statusInfo;
    public int tabIndex;
    public int team;
    public int tertiaryStatus;
    public Object timedDialog;
    public int topIndex;
    public int total;
    public int unitId;
    public Vector unitList;
    public Vector units;
    public int usedA;
    public int usedB;
    public int variant;
    public int viewHeight;
    public int vitality;
    public int widgetId;
    public int x;
    public int y;
    /**
     * These last defaults return 0, false or an empty string, and endTurn does nothing, until a
     * subclass overrides them.
     */
    public byte count() { return 0; }
    public void endTurn() {}
    public String getCurrentTask() { return ""; }
    public int getFunds() { return 0; }
    // the health in hundredths of its most, which the add-on's rest waits to see rise (as NameCheckThread reads it)
    public int getHealth() { return hp * 100 / maxHp; }
    // the count the add-on's bots wait to see move (AutoFarmThread, ScriptRunner's mode 34), as game.ui's
    // BoardView.getItemCount on its player and unnamed MatchState.getProgress: neither counts anything
    public int getProgress() { return 0; }
    public boolean isLocked() { return false; }
    public boolean isSelectable() { return false; }
}
