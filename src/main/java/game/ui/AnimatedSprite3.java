/*
 * One-shot effect drawn at a fixed position. update moves one frame every second tick through the
 * chosen sequence in frameTable, and draw takes the matching slice of the sprite strip. When the
 * sequence runs out, the frame goes back to 0 and finished is set.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite3 extends Effect {
  private int frameIndex;
  private int tick;
  private byte sequenceIndex;
  private static byte[] spriteIds;
  private static byte[][] frameTable;
  
  static { Bootstrap.init(73); cinitclone();}

  public static void cinitclone() {
    spriteIds = new byte[] { 15 };
    frameTable = new byte[][] { new byte[] { 0, 1, 2, 1, 0, 1, 2, 0 } };
  }

  public AnimatedSprite3(int x, int y, int unused) {
    this.x = x;
    this.y = y;
    this.sequenceIndex = 0;
  }

  public final void draw(Graphics graphics) {
    // The offset passed is the frame number times the sprite width; frame 2 starts two widths in,
    // and the width and height come from the Sprite tables.
    GameAssets.drawImageRegion(graphics, 
        (spriteIds[this.sequenceIndex]), 0, (frameTable[this.sequenceIndex][this.frameIndex] * 
        (Sprite.widths[spriteIds[this.sequenceIndex]])), (Sprite.heights[spriteIds[this.sequenceIndex]]), (Sprite.widths[spriteIds[this.sequenceIndex]]), this.x, 
        this.y, 33);
  }

  public final void update() {
    this.tick++;
    // Eight frames at one step every second tick means the effect ends after 16 updates.
    if (this.tick % 2 == 0) {
      this.frameIndex++;
      if (this.frameIndex >= frameTable[this.sequenceIndex].length) {
        this.frameIndex = 0;
        this.finished = true;
      } 
    } 
  }
  /**
   * clears drops both static tables and cinitclone rebuilds them; draw and update index these
   * tables, so they need them in place.
   */
  public static void clears() {
    spriteIds = null;
    frameTable = (byte[][])null;
  }
}
