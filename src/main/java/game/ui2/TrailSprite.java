/*
 * Animates a trail from a start point to an end point. Evenly spaced points are worked out up
 * front, and each update spawns effect sprites at the next point. At the end it snaps to the exact
 * target and finishes. If the target's knockbackX is nonzero and not 2000000, that value is shown
 * as a slot entry near the target.
 */
package game.ui2;

import app.secure.ui.CipherWorker;

public final class TrailSprite extends Sprite3
{
  private int[] xs;
  private int[] ys;
  
  private int dx;
  private int dy;
  private int index;
  
  private int targetX;
  private int targetY;
  
  private Sprite2 target = null;
  
  
  public TrailSprite(int startX, int startY, int endX, int endY, Sprite2 targetSprite)
  {
    target = targetSprite;
    

    x = startX;
    y = startY;
    

    targetX = endX;
    targetY = endY;
    

    dx = (targetX - x);
    dy = (targetY - y);
    
    MathUtil.direction(dx, dy);

    // one trail step per 30 pixels of Manhattan distance, at least two
    int segmentCount;
    if ((segmentCount = (Math.abs(dx) + Math.abs(dy)) / 30) < 2) {
      segmentCount = 2;
    }
    xs = new int[segmentCount];
    ys = new int[segmentCount];
    int i = 0;
    while (i < xs.length)
    {
      // Truncating division leaves out the endpoint: dx 90 gives three points at offsets 0, 30,
      // 60.
      xs[i] = (x + i * dx / segmentCount);
      ys[i] = (y + i * dy / segmentCount);i++;
    }
  }
  
  private static void enqueueSprite(int x, int y, int frame)
  { Sprite3 sprite;
    EffectList.addToFront(sprite = new Sprite3(x, y, frame));
  }
  
  public final void update()
  {
    // Index 0 is skipped, so nothing is spawned at the start point.
    if (index >= 1)
    {
      enqueueSprite(xs[index] + 3, ys[index] + 15, 52);
      enqueueSprite(xs[index], ys[index], 51);
    }
    if (index < xs.length) {
      index += 1;
    }
    if (index >= xs.length)
    {

      // The last point is overwritten with the exact target, absorbing rounding before the final
      // sprites are spawned.
      index = (xs.length - 1);
      xs[index] = targetX;
      ys[index] = targetY;
      enqueueSprite(xs[index] + 3, ys[index] + 15, 52);
      enqueueSprite(xs[index], ys[index], 51);
      

      finished = true;
      


      if ((target != null) && (target.knockbackX != 0) && (target.knockbackX != 2000000))
      {

        GameCanvas.playScreen.addSlotEntry(new StringBuffer(CipherWorker.decrypt("")).append(target.knockbackX).toString(), 0, ((Widget2)target).scrollX, ((Widget2)target).scrollY + target.frameWidth - 15, 1, -2);
      }
    }
  }
}
