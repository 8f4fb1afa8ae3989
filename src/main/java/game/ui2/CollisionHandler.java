/*
 * Extends the actor step with a hit reaction on the call where the actor's frame equals 3: target
 * effects, a brief pose, and damage and label popups.
 */
package game.ui2;

public final class CollisionHandler extends PlayerAnimator {
   public final void attachTarget(MonsterSprite2 sprite) {
   }

   public final void initState(Actor actor) {
      super.initState(actor);
      // Actors with zero hp neither fall nor advance their frame.
      if (actor.hp != 0) {
         stepFall(actor);
         if (actor.frame == 3 && actor.target != null) {
            // Only type 1 targets are treated as MonsterSprite2; messages 0 and 2 pick effect 11
            // or 12.
            if (actor.target.type == 1) {
               if (actor.messageIndex == 0) {
                  EffectList.addToBack(actor.target.scrollX, actor.target.scrollY - 10, (byte)11);
                  ((MonsterSprite2)actor.target).refresh();
               } else if (actor.messageIndex == 2) {
                  EffectList.addToBack(actor.target.scrollX, actor.target.scrollY - 10, (byte)12);
                  ((MonsterSprite2)actor.target).applyOffset();
               }
            }

            actor.target.poseTimer = 2;
            // Amounts of 0 and 2000000 get no number popup.
            if (actor.amount != 0 && actor.amount != 2000000) {
               StringBuffer sb = new StringBuffer(TextDecoder.decode(""));
               sb.append(actor.amount);
               String text = sb.toString();
               GameCanvas.playScreen.addPopup(text, 0, actor.target.scrollX, actor.target.scrollY - 15, -1, -2);
            }

            if (actor.messageIndex != 0 && actor.messageIndex < Labels.texts.length) {
               GameCanvas.playScreen.addPopup(Labels.texts[actor.messageIndex], 0, actor.target.scrollX, actor.target.scrollY - 15, 2, -2);
            }
         }

         ++actor.frame;
      }
   }
}
