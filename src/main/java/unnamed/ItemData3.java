/*
 * Holds the display and trade values of one item, while the static block registers with Loader
 * before running the static reset hook.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ItemData3 {

    public String name = "";
    public String description = "";
    public byte level;
    public byte rarity;
    public short iconIndex;
    public long cost;
    public int weight;
    public byte spriteOffset = 0;

    static {
        Loader.register(77);
        initStatics();
    }

    public static void initStatics() {
    }

    /**
     * The sprite id is spriteOffset plus 7500, so an offset of 3 draws sprite 7503.
     */
    public final void drawIcon(Graphics g, int x, int y) {
        ImageCache.drawSprite(g, (short) (spriteOffset + 7500), x, y);
    }

    public static void clearState() {
    }
}
