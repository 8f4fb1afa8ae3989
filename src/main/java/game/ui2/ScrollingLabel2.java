/*
 * Draws one cell of an ItemGridScreen2: an icon chosen from the item index and the label of the
 * matching entry in playScreen.storage. The label is offset by the list's shared repeatDelay when
 * this slot holds the visible cursor.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabel2 extends MenuItem {

    // 所属的列表屏幕。
    private ItemGridScreen2 list;

    // 当前项在列表中的索引。
    private final int itemIndex;

    // 当前项在可见窗口内的显示位置。
    private final int slotIndex;

    ScrollingLabel2(ItemGridScreen2 list, String label, Action action, int itemIndex, int slotIndex) {
        super(label, action);
        this.list = list;
        this.itemIndex = itemIndex;
        this.slotIndex = slotIndex;
    }

    // 以 (x, y) 为条目中心绘制图标和文本；选中且文本过长时横向滚动文本。
    public final void paint(Graphics g, int x, int y) {
        // The first clip covers the whole cell for the icon. The second clip starts 18 pixels in
        // and is 20 pixels narrower, so shifted text never draws over the icon.
        g.setClip(x - list.cellWidth / 2, y - list.cellHeight / 2, list.cellWidth, list.cellHeight);
        int i = 0;

        // 绘制图标
        IconCache.drawIcon(g, (short)(itemIndex + 1600), x - list.cellWidth / 2 + 9, y);
        if (slotIndex == list.cursor && !list.cursorHidden) {
            i = Fonts.font.stringWidth(GameCanvas.playScreen.storage[itemIndex].label);
            // Scrolling starts only when the label is wider than viewWidth minus half a cell minus
            // 16. The offset grows by 2 on each paint, and once it passes the label width minus
            // half a cell minus 30 it drops to -20. That draws as 0, so the text waits about 10
            // paints at the start before moving again.
            if (i > list.viewWidth - (list.cellWidth / 2 + 16)) {
                list.repeatDelay += 2;
                if (list.repeatDelay > i - (list.cellWidth / 2 + 30)) {
                    list.repeatDelay = -20;
                }
            }
            i = list.repeatDelay;
            if (list.repeatDelay < 0) {
                i = 0;
            }
        }
        g.setClip(x - list.cellWidth / 2 + 18, y - list.cellHeight / 2, list.cellWidth - 20, list.cellHeight);

        // 绘制文本
        Fonts.font.drawString(g, GameCanvas.playScreen.storage[itemIndex].label, x - list.cellWidth / 2 + 18 + i,
                       y - Fonts.font.getHeight() / 2, 0);
    }
}
