/*
 * Moves a projectile sprite from a start point toward a target actor through a HomingMissile
 * animator. Each activate call draws trail effects, and on the call where the animator reports it
 * has finished, it also spawns impact effects, text popups and a hit or block reaction on the
 * target. setBounds must run before activate, because activate reads the animator's target and the
 * kind, sound and amount that setBounds stores. activate copies the animator position into x and y
 * and chooses the frames that paint draws. The inherited active flag is set on arrival.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ActorSprite extends RenderableBase {
   /**
    * Amount shown in the impact popup; 2000000 suppresses the numeric popup and 0 shows one
    * without a number.
    */
   private int value;
   /**
    * Selects the trail effects, the impact effects and the paint mode; below 20 it also means the
    * popup uses value, otherwise labelValue.
    */
   private int kind;
   /**
    * A nonzero value within Sound.soundNames picks a popup name; the values 0 and 2 also select
    * the hit or block reaction.
    */
   private byte soundIndex;
   private int labelValue;
   /**
    * Position within the frameTable row for kind 10; it wraps back to 0.
    */
   private int row;
   private HomingMissile animator = new HomingMissile();
   /**
    * Icon index for each kind; -1 means nothing is drawn for that kind.
    */
   private static int[] frameIndexes;
   /**
    * Indexed by animator.frame, so that frame must be 0 to 2; each row repeats its two frames,
    * e.g. row 1 yields 2, 2, 3, 3.
    */
   private byte[][] frameTable = new byte[][]{new byte[]{0, 0, 1, 1}, new byte[]{2, 2, 3, 3}, new byte[]{4, 4, 5, 5}};
   private int x;
   private int y;
   /**
    * Cycles 0 to 3 for kind 9 and picks the vertical strip offset in paint.
    */
   private byte loopCount = 0;
   /**
    * Drawn centred for kinds 20 and above.
    */
   public static Image iconImage;
   private byte currentFrame;

   static {
      // Loader.load runs first, then the static icon table is reset.
      Loader.load(100);
      cinitclone();
   }

   /**
    * Also runs from the static initializer, so frameIndexes starts as an empty array until it is
    * assigned.
    */
   public static void cinitclone() {
      frameIndexes = new int[]{};
   }

   public final void setState(int phase) {
      this.animator.setHeading(phase);
   }

   /**
    * Only source.id reaches the animator, so source must be non-null; amount is stored both as
    * value and as labelValue.
    */
   public final void setBounds(int kind, int fromX, int fromY, int amount, byte soundIndex, Actor source, Actor target) {
      this.animator.init(kind, fromX, fromY, source.id, target);
      this.kind = kind;
      this.soundIndex = soundIndex;
      this.labelValue = amount;
      this.value = amount;
   }

   public final void activate() {
      // Advance comes first so that x and y hold the new position for the trail and for paint.
      this.animator.advance();
      this.x = this.animator.x;
      this.y = this.animator.y;
      if (this.animator.finished) {
         // The target must be a UiElement; its view coordinates anchor every impact effect.
         short targetX = ((UiElement)this.animator.target).viewX;
         short targetY = ((UiElement)this.animator.target).viewY;
         switch (this.kind) {
            case 0:
               GameCanvas.gameScreen.addHitEffect(targetX, targetY);
               break;
            case 1:
               // Effects stack above the target: centre at -10 and -15, two side effects 10 px
               // left and right at -20, and a sprite at -25.
               SpriteList.addEffect(targetX, targetY - 10, 3);
               SpriteList.addSprite(targetX, targetY - 25, 11);
               SpriteList.addEffect(targetX, targetY - 15, 11);
               SpriteList.addEffect(targetX - 10, targetY - 20, 11);
               SpriteList.addEffect(targetX + 10, targetY - 20, 11);
               break;
            case 2:
               SpriteList.addEffect(targetX, targetY - 10, 5);
               break;
            case 3:
               SpriteList.addEffect(targetX, targetY - 10, 7);
               break;
            case 4:
               SpriteList.addSprite(targetX, targetY - 25, 15);
               SpriteList.addEffect(targetX, targetY - 15, 15);
               SpriteList.addEffect(targetX - 10, targetY - 20, 15);
               SpriteList.addEffect(targetX + 10, targetY - 20, 15);
               break;
            case 5:
            case 7:
               SpriteList.addEffect(targetX, targetY - 10, 30);
               break;
            case 8:
               SpriteList.addEffect(targetX, targetY - 10, 3);
               SpriteList.addSprite(targetX, targetY - 25, 11);
               SpriteList.addEffect(targetX, targetY - 15, 9);
               SpriteList.addEffect(targetX - 10, targetY - 20, 11);
               SpriteList.addEffect(targetX + 10, targetY - 20, 9);
               break;
            case 9:
               SpriteList.addEffect(targetX, targetY - 15, 50);
         }

         // A sound index of 0 shows no name popup, and the length check keeps the index inside the
         // array.
         if (this.soundIndex != 0 && this.soundIndex < Sound.soundNames.length) {
            GameCanvas.gameScreen.addPopup(Sound.soundNames[this.soundIndex], 0, targetX, targetY - 25, 1, -2);
         }

         // Example: kind 3 with value 35 shows the prefix plus 35; a kind of 20 or above shows
         // labelValue instead.
         if (this.value != 2000000) {
            if (this.value != 0) {
               if (this.kind < 20) {
                  GameCanvas.gameScreen.addPopup(KeyScheduleThread.decrypt("") + this.value, 0, targetX, targetY - 15, 1, -2);
               } else {
                  GameCanvas.gameScreen.addPopup(KeyScheduleThread.decrypt("") + this.labelValue, 0, targetX, targetY - 15, 1, -2);
               }
            } else {
               GameCanvas.gameScreen.addPopup(KeyScheduleThread.decrypt(""), 0, targetX, targetY - 15, 1, -2);
            }
         }

         this.animator.target.scrollY = 2;
         // Level 1 targets are treated as MonsterSprite and level 0 targets as GameState; a sound
         // index of 0 gives the hit reaction with effect 11, 2 gives the block reaction with
         // effect 12, and any other value gives no reaction.
         if (((UiElement)this.animator.target).level == 1) {
            if (this.soundIndex == 0) {
               ((MonsterSprite)this.animator.target).onFinish();
               SpriteList.effectList.addElement(new Sprite3(targetX, targetY - 10, 11));
            } else if (this.soundIndex == 2) {
               ((MonsterSprite)this.animator.target).resetOffset();
               SpriteList.effectList.addElement(new Sprite3(targetX, targetY - 10, 12));
            }
         } else if (((UiElement)this.animator.target).level == 0) {
            if (this.soundIndex == 0) {
               ((GameState)this.animator.target).showHit();
               SpriteList.effectList.addElement(new Sprite3(targetX, targetY - 10, 11));
            } else if (this.soundIndex == 2) {
               ((GameState)this.animator.target).showBlock();
               SpriteList.effectList.addElement(new Sprite3(targetX, targetY - 10, 12));
            }
         }

         this.active = true;
      }

      // The trail switch runs on every call, the arrival call included, at the current x and y.
      switch (this.kind) {
         case 0:
            SpriteList.addEffect(this.x, this.y, 1);
            break;
         case 1:
            SpriteList.addEffect(this.x, this.y, 2);
            break;
         case 2:
            SpriteList.addEffect(this.x, this.y, 4);
            break;
         case 3:
            SpriteList.addEffect(this.x, this.y, 6);
            SpriteList.addEffect(this.x, this.y, 7);
            break;
         case 4:
            SpriteList.addEffect(this.x, this.y, 8);
            break;
         case 5:
         case 7:
            SpriteList.addEffect(this.x, this.y, 29);
            break;
         // Each tick adds a sprite 25 px lower plus two particles; loopCount goes 3 to 4, which is
         // above 3, so it wraps to 0.
         case 9:
            SpriteList.addSprite(this.x, this.y + 25, 59);
            ParticleSprite firstParticle = new ParticleSprite(this.x, this.y + 25);
            SpriteList.addEffect(firstParticle);
            ParticleSprite secondParticle = new ParticleSprite(this.x, this.y + 25);
            SpriteList.addEffect(secondParticle);
            ++this.loopCount;
            if (this.loopCount > 3) {
               this.loopCount = 0;
            }
            break;
         // row runs 0 to 3 and then wraps; currentFrame is read from the row chosen by the
         // animator frame.
         case 10:
            ++this.row;
            if (this.row > this.frameTable[this.animator.frame].length - 1) {
               this.row = 0;
            }

            this.currentFrame = this.frameTable[this.animator.frame][this.row];
      }

   }

   /**
    * Kinds below 20 draw one frame from a vertical icon strip: width comes from frameSizes[0],
    * height from frameSizes[1], and the source y is frame times height, e.g. frame 2 with height
    * 16 gives y 32. Anchor 3 is HCENTER plus VCENTER. Kind 9 ignores the animator transform.
    */
   public final void paint(Graphics g) {
      int frameOffset;
      int iconIndex;
      Image icon;
      if (this.kind < 20) {
         if (frameIndexes[this.kind] != -1 && (icon = GameResources.getIcon(iconIndex = frameIndexes[this.kind])) != null) {
            if (this.kind != 10 && this.kind != 9) {
               g.drawRegion(icon, 0, this.animator.frame * SpriteEffect.frameSizes[1][iconIndex], SpriteEffect.frameSizes[0][iconIndex], SpriteEffect.frameSizes[1][iconIndex], this.animator.transform, this.x, this.y, 3);
               return;
            }

            if (this.kind == 10) {
               frameOffset = this.currentFrame * SpriteEffect.frameSizes[1][iconIndex];
               g.drawRegion(icon, 0, frameOffset, SpriteEffect.frameSizes[0][iconIndex], SpriteEffect.frameSizes[1][iconIndex], this.animator.transform, this.x, this.y, 3);
               return;
            }

            if (this.kind == 9) {
               frameOffset = this.loopCount * SpriteEffect.frameSizes[1][iconIndex];
               g.drawRegion(icon, 0, frameOffset, SpriteEffect.frameSizes[0][iconIndex], SpriteEffect.frameSizes[1][iconIndex], 0, this.x, this.y, 3);
               return;
            }
         }
      } else {
         // Kinds of 20 and above draw the shared iconImage centred on x and y.
         g.drawImage(iconImage, this.x, this.y, 3);
      }

   }

   /**
    * Releases both static references.
    */
   public static void clears() {
      iconImage = null;
      frameIndexes = null;
   }
}
