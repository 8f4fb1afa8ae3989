package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class NetChannel {
   public int lastAccess;
   public int lastUsed;
   public Vector pending;
   public int requestedAt;
   public NetChannel(int arg0, int arg1) {
   }
   public void draw(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }
   public void receive(byte[] arg0, byte arg1) {
   }
}
