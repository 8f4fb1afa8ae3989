/*
 * Draws and animates a sprite that bobs up and down with pauses, and shows a short bubble icon
 * moving outward along an angle taken from the first dialog entry while popping damage numbers
 * over each listed sprite. updateBubble drives the bob and bubble timers that paint and pulse
 * read.
 */
package game.ui2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PlayerSprite extends MonsterSprite2 {
   private int poseIndex = 0;
   private int poseStep = 1;
   private int wobbleTimer = 0;
   private int bobY;
   private int bubbleAngle;
   private int bubbleFrame;
   private boolean atTarget = false;
   private boolean bubbleActive;
   /**
    * Body frame row for each facing: facings 2 and 3 share row 2, and paint mirrors it for facing
    * 3.
    */
   private static byte[] frameIndices;

   public PlayerSprite() {
      this.offsetY = 0;
   }

   public final void paint(Graphics g) {
      if (!this.hidden) {
         // Background image centred at the sprite position; anchor 3 is HCENTER|VCENTER.
         g.drawImage(GameAssets.backgroundImage, this.scrollX, this.scrollY, 3);
         if (this.buffs != null) {
            for (int i = 0; i < this.buffs.size(); i++) {
               AnimatedSprite5 buff = (AnimatedSprite5)this.buffs.elementAt(i);
               buff.drawAt(g, this.scrollX, this.scrollY);
            }
         }

         if (GameAssets.panels[this.spriteIndex].image != null) {
            // Each row is 20x31; anchor 33 is HCENTER|BOTTOM, and bobY lifts the body.
            g.drawRegion(GameAssets.panels[this.spriteIndex].image, 0, frameIndices[super.facing] * 31, 20, 31, super.facing == 3 ? 2 : 0, this.scrollX + this.spriteOffsetX, this.scrollY - this.bobY + this.offsetY + this.hoverOffset + this.frameWidth, 33);
            if (this.bubbleActive) {
               int angle = this.bubbleAngle;
               // Over 12 frames the icon moves out 0, 10, 20 and 30 pixels, changing every three
               // frames, while the row counts down from 3 to 0.
               int radius = 10 * (this.bubbleFrame / 3);
               int cos = radius * MathUtil.cos(angle);
               int sin = radius * MathUtil.sin(angle);
               int x = cos >> 10;
               int y = -sin >> 10;
               int dx = this.scrollX + x;
               int dy = this.scrollY + y;
               int remaining = 11 - this.bubbleFrame;
               int row = remaining / 3;
               g.drawRegion(GameAssets.getIconImage(33), 0, row * 14, 14, 14, 0, dx, dy - 25, 3);
            }

            if (this.effects != null) {
               for (int i = 0; i < this.effects.size(); i++) {
                  AnimatedSprite5 effect = (AnimatedSprite5)this.effects.elementAt(i);
                  effect.drawAt(g, this.scrollX, this.scrollY);
               }
            }
         }
      }

      // Sub-sprites are painted even when hidden.
      super.paintSubSprites(g);
   }

   /**
    * Bob cycle traced from rest: bobY goes 0, 2, 6, 12, 16, 18, 18, 16, 12, 6, 2, 0 over 12 calls,
    * then wobbleTimer pauses it for about 8 calls, counted only while away from the target.
    */
   public final void updateBubble() {
      super.updateBubble();
      if (this.wobbleTimer == 0) {
         this.bobY += this.poseIndex;
         this.poseIndex += this.poseStep << 1;
         if (MathUtil.abs(this.poseIndex) > 4) {
            this.poseStep = -this.poseStep;
         }

         if (this.poseIndex == 0 && this.poseStep == 1) {
            this.wobbleTimer = 8;
         }
      }

      if (this.wobbleTimer > 0 && !this.atTarget) {
         this.wobbleTimer--;
      }

      // Read by the next call's timer check, so arrival takes effect one call late.
      if (this.scrollX == this.targetX && this.scrollY == this.targetY) {
         this.atTarget = true;
      } else {
         this.atTarget = false;
      }

      if (!this.hidden && this.bubbleActive) {
         this.bubbleFrame++;
         if (this.bubbleFrame >= 12) {
            this.bubbleActive = false;
            this.bubbleFrame = 0;
         }
      }
   }

   /**
    * Acts only while bobbing, not during the pause.
    */
   public final void pulse() {
      if (this.canAct()) {
         if (this.wobbleTimer == 0) {
            super.pulse();
         }
      }
   }

   /**
    * Ignored while a bubble is showing; element 0 sets the bubble angle, and every non-null
    * element, element 0 included, takes a hit with its damage shown as a popup.
    */
   public final void setDialog(Vector dialog, byte pictureId) {
      if (!this.bubbleActive) {
         Sprite2 talker = (Sprite2)dialog.elementAt(0);
         this.bubbleActive = true;
         this.bubbleFrame = 0;
         int dx = talker.scrollX - this.scrollX;
         int dy = -(talker.scrollY - this.scrollY);
         this.bubbleAngle = MathUtil.atan2(dx, dy);
         if (dialog.size() > 0) {
            for (int i = 0; i < dialog.size(); i++) {
               Sprite2 target = (Sprite2)dialog.elementAt(i);
               if (target != null) {
                  // Damage is read before applyHit.
                  int hp = target.damage;
                  target.applyHit();
                  StringBuffer sb = new StringBuffer(Strings.getString(""));
                  sb.append(hp);
                  String text = sb.toString();
                  GameCanvas.playScreen.addPopup(text, 0, target.scrollX, target.scrollY + target.frameWidth - 15, 1, -2);
               }
            }
         }
      }
   }

   static {
      Bootstrap.initModule(74);
      cinitclone();
   }

   public static void cinitclone() {
      byte[] indices = new byte[]{0, 1, 2, 2};
      frameIndices = indices;
   }

   public static void clears() {
      frameIndices = null;
   }
}
