/*
 * Draws single frames from a vertical strip image, where frame n starts n frame-heights down from
 * the top and is frameWidth by frameHeight in size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {
    public SpriteSheet4(Image image, int width, int height) {
        this.image = image;
        // Sizes are stored as shorts, so they must fit in 16 bits.
        this.frameWidth = (short)width;
        this.frameHeight = (short)height;
        image.getHeight();
    }

    public static SpriteSheet4 load(String path, int width, int height) {
        return new SpriteSheet4(ResourceArchive.loadImage(path), width, height);
    }

    public final void draw(int frame, int x, int y, int transform, int anchor, Graphics graphics) {
        if (this.image != null) {
            // Frame 3 with a height of 16 reads the region starting at y 48; nothing is drawn
            // while the image is null.
            graphics.drawRegion(this.image, 0, frame * (int)this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
        }
    }

    private short frameWidth;
    private short frameHeight;
    private Image image;
}
