package game.ui2;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class DataChannel {
    public long fetchTime;
    public long lastAccess;
    public Object payload;
    public DataChannel(int a0, int a1) {}
    public void draw(javax.microedition.lcdui.Graphics a0, int a1, int a2, int a3, int a4) {}
}
