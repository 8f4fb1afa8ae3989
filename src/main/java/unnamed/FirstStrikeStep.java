/*
 * Step table for an attack sequence: while subFrame is nonzero, steps 0–1 set mode 4 and next
 * state 4, 2–3 mode 4 and state 5, 4–5 mode 5 and state 6, 6–17 mode 5 and state 7, and step 18
 * resets everything to zero. Step 3 queues a type 0 hit at the facing offset.
 */
package unnamed;

public final class FirstStrikeStep extends ActorAnimator {

   public final void attachSprite(MonsterSprite sprite) {
   }

   public final void initState(GameState state) {
      super.initState(state);
      if (state.subFrame != 0) {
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
            GameWorld.queueStepEffect(
               0,
               state,
               state.actor,
               state.viewX + auxBytesA[state.facing],
               state.viewY + auxBytesB[state.facing],
               state.damage,
               state.effectId
            );
         }

         // Runs after a reset as well, so the next pass begins at step 1.
         state.step++;
      }
   }
}
