package game.ui2;

public class DataChannel {
    public long fetchTime;
    public long lastAccess;
    public Object payload;
    public DataChannel(int value, int value2) {}
    public void draw(javax.microedition.lcdui.Graphics g, int x, int y, int width, int height) {}
}
