/*
 * Sprite that draws an item raised by stepCount: kind 6 uses the item image found by key, any
 * other kind the ImageCache sprite at the item's imageIndex plus 5500.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemView extends Sprite2 {
   public final void draw(Graphics graphics) {
      if (this.kind == 6) {
         GameResources.drawItemImage(graphics, GameResources.findItemByKey(this.level2).imageIndex, (short) (this.x), this.y - this.stepCount);
      } else {
         ImageCache.drawSprite(graphics, (short)(GameResources.findItemByByte((byte)this.level2).imageIndex + 5500), this.x, this.y - this.stepCount);
      }
   }

   public final String getLabel() {
      // Labels for other kinds come from findItemByShort, while drawing uses findItemByByte.
      return this.kind == 6 ? GameResources.findItemByKey(this.level2).text : GameResources.findItemByShort(this.level2).text;
   }

   public final boolean isItem() {
      return true;
   }
}
