/*
 * Base panel that paints through MainCanvas, ignores key presses unless overridden, and handles
 * input when activated.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AbstractPanel extends MainCanvas {
   public void paint(Graphics g) {
      super.paint(g);
   }

   public void onKey(int key) {
   }

   public void onActivate() {
      super.handleInput();
   }
}
