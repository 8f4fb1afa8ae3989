/*
 * Plain data: a single Image field per instance, with no behaviour.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public class TileFrame {
    public Image image;
}
