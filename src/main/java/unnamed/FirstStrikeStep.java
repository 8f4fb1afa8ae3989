package unnamed;

public final class FirstStrikeStep extends ActorAnimator {

   public final void attachSprite(MonsterSprite sprite) {
   }

   public final void initState(GameState state) {
      super.initState(state);
      if (state.active != 0) {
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
            GameWorld.queueStepEffect(
               0,
               state,
               state.source,
               state.x + spriteOffsetX[state.facing],
               state.y + spriteOffsetY[state.facing],
               state.amount,
               state.soundId
            );
         }

         state.step++;
      }
   }
   public int[] spriteOffsetX;
   public int[] spriteOffsetY;
}
