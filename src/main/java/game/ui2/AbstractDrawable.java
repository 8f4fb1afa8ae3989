/*
 * Paints through the parent screen, ignores alpha changes, and resets state by running the
 * parent's input handling.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public abstract class AbstractDrawable extends BaseScreen2 {
    public void paint(Graphics g) {
        super.paint(g);
    }

    public void setAlpha(int a) {
    }

    public void resetState() {
        super.handleInput();
    }
}
