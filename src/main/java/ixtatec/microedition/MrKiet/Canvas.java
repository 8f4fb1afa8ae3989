/*
 * Paints the subclass's content each frame, then draws a decrypted line of text in red at the top
 * left and slides it two pixels to the left. It calls repaint() at the end, so the scrolling keeps
 * going.
 */
package ixtatec.microedition.MrKiet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import app.crypto2.Settings;

public abstract class Canvas extends Settings {
    
    int width,offset;

    {
        width = getWidth();
        offset = width;
    }

    String text = KeyScheduleWorker.decryptString("");
    int limit = Font.getDefaultFont().stringWidth(text);
    
    @Override
    protected void PAINT(Graphics g) { 
	    Paint(g);
        // Once the text's right edge passes x = 0, it restarts at the right edge. For example,
        // with width 240 and limit 100, offset falls to -100, is reset to 240, and the text is
        // drawn at 238.
        if(offset<= -limit)
        offset=width;
        offset-=2;
        g.setColor(0xff0000);
        g.drawString(text, offset, 0, 0);
        repaint();
    }

    protected abstract void Paint(Graphics g);
    
}
