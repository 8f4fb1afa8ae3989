package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class Effect2 {
   public boolean busy;
   public boolean done;
   public boolean finished;
   public int key;
   public long timeStamp;
   public int yOffset;
   public Effect2(int arg0, long arg1, boolean arg2, boolean arg3, boolean arg4, int arg5, byte arg6) {
   }
   public Effect2(int arg0, long arg1) {
   }
   public Effect2(int arg0, int arg1, int arg2) {
   }
   public void moveTo(int arg0, int arg1) {
   }
   public void paint(Graphics arg0) {
   }
   public void paintAbove(Graphics arg0, int arg1, int arg2) {
   }
   public void paintBack(Graphics arg0) {
   }
   public void paintBelow(Graphics arg0, int arg1, int arg2) {
   }
   public void paintFront(Graphics arg0) {
   }
   public void setLayer(byte arg0) {
   }
   public void tick() {
   }
   protected void update() {
   }
}
