package app.crypto2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Stands for Canvas inside a child app: the launcher's menu key and background picture are handled here
public abstract class Settings extends Canvas {
    public static int menukey = Canvas.KEY_STAR;
    public static long waittime = 500;
    public static Image image;
    public static Image buff;
    private long menuPressedAt;

    protected void PAINT(Graphics g) {
    }

    public void KeyPressed(int keyCode) {
    }

    public void KeyReleased(int keyCode) {
    }

    protected final void paint(Graphics g) {
        PAINT(g);
        Image background = image;
        if (background != null) {
            if (buff == null || buff.getWidth() != getWidth() || buff.getHeight() != getHeight()) {
                buff = centered(background, getWidth(), getHeight());
            }
            g.drawImage(buff, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    // the background cut or padded to the canvas, centred
    private static Image centered(Image background, int width, int height) {
        int[] rgb = new int[width * height];
        int dx = (width - background.getWidth()) / 2, dy = (height - background.getHeight()) / 2;
        int x = Math.max(dx, 0), y = Math.max(dy, 0);
        int w = Math.min(width - x, background.getWidth() - (x - dx));
        int h = Math.min(height - y, background.getHeight() - (y - dy));
        if (w > 0 && h > 0) {
            background.getRGB(rgb, y * width + x, width, x - dx, y - dy, w, h);
        }
        return Image.createRGBImage(rgb, width, height, true);
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == menukey) {
            menuPressedAt = System.currentTimeMillis();
        } else {
            KeyPressed(keyCode);
        }
    }

    protected final void keyRepeated(int keyCode) {
        if (keyCode == menukey && menuPressedAt > 0 && System.currentTimeMillis() - menuPressedAt >= waittime) {
            menuPressedAt = 0;
            DisplayManager.callback.onExit();
        }
    }

    // the menu key held for waittime goes back to the launcher; a shorter press reaches the game
    protected final void keyReleased(int keyCode) {
        if (keyCode != menukey) {
            KeyReleased(keyCode);
        } else if (menuPressedAt > 0) {
            long held = System.currentTimeMillis() - menuPressedAt;
            menuPressedAt = 0;
            if (held >= waittime) {
                DisplayManager.callback.onExit();
            } else {
                KeyPressed(keyCode);
                KeyReleased(keyCode);
            }
        }
    }
}
