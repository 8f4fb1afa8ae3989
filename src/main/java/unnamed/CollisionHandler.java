/*
 * Runs the follow-up step after a hit on an actor. Once the inherited state update has run, and
 * only while subFrame is nonzero, it applies the fall update. When the step counter reaches 3 and
 * an actor is set, it plays a level-1 effect, sets the actor's recover time and shows damage and
 * effect-name popups above the actor.
 */
package unnamed;

public final class CollisionHandler extends ActorAnimator {
   public final void attachSprite(MonsterSprite monster) {
   }

   public final void initState(GameState state) {
      super.initState(state);
      if (state.subFrame != 0) {
         ActorAnimator.updateFall(state);
         // This block runs only on the call where step equals 3, because step is raised by one on
         // each call that passes the subFrame check.
         if (state.step == 3 && state.actor != null) {
            if (((UiElement)state.actor).level == 1) {
               if (state.effectId == 0) {
                  SpriteList.addEffect(((UiElement)state.actor).viewX, ((UiElement)state.actor).viewY - 10, 11);
                  ((MonsterSprite) state.actor).onFinish();
               } else if (state.effectId == 2) {
                  SpriteList.addEffect(((UiElement)state.actor).viewX, ((UiElement)state.actor).viewY - 10, 12);
                  ((MonsterSprite) state.actor).resetOffset();
               }
            }

            state.actor.recoverTime = 2;
            // No damage popup is shown when the damage is 0 or exactly 2000000.
            if (state.damage != 0 && state.damage != 2000000) {
               GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(state.damage).toString(), 0, ((UiElement)state.actor).viewX, ((UiElement)state.actor).viewY - 15, -1, -2);
            }

            // The bounds check keeps the soundNames lookup in range. An effectId of 0 shows no
            // name.
            if (state.effectId != 0 && state.effectId < Sound.soundNames.length) {
               GameCanvas.gameScreen.addPopup(Sound.soundNames[state.effectId], 0, ((UiElement)state.actor).viewX, ((UiElement)state.actor).viewY - 15, 2, -2);
            }
         }

         ++state.step;
      }
   }
}
