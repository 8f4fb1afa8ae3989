/*
 * Plain data: a short flags value, an image and a vertical offset.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public class SpriteInfo {
    public short flags;
    public Image image;
    public int offsetY;
}
