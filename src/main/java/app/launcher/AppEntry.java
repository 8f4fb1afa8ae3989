package app.launcher;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.crypto2.ChildApp;

// One game of the launcher's list, read from a numbered application property: "title, icon, class"
public class AppEntry {
    public static int slotWidth = 20;
    public static int slotHeight = 20;
    public String title;
    public Image icon;
    private String iconPath;
    private String className;

    public static AppEntry parse(String property) {
        AppEntry entry = new AppEntry();
        int first = property.indexOf(',');
        int second = property.indexOf(',', first + 1);
        entry.title = property.substring(0, first).trim();
        entry.iconPath = property.substring(first + 1, second).trim();
        entry.className = property.substring(second + 1).trim();
        entry.reloadSettings();
        return entry;
    }

    // loads the icon again at the slot size
    public void reloadSettings() {
        icon = null;
        if (iconPath.length() > 0) {
            try {
                icon = scale(Image.createImage(iconPath), slotWidth, slotHeight);
            } catch (Throwable t) {
            }
        }
    }

    public ChildApp create() throws Exception {
        return (ChildApp) Class.forName(className).newInstance();
    }

    public void release(ChildApp app) {
        app.destroy();
    }

    // the icon of a running entry: the icon with a green mark in its corner
    public static Image describeStatus(Image icon) {
        Image status = Image.createImage(slotWidth, slotHeight);
        Graphics g = status.getGraphics();
        if (icon != null) {
            g.drawImage(icon, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(0x00c000);
        g.fillArc(slotWidth / 2, slotHeight / 2, slotWidth / 2, slotHeight / 2, 0, 360);
        // a List takes immutable images only
        return Image.createImage(status);
    }

    private static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth(), sourceHeight = source.getHeight();
        int[] from = new int[sourceWidth * sourceHeight];
        source.getRGB(from, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] to = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                to[y * width + x] = from[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(to, width, height, true);
    }
}
