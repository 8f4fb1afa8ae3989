/*
 * Holds a pending Vector and three int timestamps; constructor, draw and receive have empty bodies
 * and keep no arguments.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class NetChannel {
   public int lastAccess;
   public int lastUsed;
   public Vector pending;
   public int requestedAt;
   public NetChannel(int groupIndex, int pageId) {
   }
   public void draw(Graphics g, int x, int area, int y, int width) {
   }
   public void receive(byte[] data, byte mode) {
   }
}
