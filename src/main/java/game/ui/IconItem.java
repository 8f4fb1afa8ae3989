/*
 * Menu entry that draws one bag entry as an icon. An Item2 draws itself, with a highlight square
 * behind it when flagged. Any other entry is treated as a Coord2 whose y selects the sprite icon.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class IconItem extends MenuItem2 {

    private final int index;
    private MenuScreen4 scene;

    IconItem(MenuScreen4 scene, String title, Command2 action, int index) {
        super(title, action);
        this.scene = scene;
        this.index = index;
    }

    public final void draw(Graphics g, int x, int y) {
        if (scene.bagItems.elementAt(index) instanceof Item2) {
            Item2 item;
            if ((item = (Item2) scene.bagItems.elementAt(index)).highlighted) {
                // Starting at x-7, y-7 with size 14 gives a square centred on the drawing point.
                g.setColor(7706352);
                g.fillRect(x - 7, y - 7, 14, 14);
            }
            item.drawItem(g, x, y);
        } else {
            GameAssets.drawSpecialB(g,
                    GameAssets.findSprite(((Coord2) scene.bagItems.elementAt(index))
                    .y).iconId,
                    x, y);
        }
    }
}
