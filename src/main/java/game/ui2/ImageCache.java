/*
 * One shared static array of images, null until assigned, with no methods.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public class ImageCache {
    public static Image[] images;
}
