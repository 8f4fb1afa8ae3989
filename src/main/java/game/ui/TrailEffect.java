/*
 * Lays a line of points from a start to a target and, one point per update, spawns two Effect3
 * sparks along it. At the end it lands on the target and may show floating text ending in the
 * owner's startX.
 */
package game.ui;

public final class TrailEffect extends Effect3 {
      
      private int[] xs;
      private int[] ys;
      private int dx;
      private int dy;
      private int index;
      private int targetX;
      private int targetY;
      private Mover owner = null;
      
      public TrailEffect(int x, int y, int targetX, int targetY, Mover owner) {
            this.owner = owner;
            this.x = x;
            this.y = y;
            this.targetX = targetX;
            this.targetY = targetY;
            this.dx = this.targetX - this.x;
            this.dy = this.targetY - this.y;
            GeoMath.angleOf(this.dx, this.dy);
            int count;
            // There is one point per 30 pixels of Manhattan distance, with a minimum of 2. From
            // (0,0) to (90,40) this gives 4 points at x 0, 22, 45, 67 and y 0, 10, 20, 30,
            // multiplying before dividing to keep the spacing even.
            if ((count = (Math.abs(this.dx) + Math.abs(this.dy)) / 30) < 2) {
            	count = 2;
            }
            this.xs = new int[count];
            this.ys = new int[count];
            for (int step = 0; step < count; step++) {
                  this.xs[step] = this.x + step * this.dx / count;
                  this.ys[step] = this.y + step * this.dy / count;
            }
      }
      
      private static void spawnSpark(int x, int y, int spriteId) {
            Effect3 effect;
            EntityList.addItem(effect = new Effect3(x, y, spriteId));
      }
      
      public final void update() {
            // The start point never gets sparks because index begins at 0. With 4 points, updates
            // 2 to 4 spark points 1 to 3, then update 4 overwrites point 3 with the target, sparks
            // it and ends.
            if (index >= 1) {
                  spawnSpark(xs[index] + 3, ys[index] + 15, 52);
                  spawnSpark(xs[index], ys[index], 51);
            }
            if (index < xs.length) index++;
            if (index >= xs.length) {
                  index = xs.length - 1;
                  xs[index] = targetX;
                  ys[index] = targetY;
                  spawnSpark(xs[index] + 3, ys[index] + 15, 52);
                  spawnSpark(xs[index], ys[index], 51);
                  done = true;
                  // owner must be a Widget, and startX values 0 and 2000000 show no text.
                  if (owner != null && owner.startX != 0 && owner.startX != 2000000) {
                        MainCanvas.battleScreen.addFloatingText((new StringBuffer(CipherWorker.decrypt(""))).append(owner.startX).toString(), 0, ((Widget)owner).originX, ((Widget)owner).originY + owner.frameCount - 15, 1, -2);
                  }
            }
      }
}
