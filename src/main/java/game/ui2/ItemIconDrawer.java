package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ItemIconDrawer {

    /** Numeric record id. */
    public int id;
    /** interface display name. */
    public String name;
    /** Defaults to 1. */
    public byte scale = 1;
    /** Description rows. */
    public String[] descriptions;
    /** Icon source kind (3, 4, 6 or 12). */
    public byte kind;

    /** Draw the icon for this kind at (x, y); other kinds draw nothing.
     * Errors are swallowed. */
    public final void drawIcon(Graphics g, int x, int y) {
        try {
            switch (kind) {
                case 3:
                    IconCache.drawIcon(g, GameAssets.findUnitTemplate(id).spriteId, x, y);
                    return;
                case 4:
                    GameAssets.drawSpriteAt(g, PathFollower.tiles[id].tileIndex, x, y, 3);
                    return;
                case 6:
                    GameAssets.drawBadge(g, GameAssets.findItem((short) id).badgeIndex, x, y);
                    return;
                case 12:
                    IconCache.drawIcon(g, (short) (id + 7500), x, y);
                    break;
            }
            return;
        } catch (Exception e) {
            new StringBuffer(String.valueOf(kind)).append(Strings.text("")).append(id).toString();
            return;
        }
    }
}
