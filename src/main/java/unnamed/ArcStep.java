/*
 * Drives a timed attack animation: each initState call with a nonzero subFrame maps the step
 * counter to a move mode and next state, then advances the step. Even steps before 10 spawn an
 * effect at the facing offset. Step 9 also queues a type 1 hit carrying the state's damage and
 * effectId, and step 16 resets step, subFrame and next state to zero.
 */
package unnamed;

public final class ArcStep extends ActorAnimator {

   public final void attachSprite(MonsterSprite sprite) {
   }

   public final void initState(GameState state) {
      super.initState(state);
      if (state.subFrame != 0) {
         if (state.step == 16) {
            state.subFrame = 0;
            state.step = 0;
            state.nextState = 0;
         } else if (state.step >= 14 && state.step < 16) {
            state.moveMode = 5;
            state.nextState = 7;
         } else if (state.step != 13 && state.step != 12) {
            if (state.step != 11 && state.step != 10) {
               if (state.step % 2 == 0) {
                  SpriteList.addEffect(state.viewX + auxBytesC[state.facing], state.viewY + auxBytesD[state.facing], 3);
               }

               state.moveMode = 4;
               state.nextState = 4;
            } else {
               state.moveMode = 4;
               state.nextState = 5;
            }
         } else {
            state.moveMode = 5;
            state.nextState = 6;
         }

         if (state.step == 9) {
            GameWorld.queueStepEffect(
               1,
               state,
               state.actor,
               state.viewX + auxBytesC[state.facing],
               state.viewY + auxBytesD[state.facing],
               state.damage,
               state.effectId
            );
         }

         // Also runs right after the reset, so the next pass starts at step 1.
         state.step++;
      }
   }
}
