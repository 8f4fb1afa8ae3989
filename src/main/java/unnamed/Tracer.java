package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Tracer {
   public boolean done;
   public int endX;
   public int endY;
   public Tracer(Actor arg0, Actor arg1, int arg2, int arg3, int arg4, int arg5) {
   }
   public Tracer(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5) {
   }
   public Tracer(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
   }
   public void activate() {
   }
   public void paint(Graphics arg0) {
   }
}
