package game.ui2;

import javax.microedition.lcdui.Graphics;

// A shot's mark on its target (Missile): a row of the strip image's 24-pixel rows, drawn every other frame, as the
// twins game.ui AnimatedIcon and unnamed AnimatedFrameSprite; its base (AnimatedSprite3, their base's twin) ends it
public final class AnimatedIcon extends AnimatedSprite3 {
    private final int row;

    public AnimatedIcon(int x, int y, int row, int frameCount, int height, int frameHeight, boolean glowing, boolean back) {
        super(x, y, row, 0, 0, 0, false, false);
        this.row = row;
    }

    public final void paint(Graphics g) {
        if (GameCanvas.frameCount % 2 == 0) {
            g.drawRegion(GameAssets.getStripImage(), 0, this.row * 24, 39, 24, 0, this.anchorX, this.anchorY, 3);
        }
    }
}
