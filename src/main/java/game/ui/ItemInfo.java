/*
 * Plain data holder for an item's text, grouping, cost and tier, with one drawing helper. Its
 * static block runs Bootstrap.init(77) before the empty initStatics hook.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ItemInfo {
	public String label = "";
	public String description = "";
	public byte group;
	public byte kind;
	public short iconId;
	public long cost;
	public int weight;
	public byte tier = 0;

	/**
	 * The sprite id is 7500 offset by tier, so each tier selects a neighbouring sprite.
	 */
	public final void drawIcon(Graphics g, int idx, int y) {
		SpriteCache.drawItem(g, (short)(7500 + tier), idx, y);
	}

    public static void initStatics () {
    }

    public static void clearStatics () {
    }

    static {
        Bootstrap.init(77);
        initStatics();
    }

    public static int[] kindNames;
    public int category;
    public int duration;
    public short id;
    public String name;
    public int price;
    public String suffix;
    public int typeId;
    public boolean visible;
}
