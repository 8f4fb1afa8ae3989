package game.ui2;

import javax.microedition.lcdui.Graphics;

// A beam from a start to a target (ItemListScreen's track): after a6 frames of delay its head (x, y) runs from the
// start to the target in a4 frames while the beam is drawn a5 pixels thick; then it thins out a pixel a frame and is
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
    public Arrow(int a0, int a1, int a2, int a3, int a4, int a5) { this(a0, a1, a2, a3, a4, a5, -1); }
    public Arrow(int a0, int a1, int a2, int a3, int a4, int a5, int a6) {
        x = startX = a0;
        y = startY = a1;
        targetX = a2;
        targetY = a3;
        duration = a4;
        life = a5;
        delay = a6;
    }
    // draws the beam from the start to the head; gives its thickness
    public int paint(Graphics a0) {
        if (delay < 0) {
            for (int i = 0; i < life; ++i) {
                a0.setColor(i < life / 2 ? 16777215 : 16741818);
                a0.drawLine(startX, startY + i, x, y + i);
                a0.drawLine(startX, startY - i, x, y - i);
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
