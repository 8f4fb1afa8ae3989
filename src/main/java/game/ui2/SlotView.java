/*
 * Menu item that draws one inventory slot. It draws a backing square when the slot is not under
 * the owner's cursor, then the item's icon, an optional animated tile overlay and the quantity.
 * Nothing is drawn if the item id has no asset. The overlay frame advances on every paint, so its
 * speed follows the repaint rate.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class SlotView extends MenuItem {
    private ItemGridScreen2 owner;
    private final ItemRecord item;
    private final int index;
    private final Palette animation;

    SlotView(ItemGridScreen2 screen, String label, Action action, ItemRecord item, int slotIndex, Palette animation) {
        super(label, action);
        this.owner = screen;
        this.item = item;
        this.index = slotIndex;
        this.animation = animation;
    }

    public final void paint(Graphics g, int x, int y) {
        if (GameAssets.findItem(this.item.id) == null) return;
        
        // In categories whose imageData entry is 0 the grid is scrolled, so the slot index is
        // shifted back by 42 per rowOffset before it is compared with the cursor; for example,
        // index 50 with rowOffset 1 compares as 8.
        int columnOffset = (ItemGridScreen2.imageData[ItemGridScreen2.currentCategory] == 0) ? ItemGridScreen2.rowOffset * 42 : 0;
        if (this.index - columnOffset != this.owner.cursor) {
            g.setColor(3276851);
            g.fillRect(x - 7, y - 7, 16, 16);
        }
        GameAssets.drawFace(g, GameAssets.findItem(this.item.id).iconIndex, x, y);
        
        // A slot of -1 means no overlay. Otherwise maxHealth serves as the frame offset, stepping
        // by 3 on each paint and wrapping to 0 once it passes 68.
        if (this.animation.slot != -1) {
            GameAssets.drawTileRegion(g, x - 9, y - 9, 17, 17, this.animation.maxHealth, Palette.colors[this.animation.slot], 16516369);
            this.animation.maxHealth += 3;
            if (this.animation.maxHealth > 68) this.animation.maxHealth = 0;
        }
        
        Fonts.fonts[3].drawString(g, Integer.toString(this.item.quantity), x + 8, y + 1, 1);
    }
}
