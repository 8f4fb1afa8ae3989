/*
 * Draws a bobbing unit sprite and, while a shot is active, a projectile sprite that moves out
 * along an aim angle. updateTooltip advances the per-tick state that paint reads: the wobble
 * offset, the cooldown, the at-target flag and the shot frame. act defers to the superclass only
 * while the cooldown is zero, so each wobble pause also halts acting. startPath starts a shot
 * aimed at the first target and posts a number over each target. frameRows must be filled by
 * cinitclone before paint indexes it.
 */
package game.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** 炮台单位：待机时上下晃动，射击时播放弹道动画并在目标上显示数值。 */
public final class Cannon extends Monster3 {
   private int wobbleSpeed = 0;
   private int wobbleDir = 1;
   /**
    * Sprite-sheet row per direction: 0 maps to row 0, 1 to row 1, and 2 and 3 to row 2, with
    * direction 3 drawn mirrored.
    */
   private static byte[] frameRows;

   /**
    * Pause length in ticks; it is set to 8 when a wobble cycle ends and counts down only while the
    * unit is not at its target.
    */
   private int cooldown = 0;

   /**
    * Vertical bob offset, subtracted from the draw position so that the sprite rises.
    */
   private int wobbleY;

   private int aimAngle;

   private int shotFrame;

   private boolean atTarget = false;

   private boolean shooting;

   public Cannon() {
      this.x = 0;
   }

   public final void paint(Graphics g) {
      if (!this.hidden) {
         g.drawImage(GameAssets.bgImage, this.originX, this.originY, 3);
         if (this.buffs != null) {
            for(int index = 0; index < this.buffs.size(); ++index) {
               ((AnimatedSprite6)this.buffs.elementAt(index)).drawAt(g, this.originX, this.originY);
            }
         }

         if (GameAssets.itemInfos[this.typeIndex].image != null) {
            // Each frame is a 20x31 cell in row frameRows[direction]; anchor 33 places the cell's
            // bottom centre at the summed vertical offsets.
            g.drawRegion(GameAssets.itemInfos[this.typeIndex].image, 0, frameRows[super.direction] * 31, 20, 31, super.direction == 3 ? 2 : 0, this.originX + this.offsetX, this.originY - this.wobbleY + this.x + ((Mover)this).frameOffset + this.frameCount, 33);
            if (this.shooting) {
               // The shot moves 10 px further out every 3 frames: shotFrame 7 gives 7/3=2, so 20
               // px along the angle. The >> 10 divides out the GeoMath scale, and dy is negated
               // because screen y grows downward.
               int dx = 10 * (this.shotFrame / 3) * GeoMath.cos(this.aimAngle) >> 10;
               int dy = -(10 * (this.shotFrame / 3) * GeoMath.sin(this.aimAngle)) >> 10;
               int shotX = this.originX + dx;
               int shotY = this.originY + dy - 25;
               // Projectile cells are 14 px tall and play in reverse: frame 0 uses row (11-0)/3=3,
               // and frame 11 uses row 0.
               g.drawRegion(GameAssets.getImageByIndex(33), 0, (11 - this.shotFrame) / 3 * 14, 14, 14, 0, shotX, shotY, 3);
            }

            if (((Mover)this).effects != null) {
               for(int index = 0; index < ((Mover)this).effects.size(); ++index) {
                  ((AnimatedSprite6)((Mover)this).effects.elementAt(index)).drawAt(g, this.originX, this.originY);
               }
            }
         }
      }

      super.paintChildren(g);
   }

   public final void updateTooltip() {
      super.updateTooltip();
      // Trace from rest: wobbleY goes 0,2,6,12,16,18,18,16,12,6,2,0 while the speed turns back
      // past ±4. Back at 0 with speed 0 and dir 1, the 8-tick cooldown starts.
      if (this.cooldown == 0) {
         this.wobbleY += this.wobbleSpeed;
         this.wobbleSpeed += this.wobbleDir << 1;
         if (GeoMath.abs(this.wobbleSpeed) > 4) {
            this.wobbleDir = -this.wobbleDir;
         }

         if (this.wobbleSpeed == 0 && this.wobbleDir == 1) {
            this.cooldown = 8;
         }
      }

      // atTarget still holds the previous tick's value here, because it is recomputed just below.
      if (this.cooldown > 0 && !this.atTarget) {
         --this.cooldown;
      }

      if (this.originX == this.targetX && this.originY == this.targetY) {
         this.atTarget = true;
      } else {
         this.atTarget = false;
      }

      if (!this.hidden && this.shooting) {
         ++this.shotFrame;
         // After 12 frames the shot ends, which lets startPath accept the next one.
         if (this.shotFrame >= 12) {
            this.shooting = false;
            this.shotFrame = 0;
         }
      }

   }

   public final void act() {
      if (this.canAct()) {
         if (this.cooldown == 0) {
            super.act();
         }

      }
   }

   public final void startPath(Vector targets, byte kind) {
      // A call is ignored while a shot runs. The y difference is negated to match the
      // upward-positive angle that paint uses. Each non-null target's frameNum is read before
      // resetMove and shown 15 px above its adjusted position.
      if (this.shooting) {
          return;
      }

      Widget first = (Mover)targets.elementAt(0);
      this.shooting = true;
      this.shotFrame = 0;
      this.aimAngle = GeoMath.angleOf(first.originX - this.originX, -(first.originY - this.originY));
      if (targets.size() > 0) {
         for(int index = 0; index < targets.size(); ++index) {
            Mover target;
             if ((target = (Mover)targets.elementAt(index)) != null) {
                int frameNum = target.frameNum;
                target.resetMove();
                MainCanvas.battleScreen.addMessage(
                        new StringBuffer(Strings.lookup(""))
                                .append(frameNum)
                                .toString(),
                        0,
                        target.originX,
                        target.originY + target.frameCount - 15,
                        (byte) 1,
                        (byte) -2);
             }
          }
      }
   }

   /**
    * After this runs, cinitclone must run again before paint.
    */
   public static void clears() {
       frameRows = null;
   }

    public static void cinitclone() {
        byte[] frames = new byte[4];
        frames[1] = (byte) 1;
        frames[2] = (byte) 2;
        frames[3] = (byte) 2;
        frameRows = frames;
    }

   static {
      Bootstrap.init(74);
      cinitclone();
   }

    /**
     * Index into GameAssets.itemInfos; when that entry has no image, only the background and buffs
     * are drawn.
     */
    public int typeIndex;
}
