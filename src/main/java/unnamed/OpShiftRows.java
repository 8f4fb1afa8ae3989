package unnamed;

// the first row's skill 3, as its twins game.ui PieceController and game.ui2 MiscEffect: the caster goes through the
// cast's poses and a puff rises ahead of it every second step (the twin's shots need a level, which nothing sets)
public class OpShiftRows extends ActorAnimator {
   public OpShiftRows(int level) {
   }
   public final void initState(GameState state) {
      super.initState(state);
      if (state.subFrame == 0) {
         return;
      }
      if (state.step == 16) {
         state.subFrame = 0;
         state.step = 0;
         state.nextState = 0;
      } else if (state.step >= 14) {
         state.moveMode = 5;
         state.nextState = 7;
      } else if (state.step == 13 || state.step == 12) {
         state.moveMode = 5;
         state.nextState = 6;
      } else if (state.step == 11 || state.step == 10) {
         state.moveMode = 4;
         state.nextState = 5;
      } else {
         if (state.step % 2 == 0) {
            SpriteList.addEffect(state.viewX + auxBytesC[state.facing], state.viewY + auxBytesD[state.facing], 3);
         }
         state.moveMode = 4;
         state.nextState = 4;
      }
      state.step++;
   }
}
