/*
 * Advances a skill's hit animation on the GameState passed in each call: moveMode becomes 4, the
 * caster is posed, and only when step is 13 are the impact effects added; step then rises by one
 * on every call.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

// the fourth row's (class 3's) skills 6 and 7, as its twins game.ui2 DamagePopup and game.ui HitEffectHandler: the
// caster's poses (updateIdle); on the fourteenth step the target shows the hit, shaken along one axis, and each of the
// skill's targets (loadItems) gets sparks with the damage and the label, or with the flag a bubble that carries them
public class OpFlag extends ActorAnimator {
   private boolean bubbles;
   /**
    * Empty until loadItems, so a hit before it touches only the actor; loadItems stores the
    * caller's Vector itself, and its elements must be Actors.
    */
   private Vector targets = new Vector();
   public OpFlag(boolean bubbles) {
      this.bubbles = bubbles;
   }
   public final void loadItems(Vector items) {
      targets = items;
   }
   public final void initState(GameState state) {
      state.moveMode = 4;
      ActorAnimator.updateIdle(state, 0);
      if (state.step == 13) {
         int offsetX;
         // One random value from -19 to 19 (the remainder keeps nextInt's sign) is kept on one
         // axis only: facing 0 or 1 shakes along x, others along y. For example, -7 at facing 1
         // gives offsetX -7 and offsetY 0.
         int offsetY = offsetX = new Random(System.currentTimeMillis()).nextInt() % 20;
         if (state.facing == 0 || state.facing == 1) {
            offsetY = 0;
         } else {
            offsetX = 0;
         }
         if (state.actor != null) {
            UiElement target = state.actor;
            // Only a level-1 actor is cast to MonsterSprite; effectId 0 or 2 picks the effect and
            // the call, and other ids add nothing here.
            if (target.level == 1) {
               if (state.effectId == 0) {
                  SpriteList.addEffect(target.viewX + offsetX, target.viewY - 10 + offsetY, 11);
                  ((MonsterSprite) target).onFinish();
               } else if (state.effectId == 2) {
                  SpriteList.addEffect(target.viewX + offsetX, target.viewY - 10 + offsetY, 12);
                  ((MonsterSprite) target).resetOffset();
               }
            }
            state.actor.recoverTime = 2;
         }
         for (int i = 0; i < targets.size(); i++) {
            Actor target = (Actor) targets.elementAt(i);
            if (!bubbles) {
               // Three sparks per target: 10 left and right at 25 up, and one centred at 35 up,
               // all sharing the same shake.
               SpriteList.addSprite(target.viewX - 10 + offsetX, target.viewY - 25 + offsetY, 14);
               SpriteList.addSprite(target.viewX + 10 + offsetX, target.viewY - 25 + offsetY, 14);
               SpriteList.addSprite(target.viewX + offsetX, target.viewY - 35 + offsetY, 14);
               if (state.damage != 0 && state.damage != 2000000) {
                  GameCanvas.gameScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString("")).append(state.damage).toString(), 0, target.viewX, target.viewY - 15, -1, -2);
               }
               // The bound keeps effectId a valid index into Sound.soundNames; id 0 gets no label.
               if (state.effectId != 0 && state.effectId < Sound.soundNames.length) {
                  GameCanvas.gameScreen.addPopup(Sound.soundNames[state.effectId], 0, target.viewX, target.viewY - 15, 2, -2);
               }
            } else {
               Bubble bubble = new Bubble(state.viewX, state.viewY + 37, target, 1, true);
               if (state.damage != 0 && state.damage != 2000000) {
                  bubble.labels[0] = new StringBuffer(CipherTableWorker.decryptString("")).append(state.damage).toString();
               }
               if (state.effectId != 0 && state.effectId < Sound.soundNames.length) {
                  bubble.labels[1] = Sound.soundNames[state.effectId];
               }
               SpriteList.effectList.addElement(bubble);
            }
         }
      }
      state.step++;
   }
}
