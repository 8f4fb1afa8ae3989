/*
 * Draws a small looping map animation at a world point, skipping the draw when that point is
 * outside the camera view. The owner positions it with layout and steps it with updateBubble,
 * which sets the frame that paint reads.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite extends Widget2 {
    private int frame;
    private int tick;

    public FrameSprite(short x, short y) {
        this.frame = 0;
        this.type = 126;
        this.scrollX = x;
        this.scrollY = y;
        this.tick = 0;
    }

    @Override
    public final void paint(Graphics g) {
        boolean visible = false;
        final int posX = this.scrollX;
        int withinX;
        if (posX < BattleScreen.cameraX) {
            withinX = 0;
        } else {
            withinX = ((posX > GameCanvas.screenWidth + BattleScreen.cameraX) ? 0 : 1);
        }
        if (withinX != 0) {
            final int posY = this.scrollY;
            int withinY;
            if (posY < BattleScreen.cameraY) {
                withinY = 0;
            } else {
                withinY = ((posY > GameCanvas.screenHeight + BattleScreen.cameraY + 30) ? 0 : 1);
            }
            if (withinY != 0) {
                visible = true;
            }
        }
        if (!visible) {
            return;
        }
        // Copies a 24x24 cell from the first column of the map image, with the row chosen by
        // frame, and places it so the point sits at the cell's bottom centre.
        g.drawRegion(GameAssets.mapImage, 0, this.frame * 24, 24, 24, 0, this.scrollX - 12, this.scrollY - 24, 0);
    }

    public final void layout(final short x, final short y) {
        this.scrollX = x;
        this.scrollY = y;
    }

    public final void updateBubble() {
        // Tick counts 1 to 8 and wraps to 0 on the ninth call, so across nine calls frames 0 to 3
        // each show twice and frame 4 shows once.
        if (++this.tick > 8) {
            this.tick = 0;
            this.visible = true;
        }
        this.frame = this.tick >> 1;
    }
    public short scrollX;
    public int scrollY;
}
