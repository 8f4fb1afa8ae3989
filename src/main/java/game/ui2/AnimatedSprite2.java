/*
 * Draws one frame of a vertically stacked frame image, cut as a full-width band viewHeight pixels
 * tall at frame times viewHeight. The frame is anchored at the position stored by layout plus 8
 * pixels. updateBubble cycles frame through 0 to frameCount-1.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends Widget2 {

    public Image image;
    public byte column;
    public byte rows;
    public byte frameCount;
    private byte frame;

    public AnimatedSprite2() {
        type = 100;
    }

    @Override
    public final void paint(Graphics graphics) {
        if (image != null) {
            graphics.drawRegion(image, 0, frame * super.viewHeight, image.getWidth(), super.viewHeight, 0, scrollX + 8, scrollY + 8, 0x21);
        }
    }

    @Override
    public final void layout(short x, short y) {
        scrollX = x;
        scrollY = y;
    }

    @Override
    public final void paintBubble(Graphics graphics) {
    }

    @Override
    public final void updateBubble() {
        // Advances only on every third canvas frame; frameCount must be nonzero, since the modulo
        // by zero throws ArithmeticException.
        if (GameCanvas.frameCount % 3 == 0) {
            frame = (byte) ((frame + 1) % frameCount);
        }
    }
}
