/*
 * A two-pixel spark that waits out a delay, gets one upward kick, then falls faster each update
 * until it reaches maxY.
 */
package game.ui;

import javax.microedition.lcdui.Graphics;

public final class Spark2 extends Effect3 {
      
      private byte velocityX;
      private int delay;
      private int maxY;
      private int bounce;
      private int velocityY;
      private byte[] offsets;
      
      public Spark2(int x, int y, int delay, int maxY, int bounceFlag) {
            offsets = new byte[] {-2, -1, 0, 1, 2};
            bounce = 1;
            this.x = x;
            this.y = y;
            this.delay = delay;
            this.maxY = maxY;
            kind = -1;
            if (bounceFlag == -1) {
                  // With flag -1 the kick strength comes from MainCanvas.randomInt(5, 15) and a
                  // fixed sideways drift is drawn from offsets; otherwise the kick is 1 and there
                  // is no drift.
                  bounce = MainCanvas.randomInt(5, 15);
                  velocityX = offsets[Math.abs(MainCanvas.random.nextInt() % offsets.length)];
            }
      }
      
      public final void paint(Graphics graphics) {
            graphics.setColor(15267833);
            graphics.fillRect(x, y, 2, 2);
      }
      
      public final void update() {
            if (delay >= 0) --delay;
            if (delay < 0) y += velocityY;
            x += velocityX;
            if (velocityY < 10) ++velocityY;
            // The kick runs only on the first update: it jitters x by up to 2 and sets velocityY
            // to -bounce, so with delay 0 the spark only starts rising on the second update.
            if (bounce != 0) {
                  x += offsets[Math.abs(MainCanvas.random.nextInt() % offsets.length)];
                  velocityY = -bounce;
                  bounce = 0;
            }
            if (y >= maxY) done = true;
      }
}
