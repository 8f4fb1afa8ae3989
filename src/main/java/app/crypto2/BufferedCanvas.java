package app.crypto2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BufferedCanvas extends Settings {

    protected BufferedCanvas(boolean b) {
        if (offscreenImage == null) {
            super.setFullScreenMode(true);
            offscreenImage = Image.createImage(super.getWidth(), super.getHeight());
            super.setFullScreenMode(false);
        }
    }

    public void refresh() {
        this.repaint();
    }

    public void repaintRegion(int n, int n2, int n3, int n4) {
        this.repaint(n, n2, n3, n4);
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
