/*
 * Menu item that draws a storage slot's icon and label inside its grid cell. In the cursor cell,
 * when selection is unlocked and the label is wider than the view allows, it scrolls the label. It
 * does so by moving the screen's shared yOffset two pixels per paint.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabel extends MenuItem {

    private GridMapScreen sprite;
    private final int slotIndex;
    private final int cellIndex;

    ScrollingLabel(GridMapScreen screen, String label, Action action, int slot, int cell) {
        super(label, action);
        sprite = screen;
        slotIndex = slot;
        cellIndex = cell;
    }

    @Override
    public final void paint(Graphics graphics, int x, int y) {
        // x and y are the cell centre, so the clip rectangle starts half a cell up and left.
        int clipX = x - sprite.cellWidth / 2;
        int clipY = y - sprite.cellHeight / 2;
        graphics.setClip(clipX, clipY, sprite.cellWidth, sprite.cellHeight);
        IconCache.drawIcon(graphics, (short) (slotIndex + 1600), clipX + 9, y);
        int offset = 0;
        if (cellIndex == sprite.cursor && !sprite.selectionLocked) {
            int textWidth = Fonts.defaultFont.textWidth(GameCanvas.playScreen.storage[slotIndex].label);
            if (textWidth > sprite.viewWidth - (sprite.cellWidth / 2 + 16)) {
                sprite.yOffset += 2;
                // Past the text width less half a cell and 30 pixels, yOffset jumps to -20.
                // Negative values draw at offset 0, so the label holds still for about ten paints
                // before scrolling again.
                if (sprite.yOffset > textWidth - (sprite.cellWidth / 2 + 30)) {
                    sprite.yOffset = -20;
                }
            }
            offset = sprite.yOffset;
            if (sprite.yOffset < 0) {
                offset = 0;
            }
        }
        // The second clip keeps the scrolled text to the right of the 18-pixel icon column.
        graphics.setClip(clipX + 18, y - sprite.cellHeight / 2, sprite.cellWidth - 20, sprite.cellHeight);
        Fonts.defaultFont.drawText(graphics, GameCanvas.playScreen.storage[slotIndex].label,
                clipX + 18 - offset,
                y - Fonts.defaultFont.getHeight() / 2, 0);
    }
}
