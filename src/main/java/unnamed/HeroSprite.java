/*
 * Draws a bobbing character over a background image, with effect sprites behind and in front of it
 * and a short four-frame burst that flies from it toward a target. updateBubble advances the bob
 * cycle and the burst timer. tick passes control to the parent only while the sprite is idle and
 * no bob pause is running. showMessage aims a burst at the first target and pops a number over
 * each non-null target. cinitclone builds the static frame table when the class loads, and clears
 * nulls it, so painting needs cinitclone to have run.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class HeroSprite extends MonsterSprite {
   /**
    * Maps each direction to a frame row: directions 0, 1, 2 and 3 use rows 0, 1, 2 and 2.
    */
   private static byte[] frameTable2;
   private int bobVelocity = 0;
   private int bobDirection = 1;
   private int pauseTimer = 0;
   private int bobOffset;
   private int messageAngle;
   private int messageTimer;
   private boolean atHome = false;
   private boolean showingMessage;

   public final void paintContent(Graphics g) {
      if (!this.inactive) {
         g.drawImage(GameResources.backgroundImage, this.viewX, this.viewY, 3);
         int i;
         if (this.rightEffects != null) {
            for(i = 0; i < this.rightEffects.size(); ++i) {
               ((AnimatedSprite2)this.rightEffects.elementAt(i)).drawAt(g, this.viewX, this.viewY);
            }
         }

         // cellIndex selects the character image in GameResources.gridCells. With no image there,
         // the character, burst and front effects are all skipped.
         if (GameResources.gridCells[this.cellIndex].image != null) {
            // Each frame is 20x31. Direction 3 reuses row 2 drawn with TRANS_MIRROR. The anchor 33
            // (HCENTER|BOTTOM) puts the feet at the computed point, and the bob offset raises the
            // frame.
            g.drawRegion(GameResources.gridCells[this.cellIndex].image, 0, frameTable2[super.direction] * 31, 20, 31, super.direction == 3 ? 2 : 0, this.viewX + this.orbitX, this.viewY - this.bobOffset + this.groundOffset + this.hop + this.animFrame, 33);
            int x;
            int y;
            if (this.showingMessage) {
               // As messageTimer runs from 0 to 11, the burst radius steps through 0, 10, 20 and
               // 30 px. The trig values carry 10 fractional bits, and sin is negated because
               // screen y grows downward.
               x = 10 * (this.messageTimer / 3) * Trig.cos(this.messageAngle) >> 10;
               y = -(10 * (this.messageTimer / 3) * Trig.sin(this.messageAngle)) >> 10;
               x += this.viewX;
               y += this.viewY;
               y -= 25;
               // The frame row counts down as the burst moves out: timer 0 gives row 3 (y 42), and
               // timer 11 gives row 0.
               g.drawRegion(GameResources.getBonusImage(33), 0, (11 - this.messageTimer) / 3 * 14, 14, 14, 0, x, y, 3);
            }

            if (this.leftEffects != null) {
               for(x = 0; x < this.leftEffects.size(); ++x) {
                  ((AnimatedSprite2)this.leftEffects.elementAt(x)).drawAt(g, this.viewX, this.viewY);
               }
            }
         }
      }

      // Children are painted even when the sprite is inactive.
      super.paintChildren(g);
   }

   public final void updateBubble() {
      super.updateBubble();
      // Starting from velocity 0 and direction 1, the offset runs 0, 2, 6, 12, 16, 18, 18, 16, 12,
      // 6, 2, 0. The direction flips once the velocity passes ±4. The cycle ends back at velocity
      // 0 with direction 1, and that starts an 8-tick pause.
      if (this.pauseTimer == 0) {
         this.bobOffset += this.bobVelocity;
         this.bobVelocity += this.bobDirection << 1;
         if (Trig.abs(this.bobVelocity) > 4) {
            this.bobDirection = -this.bobDirection;
         }

         if (this.bobVelocity == 0 && this.bobDirection == 1) {
            this.pauseTimer = 8;
         }
      }

      // This check uses atHome from the previous call. While the sprite sits at homeX/homeY the
      // pause never counts down, so both the bobbing and tick stay held until it is moved.
      if (this.pauseTimer > 0 && !this.atHome) {
         --this.pauseTimer;
      }

      if (this.viewX == this.homeX && this.viewY == this.homeY) {
         this.atHome = true;
      } else {
         this.atHome = false;
      }

      // The burst advances only while the sprite is active and ends after 12 ticks.
      if (!this.inactive && this.showingMessage) {
         ++this.messageTimer;
         if (this.messageTimer >= 12) {
            this.showingMessage = false;
            this.messageTimer = 0;
         }
      }

   }

   public final void tick() {
      if (this.isIdle()) {
         if (this.pauseTimer == 0) {
            super.tick();
         }

      }
   }

   public final void showMessage(Vector targets, byte messageId) {
      if (!this.showingMessage) {
         // Needs at least one target. Element 0 alone sets the burst direction.
         UiElement target = (Actor)targets.elementAt(0);
         this.showingMessage = true;
         this.messageTimer = 0;
         this.messageAngle = Trig.angle(target.viewX - this.viewX, -(target.viewY - this.viewY));
         int i;
         Actor actor;
         if (targets.size() > 0) {
            for(int i2 = 0; i2 < targets.size(); ++i2) {
               if ((actor = (Actor)targets.elementAt(i2)) != null) {
                  // animTick is read before clearHits runs, so the popup shows the value held
                  // before the clear.
                  i = actor.animTick;
                  actor.clearHits();
                  GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(i).toString(), 0, actor.viewX, actor.viewY + actor.animFrame - 15, 1, -2);
               }
            }
         }

      }
   }

   public HeroSprite() {
      this.groundOffset = 0;
   }

   public static void cinitclone() {
      byte[] bs = new byte[4];
      bs[1] = 1;
      bs[2] = 2;
      bs[3] = 2;
      frameTable2 = bs;
   }

   public static void clears() {
      frameTable2 = null;
   }

   static {
      Loader.initClass(74);
      cinitclone();
   }
   public int cellIndex;
   public int groundOffset;
   public int hop;
   public boolean inactive;
}
