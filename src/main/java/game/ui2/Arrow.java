package game.ui2;

import javax.microedition.lcdui.Graphics;

// A beam from a start to a target (ItemListScreen's track): after its wait in frames its head (x, y) runs from the
// start to the target in its frames while the beam is drawn its thickness in pixels; then it thins out a pixel a frame and is
// done (the twin of game.ui's Beam).
public class Arrow {
    public boolean done;
    public int x;
    public int y;
    private int startX;
    private int startY;
    private int targetX;
    private int targetY;
    private int duration;
    private int frame;
    private int life;
    private int delay;
    public Arrow(int fromX, int fromY, int toX, int toY, int frames, int thickness) { this(fromX, fromY, toX, toY, frames, thickness, -1); }
    public Arrow(int fromX, int fromY, int toX, int toY, int frames, int thickness, int wait) {
        x = startX = fromX;
        y = startY = fromY;
        targetX = toX;
        targetY = toY;
        duration = frames;
        life = thickness;
        delay = wait;
    }
    // draws the beam from the start to the head; gives its thickness
    public int paint(Graphics g) {
        if (delay < 0) {
            for (int i = 0; i < life; ++i) {
                g.setColor(i < life / 2 ? 16777215 : 16741818);
                g.drawLine(startX, startY + i, x, y + i);
                g.drawLine(startX, startY - i, x, y - i);
            }
        }
        return life;
    }
    public void step() {
        if (delay >= 0) {
            --delay;
            return;
        }
        if (frame < duration) {
            ++frame;
            x = startX + (targetX - startX) * frame / duration;
            y = startY + (targetY - startY) * frame / duration;
        } else if (--life <= 0) {
            done = true;
        }
    }
}
