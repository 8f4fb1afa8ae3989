/*
 * Step table for a multi-target attack, run on every initState call without checking subFrame:
 * steps 0–1 set mode 4 and next state 4, 2–3 mode 4 and state 5, 4–5 mode 5 and state 6, 6–17 mode
 * 5 and state 7, and step 18 resets to zero. At step 3 every loaded target is hit at once, through
 * a queued type 5 effect or, in missile mode, by a Missile2 launched from the facing offset.
 */
package unnamed;

import java.util.Vector;

public final class TargetSweepStep extends ActorAnimator {
   private boolean missileMode;
   private Vector targets = new Vector();

   public TargetSweepStep(boolean missileMode) {
      this.missileMode = missileMode;
   }

   public final void loadItems(Vector values) {
      // Keeps the caller's Vector itself rather than a copy.
      this.targets = values;
   }

   public final void initState(GameState state) {
      state.moveMode = 4;
      if (state.step == 18) {
         state.subFrame = 0;
         state.step = 0;
         state.nextState = 0;
      } else if (state.step >= 6 && state.step < 18) {
         state.moveMode = 5;
         state.nextState = 7;
      } else if (state.step == 5 || state.step == 4) {
         state.moveMode = 5;
         state.nextState = 6;
      } else if (state.step == 3 || state.step == 2) {
         state.moveMode = 4;
         state.nextState = 5;
      } else {
         state.moveMode = 4;
         state.nextState = 4;
      }

      if (state.step == 3) {
         int i;
         if (!this.missileMode) {
            for (i = 0; i < this.targets.size(); i++) {
               GameWorld.queueStepEffect(
                  5,
                  state,
                  (Actor)this.targets.elementAt(i),
                  state.viewX + auxBytesA[state.facing],
                  state.viewY + auxBytesB[state.facing],
                  state.damage,
                  state.effectId
               );
            }
         } else {
            for (i = 0; i < this.targets.size(); i++) {
               Missile2 missile = new Missile2(
                  state.viewX + auxBytesA[state.facing],
                  state.viewY + auxBytesB[state.facing],
                  state,
                  (Actor)this.targets.elementAt(i),
                  (byte)4
               );
               // The damage label is set only when damage is neither 0 nor 2000000.
               if (state.damage != 0 && state.damage != 2000000) {
                  missile.labels[0] = new StringBuffer(CipherTableWorker.decryptString("")).append(state.damage).toString();
               }

               // A sound name is attached only for a nonzero effectId below the sound table
               // length.
               if (state.effectId != 0 && state.effectId < Sound.soundNames.length) {
                  missile.labels[1] = Sound.soundNames[state.effectId];
               }

               SpriteList.effectList.addElement(missile);
            }
         }
      }

      // Increments after a reset too, so the next sequence starts at step 1.
      state.step++;
   }

   public final void attachSprite(MonsterSprite sprite) {
   }
}
