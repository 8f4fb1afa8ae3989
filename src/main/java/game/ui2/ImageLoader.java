package game.ui2;

import javax.microedition.lcdui.Image;

// Written from its callers (no file held it): the members they use, with plain behaviour for now.
public class ImageLoader {
    public static void load(String a0) {}
    public static Image loadImage(String a0) { return null; }
}
