/*
 * Menu entry that draws a stage's reward item icon, offset by 5500 in the sprite cache, with a
 * count beside it.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class LevelItem extends MenuItem2 {

    private final GameConstants stage;

    LevelItem(MenuScreen4 parent, String title, Command2 action,
            GameConstants stage) {
        super(title, action);
        this.stage = stage;
    }

    public final void draw(Graphics g, int x, int y) {
        SpriteCache.drawItem(g, (short) (GameAssets.findItem(stage.itemId).iconId + 5500),
                x, y);

        // Item ids above 1 show the item's count; ids of 1 or less always show 1.
        Fonts.fonts[3].drawText(g, String.valueOf(
                stage.itemId > 1 ? GameAssets.findItem(stage.itemId).count : 1), x + 8,
                y + 1, 1);
    }
}
