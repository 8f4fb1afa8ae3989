package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// a skill's mark, as its twin game.ui2 ExplosionEffect: a spark near a point that lasts 50 steps (SpriteEffect's kind 7),
// or a stone that drops from above onto a unit and leaves the list where it lands (FrameAnimator2)
public class FlashEffect extends Sprite3 {
   private int mode;
   private int transform;
   private int age;
   private int targetY;
   private int fallSpeed;
   public FlashEffect(short x, int y, int transform) {
      this.posX = GameResources.randomRange(x - 10, x + 10);
      this.posY = GameResources.randomRange(y - 10, y + 10);
      this.transform = transform;
      this.mode = 0;
   }
   public FlashEffect(short x, int y, UiElement target) {
      this.posX = x;
      this.posY = y;
      this.targetY = target.viewY;
      this.mode = 1;
   }
   protected void update() {
      if (mode == 0) {
         age++;
         if (age > 50) {
            SpriteList.effectList.removeElement(this);
            SpriteList.mainList.removeElement(this);
            age = 0;
         }
      } else {
         posY += fallSpeed;
         fallSpeed += 2;
         if (posY > targetY) {
            fallSpeed = 0;
            SpriteList.effectList.removeElement(this);
         }
      }
   }
   public void paint(Graphics g) {
      Image image;
      if (mode == 0) {
         if (age > 0 && (image = GameResources.getIconImage(7)) != null) {
            g.drawRegion(image, 0, 38, 20, 18, transform, posX, posY, 3);
         }
      } else if ((image = GameResources.getTileImage(5)) != null) {
         g.drawRegion(image, 0, 0, 32, 32, 0, posX, posY, 3);
         g.drawRegion(image, 0, 32, 32, 32, 0, posX, posY, 3);
         g.drawRegion(image, 0, 0, 32, 32, 0, posX + 2, posY + 2, 3);
         g.drawRegion(image, 0, 32, 32, 32, 0, posX + 2, posY + 2, 3);
      }
   }
}
