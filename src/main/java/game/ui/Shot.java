/*
 * Holds a projectile's start point and a target point offset from it along angle by cosine and
 * sine times 100, divided by 1024.
 */
package game.ui;

public final class Shot
{
  int baseX;
  int baseY;
  int screenX;
  int screenY;
  boolean done;
  
  public Shot(RadialBurst radialBurst, int originX, int originY, int angle)
  {
    this.baseX = originX;
    this.baseY = originY;
    this.screenX = originX + GeoMath.cos(angle) * 100 / 1024;
    this.screenY = originY + GeoMath.sin(angle) * 100 / 1024;
  }

    public int targetY;
}
