package unnamed;

import javax.microedition.lcdui.Graphics;

public class ListScroller {
   public int maxX;
   public boolean moving;
   public int posX;
   public boolean touched;
   public void applyClipAndOrigin(Graphics g, int panelX, int value, int value2, int value3) {
   }
   public void clear() {
   }
   public void configure(int length, int value, int panelX, int value2, int value3, int value4, boolean flag, int value5) {
   }
   public void endFrame() {
   }
   public SelectionState poll() {
      return null;
   }
   public void reset() {
   }
   public void scrollTo(int value) {
   }
   public void tick() {
   }
   // this frame's pick by the pointer: none (the keys move the lists)
   protected Selection update() {
      return new Selection();
   }
}
