/*
 * Menu item that draws one grid cell centred on x, y. The item sprite sits at the left, and the
 * name is clipped to the area beside it. While the cell is the screen's cursor and scrolling is
 * not locked, that name slides horizontally using the screen's shared labelScroll counter.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class SlotView extends MenuItem2 {
    private GridScreen screen;
    private final int itemIndex;
    private final int cellIndex;

    SlotView(GridScreen screen, String label, Command2 command, int itemIndex, int cellIndex) {
        super(label, command);
        this.screen = screen;
        this.itemIndex = itemIndex;
        this.cellIndex = cellIndex;
    }

    public final void draw(Graphics g, int x, int y) {
        // The first clip covers the whole cell, so the sprite cannot spill into neighbouring
        // cells.
        g.setClip(x - this.screen.cellWidth / 2, y - this.screen.cellHeight / 2, this.screen.cellWidth, this.screen.cellHeight);
        SpriteCache.drawItem(g, (short) (this.itemIndex + 1600), x - this.screen.cellWidth / 2 + 9, y);
        int offset = 0;
        // The selected cell scrolls its label when it is too wide to fit
        if (this.cellIndex == this.screen.cursor && !this.screen.scrollLocked) {
            int textWidth;
            // Scrolling starts only when the measured text is wider than the room beside the icon.
            // Each draw then adds 2 pixels, and once past the text end the counter drops to -20.
            if ((textWidth = Fonts.fonts[0].stringWidth(MainCanvas.battleScreen.hud[this.itemIndex].text)) > this.screen.limitX - (this.screen.cellWidth / 2 + 16)) {
                this.screen.labelScroll += 2;
                if (this.screen.labelScroll > textWidth - (this.screen.cellWidth / 2 + 30)) {
                    this.screen.labelScroll = -20;
                }
            }

            offset = this.screen.labelScroll;
            // Negative counter values draw at offset 0, so the text pauses for ten draws before it
            // moves again.
            if (this.screen.labelScroll < 0) {
                offset = 0;
            }
        }

        // The second clip starts 18 pixels in, past the icon, and is 20 pixels narrower, so the
        // shifted name never covers the sprite.
        g.setClip(x - this.screen.cellWidth / 2 + 18, y - this.screen.cellHeight / 2, this.screen.cellWidth - 20, this.screen.cellHeight);
        Fonts.fonts[0].drawText(g, MainCanvas.battleScreen.names[this.itemIndex].text, x - this.screen.cellWidth / 2 + 18 + offset, y - Fonts.fonts[0].getHeight() / 2, 0);
    }
}
