/*
 * Pairs an image with a frame index, a visibility flag, a timestamp and flag bits.
 */
package game.ui2;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
   public Image image;
   public int frameIndex;
   public boolean visible;
   public long timestamp;
   public byte flags = 0;
}
