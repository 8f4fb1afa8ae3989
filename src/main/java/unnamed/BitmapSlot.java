/*
 * Paints the cached sprite found at offset plus 3200, anchored at its view point, whenever the
 * slot key is non-negative and the sprite is present and not flagged visible.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BitmapSlot extends UiElement {
    public int imageHeight = 1;
    public byte offset = 0;
    public short slotKey = 0;

    public BitmapSlot(int slotKey, int x, int y, int offset) {
        this.slotKey = (short)slotKey;
        this.viewX = (short)x;
        this.viewY = (short)y;
        this.offset = (byte)offset;
        this.level = 11;
        this.imageHeight = 1;
    }

    public final void setPosition(short x, short y) {
    }

    public final void paintContent(Graphics g) {
        if(this.slotKey > -1) {
            CachedImage sprite = ImageCache.getSprite((short)(this.offset + 3200));
            if(sprite != null && !sprite.visible) {
                // 1 marks the height as not yet known, so it is read once from the first sprite
                // drawn.
                if(this.imageHeight == 1) this.imageHeight = sprite.image.getHeight();
                // Anchor 33 is Graphics.BOTTOM | HCENTER.
                g.drawImage(sprite.image, this.viewX, this.viewY, 33);
                return;
            }
        }
    }
}
