/*
 * Base canvas that draws from one off-screen image shared by every instance. Subclasses draw into
 * that image through getBufferGraphics, and PAINT copies it to the screen at the top-left corner.
 */
package app.crypto2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BufferedCanvas extends Settings {

    protected BufferedCanvas(boolean suppressKeyEvents) {
        // Only the first constructor call creates the buffer. Full-screen mode is switched on
        // briefly so the image gets the whole display size, then switched off again.
        if (offscreenImage == null) {
            super.setFullScreenMode(true);
            offscreenImage = Image.createImage(super.getWidth(), super.getHeight());
            super.setFullScreenMode(false);
        }
    }

    public void refresh() {
        this.repaint();
    }

    public void repaintRegion(int x, int y, int width, int height) {
        this.repaint(x, y, width, height);
    }

    protected Graphics getBufferGraphics() {
        return offscreenImage.getGraphics();
    }

    public int getPaintFlags() {
        return 0;
    }

    public void PAINT(Graphics graphics) {
        try {
            graphics.drawImage(BufferedCanvas.offscreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        } catch (Throwable t) {
        }
    }
    private static Image offscreenImage;
}
