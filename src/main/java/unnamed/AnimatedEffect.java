/*
 * A looping effect sprite at a view position: updateBubble advances a tick counter and derives the
 * frame from it, and paintContent draws that frame only while the point lies inside the camera's
 * view.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedEffect extends UiElement {
    private int frame = 0;
    private int tick;

    public AnimatedEffect(short x, short y) {
        level = 126;
        viewX = x;
        viewY = y;
        tick = 0;
    }

    public final void paintContent(Graphics g) {
        // skip drawing when outside the visible area
        if(viewX < Camera.x || viewX > Camera.x + GameCanvas.viewWidth
                || viewY < Camera.y || viewY > Camera.y + GameCanvas.viewHeight + 30) {
            return;
        }
        // Frames are stacked vertically in 24x24 cells, and the cell is drawn so that the point is
        // its bottom centre.
        g.drawRegion(GameResources.effectImage, 0, frame * 24, 24, 24, 0, viewX - 12, viewY - 24, 0);
    }

    public final void setPosition(short x, short y) {
        viewX = x;
        viewY = y;
    }

    public final void updateBubble() {
        ++tick;
        // After each update tick is 1 to 8 or 0, and the wrap also sets focused.
        if(tick > 8) {
            tick = 0;
            focused = true;
        }

        // Two ticks per frame, so tick 8 gives frame 4 and frames run 0 to 4.
        frame = tick >> 1;
    }
}
