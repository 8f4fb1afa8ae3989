/*
 * Wraps a single public image reference, which is null until set.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public class ImageHolder {
    public Image image;
}
