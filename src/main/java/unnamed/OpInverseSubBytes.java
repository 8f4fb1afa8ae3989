package unnamed;

// the second row's (class 1's) skill 1, as its twins game.ui2 AttackResolver and game.ui StatusEffectHandler: the
// strike's poses (updateFall); on the fourth step the target shows the hit, the damage with a spark and the label
public class OpInverseSubBytes extends ActorAnimator {
   public final void initState(GameState state) {
      super.initState(state);
      if (state.subFrame == 0) {
         return;
      }
      ActorAnimator.updateFall(state);
      if (state.step == 3 && state.actor != null) {
         UiElement target = state.actor;
         if (target.level == 1) {
            if (state.effectId == 0) {
               SpriteList.addEffect(target.viewX, target.viewY - 10, 11);
               ((MonsterSprite) target).onFinish();
            } else if (state.effectId == 2) {
               SpriteList.addEffect(target.viewX, target.viewY - 10, 12);
               ((MonsterSprite) target).resetOffset();
            }
         }
         state.actor.recoverTime = 2;
         if (state.damage != 0 && state.damage != 2000000) {
            GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(state.damage).toString(), 0, target.viewX, target.viewY - 15, -1, -2);
            SpriteList.addEffect(target.viewX, target.viewY - 20, 15);
         }
         if (state.effectId != 0 && state.effectId < Sound.soundNames.length) {
            GameCanvas.gameScreen.addPopup(Sound.soundNames[state.effectId], 0, target.viewX, target.viewY - 15, 2, -2);
         }
      }
      state.step++;
   }
}
