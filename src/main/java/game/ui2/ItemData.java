/*
 * Holds one item's descriptive fields and draws its icon. Loading the class calls Loader.init(77)
 * and then resetStatics. drawIcon picks the icon by adding category to a fixed base, so category 3
 * draws icon 7503.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

// 物品数据。
public final class ItemData {
    public String name;
    public String description;
    public byte quality;
    public byte rarity;
    public short price;
    public long expiry;
    public int sortKey;

    // 图标编号偏移，绘制时加上 7500。
    public byte category;

    static {
        Loader.init(77);
        resetStatics();
    }

    public ItemData() {
        name = "";
        description = "";
        category = 0;
    }

    public final void drawIcon(Graphics g, int x, int y) {
        IconCache.drawIcon(g, (short) (7500 + category), x, y);
    }

    public static void resetStatics() {
    }

    public static void clearStatics() {
    }
    public long duration;
    public int quantity;
}
