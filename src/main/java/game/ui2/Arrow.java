package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class Arrow {
    public boolean done;
    public int x;
    public int y;
    public Arrow(int a0, int a1, int a2, int a3, int a4, int a5) {}
    public Arrow(int a0, int a1, int a2, int a3, int a4, int a5, int a6) {}
    public int paint(javax.microedition.lcdui.Graphics a0) { return 0; }
    public void step() {}
}
