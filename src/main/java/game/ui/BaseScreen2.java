/*
 * Empty screen base whose tick, paint and key hooks do nothing.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public class BaseScreen2 {

    public void tick() {
    }

    public void paint(Graphics g) {
    }

    public void onKey(int k) {
    }
}
