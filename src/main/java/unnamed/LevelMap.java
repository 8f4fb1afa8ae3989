/*
 * Frame, sprite and size queries for a map; as written, drawSprite draws nothing and each getter
 * returns null or zero, so callers must handle null FrameSets and byte arrays.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelMap {
   public int offset;
   public void drawSprite(Graphics g, int value, int value2, int value3, byte mode, Image image, short id) {
   }
   public FrameSet getFrame(byte state, byte facing) {
      return null;
   }
   public FrameSet getFrame(int state, byte facing) {
      return null;
   }
   public int getFrameWord(byte frameIndex, byte state, byte facing) {
      return 0;
   }
   public short getHeight() {
      return 0;
   }
   public byte[] getSpriteBytes(int value) {
      return null;
   }
   public short getWidth() {
      return 0;
   }
}
