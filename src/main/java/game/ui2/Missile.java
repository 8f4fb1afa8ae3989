/*
 * Animates a projectile that homes from a shooter sprite onto a victim sprite and then plays an
 * impact animation. The constructor fixes the launch point, sprite row and transform. On every
 * tick, execute re-aims at the target, steps speed pixels along the new heading, leaves a trail
 * and tests for overlap. On the first overlap it spawns hit effects and, for kinds other than 3
 * that are 6 or below, calls onHit and drops out of the play screen's effect list and the shared
 * shots list. paint switches to impact frames once hit is set.
 */
package game.ui2;

import javax.microedition.lcdui.Graphics;

public final class Missile extends BaseRenderable {
   private int speed;
   private int dx;
   private int dy;
   private int heading;
   private int posX;
   private int posY;
   private int kind;
   private int deltaX;
   private int deltaY;
   private int size;
   private int targetX;
   private int targetY;
   private Sprite2 target;
   private int row;
   private int transform;
   private AnimatedIcon effect;
   private int animFrame;
   private boolean hit;

   public Missile(Sprite2 shooter, Sprite2 victim, int missileKind) {
      this.kind = missileKind;
      this.target = victim;
      this.posX = shooter.x;
      this.posY = shooter.y - 54;
      this.targetX = victim.x;
      this.targetY = victim.y;
      // This heading, taken toward the victim's vertical midpoint, only seeds dx and dy; execute
      // recomputes both on every tick.
      this.heading = MathUtil.angleTo(this.posX - victim.x, victim.y - (((Widget2)victim).viewHeight >> 1) - this.posY);
      this.speed = 24;
      // trig results are fixed-point, scaled by 1024
      this.dx = this.speed * MathUtil.cosOf(this.heading) >> 10;
      this.dy = this.speed * MathUtil.sinOf(this.heading) >> 10;
      this.size = ((Widget2)victim).viewHeight;
      // Kinds below 6 also place an animated icon at the target point, with variant 1 for kind 3
      // and 0 for the others.
      if(missileKind < 6) {
         this.effect = new AnimatedIcon(this.targetX, this.targetY, missileKind == 3?1:0, 0, 0, 0, false, false);
         EffectList.frontLayer.addElement(this.effect);
      }

      // The launch point now moves to the shooter's side: 31 above its y, and 30 pixels left or
      // right when facing is 2 or 3. The earlier 54 offset served only the heading calculation.
      this.posY = shooter.y - 31;
      if(shooter.facing == 2) {
         this.posX = shooter.x - 30;
      } else if(shooter.facing == 3) {
         this.posX = shooter.x + 30;
      }

      // Row and transform come from the Projectile tables indexed by angle segment, so paint can
      // draw each direction from one sprite strip.
      int segment = Projectile.findSegment(MathUtil.angleTo(victim.x - this.posX, -(victim.y + (((Widget2)victim).viewHeight >> 1) - this.posY)));
      this.row = Projectile.directionFrame[segment];
      this.transform = Projectile.frameCounts[segment];
   }

   public final void paint(Graphics g) {
      if(!this.hit) {
         // Kinds 6 and 7 draw no body while flying; kind 6 still leaves a trail through execute.
         if(GameAssets.getExtraImage(this.kind) != null && this.kind != 6 && this.kind != 7) {
            g.drawRegion(GameAssets.getExtraImage(this.kind), 0, this.row * Projectile.frameSizes[1][this.kind], Projectile.frameSizes[0][this.kind], Projectile.frameSizes[1][this.kind], this.transform, this.posX, this.posY, 3);
         }
      } else if(GameAssets.getTileImage(38) != null) {
         // Impact frames are 27-pixel squares stacked vertically, and animFrame picks the row.
         g.drawRegion(GameAssets.getTileImage(38), 0, this.animFrame * 27, 27, 27, 0, this.targetX, this.targetY, 33);
      }

   }

