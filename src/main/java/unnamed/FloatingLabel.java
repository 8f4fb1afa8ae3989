/*
 * A sprite that falls from 120 pixels above its position after a random wait of 5 to 20 updates.
 * Each fall step is 8 larger than the last. When it lands it moves from the effect list to the
 * main list. On a later odd tick it adds sprite 62, removes itself and shows a popup with its
 * value. Creating it also adds a marker sprite on layer 3.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FloatingLabel extends Sprite3 {
   private int offsetY = 120;
   private byte frame = 0;
   private byte speed = 5;
   private byte waitFrames = 10;
   private byte frameIndex;
   private byte[] frames = new byte[]{0, 1, 2, 3};
   private int value;

   public FloatingLabel(int x, int y, int value) {
      this.posX = x;
      this.posY = y;
      this.waitFrames = (byte)GameCanvas.randomInt(5, 20);
      Sprite3 marker = new Sprite3(x, y, 34);
      marker.layer = 3;
      SpriteList.addSprite(marker);
      this.value = value;
   }

   public final void update() {
      // Cycles 0 to 3 so the animation loops through the four frames.
      ++this.frameIndex;
      if (this.frameIndex > this.frames.length - 1) {
         this.frameIndex = 0;
      }

      this.frame = this.frames[this.frameIndex];
      if (this.waitFrames > 0) {
         --this.waitFrames;
      }

      // Worked example: offsets 115, 102, 81, 52 and 15, then 15 minus 45 gives -30, which is
      // clamped to 0 and triggers the move between lists.
      if (this.waitFrames <= 0 && this.offsetY > 0) {
         this.offsetY -= this.speed;
         this.speed = (byte)(this.speed + 8);
         if (this.offsetY < 0) {
            this.offsetY = 0;
            SpriteList.effectList.removeElement(this);
            SpriteList.mainList.addElement(this);
         }
      }

      if (this.offsetY == 0 && GameCanvas.tickCount % 2 == 1) {
         SpriteList.addSprite(this.posX, this.posY, 62);
         SpriteList.mainList.removeElement(this);
         GameCanvas.gameScreen.addPopup((new StringBuffer()).append(Messages.translate("")).append(this.value).toString(), 0, this.posX, this.posY - 25, 1, -2);
      }

   }

   public final void paint(Graphics g) {
      int tileId = 61;
      Image image;
      if ((image = GameResources.getTileImage(tileId)) != null) {
         // Draws the current frame's vertical strip of tile 61, centred on the position (anchor 3
         // is HCENTER plus VCENTER) and lifted by offsetY.
         g.drawRegion(image, 0, this.frame * spriteHeights[tileId], spriteWidths[tileId], spriteHeights[tileId], 0, this.posX, this.posY - this.offsetY, 3);
      }
   }
}
