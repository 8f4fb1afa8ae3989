package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class AnimatedSprite {
   public boolean finished;
   public AnimatedSprite(int arg0, int arg1, int arg2) {
   }
   public void draw(Graphics arg0) {
   }
   protected void update() {
   }
}
