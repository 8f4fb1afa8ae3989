/*
 * Draws one inventory cell: the sprite for the slot's code, a background fill unless the cell is
 * selected, an animated progress border when the shared state has a rank, and the quantity as
 * text. Nothing is drawn when no sprite matches the code.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotView extends MenuItem2 {
    private MenuScreen4 owner;
    private final Profile slot;
    private final int index;
    private final GameConstants state;

    ItemSlotView(MenuScreen4 owner, String str, Command2 action, Profile profile, int i, GameConstants state) {
        super(str, action);
        this.owner = owner;
        this.slot = profile;
        this.index = i;
        this.state = state;
    }

    @Override // game.ui.MenuItem2
    public final void draw(Graphics graphics, int x, int y) {
        if (GameAssets.findSprite(this.slot.code) != null) {
            // For tab kind 0 the index is made page-relative before it is compared with the
            // selection: index 45 on page 1 gives 45 - 42 = 3.
            if (this.index - (MenuScreen4.cellKinds[MenuScreen4.currentTab] == 0 ? this.owner.pageIndex * 42 : 0) != this.owner.selected) {
                graphics.setColor(3276851);
                graphics.fillRect(x - 7, y - 7, 16, 16);
            }
            GameAssets.drawSpecialC(graphics, GameAssets.findSprite(this.slot.code).spriteIndex, x, y);
            if (this.state.rank != -1) {
                GameAssets.drawProgressBar(graphics, x - 9, y - 9, 17, 17, this.state.seed, GameConstants.palette[this.state.rank], 16516369);
                // The seed advances on every draw and wraps once past 68 (66, 69, then 0). Every
                // view holding this state object moves the same counter.
                this.state.seed += 3;
                if (this.state.seed > 68) {
                    this.state.seed = 0;
                }
            }
            Fonts.fonts[3].drawText(graphics, new StringBuffer(String.valueOf(this.slot.quantity)).toString(), x + 8, y + 1, 1);
        }
    }
}
