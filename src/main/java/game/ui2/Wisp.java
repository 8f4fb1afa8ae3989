/*
 * A small effect that starts at a random offset around a target point and moves toward it with a
 * growing step. Once it is within 5 pixels on both axes it marks itself done and removes itself
 * from EffectList.backLayer, and render draws it only until then.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Wisp
  extends Sprite3
{
  private int x;
  private int y;
  private int step;
  private boolean done;
  
  //# region Wisp constructor
  public Wisp(int targetX, int targetY, Sprite2 sprite, Vector units)
  {
    new Vector();
    this.speed = 2;
    this.targetX = targetX;
    this.targetY = targetY;
    
    // each pass overwrites the start position, so only the last random offset is kept
    int i = 0;
    for (i = 0; i < 20; i++)
    {
      byte b1 = (byte)(20 - GameAssets.randomBelow(20 * 2));
      byte b2 = (byte)(20 - GameAssets.randomBelow(20 * 2));
      this.x = (targetX + b1);
      this.y = (targetY + b2);
    }
  }
  
  public final void execute()
  {
    // step starts at 0 and grows by one per call, so the first call doesn't move and later moves
    // speed up to 1, 2, 3 pixels and beyond.
    if (this.x < this.targetX) {
      this.x += this.step;
    }
    if (this.x >= this.targetX) {
      this.x -= this.step;
    }
    if (this.y < this.targetY) {
      this.y += this.step;
    }
    if (this.y > this.targetY) {
      this.y -= this.step;
    }
    this.step += 1;
    // A step larger than the remaining gap can carry the wisp past the target. It is removed only
    // once both distances are 5 or less.
    if ((Math.abs(this.targetX - this.x) <= 5) && (Math.abs(this.targetY - this.y) <= 5))
    {
      this.done = true;
      this.step = 0;
      EffectList.backLayer.removeElement(this);
    }
  }
  
  public final void render(Graphics gfx)
  {
    // Each frame draws five passes. Each pass draws the 7-pixel cell at row 7 of Actor.image at
    // the position, plus a cell from row 14 jittered around it, which gives a flickering cluster.
    for (int i = 0; i < 5; i++) {
      if (!this.done)
      {
        gfx.drawRegion(Actor.image, 0, 7, 7, 7, 0, this.x, this.y, 0);
        gfx.drawRegion(Actor.image, 0, 14, 7, 7, 0, this.x + 7 - GameAssets.randomBelow(15), this.y + 7 - GameAssets.randomBelow(15), 0);
      }
    }
  }
}
