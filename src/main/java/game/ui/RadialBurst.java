/*
 * Effect that fires twelve shots from one point at 30-degree steps and moves each toward its own
 * end by halving the remaining gap on every update. Shots emit trail effects while moving and
 * scattered sparks on arrival, then are removed. When none remain, the effect marks itself
 * finished. For each non-null mover in the hit list, it then ticks the mover and shows floating
 * text, with a number when the mover's start value was positive.
 */
package game.ui;

import java.util.Vector;

public final class RadialBurst extends Effect3 {
   private Vector bursts = new Vector<>();
   private Vector hits;
   private int[] angles;

   public RadialBurst(int x, int y, Vector hits) {
      int[] angleTable;
      (angleTable = new int[12])[1] = 30;
      angleTable[2] = 60;
      angleTable[3] = 90;
      angleTable[4] = 120;
      angleTable[5] = 150;
      angleTable[6] = 180;
      angleTable[7] = 210;
      angleTable[8] = 240;
      angleTable[9] = 270;
      angleTable[10] = 300;
      angleTable[11] = 330;
      this.angles = angleTable;
      this.bursts = new Vector<>();
      this.hits = new Vector<>();
      // The caller's hit list is kept as given and read only once every shot has finished.
      this.hits = hits;

      for(int index = 0; index < this.angles.length; ++index) {
         // One shot per table angle, all starting at x, y.
         this.bursts.addElement(new Shot(this, x, y, this.angles[index]));
      }
   }

   public final void update() {
      int index = 0;

      Shot shot;
      Shot current;
      while(index < this.bursts.size()) {
         // shot, current and moving all refer to the same Shot, so each axis compares that shot's
         // base position with its own screenX or targetY end.
         if((shot = (Shot)this.bursts.elementAt(index)) != null) {
            current = shot;
            Shot moving;
            if((moving = shot).baseX != current.screenX) {
               // Each update covers half the remaining gap and snaps once the half rounds to zero.
               // Example: base 0 and end 10 move to 5, 7, 8 and 9, then (10 - 9) >> 1 is 0, so it
               // snaps to 10.
               if(current.screenX - moving.baseX >> 1 == 0) {
                  moving.baseX = current.screenX;
               } else {
                  moving.baseX += current.screenX - moving.baseX >> 1;
               }
            }

            if(moving.baseY != current.targetY) {
               if(current.targetY - moving.baseY >> 1 == 0) {
                  moving.baseY = current.targetY;
               } else {
                  moving.baseY += current.targetY - moving.baseY >> 1;
               }
            }

            // A shot at both end coordinates is done; on that same update it emits five randomly
            // scattered effects instead of its trail and is then removed.
            if(moving.baseX == current.screenX && moving.baseY == current.targetY) {
               moving.done = true;
            }

            int particle;
            if(moving.done) {
               for(particle = 0; particle < 5; ++particle) {
                  EntityList.queueEffect(moving.baseX + GameAssets.randomInt(10) - 5, moving.baseY + GameAssets.randomInt(10) - 10, 28);
               }
            } else {
               EntityList.queueEffect(moving.baseX, moving.baseY, 15);
               EntityList.queueEffect(moving.baseX, moving.baseY, 49);
            }

            // Removal shifts later shots down by one, and index still advances, so the shot moved
            // into this slot is handled on the next update.
            if(shot.done) {
               this.bursts.removeElement(shot);
            }
         }

         ++index;
      }

      // finished is set on the update that sees the list empty, and that same update emits the hit
      // texts.
      if(this.bursts.size() == 0) {
         this.finished = true;

         for(index = 0; index < this.hits.size(); ++index) {
            Mover hit;
            if((hit = (Mover)this.hits.elementAt(index)) != null) {
               // startX is read before tick(), so the text shows the value from before ticking;
               // the text is placed 15 pixels above the mover's origin, offset by its frameCount.
               int value = hit.startX;
               hit.tick();
               if(value > 0) {
                  MainCanvas.battleScreen.addFloatingText((new StringBuffer(CipherWorker.decrypt(""))).append(value).toString(), 0, hit.originX, hit.originY + hit.frameCount - 15, 1, -2);
               } else {
                  MainCanvas.battleScreen.addFloatingText(CipherWorker.decrypt(""), 0, hit.originX, hit.originY + hit.frameCount - 15, 1, -2);
               }
            }
         }

      }
   }
}
