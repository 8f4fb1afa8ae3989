package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class ListScroller {
   public int maxX;
   public boolean moving;
   public int posX;
   public boolean touched;
   public void applyClipAndOrigin(Graphics arg0, int arg1, int arg2, int arg3, int arg4) {
   }
   public void clear() {
   }
   public void configure(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5, boolean arg6, int arg7) {
   }
   public void endFrame() {
   }
   public SelectionState poll() {
      return null;
   }
   public void reset() {
   }
   public void scrollTo(int arg0) {
   }
   public void tick() {
   }
   // this frame's pick by the pointer: none (the keys move the lists)
   protected Selection update() {
      return new Selection();
   }
}
