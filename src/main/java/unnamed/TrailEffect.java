package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A short effect that travels in steps from a start point to an end point, drawing a three-frame
 * animation from effect image 10. The constructor splits the line into evenly spaced points;
 * update waits ten ticks, then advances one point per tick and sets done on reaching the end.
 */
public final class TrailEffect extends Sprite
{
  private int endX;
  private int endY = 0;
  private int pointIndex = 0;
  private int[] xPoints;
  private int[] yPoints;
  private int deltaX;
  private int deltaY;
  private int delayTicks;
  private byte frame;

  public TrailEffect(int startX, int startY, int endX, int endY)
  {
    x = startX;
    y = startY;
    this.endX = endX;
    this.endY = endY;
    TrailEffect self;
    self = this;

    deltaX = self.endX - self.x;
    deltaY = self.endY - self.y;

    int count = Trig.angle(self.deltaX, self.deltaY);
    // About one point per 20 pixels of Manhattan distance, at least 2: from (0,0) to (100,60)
    // gives 160/20 = 8 points, x at 0, 12, 25, 37 and so on.
    if ((count = (Math.abs(self.deltaX) + Math.abs(self.deltaY)) / 20) < 2)
    {
      count = 2;
    }

    self.xPoints = new int[count];
    self.yPoints = new int[count];
    // Points stop short of the end, since i never reaches count; update writes the exact end into
    // the last slot.
    for (int i = 0; i < count; ++i)
    {
      self.xPoints[i] = self.x + i * self.deltaX / count;
      self.yPoints[i] = self.y + i * self.deltaY / count;
    }

    delayTicks = 10;
  }

  public final void paintContent(Graphics graphics)
  {
    if (GameResources.getEffectImage(10) != null)
    {
      // Frames are stacked vertically in the image, so the source y is the frame number times the
      // frame height.
      graphics.drawRegion(
          GameResources.getEffectImage(10),
          0,
          this.frame * SpriteEffect.frameSizes[1][10],
          SpriteEffect.frameSizes[0][10],
          SpriteEffect.frameSizes[1][10],
          0,
          this.xPoints[this.pointIndex],
          this.yPoints[this.pointIndex],
          3);
    }
  }

  public final void update()
  {
    // Counts from 10 down to -1, so movement starts on the eleventh update, with the effect held
    // at the start point until then.
    if (delayTicks >= 0)
    {
      --delayTicks;
    }

    ++this.frame;
    if (this.frame >= 3)
    {
      this.frame = 0;
    }

    if (delayTicks < 0)
    {
      if (pointIndex < xPoints.length)
      {
        ++pointIndex;
      }
      
      // Once past the last point, the index is clamped back to it, that point is set to the exact
      // end, and done is raised; later updates keep it there.
      if (pointIndex >= xPoints.length)
      {
        pointIndex = xPoints.length - 1;
        xPoints[this.pointIndex] = this.endX;
        yPoints[this.pointIndex] = this.endY;
        done = true;
      }
    }
  }
}
