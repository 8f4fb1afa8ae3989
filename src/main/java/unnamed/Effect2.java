package unnamed;

import javax.microedition.lcdui.Graphics;

// A timed effect on an actor (a buff's mark: key and end time, kept by Actor.onLayout/onEvent) or an effect of a kind at
// a position (TimedEffect's animation, the world's effects2 list), which runs a Sprite3 of that kind
public class Effect2 {
   public boolean busy;
   public boolean done;
   public boolean finished;
   public int key;
   public long timeStamp;
   public int yOffset;
   private Sprite3 sprite;
   public Effect2(int key, long timeStamp, boolean looping, boolean option1, boolean option2, int yOffset, byte variant) {
      this(key, timeStamp);
      this.yOffset = yOffset;
   }
   public Effect2(int key, long timeStamp) {
      this.key = key;
      this.timeStamp = timeStamp;
      this.busy = true;
   }
   public Effect2(int x, int y, int kind) {
      this.sprite = new Sprite3(x, y, kind);
   }
   public void moveTo(int x, int y) {
      if (sprite != null) {
         sprite.setAnchor(x, y);
      }
   }
   public void paint(Graphics g) {
      if (sprite != null) {
         sprite.paint(g);
      }
   }
   public void paintAbove(Graphics g, int x, int y) {
      moveTo(x, y);
      paint(g);
   }
   public void paintBack(Graphics g) {
      paint(g);
   }
   public void paintBelow(Graphics g, int x, int y) {
      paintAbove(g, x, y);
   }
   public void paintFront(Graphics g) {
      paint(g);
   }
   public void setLayer(byte layer) {
   }
   // an actor's mark ends at its time
   public void tick() {
      finished = System.currentTimeMillis() > timeStamp;
      busy = !finished;
   }
   protected void update() {
      if (sprite != null) {
         sprite.step();
         done = finished = sprite.finished;
      }
   }
}
