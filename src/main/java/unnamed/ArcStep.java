package unnamed;

public final class ArcStep extends ActorAnimator {

   public final void attachSprite(MonsterSprite sprite) {
   }

   public final void initState(GameState state) {
      super.initState(state);
      if (state.active != 0) {
         if (state.step == 16) {
            state.active = 0;
            state.step = 0;
            state.frameDelay = 0;
         } else if (state.step >= 14 && state.step < 16) {
            state.animId = 5;
            state.frameDelay = 7;
         } else if (state.step != 13 && state.step != 12) {
            if (state.step != 11 && state.step != 10) {
               if (state.step % 2 == 0) {
                  SpriteList.addEffect(state.x + arcOffsetX[state.facing], state.y + arcOffsetY[state.facing], 3);
               }

               state.animId = 4;
               state.frameDelay = 4;
            } else {
               state.animId = 4;
               state.frameDelay = 5;
            }
         } else {
            state.animId = 5;
            state.frameDelay = 6;
         }

         if (state.step == 9) {
            GameWorld.queueStepEffect(
               1,
               state,
               state.source,
               state.x + arcOffsetX[state.facing],
               state.y + arcOffsetY[state.facing],
               state.amount,
               state.soundId
            );
         }

         state.step++;
      }
   }
   public int[] arcOffsetX;
   public int[] arcOffsetY;
}
