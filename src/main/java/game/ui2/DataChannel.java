/*
 * Carries fetch and access times and a payload; its constructor and draw method do nothing.
 */
package game.ui2;

public class DataChannel {
    public long fetchTime;
    public long lastAccess;
    public Object payload;
    public DataChannel(int cacheIndex, int id) {}
    public void draw(javax.microedition.lcdui.Graphics g, int x, int y, int width, int height) {}
}
