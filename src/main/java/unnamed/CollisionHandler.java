package unnamed;

public final class CollisionHandler extends ActorAnimator {
   public final void attachSprite(MonsterSprite monster) {
   }

   public final void initState(GameState state) {
      super.initState(state);
      if (state.active != 0) {
         ActorAnimator.updateFall(state);
         if (state.step == 3 && state.target != null) {
            if (((UiElement)state.target).level == 1) {
               if (state.messageId == 0) {
                  SpriteList.addEffect(((UiElement)state.target).viewX, ((UiElement)state.target).viewY - 10, 11);
                  ((MonsterSprite) state.target).startFlinch();
               } else if (state.messageId == 2) {
                  SpriteList.addEffect(((UiElement)state.target).viewX, ((UiElement)state.target).viewY - 10, 12);
                  ((MonsterSprite) state.target).startDefeat();
               }
            }

            state.target.recoverTime = 2;
            if (state.damage != 0 && state.damage != 2000000) {
               GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(state.damage).toString(), 0, ((UiElement)state.target).viewX, ((UiElement)state.target).viewY - 15, -1, -2);
            }

            if (state.messageId != 0 && state.messageId < Sound.soundNames.length) {
               GameCanvas.gameScreen.addPopup(Sound.soundNames[state.messageId], 0, ((UiElement)state.target).viewX, ((UiElement)state.target).viewY - 15, 2, -2);
            }
         }

         ++state.step;
      }
   }
}
