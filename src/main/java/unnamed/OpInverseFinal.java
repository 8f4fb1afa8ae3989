package unnamed;

import java.util.Vector;

// the second row's skill 8, as its twins game.ui2 SpawnerEffect and game.ui SpawnHandler: the cast's poses; on the
// tenth step a homing shot falls on each of the skill's targets (loadItems), or on the caster's target when it has none
public class OpInverseFinal extends ActorAnimator {
   private Vector targets = new Vector();
   public final void loadItems(Vector items) {
      targets = items;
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
         state.moveMode = 4;
         state.nextState = 4;
      }
      if (state.step == 9) {
         if (targets.size() > 0) {
            for (int i = 0; i < targets.size(); i++) {
               UiElement target = (UiElement) targets.elementAt(i);
               SpriteList.effectList.addElement(new HomingShot(target.viewX, target.viewY, state.damage));
            }
         } else if (state.actor != null) {
            SpriteList.effectList.addElement(new HomingShot(state.actor.viewX, state.actor.viewY, state.damage));
         }
      }
      state.step++;
   }
}
