package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class LevelMap {
   public int offset;
   public void drawSprite(Graphics arg0, int arg1, int arg2, int arg3, byte arg4, TrailEffect2 arg5, short arg6) {
   }
   public FrameSet getFrame(byte arg0, byte arg1) {
      return null;
   }
   public FrameSet getFrame(int arg0, byte arg1) {
      return null;
   }
   public int getFrameWord(byte arg0, byte arg1, byte arg2) {
      return 0;
   }
   public short getHeight() {
      return 0;
   }
   public byte[] getSpriteBytes(int arg0) {
      return null;
   }
   public short getWidth() {
      return 0;
   }
}
