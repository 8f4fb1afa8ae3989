/*
 * Draws and animates a battle actor whose image and frame size come from GameAssets.itemInfos at
 * monsterId, with its buffs, effects and a private list of hit sprites layered around it. Each
 * updateTooltip call runs tick, ages the hit sprites and then picks the frame row (slot) from the
 * inherited state. State 3 in mode 0 plays an attack sequence that queues seekers and draws effect
 * lines to the attackers handed to startPath. State 5, entered through onMove, piles up to 15
 * randomly placed hit sprites.
 */
package game.ui;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends Monster3 {
   /**
    * AnimatedSprite3 hit sprites added in state 5; updateTooltip drops finished ones and sets done
    * when a removal empties the list.
    */
   private Vector effects4 = new Vector();
   /**
    * Frame row for each step of the state-3 sequence; its length (8) sets every step threshold in
    * updateTooltip.
    */
   private byte[] animFrames;
   private byte[] hitFrames;
   private int mode;
   /**
    * Number of hit sprites added so far, capped at 15.
    */
   private byte hits;
   /**
    * Targets from startPath that receive seekers and effect lines; mode 0 clears it when back in
    * state 0.
    */
   private Vector attackers;

   public ActorSprite(int mode) {
      this.animFrames = new byte[]{0, 0, 1, 1, 1, 1, 1, 1};
      this.hitFrames = new byte[]{0, 0, 0, 1, 1, 1};
      this.hits = 0;
      this.attackers = new Vector();
      this.mode = mode;
   }

   public final void paint(Graphics g) {
      if (!this.hidden) {
         if (GameAssets.itemInfos[this.monsterId] != null && GameAssets.itemInfos[this.monsterId].image != null) {
            if (this.buffs != null) {
               for(int i = 0; i < this.buffs.size(); ++i) {
                  ((AnimatedSprite6)this.buffs.elementAt(i)).drawAt(g, this.x, this.y);
               }
            }

            // The source row is slot * frameHeight, and the anchor puts x at the horizontal centre
            // and y at the bottom edge; a 40x50 frame at (100,200) lands at (80,150).
            g.drawRegion(GameAssets.itemInfos[this.monsterId].image, 0, this.slot * GameAssets.itemInfos[this.monsterId].frameHeight, GameAssets.itemInfos[this.monsterId].frameWidth, GameAssets.itemInfos[this.monsterId].frameHeight, 0, this.x - GameAssets.itemInfos[this.monsterId].frameWidth / 2, this.y - GameAssets.itemInfos[this.monsterId].frameHeight, 0);
            if (((Mover)this).effects != null) {
               for(int i = 0; i < ((Mover)this).effects.size(); ++i) {
                  ((AnimatedSprite6)((Mover)this).effects.elementAt(i)).drawAt(g, this.x, this.y);
               }
            }
         }

         // The size is read once, so sprites added during painting wait for the next frame.
         int count = this.effects4.size();

         for(int i = 0; i < count; ++i) {
            AnimatedSprite3 effectSprite;
            (effectSprite = (AnimatedSprite3)this.effects4.elementAt(i)).draw(g);
         }
      }

      super.paintChildren(g);
   }

   public final void paintAt(Graphics g, int drawX, int drawY) {
      try {
         if (GameAssets.itemInfos[this.monsterId] == null || GameAssets.itemInfos[this.monsterId].image == null) {
            return;
         }

         // Draws frame row 0 at a fixed height of 40, shifted left by anchor, then a 16x16 icon
         // from barImage whose column is pattern[cellIndex] * 16; any exception is swallowed and
         // draws nothing further.
         g.drawRegion(GameAssets.itemInfos[this.monsterId].image, 0, 0 * GameAssets.itemInfos[this.monsterId].frameHeight, GameAssets.itemInfos[this.monsterId].frameWidth, 40, 0, drawX - GameAssets.itemInfos[this.monsterId].anchor, 0, 0);
         g.drawRegion(GameAssets.barImage, pattern[this.cellIndex] << 4, 0, 16, 16, 0, drawX - 15, 23, 20);
      } catch (Exception e) {
      }
   }

   public final void updateTooltip() {
      this.tick();

      int i;
      for(i = 0; i < this.effects4.size(); ++i) {
         AnimatedSprite3 effectSprite;
         Effect effect = effectSprite = (AnimatedSprite3)this.effects4.elementAt(i);
         effectSprite.update();
         if (effect.finished) {
            this.effects4.removeElement(effect);
            if (this.effects4.size() == 0) {
               this.done = true;
            }
         }
      }

      // Each branch sets slot, the frame row that paint uses.
      switch(state) {
      case 0:
         if (this.mode == 0) {
            this.slot = 0;
            this.attackers.removeAllElements();
         } else if (this.mode == 1) {
            this.slot = 0;
         } else {
            this.slot = 0;
         }
         break;
      case 2:
         this.slot = 0;
         break;
      case 3:
         if (this.mode == 0) {
            ++this.stepCounter;
            // stepCounter is incremented before these checks, so with 8 frames step 3 queues
            // effect 24 and ten seekers, steps 5 to 7 queue effect 3, step 7 draws the lines and
            // step 8 returns to state 0.
            if (this.stepCounter == this.animFrames.length - 5) {
               EntityList.queueEffect(this.x - 3, this.y - 30, 24);

               for(i = 0; i < 10; ++i) {
                  SeekSprite seeker = new SeekSprite(this.x - 5, this.y - 70, this, this.attackers);
                  EntityList.queuedList.addElement(seeker);
               }
            }

            if (this.stepCounter >= this.animFrames.length - 3 && this.stepCounter <= this.animFrames.length - 1) {
               EntityList.queueEffect(this.x - 5, this.y - 65, 3);
            }

            if (this.stepCounter == this.animFrames.length - 1 && this.attackers.size() > 0) {
               for(i = 0; i < this.attackers.size(); ++i) {
                  Mover attacker = (Mover)this.attackers.elementAt(i);
                  MainCanvas.battleScreen.addEffectLine(this, attacker, 0, -65, 0, attacker.startX, 2);
               }
            }

            // After the reset, slot is read from animFrames[0], so the index never passes the
            // array end.
            if (this.stepCounter > this.animFrames.length - 1) {
               this.stepCounter = 0;
               this.state = 0;
            }

            this.slot = this.animFrames[this.stepCounter];
         } else {
            this.slot = 0;
         }
         break;
      case 4:
         this.slot = 0;
         break;
      case 5:
         this.slot = 0;
         ActorSprite self;
         if ((self = this).hits < 15) {
            ++self.hits;
            // A fresh Random seeded with the current time is built on each call, and the sprite is
            // offset from (x - 12, y - 30) by values taken modulo 25 and 35.
            Random random = new Random(System.currentTimeMillis());
            self.effects4.addElement(new AnimatedSprite3(self.x - 12 + BattleScreen.abs(random.nextInt() % 25), self.y - 30 + BattleScreen.abs(random.nextInt() % 35), 0));
         }
      }

      this.finishUpdate();
   }

   public final void onReset() {
   }

   public final void aimAt(Widget target) {
      super.aimAt(target);
   }

   /**
    * The target coordinates are ignored; only the state changes.
    */
   public final void onMove(int targetX, int targetY) {
      this.state = 5;
   }

   /**
    * kind is unused, and the counters are zeroed so the sequence begins at step 1 on the next
    * update.
    */
   public final void startPath(Vector targets, byte kind) {
      this.state = 3;
      this.attackers = targets;
      this.pathIndex = 0;
      this.pathStep = 0;
      this.stepCounter = 0;
   }

   public final void spawn(SpawnInfo data) {
      super.spawn(data);
   }

   public final boolean isSelectable() {
      return true;
   }

    /**
     * Set once the hit-sprite list empties after a removal.
     */
    public boolean done;
    public int pathIndex;
    public int pathStep;
    /**
     * Empty hook run at the end of every updateTooltip.
     */
    public void finishUpdate() {
    }
}
