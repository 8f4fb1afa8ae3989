/*
 * A two-pixel particle that moves under capped gravity and marks itself finished once it reaches
 * its floor line.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class SparkSprite extends Sprite3
{
  private int life;
  private int floorY;
  private byte[] jitterTable = { -2, -1, 0, 1, 2 };
  private int kick = 1;
  private byte velocityX;
  private int velocityY;
  
  public SparkSprite(int startX, int startY, int life, int floorY, int mode)
  {
    x = startX;
    y = startY;
    this.life = life;
    this.floorY = floorY;
    layer = -1;
    
    // Only mode -1 gets a random upward kick of 5 to 15 and a fixed horizontal drift; other modes
    // keep a kick of 1 and no drift.
    if (mode == -1)
    {
      kick = GameCanvas.randomInt(5, 15);
      velocityX = jitterTable[Math.abs(GameCanvas.random.nextInt() % jitterTable.length)];
    }
  }
  
  public final void paint(Graphics graphics)
  {
    graphics.setColor(15267833);
    graphics.fillRect(x, y, 2, 2);
  }
  
  public final void update()
  {
    if (life >= 0) {
      life -= 1;
    }
    // Vertical motion waits for life to go negative; life 3 first moves y on the fourth update.
    if (life < 0) {
      y += velocityY;
    }
    x += velocityX;
    if (velocityY < 10) {
      velocityY += 1;
    }
    // Fires once, on the first update: a sideways jitter step plus velocityY set to -kick, which
    // gravity then raises toward 10.
    if (kick != 0)
    {
      x += jitterTable[Math.abs(GameCanvas.random.nextInt() % jitterTable.length)];
      velocityY = (-kick);
      kick = 0;
    }
    if (y >= floorY) {
      finished = true;
    }
  }
    public int layer;
    public int y;
}
