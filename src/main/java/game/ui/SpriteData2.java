/*
 * Mutable holder for one sprite image with its index, visibility, timestamp and flag byte; flags
 * start at 0.
 */
package game.ui;

import javax.microedition.lcdui.Image;

public final class SpriteData2 {
    public Image image;
    public int index;
    public boolean visible;
    public long timestamp;
    public byte flags;

    public SpriteData2() {
        this.flags = 0;
    }
}
