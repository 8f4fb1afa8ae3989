package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class StatusBar {
   public static void PAINT(Graphics arg0) {
   }
}