   public final void layout(int x, int y, int width, int height, byte flags, Sprite2 source, Sprite2 dest) {
   }

   public final void setState(int state) {
   }

   public final void execute() {
      // Following the target's scroll position keeps the missile homing on a moving sprite;
      // without a target it heads to the last stored point.
      if(this.target != null) {
         this.targetX = ((Widget2)this.target).scrollX;
         this.targetY = ((Widget2)this.target).scrollY;
      }

      this.deltaX = this.targetX - this.posX;
      // Aims at the target's vertical middle, since size holds its viewHeight.
      this.deltaY = this.targetY - (this.size >> 1) - this.posY;
      this.heading = MathUtil.angleTo(this.deltaX, this.deltaY);
      // With speed 24 and a fixed-point sine of 512, dy = 24*512 >> 10 = 12 pixels per tick.
      this.dx = this.speed * MathUtil.cosOf(this.heading) >> 10;
      this.dy = this.speed * MathUtil.sinOf(this.heading) >> 10;
      this.posX += this.dx;
      this.posY += this.dy;
      if(!this.hit) {
         if(this.kind < 6) {
            EffectList.addToBack(this.posX, this.posY, this.kind == 3?8:6);
         } else if(this.kind == 6) {
            EffectList.addToBack(this.posX, this.posY, 46);
         }
      }

      // Overlap between a 40-pixel box around the missile and a size-wide box centred on the
      // target point.
      if(GameAssets.rectsOverlap(this.posX - 20, this.posX + 20, this.targetX - this.size / 2, this.targetX + this.size / 2, this.posY - 20, this.posY + 20, this.targetY - this.size / 2, this.targetY + this.size / 2)) {
         // Effects and onHit run only on the first overlapping tick, because hit stays set after
         // it.
         if(!this.hit) {
            if(this.kind == 3) {
               spawnEffect(this.target, 0, 0, 18);
               spawnEffect(this.target, 1, 0, 24);
               spawnEffect(this.target, 2, 0, 28);
               spawnEffect(this.target, 3, 0, 32);
            } else if(this.kind < 6) {
               EffectList.addToBack(this.targetX, this.targetY - 10, 30);
               if(GameCanvas.playScreen.effectListB.contains(this)) {
                  GameCanvas.playScreen.effectListB.removeElement(this);
               }

               if(BattleScreen.shots.contains(this)) {
                  BattleScreen.shots.removeElement(this);
               }

               this.target.onHit();
               spawnEffect(this.target, 0, 1, 40);
               spawnEffect(this.target, 1, 1, 40);
               spawnEffect(this.target, 2, 1, 40);
               spawnEffect(this.target, 3, 1, 40);
            } else if(this.kind == 6) {
               if(GameCanvas.playScreen.effectListB.contains(this)) {
                  GameCanvas.playScreen.effectListB.removeElement(this);
               }

               if(BattleScreen.shots.contains(this)) {
                  BattleScreen.shots.removeElement(this);
               }

               this.target.onHit();
            }
         }

         this.hit = true;
      }

      if(this.hit) {
         // The impact animation advances on even ticks only, so animFrame goes from 0 past 4 in
         // about ten ticks.
         if(GameCanvas.tickCount % 2 != 0) {
            return;
         }

         ++this.animFrame;
         if(this.animFrame > 4) {
            if(GameCanvas.playScreen.effectListB.contains(this)) {
               GameCanvas.playScreen.effectListB.removeElement(this);
            }

            if(BattleScreen.shots.contains(this)) {
               BattleScreen.shots.removeElement(this);
            }

            this.hit = false;
            this.animFrame = 0;
         }
      }

   }

   /**
    * Adds one Missile2 piece to the back layer; the callers pass index 0 to 3 along with a type
    * and a delay.
    */
   private static void spawnEffect(Sprite2 owner, int index, int type, int delay) {
      Missile2 piece = new Missile2(owner, index, type, delay);
      EffectList.backLayer.addElement(piece);
   }
}
