/*
 * Draws one inventory row: an icon from sprite 1600 plus the item index, then the item's text
 * clipped to the space beside it. When the row is under the owner's cursor and no choice is in
 * progress, long text scrolls left using the owner's shared cursorDelay counter.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollingMenuItem extends MenuItem {

    private InventoryScreen owner;
    private final int itemIndex;
    private final int cursorIndex;

    ScrollingMenuItem(InventoryScreen screen, String label, Command2 command, int itemIndex, int cursorIndex) {
        super(label, command);
        this.owner = screen;
        this.itemIndex = itemIndex;
        this.cursorIndex = cursorIndex;
    }

    public final void paint(Graphics g, int x, int y) {
        g.setClip(x - owner.cellWidth / 2, y - owner.cellHeight / 2, owner.cellWidth, owner.cellHeight);
        ImageCache.drawSprite(g, (short) (itemIndex + 1600), x - owner.cellWidth / 2 + 9, y);
        int scroll = 0;
        if (cursorIndex == owner.cursor && !owner.choosing) {
            int textW;
            // Text wider than the space left beside the icon advances the scroll by 2 pixels per
            // paint; past the end the counter resets to -20, which pauses because negative values
            // draw unscrolled.
            if ((textW = Fonts.fonts[0].stringWidth(GameCanvas.gameScreen.extraFrames[itemIndex].text)) > owner.width - (owner.cellWidth / 2 + 16)) {
                owner.cursorDelay += 2;
                if (owner.cursorDelay > textW - (owner.cellWidth / 2 + 30)) {
                    owner.cursorDelay = -20;
                }
            }
            scroll = owner.cursorDelay;
            if (owner.cursorDelay < 0) {
                scroll = 0;
            }
        }
        // The second clip keeps the text 18 pixels right of the cell's left edge so it never
        // covers the icon.
        g.setClip(x - owner.cellWidth / 2 + 18, y - owner.cellHeight / 2, owner.cellWidth - 20, owner.cellHeight);
        Fonts.fonts[0].drawText(g, GameCanvas.gameScreen.extraFrames[itemIndex].text, x - owner.cellWidth / 2 + 18 + scroll, y - Fonts.fonts[0].getHeight() / 2, 0);
    }
}
