/*
 * A menu entry that draws an item record's skill face and its quantity. When the shared Palette
 * has a colour chosen, it also draws an animated border whose phase it advances on each paint.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class CounterItem extends MenuItem {
    private final ItemRecord entry;
    private final Palette spinner;

    CounterItem(ItemGridScreen2 ownerScreen, String title, Action action, ItemRecord entry, Palette spinner) {
        super(title, action);
        this.entry = entry;
        this.spinner = spinner;
    }

    public final void paint(Graphics g, int x, int y) {
        // If no skill matches the record's id, nothing is drawn at all, including the quantity.
        if (GameAssets.findSkill(this.entry.id) != null) {
            GameAssets.drawFace(g, GameAssets.findSkill(this.entry.id).faceId, x, y);
            // colorIndex -1 means no border. maxHealth serves as the animation phase. It steps by
            // 3 per paint and wraps to 0 once it passes 68, so 66 is followed by 69 and then 0.
            // Because the Palette is shared, every item using it advances the same phase.
            if (this.spinner.colorIndex != -1) {
                GameAssets.drawAnimatedBorder(g, x - 9, y - 9, 17, 17, this.spinner.maxHealth,
                        Palette.colors[this.spinner.colorIndex], 16516369);
                this.spinner.maxHealth += 3;
                if (this.spinner.maxHealth > 68) {
                    this.spinner.maxHealth = 0;
                }
            }

            Fonts.fonts[3].draw(g, new StringBuffer(String.valueOf(this.entry.quantity)).toString(), x + 8,
                    y + 1, 1);
        }
    }
}
