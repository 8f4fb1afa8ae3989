package game.ui2;

import javax.microedition.lcdui.Graphics;

// A short-lived effect sprite (update, paint, finished), written from its callers; the effects extend it.
public class Sprite3 {
    public int depth;
    public boolean finished;
    public static int[][] frames;
    public int stage;
    public int variant;
    public int x;
    public Sprite3() {}
    public Sprite3(int a0, int a1, int a2) {}
    public void advance() {}
    public void paint(Graphics a0) {}
    public void render(Graphics a0) {}
    public void update() {}
}
