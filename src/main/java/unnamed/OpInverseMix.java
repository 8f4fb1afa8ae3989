package unnamed;

// the second row's skill 2, as its twins game.ui2 ProjectileEffect and game.ui ProjectileHandler: the cast's poses
// (updateJump); on the tenth step a shot of kind 4 flies from ahead of the caster to its target
public class OpInverseMix extends ActorAnimator {
   public final void initState(GameState state) {
      super.initState(state);
      if (state.subFrame == 0) {
         return;
      }
      ActorAnimator.updateJump(state);
      if (state.step == 9) {
         GameWorld.queueTrail(4, state, state.actor, state.viewX + auxBytesA[state.facing], state.viewY + auxBytesB[state.facing], state.damage, (byte) state.effectId);
      }
      state.step++;
   }
}
