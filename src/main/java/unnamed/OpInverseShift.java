package unnamed;

// the second row's skill 3, as its twins game.ui2 FrameAnimation and game.ui SkillHandler: the cast's poses
// (updateJump); on the tenth step a timed shot flies from ahead of the caster at the heading its facing gives (only
// the fourth facing's headings are in the code: a facing with none fires nothing)
public class OpInverseShift extends ActorAnimator {
   public static int[][] offsets;
   private static short[][] headings = {{}, {}, {}, {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225}};
   public OpInverseShift(int mode) {
   }
   public final void initState(GameState state) {
      super.initState(state);
      if (state.subFrame == 0) {
         return;
      }
      ActorAnimator.updateJump(state);
      if (state.step == 9) {
         try {
            GameWorld.queueFrameEffect(4, state, state.actor, state.viewX + auxBytesA[state.facing], state.viewY + auxBytesB[state.facing], state.damage, state.effectId, headings[state.facing][0]);
         } catch (Exception e) {
         }
      }
      state.step++;
   }
}
