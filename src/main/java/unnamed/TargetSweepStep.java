package unnamed;

import java.util.Vector;

public final class TargetSweepStep extends ActorAnimator {
   private boolean missileMode;
   private Vector targets = new Vector();

   public TargetSweepStep(boolean missileMode) {
      this.missileMode = missileMode;
   }

   public final void loadItems(Vector values) {
      this.targets = values;
   }

   public final void initState(GameState state) {
      state.animId = 4;
      if (state.step == 18) {
         state.active = 0;
         state.step = 0;
         state.frameDelay = 0;
      } else if (state.step >= 6 && state.step < 18) {
         state.animId = 5;
         state.frameDelay = 7;
      } else if (state.step == 5 || state.step == 4) {
         state.animId = 5;
         state.frameDelay = 6;
      } else if (state.step == 3 || state.step == 2) {
         state.animId = 4;
         state.frameDelay = 5;
      } else {
         state.animId = 4;
         state.frameDelay = 4;
      }

      if (state.step == 3) {
         int i;
         if (!this.missileMode) {
            for (i = 0; i < this.targets.size(); i++) {
               GameWorld.queueStepEffect(
                  5,
                  state,
                  (Actor)this.targets.elementAt(i),
                  state.x + spriteOffsetX[state.facing],
                  state.y + spriteOffsetY[state.facing],
                  state.amount,
                  state.soundId
               );
            }
         } else {
            for (i = 0; i < this.targets.size(); i++) {
               Missile2 missile = new Missile2(
                  state.x + spriteOffsetX[state.facing],
                  state.y + spriteOffsetY[state.facing],
                  state,
                  (Actor)this.targets.elementAt(i),
                  (byte)4
               );
               if (state.amount != 0 && state.amount != 2000000) {
                  missile.labels[0] = new StringBuffer(CipherTableWorker.decryptString("")).append(state.amount).toString();
               }

               if (state.soundId != 0 && state.soundId < Sound.soundNames.length) {
                  missile.labels[1] = Sound.soundNames[state.soundId];
               }

               SpriteList.effectList.addElement(missile);
            }
         }
      }

      state.step++;
   }

   public final void attachSprite(MonsterSprite sprite) {
   }
   public int[] spriteOffsetX;
   public int[] spriteOffsetY;
}
