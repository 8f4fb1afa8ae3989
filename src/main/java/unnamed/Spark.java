package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Spark {
   public boolean finished;
   public Spark(int arg0, int arg1, ResultScene arg2, Vector arg3) {
   }
   public void paint(Graphics arg0) {
   }
   protected void update() {
   }
}
