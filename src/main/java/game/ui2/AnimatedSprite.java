/*
 * Draws a looping tile animation. draw takes a tile index from frameSequence by state and offsets
 * the source y by the current frame number times that tile's height, while update steps frameIndex
 * through the frameTable row. cinitclone fills both static tables from the static initializer and
 * clears nulls them, so draw and update need cinitclone to have run again after clears.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Renderable {

   private int frameIndex;
   private int tick;

   private static byte[] frameSequence;
   private static byte[][] frameTable;

   private byte state;

   static {
      Bootstrap.init(73);
      AnimatedSprite.cinitclone();
   }

   public static void cinitclone() {
      AnimatedSprite.frameSequence = new byte[]{15};
      AnimatedSprite.frameTable = new byte[][]{{0, 1, 2, 1, 0, 1, 2, 0}};
   }

   /**
    * startX and startY become priority and layer, which draw passes as the on-screen position;
    * state 0 selects the only row of each table.
    */
   public AnimatedSprite(int startX, int startY, int offsetY) {
      this.priority = startX;
      this.layer = startY;
      this.state = 0;
   }

   public final void draw(Graphics graphics) {
      // Example: with state 0 and frameIndex 2, the row gives frame 2, so the source y is 2 times
      // the height of tile 15 (frameSequence[0]).
      GameAssets.drawTileRegion(graphics, AnimatedSprite.frameSequence[this.state], 0, AnimatedSprite.frameTable[this.state][this.frameIndex] * Sprite3.tileHeights[AnimatedSprite.frameSequence[this.state]], Sprite3.tileWidths[AnimatedSprite.frameSequence[this.state]], Sprite3.tileHeights[AnimatedSprite.frameSequence[this.state]], this.priority, this.layer, 33);
   }

   // Advances one frame every second tick and marks the sprite once the sequence wraps.
   public final void update() {
      ++this.tick;
      // The row has 8 frames, so one full cycle takes 16 update calls.
      if (this.tick % 2 == 0) {
         ++this.frameIndex;
         if(this.frameIndex >= AnimatedSprite.frameTable[this.state].length) {
            this.frameIndex = 0;
            this.visible = true;
         }
      }

   }

   public static void clears() {
      AnimatedSprite.frameSequence = null;
      AnimatedSprite.frameTable = null;
   }

    public boolean finished;
    public void paint(Graphics g) { draw(g); }
}
