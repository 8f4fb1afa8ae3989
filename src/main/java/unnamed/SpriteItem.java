/*
 * Paints a menu item as a sprite instead of text: the frame at its fixed index, plus 1000, drawn
 * at the given position. The Images argument goes unused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteItem extends MenuItem {
    private final short[] frames;
    private final int frameIndex;

    SpriteItem(Images actions, String label, Command2 action, short[] frames, int frameIndex) {
        super(label, action);
        this.frames = frames;
        this.frameIndex = frameIndex;
    }

    public final void paint(Graphics graphics, int x, int y) {
        ImageCache.drawSprite(graphics, (short) (this.frames[this.frameIndex] + 1000), x, y);
    }
}
