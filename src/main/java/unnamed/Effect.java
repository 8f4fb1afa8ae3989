package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Effect {
   public boolean expired;
   public Effect(byte arg0, boolean arg1, int arg2, int arg3) {
   }
   public static void clear() {
   }
   public void paint(Graphics arg0) {
   }
   protected void update() {
   }
}
