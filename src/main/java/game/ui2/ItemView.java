/*
 * Ground item actor drawn raised by stepCount. Kind 6 uses GameAssets.drawFace; other kinds draw
 * icon 5500 plus the item's image index, so index 12 gives icon 5512. Both kinds describe
 * themselves with the item label.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ItemView extends MovableActor {
   public final void paint(Graphics g) {
      if(this.kind == 6) {
         GameAssets.drawFace(g, GameAssets.findItem(this.level).imageIndex, this.x, this.y - this.stepCount);
      } else {
         IconCache.drawIcon(g, (short)(5500 + GameAssets.findItem((byte)this.level).imageIndex), this.x, this.y - this.stepCount);
      }

   }

   public final String describe() {
      return this.kind == 6 ? GameAssets.findItem(this.level).label : GameAssets.findItem(this.level).label;
   }

   public final boolean hasNext() {
      return true;
   }
}
