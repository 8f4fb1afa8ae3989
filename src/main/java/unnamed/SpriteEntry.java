package unnamed;

import javax.microedition.lcdui.Graphics;

// Missing from the first commit: the burst a shot or an orb leaves where it lands (HomingShot, Bubble): the frames of a sprite,
// one under another, played once at that spot. No caller shows what its two flags change; they are kept.
public class SpriteEntry extends Sprite3 {
   private final int spriteId;
   private final int frameCount;
   private final int frameWidth;
   private final int frameHeight;
   public boolean flagA;
   public boolean flagB;
   public SpriteEntry(int x, int y, int spriteId, int frameCount, int frameWidth, int frameHeight, boolean flagA, boolean flagB) {
      this.posX = x;
      this.posY = y;
      this.spriteId = spriteId;
      this.frameCount = frameCount;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.flagA = flagA;
      this.flagB = flagB;
   }
   public void paint(Graphics g) {
      GameResources.drawSpriteFrame(g, spriteId, 0, frame * frameHeight, frameWidth, frameHeight, posX, posY, 3);
   }
   public void move() {
      if (++frame >= frameCount) {
         finished = done = true;
      }
   }
}
