/*
 * A widget of type 11 that draws the cached sprite at id imageOffset + 3200. Anchor 33
 * (BOTTOM|HCENTER) puts the sprite's bottom center at the origin.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class ImageSprite extends Widget {
    public int imageHeight = 1;
    public byte imageOffset = 0;
    public short imageId = 0;

    public ImageSprite(int id, int x, int y, int offset) {
        imageId = (short) id;
        originX = (short) x;
        originY = (short) y;
        imageOffset = (byte) offset;
        type = 11;
        imageHeight = 1;
    }

    public final void paint(Graphics graphics) {
        SpriteData2 data;
        // Nothing is drawn when imageId is negative, when the sprite is not cached, or when its
        // visible flag is set. imageHeight starts at 1, and the first draw replaces it with the
        // image's real height.
        if (imageId > -1 && (data = SpriteCache.getSprite((short) (imageOffset + 3200))) != null && !data.visible) {
            if (imageHeight == 1) {
                imageHeight = data.image.getHeight();
            }
            graphics.drawImage(data.image, originX, originY, 33);
        }
    }

    /**
     * Empty override, so position changes have no effect on this sprite.
     */
    public final void setPosition(short x, short y) {
    }
}
