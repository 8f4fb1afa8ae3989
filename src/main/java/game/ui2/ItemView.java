package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class ItemView extends MovableActor {
   public final void paint(Graphics g) {
      if(this.kind == 6) {
         GameAssets.drawFace(g, GameAssets.getLabel(this.level).imageIndex, this.x, this.y - this.stepCount);
      } else {
         IconCache.drawIcon(g, (short)(5500 + GameAssets.getIcon((byte)this.level).imageIndex), this.x, this.y - this.stepCount);
      }

   }

   public final String describe() {
      return this.kind == 6 ? GameAssets.getLabel(this.level).label : GameAssets.getIcon(this.level).label;
   }

   public final boolean hasNext() {
      return true;
   }
}
