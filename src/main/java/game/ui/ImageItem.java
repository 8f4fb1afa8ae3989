/*
 * Screen that draws an image above a text field and forwards ticks and key presses to that field,
 * so the field keeps its own timers and input.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends BaseScreen2 {
   private final TextField2 owner;
   private final Image image;
   private final int width;

   ImageItem(BattleScreen battle, TextField2 textField, Image img, int w) {
      this.owner = textField;
      this.image = img;
      this.width = w;
   }

   public void tick() {
      this.owner.updateTimers();
   }

   public void paint(Graphics g) {
      // Anchor 17 is HCENTER|TOP, so width/2 is the image's horizontal centre and 30 is its top
      // edge.
      g.drawImage(this.image, this.width / 2, 30, 17);
      this.owner.paint(g);
   }

   public void onKey(int keyCode) {
      this.owner.keyPressed(keyCode);
   }
}
