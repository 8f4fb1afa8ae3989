/*
 * Draws one frame of a sprite sheet whose frames are stacked vertically in a single image, each
 * frameWidth by frameHeight, starting at the top.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileSprite {

    private short frameWidth;
    private short frameHeight;
    private Image image;

    public TileSprite(Image image, int frameW, int frameH) {
        super();
        this.image = image;
        // Sizes are kept as shorts, so values above 32767 wrap.
        this.frameWidth = (short) frameW;
        this.frameHeight = (short) frameH;
        // The result is discarded; a null image fails here with NullPointerException.
        image.getHeight();
    }

    public static TileSprite load(String path, int frameW, int frameH) {
        return new TileSprite(PackedResources.loadImage(path), frameW, frameH);
    }

    public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
        if (this.image != null) {
            // Frame n starts at y = n × frameHeight: frame 3 of 16-pixel frames reads rows 48 to
            // 63.
            g.drawRegion(this.image, 0, frame * this.frameHeight,
                    this.frameWidth, this.frameHeight, transform, x, y, anchor);
        }
    }
}
