package game.ui2;

import javax.microedition.lcdui.Graphics;

// The mark a missile puts where it will land (Missile names it), as its twins game.ui AnimatedIcon and unnamed
// AnimatedFrameSprite: a 24-pixel row of the strip image, blinking every other frame for the base effect's eight frames
public final class AnimatedIcon extends Sprite3 {
    public AnimatedIcon(int x, int y, int row, int width, int height, int frames, boolean glow, boolean backLayer) {
        super(x, y, row);
    }

    public final void paint(Graphics g) {
        if (GameCanvas.frameCount % 2 == 0 && GameAssets.getStripImage() != null) {
            g.drawRegion(GameAssets.getStripImage(), 0, this.variant * 24, 39, 24, 0, this.x, this.y, 3);
        }
    }
}
