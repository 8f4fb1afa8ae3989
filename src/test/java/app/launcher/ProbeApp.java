/*
 * Test child app that, when started, records itself in a static field and shows a canvas painted
 * solid black whose key presses increment a counter; being destroyed sets a flag.
 */
package app.launcher;

import javax.microedition.lcdui.Graphics;

import app.crypto2.ChildApp;
import app.crypto2.DisplayManager;
import app.crypto2.Settings;

// A child app for the launcher's tests: one canvas that counts its keys
public class ProbeApp extends ChildApp {
    /**
     * Overwritten by each startApp, so it holds the most recently started instance.
     */
    public static ProbeApp last;
    public final Settings canvas = new Settings() {
        protected void PAINT(Graphics g) {
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
        }

        public void KeyPressed(int keyCode) {
            // Counts every key pressed on this canvas, whatever its code.
            keys++;
        }
    };
    public int keys;
    public boolean destroyed;

    protected void startApp() {
        last = this;
        DisplayManager.getInstance(this).setScreen(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        destroyed = true;
    }
}
