/*
 * Draws red text over the subclass's own painting, moving it left two pixels per paint and
 * wrapping to the right edge once it has fully scrolled off.
 */
package app.secure.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import app.crypto2.Settings;

public abstract class ScrollingBanner extends Settings {

    int x, viewWidth;
    String text;
    int limit;

    {
        x = viewWidth = getWidth();

        text = CipherWorker.decrypt("");
        limit = Font.getDefaultFont().stringWidth(text);
    }

    @Override
    protected void PAINT(Graphics g) {
        Paint(g);
        // limit is the text's pixel width, so the text wraps once x + limit reaches 0.
        if (x <= -limit) {
            x = viewWidth;
        }
        x -= 2;
        g.setColor(0xff0000);
        g.drawString(text, x, 0, 0);
        repaint();
    }

    protected abstract void Paint(Graphics g);
}
