package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Hud {
   public static void paint(Graphics arg0) {
   }
}
