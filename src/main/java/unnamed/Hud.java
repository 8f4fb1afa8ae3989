/*
 * Static paint entry point on an LCDUI Graphics; its body draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Hud {
   public static void paint(Graphics g) {
   }
}
