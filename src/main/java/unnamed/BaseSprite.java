package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the members that the start group calls on it, with the plainest behaviour (later issues complete it)
public class BaseSprite {
   public boolean done;
   public int posX;
   public short posY;
   public void paintContent(Graphics arg0) {
   }
   protected void update() {
   }
}
