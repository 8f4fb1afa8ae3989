package game.ui;

import javax.microedition.lcdui.Graphics;

/**
 * Small drawable that dispatches by {@code type} to a sprite draw call.
 *
 * Fields:
 *   - type: discriminator (3, 4, 6 and 12 are drawn, others draw nothing)
 *   - layer: z-order tag, not read here
 *   - value: per-type payload
 *   - text / textLines: cached text
 *
 * The renderer never throws — any exception while drawing is swallowed.
 */
public final class DrawableItem {
    /** Discriminator — see {@link #draw}. */
    public byte type;
    /** Z-order tag, not read here. */
    public byte layer = 1;
    public int value;
    public String text;
    public String[] textLines;

    /** Renders the marker at {@code (x, y)}. */
    public final void draw(Graphics g, int x, int y) {
        try {
            switch (type) {
            case 3:
                SpriteCache.drawItem(g,
                        GameAssets.findTemplate(value).spriteId, x, y);
                return;
            case 4:
                GameAssets.drawSpecialA(g,
                        BoardView.tiles[value].imageIndex, x, y, 3);
                return;
            case 6:
                GameAssets.drawSpecialC(g, GameAssets.findItem((short) value).iconIndex, x, y);
                break;
            case 12:
                // Sprite ids for this type are offset by 7500.
                SpriteCache.drawItem(g, (short) (value + 7500), x, y);
                return;
            default:
                break;
            }
            return;
        } catch (Exception e) {
            new StringBuffer(String.valueOf(type))
                    .append(Strings.get("")).append(value)
                    .toString();
        }
    }
}
